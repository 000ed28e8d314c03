/*
 * Supplies the expected confirm value by returning the activity's stored new password and ignoring
 * its input.
 */
package com.torderel.marketbox.xhd;

class SureAlipayPasProcessor implements SureAlipayPasFragment.PasswordProcessor
{
    final SetAlipayPasActivity activity;

    SureAlipayPasProcessor(SetAlipayPasActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public String process(String input)
    {
        return this.activity.newPassword;
    }
}
