/*
 * Checks a MaterialInfoEditText when its field loses focus. The text turns black if validate(true)
 * passes and red otherwise. Nothing happens when the field gains focus or when no ValidityChecker
 * was given. The checker is only tested for null here; the edit text does the validation.
 */
package com.torderel.marketbox.ui;

import android.view.View;

import com.torderel.marketbox.R;

class MaterialFocusChangeListener implements View.OnFocusChangeListener {
    final MaterialInfoEditText editText;
    final MaterialInfoEditText.ValidityChecker listener;

    MaterialFocusChangeListener(MaterialInfoEditText editText, MaterialInfoEditText.ValidityChecker listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && listener != null) {
            if (editText.validate(true)) {
                editText.editText.setTextColor(editText.getResources().getColor(R.color.black));
            } else {
                //验证不通过
                editText.editText.setTextColor(editText.getResources().getColor(R.color.holo_red_light));
            }
        }
    }
}
