package com.torderel.marketbox.util;

/**
 * Third name of DialogUtil, under which the merchant screens show toasts.
 */
public class ToastUtil extends DialogUtil {
}
