/*
 * Base fragment that records the subclass's simple name in onCreate and offers a helper to show or
 * hide the action bar's up arrow. After each superclass call, it reports hidden, pause, resume and
 * user-visibility changes to the GrowingIO VdsAgent.
 */
package com.torderel.marketbox.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented
public class BaseFragment extends Fragment {
    /**
     * Null until onCreate runs; it then holds the runtime subclass name, e.g. "TagFragment".
     */
    public String className;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = getClass().getSimpleName();
    }

    protected void setHomeEnabled(boolean show) {
        // Does nothing when the fragment is detached (a null activity fails instanceof), when the
        // host is not an AppCompatActivity, or when the host has no support action bar.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(show);
            }
        }
    }

    /**
     * Empty hook for subclasses to override; nothing in these classes calls it.
     */
    public void onLazyLoad() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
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
