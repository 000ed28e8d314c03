/*
 * A ListView with a non-selectable header that turns a downward pull at the top into a request for
 * older items. A touch that starts while the header row is visible records its y; moving farther
 * than the header's height changes the tip, and lifting there calls startRefresh. startRefresh
 * sets refreshing, which blocks further pulls until the owner calls onRefreshComplete. Every touch
 * event is still handed to ListView, so normal scrolling keeps working.
 */
package cn.udesk.saas.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.udesk.saas.sdk.ResourceIdLoader;

/**
 * The chat list: pulling down at the top (header udesk_layout_get_more) asks for older messages.
 */
public class UDPullGetMoreListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private View header;
    private View progress;
    private TextView tips;
    private ResourceIdLoader loader;
    /**
     * -1 marks a gesture that did not start at the top, and so cannot trigger a refresh.
     */
    private float downY = -1;
    private boolean refreshing;

    public UDPullGetMoreListView(Context context) {
        this(context, null);
    }

    public UDPullGetMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loader = ResourceIdLoader.getResIdLoaderInstance(context);
        header = LayoutInflater.from(context).inflate(loader.getResLayoutID("udesk_layout_get_more"), this, false);
        progress = header.findViewById(loader.getResIdID("udesk_get_more_progress"));
        tips = (TextView) header.findViewById(loader.getResIdID("udesk_get_more_tips"));
        // Null data and false make the header unselectable, so tapping it triggers no item click.
        addHeaderView(header, null, false);
        // Starts in the idle state: progress hidden and the default tip shown.
        onRefreshComplete();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press while position 0, the header, is the first visible row can start a
                // pull.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // With a 60 px header, pressing at y=100 and moving to y=170 gives 70 > 60 and
                // shows the release tip.
                if (downY >= 0 && !refreshing && ev.getY() - downY > header.getHeight()) {
                    tips.setText(loader.getResStringID("udesk_release_to_get_more"));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && !refreshing && ev.getY() - downY > header.getHeight()) {
                    startRefresh();
                }
                // Reset on lift, so the next gesture must start at the top again.
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Shows the loading state and asks the listener for older messages. */
    public void startRefresh() {
        // Setting this flag first blocks a second pull while the owner is still loading.
        refreshing = true;
        progress.setVisibility(View.VISIBLE);
        tips.setText(loader.getResStringID("udesk_loading_more"));
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * The owner calls this when loading ends; until then no new pull starts a refresh.
     */
    public void onRefreshComplete() {
        refreshing = false;
        progress.setVisibility(View.GONE);
        tips.setText(loader.getResStringID("udesk_get_more_history"));
    }
}
