package com.torderel.marketbox.alipaypassword;

class PasswordProvider implements SureAlipayPasFragment.PasswordSource
{
    final SetAlipayPasActivity activity;

    PasswordProvider(SetAlipayPasActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public String getPassword(String input)
    {
        return this.activity.password;
    }
}
