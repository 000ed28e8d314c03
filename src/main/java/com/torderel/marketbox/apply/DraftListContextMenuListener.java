/*
 * Builds the long-press context menu for the draft list with a single delete entry.
 */
package com.torderel.marketbox.apply;

import android.view.ContextMenu;
import android.view.View;

import com.torderel.marketbox.R;

class DraftListContextMenuListener implements View.OnCreateContextMenuListener {
    final DraftListActivity activity;

    DraftListContextMenuListener(DraftListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Group, item id and order are all 0, so the code that handles the selection sees delete
        // as item id 0.
        menu.add(0, 0, 0, activity.getString(R.string.delete));
    }
}
