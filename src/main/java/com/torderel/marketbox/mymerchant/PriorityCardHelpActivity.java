/*
 * Shows the priority-audit explanation as a web page inside a WAPFragment hosted in the base
 * layout.
 */
package com.torderel.marketbox.mymerchant;

import android.os.Bundle;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.fragment.WAPFragment;

/**
 * Help for the priority card: the priority-audit explanation page.
 */
public class PriorityCardHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The fragment is added into root_container rather than replacing anything there, and its
        // title comes from priority_audit_explain.
        getSupportFragmentManager().beginTransaction().add(R.id.root_container,
                WAPFragment.newInstance(getString(R.string.priority_audit_explain),
                        "http://m.vendor.example/other/priority/")).commit();
    }
}
