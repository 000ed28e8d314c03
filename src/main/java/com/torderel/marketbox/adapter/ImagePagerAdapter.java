/*
 * Pages zoomable images in a ViewPager, with one TouchImageView per entry of a URL list. The pager
 * creates and tears down pages, and while a page is alive its view sits in pageViews under its
 * position. That lets updateImage and updateImageWithState swap the bitmap in place. Bitmaps come
 * from loadBitmap, which decodes at a fixed size and stores the result in an ImageCache keyed by
 * URL, and instantiateItem checks that cache before decoding.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.marketbox.R;
import com.torderel.marketbox.network.ImageCache;
import com.torderel.marketbox.ui.TouchImageView;
import com.torderel.marketbox.util.BitmapUtils;
import com.torderel.marketbox.util.DialogUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    List<String> pages;
    /**
     * Holds only the pages that are currently instantiated: entries are added in instantiateItem
     * and removed in destroyItem.
     */
    HashMap<Integer,TouchImageView> pageViews;
    ImageCache cache;
    /**
     * Gives a fallback drawable per position, used when the page's URL is null.
     */
    HashMap<Integer, Integer> resourceIds;

    private Context context;

    public ImagePagerAdapter(Context context, List<String> pageList) {
        this.pages = pageList;
        this.pageViews = new LinkedHashMap<>();
        this.resourceIds = new LinkedHashMap<>();
        this.context = context;
        // A quarter of the maximum heap in bytes is passed to ImageCache; a 256 MB heap gives
        // 67108864.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 4);
        Logger.e("maxmemory="+maxMemory);
        this.cache = new ImageCache(maxMemory);
    }

    /**
     * Only changes the URL used when the page is next instantiated; a live page keeps its bitmap
     * until updateImage is called.
     */
    public void setPageUrl(String url,int position) {
        pages.set(position,url);
    }

    public boolean updateImage(String url,int position){
        Logger.e(" 更新当前图片"+url+"\'" + "  position=" + position + "views.get(position) " + (pageViews.get(position) != null));
        // Returns false without decoding when the page is not alive; a failed decode also shows an
        // error toast.
        if (pageViews.get(position) != null) {
            Bitmap decodeBitmap = loadBitmap(url);
            if (decodeBitmap == null) {
                DialogUtil.showLongToastRes(context, R.string.picture_error);
                return false;
            } else {
                pageViews.get(position).setState(0);
                pageViews.get(position).setImageBitmap(decodeBitmap);
                return true;
            }
        }
        return false;
    }

    public boolean updateImageWithState(String url,int position,boolean isOriented){
        Logger.e(" 更新当前图片"+url+"\'" + "  position=" + position + "views.get(position) " + (pageViews.get(position) != null));
        if (pageViews.get(position) != null) {
            Bitmap decodeBitmap = loadBitmap(url);
            if (decodeBitmap == null) {
                DialogUtil.showLongToastRes(context, R.string.picture_error);
                return false;
            } else {
                // Sets state 2 when oriented and 1 otherwise, where updateImage uses 0.
                pageViews.get(position).setState(isOriented ? 2 : 1);
                pageViews.get(position).setImageBitmap(decodeBitmap);
                return true;
            }
        }
        return false;
    }

    public TouchImageView getPageView(int position){
        return  pageViews.get(position);
    }

    /**
     * 返回一个压缩到指定大小的图片，并放入缓存
     */
    public Bitmap loadBitmap(String url) {
        Bitmap decodeBitmap;
        // URLs with the android.resource scheme are decoded through a Uri, and any other string is
        // passed as a path or URL; both use 480 as the size argument.
        if (url.startsWith("android.resource")) {
            decodeBitmap = BitmapUtils.decodeBitmap(null, null, context, Uri.parse(url), 480, true);
        } else {
            decodeBitmap = BitmapUtils.decodeBitmap(url, null, context, null, 480, true);
        }
        cache.put(url, decodeBitmap);
        return decodeBitmap;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.e("isstaniate position="+position);
        TouchImageView pageView = new TouchImageView(context);
        pageView.setDrawingCacheEnabled(false);
        if (pages.get(position) != null) {
            // A cache hit skips decoding, while a miss decodes the image and fills the cache.
            Bitmap bitmap = cache.get(pages.get(position));
            if (bitmap != null){
                Logger.e(position+"isRecycled="+bitmap.isRecycled());
            }else {
                bitmap = loadBitmap(pages.get(position));
            }
            pageView.setImageBitmap(bitmap);
        }else if (resourceIds!=null && resourceIds.get(position)!=null) {
            pageView.setImageResource(resourceIds.get(position).intValue());
            pageView.setState(2);
            pageView.setMaxZoom(1.0f);
        }
        container.addView(pageView);
        // Registering the view lets the update methods reach it by position.
        pageViews.put(position,pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        TouchImageView pageView = (TouchImageView) object;
        if(pageView != null)
        {
            // Releases the bitmap reference before the view is dropped.
            pageView.setImageBitmap(null);
            container.removeView(pageView);
            pageViews.remove(position);
        }
        Logger.e("destroyItem position="+position+"obj"+object.toString());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity is the match.
        return view == object;
    }

}
