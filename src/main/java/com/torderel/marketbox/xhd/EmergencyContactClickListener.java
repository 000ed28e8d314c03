/*
 * Turns a tap in SetEmergencyContactActivity's list into an emergency-contact choice. It loads the
 * tapped contact's phone numbers, then either opens SetEmergencyContactNumberActivity so the user
 * can pick one, or posts a SetEmergencyEvent on the default EventBus straight away.
 */
package com.torderel.marketbox.xhd;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.event.SetEmergencyEvent;
import com.calvonix.model.ContactModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

class EmergencyContactClickListener implements AdapterView.OnItemClickListener {
    final SetEmergencyContactActivity activity;

    EmergencyContactClickListener(SetEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        ContactModel contact = activity.allContacts.get(position);// 当前选中对象
        ArrayList<ContactModel> numberList = activity.loadPhoneNumbers(contact);
        if (numberList == null) {
            return;// null, 不可操作
        }
        // With several numbers, the list itself travels in the intent under contactModels, and the
        // number screen posts the event once the user picks an entry.
        if (numberList.size() > 1) {
            Intent intent = new Intent(activity, SetEmergencyContactNumberActivity.class);

            intent.putExtra("contactModels", numberList);

            activity.startActivity(intent);
        } else {
            // With exactly one number, that number is copied into the contact and the event
            // carries true; an empty list posts false with the contact left unchanged.
            ContactModel numberModel = numberList.isEmpty() ? null
                    : activity.loadPhoneNumbers(contact).get(0);
            if (numberModel != null) {
                contact.setPhone(numberModel.getPhone());
                EventBus.getDefault().post(new SetEmergencyEvent(true, contact));
            } else {
                EventBus.getDefault().post(new SetEmergencyEvent(false, contact));
            }
        }
    }
}
