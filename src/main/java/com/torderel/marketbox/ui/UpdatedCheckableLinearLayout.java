/*
 * A LinearLayout that acts as a Checkable. Clicking toggles its checked flag, which is pushed down
 * to each CheckBox and CheckedTextView in its subtree and shown as the state_checked drawable
 * state. setEnabled walks nested LinearLayout, RelativeLayout and FrameLayout children and enables
 * or disables the views it reaches. The flag survives state saving through SavedState, which wraps
 * the superclass state.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class UpdatedCheckableLinearLayout extends LinearLayout implements Checkable {
    private static final String TAG = UpdatedCheckableLinearLayout.class.getCanonicalName();

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public UpdatedCheckableLinearLayout(Context context) {
        super(context);
        // Both constructors make the layout clickable, so taps reach performClick and with it
        // toggle.
        setClickable(true);
    }

    public UpdatedCheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The toggle happens before super.performClick, so a click listener already sees the new
        // checked value.
        toggle();
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room to add state_checked.
        // refreshDrawableState in setChecked re-runs this method.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;

    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        for (int i = 0; i < getChildCount(); i++) {
            setChildrenChecked(getChildAt(i), checked);
        }
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setEnabled(boolean sEnable) {
        super.setEnabled(sEnable);
        for (int i = 0; i < getChildCount(); i++) {
            setChildrenEnabled(getChildAt(i), sEnable);
        }
    }

    private void setChildrenChecked(View v, boolean checked) {
        // ViewGroups are only descended into, not checked themselves. Views that are neither
        // CheckedTextView nor CheckBox are left untouched.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setChildrenChecked(vg.getChildAt(i), checked);
            }
        } else if (v instanceof CheckedTextView) {
            ((CheckedTextView) v).setChecked(checked);
        } else if (v instanceof CheckBox) {
            ((CheckBox) v).setChecked(checked);
        }
    }

    private void setChildrenEnabled(View v, boolean isEnable) {
        // Only these three layout types are recursed into, and their own enabled state is left
        // unchanged. Any other view, including other ViewGroups, is set directly without
        // descending.
        if (v instanceof LinearLayout) {
            LinearLayout vg = (LinearLayout) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setChildrenEnabled(vg.getChildAt(i), isEnable);
            }
        } else if (v instanceof RelativeLayout) {
            RelativeLayout vg = (RelativeLayout) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setChildrenEnabled(vg.getChildAt(i), isEnable);
            }
        } else if (v instanceof FrameLayout) {
            FrameLayout vg = (FrameLayout) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setChildrenEnabled(vg.getChildAt(i), isEnable);
            }
        } else {
            v.setEnabled(isEnable);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Force our ancestor class to save its state
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checked = isChecked();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The superclass state is restored before setChecked, so the checked flag is applied last
        // and pushed to the children again.
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());
        setChecked(ss.checked);
        requestLayout();
    }

    static class SavedState extends BaseSavedState {
        boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // The flag is written as a boxed value after the superclass state, so it must be read
            // back in the same order and unboxed.
            checked = (Boolean) in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(checked);
        }

        @Override
        public String toString() {
            return TAG + ".SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " checked=" + checked + "}";
        }

        public static final Creator<SavedState> CREATOR = new SavedStateCreator();
    }
}
