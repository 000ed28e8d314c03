package com.torderel.marketbox.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.marketbox.MyOppAddRemarkActivity;
import com.torderel.marketbox.MyOppFollowActivity;
import com.torderel.marketbox.MyOppInfoActivity;
import com.torderel.marketbox.MyOppModifyActivity;
import com.torderel.marketbox.MyOpportunityActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.ui.MaterialInfoEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * Opportunities: a lead is added with a shop photo, shows in the list, is followed up with a new
 * status, a remark and a new photo, and is modified.
 */
@RunWith(RobolectricTestRunner.class)
public class OpportunityTest {

    @Test
    public void aLeadIsAddedWithAPhotoAndFollowedUp() throws IOException {
        BackendServer backend = MerchantSession.loginAgent();
        MyOpportunityActivity list = Robolectric.buildActivity(MyOpportunityActivity.class).setup().get();
        while (shadowOf(list).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        // The list screen's next menu item opens the add screen.
        shadowOf(list).clickMenuItem(R.id.menu_next);
        MyOppInfoActivity info = Screens.follow(list, MyOppInfoActivity.class);

        ((MaterialInfoEditText) info.findViewById(R.id.met_name)).getEditText().setText("Wang Fang");
        ((MaterialInfoEditText) info.findViewById(R.id.met_phone)).getEditText().setText("13600000003");
        ((MaterialInfoEditText) info.findViewById(R.id.met_shop_name)).getEditText().setText("Fruit Stall");
        info.findViewById(R.id.btn_photo).performClick();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing the first source starts the activity for result that takePhoto answers.
        sources.performItemClick(null, 0, 0);
        takePhoto(info, 0xff33aa66);
        // The photo button's text changing to the modify-photo string signals that the upload
        // finished.
        Screens.waitUntil("photo uploaded", () -> ((TextView) info.findViewById(R.id.btn_photo)).getText()
                .toString().equals(info.getString(R.string.modify_photo)));

        info.findViewById(R.id.btn_next).performClick();
        Screens.waitUntil("lead stored", () -> info.isFinishing());
        List<Map<String, Object>> leads = backend.opportunities();
        assertEquals(1, leads.size());
        assertEquals("Wang Fang", leads.get(0).get("mchName"));
        // A non-empty shopPIC shows the uploaded photo's reference was saved with the lead.
        assertFalse(String.valueOf(leads.get(0).get("shopPIC")).isEmpty());

        // Returning RESULT_OK from the add screen comes before the wait that expects the new lead
        // in the list.
        shadowOf(list).receiveResult(new Intent(list, MyOppInfoActivity.class), Activity.RESULT_OK, null);
        ListView rows = list.findViewById(android.R.id.list);
        // One lead gives three rows, and position 1 is the lead's row.
        Screens.waitUntil("lead listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        rows.performItemClick(null, 1, rows.getItemIdAtPosition(1));
        MyOppFollowActivity follow = Screens.follow(list, MyOppFollowActivity.class);
        Screens.waitUntil("lead shown", () -> "Wang Fang".equals(((TextView) follow.findViewById(R.id.tv_name)).getText().toString()));

        follow.findViewById(R.id.ll_modify_status).performClick();
        AlertDialog statusDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking position 2 in the status dialog is expected to store status 1 on the backend and
        // show the label at index 2 of opportunity_status.
        statusDialog.getListView().performItemClick(null, 2, 2);
        Screens.waitUntil("status stored", () -> Integer.valueOf(1).equals(backend.opportunities().get(0).get("status")));
        assertEquals(follow.getResources().getStringArray(R.array.opportunity_status)[2],
                ((TextView) follow.findViewById(R.id.tv_status)).getText().toString());

        follow.findViewById(R.id.tv_add_remark).performClick();
        MyOppAddRemarkActivity remark = Screens.follow(follow, MyOppAddRemarkActivity.class);
        ((EditText) remark.findViewById(R.id.et_reamrk)).setText("Call back on Monday");
        remark.findViewById(R.id.btn_next).performClick();
        Screens.waitUntil("remark stored", () -> remark.isFinishing());
        // The remarks come back untyped from the backend record, hence the unchecked cast.
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> remarks = (List<Map<String, Object>>) backend.opportunities().get(0).get("arrayListOpRemark");
        assertEquals("Call back on Monday", remarks.get(0).get("remark"));

        // Back on the follow-up: a new shop photo, then modify shows the lead, deletes the remark and saves the photo.
        shadowOf(follow).receiveResult(new Intent(follow, MyOppAddRemarkActivity.class), Activity.RESULT_OK, null);
        LinearLayout followRemarks = follow.findViewById(R.id.ll_remarks);
        // Returning RESULT_OK from the remark screen comes before the wait that expects one remark
        // row on the follow-up screen.
        Screens.waitUntil("remark listed", () -> followRemarks.getChildCount() == 1);
        // The first photo's reference is kept so the save at the end can be shown to replace it.
        Object firstPhoto = backend.opportunities().get(0).get("shopPIC");
        // Clearing toasts keeps an earlier toast from satisfying the wait below.
        ShadowToast.reset();
        follow.findViewById(R.id.btn_upload_photo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // A different colour from the first photo is used for the second shot.
        takePhoto(follow, 0xffcc3344);
        Screens.waitUntil("new photo uploaded", () -> ShadowToast.getLatestToast() != null && follow.getString(R.string.more_companyInfo_success_img)
                .equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString()));

        shadowOf(follow).clickMenuItem(R.id.menu_next);
        MyOppModifyActivity modify = Screens.follow(follow, MyOppModifyActivity.class);
        assertEquals("Wang Fang", ((TextView) modify.findViewById(R.id.et_name)).getText().toString());
        LinearLayout modifyRemarks = modify.findViewById(R.id.ll_remarks);
        // The modify screen shows the single remark added earlier.
        assertEquals(1, modifyRemarks.getChildCount());
        modifyRemarks.getChildAt(0).findViewById(R.id.item_ibtn_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("remark deleted", () -> ((List<?>) backend.opportunities().get(0).get("arrayListOpRemark")).isEmpty());

        shadowOf(modify).clickMenuItem(R.id.menu_next);
        Screens.waitUntil("lead saved", () -> modify.isFinishing());
        Object savedPhoto = backend.opportunities().get(0).get("shopPIC");
        // The saved reference must differ from the first photo and name an upload the backend
        // holds.
        assertNotEquals(firstPhoto, savedPhoto);
        assertNotNull(backend.upload(String.valueOf(savedPhoto)));
    }

    /** Answers the camera that the screen started with a small JPEG of the given colour. */
    private static void takePhoto(Activity screen, int colour) throws IOException {
        // Assumes the screen's latest start-for-result is the camera intent carrying an
        // EXTRA_OUTPUT Uri.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 40 by 30 RGB_565 bitmap is compressed to JPEG at quality 90; the stream is closed
        // before the result is sent, so the screen reads a complete file.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565);
            shot.eraseColor(colour);
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with null data, so the screen has to read the photo from its own output
        // Uri.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }
}
