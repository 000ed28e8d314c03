package com.torderel.marketbox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * A helper class that automatically adjusts the size of the text within the EditText to fit the displayed text within the enclosing control.
 */
public class RefitEditText extends EditText {

    /**
     * Static, so all instances share it and the most recently constructed one sets it.
     */
    public static float originalTextSize;

    private float currentTextSize;

    private Paint paint;

    public RefitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        originalTextSize = getTextSize();
    }

    /**
     * Changes the text size so it is small enough to fit within the enclosing View.
     *
     * @param text        The text to fit
     * @param viewWidth   The width of the view
     */
    private void fitTextToWidth(String text, int viewWidth) {

        // Empty text goes back to the original size. A width of 0, as before layout, leaves the
        // size unchanged.
        if (text.length() == 0) {
        	
        	//When text is empty set it to origin text size to show the potential text
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);

        } else if (viewWidth > 0) {
        	
        	//copy current paintting properties
            paint = new Paint();
            paint.set(this.getPaint());

            // Getting text width from the View
            viewWidth -= getPaddingLeft() + getPaddingRight();

            float[] widths = new float[text.length()];

            //Get text bounds and set it to rect
            Rect r = new Rect();
            paint.getTextBounds(text, 0, text.length(), r);
            int textWidth = r.width();

            currentTextSize = getTextSize();
            // Each pass shrinks by length/(length+5). Example: 10 chars at 30 px become 20 px.
            // Because this runs on every draw, the size keeps dropping until the text fits.
            if (textWidth > viewWidth) {
            	
            	//Shrinking text size if text witth is larger than view width
            	float delta = 5;
                currentTextSize = currentTextSize * text.length() / (text.length()+delta);
                paint.setTextSize(currentTextSize);
                int count = paint.getTextWidths(text, widths);
                int width = 0;
                for(int i =0;i<count;i++){
                	width+= widths[i];
                }
            }

            //参数的单位是以像素（pixel）为单位的。
            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getText().toString();
        int width = this.getWidth();
        // Resizing happens after drawing, so a new size shows on the following draw.
        fitTextToWidth(text, width);
    }
}
