/*
 * Extends ListView with a pull-down refresh and a load-more row. The constructor builds a header
 * whose height starts at 0 and a hidden footer. onTouchEvent grows the header while the list is
 * dragged down at the top. On release it either starts a refresh or collapses the header, and a
 * pull up with the last row in view starts a load. Both actions tell the IXListViewListener, and
 * the caller ends them with stopRefresh or stopLoadMore. refreshing and loadingMore block each
 * other and block repeated starts.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.marketbox.R;

/**
 * ListView with pull-down refresh (a header that grows while dragged) and load-more (a footer
 * that is clicked or pulled up at the end of the list).
 */
public class XListView extends ListView {

    /**
     * Drag distance is divided by this, so the header grows slower than the finger moves: a 36 px
     * drag adds 20 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private final LinearLayout headerView;
    final RelativeLayout headerViewContent;
    private final TextView headerHint;
    /**
     * The header height at which a release triggers a refresh. It stays 0 until something sets it,
     * and while it is 0 no refresh can start.
     */
    int headerViewHeight;
    private final TextView footerView;

    private IXListViewListener listener;
    private boolean enablePullRefresh = true;
    private boolean enablePullLoad;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * -1 means no gesture is being tracked; the default branch of onTouchEvent resets it to -1.
     */
    private float lastY = -1;
    private float downY;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.BOTTOM);
        headerViewContent = new RelativeLayout(context);
        headerHint = new TextView(context);
        headerHint.setText(R.string.pull_to_refresh);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        headerViewContent.addView(headerHint, hintParams);
        // A fixed height keeps the content measurable while the header itself is 0 high.
        headerView.addView(headerViewContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * density)));
        // The header starts collapsed; onTouchEvent and stopRefresh change only this height.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so tapping the header row does nothing.
        addHeaderView(headerView, null, false);
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setText("查看更多");
        footerView.setOnClickListener(new FooterClickListener(this));
        footerView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(android.widget.ListAdapter adapter) {
        // The footer is added once, before the adapter, so it sits after the last item.
        if (getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        // Hiding only the content, not the header itself, keeps the header in the list; a disabled
        // pull then just moves nothing.
        enablePullRefresh = enable;
        headerViewContent.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        // Also clears a load in progress, so a new load can start right after the footer is
        // re-enabled.
        loadingMore = false;
        footerView.setText("查看更多");
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerHint.setText(R.string.pull_to_refresh);
            // Collapses the header to 0; if no refresh is running, the call does nothing.
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerView.setText("查看更多");
        }
    }

    void startLoadMore() {
        // Returns quietly while disabled, while a load is running or while refreshing, so a
        // repeated pull or click never starts a second request.
        if (!enablePullLoad || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerView.setText(R.string.loading);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // Negative heights, for example from an upward drag that shrinks the header, are clamped
        // to 0.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose ACTION_DOWN never reached this view, so the first MOVE does not
        // compute its delta from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int visible = headerView.getLayoutParams().height;
                // The header grows only at the top of the list, and only while it is already open
                // or the finger moves down. With the header closed, an upward drag scrolls the
                // list normally.
                if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (visible > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (visible + deltaY / OFFSET_RADIO));
                    // The hint switches as soon as the height passes headerViewHeight, matching
                    // the test made on release.
                    headerHint.setText(headerView.getLayoutParams().height > headerViewHeight
                            ? R.string.release_to_refresh : R.string.pull_to_refresh);
                    // Keeps the list pinned to its first row so the growing header stays in view
                    // instead of scrolling away.
                    setSelection(0);
                }
                break;
            // Reached on ACTION_UP, ACTION_CANCEL and any other action, so a cancelled gesture is
            // settled the same way as a release.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && !refreshing) {
                    if (enablePullRefresh && headerViewHeight > 0
                            && headerView.getLayoutParams().height > headerViewHeight) {
                        refreshing = true;
                        headerHint.setText(R.string.refreshing);
                        // While refreshing, the header rests at exactly headerViewHeight until
                        // stopRefresh collapses it.
                        setHeaderHeight(headerViewHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // The pull-up test compares the whole gesture from ACTION_DOWN with the system
                // touch slop, not the last step.
                boolean pulledUp = downY - ev.getRawY() > android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // With a header and footer added, getAdapter() returns the wrapping adapter, so
                // count - 1 is the footer row: the footer must be on screen.
                if (pulledUp && getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1) {
                    startLoadMore();
                }
                break;
        }
        // The event always goes on to ListView, so normal scrolling and clicks still work beside
        // the pull handling.
        return super.onTouchEvent(ev);
    }

    /**
     * Refresh and load-more callbacks.
     */
    public interface IXListViewListener {

        void onRefresh();

        void onLoadMore();
    }

    public interface XListViewListener extends IXListViewListener {
    }

    public interface PullRefreshListener extends IXListViewListener {
    }
}
