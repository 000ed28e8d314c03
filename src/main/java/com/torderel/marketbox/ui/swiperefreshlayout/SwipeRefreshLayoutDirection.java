package com.torderel.marketbox.ui.swiperefreshlayout;

/**
 * Which edge the list was pulled from: TOP reloads, BOTTOM loads the next page.
 */
public enum SwipeRefreshLayoutDirection {
    TOP,
    BOTTOM
}
