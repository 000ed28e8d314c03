/*
 * Base activity that shows one fragment in a container layout. The layout comes from getLayoutId,
 * and the fragment from createFragment only when the container is empty.
 */
package com.torderel.marketbox.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;

public abstract class SingleFragmentActivity extends BaseActivity{
    
    protected abstract Fragment createFragment();

    /**
     * used to be able to change the contentView. Default setting is
     * activity_fragment_container
     */
    protected int getLayoutId(){
        return R.layout.activity_fragment_container ;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(R.id.fl_fragment_container) ;
        // After recreation the FragmentManager has already restored the fragment, so a new one is
        // made and added only on a fresh start.
        if (f==null){
            f = createFragment();
            fm.beginTransaction().add(R.id.fl_fragment_container, f).commit();
        }
    }
}
