/*
 * setViewUrls builds one ImageView per URL, replaces the ViewPager, rebuilds the dots and, for
 * more than one image, starts auto-play through a Handler whose callback, AutoScrollCallback, is
 * given this layout. Page changes go to BannerPageChangeListener, and clicks go to
 * BannerItemClickListener with the image index. Pending auto-play messages are dropped on each
 * rebuild and on detach.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torderel.marketbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless, auto-playing banner of images loaded from URLs, with one indicator dot per image.
 */
public class BannerLayout extends RelativeLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Message code, and delay in ms, of the auto-play message sent to handler.
     */
    final int autoPlayWhat = 1000;
    final int autoPlayDuration = 4000;
    final Handler handler = new Handler(new AutoScrollCallback(this));
    ViewPager pager;
    int itemCount;
    OnBannerItemClickListener onBannerItemClickListener;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = 8;
        addView(indicatorLayout, params);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    public void setViewUrls(List<String> urls) {
        // Each call builds a new view list that the adapter below holds, so earlier views go with
        // the old pager.
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new BannerItemClickListener(this, i));
            ImageLoader.getInstance().displayImage(urls.get(i), imageView);
            views.add(imageView);
        }
        itemCount = views.size();
        // Drops any auto-play message queued for the previous pager before that pager is replaced.
        handler.removeMessages(autoPlayWhat);
        if (pager != null) {
            removeView(pager);
        }
        pager = new ViewPager(getContext());
        // Index 0 puts the pager under the indicator row added in the constructor.
        addView(pager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // More than one image gives an endless count that wraps by modulo; one image gives
                // a single still page, and none gives an empty pager.
                return itemCount > 1 ? Integer.MAX_VALUE : itemCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages share the real views, so a view still attached to another page must be
                // detached before it is added, as a View can have only one parent.
                View view = views.get(position % itemCount);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            // Left empty because instantiateItem detaches a view before it is reused.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        pager.addOnPageChangeListener(new BannerPageChangeListener(this));
        indicatorLayout.removeAllViews();
        indicators.clear();
        // No dots are shown for a single image.
        for (int i = 0; itemCount > 1 && i < itemCount; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(6, 0, 6, 0);
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }
        // Integer.MAX_VALUE / 2 = 1073741823; with 4 images the remainder 3 gives start page
        // 1073741820, whose index % 4 is 0 and so matches the first dot.
        if (itemCount > 1) {
            // Start in the middle so the banner can also be swiped backwards.
            pager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % itemCount);
            switchIndicator(0);
            handler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayDuration);
        }
    }

    /**
     * Takes the real image index, 0 to itemCount - 1; an index outside that range leaves every dot
     * unselected.
     */
    void switchIndicator(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == position ? R.drawable.dot_orange_selected : R.drawable.dot_orange_normal);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(autoPlayWhat);
    }
}
