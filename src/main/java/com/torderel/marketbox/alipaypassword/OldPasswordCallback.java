/*
 * When the old password has been entered, it builds a new set-password fragment and gives it the
 * activity's listener. It stores the entered text in confirmPassword and swaps the new fragment
 * in.
 */
package com.torderel.marketbox.alipaypassword;

class OldPasswordCallback implements SetAlipayOldPasFragment.OldPasswordListener
{
    final SetAlipayPasActivity activity;

    OldPasswordCallback(SetAlipayPasActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String oldPassword)
    {
        this.activity.setPasFragment = null;
        this.activity.setPasFragment = SetAlipayPasFragment.newInstance();
        // The listener is attached before the fragment is shown, so its first callbacks already
        // reach the activity.
        this.activity.setPasFragment.setListener(this.activity.setPasListener);
        this.activity.confirmPassword = oldPassword;
        this.activity.replaceFragment(this.activity.setPasFragment);
    }
}
