/*
 * Base class for the app's activities that sets up shared singletons, hides the title bar, and
 * records each instance in ActivityStack. onCreate fixes the order: window feature first, then
 * registration, then the subclass's initData hook. Touch dispatch hides the soft keyboard when a
 * press lands outside the focused EditText.
 */
package com.calvonix.activity.open;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.calvonix.config.AppConfig;
import com.calvonix.store.DefaultStore;
import com.calvonix.store.Store;
import com.calvonix.util.ResourceFinder;


public abstract class BaseActivity extends Activity {

    protected AppConfig appConfig = AppConfig.getInstance();
    protected Activity activity = this;
    protected Store store = DefaultStore.getInstance();
    /**
     * The ResourceFinder singleton keeps whichever context reaches it first, so the first
     * BaseActivity created becomes its context.
     */
    protected ResourceFinder resourceFinder = ResourceFinder.getInstance(this);
    private Toast toast = null;

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set, which is why it comes
        // before initData.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityStack.activities.add(this);
        // Subclasses do their setup here, after the activity is already in
        // ActivityStack.activities.
        initData(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Compares the view's window position with the event's coordinates. Bounds are strict, so a
     * touch exactly on an edge counts as outside: with left 100 and width 200, x = 300 is outside.
     * A null or non-EditText view gives false.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = false;

        // Only a press-down can dismiss the keyboard; it then goes through the normal Activity
        // dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            handled = super.dispatchTouchEvent(event);
        } else {
            // Other actions skip Activity.dispatchTouchEvent: the window gets the event first, and
            // onTouchEvent runs only if the window leaves it unconsumed.
            handled = getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
        }

        return handled;
    }
}
