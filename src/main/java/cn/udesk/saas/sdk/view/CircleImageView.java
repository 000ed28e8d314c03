/*
 * Draws the image clipped to the largest circle centred in the view, then strokes an optional ring
 * over its edge. The border width, colour and overlay flag are read once from the layout
 * attributes in the constructor.
 */
package cn.udesk.saas.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.udesk.saas.sdk.R;

/**
 * An avatar clipped to a circle, with an optional border (styleable CircleImageView).
 */
public class CircleImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderWidth;
    private boolean borderOverlay;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        // Defaults: width 0 (no ring is drawn), opaque black colour, and no overlay.
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, 0xFF000000));
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
        // The TypedArray must be recycled once its values are read.
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // With overlay the image fills the whole circle and the ring covers its rim; otherwise it
        // shrinks inside the ring. A 100x100 view with border 4 gives radius 50 and inner 46.
        float inner = borderOverlay ? radius : radius - borderWidth;
        clip.reset();
        // Math.max keeps the radius from going negative when the border is wider than the radius.
        clip.addCircle(cx, cy, Math.max(0, inner), Path.Direction.CW);
        // save/restore limits the clip to the image, so the ring drawn afterwards is not cut away.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path, so radius minus half the width puts the ring's
            // outer edge at the view edge: 50 - 2 = 48 paints from 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
