/*
 * When run, sets the activity's overlay view to GONE so it no longer takes up layout space.
 */
package com.torderel.marketbox.xhd;

import android.view.View;

class HideOverlayRunnable implements Runnable
{
    final SetEmergencyContactActivity holder;

    HideOverlayRunnable(SetEmergencyContactActivity holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        this.holder.overlay.setVisibility(View.GONE);
    }
}
