package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class RadioButtonSpinner extends CompoundButton {
	
	public int id;
    
	public RadioButtonSpinner(Context context) {
        this(context, null);
    }

    public RadioButtonSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public RadioButtonSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	/**
	 * setId also copies the id into this public field, which starts at 0. getId returns the view's id.
	 */
	@Override
	public void setId(int id) {
		super.setId(id);
		this.id=id;
	}

	@Override
	public int getId() {
		return super.getId();
	}

	/**
	 * Empty, so a click never flips the checked state. It changes only through setChecked.
	 */
	@Override
	public void toggle() {
		
	}
	

}
