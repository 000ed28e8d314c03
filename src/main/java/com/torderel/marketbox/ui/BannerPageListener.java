/*
 * Lets banner code accept a ViewPager page-change listener under its own name; it adds no methods.
 */
package com.torderel.marketbox.ui;

import android.support.v4.view.ViewPager;

public interface BannerPageListener extends ViewPager.OnPageChangeListener {

}
