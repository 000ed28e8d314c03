/*
 * Shows a profile screen by inflating a generic fragment container layout and, on every creation,
 * committing a new ProfileFragment into its frame.
 */
package com.torderel.marketbox;

import android.os.Bundle;

public class ProfileActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        ProfileFragment profileFragment = new ProfileFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, profileFragment).commit();
    }
}
