/*
 * Static helpers that build and show MaterialDialog progress dialogs and alerts, toasts with a
 * custom layout, and platform AlertDialog confirmations. Most public methods are thin overloads:
 * they resolve string resources through the Context and then delegate to a few core builders,
 * namely showDialog, showDialogMessage, showDialogMessageColor, the private showToast,
 * showAlert(Context, String, String) and showConfirm. Toasts and confirmations are displayed
 * through VdsAgent. Every progress builder calls show() itself, so the returned dialog is already
 * visible and the caller later closes it with dismissDialog.
 */
package com.torderel.marketbox.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.marketbox.R;

public class DialogUtil {

    /**
     * progress(true, 0) gives an indeterminate spinner with no maximum; with cancelable false,
     * Back and outside taps leave the dialog open.
     */
    public static MaterialDialog showDialog(Context context, String title, String content, boolean cancelable) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    /**
     * Both ids are resolved with getString before delegating, so an id that is not a string
     * resource throws Resources.NotFoundException here.
     */
    public static MaterialDialog showDialogRes(Context context, int title, int content, boolean cancelable) {
        return showDialog(context, context.getString(title), context.getString(content), cancelable);
    }

    /**
     * Same spinner dialog as showDialog, but without a title.
     */
    public static MaterialDialog showDialogMessage(Context context, String content, boolean cancelable) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    public static MaterialDialog showProgressDialog(Context context, String content, boolean cancelable) {
        return showDialogMessage(context, content, cancelable);
    }

    /**
     * Unlike showProgressDialog, this one also shows a title taken from the title resource id.
     */
    public static MaterialDialog showProgressDialogRes(Context context, int title, int content, boolean cancelable) {
        return showDialogRes(context, title, content, cancelable);
    }

    /**
     * Despite the name, the returned dialog is already on screen.
     */
    public static MaterialDialog createDialog(Context context, String content, boolean cancelable) {
        return showDialogMessage(context, content, cancelable);
    }

    public static MaterialDialog createDialog(Context context, int content, boolean cancelable) {
        return showDialogMessageRes(context, content, cancelable);
    }

    /**
     * MaterialDialog takes no theme resource, so the theme is not applied.
     */
    public static MaterialDialog createDialog(Context context, String content, boolean cancelable, int theme) {
        return showDialogMessage(context, content, cancelable);
    }

    /**
     * The background takes a colour value, not a resource id, while the text colour comes from the
     * R.color.black resource, so the text stays black on any background.
     */
    public static MaterialDialog showDialogMessageColor(Context context, String content, boolean cancelable, int color) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .backgroundColor(color)
                .contentColorRes(R.color.black)
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    public static MaterialDialog showDialogMessageRes(Context context, int content, boolean cancelable) {
        return showDialogMessage(context, context.getString(content), cancelable);
    }

    /**
     * Tolerates null and dialogs that are not showing, so calling it twice or on a dismissed
     * dialog does nothing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void closeDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    /**
     * Returns silently on a null context. The layout is inflated with the application context's
     * inflater and a null parent, and the text is put into its toast_message TextView.
     */
    private static void showToast(Context context, CharSequence text, int duration) {
        if (context != null) {

            Toast toast = new Toast(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getApplicationContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            View toastlayout = inflater.inflate(R.layout.toast, null);
            ((TextView) toastlayout.findViewById(R.id.toast_message))
                    .setText(text);
            toast.setView(toastlayout);
            toast.setDuration(duration);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
        }
    }


    /**
     * The context must be non-null here, because getText runs before the null check in the private
     * showToast; getText also keeps any styling in the resource.
     */
    public static void showShortToastRes(Context context, int resId) {
        showShortToast(context, context.getText(resId));
    }

    public static void showToastRes(Context context, int resId) {
        showShortToastRes(context, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    /**
     * Both showMessage overloads use the long duration, while showToast(Context, CharSequence) and
     * showToastRes use the short one.
     */
    public static void showMessage(Context context, int resId) {
        showLongToastRes(context, resId);
    }

    public static void showMessage(Context context, CharSequence text) {
        showLongToast(context, text);
    }

    public static void showShortToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId) {
        showLongToastRes(context, resId);
    }

    public static void showLongToastRes(Context context, int resId) {
        showLongToast(context, context.getText(resId));
    }

    /**
     * Uses String.format with the default locale; for example "%s left: %d" with ("a", 3) gives "a
     * left: 3". A missing or mistyped argument throws an IllegalFormatException before any toast
     * is shown.
     */
    public static void showFormattedToast(Context context, String format, Object... args) {
        showShortToast(context, String.format(format, args));
    }

    /**
     * Untitled alert with a single OK button.
     */
    public static void showErrorDialog(Context context, String message) {
        showAlert(context, null, message);
    }

    /**
     * The title and message ids are passed to the builder as resource ids, not resolved here.
     */
    public static void showAlertRes(Context context, int title, int message) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(android.R.string.ok)
                .show();
    }

    /** An alert whose text is the string resource formatted with the arguments. */
    public static void showAlert(Context context, int messageFormat, Object... args) {
        showAlert(context, null, context.getString(messageFormat, args));
    }

    /**
     * A null title is allowed; showErrorDialog and the formatted overload pass null to get an
     * untitled alert.
     */
    public static void showAlert(Context context, String title, String message) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(android.R.string.ok)
                .show();
    }

    /**
     * Resolves the text resource and then delegates to showConfirm, so the same requirement that
     * the context be an Activity applies here.
     */
    public static void showConfirmRes(Context context, int text, CharSequence positiveButtonText,
                                      DialogInterface.OnClickListener positiveButtonListener,
                                      CharSequence negativeButtonText,
                                      DialogInterface.OnClickListener negativeButtonListener) {
        showConfirm(context, context.getString(text), positiveButtonText,
                positiveButtonListener, negativeButtonText, negativeButtonListener);
    }

    public static void showConfirmDialog(Context context, int text, CharSequence positiveButtonText,
                                         DialogInterface.OnClickListener positiveButtonListener,
                                         CharSequence negativeButtonText,
                                         DialogInterface.OnClickListener negativeButtonListener) {
        showConfirmRes(context, text, positiveButtonText, positiveButtonListener, negativeButtonText,
                negativeButtonListener);
    }

    public static void showConfirmDialog(Context context, String text, CharSequence positiveButtonText,
                                         DialogInterface.OnClickListener positiveButtonListener,
                                         CharSequence negativeButtonText,
                                         DialogInterface.OnClickListener negativeButtonListener) {
        showConfirm(context, text, positiveButtonText, positiveButtonListener, negativeButtonText,
                negativeButtonListener);
    }

    /**
     * Identical to showConfirmDialog with a String; despite its name, it still builds the
     * two-button dialog that cannot be cancelled.
     */
    public static void showMessageDialog(Context context, String text, CharSequence positiveButtonText,
                                         DialogInterface.OnClickListener positiveButtonListener,
                                         CharSequence negativeButtonText,
                                         DialogInterface.OnClickListener negativeButtonListener) {
        showConfirm(context, text, positiveButtonText, positiveButtonListener, negativeButtonText,
                negativeButtonListener);
    }

    /**
     * The context must be an Activity: it is cast to Activity to check isFinishing, and any other
     * context throws ClassCastException. While the Activity is finishing, the dialog is built but
     * never shown, so no window is added for a screen that is closing.
     */
    public static void showConfirm(Context context, String text, CharSequence positiveButtonText,
                                   DialogInterface.OnClickListener positiveButtonListener,
                                   CharSequence negativeButtonText,
                                   DialogInterface.OnClickListener negativeButtonListener) {


        AlertDialog tempDialog = new AlertDialog.Builder(context)
                .setTitle(null)
                .setPositiveButton(positiveButtonText, positiveButtonListener)
                .setNegativeButton(negativeButtonText, negativeButtonListener)
                .setMessage(text)
                .setCancelable(false)
                .create();

        if (!((Activity) context).isFinishing()) {
            if (tempDialog instanceof Dialog) {
                VdsAgent.showDialog(tempDialog);
            } else {
                tempDialog.show();
            }
        }
    }

    /**
     * Formats the string resource with the two arguments and shows a short toast; for example
     * "%1$d %2$s" with (3, "items") gives "3 items".
     */
    public static void showFormattedToastRes(Context context, int resId, Object first, String sencond) {
        showFormattedToast(context, context.getString(resId), first, sencond);
    }

    /**
     * Same formatting as showFormattedToastRes, but it uses the long duration and formats with
     * String.format directly.
     */
    public static void showFormattedLongToastById(Context context, int resId, Object first, String second) {
        showLongToast(context, String.format(context.getString(resId), first, second));
    }
}
