package com.torderel.marketbox.util;

/**
 * Second name of PhotoNameMapper, under which the photo repositories call it.
 */
public class PictureNameMapper extends PhotoNameMapper {
}
