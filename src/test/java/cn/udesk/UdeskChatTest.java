/*
 * Drives the chat SDK's conversation screen under Robolectric against a local server. Before each
 * test, a customer is registered with a fresh token, and an agent account logs in over XMPP with
 * Smack and queues every message it receives. Each test opens the chat from a host activity and
 * acts through the screen's views. It then waits until the agent's queue, the message list and the
 * local database agree. Uploads are checked by downloading the address sent to the agent, and a
 * shadowed recorder supplies known voice bytes.
 */
package cn.udesk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.udesk.saas.sdk.OnUserInfoCallback;
import cn.udesk.saas.sdk.UDeskSDK;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.activity.UDIMActivity;
import cn.udesk.saas.sdk.db.UDIMDBManager;
import cn.udesk.saas.sdk.model.UDIMMessage;

import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.testsupport.Screens;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.jiveproperties.JivePropertiesManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import standin.udesk.UdeskServer;

/**
 * The chat with an agent over XMPP (prosody, started by the udesk stand-in): the agent is a second
 * Smack connection logged in with the account the stand-in gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class UdeskChatTest {
    /**
     * A local server, started fresh for each test.
     */
    private UdeskServer server;
    private Activity host;
    /**
     * The agent account the server created; close clears its online flag.
     */
    private UdeskServer.Agent mei;
    private XMPPTCPConnection agent;
    /**
     * Every chat opened in a test, so close can destroy those still alive.
     */
    private final List<ActivityController<UDIMActivity>> chats = new ArrayList<>();
    /**
     * Filled by the agent connection's listener thread and drained by agentReceives.
     */
    private final LinkedBlockingQueue<Message> toAgent = new LinkedBlockingQueue<>();
    /**
     * Made unique per test with nanoTime, so each test registers a new customer, which is later
     * looked up by this token.
     */
    private String token;

    @Before
    public void init() throws Exception {
        server = UdeskServer.startLocal("tenant-secret");
        UDeskSDK.getInstance().init(IApplication.getInstance(), server.subDomain(), server.secret);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        mei = server.addAgent("Mei", true);
        // The login name is the JID's local part, before the '@'; the port comes from a system
        // property that the failure test rewrites, and security is off for the local server.
        agent = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(mei.jid.substring(0, mei.jid.indexOf('@')), mei.password)
                .setXmppDomain(UdeskServer.IM_DOMAIN).setHost("127.0.0.1").setPort(Integer.getInteger("udesk.xmpp.port"))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        // Every incoming message stanza lands in the queue; the filter admits only messages, so
        // the cast holds.
        agent.addAsyncStanzaListener(s -> toAgent.add((Message) s), StanzaTypeFilter.MESSAGE);
        // The agent is online before any test opens a chat.
        agent.connect().login();

        token = "token-" + System.nanoTime();
        // A one-element array so the callback can set it; onFail leaves it unset, so setup passes
        // the wait only after a success.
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
    }

    @After
    public void close() {
        for (ActivityController<UDIMActivity> chat : chats) {
            // Chats that a test already destroyed itself, as the history test does, are skipped.
            if (!chat.get().isDestroyed()) {
                chat.pause().stop().destroy();
            }
        }
        // Marks the agent offline on the server and drops the agent's connection.
        mei.online = false;
        agent.disconnect();
    }

    private ActivityController<UDIMActivity> openChat() {
        // The SDK starts the chat screen through the host; the test checks the intent's target and
        // builds that activity itself from it.
        UDeskSDK.getInstance().showConversation(host);
        Intent intent = Screens.nextStarted(host);
        assertEquals(UDIMActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<UDIMActivity> chat = Robolectric.buildActivity(UDIMActivity.class, intent).setup();
        chats.add(chat);
        View state = chat.get().findViewById(R.id.udesk_agent_state);
        // The agent-state view turning visible is taken as the sign that an agent was assigned to
        // this chat.
        Screens.waitUntil("agent assigned", () -> state.getVisibility() == View.VISIBLE);
        return chat;
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.udesk_bottom_input)).setText(text);
        chat.findViewById(R.id.udesk_bottom_send).performClick();
    }

    /**
     * Searches the adapter's items, not only the visible rows, for a message whose text_url equals
     * the text; returns null if there is none.
     */
    private static UDIMMessage listed(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof UDIMMessage && text.equals(((UDIMMessage) item).text_url)) {
                return (UDIMMessage) item;
            }
        }
        return null;
    }

    private static UDIMMessage stored(String text) {
        // Searches what getMessages(0, 50) returns; returns null if nothing matches.
        for (UDIMMessage m : UDIMDBManager.getInstance().getMessages(0, 50)) {
            if (text.equals(m.text_url)) {
                return m;
            }
        }
        return null;
    }

    /** What the agent gets on opening the address of an upload. */
    private static byte[] opened(String address) throws java.io.IOException {
        // Reads the whole response body; try-with-resources closes the stream.
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

    private Message agentReceives() throws InterruptedException {
        final Message[] in = new Message[1];
        // Polls inside the wait's condition and keeps the message taken, so each call consumes one
        // message in arrival order.
        Screens.waitUntil("message at the agent", () -> (in[0] = toAgent.poll()) != null);
        return in[0];
    }

    @Test
    public void textGoesToTheAgentAndTheAnswerIsShownAndStored() throws Exception {
        UDIMActivity chat = openChat().get();
        send(chat, "Where is my box?");
        Message in = agentReceives();
        // The agent must get the typed text as the body, sent from the customer's IM user on the
        // server's IM domain.
        assertEquals("Where is my box?", in.getBody());
        assertEquals(server.customerByToken(token).imUser + "@" + UdeskServer.IM_DOMAIN, in.getFrom().asBareJid().toString());

        // The agent replies to the sender's full address as a chat message.
        agent.sendStanza(agent.getStanzaFactory().buildMessageStanza().to(in.getFrom())
                .ofType(Message.Type.chat).setBody("It ships today.").build());
        ListView list = chat.findViewById(R.id.udesk_conversation);
        Screens.waitUntil("answer shown", () -> listed(list, "It ships today.") != null);
        Screens.waitUntil("answer stored", () -> stored("It ships today.") != null);
        // An answer from the agent is expected to be stored with type 2.
        assertEquals(2, stored("It ships today.").type);
    }

    @Test
    public void reopenedChatShowsTheHistoryFromTheDatabase() throws Exception {
        ActivityController<UDIMActivity> first = openChat();
        send(first.get(), "First question");
        agentReceives();
        // Waits until the question is stored with state 1, the sent state, before the first screen
        // is destroyed.
        Screens.waitUntil("marked sent", () -> stored("First question") != null && stored("First question").state == 1);
        first.pause().stop().destroy();

        // A second openChat builds a new screen, which must show the earlier question from the
        // database with its sent state.
        UDIMActivity again = openChat().get();
        ListView list = again.findViewById(R.id.udesk_conversation);
        UDIMMessage shown = Screens.await("history shown", () -> listed(list, "First question"));
        assertEquals(1, shown.state);
        // the customer's own agent is given again, and takes the next question
        send(again, "Second question");
        assertEquals("Second question", agentReceives().getBody());
    }

    @Test
    public void sendFailsWhileTheServerIsDownAndARetryDeliversIt() throws Exception {
        String port = System.getProperty("udesk.xmpp.port");
        // The port property is pointed at 1 before the chat opens, and the send is expected to
        // fail; the saved value is restored before the retry.
        System.setProperty("udesk.xmpp.port", "1");
        UDIMActivity chat = openChat().get();
        send(chat, "Are you there?");
        ListView list = chat.findViewById(R.id.udesk_conversation);
        // State 3 marks a failed send, both in the list and in the database.
        Screens.waitUntil("marked failed", () -> listed(list, "Are you there?") != null && listed(list, "Are you there?").state == 3);
        assertEquals(3, stored("Are you there?").state);

        System.setProperty("udesk.xmpp.port", port);
        View retry = null;
        // Scans the rows now drawn for the first visible retry button.
        for (int i = 0; i < list.getChildCount() && retry == null; i++) {
            View r = list.getChildAt(i).findViewById(R.id.udesk_im_retry);
            retry = r != null && r.getVisibility() == View.VISIBLE ? r : null;
        }
        assertNotNull(retry);
        retry.performClick();
        // The retry asks for confirmation in a popup, whose positive button resends.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.udesk_confirm_pop_positive).performClick();
        assertEquals("Are you there?", agentReceives().getBody());
        // After the retry, both the stored and the listed message must reach state 1.
        Screens.waitUntil("marked sent", () -> stored("Are you there?").state == 1 && listed(list, "Are you there?").state == 1);
    }

    @Test
    public void aPickedPhotoIsUploadedAndItsLinkSentToTheAgent() throws Exception {
        // A drawable from the app's own resources is copied to the cache folder and used as the
        // picked photo.
        File photo = new File(IApplication.getInstance().getCacheDir(), "receipt.png");
        Files.copy(Paths.get("src/main/res/drawable/udesk_im_default_user_avatar.png"), photo.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        UDIMActivity chat = openChat().get();
        chat.findViewById(R.id.udesk_bottom_option_photo).performClick();
        // The photo button starts an activity for a result; the test answers it with the file's
        // URI, as if that picture had been chosen.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Message in = agentReceives();
        // The type property must say image, and the body is the upload address, beginning with the
        // SDK's upload prefix constant; downloading it must return the file's exact bytes.
        assertEquals("image", JivePropertiesManager.getProperty(in, "type"));
        assertTrue(in.getBody().startsWith(UdeskConstants.UD_QINIU_UPLOAD_IMAGE));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), opened(in.getBody()));
    }

    /** The microphone (a device): MediaRecorder writes no file under Robolectric, so the voice is written here on start. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Known bytes written as the recording, later compared with the downloaded upload.
         */
        static final byte[] VOICE = "#!AMR\n a short voice".getBytes();

        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                Files.write(Paths.get(getOutputPath()), VOICE);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** SystemClock.sleep waits in real time, so the recorder's level thread does not race the test's clock. */
    @Implements(SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    @Config(shadows = {Microphone.class, RealSleep.class})
    public void aHeldVoiceRecordingIsUploadedAndSentToTheAgentAsAudio() throws Exception {
        UDIMActivity chat = openChat().get();
        // Switches the input bar from keyboard to voice, so the hold-to-record button shows.
        chat.findViewById(R.id.udesk_bottom_recore_keyboard).performClick();
        View record = chat.findViewById(R.id.udesk_im_record);
        assertEquals(View.VISIBLE, record.getVisibility());
        // The press and the release are two seconds apart, both in event time and on the idled
        // main looper, matching the duration of 2 asserted below.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));

        Message in = agentReceives();
        assertEquals("audio", JivePropertiesManager.getProperty(in, "type"));
        assertEquals(2, JivePropertiesManager.getProperty(in, "duration"));
        assertArrayEquals(Microphone.VOICE, opened(in.getBody()));
        ListView list = chat.findViewById(R.id.udesk_conversation);
        UDIMMessage shown = Screens.await("voice shown", () -> listed(list, in.getBody()));
        // Only bit 16 of the shown message's type is checked, so other flags may be set alongside
        // it.
        assertEquals(16, shown.type & 16);
    }
}
