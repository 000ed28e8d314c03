/*
 * Shows a wrap-content popup with one tappable word per array entry, laid out in a row placed
 * above an anchor view. Each show builds a new row from the layouts, and a tap first closes the
 * popup, then passes the word's position in the array to the optional callback.
 */
package cn.udesk.saas.sdk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.udesk.saas.sdk.ResourceIdLoader;

/**
 * A row of menu words above a message (layouts udesk_multi_horizontal_popmenu and
 * udesk_multi_horizontal_menu_item); a tap reports the word's index.
 */
public class UdeskMultiMenuHorizontalWindow extends PopupWindow {

    public interface OnPopMultiMenuClick {
        void onMultiClick(int index);
    }

    private final Context context;

    public UdeskMultiMenuHorizontalWindow(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        // A fully transparent background, so only the inflated row is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(View anchor, String[] items, final OnPopMultiMenuClick click) {
        ResourceIdLoader loader = ResourceIdLoader.getResIdLoaderInstance(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new container is inflated on every show, so words from an earlier call are never kept.
        LinearLayout menu = (LinearLayout) inflater.inflate(loader.getResLayoutID("udesk_multi_horizontal_popmenu"), null);
        for (int i = 0; i < items.length; i++) {
            // Inflating with menu as parent but not attached gives the item LinearLayout params;
            // it is added to menu once its listener is set.
            View item = inflater.inflate(loader.getResLayoutID("udesk_multi_horizontal_menu_item"), menu, false);
            TextView text = (TextView) item.findViewById(loader.getResIdID("udesk_multi_horizontal_item"));
            text.setText(items[i]);
            // A final copy of i, so each listener reports its own item's index rather than the
            // loop's end value.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing first lets the callback open another popup or dialog right away.
                    dismiss();
                    if (click != null) {
                        click.onMultiClick(index);
                    }
                }
            });
            menu.addView(item);
        }
        setContentView(menu);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Places the popup's top-left at the anchor's left edge, one anchor height above it: an
        // anchor at y=300 with height 80 gives 220, one at y=50 gives 0.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], Math.max(0, location[1] - anchor.getHeight()));
    }
}
