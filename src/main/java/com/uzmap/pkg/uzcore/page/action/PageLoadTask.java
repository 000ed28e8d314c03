/*
 * Stores a url with two integers and, when run, asks the owner's window to load that page with
 * them, skipping the load if no window exists.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.UzWindow;

class PageLoadTask implements Runnable {

    final PageCore owner;

    private final String url;
    private final int x;
    private final int y;

    PageLoadTask(PageCore _owner, String _url, int _x, int _y) {
        owner = _owner;
        url = _url;
        x = _x;
        y = _y;
    }

    @Override
    public void run() {
        UzWindow uzWindow = owner.getWindow();
        if (uzWindow != null) {
            uzWindow.loadPage(url, x, y);
        }
    }

}
