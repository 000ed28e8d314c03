/*
 * Activity that lists the device contacts that have a phone number, ordered by sort key, with a
 * side letter bar for jumping to sections. onCreate loads the contacts synchronously into
 * allContacts, hands that list to ContactIndexAdapter, and wires item clicks to
 * EmergencyContactClickListener and letter touches to LetterTouchListener. loadPhoneNumbers reads
 * up to three numbers for a single contact. The activity is registered on EventBus and finishes on
 * any SetEmergencyEvent; pressing Back posts such an event itself, which closes this screen and
 * also reaches any other registered subscriber, such as SetEmergencyContactNumberActivity.
 */
package com.torderel.marketbox.xhd;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.adapter.ContactIndexAdapter;
import com.torderel.marketbox.model.event.SetEmergencyEvent;
import com.calvonix.model.ContactModel;
import com.calvonix.view.LetterListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置紧急联系人
 */
public class SetEmergencyContactActivity extends BaseActivity {
    /**
     * loadContacts reads these columns by index 0 to 3, so their order must not change.
     */
    private static final String[] CONTACT_PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.SORT_KEY_PRIMARY
    };

    private static final String[] PHONE_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    @Bind(R.id.common_lv_list)
    ListView contactListView;
    @Bind(R.id.contact_ll_right_search)
    LetterListView letterListView;
    @Bind(R.id.overlay)
    TextView overlay;
    /**
     * Its letterPositions map, from section letter to list position, is what LetterTouchListener
     * uses for jumps.
     */
    public ContactIndexAdapter contactAdapter;

    /**
     * loadContacts appends to this list and returns it, so a second call would add every contact
     * again.
     */
    ArrayList<ContactModel> allContacts = new ArrayList<>();
    List<ContactModel> contacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        ButterKnife.bind(this);
        setupActionBar();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        contacts = loadContacts(this);
        contactAdapter = new ContactIndexAdapter(this, contacts);

        contactListView.setAdapter(contactAdapter);
        contactListView.setOnItemClickListener(new EmergencyContactClickListener(this));
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
    }

    @Subscribe
    public void onEventMainThread(SetEmergencyEvent event) {
        // Any SetEmergencyEvent closes this screen, whatever it carries.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.contact_emergency_title);
    }

    // 只收集有电话号码的联系人
    public ArrayList<ContactModel> loadContacts(Activity activity) {
        // Any exception, including a SecurityException when contacts permission is missing or a
        // null cursor, is caught and printed, and the contacts read up to that point are returned.
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(
                    ContactsContract.Contacts.CONTENT_URI, CONTACT_PROJECTION, null, null,
                    "sort_key");
            if (cursor.moveToFirst()) {
                do {
                    int hasPhoneNumber = cursor.getInt(2);
                    // A zero value excludes contacts without a phone number.
                    if (hasPhoneNumber > 0) {
                        String name = cursor.getString(1);
                        ContactModel contactModel = new ContactModel();
                        contactModel.setContactId(cursor.getString(0));
                        contactModel.setName(name);
                        contactModel.setHasPhoneNumber(hasPhoneNumber);
                        contactModel.setFirstLetter(toSectionLetter(cursor.getString(3)));
                        allContacts.add(contactModel);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return allContacts;
    }

    /**
     * Returns the upper-cased first character if it is A to Z, and "#" otherwise; for example
     * "apple" gives "A" and "123" gives "#". An empty or null key throws, which loadContacts
     * catches, and reading stops there.
     */
    private static String toSectionLetter(String name) {

        String letter = name.substring(0, 1).toUpperCase();

        return letter.matches("[A-Z]") ? letter : "#";
    }

    // 最多取三个号码
    public ArrayList<ContactModel> loadPhoneNumbers(ContactModel contact) {
        ContentResolver cr = getContentResolver();
        // Only rows for this contact are returned, with the id passed as a bound selection
        // argument.
        Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contact.getContactId()}, null);

        ArrayList<ContactModel> contactModels = new ArrayList<>();
        try {
            if (phones.moveToFirst()) {
                // Adds the current row and stops as soon as moveToNext fails, so a contact with
                // one number gives one entry and a contact with five numbers gives three.
                for (int i = 0; i < 3; i++) {
                    ContactModel contactModel = new ContactModel();
                    contactModel.setPhone(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                    contactModel.setContactId(contact.getContactId());
                    contactModel.setName(contact.getName());
                    contactModels.add(contactModel);
                    if (!phones.moveToNext()) {
                        break;
                    }
                }
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            phones.close();
        }
        return contactModels;
    }

    /**
     * Back is consumed and posts a cancel event (false, null) rather than calling finish; this
     * activity's own subscriber then finishes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new SetEmergencyEvent(false, null));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {
        private LetterTouchListener() {
        }

        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters with no contacts are ignored, so the list position and the overlay stay as
            // they are.
            if (contactAdapter.letterPositions.containsKey(s)) {
                int position = contactAdapter.letterPositions.get(s);
                contactListView.setSelection(position);
                overlay.setText(String.valueOf(s));
                overlay.setVisibility(View.VISIBLE);
                // The new Handler is bound to the current thread's Looper and runs
                // HideOverlayRunnable 500 ms later.
                new Handler().postDelayed(new HideOverlayRunnable(SetEmergencyContactActivity.this), 500);
            }
        }
    }
}
