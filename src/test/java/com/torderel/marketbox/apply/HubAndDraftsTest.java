/*
 * Checks the merchant-application hub and the draft list, with an agent logged in before each
 * test. ApplySession builds complete drafts and saves them to MaterialStore, and the hub receives
 * a draft as a serialized extra. The tests observe the hub's ticks, its preview button and its
 * duplicate question through the Intents it starts and the dialog it shows. The draft list is
 * driven through item clicks and a context-menu item built in the test, and MaterialStore is read
 * back to confirm deletion.
 */
package com.torderel.marketbox.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

/**
 * The hub: ticks for complete sections and the duplicate check before the preview. Drafts:
 * listed, opened in the hub, deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class HubAndDraftsTest {

    @Before
    public void login() {
        // loginAgent also deletes every stored draft, so each test sees only the drafts it saves.
        ApplySession.loginAgent();
    }

    @Test
    public void completeDraftShowsFourTicksAndPreviewRunsTheDuplicateCheck() {
        MaterialModel draft = ApplySession.completeDraft("13700000001");
        ApplySession.save(draft);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MerchantInfoEntryActivity.class)
                .putExtra("bundle_material_model", draft);
        MerchantInfoEntryActivity hub = Robolectric.buildActivity(MerchantInfoEntryActivity.class, intent).setup().get();
        // Idling the main looper for two seconds runs any delayed work posted during setup before
        // the ticks are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        for (int id : new int[]{R.id.iv_tick1, R.id.iv_tick2, R.id.iv_tick3, R.id.iv_tick4}) {
            assertEquals(View.VISIBLE, hub.findViewById(id).getVisibility());
        }
        hub.findViewById(R.id.btn_preview).performClick();
        Intent preview = Screens.nextStarted(hub);
        assertEquals(MerchantPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets only the mobile number, the key MaterialStore uses for drafts.
        assertEquals("13700000001", preview.getStringExtra("extra_merchant_info_key"));
    }

    @Test
    public void aDuplicateIdAsksBeforeThePreviewOpens() {
        ApplySession.save(ApplySession.completeDraft("13700000041"));
        // The first draft is submitted through to the success screen; completeDraft gives every
        // draft the same ID card number, so the second draft now matches an application already
        // sent.
        Screens.follow(PreviewAndSubmitTest.startSubmitting("13700000041"), com.torderel.marketbox.SubmitResultSuccessActivity.class);
        MaterialModel second = ApplySession.completeDraft("13700000042");
        ApplySession.save(second);
        MerchantInfoEntryActivity hub = Robolectric.buildActivity(MerchantInfoEntryActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MerchantInfoEntryActivity.class)
                        .putExtra("bundle_material_model", second)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        hub.findViewById(R.id.btn_preview).performClick();
        // Polls until the latest showing dialog holds a button labelled with the continued_submit
        // string.
        android.widget.Button goOn = Screens.await("the duplicate question", () -> button(hub.getString(R.string.continued_submit)));
        // No screen is started while the question is open; the preview waits for the answer.
        assertNull(shadowOf(hub).getNextStartedActivity());
        goOn.performClick();
        assertEquals(MerchantPreviewActivity.class.getName(), Screens.nextStarted(hub).getComponent().getClassName());
    }

    /** The button with this text in the dialog shown last, or null. */
    private static android.widget.Button button(String text) {
        // Only the most recent dialog is searched, and only while it is showing, so a dismissed
        // dialog yields null and keeps await polling.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree for a Button whose text equals the given text exactly;
     * the first match in child order wins, and null means none was found.
     */
    private static android.widget.Button find(View view, String text) {
        if (view instanceof android.widget.Button && text.equals(((android.widget.Button) view).getText().toString())) {
            return (android.widget.Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.Button found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void draftListOpensAndDeletesDrafts() {
        ApplySession.save(ApplySession.completeDraft("13700000002"));
        ApplySession.save(ApplySession.completeDraft("13700000003"));
        DraftListActivity list = Robolectric.buildActivity(DraftListActivity.class).setup().get();
        ListView listView = list.listView;
        assertEquals(2, drafts(listView));

        // Clicks position 1 with a null view and id 0; the opened draft is taken from the Intent
        // rather than assumed from the list order.
        listView.performItemClick(null, 1, 0);
        Intent hub = Screens.nextStarted(list);
        assertEquals(MerchantInfoEntryActivity.class.getName(), hub.getComponent().getClassName());
        MaterialModel opened = (MaterialModel) hub.getSerializableExtra("bundle_material_model");

        // Deleting at the same position 1 must remove the draft just opened, which the store
        // lookup checks.
        list.onContextItemSelected(new DraftMenuItem(1));
        assertNull(MaterialStore.loadMaterial(opened.getMobile()));
        assertEquals(1, drafts(listView));
    }

    private static int drafts(ListView listView) {
        // getCount includes header and footer rows, so they are subtracted to leave the drafts;
        // with one header, 3 - 1 - 0 gives 2.
        return listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
    }

    /** The draft list's context menu "Delete" entry for a list position. */
    private static final class DraftMenuItem extends RoboMenuItem {
        private final int position;

        DraftMenuItem(int position) {
            // super(0) gives the item id 0.
            super(0);
            this.position = position;
        }

        @Override
        public ContextMenu.ContextMenuInfo getMenuInfo() {
            // Supplies the list position that onContextItemSelected reads, with no target view and
            // id 0.
            return new AdapterView.AdapterContextMenuInfo(null, position, 0);
        }
    }
}
