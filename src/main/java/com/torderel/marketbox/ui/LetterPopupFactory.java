package com.torderel.marketbox.ui;

import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torderel.marketbox.R;

public class LetterPopupFactory {

    public static View createPopup(LayoutInflater inflater,
                                         WindowManager windowManager) {
        // With a null root the layout's own root params are ignored, and windowParams below size
        // the view.
        TextView selectionOverlay = (TextView) inflater.inflate(
                R.layout.selection_overlay_textview, null);
        selectionOverlay.setVisibility(View.INVISIBLE);

        // Not focusable or touchable, so keys and touches reach the window beneath. The caller
        // must later remove the view from windowManager.
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(selectionOverlay, windowParams);
        return selectionOverlay;
    }
}
