package com.torderel.marketbox.util;

/**
 * Second name of DialogUtil, under which part of the app calls the same dialogs and toasts.
 */
public class DialogUtils extends DialogUtil {
}
