/*
 * Runs the rent assessment screens against a local BackendServer seeded with one box, one merchant
 * bound to it and one trade. The records list must show the box, drop it for a filter text its SN
 * does not contain, and show it again for one it does. Clicking the row opens the detail with the
 * SN and merchant name. The history screen must show a deducted total containing 0.00 and draw a
 * 2-pixel divider. A detail screen destroyed while its request is held in the Volley queue must
 * let that request finish later without failing the test.
 */
package com.torderel.marketbox.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.torderel.marketbox.R;
import com.torderel.marketbox.RentAssessmentDetailActivity;
import com.torderel.marketbox.RentAssessmentRecordActivity;
import com.torderel.marketbox.RentAssessmentRecordsActivity;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.AssessmentSimpleModel;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.ui.CommonItemView;
import com.torderel.marketbox.ui.DividerItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.backend.BackendServer;

/**
 * Rent assessment: the records list shows the agent's rented boxes and filters them by SN, a row
 * opens its detail, and the history screen shows the deducted total.
 */
@RunWith(RobolectricTestRunner.class)
public class RentAssessmentTest {

    @Test
    public void recordsFilterBySnAndOpenTheDetail() throws Exception {
        BackendServer backend = MerchantSession.loginAgent();
        backend.addBox("TB20000001", "R1");
        String id = MerchantSession.submitMerchant(backend, "Tea House", "13700000001", "110105194912310021", "TB20000001");
        // The trade is stamped with the current local time, in the same date pattern the other
        // tests use.
        backend.addTrade(id, "100.00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        RentAssessmentRecordsActivity records = Robolectric.buildActivity(RentAssessmentRecordsActivity.class).setup().get();
        // Drains the intents started during setup, so later follows see only this screen's own
        // starts.
        while (shadowOf(records).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        RecyclerView list = records.findViewById(R.id.rv_rent_assessment_records);
        Screens.waitUntil("one box", () -> list.getAdapter().getItemCount() == 1);

        ((EditText) records.findViewById(R.id.et_rent_sn_or_name)).setText("TB9");
        records.findViewById(R.id.bt_rent_filter).performClick();
        Screens.waitUntil("filtered out", () -> list.getAdapter().getItemCount() == 0);
        ((EditText) records.findViewById(R.id.et_rent_sn_or_name)).setText("TB2");
        records.findViewById(R.id.bt_rent_filter).performClick();
        Screens.waitUntil("filtered in", () -> list.getAdapter().getItemCount() == 1);

        // RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition(0) would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        RentAssessmentDetailActivity detail = Screens.follow(records, RentAssessmentDetailActivity.class);
        assertEquals("TB20000001", ((CommonItemView) detail.findViewById(R.id.rent_sn)).getMiddleText());
        assertEquals("Tea House", ((CommonItemView) detail.findViewById(R.id.civ_mchtName)).getMiddleText());

        Intent history = new Intent(RuntimeEnvironment.getApplication(), RentAssessmentRecordActivity.class);
        RentAssessmentRecordActivity historyScreen = Robolectric.buildActivity(RentAssessmentRecordActivity.class, history).setup().get();
        TextView deducted = historyScreen.findViewById(R.id.tv_record_cut_payment);
        Screens.waitUntil("history total", () -> deducted.getText().toString().contains("0.00"));

        // The vertical list's divider is drawn across the gap below each row.
        RecyclerView rows = historyScreen.findViewById(R.id.rv_rent_assessment_records);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // onDraw is called directly on a plain Canvas; what is checked afterwards is the bounds it
        // leaves on the divider drawable.
        rows.getItemDecorationAt(0).onDraw(new Canvas(), rows, new RecyclerView.State());
        // The divider drawable is a private field of DividerItemDecoration, so it is read by
        // reflection.
        Field divider = DividerItemDecoration.class.getDeclaredField("divider");
        divider.setAccessible(true);
        Rect strip = ((Drawable) divider.get(rows.getItemDecorationAt(0))).getBounds();
        // For the vertical list the strip must be exactly 2 pixels high and wider than 2 pixels,
        // so it spans across the row.
        assertEquals(2, strip.height());
        assertTrue(strip.width() > 2);

        // A month's detail left before its reply comes fills nothing and fails nothing. The queue
        // is held, so the reply comes only after the screen has gone.
        boolean[] replied = new boolean[1];
        RequestQueue queue = MarketApi.getInstance().getRequestQueue();
        // The flag is set once any finished request's URL ends with snNO_assessment_detail; the |=
        // keeps it true through later requests.
        queue.addRequestFinishedListener(request -> replied[0] |= request.getUrl().endsWith("snNO_assessment_detail"));
        // Stopping the queue holds newly added requests unsent until start() is called below.
        queue.stop();
        // Builds the AssessmentSimpleModel from a parcel holding two strings, the SN then "0", in
        // the order its CREATOR reads them; setDataPosition(0) rewinds the parcel before reading.
        Parcel box = Parcel.obtain();
        box.writeString("TB20000001");
        box.writeString("0");
        box.setDataPosition(0);
        historyScreen.onItemClick(0, AssessmentSimpleModel.CREATOR.createFromParcel(box));
        // The detail screen is built from the intent that onItemClick started and is taken through
        // pause, stop and destroy before the queue restarts.
        Robolectric.buildActivity(RentAssessmentDetailActivity.class, Screens.nextStarted(historyScreen))
                .setup().pause().stop().destroy();
        queue.start();
        // Passes once the held request finishes after its screen is gone; an exception from the
        // late reply would fail the test instead.
        Screens.waitUntil("the left detail's reply", () -> replied[0]);
    }
}
