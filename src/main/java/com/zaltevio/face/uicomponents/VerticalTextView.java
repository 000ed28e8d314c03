package com.zaltevio.face.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * <p>
 * A TextView that renders its text rotated by 90 degrees. Width and
 * height are swapped when measuring and laying out the view.
 * <p>
 *
 * <p>
 * If the vertical gravity given at inflation is Gravity.BOTTOM, the text
 * is drawn bottom-up (rotated counter-clockwise) and the vertical gravity
 * is replaced by Gravity.TOP. Otherwise the text is drawn top-down
 * (rotated clockwise).
 * <p>
 *
 * <pre>
 *   &lt;com.zaltevio.face.uicomponents.VerticalTextView
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     android:gravity="bottom"
 *   /&gt;
 * </pre>
 */
public class VerticalTextView extends TextView {
  /** Whether the text is drawn top-down (clockwise) or bottom-up. */
  final boolean topDown;

  public VerticalTextView(Context context, AttributeSet attrs) {
    super(context,attrs);

    final int gravity = getGravity();
    if (Gravity.isVertical(gravity)
        && (gravity&Gravity.VERTICAL_GRAVITY_MASK)==Gravity.BOTTOM) {
      setGravity((gravity&Gravity.HORIZONTAL_GRAVITY_MASK)
          |Gravity.TOP);
      topDown = false;
    } else {
      topDown = true;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(heightMeasureSpec, widthMeasureSpec);
    // flipping orientation
    setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
  }

  @Override
  protected boolean setFrame(int left, int top, int right, int bottom) {
    return super.setFrame(
        left, top,
        left+(bottom-top), top+(right-left));
  }

  @Override
  public void draw(Canvas canvas) {
    if (topDown) {
      canvas.translate(getHeight(), 0);
      canvas.rotate(90);
    } else {
      canvas.translate(0, getWidth());
      canvas.rotate(-90);
    }

    canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.REPLACE);

    super.draw(canvas);
  }
}
