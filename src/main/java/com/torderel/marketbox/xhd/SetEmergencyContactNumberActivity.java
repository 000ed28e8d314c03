/*
 * Activity that shows the phone numbers of one chosen contact, received as the serializable
 * "contactModels" list, and uses the first entry's name as its title. Taps on a number go to
 * EmergencyContactNumberClickListener. It registers on EventBus before reading the extra and
 * finishes on any SetEmergencyEvent, so it closes together with the contact list when such an
 * event is posted.
 */
package com.torderel.marketbox.xhd;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.adapter.ContactPhoneAdapter;
import com.torderel.marketbox.model.event.SetEmergencyEvent;
import com.calvonix.model.ContactModel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 设置紧急联系人:"选择电话号码"
 */
public class SetEmergencyContactNumberActivity extends BaseActivity {

    @Bind(R.id.common_lv_list)
    ListView contactListView;
    public ContactPhoneAdapter contactAdapter;
    ArrayList<ContactModel> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact_number);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        contacts = (ArrayList<ContactModel>) getIntent().getSerializableExtra("contactModels");
        // With a missing or empty list, onCreate returns early: the screen stays blank with no
        // title or adapter, but the EventBus registration remains, so an event still finishes it
        // and onDestroy still unregisters it.
        if (contacts == null || contacts.size() == 0) {
            return;
        }
        setupActionBar();

        contactAdapter = new ContactPhoneAdapter(this, contacts);
        contactListView.setAdapter(contactAdapter);
        contactListView.setOnItemClickListener(new EmergencyContactNumberClickListener(this));
    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Every entry carries the same contact name, so the first one is enough for the title.
        setTitle(contacts.get(0).getName());
    }

    @Subscribe
    public void onEventMainThread(SetEmergencyEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
