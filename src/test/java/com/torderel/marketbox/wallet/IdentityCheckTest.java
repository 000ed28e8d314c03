/*
 * Covers both routes of IdentityAuthActivity against the local backend, chosen by the session's
 * logged-in flag. The first test stays logged in and supplies a camera photo. The second clears
 * the flag, runs the liveness screen, and passes its result back by hand. It then relays the
 * result screen's answer to the auth screen and checks the MaterialModel it returns. Both wait for
 * the result screen's success text and expect a score of at least 45.
 */
package com.torderel.marketbox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.torderel.marketbox.IdentityAuthActivity;
import com.torderel.marketbox.IdentityAuthResultActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.LivingIdentityModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.session2.SessionFlags;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.backend.BackendServer;

/**
 * Face identity check: in a session logged in on this run a camera photo goes to faceRecognition;
 * otherwise the liveness screen's picture is uploaded and scored. A passing score is handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckTest {

    @Test
    public void photoOfTheAgentPassesAndTheScoreIsReturned() throws Exception {
        // The real name and card are placed on the backend before login so the logged-in agent
        // already has them.
        BackendServer backend = WalletApp.backend();
        WalletApp.realNameAndCard(backend, null);
        WalletApp.login();

        // No material model is passed, so this route only hands back the scored
        // LivingIdentityModel.
        IdentityAuthActivity auth = Robolectric.buildActivity(IdentityAuthActivity.class, identity(null)).setup().get();
        WalletApp.photoOfTheAgent(auth);

        IdentityAuthResultActivity result = Screens.follow(auth, IdentityAuthResultActivity.class);
        TextView status = (TextView) result.findViewById(R.id.tv_result);
        // Scoring finishes asynchronously; the text is compared with the string resource, so the
        // check does not depend on the language.
        Screens.waitUntil("score", () -> result.getString(R.string.authentication_success).equals(status.getText().toString()));
        result.findViewById(R.id.btn_next).performClick();
        // Pressing next is expected to finish the result screen with RESULT_OK and the scored
        // model as extra.
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        LivingIdentityModel scored = shadowOf(result).getResultIntent().getParcelableExtra("extra_living_identity_params_model");
        // A score of 45 or more is what this suite treats as a pass.
        assertTrue(scored.getScores() >= 45);
    }

    /** The app runs on the stored agent without a login in this run: the liveness route. */
    @Test
    public void livenessPictureIsUploadedScoredAndFilledIntoTheMaterial() {
        BackendServer backend = WalletApp.backend();
        WalletApp.realNameAndCard(backend, null);
        WalletApp.login();
        // The flag is cleared only after login, so login itself runs normally and only the route
        // choice sees the flag as off.
        SessionFlags.getInstance().setLoggedIn(false); // the flag a new run of the app starts with

        MaterialModel material = new MaterialModel();
        // A material model is passed in so the auth screen returns it filled with the score and
        // portrait.
        IdentityAuthActivity auth = Robolectric.buildActivity(IdentityAuthActivity.class, identity(material)).setup().get();
        auth.findViewById(R.id.btn_take_pic).performClick();
        // The first activity started for a result must be LivenessActivity, which confirms that
        // the liveness route was taken.
        ShadowActivity.IntentForResult liveness = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(LivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        // The liveness screen is actually run, and its result code and intent are whatever it set
        // during setup.
        LivenessActivity live = Robolectric.buildActivity(LivenessActivity.class, liveness.intent).setup().get();
        // Robolectric does not carry results between activities on its own, so the liveness result
        // is handed to the auth screen by hand.
        shadowOf(auth).receiveResult(liveness.intent, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());

        IdentityAuthResultActivity result = Screens.follow(auth, IdentityAuthResultActivity.class);
        TextView status = (TextView) result.findViewById(R.id.tv_result);
        Screens.waitUntil("score", () -> result.getString(R.string.authentication_success).equals(status.getText().toString()));
        result.findViewById(R.id.btn_next).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        // Relays the result screen's answer the same way, using the intent that opened it as the
        // request.
        shadowOf(auth).receiveResult(result.getIntent(), Activity.RESULT_OK, shadowOf(result).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // The returned model must have the score, the frontal-portrait pass flag, and a path for
        // the frontalPortrait picture.
        MaterialModel filled = (MaterialModel) shadowOf(auth).getResultIntent().getSerializableExtra("extra_material_model");
        assertTrue(Double.parseDouble(filled.getAuthScore()) >= 45);
        assertTrue(filled.isfrontalPortraitPass());
        assertNotNull(filled.getPicPath("frontalPortrait"));
    }

    /**
     * Builds the starting intent; when material is null the extra is stored as null, which selects
     * the route without a material model.
     */
    private static Intent identity(MaterialModel material) {
        LivingIdentityModel model = new LivingIdentityModel();
        model.setMobile(WalletApp.MOBILE);
        model.setUsernm(WalletApp.NAME);
        model.setCertseq("110101199001011234");
        return new Intent(IApplication.getInstance(), IdentityAuthActivity.class)
                .putExtra("extra_living_identity_params_model", model).putExtra("extra_material_model", material);
    }
}
