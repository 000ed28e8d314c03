/*
 * Takes the new password, stores it on the activity and shows a confirm fragment built from the
 * state the activity has collected.
 */
package com.torderel.marketbox.xhd;

class SetAlipayPasListener implements SetAlipayPasFragment.PasswordListener
{
    final SetAlipayPasActivity activity;

    SetAlipayPasListener(SetAlipayPasActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInput(String password)
    {
        // Must be set before the confirm fragment exists, because the confirm step's processor
        // reads newPassword from the activity.
        this.activity.newPassword = password;
        this.activity.sureFragment = SureAlipayPasFragment.newInstance(this.activity.sureListener,
                this.activity.accountControlType, this.activity.smsCode, this.activity.oldPassword,
                this.activity.newPassword, this.activity.mobile, this.activity.inputFlag,
                this.activity.mpsSim);
        this.activity.replaceFragment(this.activity.sureFragment);
    }
}
