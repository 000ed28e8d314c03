/*
 * When run, builds a fresh PluginController around the stored plugin event and calls pause on it.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.external.PluginController;
import com.uzmap.pkg.uzcore.page.model.PluginEvent;

class PluginPauseTask implements Runnable {

    final PageCore owner;

    private final PluginEvent plugin;

    PluginPauseTask(PageCore _owner, PluginEvent _plugin) {
        owner = _owner;
        plugin = _plugin;
    }

    @Override
    public void run() {
        new PluginController(plugin).pause();
    }

}
