/*
 * When run, sets the page visibility on the owner's activity to the stored flag.
 */
package com.uzmap.pkg.uzcore.page.action;

class VisibilityTask implements Runnable {

    final PageCore owner;

    private final boolean visible;

    VisibilityTask(PageCore _owner, boolean _visible) {
        owner = _owner;
        visible = _visible;
    }

    @Override
    public void run() {
        owner.activity.setPageVisible(visible);
    }

}
