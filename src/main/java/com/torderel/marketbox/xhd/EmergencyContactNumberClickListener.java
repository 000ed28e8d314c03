/*
 * Handles a tap in SetEmergencyContactNumberActivity's list by posting a SetEmergencyEvent on the
 * default EventBus with the contact at the tapped position, the same event
 * EmergencyContactClickListener posts for a single number.
 */
package com.torderel.marketbox.xhd;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.event.SetEmergencyEvent;

import de.greenrobot.event.EventBus;

class EmergencyContactNumberClickListener implements AdapterView.OnItemClickListener {
    final SetEmergencyContactNumberActivity activity;

    EmergencyContactNumberClickListener(SetEmergencyContactNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The flag is always true here; the entry is posted without any check of its own.
        Log.e("aaa", "================" + activity.contacts.get(position));
        // 此处判断是有效号码
        EventBus.getDefault().post(new SetEmergencyEvent(true, activity.contacts.get(position)));
    }

}
