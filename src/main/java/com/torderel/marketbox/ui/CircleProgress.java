/*
 * Draws a circular progress indicator for two values, a main and a sub progress, each clamped to
 * 0..m_Max and drawn as a sector that starts at the top. The view owns a CircleDrawer that holds
 * the shared bounds and paints. The constructor configures it from XML attributes, onSizeChanged
 * resizes it, and onDraw reads it to layer an empty track, a grey inner disc, the main percentage
 * text, then the sub and main arcs. The setters store the clamped value and call invalidate, so
 * the next onDraw shows it. A ProgressAnimator keeps a Timer that is recreated on attach and
 * cancelled on detach, and its task posts message 0x10 to a handler.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.torderel.marketbox.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * Progress bar with two rings
 * 带双进度的圆形进度条：主进度和次进度
 */
public class CircleProgress extends View {

    //进度条的背景图
    Drawable m_BackgroundImage;
    //双进度条绘制者
    private CircleDrawer m_ProgressDrawer;
    //进度动画
    private ProgressAnimator m_Animator;
    /**
     * Upper bound shared by both progress values and the divisor of each sweep angle; it is 100 by
     * default and the circleMax attribute can override it.
     */
    int m_Max;
    //主进度
    private int m_MainProgress;
    //次进度
    private int m_SubProgress;

    public CircleProgress(Context context) {
        super(context);
        this.initialize();
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
        // Attribute values are applied after initialize(), so they overwrite the defaults it set;
        // recycle() at the end releases the TypedArray.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        m_Max = styledAttrs.getInteger(R.styleable.CircleProgressBar_circleMax, 100);
        boolean filled = styledAttrs.getBoolean(R.styleable.CircleProgressBar_circleFill, true);
        int strokeWidth = styledAttrs.getInt(R.styleable.CircleProgressBar_circlePaintWidth, 10);
        m_ProgressDrawer.setFilled(filled);
        // Stroke width only matters in stroke mode, so it is applied only when the circle is not
        // filled; filled paints keep the width CircleDrawer gave them.
        if (!filled) {
            m_ProgressDrawer.setStrokeWidth(strokeWidth);
        }
        int color = styledAttrs.getColor(R.styleable.CircleProgressBar_circlePaintColor, 0xFF4BDDAE);
        // Sets the main arc to this color and the sub arc to the same RGB at reduced alpha.
        m_ProgressDrawer.setColor(color);
        // A nonzero margin makes updateBounds ignore the view padding and inset the circle by this
        // amount instead.
        m_ProgressDrawer.margin = styledAttrs.getInt(R.styleable.CircleProgressBar_circleInsideInterval, 0);
        styledAttrs.recycle();
    }

    /**
     * Creates the drawer and animator before either constructor uses them, and starts both
     * progress values at 0 with a maximum of 100.
     */
    private void initialize() {
        m_ProgressDrawer = new CircleDrawer();
        this.m_Animator = new ProgressAnimator();
        m_Max = 100;
        m_MainProgress = 0;
        m_SubProgress = 0;
    }


    /**
     * set the view's size
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A background drawable replaces the spec sizes with its minimum size; it also stops
        // onDraw from painting the grey empty track.
        m_BackgroundImage = getBackground();
        if (m_BackgroundImage != null) {
            width = m_BackgroundImage.getMinimumWidth();
            height = m_BackgroundImage.getMinimumHeight();
        }
        // both dimensions are resolved from the width, so the view stays square
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(width, heightMeasureSpec));
    }

    /**
     * set the bounds
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the circle rectangle on every size change, so onDraw always draws inside the
        // current dimensions.
        m_ProgressDrawer.updateBounds(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ProgressAnimator already creates a Timer when it is built; a new one is only needed
        // after a detach has cancelled and cleared it.
        if (m_Animator.timer == null) {
            m_Animator.timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling discards the scheduled tasks and ends the Timer's thread; nulling the field
        // lets the next attach create a fresh one.
        if (m_Animator.timer != null) {
            m_Animator.timer.cancel();
            m_Animator.timer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * draw the view here
     *
     * @param canvas
     */
    //先画底圆和内圆，再画百分比文字，最后依次画次进度和主进度的扇形
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a background image, a full 360-degree arc in the grey m_Paint_Empty marks the
        // unfilled track.
        if (m_BackgroundImage == null) {
            canvas.drawArc(m_ProgressDrawer.m_Bounds, 0.0F, 360.0F, m_ProgressDrawer.isFilled, m_ProgressDrawer.m_Paint_Empty);
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getContext().getResources().getColor(R.color.gray_line_color));

        // The inner disc is inset 10 pixels on every side of the bounds and is always drawn
        // filled; for example, bounds of 0..200 give an inner frame of 10..190.
        RectF innerFrame = new RectF();
        innerFrame.left = m_ProgressDrawer.m_Bounds.left + 10;
        innerFrame.top = m_ProgressDrawer.m_Bounds.top + 10;
        innerFrame.right = m_ProgressDrawer.m_Bounds.right - 10;
        innerFrame.bottom = m_ProgressDrawer.m_Bounds.bottom - 10;
        canvas.drawArc(innerFrame, 0.0F, 360.0F, true, paint);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(22);
        // The label is anchored at the centre of the bounds; the fixed -12 and +8 offsets shift it
        // left and down and are not measured from the text.
        float x= (float) ((m_ProgressDrawer.m_Bounds.left+m_ProgressDrawer.m_Bounds.right)/2.0);
        float y= (float) ((m_ProgressDrawer.m_Bounds.top+m_ProgressDrawer.m_Bounds.bottom)/2.0);
        canvas.drawText(m_MainProgress+"%",x-12, y+8, textPaint);

        // Angle of pie to be displayed. 360 equals all 360 degrees
        float sweepAngle = 360f * ((float)m_SubProgress / (float)m_Max);
        // The sub arc is drawn first so the main arc painted next lies on top of their shared
        // part. With m_Max 100 and m_SubProgress 25 it sweeps 360 * 0.25 = 90 degrees clockwise
        // from the top.
        canvas.drawArc(m_ProgressDrawer.m_Bounds,
                m_ProgressDrawer.m_StartAngle,
                sweepAngle,
                m_ProgressDrawer.isFilled,
                m_ProgressDrawer.m_Paint_Background);    //绘制次进度

        // Angle of pie to be displayed. 360 equals all 360 degrees
        sweepAngle = 360f * ((float)m_MainProgress / (float)m_Max);
        // Uses the same bounds and start angle as the sub arc, so both sectors grow from the top;
        // 60 of 100 sweeps 216 degrees.
        canvas.drawArc(m_ProgressDrawer.m_Bounds,
                m_ProgressDrawer.m_StartAngle,
                sweepAngle,
                m_ProgressDrawer.isFilled,
                m_ProgressDrawer.m_Paint_Progress);

    }

    /**
     * Clamps into 0..m_Max, so 150 with m_Max 100 stores 100 and -5 stores 0, then invalidates so
     * onDraw repaints; it synchronizes on the view like the getters.
     */
    public synchronized void setMainProgress(int progress) {
        m_MainProgress = progress;
        if (m_MainProgress < 0) {
            m_MainProgress = 0;
        }
        if (m_MainProgress > m_Max) {
            m_MainProgress = m_Max;
        }
        this.invalidate();
    }

    public synchronized int getMainProgress() {
        return m_MainProgress;
    }

    /**
     * Same clamping as setMainProgress, applied to the value drawn beneath the main arc.
     */
    public synchronized void setSubProgress(int progress) {
        m_SubProgress = progress;
        if (m_SubProgress < 0) {
            m_SubProgress = 0;
        }
        if (m_SubProgress > m_Max) {
            m_SubProgress = m_Max;
        }
        this.invalidate();
    }

    public synchronized int getSubProgress() {
        return m_SubProgress;
    }


    /**
     * Drawer of the sub-progress bar
     * -画进度条，画进度圆环
     */
    class CircleDrawer {

        //形状（圆）尺寸
        public RectF m_Bounds = new RectF();

        //该标识决定画背景还画边线
        public boolean isFilled = true;

        //进度条与视图边界间的空隙
        public int margin = 0;

        /**
         * Insets the bounds by half its value on each side and gives the initial stroke width;
         * nothing in this class changes it from 0, so it adds no inset.
         */
        public int m_BackgroundWidth = 0;
        public int color = 0xFF4BDDAE;
        /**
         * On a Canvas, 0 degrees points to 3 o'clock and angles grow clockwise, so -90 is 12
         * o'clock.
         */
        public int m_StartAngle = -90; //start angle,start from the top

        //画笔 - 画进度
        public Paint m_Paint_Progress = new Paint();
        /**
         * Paint for the sub-progress arc; m_Paint_Empty paints the full track when there is no
         * background image.
         */
        public Paint m_Paint_Background;
        public Paint m_Paint_Empty;
        public Paint m_Paint_large_circle;

        public CircleDrawer() {

            // All three arc paints start filled, anti-aliased, in the default color and with
            // stroke width m_BackgroundWidth; setFilled, setStrokeWidth and setColor adjust them
            // afterwards.
            this.m_Paint_Progress.setAntiAlias(true);
            this.m_Paint_Progress.setStyle(Paint.Style.FILL);
            this.m_Paint_Progress.setStrokeWidth((float) this.m_BackgroundWidth);
            this.m_Paint_Progress.setColor(this.color);

            this.m_Paint_Background = new Paint();
            this.m_Paint_Background.setAntiAlias(true);
            this.m_Paint_Background.setStyle(Paint.Style.FILL);
            this.m_Paint_Background.setStrokeWidth((float) this.m_BackgroundWidth);
            this.m_Paint_Background.setColor(this.color);

            this.m_Paint_Empty = new Paint();
            this.m_Paint_Empty.setAntiAlias(true);
            this.m_Paint_Empty.setStyle(Paint.Style.FILL);
            this.m_Paint_Empty.setStrokeWidth((float) this.m_BackgroundWidth);
            this.m_Paint_Empty.setColor(Color.GRAY);

            m_Paint_large_circle = new Paint();
            m_Paint_large_circle.setAntiAlias(true);
            m_Paint_large_circle.setStyle(Paint.Style.FILL);
            m_Paint_large_circle.setColor(Color.GREEN);
        }

        public void setStrokeWidth(int value) {
            this.m_Paint_Progress.setStrokeWidth((float) value);
            this.m_Paint_Background.setStrokeWidth((float) value);
            this.m_Paint_Empty.setStrokeWidth((float) value);
        }

        public void setColor(int value) {
            this.m_Paint_Progress.setColor(value);
            // Keeps the RGB bits and forces alpha to 0x66, about 40 percent, so the sub arc is a
            // lighter shade of the main one; for example, 0xFF4BDDAE becomes 0x664BDDAE.
            this.m_Paint_Background.setColor(value & 0xFFFFFF | 0x66000000);
        }

        /**
         * isFilled is also passed to drawArc as useCenter, so filled mode draws wedges joined to
         * the centre, while stroke mode draws open arcs along the ring.
         */
        public void setFilled(boolean value) {
            this.isFilled = value;
            if (value) {
                this.m_Paint_Progress.setStyle(Paint.Style.FILL);
                this.m_Paint_Background.setStyle(Paint.Style.FILL);
                this.m_Paint_Empty.setStyle(Paint.Style.FILL);
            } else {
                this.m_Paint_Progress.setStyle(Paint.Style.STROKE);
                this.m_Paint_Background.setStyle(Paint.Style.STROKE);
                this.m_Paint_Empty.setStyle(Paint.Style.STROKE);
            }
        }

        /**
         * update the border bounds
         *
         * @param width
         * @param height
         */
        public void updateBounds(int width, int height) {
            // The margin replaces the padding rather than adding to it; a 200x200 view with margin
            // 8 gets bounds of 8..192 on both axes.
            if (margin != 0) {
                this.m_Bounds.set(m_BackgroundWidth / 2 + margin,
                        m_BackgroundWidth / 2 + margin,
                        width - m_BackgroundWidth / 2 - margin,
                        height - m_BackgroundWidth / 2 - margin);
            } else {
                // CircleDrawer is a non-static inner class, so these calls read the padding of the
                // enclosing CircleProgress.
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                int paddingTop = getPaddingTop();
                int paddingBottom = getPaddingBottom();

                this.m_Bounds.set(paddingLeft + this.m_BackgroundWidth / 2,
                        paddingTop + this.m_BackgroundWidth / 2,
                        width - paddingRight - this.m_BackgroundWidth / 2,
                        height - paddingBottom - this.m_BackgroundWidth / 2);
            }
        }
    }

    //进度动画 - 通过 handler 定时更新进度
    class ProgressAnimator {

        long startTime;
        public Handler handler = new CircleProgressHandler(this, CircleProgress.this);
        public ProgressTask task;
        public boolean running = false;
        /**
         * Created along with the animator so a Timer exists before the first attach;
         * onDetachedFromWindow cancels it and clears the field.
         */
        public Timer timer = new Timer();
        public int savedMax = 0;
        public int period = 50;
        public float angle = 0;

        /**
         * Does nothing unless running is set. Otherwise it restores m_Max from savedMax before
         * resetting both values, so the setters clamp against the restored maximum, then cancels
         * the pending task.
         */
        public synchronized void stop() {
            if (this.running) {
                this.running = false;
                m_Max = this.savedMax;
                setMainProgress(0);
                setSubProgress(0);
                if (this.task != null) {
                    this.task.cancel();
                    this.task = null;
                }
            }
        }

        class ProgressTask extends TimerTask {
            ProgressAnimator animator;

            @Override
            public void run() {
                // Runs on the Timer's thread and draws nothing; it only posts message 0x10 for the
                // handler to process.
                this.animator.handler.obtainMessage(0x10).sendToTarget();
            }
        }
    }

}
