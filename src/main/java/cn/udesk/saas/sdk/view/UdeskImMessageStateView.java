/*
 * Status marker shown beside a chat message: a FrameLayout whose inflated children include a
 * progress bar and a retry image, switched by changeUiState. The child views are found only in
 * onFinishInflate, so the view must be inflated from XML before showWait, showRetry or
 * changeUiState is called.
 */
package cn.udesk.saas.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.udesk.saas.sdk.ResourceIdLoader;

public class UdeskImMessageStateView extends FrameLayout {
    private void init(Context context) {
        mResIdLoader= ResourceIdLoader.getResIdLoaderInstance(getContext());
    }

    public UdeskImMessageStateView(Context context) {
        super(context);
        init(context);
    }

    public UdeskImMessageStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UdeskImMessageStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private ProgressBar waitPb;
    private ImageView retryIv;
    private ResourceIdLoader mResIdLoader;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initSubView();
    }

    private void initSubView() {
        waitPb= (ProgressBar) findViewById(mResIdLoader.getResIdID("udesk_im_wait"));
        retryIv= (ImageView) findViewById(mResIdLoader.getResIdID("udesk_im_retry"));
    }

    public void showWait(){
        waitPb.setVisibility(VISIBLE);
        retryIv.setVisibility(GONE);

    }

    public void showRetry(){
        retryIv.setVisibility(VISIBLE);
        waitPb.setVisibility(GONE);
    }

    /**
     * State 1 hides the whole view; 0 and 2 show the spinner, 3 shows the retry icon, and any
     * other value only makes the view visible, leaving the children as they were.
     */
    public void changeUiState(int state){
        if(state==1){//发送成功
            setVisibility(View.GONE);
        }else{
            setVisibility(View.VISIBLE);
            if(state==2||state==0){//正在发送
                showWait();
            }else if(state==3){//重传
                showRetry();
            }
        }

    }

    /**
     * Does nothing if called before inflation has found the retry image, so the listener must be
     * set afterwards.
     */
    public void setMyRetryClickListeren(OnClickListener clickListener) {
        if(retryIv!=null) {
            retryIv.setOnClickListener(clickListener);
        }
    }
}
