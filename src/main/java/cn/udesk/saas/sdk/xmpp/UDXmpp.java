/*
 * Keeps one chat connection for the login data from UDUserManager and reports everything through
 * the given handler. start connects and logs in on the calling thread and is skipped while already
 * logged in. sendMessage calls start before each send. Incoming messages and presences arrive on
 * the connection's own threads and are posted to the handler as new UDIMMessage objects or
 * agent-state messages. stop detaches the connection at once and disconnects it on a separate
 * thread.
 */
package cn.udesk.saas.sdk.xmpp;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.activity.UDUserManager;
import cn.udesk.saas.sdk.activity.UdeskUiHandlerType;
import cn.udesk.saas.sdk.model.UDIMMessage;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.jiveproperties.JivePropertiesManager;
import org.jxmpp.jid.impl.JidCreate;

import java.util.UUID;

/**
 * The chat connection, for the IM login data of UDUserManager (username, password, server).
 * Results go to the chat screen's handler (UdeskUiHandlerType): TYPE_NEW_MESSAGE a received
 * UDIMMessage, TYPE_AGENT_STATE an agent presence (arg1 0 online, obj the sender),
 * TYPE_RECEIVEDMSEEAGE / TYPE_UPDATEFAILEDMSEEAGE a message id sent / not sent.
 * The server is reached at the login's server name, or at the host and port of the settings
 * "udesk.xmpp.host" / "udesk.xmpp.port" (system properties) when they are given.
 */
public class UDXmpp {
    private static final String TAG = "UDXmpp";
    private final Handler handler;
    /**
     * Replaced on each fresh start and cleared by stop; the synchronized methods guard its
     * replacement.
     */
    private XMPPTCPConnection connection;

    public UDXmpp(Handler handler) {
        this.handler = handler;
    }

    /** Connects and logs in, unless already logged in. */
    public synchronized void start() {
        // A connection that is open but not logged in is torn down and rebuilt below.
        if (connection != null && connection.isAuthenticated()) {
            return;
        }
        stop();
        UDUserManager user = UDUserManager.getInstance();
        try {
            XMPPTCPConnectionConfiguration.Builder config = XMPPTCPConnectionConfiguration.builder()
                    .setUsernameAndPassword(user.getUserName(), user.getPassword())
                    .setXmppDomain(user.getServer())
                    .setPort(Integer.getInteger("udesk.xmpp.port", 5222))
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible);
            String host = System.getProperty("udesk.xmpp.host");
            // An empty or missing host property falls back to the login's server name.
            config.setHost(TextUtils.isEmpty(host) ? user.getServer() : host);
            connection = new XMPPTCPConnection(config.build());
            // Async listeners run on the connection's threads, so results are only posted to the
            // handler, never applied directly.
            connection.addAsyncStanzaListener(this::onMessage, StanzaTypeFilter.MESSAGE);
            connection.addAsyncStanzaListener(this::onPresence, StanzaTypeFilter.PRESENCE);
            // Both calls block until done or failed; any failure lands in the catch.
            connection.connect().login();
        } catch (Exception e) {
            if (UdeskConstants.isDebugMode) {
                Log.w(TAG, "xmpp login failed: " + e);
            }
            // A failed attempt leaves no connection, so the next start begins from scratch.
            stop();
        }
    }

    /**
     * Sends a message to the agent (reconnecting first if needed); its outcome arrives as
     * TYPE_RECEIVEDMSEEAGE or TYPE_UPDATEFAILEDMSEEAGE.
     */
    public void sendMessage(String to, UDIMMessage message) {
        boolean sent = false;
        try {
            // If start could not log in, connection is null here; the exception this raises is
            // caught below and the message is reported as not sent.
            start();
            MessageBuilder stanza = connection.getStanzaFactory().buildMessageStanza()
                    .to(JidCreate.entityBareFrom(to)).ofType(Message.Type.chat).setBody(message.text_url);
            // The image bit is tested before the voice bit; plain text gets no type property. Type
            // 17 (1|16) is sent as audio with its duration.
            if ((message.type & 4) == 4) {
                JivePropertiesManager.addProperty(stanza, "type", "image");
            } else if ((message.type & 16) == 16) {
                JivePropertiesManager.addProperty(stanza, "type", "audio");
                JivePropertiesManager.addProperty(stanza, "duration", message.duration);
            }
            connection.sendStanza(stanza.build());
            sent = true;
        } catch (Exception e) {
            if (UdeskConstants.isDebugMode) {
                Log.w(TAG, "send failed: " + e);
            }
        }
        // Exactly one outcome per call, carrying msgId, so the caller can update that message's
        // state.
        handler.sendMessage(handler.obtainMessage(sent ? UdeskUiHandlerType.TYPE_RECEIVEDMSEEAGE
                : UdeskUiHandlerType.TYPE_UPDATEFAILEDMSEEAGE, message.msgId));
    }

    private void onMessage(Stanza stanza) {
        Message in = (Message) stanza;
        // Messages without a body, and error messages, are dropped.
        if (in.getBody() == null || in.getType() == Message.Type.error) {
            return;
        }
        UDIMMessage message = new UDIMMessage();
        Object type = JivePropertiesManager.getProperty(in, "type");
        // A missing or unknown type property is treated as text (2).
        message.type = "image".equals(type) ? 4 : "audio".equals(type) ? 16 : 2;
        Object duration = JivePropertiesManager.getProperty(in, "duration");
        // Only an Integer property is kept; anything else gives duration 0.
        message.duration = duration instanceof Integer ? (Integer) duration : 0;
        message.text_url = in.getBody();
        // A random UUID stands in when the stanza has no id, so every stored message still has a
        // key.
        message.msgId = TextUtils.isEmpty(in.getStanzaId()) ? UUID.randomUUID().toString() : in.getStanzaId();
        message.state = 1;
        // Local receipt time, not the sender's time.
        message.timeStamp = System.currentTimeMillis();
        handler.sendMessage(handler.obtainMessage(UdeskUiHandlerType.TYPE_NEW_MESSAGE, message));
    }

    private void onPresence(Stanza stanza) {
        Presence presence = (Presence) stanza;
        // arg1 is 0 when the sender is available and 1 otherwise; obj is the full sender address
        // as a string.
        handler.sendMessage(handler.obtainMessage(UdeskUiHandlerType.TYPE_AGENT_STATE,
                presence.isAvailable() ? 0 : 1, 0, String.valueOf(presence.getFrom())));
    }

    public synchronized void stop() {
        if (connection != null) {
            final XMPPTCPConnection old = connection;
            // Cleared under the lock first, so later calls see no connection even while the old
            // one is still closing.
            connection = null;
            // Disconnecting on its own thread keeps stop from blocking the caller on the network.
            new Thread(old::disconnect, TAG).start();
        }
    }
}
