/*
 * Reads a running activity back as a person would see it. describe walks the window's view tree
 * depth-first from the decor view and lists the text of each visible TextView, or its hint when
 * the text is empty, after the class name and title. savePng draws the same decor view into a
 * bitmap and writes it as a PNG. Both read the activity's window, so the activity should already
 * be set up.
 */
package com.torderel.marketbox.testsupport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows what a screen holds the way a person would read it: the visible texts, in order, and a
 * PNG of the window drawn by Robolectric's native graphics.
 */
public final class ScreenPrinter {

    private ScreenPrinter() {
    }

    /**
     * The result starts with "[SimpleName] title: ..." and then has one indented line per text
     * found, such as "  Button: <text>" or "  EditText (hint): <hint>".
     */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("[" + activity.getClass().getSimpleName() + "]");
        if (activity.getTitle() != null) {
            sb.append(" title: ").append(activity.getTitle());
        }
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Returning here skips the whole subtree, so children of an INVISIBLE or GONE group are
        // left out even when they are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes precedence over hint, and a TextView with neither adds no line; buttons
            // and edit fields are TextViews, so they appear under their own class names.
            if (text != null && text.length() > 0) {
                sb.append("\n  ").append(view.getClass().getSimpleName()).append(": ").append(text);
            } else if (hint != null && hint.length() > 0) {
                sb.append("\n  ").append(view.getClass().getSimpleName()).append(" (hint): ").append(hint);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, so the lines follow the order of the layout.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    public static File savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Before layout the decor view can report a size of 0; the floor of 1 keeps createBitmap
        // from rejecting a zero dimension and yields a 1x1 image instead.
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates any missing directories; the boolean result is ignored because the directories
        // may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
