package cn.udesk.saas.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * The agent-status strip of the chat screen (layout expandlayout_xml): shown with a fade when the
 * agent comes back online, hidden when they go offline.
 */
public class UdeskExpandableLayout extends LinearLayout {
    private static final long DURATION_MS = 300;

    public UdeskExpandableLayout(Context context) {
        super(context);
    }

    public UdeskExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation(boolean expand) {
        Animation animation = expand ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION_MS);
        setVisibility(expand ? View.VISIBLE : View.GONE);
        startAnimation(animation);
    }
}
