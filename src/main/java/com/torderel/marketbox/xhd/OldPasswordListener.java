/*
 * Receives the checked old password, keeps it on the activity and swaps in a fresh new-password
 * fragment wired to the activity's setListener.
 */
package com.torderel.marketbox.xhd;

class OldPasswordListener implements SetAlipayOldPasFragment.PasswordListener
{
    final SetAlipayPasActivity activity;

    OldPasswordListener(SetAlipayPasActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInput(String oldPassword)
    {
        this.activity.settingFragment = null;
        this.activity.settingFragment = SetAlipayPasFragment.newInstance();
        // The listener is attached before the fragment is shown, so its first six-digit entry
        // reaches the activity.
        this.activity.settingFragment.setListener(this.activity.setListener);
        // Kept for the confirm step, which passes it on to SureAlipayPasFragment.
        this.activity.oldPassword = oldPassword;
        this.activity.replaceFragment(this.activity.settingFragment);
    }
}
