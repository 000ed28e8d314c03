/*
 * Extends the support AlertDialog so that positive and negative buttons can take their text from
 * string resource ids. The context given to either constructor is kept and used to look up those
 * ids.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 自定义的{@link android.support.v7.app.AlertDialog},按钮文字使用字符串资源id.
 */
public class AppAlertDialog extends android.support.v7.app.AlertDialog {
    /**
     * Used only to turn resource ids into button text. Both constructors set it.
     */
    private Context context;

    public AppAlertDialog(Context context) {
        super(context);
        this.context = context;
    }

    public AppAlertDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * Looks up messageId through the stored context and passes the text to setButton. A second
     * call replaces the earlier positive button.
     */
    public void setPositiveButton(int messageId, DialogInterface.OnClickListener listener) {
        super.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(messageId), listener);
    }

    public void setNegativeButton(int messageId, DialogInterface.OnClickListener listener) {
        super.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(messageId), listener);
    }
}
