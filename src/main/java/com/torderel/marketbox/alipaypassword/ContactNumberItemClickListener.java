/*
 * Handles a tap on the number-picker list: it logs the picked entry and posts a successful
 * SetEmergencyEvent carrying that entry from the activity's contactModels, looked up by the tapped
 * position.
 */
package com.torderel.marketbox.alipaypassword;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.torderel.marketbox.model.event.SetEmergencyEvent;
import com.calvonix.model.ContactModel;

import de.greenrobot.event.EventBus;

class ContactNumberItemClickListener implements AdapterView.OnItemClickListener
{
    final SetEmergencyContactNumberActivity activity;

    ContactNumberItemClickListener(SetEmergencyContactNumberActivity setEmergencyContactNumberActivity)
    {
        this.activity = setEmergencyContactNumberActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Log.e("aaa", "================" + this.activity.contactModels.get(position));
        // Always reports success, because the picked entry already carries one specific number.
        EventBus.getDefault().post(new SetEmergencyEvent(true, (ContactModel) this.activity.contactModels.get(position)));
    }
}
