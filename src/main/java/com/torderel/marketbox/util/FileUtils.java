package com.torderel.marketbox.util;

/**
 * Second name of FileUtil2, under which part of the app calls the same file helpers.
 */
public class FileUtils extends FileUtil2 {
}
