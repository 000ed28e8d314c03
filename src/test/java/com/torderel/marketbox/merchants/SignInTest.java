/*
 * Drives visit sign-in with location permissions granted and one fix set as the last known
 * location for both the network and GPS providers. The sign button is enabled once the screen has
 * a location. The first click must store one sign carrying the fix's latitude, and a second click
 * must only show the interval-too-short toast. The menu then leads to the person list and that
 * person's daily records, whose entry must carry the signDate the backend recorded.
 */
package com.torderel.marketbox.merchants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.SignAttendenceActivity;
import com.torderel.marketbox.SignPersonDailyRecordActivity;
import com.torderel.marketbox.SignPersonListActivity;
import com.torderel.marketbox.model.OLocationModel;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.ui.NextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.BackendServer;

/**
 * Visit sign-in: once the location is known the agent signs in, a second sign within five minutes
 * is refused, and the record screens list the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void theAgentSignsInOnceAndSeesTheRecord() {
        BackendServer backend = MerchantSession.loginAgent();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.92);
        fix.setLongitude(116.46);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The same fix is set for both providers, so whichever one the location code reads, it
        // gets 39.92, 116.46.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        SignAttendenceActivity sign = Robolectric.buildActivity(SignAttendenceActivity.class).setup().get();
        while (shadowOf(sign).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        NextButton signButton = sign.findViewById(R.id.nbtn_sign);
        // The location client asks again every 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The button's own isViewEnable is the condition; it stays false until a location is
        // known.
        Screens.waitUntil("located", signButton::isViewEnable);
        signButton.performClick();
        Screens.waitUntil("sign stored", () -> backend.signs().size() == 1);
        // The stored latitude is read through Number and compared within 0.001, so any numeric
        // type the backend keeps passes.
        assertEquals(39.92, ((Number) backend.signs().get(0).get("latitude")).doubleValue(), 0.001);

        Screens.waitUntil("button back", signButton::isViewEnable);
        // The second click comes well inside five minutes of the first, so it must be refused with
        // the toast and add no sign.
        signButton.performClick();
        assertEquals(sign.getString(R.string.sign_interval_too_short), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_message)).getText().toString());
        assertEquals(1, backend.signs().size());

        shadowOf(sign).clickMenuItem(R.id.menu_next);
        SignPersonListActivity people = Screens.follow(sign, SignPersonListActivity.class);
        ListView peopleList = people.findViewById(R.id.xlv);
        // The test expects an adapter count of 3 for the single person and reads that person at
        // position 1.
        Screens.waitUntil("one person", () -> peopleList.getAdapter().getCount() == 3);
        peopleList.performItemClick(null, 1, peopleList.getItemIdAtPosition(1));
        SignPersonDailyRecordActivity daily = Screens.follow(people, SignPersonDailyRecordActivity.class);
        ListView records = daily.findViewById(R.id.xlv);
        Screens.waitUntil("one sign-in", () -> records.getAdapter().getCount() == 3);
        String signTime = ((OLocationModel) records.getAdapter().getItem(1)).getSignTime();
        // The time shown must equal, as a string, the signDate the backend stored with the sign.
        assertEquals(backend.signs().get(0).get("signDate"), signTime);
    }
}
