/*
 * Covers the preview screen and the submitting screen, each opened on the mobile of a draft first
 * saved from ApplySession.completeDraft. The backend server returned by loginAgent is kept so the
 * tests can read the merchants it holds and the files uploaded to it. A full submit must end on
 * the success screen, remove the draft and store the merchant. A missing photo file must end on
 * the fail screen and keep the draft as finished. A second merchant that the server refuses must
 * open the error screen and keep its draft, and leaving by the back-to-home button keeps the draft
 * as finished.
 */
package com.torderel.marketbox.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torderel.marketbox.ErrorDataActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.SubmitResultSuccessActivity;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * The preview with save draft and priority; submitting: uploads, the material, the result
 * screens and the draft kept on the way back.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewAndSubmitTest {
    private BackendServer backend;

    @Before
    public void login() {
        backend = ApplySession.loginAgent();
    }

    @Test
    public void previewShowsTheDraftSavesItAndSubmitsWithoutPriority() {
        ApplySession.save(ApplySession.completeDraft("13700000021"));
        MerchantPreviewActivity preview = Robolectric.buildActivity(MerchantPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantPreviewActivity.class)
                        .putExtra("extra_merchant_info_key", "13700000021")
                        .putExtra("priroty_auth_count", 2L).putExtra("priority_open", 1)).setup().get();
        assertEquals("13700000021", ((TextView) preview.findViewById(R.id.mobile)).getText().toString());
        assertEquals("李雷", ((TextView) preview.findViewById(R.id.personal_name)).getText().toString());

        preview.findViewById(R.id.save_draft).performClick();
        // Saving a draft must stamp a last-modified time on the stored copy.
        assertNotNull(MaterialStore.loadMaterial("13700000021").getLastModifiedTime());

        preview.findViewById(R.id.submit_rightnow).performClick();
        Intent submitting = Screens.nextStarted(preview);
        assertEquals(SubmittingActivity.class.getName(), submitting.getComponent().getClassName());
        // Read from the store, so the submit click must write the draft before it starts the
        // submitting screen.
        assertEquals("0", MaterialStore.loadMaterial("13700000021").getUsePriority());
    }

    @Test
    public void submittingUploadsPhotosEntersTheMerchantAndRemovesTheDraft() {
        ApplySession.save(ApplySession.completeDraft("13700000022"));
        SubmittingActivity submitting = startSubmitting("13700000022");

        // Reaching the success screen means the uploads and the material request have both
        // finished.
        Screens.follow(submitting, SubmitResultSuccessActivity.class);
        assertNull(MaterialStore.loadMaterial("13700000022"));
        Map<String, Object> merchant = merchant("13700000022");
        assertEquals("11010519491231002X", merchant.get("cardId"));
        // legalIdPositive holds the value the server recorded for the uploaded ID photo; upload
        // must find a file for it.
        assertNotNull(backend.upload((String) merchant.get("legalIdPositive")));
    }

    @Test
    public void aMissingPhotoFileEndsOnTheFailScreenAndKeepsTheDraft() {
        MaterialModel draft = ApplySession.completeDraft("13700000023");
        // The IDCARDBAK file is deleted after the draft is built but before it is saved, so the
        // draft points at a file that no longer exists.
        new File(draft.getPicPath("IDCARDBAK")).delete();
        ApplySession.save(draft);
        SubmittingActivity submitting = startSubmitting("13700000023");

        Screens.follow(submitting, SubmitFailResultActivity.class);
        // The draft is kept and marked finished, and no merchant reaches the server.
        assertTrue(MaterialStore.loadMaterial("13700000023").isFinished());
        assertNull(merchant("13700000023"));
    }

    @Test
    public void aRefusedMaterialOpensTheErrorScreen() {
        ApplySession.save(ApplySession.completeDraft("13700000024"));
        // The first merchant must be submitted in full; the second draft, at level "3" with the
        // merchant name set, is expected to be refused.
        Screens.follow(startSubmitting("13700000024"), SubmitResultSuccessActivity.class);
        MaterialModel twin = ApplySession.completeDraft("13700000025");
        twin.setLevel("3");
        twin.setMerchantName("李雷");
        ApplySession.save(twin);
        backend.merchants();
        SubmittingActivity again = startSubmitting("13700000025");
        Screens.follow(again, ErrorDataActivity.class);
        assertNotNull(MaterialStore.loadMaterial("13700000025"));
    }

    @Test
    public void backDuringSubmitKeepsTheDraftAsFinished() {
        ApplySession.save(ApplySession.completeDraft("13700000026"));
        SubmittingActivity submitting = Robolectric.buildActivity(SubmittingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmittingActivity.class)
                        .putExtra("extra_merchant_info_key", "13700000026")).setup().get();
        // The button is clicked right after setup, while the submit is still under way.
        submitting.findViewById(R.id.back_to_home).performClick();
        Screens.follow(submitting, DraftListActivity.class);
        assertTrue(MaterialStore.loadMaterial("13700000026").isFinished());
    }

    /**
     * Scans the server's merchants for the given mobile and returns the first match, or null when
     * none matches, which the fail test relies on.
     */
    private Map<String, Object> merchant(String mobile) {
        List<Map<String, Object>> all = backend.merchants();
        for (Map<String, Object> m : all) {
            if (mobile.equals(m.get("mobile"))) return m;
        }
        return null;
    }

    /**
     * Opens the submitting screen keyed by the mobile; setup alone starts the submit.
     */
    static SubmittingActivity startSubmitting(String mobile) {
        return Robolectric.buildActivity(SubmittingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmittingActivity.class)
                        .putExtra("extra_merchant_info_key", mobile)).setup().get();
    }
}
