/*
 * Drives a countdown on a TimerButton using the button's own count field, which this handler reads
 * and decrements. Messages with code 901 either report the count to a TimerCountingListener or
 * show it as text with a timer icon, and once the count reaches zero they call onFinish instead;
 * any other code is ignored.
 */
package com.torderel.marketbox.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.torderel.marketbox.R;

class TimerButtonHandler extends Handler {

    final TimerButton button;

    TimerButtonHandler(TimerButton timerButton) {
        this.button = timerButton;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 901:
                // Each message shows the current count and then decrements it, so with count 3
                // successive messages show 3, 2 and 1, and the fourth finds 0 and calls onFinish.
                if (button.count > 0) {
                    if (button.timerListener != null && button.timerListener instanceof TimerButton.TimerCountingListener) {
                        ((TimerButton.TimerCountingListener) button.timerListener).onTick(button.count);
                    } else {
                        // setCompoundDrawables needs the bounds already set, which is why
                        // setBounds comes first.
                        Drawable drawable = button.getResources().getDrawable(R.drawable.timer);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                        button.setCompoundDrawables(drawable, null, null, null);
                        button.setText(
                                button.getResources().getString(R.string.second, button.count + " "));
                    }
                    button.setEnabled(false);
                    button.count--;
                }else{
                    button.onFinish();
                }
                break;
        }
    }
}
