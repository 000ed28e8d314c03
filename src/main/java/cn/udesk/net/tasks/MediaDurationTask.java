/*
 * Measures how long a message's audio at text_url plays using MediaPlayer inside the task queue.
 * It broadcasts the length in whole seconds, together with the message, through EventCenter's
 * messageDispatcher.
 */
package cn.udesk.net.tasks;

import android.media.MediaPlayer;

import cn.udesk.event.EventCenter;
import cn.udesk.task.TimedTask;
import cn.udesk.saas.sdk.model.UDIMMessage;

public class MediaDurationTask extends TimedTask {
    private UDIMMessage message;
    private String tag = MediaDurationTask.class.getSimpleName();

    public MediaDurationTask(UDIMMessage message) {
        this.message = message;
    }

    @Override
    public int execute() {
		/* 计算音频时长 */
        if (message != null) {
            // A null message is skipped, but the task is still marked finished.
            loadDuration(message);
        }
        this.setFinished(true);
        return 0;
    }

    protected void loadDuration(UDIMMessage message) {
        int duration = 0;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(message.text_url);
            // prepare blocks while the source loads, which is why this runs inside a queued task.
            player.prepare();
            // getDuration is in milliseconds; dividing by 1000 and adding 1 rounds up, so 2500 ms
            // gives 3 seconds and exactly 2000 ms also gives 3.
            duration = player.getDuration() / 1000 + 1;
            player.release();
            notifyDuration(duration, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyDuration(int duration, UDIMMessage message) {
        EventCenter.getInstance().messageDispatcher.dispatch(duration, message);
    }
}
