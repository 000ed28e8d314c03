/*
 * Opens the merchant entry screen with the draft the user tapped in the draft list.
 */
package com.torderel.marketbox.apply;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.MaterialModel;

class DraftItemClickListener implements AdapterView.OnItemClickListener {
    final DraftListActivity activity;

    DraftItemClickListener(DraftListActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The item is read through the ListView rather than from the adapter's data, so the
        // ListView accounts for any header rows; the item must be a MaterialModel, or the cast
        // throws.
        MaterialModel draft = (MaterialModel) activity.listView.getItemAtPosition(position);
        MerchantInfoEntryActivity.start(activity,draft);
    }
}
