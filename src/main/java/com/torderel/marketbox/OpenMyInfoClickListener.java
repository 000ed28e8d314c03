/*
 * Home-screen dialog button handler that starts MyInfoActivity, using the fragment's activity as
 * the intent's context; the dialog and button arguments are not read.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;
import android.content.Intent;

class OpenMyInfoClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    OpenMyInfoClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyInfoActivity.class));
    }
}
