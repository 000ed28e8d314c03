package com.torderel.marketbox.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.marketbox.MyOppAddRemarkActivity;
import com.torderel.marketbox.MyOppFollowActivity;
import com.torderel.marketbox.MyOppInfoActivity;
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

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * Opportunities: a lead is added with a shop photo, shows in the list, and is followed up with a
 * new status and a remark.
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
        shadowOf(list).clickMenuItem(R.id.menu_next);
        MyOppInfoActivity info = Screens.follow(list, MyOppInfoActivity.class);

        ((MaterialInfoEditText) info.findViewById(R.id.met_name)).getEditText().setText("Wang Fang");
        ((MaterialInfoEditText) info.findViewById(R.id.met_phone)).getEditText().setText("13600000003");
        ((MaterialInfoEditText) info.findViewById(R.id.met_shop_name)).getEditText().setText("Fruit Stall");
        info.findViewById(R.id.btn_photo).performClick();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565);
            shot.eraseColor(0xff33aa66);
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Screens.waitUntil("photo uploaded", () -> ((TextView) info.findViewById(R.id.btn_photo)).getText()
                .toString().equals(info.getString(R.string.modify_photo)));

        info.findViewById(R.id.btn_next).performClick();
        Screens.waitUntil("lead stored", () -> info.isFinishing());
        List<Map<String, Object>> leads = backend.opportunities();
        assertEquals(1, leads.size());
        assertEquals("Wang Fang", leads.get(0).get("mchName"));
        assertFalse(String.valueOf(leads.get(0).get("shopPIC")).isEmpty());

        shadowOf(list).receiveResult(new Intent(list, MyOppInfoActivity.class), Activity.RESULT_OK, null);
        ListView rows = list.findViewById(android.R.id.list);
        Screens.waitUntil("lead listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        rows.performItemClick(null, 1, rows.getItemIdAtPosition(1));
        MyOppFollowActivity follow = Screens.follow(list, MyOppFollowActivity.class);
        Screens.waitUntil("lead shown", () -> "Wang Fang".equals(((TextView) follow.findViewById(R.id.tv_name)).getText().toString()));

        follow.findViewById(R.id.ll_modify_status).performClick();
        AlertDialog statusDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        statusDialog.getListView().performItemClick(null, 2, 2);
        Screens.waitUntil("status stored", () -> Integer.valueOf(1).equals(backend.opportunities().get(0).get("status")));
        assertEquals(follow.getResources().getStringArray(R.array.opportunity_status)[2],
                ((TextView) follow.findViewById(R.id.tv_status)).getText().toString());

        follow.findViewById(R.id.tv_add_remark).performClick();
        MyOppAddRemarkActivity remark = Screens.follow(follow, MyOppAddRemarkActivity.class);
        ((EditText) remark.findViewById(R.id.et_reamrk)).setText("Call back on Monday");
        remark.findViewById(R.id.btn_next).performClick();
        Screens.waitUntil("remark stored", () -> remark.isFinishing());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> remarks = (List<Map<String, Object>>) backend.opportunities().get(0).get("arrayListOpRemark");
        assertEquals("Call back on Monday", remarks.get(0).get("remark"));
    }
}
