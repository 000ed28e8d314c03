/*
 * Holds a JPEG compress format constant and a RetainFragment whose instance survives configuration
 * changes, so objects kept on it outlive an activity restart. Each lifecycle and visibility
 * override first runs the Fragment default, then reports the event to the GrowingIO VdsAgent.
 */
package com.torderel.marketbox.imagecache;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ImageCache {

    private static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    @Instrumented
    public static class RetainFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // With the instance retained, the same fragment is reused after rotation, so onCreate
            // is not rerun on configuration changes.
            super.onCreate(savedInstanceState);
            // 设置fragment是否保持状态
            setRetainInstance(true);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            VdsAgent.onFragmentHiddenChanged(this,hidden);
        }

        @Override
        public void onPause() {
            super.onPause();
            VdsAgent.onFragmentPause(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            VdsAgent.onFragmentResume(this);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        }
    }

}
