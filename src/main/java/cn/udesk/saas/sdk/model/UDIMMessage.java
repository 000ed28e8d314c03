package cn.udesk.saas.sdk.model;

/**
 * One chat message. type bits: 1 sent by the user (drawn right), 2 text, 4 image, 8 time, 16 voice.
 * state: 0/2 sending, 1 sent, 3 failed.
 */
public class UDIMMessage {
    public int type;
    public int state;
    public String text_url;
    public String localPath;
    public String msgId;
    public int duration;
    public boolean isPlaying;
    public long timeStamp;
}
