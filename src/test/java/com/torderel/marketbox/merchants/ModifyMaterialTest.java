/*
 * Runs a full correction of a rejected merchant. MerchantSession logs in and enters a merchant
 * bound to a registered box, and the backend then rejects it. The detail screen, opened with
 * from-flag 2, leads through its handle button to the modify screen, where two fields are edited
 * and next is pressed from the menu. The test inspects the MaterialModel passed in the intent to
 * the resubmission screen. It then builds that screen and checks that it starts the success screen
 * and updates the stored contact.
 */
package com.torderel.marketbox.merchants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.SubmitResultSuccessActivity;
import com.torderel.marketbox.mymerchant.MaterialInfoModifyActivity;
import com.torderel.marketbox.mymerchant.MaterialInfoV2Activity;
import com.torderel.marketbox.mymerchant.SubmittingModifyActivity;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.ui.MaterialInfoEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.backend.BackendServer;

/**
 * Modify material: a rejected merchant is opened for modification from its detail, the contact
 * name is corrected, and completing the form (checks, box SN, duplicate check) hands the corrected
 * material to the resubmission screen, which sends it and shows the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyMaterialTest {

    @Test
    public void aRejectedMerchantIsCorrectedAndHandedToResubmission() {
        BackendServer backend = MerchantSession.loginAgent();
        // The box is registered before submission so that its SN can be bound and later carried
        // into the corrected material.
        backend.addBox("TB30000001", "R3");
        String id = MerchantSession.submitMerchant(backend, "Noodle Bar", "13700000002", "11010519491231002X", "TB30000001");
        // Rejecting with a reason gives the merchant the state in which the detail screen offers
        // modification.
        backend.auditMerchant(id, false, "wrong contact name");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MaterialInfoV2Activity.class)
                .putExtra("bundle_merchant_id", id).putExtra("bundle_from_flag", 2);
        ActivityController<MaterialInfoV2Activity> controller = Robolectric.buildActivity(MaterialInfoV2Activity.class, open)
                .create().start().postCreate(null).visible();
        // The same staged build as in MaterialDetailTest: the first frame runs for 100 ms before
        // resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MaterialInfoV2Activity detail = controller.resume().postResume().get();
        Screens.waitUntil("material shown", () -> "Noodle Bar".equals(((TextView) detail.findViewById(R.id.tv_merchant_name)).getText().toString()));
        // Earlier starts are drained so that follow below picks up only the modify screen.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // earlier screens' starts
        }

        detail.findViewById(R.id.btn_common_handle).performClick();
        MaterialInfoModifyActivity modify = Screens.follow(detail, MaterialInfoModifyActivity.class);
        ((MaterialInfoEditText) modify.findViewById(R.id.personal_name)).getEditText().setText("韩梅梅");
        ((MaterialInfoEditText) modify.findViewById(R.id.rent_sn_price)).getEditText().setText("99");
        // Both the corrected contact and a rent price are entered before next is pressed from the
        // menu.
        shadowOf(modify).clickMenuItem(R.id.menu_next);

        Intent submit = Screens.nextStarted(modify);
        assertEquals(SubmittingModifyActivity.class.getName(), submit.getComponent().getClassName());
        // The corrected model travels as a serializable extra; its merchant id and box SN carry
        // over from the stored material, while its contact is the edited one.
        MaterialModel corrected = (MaterialModel) submit.getSerializableExtra("bundle_material_model");
        assertEquals(id, corrected.getMerchantId());
        assertEquals("韩梅梅", corrected.getMerchantContact());
        assertEquals("TB30000001", corrected.getSN());

        // setup runs the resubmission screen's whole lifecycle, which sends the material; the
        // success-screen start and the backend's updated contact confirm the send.
        SubmittingModifyActivity submitting = Robolectric.buildActivity(SubmittingModifyActivity.class, submit).setup().get();
        assertEquals(SubmitResultSuccessActivity.class.getName(), Screens.nextStarted(submitting).getComponent().getClassName());
        assertEquals("韩梅梅", MerchantSession.merchant(backend, id).get("merchantContact"));
    }
}
