package com.torderel.marketbox.merchants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.fragment.SubmitFragment;
import com.torderel.marketbox.mymerchant.MaterialInfoV2Activity;
import com.torderel.marketbox.mymerchant.MyMerchantActivity;
import com.torderel.marketbox.mymerchant.QRCodeV2Activity;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.Map;

import standin.backend.BackendServer;

/**
 * Material detail, opened from the submitted tab: the stored material shows, the phone icon dials
 * the merchant, and "take back" returns the application to the agent for editing.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialDetailTest {

    @Test
    public void aSubmittedMerchantShowsItsMaterialAndCanBeTakenBack() {
        BackendServer backend = MerchantSession.loginAgent();
        String id = MerchantSession.submitMerchant(backend, "Tea House", "13700000001", "110105194912310021");
        // Storing "second" under the credit-guide key is what the guide itself stores once it has
        // been seen, so moving the pager to the submitted tab does not start the guide here and
        // the next start comes from the row click.
        AppPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(AppPrefs.GUIDE_MERCHANT_CREDIT_KEY, "second").commit();

        MyMerchantActivity merchants = Robolectric.buildActivity(MyMerchantActivity.class).setup().get();
        ((ViewPager) merchants.findViewById(R.id.pager)).setCurrentItem(1);
        ListView submitted = submitFragment(merchants).getListView();
        // The wait expects three adapter rows for this one merchant, and the click below uses
        // position 1 for that merchant's row; the same two extra rows appear in MyMerchantTest's
        // counts.
        Screens.waitUntil("submitted row", () -> submitted.getAdapter() != null && submitted.getAdapter().getCount() == 3);
        // Draining the started-activity queue drops starts left by login and by the list screen,
        // so nextStarted below returns the one caused by the row click.
        while (shadowOf(merchants).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        submitted.performItemClick(null, 1, submitted.getItemIdAtPosition(1));

        Intent open = Screens.nextStarted(merchants);
        assertEquals(MaterialInfoV2Activity.class.getName(), open.getComponent().getClassName());
        // The screen's menu is built on the first frame, as on a device, before the material
        // request (sent in onResume) is answered.
        ActivityController<MaterialInfoV2Activity> controller = Robolectric.buildActivity(MaterialInfoV2Activity.class, open)
                .create().start().postCreate(null).visible();
        // Running the main looper for 100 ms lets the first-frame work posted by create, start and
        // visible finish before resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MaterialInfoV2Activity detail = controller.resume().postResume().get();
        TextView name = detail.findViewById(R.id.tv_merchant_name);
        // The material arrives asynchronously from the backend, so the name is polled until it
        // matches the name given to submitMerchant.
        Screens.waitUntil("material shown", () -> "Tea House".equals(name.getText().toString()));
        assertEquals("Li Lei", ((TextView) detail.findViewById(R.id.tv_personal_name)).getText().toString());

        // The phone icon dials the mobile given to submitMerchant: "13700000001" becomes the data
        // "tel:13700000001" with ACTION_CALL.
        detail.findViewById(R.id.iv_call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());

        // For a submitted merchant the common handle button takes the application back. The test
        // expects the QR code screen for the same merchant id, and the stored record changed to
        // status "3" with withdrawn "1".
        detail.findViewById(R.id.btn_common_handle).performClick();
        Intent qr = Screens.nextStarted(detail);
        assertEquals(QRCodeV2Activity.class.getName(), qr.getComponent().getClassName());
        assertEquals(id, qr.getStringExtra("bundle_merchant_id"));
        Map<String, Object> stored = MerchantSession.merchant(backend, id);
        assertEquals("3", stored.get("status"));
        assertEquals("1", stored.get("withdrawn"));
    }

    @Test
    public void anApprovedMerchantsBoxIsUnboundAfterItsCheck() {
        BackendServer backend = MerchantSession.loginAgent();
        Map<String, Object> box = backend.addBox("KT0000000001", "r1");
        // The box is registered before submission so the SN can be bound to the merchant, and
        // auditMerchant with true then approves it.
        String id = MerchantSession.submitMerchant(backend, "Noodle Bar", "13700000002", "110105194912310021", "KT0000000001");
        backend.auditMerchant(id, true, "");

        // The screen is opened directly with the merchant id and from-flag 1, without going
        // through the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MaterialInfoV2Activity.class)
                .putExtra("bundle_merchant_id", id).putExtra("bundle_from_flag", 1);
        ActivityController<MaterialInfoV2Activity> controller = Robolectric.buildActivity(MaterialInfoV2Activity.class, open)
                .create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MaterialInfoV2Activity detail = controller.resume().postResume().get();
        View unbind = detail.findViewById(R.id.tv_unbind_sn);
        Screens.waitUntil("unbind offered", () -> unbind.getVisibility() == View.VISIBLE);
        unbind.performClick();
        // await keeps calling button until the shown dialog holds a button labelled with the
        // unbind string, and then the click confirms.
        Screens.await("the unbind question", () -> button(detail.getString(R.string.unbind))).performClick();

        Screens.waitUntil("unbind button hidden", () -> unbind.getVisibility() == View.GONE);
        // The map returned by addBox is read after the unbind, and its merchantId is expected to
        // have been emptied by the backend.
        assertEquals("", box.get("merchantId"));
    }

    /** The button with this text in the dialog shown last, or null. */
    private static Button button(String text) {
        // The latest dialog may be absent or already dismissed; both cases give null, so a polling
        // caller keeps waiting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first through the view tree and returns the first Button whose text equals
     * the given text, or null if none matches.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SubmitFragment submitFragment(MyMerchantActivity screen) {
        // Idling first lets the pager create its fragments; if no SubmitFragment exists after
        // that, the test fails with an AssertionError.
        Screens.idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubmitFragment) {
                return (SubmitFragment) f;
            }
        }
        throw new AssertionError("no submitted tab");
    }
}
