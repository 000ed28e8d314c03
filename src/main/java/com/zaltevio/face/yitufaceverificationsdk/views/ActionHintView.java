/*
 * Drives the action prompt on screen: a hint label, a countdown bar and an action picture found in
 * a given root view. Setters only store the hint text and countdown time; showHint and
 * startCountDown apply them, so setters come first. Blinking runs through ActionImageBlinker,
 * reposted on the image view every 700 ms and reading the shared imageVisible and active flags,
 * while the countdown start is posted to the handler through CountDownStarter. release ends this
 * and should be last.
 */
package com.zaltevio.face.yitufaceverificationsdk.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.zaltevio.face.uicomponents.CircularCountDownProgressBar;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.ResourceGetter;

public class ActionHintView {
    final String TAG = ActionHintView.class.getSimpleName();
    CircularCountDownProgressBar countDownBar;
    private TextView hintTextView;
    ImageView actionImageView;
    private Bitmap actionBitmap;
    private String hintText;
    long countDownTime;
    private Handler handler;

    private final Activity activity;
    private View rootView;
    private String packageName;

    public ActionHintView(Activity activity, Handler handler, View rootView){
        this.activity = activity;
        this.rootView = rootView;
        this.handler = handler;
        this.packageName = activity.getPackageName();
        findViews();
    }

    /**
     * Ids are resolved by name in the application package; a name missing from the layout leaves
     * the field null.
     */
    private void findViews(){
        countDownBar = (CircularCountDownProgressBar) rootView.findViewById(
                ResourceGetter.getResourceIdByName(packageName,"id", "countDownBar"));
        hintTextView = (TextView) rootView.findViewById(
                ResourceGetter.getResourceIdByName(packageName,"id", "hintTextText"));
        actionImageView = (ImageView) rootView.findViewById(
                ResourceGetter.getResourceIdByName(packageName,"id", "actionImageView"));
    }

    public void setHintText(String text) {
            hintText = text;
    }

    public void setCountDownTime(long time) {
        countDownTime = time;
    }

    /**
     * Clears the old picture first, so an index with no case leaves the view empty and
     * actionBitmap null.
     */
    public void setActionImage(int facialActionIndex) {
        String imageName = null;
        try{
            actionImageView.setBackgroundResource(0);
            actionImageView.setImageResource(0);
        } catch (Exception e) {
            LogUtil.e(TAG, "fail to clear image resource", e);
        }

        if (actionBitmap != null) {
            actionBitmap = null;
        }
        switch (facialActionIndex) {
            case 54:{
                imageName = "yitu_headdown2";
                break;
            }
            case 3:{
                imageName = "yitu_eyeclose2";
                break;
            }
            case 53:{
                imageName = "yitu_headup2";
                break;
            }

            case 1:{
                imageName = "yitu_mouthopen2";
                break;
            }
            case 51:{
                imageName = "yitu_headleft2";
                break;
            }
            case 52:{
                imageName = "yitu_headright2";
                break;
            }
        }
        if (imageName != null) {
            // The stream is closed in finally even when decoding throws, and a close failure is
            // only logged.
            InputStream imageStream = activity.getResources().
                    openRawResource(ResourceGetter.getResourceIdByName(packageName, "drawable", imageName));
            try {
                actionBitmap = BitmapFactory.decodeStream(imageStream);
            } finally {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    LogUtil.w(TAG, "fail to close image stream: " + e);
                }
            }
            actionImageView.setImageBitmap(actionBitmap);
        }
    }

    public void showHint() {
        // Null text hides the label rather than leaving old text shown; active is also set so a
        // running blinker shows the image again.
        if (hintText != null) {
            hintTextView.setText(hintText);
            hintTextView.setVisibility(View.VISIBLE);
        } else {
            hintTextView.setVisibility(View.INVISIBLE);
        }
        active = true;
    }

    public void startCountDown() {
        // Only INVISIBLE is undone, so a bar set to GONE stays hidden; the start is posted, so
        // countDownTime is read when the runnable runs.
        if (countDownBar.getVisibility() == View.INVISIBLE) {
            countDownBar.setVisibility(View.VISIBLE);
        }
        handler.post(new CountDownStarter(this));
    }

    /**
     * Package-private because ActionImageBlinker reads and flips these on every tick.
     */
    boolean imageVisible = true;
    boolean active = false;
    private final ActionImageBlinker blinker = new ActionImageBlinker(this);

    /**
     *  Set the action image blinking
     */
    public void startImageBlink() {
        // Trace: with the image hidden and imageVisible true, the tick at 700 ms keeps it hidden
        // and the tick at 1400 ms shows it, then it toggles every 700 ms while active.
        countDownBar.setVisibility(View.INVISIBLE);
        actionImageView.setVisibility(View.INVISIBLE);
        imageVisible = true;
        active = true;
        // One blinker loop: a pending tick of an earlier start is dropped before this one posts.
        actionImageView.removeCallbacks(blinker);
        actionImageView.postDelayed(blinker, 700);
    }

    public void stopCountDown() {
        countDownBar.stop();
        // The blink loop keeps running; with active false its ticks just keep the image hidden.
        active = false;
    }

    /**
     * Nulling actionImageView ends the blink loop, since the next tick throws and the blinker
     * catches it without reposting. Each step tolerates an already-null field, so a second release
     * only logs.
     */
    public void release(){
        hintTextView = null;
        if (countDownBar != null) {
            countDownBar.destory();
            countDownBar = null;
        }
        try{
            actionImageView.setBackgroundResource(0);
            actionImageView = null;
        } catch (NullPointerException e) {
            LogUtil.w(TAG, "finallize e");
        }
        try {
            actionBitmap.recycle();
            actionBitmap = null;
        } catch (NullPointerException e) {
            LogUtil.w(TAG, "finallize instruction view: "+e);
        }
        System.gc();
    }

}
