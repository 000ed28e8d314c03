package cn.udesk.saas.sdk.xmpp;

import android.os.Handler;
import android.os.Message;

import cn.udesk.saas.sdk.model.UDIMMessage;

/**
 * The chat connection, for the IM login data of UDUserManager (username, password, server,
 * room_jid). Results go to the chat screen's handler: 1 a received UDIMMessage, 10013 an agent
 * presence (arg1 0 online), 10014 / 10015 a message id sent / not sent.
 *
 * The XMPP client library it runs on is not on the build path yet, so no connection is made and
 * every message is reported as not sent.
 */
public class UDXmpp {
    private final Handler handler;

    public UDXmpp(Handler handler) {
        this.handler = handler;
    }

    public void start() {
    }

    public boolean isConnected() {
        return false;
    }

    /** Sends a message to the agent; its outcome arrives as 10014 or 10015. */
    public void sendMessage(String to, UDIMMessage message) {
        Message result = handler.obtainMessage(10015, message.msgId);
        handler.sendMessage(result);
    }

    public void stop() {
    }
}
