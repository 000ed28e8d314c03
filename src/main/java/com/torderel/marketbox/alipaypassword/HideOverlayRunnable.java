package com.torderel.marketbox.alipaypassword;

class HideOverlayRunnable implements Runnable
{
    final SetEmergencyContactActivity.OverlayListener holder;

    HideOverlayRunnable(SetEmergencyContactActivity.OverlayListener holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        this.holder.this$0.overlay.setVisibility(8);
    }
}
