/*
 * Drives the SDK's help centre, offline form, image preview and chat screens under Robolectric,
 * against a local UdeskServer that each test starts and seeds. Before every test, init points the
 * SDK singleton at that server and builds a bare host Activity. SDK entry points such as showFAQs
 * or showConversation are called on the host, and the Intent the host started is then followed or
 * built into the target screen. Chat tests first create a customer through setUserInfo. The chat
 * that openChat builds is kept in openedChat so the @After method can end its lifecycle. Results
 * that arrive later are awaited by polling with Screens.waitUntil.
 */
package cn.udesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.udesk.saas.sdk.OnUserInfoCallback;
import cn.udesk.saas.sdk.UDeskSDK;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.activity.JsUdesk;
import cn.udesk.saas.sdk.activity.UDHelperActivity;
import cn.udesk.saas.sdk.activity.UDIMActivity;
import cn.udesk.saas.sdk.activity.UdeskFormFragment;
import cn.udesk.saas.sdk.activity.UdeskMainActivity;
import cn.udesk.saas.sdk.activity.UdeskZoomImageViewFragment;
import cn.udesk.saas.sdk.db.UDIMDBManager;
import cn.udesk.saas.sdk.model.UDIMMessage;

import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

import standin.udesk.UdeskServer;

/**
 * The SDK's screens opened as the app opens them: help centre, offline form, image preview and
 * the chat's agent assignment, against the udesk stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UdeskScreensTest {
    /**
     * Started fresh before each test with the secret the SDK is initialised with; tests seed
     * articles and agents into it and read customers back from it by token.
     */
    private UdeskServer server;
    private Activity host;
    /**
     * Set only by openChat; JUnit makes a new instance per test, so it stays null in tests that
     * open no chat, which the null check in closeChat relies on.
     */
    private ActivityController<UDIMActivity> openedChat;

    @Before
    public void init() {
        server = UdeskServer.startLocal("tenant-secret");
        // Re-run before each test so the SDK singleton targets the server started just above
        // rather than one left from an earlier test.
        UDeskSDK.getInstance().init(IApplication.getInstance(), server.subDomain(), server.secret);
        // The host goes through the full lifecycle; tests read the Intents it starts rather than
        // letting them run by themselves.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the chat the host started; it is closed after the test, so it asks for no agent later. */
    private UDIMActivity openChat() {
        // The next Intent the host started must be the chat's; the assert fails fast when another
        // screen was started first.
        Intent intent = Screens.nextStarted(host);
        assertEquals(UDIMActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the chat is live when returned;
        // keeping the controller lets closeChat drive the rest of its lifecycle.
        openedChat = Robolectric.buildActivity(UDIMActivity.class, intent).setup();
        return openedChat.get();
    }

    @After
    public void closeChat() {
        if (openedChat != null) {
            // Takes the chat back through pause and stop before destroy, the order Android uses
            // when an activity closes.
            openedChat.pause().stop().destroy();
        }
    }

    /**
     * Returns the first adapter position whose item's string form equals subject, or -1 if none
     * does. It reads the adapter, not child views, so rows out of view are found too. Example: for
     * items "Opening hours" and "Refund rules", asking for "Refund rules" returns 1.
     */
    private static int listed(ListView list, String subject) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (subject.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Creates a customer for the token with empty info and no custom fields, waits for onSuccess,
     * then returns the id the server stored for that token, as a string. onFail leaves the flag
     * false, so a rejected call leaves the wait unsatisfied.
     */
    private String createCustomer(String token) {
        // One-element array because the anonymous callback can capture only effectively final
        // locals yet must still set the flag.
        final boolean[] done = new boolean[1];
        UDeskSDK.getInstance().setUserInfo(host, token, new HashMap<String, String>(), null, null, new OnUserInfoCallback() {
            @Override
            public void onSuccess(String s) {
                done[0] = true;
            }

            @Override
            public void onFail(String s) {
            }
        });
        Screens.waitUntil("customer created", () -> done[0]);
        // The id comes from the server's record for the token, not from the string passed to
        // onSuccess.
        return String.valueOf(server.customerByToken(token).id);
    }

    @Test
    public void helpCentreListsArticlesAndOpensOne() {
        // Seeded before showFAQs so the list the help screen loads already holds the article.
        server.addArticle("Resetting the box", "<p>Hold the power key for ten seconds.</p>");
        UDeskSDK.getInstance().showFAQs(host);
        UDHelperActivity helper = Screens.follow(host, UDHelperActivity.class);
        ListView list = helper.findViewById(R.id.udesk_helper_list);
        // The list fills after the screen opens, so the test polls until the subject appears.
        Screens.waitUntil("article listed", () -> listed(list, "Resetting the box") >= 0);

        int position = listed(list, "Resetting the box");
        // getChildAt(position) is the row only while the first visible position is 0, as it is
        // with this one-article list.
        list.performItemClick(list.getChildAt(position), position, position);
        View article = helper.findViewById(R.id.udesk_article_layout);
        Screens.waitUntil("article shown", () -> article.getVisibility() == View.VISIBLE);
        assertEquals("Resetting the box", ((TextView) helper.findViewById(R.id.udesk_helper_subject)).getText().toString());
        // trim() because the text comes from the HTML paragraph and may carry surrounding
        // whitespace.
        assertEquals("Hold the power key for ten seconds.",
                ((TextView) helper.findViewById(R.id.udesk_helper_article)).getText().toString().trim());
    }

    @Test
    public void helpCentreSearchShowsTheMatchingArticles() {
        server.addArticle("Refund rules", "Refunds take three days.");
        server.addArticle("Opening hours", "We open at nine.");
        UDeskSDK.getInstance().showFAQs(host);
        UDHelperActivity helper = Screens.follow(host, UDHelperActivity.class);
        ListView list = helper.findViewById(R.id.udesk_helper_list);
        // Waiting for the second article means the whole list has loaded, so the later count of 1
        // reflects the search rather than a half-loaded list.
        Screens.waitUntil("list loaded", () -> listed(list, "Opening hours") >= 0);

        ((EditText) helper.findViewById(R.id.udesk_helper_search_input)).setText("refund");
        helper.findViewById(R.id.udesk_helper_search_button).performClick();
        // The lower-case query "refund" must match "Refund rules", so the search has to ignore
        // case.
        Screens.waitUntil("search result", () -> list.getAdapter().getCount() == 1);
        assertEquals("Refund rules", String.valueOf(list.getAdapter().getItem(0)));

        // a query of two words
        ((EditText) helper.findViewById(R.id.udesk_helper_search_input)).setText("opening hours");
        helper.findViewById(R.id.udesk_helper_search_button).performClick();
        // Only the first row is checked, so this passes as long as "Opening hours" ranks first,
        // whatever else is listed.
        Screens.waitUntil("two-word result", () -> "Opening hours".equals(String.valueOf(list.getAdapter().getItem(0))));
    }

    @Test
    public void offlineFormLoadsTheFeedbackPageAndClosesOnSuccess() {
        // UdeskMainActivity hosts whichever fragment class name TAG_FRAGMENT_NAME carries; here it
        // is the feedback form.
        Intent intent = new Intent(host, UdeskMainActivity.class)
                .putExtra(UdeskConstants.TAG_FRAGMENT_NAME, UdeskFormFragment.class.getName());
        UdeskMainActivity form = Robolectric.buildActivity(UdeskMainActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) form.findViewById(R.id.udesk_base_fragment)).getChildAt(0);
        // The URL is built from the server's sub-domain, which confirms the form used the
        // sub-domain given to init.
        assertEquals("http://" + server.subDomain() + "/im_client/feedback.html", shadowOf(web).getLastLoadedUrl());

        // what the page's ticketCallBack("200") calls
        ((JsUdesk) shadowOf(web).getJavascriptInterface("js_udesk")).handleResult("200");
        // Both effects are asserted straight after the call with no wait, so handleResult must
        // close the form and show the toast before it returns.
        assertTrue(form.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagePreviewSavesThePictureToDcim() throws Exception {
        // The NATIVE graphics mode above lets the preview decode real image bytes; a PNG from the
        // app's resources serves as the source picture.
        File source = new File(IApplication.getInstance().getCacheDir(), "box_thumbnail.jpg");
        // REPLACE_EXISTING stops the copy from failing when a file from an earlier run is still in
        // the cache.
        Files.copy(Paths.get("src/main/res/drawable/udesk_im_default_user_avatar.png"), source.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        Bundle data = new Bundle();
        // The fragment receives the picture as a file Uri under "image_path", inside the bundle
        // under TAG_DATA.
        data.putParcelable("image_path", Uri.fromFile(source));
        Intent intent = new Intent(host, UdeskMainActivity.class)
                .putExtra(UdeskConstants.TAG_FRAGMENT_NAME, UdeskZoomImageViewFragment.class.getName())
                .putExtra(UdeskConstants.TAG_DATA, data);
        UdeskMainActivity preview = Robolectric.buildActivity(UdeskMainActivity.class, intent).setup().get();
        preview.findViewById(R.id.udesk_zoom_save).performClick();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "box.jpg");
        // length() is 0 for a file that does not exist yet, so the wait continues until the DCIM
        // file reaches the source's byte count and a toast has appeared.
        Screens.waitUntil("picture saved", () -> saved.length() == source.length() && ShadowToast.getTextOfLatestToast() != null);
        // Only the prefix is checked; the saved path that follows it is not.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image saved to "));
    }

    @Test
    public void chatShowsTheAgentTheServerAssigns() {
        server.addAgent("Mei", true);
        // The customer exists before showConversation, so the chat opens for a known user.
        createCustomer("token-chat");

        UDeskSDK.getInstance().showConversation(host);
        UDIMActivity chat = openChat();
        TextView state = chat.findViewById(R.id.udesk_agent_state);
        // Polls until the state view is visible and names the agent, then asserts its full text
        // exactly.
        Screens.waitUntil("agent assigned", () -> state.getVisibility() == View.VISIBLE && state.getText().toString().contains("Mei"));
        assertEquals("Agent Mei is online", state.getText().toString());
    }

    @Test
    public void chatPlaysAVoiceMessageFromTheHistory() {
        // The voice message goes straight into the local message database for this customer, so
        // the chat shows it as history rather than receiving it from the server.
        String userId = createCustomer("token-voice");
        // The database is opened with the server-assigned id that createCustomer returned.
        UDIMDBManager.getInstance().init(host, userId);
        UDIMMessage voice = new UDIMMessage();
        voice.msgId = "voice-1";
        voice.type = 16;
        voice.state = 1;
        voice.duration = 3;
        voice.localPath = "/udesk/voice-1.amr";
        voice.timeStamp = System.currentTimeMillis();
        UDIMDBManager.getInstance().addMessageInfo(voice);
        // Registers the local path with ShadowMediaPlayer as a 3000 ms clip with no preparation
        // delay, so playback can start without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.localPath), new ShadowMediaPlayer.MediaInfo(3000, 0));

        UDeskSDK.getInstance().showConversation(host);
        UDIMActivity chat = openChat();
        ListView list = chat.findViewById(R.id.udesk_conversation);
        // One-element array so the polling lambda can report the position it found; the loop keeps
        // the last match, and -1 means not yet listed.
        int[] position = new int[]{-1};
        Screens.waitUntil("voice message listed", () -> {
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                // The instanceof check skips list items that are not messages.
                if (item instanceof UDIMMessage && "voice-1".equals(((UDIMMessage) item).msgId)) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        });
        UDIMMessage listed = (UDIMMessage) list.getItemAtPosition(position[0]);
        // The click passes a null view; only the position and id reach the item-click listener.
        list.performItemClick(null, position[0], position[0]);
        // isPlaying is read on the object the adapter holds, so the wait passes only when that
        // same message is marked as playing.
        Screens.waitUntil("voice playing", () -> listed.isPlaying);
    }
}
