/*
 * Dialog whose window can be resized to a fraction of the default display and centered.
 * setSizeRatio reads the display size, using getSize on API 13 and up and getWidth and getHeight
 * below that. It then scales each dimension and applies the result to the window attributes.
 */
package com.torderel.marketbox.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.orhanobut.logger.Logger;

public class ScaledDialog extends Dialog {

    private Context context;

    public ScaledDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 宽和高的比例在0~1之间
     *
     * @param widthRatio  宽度比例
     * @param heightRatio 高度比例
     */
    public void setSizeRatio(float widthRatio, float heightRatio) {
        WindowManager m = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Display d = m.getDefaultDisplay();
        int dialogWidth;
        int dialogHeight;
        // getSize() is available on API 13 and up
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            d.getSize(size);
            dialogWidth = size.x;
            dialogHeight = size.y;
            Logger.e("size width = " + dialogWidth + " ; getWidth = " + d.getWidth());
            Logger.e("size height = " + dialogHeight + " ; getHeight = " + d.getHeight());
        } else {
            dialogWidth = d.getWidth();
            dialogHeight = d.getHeight();
        }

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Fractions are truncated toward zero. For example, width 1080 with ratio 0.8 gives 864,
        // and height 1920 with 0.5 gives 960.
        p.width = (int) (dialogWidth * widthRatio);
        p.height = (int) (dialogHeight * heightRatio);
        getWindow().setGravity(Gravity.CENTER);
        // The edited attributes must be set back on the window for the new size to take effect.
        getWindow().setAttributes(p);
    }
}
