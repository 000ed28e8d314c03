/*
 * A signature pad. The current stroke is kept in a Path and drawn live over a cached bitmap, then
 * committed into that bitmap when the finger lifts. The bitmap is sized from the display when the
 * view is built and only ever grows. The context must be an Activity, because it is cast to one.
 */
package com.torderel.marketbox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * 签名控件
 */
public class SignView extends View {
    private final Context context;
    //绘制线条的画笔
    private Paint paint;
    //记录手指移动的路径
    private Path path;
    //保存上次的X,Y坐标
    private float lastX, lastY;
    private Canvas canvas;
    //缓存的位图
    private Bitmap cachedBitmap;

    public SignView(Context context) {
        super(context);
        this.context = context;
        /* 初始化画笔和路径 */
        init();
    }

    /**
     * 得到保存后签名的图片
     */
    public Bitmap getCachebBitmap() {
        // This is the live bitmap, which holds only strokes whose finger has lifted; later strokes
        // keep drawing into it.
        return cachedBitmap;
    }

    private void init() {
        /* 创建并初始化画笔 */
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        /* 设置画笔风格 */
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        /* 设置画笔宽度 */
        paint.setStrokeWidth(5f);
        /* 空心效果 */
        paint.setStyle(Paint.Style.STROKE);
        /* 创建路径 */
        path = new Path();

        /* 初始化位图 */
        int width = ((Activity) context)
                .getWindowManager().getDefaultDisplay().getWidth();
        int height = ((Activity) context)
                .getWindowManager().getDefaultDisplay().getHeight();

        int orien = context.getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_PORTRAIT == orien) {
            // Portrait uses 70% of the display height and landscape 55%. For example, a 1080x1920
            // portrait display gives a 1080x1344 bitmap.
            cachedBitmap = Bitmap.createBitmap(width, (int) (height * 0.7), Bitmap.Config.ARGB_8888);
        } else {
            cachedBitmap = Bitmap.createBitmap(width, (int) (height * 0.55), Bitmap.Config.ARGB_8888);
        }
        /* 实例化画布 */
        canvas = new Canvas(cachedBitmap);

        //设置画笔颜色
        paint.setColor(Color.rgb(245, 245, 245));
        // This call replaces the colour set just before it, so strokes are opaque dark grey.
        paint.setARGB(255, 75, 75, 73);
        canvas.drawARGB(0, 245, 246, 243);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /* 绘制缓存的位图 */
        canvas.drawBitmap(cachedBitmap, 0, 0, null);
        /* 按照Path的轨迹绘制Path */
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        int curW = cachedBitmap != null ? cachedBitmap.getWidth() : 0;
        int curH = cachedBitmap != null ? cachedBitmap.getHeight() : 0;

        // 只进行放大处理，不进行缩小处理
        if (curW >= w && curH >= h) {
            return;
        }

        if (curW < w) curW = w;
        if (curH < h) curH = h;

        Bitmap newBitmap = Bitmap.createBitmap(curW, curH, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas();
        newCanvas.setBitmap(newBitmap);
        /* 把原来的图画上去 */
        if (cachedBitmap != null) {
            // Old content is copied at the origin, so existing strokes keep their position.
            newCanvas.drawBitmap(cachedBitmap, 0, 0, null);
        }

        cachedBitmap = newBitmap;
        canvas = newCanvas;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = 0, y = 0;

        //不可用就直接返回
        if (!this.isEnabled()) return true;


        x = event.getX();
        y = event.getY();
        switch (event.getAction()) {
            /* 手指按下 */
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                /* 路径移动到x,y的位置 */
                path.moveTo(lastX, lastY);
                break;
            /* 手指移动 */
            case MotionEvent.ACTION_MOVE:
                //需要移动的末尾坐标，也就是当前x，y
                path.quadTo(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                /* 抬起时把路径画到缓存位图上 */
                canvas.drawPath(path, paint);
                // The reset stops the committed stroke from being drawn a second time over the
                // bitmap.
                path.reset();
                break;
        }

        /* 更新绘制 */
        invalidate();

        return true;
    }
}
