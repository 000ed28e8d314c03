/*
 * Overlay view that greys out everything outside a rectangle set through setCenterRect and
 * outlines that rectangle. Its bounds come from the screen size read once in the constructor, not
 * from the view's measured size. Until a rectangle is set, neither the mask nor the image is
 * drawn.
 */
package com.calvonix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calvonix.app.zxing.camera.ScreenUtil;

public class MaskView extends ImageView {
	private Paint borderPaint;
	private Paint maskPaint;

	int width;
	int height;
	private Rect centerRect = null;
	
	private Context context;
	
	public MaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
		this.context = context;
		Point pointScreenSize = ScreenUtil.getScreenSize(this.context);
		width = pointScreenSize.x;
		height = pointScreenSize.y;
	}

	private void initPaints() {
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setColor(Color.BLUE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(5);
		// At alpha 20 of 255 the blue border is faint; the mask paint below, at 180, is mostly
		// opaque.
		borderPaint.setAlpha(20);

		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setColor(Color.GRAY);
		maskPaint.setStyle(Paint.Style.FILL);
		maskPaint.setAlpha(180);
	}
	
	public void setCenterRect(Rect rectCutArea)
	{
		centerRect = rectCutArea;
		// postInvalidate allows this to be called from a thread other than the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (centerRect != null) {
			// The four strips surround the rectangle. For example, top 100 and bottom 500 give a
			// top strip from y 0 to 100 and a bottom strip starting at y 501.
			float widthFull = width;
			float heightFull = height;

			// before do anything, draw the mask
			// top mask
			canvas.drawRect(0, 0, widthFull, centerRect.top, maskPaint);
			// bottom mask
			canvas.drawRect(0, centerRect.bottom + 1, widthFull, heightFull, maskPaint);
			// left mask
			canvas.drawRect(0, centerRect.top, centerRect.left - 1, centerRect.bottom + 1, maskPaint);
			// right mask
			canvas.drawRect(centerRect.right + 1, centerRect.top, widthFull, centerRect.bottom + 1, maskPaint);
			canvas.drawRect(centerRect, borderPaint);

			// The image is drawn last, on top of the mask and border.
			super.onDraw(canvas);
		}
	}
}
