package com.torderel.marketbox.alipaypassword;

class NewPasswordCallback implements SetAlipayPasFragment.PasswordListener
{
    final SetAlipayPasActivity activity;

    NewPasswordCallback(SetAlipayPasActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String password)
    {
        this.activity.password = password;
        this.activity.sureFragment = SureAlipayPasFragment.newInstance(this.activity.sureListener, this.activity.accountControlType, this.activity.smsCode, this.activity.confirmPassword, this.activity.password, this.activity.mobile, this.activity.inputFlag , this.activity.mpsAmount);
        SetAlipayPasActivity.access$5300(this.activity, this.activity.sureFragment);
    }
}
