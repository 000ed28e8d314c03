package com.torderel.marketbox.util;

/**
 * Second name of StringUtils, under which part of the app calls the same helpers.
 */
public class StringUtil extends StringUtils {
}
