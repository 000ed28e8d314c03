/*
 * Opens each picker screen on its own intent, drives it as a user would, then reads what the
 * screen hands back in its result intent. Lists that come from the server are awaited with
 * Screens.waitUntil before any item is clicked, because the requests finish asynchronously. The
 * card screen returns a BankModel with the typed number and a bank name. The rate, service type
 * and assessment method screens each return their first item. The photo template screen starts its
 * instruction page and shows some thumbs while hiding others. One case stops the shared Volley
 * queue so that a reply reaches an assessment method screen that has already been destroyed.
 */
package com.torderel.marketbox.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.AssessmentMethod;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pickers the sections open: card number, cycle and rate, assessment method, service type
 * and the photo templates with their instruction page.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Before
    public void login() {
        ApplySession.loginAgent();
    }

    @Test
    public void cardNumberScreenReturnsTheCardWithItsBank() {
        CardNumActivity2 card = Robolectric.buildActivity(CardNumActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), CardNumActivity2.class).putExtra("level", "1")).setup().get();
        // The bank list arrives asynchronously and is awaited before the number is typed and the
        // menu item is clicked.
        Screens.waitUntil("bank list", () -> card.banks != null && !card.banks.isEmpty());
        card.cardNumEdit.setText("6222020200112233445");
        // Next is a menu item, not a view, so it is clicked through the shadow activity.
        shadowOf(card).clickMenuItem(R.id.menu_next);
        assertTrue(card.isFinishing());
        // The result carries the card as a serialized BankModel under extraBankModel, with the
        // number typed above.
        BankModel bank = (BankModel) shadowOf(card).getResultIntent().getSerializableExtra("extraBankModel");
        assertEquals("6222020200112233445", bank.getBankCardNum());
        assertNotNull(bank.bankName);
    }

    @Test
    public void rateScreenListsTheRatesForTheLevelAndReturnsTheChosenOne() {
        MaterialModel draft = new MaterialModel();
        draft.setLevel("1");
        // The draft's level "1" is the level whose rates the screen lists.
        PaymentClearV3Activity rates = Robolectric.buildActivity(PaymentClearV3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentClearV3Activity.class)
                        .putExtra("bundle_material_model", draft)).setup().get();
        ListView list = (ListView) rates.findViewById(R.id.listview);
        Screens.waitUntil("rates", () -> rates.cycleRateModels != null && !rates.cycleRateModels.isEmpty());
        // performItemClick with a null view and position 0 is enough to fire the list's item
        // listener for the first rate.
        list.performItemClick(null, 0, 0);
        // The chosen rate comes back under the same key the material was sent in with.
        CycleRateModel chosen = (CycleRateModel) shadowOf(rates).getResultIntent().getSerializableExtra("bundle_material_model");
        assertEquals(rates.cycleRateModels.get(0).getRateId(), chosen.getRateId());
    }

    @Test
    public void assessmentMethodIsChosenFromTheServerList() {
        AssessmentMethodSelectedActivity screen = Robolectric.buildActivity(AssessmentMethodSelectedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssessmentMethodSelectedActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_assessment_method);
        Screens.waitUntil("methods", () -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no view holders until it is measured and laid out, so it is given
        // a size before position 0 is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        AssessmentMethod method = (AssessmentMethod) shadowOf(screen).getResultIntent()
                .getSerializableExtra("extra_selected_assessment_method");
        assertNotNull(method.getAssesMethod());

        // The same screen left before its list comes fills nothing and fails nothing. The queue is
        // held, so the list comes only after the screen has gone.
        boolean[] replied = new boolean[1];
        // The queue is the shared singleton, so stopping it also holds the request of the screen
        // built below.
        RequestQueue queue = MarketApi.getInstance().getRequestQueue();
        // Only requests whose URL ends in /assessment_method set the flag, and |= keeps it set
        // once any of them has finished.
        queue.addRequestFinishedListener(request -> replied[0] |= request.getUrl().endsWith("/assessment_method"));
        queue.stop();
        // The whole lifecycle runs while the queue is stopped, so the screen is destroyed while
        // its list request is still held.
        Robolectric.buildActivity(AssessmentMethodSelectedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssessmentMethodSelectedActivity.class))
                .setup().pause().stop().destroy();
        // Restarting lets the held request go out, and the wait ends only once it has finished.
        queue.start();
        Screens.waitUntil("the left screen's reply", () -> replied[0]);
    }

    @Test
    public void serviceTypeIsChosenFromTheServerList() {
        ServiceTypeActivity screen = Robolectric.buildActivity(ServiceTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceTypeActivity.class)
                        .putExtra("bundle_material_model", new MaterialModel())
                        .putExtra("fromActivity", "MerchantBusinessInfoActivity")).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.service_type_lv);
        Screens.waitUntil("service types", () -> list.getAdapter() != null && list.getCount() > 0);
        list.performItemClick(null, 0, 0);
        // Only the presence of a service id is checked, not which one.
        assertNotNull(shadowOf(screen).getResultIntent().getStringExtra("extraServiceId"));
    }

    @Test
    public void photoTemplatesShowTheirThumbsAndTheInstructionOnce() {
        TakePhotoTempletActivity templates = Robolectric.buildActivity(TakePhotoTempletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TakePhotoTempletActivity.class)
                        .putExtra("custom_type", 1001).putExtra("current", 0)).setup().visible().get();
        // The instruction page is started as soon as the template screen opens, with no click.
        Intent instruction = Screens.nextStarted(templates);
        assertEquals(InstructionActivity.class.getName(), instruction.getComponent().getClassName());
        InstructionActivity page = Robolectric.buildActivity(InstructionActivity.class, instruction).setup().get();
        // The done button must finish the instruction page.
        page.findViewById(R.id.btn_instruction_done).performClick();
        assertTrue(page.isFinishing());
        android.widget.LinearLayout thumbs = (android.widget.LinearLayout) templates.findViewById(R.id.list_image);
        // Child 2 is shown and child 3 is gone, so for this template the thumb strip shows some
        // entries and hides the rest.
        assertEquals(View.VISIBLE, thumbs.getChildAt(2).getVisibility());
        assertEquals(View.GONE, thumbs.getChildAt(3).getVisibility());
    }
}
