/*
 * Wraps an Android VelocityTracker alongside fixed touch-slop thresholds and a snap velocity
 * scaled to screen density. Call obtainVelocity before addMovement; recyle releases the tracker so
 * the next obtainVelocity creates a fresh one.
 */
package com.torderel.marketbox.model;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.WindowManager;

public class VelocityModel {

	private VelocityTracker mVelocityTracker;
	private int mDensityAdjustedSnapVelocity;
	private int mTouchSlop;
	private int mTouchSlopY;
	private final static int SNAP_VELOCITY_DIP_PER_SECOND = 1200;

	public VelocityModel(Context ctx) {
		DisplayMetrics d = new DisplayMetrics();
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(d);
		// Converts dip per second to pixels, e.g. density 2.0 gives 2400 px/s, truncated by the
		// int cast.
		mDensityAdjustedSnapVelocity = (int) (SNAP_VELOCITY_DIP_PER_SECOND * d.density);
		// Slop values are fixed pixels, not density-scaled.
		mTouchSlop = 40;
		mTouchSlopY = 80;
	}

	public void obtainVelocity() {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
	}

	public void addMovement(MotionEvent event) {
		// Throws NullPointerException unless obtainVelocity ran since construction or the last
		// recyle.
		mVelocityTracker.addMovement(event);
	}

	public int getTouchSlop() {
		return mTouchSlop;
	}

	public int getTouchSlopY() {
		return mTouchSlopY;
	}

	public VelocityTracker getVelocityTracker() {
		return mVelocityTracker;
	}

	public int getDensityAdjustedSnapVelocity() {
		return mDensityAdjustedSnapVelocity;
	}

	public void recyle() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			// Nulling makes repeated recyle calls harmless.
			mVelocityTracker = null;
		}
	}
}
