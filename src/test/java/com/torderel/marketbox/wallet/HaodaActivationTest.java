/*
 * Walks HaoDa box activation against the local backend. A merchant is entered through the
 * enter_mch_material endpoint with the logged-in token and approved, which gives it a merchantNo,
 * and a box is added with a serial and sign. The activation screen is then opened for that
 * merchant. Its scan is answered with an "SN&sign" result, and commit leads to the result screen,
 * which should show the serial.
 */
package com.torderel.marketbox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.addhaoda.AddHaodaActivity;
import com.torderel.marketbox.addhaoda.AddHaodaResultActivity;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.backend.BackendServer;

/** HaoDa activation: the rates load, a scanned "SN&sign" code binds the box to the merchant. */
@RunWith(RobolectricTestRunner.class)
public class HaodaActivationTest {

    @Test
    public void scannedBoxIsBoundToTheMerchant() throws Exception {
        BackendServer backend = WalletApp.backend();
        WalletApp.login();
        // The token comes from the session that login just stored; the endpoint needs it to attach
        // the merchant to this agent.
        String token = IApplication.getInstance().getUserModel().getAccessToken();
        // The body is form-encoded, so + stands for the space in the merchant name.
        WalletApp.post("enter_mch_material", "access_token=" + token + "&merchantName=Tea+House&cardId=110101198001010011&mobile=13700001111");
        Map<String, Object> merchant = backend.merchants().get(0);
        // Approves the merchant with an empty reason; the first merchant is the one just entered,
        // since the backend was reset.
        backend.auditMerchant((String) merchant.get("merchantId"), true, "");
        // merchantNo is read again after the audit, which is when it is expected to be assigned.
        String merchantNo = (String) backend.merchants().get(0).get("merchantNo");
        backend.addBox("HD000123", "K9X");

        Intent start = new Intent(IApplication.getInstance(), AddHaodaActivity.class)
                .putExtra("merchantno", merchantNo).putExtra("merchantId", (String) merchant.get("merchantId"));
        AddHaodaActivity activity = Robolectric.buildActivity(AddHaodaActivity.class, start).setup().get();
        TextView rate = (TextView) activity.findViewById(R.id.tv_rate_name);
        // The rates load asynchronously; non-empty text on the rate view means they have arrived.
        Screens.waitUntil("rates", () -> rate.getText().length() > 0);

        activity.findViewById(R.id.iv_sn_scan).performClick();
        // The scan screen is started for a result; the test answers it with receiveResult instead
        // of running a scanner.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The value splits at & into the serial and sign given to addBox, which is what enables
        // commit.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("bundle_scan_result", "HD000123&K9X"));
        assertTrue(activity.findViewById(R.id.btn_commit).isEnabled());
        activity.findViewById(R.id.btn_commit).performClick();

        AddHaodaResultActivity result = Screens.follow(activity, AddHaodaResultActivity.class);
        assertEquals("HD000123", ((TextView) result.findViewById(R.id.tv_sn_content)).getText().toString());
    }
}
