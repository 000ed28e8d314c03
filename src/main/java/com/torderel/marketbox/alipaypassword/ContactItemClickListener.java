/*
 * Handles a tap in the emergency-contact list: it looks up the tapped contact by position in the
 * activity's contacts and asks the activity for that contact's numbers. If there are several, it
 * opens the number-picker screen with the list. If there is one, it sets that number on the
 * contact and posts a successful SetEmergencyEvent over EventBus.
 */
package com.torderel.marketbox.alipaypassword;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torderel.marketbox.model.event.SetEmergencyEvent;
import com.calvonix.model.ContactModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

class ContactItemClickListener implements AdapterView.OnItemClickListener
{
    final SetEmergencyContactActivity activity;

    ContactItemClickListener(SetEmergencyContactActivity setEmergencyContactActivity)
    {
        this.activity = setEmergencyContactActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Position indexes straight into activity.contacts, so that list must be in the same order
        // as the adapter rows.
        ContactModel contactModel = activity.contacts.get(i);
        ArrayList<ContactModel> models = activity.findContactNumbers(contactModel);
        // A null lookup result leaves the tap with no effect.
        if (models != null)
        {
            // Example: a contact with two numbers gives a list of size 2 and opens the picker,
            // while a contact with one number takes the else branch.
            if (models.size() > 1)
            {
                Intent intent = new Intent(activity, SetEmergencyContactNumberActivity.class);
                intent.putExtra("contactModels", models);
                activity.startActivity(intent);
            }
            else
            {
                ContactModel contactModels = activity.findContactNumbers(contactModel).get(0);
                if (contactModels != null)
                {
                    // Copies the single number onto the tapped contact, so the posted event
                    // carries that contact object with the chosen phone.
                    contactModel.setPhone(contactModels.getPhone());
                    EventBus.getDefault().post(new SetEmergencyEvent(true, contactModel));
                }
                else
                {
                    EventBus.getDefault().post(new SetEmergencyEvent(false, contactModel));
                }
            }
        }
    }
}
