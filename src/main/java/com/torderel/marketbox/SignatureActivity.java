/*
 * Captures a handwritten signature during registration and saves it as a PNG named after the
 * registrant's phone in the picture cache, then moves to the next registration step. A PaintView
 * draws finger strokes into an offscreen bitmap, and the shared state field plus the menu and
 * button enablement track whether drawing has begun. When the intent says a signature already
 * exists, the saved file is shown in an ImageView, and confirming moves on without saving again.
 * Confirm opens TakePhotoRegActivity when regist_type is 1, otherwise RegistLoginInfoActivity. An
 * OK result with data from either child closes this screen and forwards that data plus the
 * signature flag.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.util.FileUtil2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * facilitates signing with finger
 */
public class SignatureActivity extends BaseActivity implements View.OnClickListener
{
    private PaintView paintView;
    /**
     * Reset to 0 by resetSignature so the next touch runs the first-stroke setup again.
     */
    private int state; // 0 is nothing, 1 once signing has started
    private Bitmap signatureBitmap;
    private RegistModel registModel;
    /**
     * Captured once in onCreate; it decides both the bitmap shape and the orientation locked on
     * the first stroke.
     */
    private int orientation;
    private Display display;
    /**
     * Read in createPaintView before the PaintView is built, because initPaint sizes its bitmap
     * from them.
     */
    private int screenWidth, screenHeight;

    @Bind(R.id.fv_signature_signArea)
    FrameLayout mFvSignatureSignArea;
    @Bind(R.id.btn_signature_confirmSign)
    Button mBtnSignatureConfirmSign;
    @Bind(R.id.tv_signature_signHint)
    TextView mTvSignatureSignHint;
    @Bind(R.id.iv_signature_picture)
    ImageView mIvSignaturePicture;

    private String phone;
    /**
     * Comes from the intent, becomes true after a save without IOException, becomes false on
     * reset, and is returned to the caller.
     */
    private boolean hasSignature;
    private int registType;

    /**
     * Set in onPrepareOptionsMenu; the touch, confirm and reset code dereference it, so they rely
     * on the menu having been prepared.
     */
    private MenuItem nextMenuItem;
    int touchState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Fullscreen is requested before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);

        orientation = getResources().getConfiguration().orientation;

        // readArguments must come first: loadSavedSignature in setupView needs phone and
        // hasSignature.
        readArguments();
        setupView();
        bindListeners();
    }

    private void readArguments()
    {
        registModel = (RegistModel) this.getIntent().getSerializableExtra("regist_model");
        registType = getIntent().getIntExtra("regist_type", 0);
        hasSignature = getIntent().getBooleanExtra("signature_img", false);
        // A missing "regist_model" extra makes this line throw.
        phone = registModel.phone;
    }

    private void setupView()
    {
        setTitle(R.string.signature);
        createPaintView();
        loadSavedSignature();
    }

    private void bindListeners()
    {
        mBtnSignatureConfirmSign.setOnClickListener(this);
    }

    private void loadSavedSignature()
    {
        if (hasSignature)
        {
            try
            {
                // Builds the same name that saveSignatureImage writes: the pictureCache directory
                // followed by "/signImg_" + phone + ".png".
                StringBuilder sb = new StringBuilder()
                        .append(File.separator).append("signImg").append("_").append(phone).append(".png");
                StringBuilder pathBuilder = new StringBuilder()
                        .append(FileUtil2.getDirectory(this, "pictureCache/").getPath())
                        .append(sb.toString());
                showSignature(pathBuilder.toString());
                sb.setLength(0);
                pathBuilder.setLength(0);
            }
            catch (IOException e)
            {
                com.orhanobut.logger.Logger.e(e, "");
            }
        }
    }

    private void createPaintView()
    {
        display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        paintView = new PaintView(this);
        mFvSignatureSignArea.addView(paintView);
        paintView.setOnTouchListener(touchListener);
        paintView.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        nextMenuItem = menu.findItem(R.id.menu_next);
        nextMenuItem.setTitle(R.string.resignature);
        // Re-sign is enabled only when a signature exists; the first stroke also enables it.
        nextMenuItem.setEnabled(hasSignature);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId())
        {
            case android.R.id.home:
                finishWithResult();
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            case R.id.menu_next:
                resetSignature();
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                break;
        }
        return handled;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        switch (v.getId())
        {
            case R.id.btn_signature_confirmSign:
                disableSigning();
                // A visible saved picture means nothing new was drawn, so the existing file is
                // kept and navigation goes straight on. Otherwise the drawing is saved first.
                if (mIvSignaturePicture.getVisibility() != View.VISIBLE)
                {
                    nextMenuItem.setEnabled(false);
                    signatureBitmap = paintView.getBitmap();
                    saveSignatureImage();
                }

                // regist_type 1 goes to the photo step; any other value goes to the login-info
                // step.
                if (1 == registType)
                {
                    goToTakePhoto();
                }
                else
                {
                    goToRegistLogin();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The result is set before the key goes on to the default handling.
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult()
    {
        Intent i = this.getIntent();
        i.putExtra("signature_img", hasSignature);
        i.putExtra("regist_type", registType);
        setResult(RESULT_OK, i);
        finish();
    }

    private void disableSigning()
    {
        // Removing the touch listener and disabling the view stops further strokes from landing in
        // the bitmap after confirm.
        mBtnSignatureConfirmSign.setEnabled(false);
        paintView.setEnabled(false);
        paintView.setFocusable(false);
        paintView.setFocusableInTouchMode(false);
        paintView.setOnTouchListener(null);
    }

    private void saveSignatureImage()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(File.separator).append("signImg").append("_").append(phone).append(".png");
        BufferedOutputStream bos = null;
        try
        {
            // File(parent, child) joins the cache directory with "/signImg_<phone>.png", the same
            // path loadSavedSignature reads.
            File file = new File(FileUtil2.getDirectory(this, "pictureCache/").getPath(), sb.toString());
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so Android ignores the quality value of 50 for this format.
            signatureBitmap.compress(Bitmap.CompressFormat.PNG, 50, bos);
            // The flag is only set when compress returns without an IOException being thrown
            // before it.
            hasSignature = true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Flush and close run even after an IOException, as long as the stream was opened.
            if (bos != null)
            {
                try
                {
                    bos.flush();
                    bos.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        sb.setLength(0);
    }

    /**
     * start TakePhotoRegActivity
     */
    private void goToTakePhoto()
    {
        Intent intent = new Intent(this, TakePhotoRegActivity.class);
        intent.putExtra("regist_model", registModel);
        intent.putExtra("regist_type", registType);
        // The request codes 43555 and 43556 are the ones matched in onActivityResult.
        startActivityForResult(intent, 43555);
    }

    /**
     * start RegistLoginInfoActivity
     */
    private void goToRegistLogin()
    {
        Intent intent = new Intent(this, RegistLoginInfoActivity.class);
        intent.putExtra("regist_type", registType);
        intent.putExtra("regist_model", registModel);
        startActivityForResult(intent, 43556);
    }

    private void resetSignature()
    {
        // Drops the saved picture and replaces the PaintView with a fresh one. The old strokes and
        // bitmap go with the old view, and confirm stays disabled until the next first stroke.
        mIvSignaturePicture.setVisibility(View.GONE);
        hasSignature = false;
        // Removal is guarded so a view already detached is not removed again.
        if (paintView.getParent() == mFvSignatureSignArea)
        {
            mFvSignatureSignArea.removeView(paintView);
        }
        state = 0;
        nextMenuItem.setEnabled(false);
        mTvSignatureSignHint.setVisibility(View.VISIBLE);
        paintView = new PaintView(this);
        mFvSignatureSignArea.addView(paintView);
        paintView.setOnTouchListener(touchListener);
        paintView.requestFocus();
        mBtnSignatureConfirmSign.setVisibility(View.VISIBLE);
        mBtnSignatureConfirmSign.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (RESULT_OK == resultCode)
        {
            switch (requestCode)
            {
                case 43555:
                case 43556:
                    if (data != null)
                    {
                        // The child's result intent is reused as this screen's result, with the
                        // current signature flag added.
                        data.putExtra("signature_img", hasSignature);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Touches go to PaintView only while it is enabled. Returning false otherwise leaves the event
     * unconsumed.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            boolean flag = true;
            if (paintView.isEnabled())
                paintView.onTouchEvent(event);
            else
                flag = false;
            return flag;
        }
    };

    /**
     * The live stroke is kept in path and drawn over the bitmap in onDraw. On finger-up the path
     * is committed to the bitmap and cleared, so getBitmap holds only finished strokes.
     */
    class PaintView extends View
    {
        private Bitmap bitmap;
        private Canvas canvas;
        private Paint paint;
        private Path path;
        private float lastX, lastY;

        public Bitmap getBitmap()
        {
            return bitmap;
        }

        public PaintView(Context context)
        {
            super(context);
            initPaint();
        }

        private void initPaint()
        {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(5);
            paint.setStyle(Paint.Style.STROKE);
            path = new Path();

            // Example: portrait 1080x1920 gives a 1440x1080 bitmap (0.75 x 1920 wide, 1080 high);
            // landscape 1920x1080 gives 1920x810.
            if (orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                bitmap = Bitmap.createBitmap((int) (screenHeight * 0.75), screenWidth, Bitmap.Config.ARGB_8888);
            }
            else
            {
                bitmap = Bitmap.createBitmap(screenWidth, (int) (screenHeight * 0.75), Bitmap.Config.ARGB_8888);
            }
            canvas = new Canvas(bitmap);

            // setARGB replaces the colour just set, so strokes are drawn in opaque (75, 75, 73).
            paint.setColor(Color.rgb(245, 245, 245));
            paint.setARGB(255, 75, 75, 73);
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            boolean flag = true;
            if (isEnabled())
            {
                // Runs only on the first touch after creation or reset. It hides the hint, enables
                // re-sign and confirm, and pins the orientation read at creation so the bitmap
                // shape keeps matching the screen.
                if (state == 0)
                {
                    state = 1;
                    mTvSignatureSignHint.setVisibility(View.GONE);
                    nextMenuItem.setEnabled(true);
                    mBtnSignatureConfirmSign.setEnabled(true);
                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                    {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    else
                    {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                float currentX = event.getX();
                float currentY = event.getY();

                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        lastX = currentX;
                        lastY = currentY;
                        path.moveTo(lastX, lastY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The previous point is the control point and the current point the end,
                        // which smooths the stroke between move events.
                        path.quadTo(lastX, lastY, currentX, currentY);
                        lastX = currentX;
                        lastY = currentY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // The finished stroke is copied into the bitmap before the path is reset;
                        // without this it would vanish from the saved image.
                        canvas.drawPath(path, paint);
                        path.reset();
                        break;
                    default:
                        break;
                }
                // Redraws after every event so the live path shows while the finger moves.
                invalidate();
            }
            else
            {
                flag = false;
            }
            return flag;
        }
    }

    private void showSignature(String path)
    {
        // decodeBitmap returns null for a missing or undecodable file, and then the screen stays
        // in drawing mode with the hint shown.
        Bitmap bm = decodeBitmap(path);
        if (bm != null)
        {
            mTvSignatureSignHint.setVisibility(View.GONE);
            mIvSignaturePicture.setVisibility(View.VISIBLE);
            mIvSignaturePicture.setImageBitmap(bm);
            // Confirm is enabled so the saved signature can be accepted without drawing.
            mBtnSignatureConfirmSign.setEnabled(true);
        }
    }

    private Bitmap decodeBitmap(String path)
    {
        Bitmap bm = null;
        try
        {
            File file = new File(path);
            if (file.exists())
            {
                bm = BitmapFactory.decodeFile(path);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bm;
    }
}
