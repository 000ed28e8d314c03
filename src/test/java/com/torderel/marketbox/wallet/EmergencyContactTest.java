/*
 * Checks the emergency contact picker against a ContentProvider registered under the contacts
 * authority. The picker should list the provider's two contacts. Clicking the second should post
 * one SetEmergencyEvent on the default EventBus and finish the screen. The Chosen subscriber
 * collects these events and is unregistered in finally, because the default bus is shared across
 * the process.
 */
package com.torderel.marketbox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.event.SetEmergencyEvent;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.xhd.SetEmergencyContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/** The emergency contact picker reads the phone book and hands back the chosen contact. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactTest {

    /** The device's phone book: two contacts with one number each. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns follow whatever projection the caller asks for, so each row must give
            // its values in that same order; MatrixCursor.addRow throws if the count differs.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Phone-number queries take args[0] as the contact id: "1" gets the first number and
            // any other id gets the second, so id "2" yields {"2", "13833334444"}.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                cursor.addRow(new Object[]{args[0], "1".equals(args[0]) ? "13911112222" : "13833334444"});
            } else {
                // Any other URI is answered as the contact list, with four values per row matched
                // to the picker's projection.
                cursor.addRow(new Object[]{"1", "Alice", 1, "alice"});
                cursor.addRow(new Object[]{"2", "Bob", 1, "bob"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Records each SetEmergencyEvent in the order the bus delivers it.
     */
    public static class Chosen {
        final List<SetEmergencyEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(SetEmergencyEvent event) {
            events.add(event);
        }
    }

    @Test
    public void tappingAContactHandsItBackAndCloses() {
        // Registering under ContactsContract.AUTHORITY routes the app's contact queries to
        // PhoneBook instead of returning nothing.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        Chosen chosen = new Chosen();
        EventBus.getDefault().register(chosen);
        try {
            SetEmergencyContactActivity picker = Robolectric.buildActivity(SetEmergencyContactActivity.class).setup().get();
            ListView list = (ListView) picker.findViewById(R.id.common_lv_list);
            assertEquals(2, list.getAdapter().getCount());
            // Position 1 is the second row, Bob; getView builds a row view for the click, since
            // performItemClick needs one.
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            // Runs the posted work so that the event and the finish have both happened before the
            // assertions.
            Screens.idle();
            assertEquals(1, chosen.events.size());
            assertTrue(picker.isFinishing());
        } finally {
            // Unregistering even when an assertion fails keeps this subscriber from collecting
            // events in later tests on the shared default bus.
            EventBus.getDefault().unregister(chosen);
        }
    }
}
