/*
 * Recording overlay for voice messages: a centered, non-touchable popup showing a hint text and a
 * status image while the user records. The constructor resolves all layout, size, string and
 * drawable IDs once; show inflates the layout, finds the child views and starts a countdown on
 * mTimeHandler that ends in UdeskTimeEndCallback.onTimeOver. readyToContinue, readyToCancelRecord,
 * showTooShortHint and updateRecordStatus then switch the look and all need show to have run
 * first. Dismissing the popup stops the countdown and drops the callback and cached strings.
 */
package cn.udesk.saas.sdk.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.udesk.saas.sdk.ResourceIdLoader;

public class UdeskPopVoiceWindow extends PopupWindow implements PopupWindow.OnDismissListener{
    /**
     * 布局ID
     */
    private int MAIN_LAYOUT;

    /**
     * 继续说
     */
    private String udeskHintRecording;

    private String udeskHintCancel;
    private String udeskHintTooShort;

    private int WIDTH;

    private int HEIGHT;
    private int ID_udesk_im_record_cancel;
    private int ID_udesk_im_record_too_short;
    private int ID_udesk_im_recording;
    private TextView mRecordHint;

    private ImageView mIvState;
    private ImageView mIvCancle;
    private ResourceIdLoader mResIdLoader;
    private View stateLinear;
    /**
     * Message codes for mTimeHandler: one-second countdown ticks and the delayed close after the
     * too-short hint.
     */
    private final int HandleTypeTimeOver=0;
    private final int HandleTypeShowTooShort=1;
    Handler mTimeHandler = new Handler() {
        // Seconds left, decremented once per tick; show sends the first tick at once, so ticks at
        // 0s, 1s, 2s leave 59, 58, 57 and the value reaches 0 at about 59s.
        int time=60;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case HandleTypeTimeOver:
                time--;
                // At zero no further tick is scheduled, so onTimeOver fires once per countdown.
                if(time==0){
                    if(mCallback!=null){
                        mCallback.onTimeOver();
                    }
                }else{
                    sendEmptyMessageDelayed(HandleTypeTimeOver, 1000);
                }
                break;
            // Closing here runs onDismiss, which empties the handler's queue.
            case HandleTypeShowTooShort:
                dismiss();
                break;
            }
        };
    };
    public UdeskPopVoiceWindow(Context context,UdeskTimeEndCallback callback) {
        super(context);
        mContext=context;
        mCallback=callback;
        init(context);
    }
    private Context mContext;
    private void init(Context context) {
        mResIdLoader=ResourceIdLoader.getResIdLoaderInstance(context);
        initResId(context);
        // Non-focusable and non-touchable, so touch events keep going to the window beneath the
        // popup.
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Each call inflates a fresh content view and finds the child views again; the other UI
     * methods use these fields.
     */
    public void show(Context context, View parent) {
        ViewGroup mViewGroup = (ViewGroup) LayoutInflater.from(context)
                .inflate(MAIN_LAYOUT, null);
        setContentView(mViewGroup);
        mRecordHint=(TextView) mViewGroup.findViewById(mResIdLoader.getResIdID("udesk_im_record_hint"));
        mIvState=(ImageView) mViewGroup.findViewById(mResIdLoader.getResIdID("udesk_im_record_state"));
        mIvCancle=(ImageView) mViewGroup.findViewById(mResIdLoader.getResIdID("udesk_im_record_cancle"));
        stateLinear= mViewGroup.findViewById(mResIdLoader.getResIdID("udesk_record_linearLayout"));
        setOnDismissListener(this);
        setWidth(WIDTH);
        setHeight(HEIGHT);
        showAtLocation(parent, Gravity.CENTER, 0, 0);

        //60秒倒计时，结束时回调onTimeOver
        mTimeHandler.sendEmptyMessage(HandleTypeTimeOver);
    }

    UdeskTimeEndCallback mCallback;

    public interface UdeskTimeEndCallback {
        void onTimeOver();
    }

    private void updateVoiceStatus() {

    }

    private void recycleResource(){
        // Removing all pending messages stops both the countdown and the delayed close, so
        // onTimeOver cannot reach a dismissed popup.
        mTimeHandler.removeCallbacksAndMessages(null);
        mCallback=null;
        udeskHintRecording=null;
        udeskHintCancel=null;
        mResIdLoader=null;
        mTimeHandler=null;
        mContext=null;
        udeskHintTooShort=null;
    }

    public void readyToContinue() {
        mRecordHint.setText(udeskHintRecording);
        stateLinear.setVisibility(View.VISIBLE);
        mIvCancle.setVisibility(View.GONE);
        // ID_udesk_im_recording is the recording1 drawable, the same one the default level branch
        // uses.
        mIvState.setImageResource(ID_udesk_im_recording);
        // Storing this ID lets updateRecordStatus resume level updates, which it skips while the
        // cancel image ID is stored.
        mAudioTipsImgId=ID_udesk_im_recording;
    }

    public void readyToCancelRecord() {
        mRecordHint.setText(udeskHintCancel);
        stateLinear.setVisibility(View.GONE);
        mIvCancle.setVisibility(View.VISIBLE);
        mIvCancle.setImageResource(ID_udesk_im_record_cancel);
        // Storing the cancel ID makes updateRecordStatus ignore level changes until
        // readyToContinue runs.
        mAudioTipsImgId=ID_udesk_im_record_cancel;
    }

    /**
     * Shows the too-short image, stores the cancel ID so level updates stop, and closes the popup
     * 600 ms later through HandleTypeShowTooShort.
     */
    public void showTooShortHint() {
        mRecordHint.setText(udeskHintTooShort);
        stateLinear.setVisibility(View.GONE);
        mIvCancle.setVisibility(View.VISIBLE);
        mIvCancle.setImageResource(ID_udesk_im_record_too_short);
        mAudioTipsImgId=ID_udesk_im_record_cancel;
        mTimeHandler.sendEmptyMessageDelayed(HandleTypeShowTooShort, 600);
    }

    @Override
    public void onDismiss() {
        recycleResource();
    }

    /**
     * Resolves every ID by resource name once at construction; WIDTH and HEIGHT are pixel sizes
     * read from dimension resources.
     */
    private void initResId(Context context) {
        MAIN_LAYOUT = mResIdLoader.getResLayoutID("udesk_im_record_popup");
        Resources res=context.getResources();
        WIDTH = res.getDimensionPixelOffset(mResIdLoader.getResDimenID("udesk_im_record_popup_width"));
        HEIGHT = res.getDimensionPixelOffset(mResIdLoader.getResDimenID("udesk_im_record_popup_height"));
        udeskHintRecording =res.getString(mResIdLoader.getResStringID("udesk_label_hint_recording"));
        udeskHintCancel =res.getString(mResIdLoader.getResStringID("udesk_label_hint_cancel"));
        udeskHintTooShort =res.getString(mResIdLoader.getResStringID("udesk_label_hint_too_short"));
        ID_udesk_im_record_cancel= mResIdLoader.getResDrawableID("udesk_im_record_cancel");
        ID_udesk_im_record_too_short= mResIdLoader.getResDrawableID("udesk_im_record_too_short");
        ID_udesk_im_recording= mResIdLoader.getResDrawableID("udesk_im_recording1");
    }

    /**
     * Drawable ID currently shown; 0 until readyToContinue or a level update sets it.
     */
    private int mAudioTipsImgId=0;
    /**
     * Takes a volume level; e.g. 3 selects recording4, and another 3 changes nothing because
     * changePopupTips compares IDs.
     */
    public void updateRecordStatus(int decibel) {
    	// While the cancel or too-short image is stored, level updates return early so they cannot
    	// overwrite it.
    	if (mAudioTipsImgId == ID_udesk_im_record_cancel
				|| mAudioTipsImgId == ID_udesk_im_record_too_short) {
			return;
		}
        // Levels 1 to 8 map to recording2 to recording9. Any other value, including 0, negatives
        // and values above 8, shows recording1.
        switch (decibel) {
        case 1 :
            changePopupTips(mResIdLoader.getResDrawableID("udesk_im_recording2"));
            break;
        case 2 :
            changePopupTips(mResIdLoader.getResDrawableID("udesk_im_recording3"));
            break;
        case 3 :
            changePopupTips(mResIdLoader.getResDrawableID("udesk_im_recording4"));
            break;
        case 4 :
            changePopupTips(mResIdLoader.getResDrawableID("udesk_im_recording5"));
            break;
        case 5 :
            changePopupTips(mResIdLoader.getResDrawableID("udesk_im_recording6"));
            break;
        case 6 :
            changePopupTips(mResIdLoader.getResDrawableID("udesk_im_recording7"));
            break;
        case 7 :
            changePopupTips(mResIdLoader.getResDrawableID("udesk_im_recording8"));
            break;
        case 8 :
            changePopupTips(mResIdLoader.getResDrawableID("udesk_im_recording9"));
            break;
        default :
            changePopupTips(mResIdLoader.getResDrawableID("udesk_im_recording1"));
        }
    }

    private void changePopupTips(int resId){
        // Skips setImageResource when the ID is unchanged, so repeated equal levels leave the
        // image alone.
        if(resId!=mAudioTipsImgId){
            mAudioTipsImgId=resId;
            mIvState.setImageResource(resId);
        }
    }
}
