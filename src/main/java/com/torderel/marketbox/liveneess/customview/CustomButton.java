/*
 * Draws a button over a bitmap background in layers, in a fixed order within onDraw. Two highlight
 * strips go along the top, then the background bitmap is stretched to the view and masked. After
 * that come a press overlay, an optional border, and a dark label panel with the button text
 * centered at 20sp. Touch events change only the overlay paint's alpha and then redraw. viewWidth
 * and viewHeight come from onSizeChanged and bound the layer and the overlay.
 */
package com.torderel.marketbox.liveneess.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.Button;

import com.torderel.marketbox.R;

public class CustomButton extends Button {
    /*
     * 背景颜色
     */
    private int backgroundColor;
    /**
     * The defaults are filled in by the constructors before init runs, because init copies them
     * into the working fields.
     */
    private int defaultBackgroundColor;
    /*
     * 边框颜色
     */
    private int strokeColor;
    private int defaultStrokeColor;
    private int strokeWidth;
    private int defaultStrokeWidth;

    /**
     * Stays 0 when the attribute is absent, and drawHighlight then replaces only the alpha, so the
     * strips come out as semi-transparent black.
     */
    private int highlightColor;

    private Paint paint;

    /**
     * Set only in onSizeChanged; drawBitmapMask and drawBackground use these, while the other
     * drawing steps read getWidth and getHeight.
     */
    private int viewWidth;

    private int viewHeight;

    /**
     * 0x40 is 64 of 255, so by default the pressed overlay shows at about a quarter of full
     * opacity.
     */
    private int defaultAlpha = 0x40;
    private int pressedAlpha;

    public CustomButton(Context context) {
        super(context);
        defaultStrokeWidth = 1;
        defaultBackgroundColor = getResources().getColor(R.color.ml_gray);
        defaultStrokeColor = getResources().getColor(R.color.white);
        init(context , null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultStrokeWidth = 1;
        defaultBackgroundColor = getResources().getColor(R.color.ml_gray);
        defaultStrokeColor = getResources().getColor(R.color.white);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        pressedAlpha = defaultAlpha;
        backgroundColor = defaultBackgroundColor;
        strokeWidth = defaultStrokeWidth;
        strokeColor = defaultStrokeColor;
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomButton);
            backgroundColor = typedArray.getColor(R.styleable.CustomButton_cbBackgroundColor, backgroundColor);
            pressedAlpha = typedArray.getInteger(R.styleable.CustomButton_cbPressedAlpha, pressedAlpha);
            // The stroke width comes from a dimension attribute converted to whole pixels; when it
            // is absent, the default of 1 pixel stays.
            strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.CustomButton_cbStrokeWidth, strokeWidth);
            strokeColor = typedArray.getColor(R.styleable.CustomButton_cbStrokeColor, strokeColor);
            highlightColor = typedArray.getColor(R.styleable.CustomButton_cbHighlightColor, highlightColor);
            typedArray.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        // The overlay starts fully transparent and becomes visible only while the button is
        // pressed.
        paint.setAlpha(0);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        setClickable(true);
        setDrawingCacheEnabled(true);
        // 重要！使onDraw得以执行
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = this.getBackground();
        // Only BitmapDrawable backgrounds work, because the bitmap is pulled out by a cast; any
        // other drawable type makes that cast throw.
        if (drawable == null) {
            return;
        }
        if (getWidth()==0||getHeight()==0){
            return;
        }
        /* 高亮 */ /* 注意此处绘制高亮位置的先后关系 */
        drawHighlight(canvas);
        /* 背景 */
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        drawBitmapMask(canvas, bitmap);
        drawBackground(canvas);
        /* 边界 */
        drawBorder(canvas);
        /* 标签 */
        drawLabel(canvas);

    }

    private void drawHighlight(Canvas canvas) {
        /* 高亮 */
        Paint highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(highlightColor);
        highlightPaint.setAlpha(150);
        highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The top edge lies above the view, so only rows 0 to 20 show. On a view 200 wide, the
        // first strip spans x 8 to 192 and the second spans x 12 to 188, rows 0 to 15.
        Rect highlightRect = new Rect(8, -8, getWidth() - 8, 20);
        canvas.drawRect(highlightRect, highlightPaint);
        /* 伪凹陷效果 */
        highlightPaint.setAlpha(100);
        highlightRect = new Rect(12, -12, getWidth() - 12, 15);
        canvas.drawRect(highlightRect, highlightPaint);
    }

    /**
     * 位图凸显遮罩<br>
     * 使背景图片的轮廓凸显出来
     *
     * @param canvas 画布
     * @param bitmap 背景图片
     */
    private void drawBitmapMask(Canvas canvas, Bitmap bitmap) {
        // 抗锯齿
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // 交接模式
        PorterDuffXfermode modeSource = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // 颜色图层
        canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
        // 描绘颜色图层
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // 设置交接模式
        paint.setXfermode(modeSource);

        /* 拉伸图片 */
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // A 150x50 bitmap on a 300x100 view scales by 2 on each axis, so the image always
            // fills the view exactly, even if that distorts its proportions.
            float scaleX = (float) getWidth() / bitmap.getWidth();
            float scaleY = (float) getHeight() / bitmap.getHeight();
            Matrix scale = new Matrix();
            scale.postScale(scaleX, scaleY);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scale, true);
        }
        // 描绘背景图片
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    /**
     * 绘制背景
     *
     * @param canvas 画布
     */
    private void drawBackground(Canvas canvas) {
        // The overlay paint's alpha is 0 at rest and pressedAlpha while pressed, so this rectangle
        // only shows during a touch.
        canvas.drawRect(new Rect(0, 0, viewWidth, viewHeight), paint);
    }

    /**
     * 绘制边界
     *
     * @param canvas 画布
     */
    private void drawBorder(Canvas canvas) {
        // A width of 0 or less draws no border. The stroke is centered on the view edge, so half
        // of it falls outside the bounds.
        if (this.strokeWidth > 0) {
            Paint strokePaint = new Paint();
            strokePaint.setStrokeWidth(this.strokeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(this.strokeColor);
            strokePaint.setAntiAlias(true);
            Rect strokeRect = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawRect(strokeRect, strokePaint);
        }
    }

    /**
     * 绘制标签
     *
     * @param canvas 画布
     */
    private void drawLabel(Canvas canvas) {
        Paint tagPaint = new Paint();
        tagPaint.setStyle(Paint.Style.FILL);
        tagPaint.setAntiAlias(true);
        tagPaint.setColor(Color.BLACK);
        tagPaint.setAlpha(150);
        tagPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The panel is inset by the stroke width so it does not cover the border.
        Rect tagRect = new Rect(this.strokeWidth, this.strokeWidth, getWidth() - this.strokeWidth, getHeight() - this.strokeWidth);
        canvas.drawRect(tagRect, tagPaint);
        tagPaint.setColor(Color.WHITE);
        tagPaint.setTextAlign(Paint.Align.CENTER);
        // The label always uses 20sp white text, whatever text size the button itself has.
        tagPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        Paint.FontMetricsInt fontMetrics = tagPaint.getFontMetricsInt();
        // This places the text's vertical middle at the panel's center. For a panel from 0 to 100
        // with font top -40 and bottom 10, the baseline is (100 - 10 + 40) / 2 = 65.
        int baseline = (tagRect.bottom + tagRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(getText().toString(), tagRect.centerX(), baseline, tagPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down shows the overlay, while up and cancel hide it; other actions only redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paint.setAlpha(pressedAlpha);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                paint.setAlpha(0);
                invalidate();
                break;

            default:
                invalidate();
                break;
        }
        // Passing the event on to the Button keeps normal click handling intact.
        return super.onTouchEvent(event);
    }
}
