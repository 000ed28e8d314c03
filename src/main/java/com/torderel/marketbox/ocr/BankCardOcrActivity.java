/*
 * Shows a full-screen landscape camera preview and hands every second frame to the bank card
 * recognizer. Once all four card edges are found and a numeric result comes back with error code
 * 0, it passes the digits and the buffer to ShowResultActivity and relays that activity's result
 * back before finishing. The surface callbacks own the camera: surfaceCreated opens and configures
 * it and starts a repeating timer, while surfaceDestroyed, onStop and the back key release it.
 * onResume recreates the recognition kernel and clears roiSet, so the next setupPreview sends the
 * region again.
 */
package com.torderel.marketbox.ocr;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtils;
import com.wintone.bankcard.BankCardAPI;
import com.wintone.bankcard.BankCardRecogUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 银行卡识别
 */
public class BankCardOcrActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback,
		View.OnClickListener {

	@Bind(R.id.surface_view) SurfaceView mSurfaceView;
	@Bind(R.id.ibtn_back_camera) ImageButton mBackCameraIbtn;
	@Bind(R.id.ibtn_flash_camera) ImageButton mFlashCameraIbtn;
	@Bind(R.id.tv_help_word) TextView mHelpWordTv;
	@Bind(R.id.rl_root) RelativeLayout mRootRl;

	private SurfaceHolder surfaceHolder;
	Camera camera;
	private BankCardViewfinderView viewfinderView;
	private Bitmap cardBitmap;
	private TimerTask scanTimerTask;
	private Timer mTimer;
	private Vibrator vibrator;
	private BankCardAPI bankCardApi;
	private BankCardRecogUtils recogUtils;
	/**
	 * Chosen in setupPreview; used both as the camera preview size and to scale the ROI rectangle
	 * into preview pixels.
	 */
	private int previewWidth = 0;
	private int previewHeight = 0;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Holds only when width*3 == height*4 exactly, for example 1024x768. In that case the ROI and
	 * button offsets use larger vertical margins.
	 */
	private boolean isPortrait;// 屏幕宽高比是否为4:3
	/**
	 * Guards the ROI setup so it happens once per kernel instance. The viewfinder is added only
	 * once, since a repeated addView would stack a second overlay.
	 */
	private boolean roiSet = false;
	private int frameCount = 0;
	private int failCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws, so the window
		// flags come first.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
		setContentView(R.layout.activity_bank_card_ocr);
		ButterKnife.bind(this);
		recogUtils = new BankCardRecogUtils(getApplicationContext());
		initLayout();
		bindListeners();
	}

	@Override
	protected void onRestart() {
		if (cardBitmap != null) {
			cardBitmap.recycle();
			cardBitmap = null;
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (bankCardApi != null) {
			bankCardApi.WTUnInitCardKernal();
		}
		// Clearing the flag makes the next setupPreview send the ROI to the kernel created here.
		roiSet = false;
		bankCardApi = new BankCardAPI();
		// A new BankCardAPI is created and initialised on every resume. The previous instance, if
		// still initialised, is uninitialised first.
		bankCardApi.WTInitCardKernal("", 0);
	}

	private void initLayout() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// 判断屏幕宽高比是否为4:3
		if (screenWidth * 3 == screenHeight * 4) {
			isPortrait = true;
		}

		// 设置后退按钮位置
		int backCameraIbtnWH = (int) (screenWidth * 0.066796875);
		RelativeLayout.LayoutParams backCameraLayout = new RelativeLayout.LayoutParams(backCameraIbtnWH,
				backCameraIbtnWH);
		backCameraLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		backCameraLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		int roirectheight = screenHeight;
		if (isPortrait) {
			roirectheight = (int) (screenHeight * 0.75);
		}
		// Centres the button in the gap left of a box 0.8*1.585 times roirectheight wide. On a
		// 1280x720 screen the button size is (int)85.5 = 85, the box is 912.96, the gap is
		// (1280-912.96)/2 = 183.52, and left = (183.52-85)/2 = 49.
		int left = (int) (((screenWidth - (roirectheight * 0.8 * 1.585)) / 2 - backCameraIbtnWH) / 2);
		backCameraLayout.leftMargin = left;
		backCameraLayout.bottomMargin = (int) (screenHeight * 0.10486111111111111);
		mBackCameraIbtn.setLayoutParams(backCameraLayout);

		// 设置闪光灯位置
		int flashCameraIbtnWH = (int) (screenWidth * 0.066796875);
		RelativeLayout.LayoutParams flashCameraLayout = new RelativeLayout.LayoutParams(flashCameraIbtnWH,
				flashCameraIbtnWH);
		flashCameraLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		flashCameraLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		int roirectheight1 = roirectheight;
		if (isPortrait) {
			roirectheight1 = (int) (screenHeight * 0.75);
		}
		// Same formula with the back button's size, so both buttons share one left margin.
		int left1 = (int) (((screenWidth - (roirectheight1 * 0.8 * 1.585)) / 2 - backCameraIbtnWH) / 2);
		flashCameraLayout.leftMargin = left1;
		flashCameraLayout.topMargin = (int) (screenHeight * 0.10486111111111111);
		mFlashCameraIbtn.setLayoutParams(flashCameraLayout);

		// 设置提示文字位置
		RelativeLayout.LayoutParams helpWordLayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		helpWordLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		helpWordLayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mHelpWordTv.setLayoutParams(helpWordLayout);

		surfaceHolder = mSurfaceView.getHolder();// 实例化SurfaceHolder
		surfaceHolder.addCallback(this);// 每一次SurfaceView属性发生变化，就会触发这个类的相关函数，里面有其它3个函数，这样的话，以下需要初始化的工作都能做了
		// Ignored on API 11 and later; earlier versions need it for a camera preview surface.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	private void bindListeners() {
		mBackCameraIbtn.setOnClickListener(this);
		mFlashCameraIbtn.setOnClickListener(this);
	}

	/**
	 * 切换闪光灯开关
	 */
	private void toggleFlash() {
		// 先判断设备是否支持闪光灯，不支持则弹框提示
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			DialogUtils.showLongToast(this, R.string.unsupportflash);
		} else {
			if (camera != null) {
				Camera.Parameters parameters = camera.getParameters();
				// 判断是否是开启状态
				if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					parameters.setExposureCompensation(0);
				} else {
					// 如果是关闭状态
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					// Torch on lowers exposure compensation by one step; turning it off restores
					// 0.
					parameters.setExposureCompensation(-1);
				}
				// Parameters the device rejects produce the same toast, and the preview is
				// restarted either way.
				try {
					camera.setParameters(parameters);
				} catch (Exception e) {
					DialogUtils.showLongToast(this, R.string.unsupportflash);
				}
				camera.startPreview();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (camera == null) {
				camera = Camera.open();
			}
			camera.setPreviewDisplay(holder);
			// Runs after setPreviewDisplay because setupPreview ends with startPreview, which
			// needs the display surface.
			setupPreview();
			// A cancelled Timer cannot be reused, so a new one is made each time. The task is
			// created only after surfaceDestroyed or onStop has nulled it, because a TimerTask can
			// be scheduled only once. It first runs after 500 ms and then every 2500 ms.
			mTimer = new Timer();
			if (scanTimerTask == null) {
				scanTimerTask = new AutoFocusTimerTask(this);
			}
			mTimer.schedule(scanTimerTask, 500, 2500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera != null) {
			try {
				// autoFocus throws a RuntimeException on failure; the error is logged and ignored.
				camera.autoFocus(new BankCardAutoFocusCallback(this));// 开始聚焦
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			if (camera != null) {
				// The timer stops before the camera is released, so no scheduled task runs against
				// a released camera.
				if (scanTimerTask != null) {
					scanTimerTask.cancel();
					scanTimerTask = null;
				}
				if (mTimer != null) {
					mTimer.cancel();
					mTimer = null;
				}
				// The callback is cleared before stopPreview and release, so onPreviewFrame gets
				// no further frames from this camera.
				camera.setPreviewCallback(null);// 停止捕获帧
				camera.stopPreview();
				camera.release(); // 记得要释放资源
				// Nulling lets surfaceCreated open a new camera and stops onStop from releasing
				// this one a second time.
				camera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the camera before finish(); the event still goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (camera != null) {
					camera.setPreviewCallback(null);// 停止捕获帧
					camera.stopPreview();
					camera.release(); // 记得要释放资源
					camera = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Picks a preview size, sends the recognition region once per kernel, adds the overlay, then
	 * applies the parameters and starts the preview with this activity as frame callback. Needs a
	 * non-null camera, and a non-null bankCardApi while roiSet is false.
	 */
	final void setupPreview() {
		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> listPS = parameters.getSupportedPreviewSizes();
		int size = listPS.size();
		if (size == 1) {
			previewWidth = listPS.get(0).width;
			previewHeight = listPS.get(0).height;
		} else {
			int tempWidth = 640;
			int tempHeight = 480;
			int maxWidth = 1280;
			int maxHeight = 960;
			// Sizes wider than 1280 and taller than 960 are skipped; a size that exceeds only one
			// limit is kept. For supported sizes 1920x1080, 1280x720 and 960x720, a 16:9 screen
			// gets 1280x720. A 4:3 screen gets 960x720, because 1280x720 is not 4:3.
			for (int i = 0; i < size; i++) {
				if (isPortrait
						&& (listPS.get(i).height > maxHeight && listPS.get(i).width > maxWidth)) {// 跳过宽高均超过1280*960的预览尺寸
					continue;
				} else if (!isPortrait
						&& (listPS.get(i).height > maxHeight && listPS.get(i).width > maxWidth)) {// 跳过宽高均超过1280*960的预览尺寸
					continue;
				}
				if (isPortrait) {// 4:3屏幕 选择更宽的4:3预览尺寸
					if (tempWidth < listPS.get(i).width && (listPS.get(i).width * 3 == listPS.get(i).height * 4)) {
						tempWidth = listPS.get(i).width;
						tempHeight = listPS.get(i).height;
					}
				} else {// 其他屏幕 选择更宽的预览尺寸
					// <= means that among sizes of equal width the later one in the list wins.
					if (tempWidth <= listPS.get(i).width) {
						tempWidth = listPS.get(i).width;
						tempHeight = listPS.get(i).height;
					}
				}
			}
			previewWidth = tempWidth;
			previewHeight = tempHeight;

		}
		if (!roiSet) {
			int left;
			int right;
			int top;
			int bottom;
			// On a 1280x720 screen the margin is 72, so roiheight = 720-72-72 = 576 and roiwidth =
			// (int)913.4 = 913. That gives margin (1280-913)/2 = 183 and a rectangle of 183,72 to
			// 1097,648. On a 4:3 screen the margin is screenHeight/5.
			int roiheight = (screenHeight - screenHeight / 10) - screenHeight / 10;
			int roiwidth = (int) (1.58577 * roiheight);
			int margin = (screenWidth - roiwidth) / 2;
			left = margin;
			right = screenWidth - margin;
			top = screenHeight / 10;
			bottom = screenHeight - top;
			if (isPortrait) {
				roiheight = (screenHeight - screenHeight / 5) - screenHeight / 5;
				roiwidth = (int) (1.58577 * roiheight);
				margin = (screenWidth - roiwidth) / 2;
				left = margin;
				right = screenWidth - margin;
				top = screenHeight / 5;
				bottom = screenHeight - top;
			}
			// Both axes are divided by the width ratio only. With a 960x720 preview on a 1280x720
			// screen the ratio is 1.333, and the rectangle above becomes 137,54 to 822,486.
			double horizontalRatio = (double) screenWidth / previewWidth;
			int roiRect[] = new int[4];

			roiRect[0] = (int) (left / horizontalRatio);
			roiRect[1] = (int) (top / horizontalRatio);
			roiRect[2] = (int) (right / horizontalRatio);
			roiRect[3] = (int) (bottom / horizontalRatio);
			bankCardApi.WTSetROI(roiRect, previewWidth, previewHeight);
			roiSet = true;
			if (viewfinderView == null) {
				if (isPortrait) {
					viewfinderView = new BankCardViewfinderView(this, screenWidth, screenHeight, isPortrait);
				} else {
					viewfinderView = new BankCardViewfinderView(this, screenWidth, screenHeight);
				}
				mRootRl.addView(viewfinderView);
			}
		}
		parameters.setPictureFormat(ImageFormat.JPEG);

		parameters.setPreviewSize(previewWidth, previewHeight);
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		camera.setPreviewCallback(this); // 预览回调函数
		camera.setParameters(parameters);
		camera.startPreview();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		int[] isRecogSuccess = { 0, 0, 0, 0 };// 0 left 1 top 2 right 3 bottom
		frameCount++;
		// frameCount runs 1, 2 and resets, so only frames 2, 4, 6 and so on are recognized.
		if (frameCount == 2) {
			frameCount = 0;
			int[] result = { 0 };
			// Passed to the recognizer and, after a successful read, on to ShowResultActivity.
			int[] bankCardBuf = new int[32000];
			final String[] cardNo = recogUtils.getRecogResult(data, parameters.getPreviewSize().width,
					parameters.getPreviewSize().height, isRecogSuccess, result, bankCardBuf,
					recogUtils.intiDevCode("YOUR_DEV_CODE"));
			// cardNo[0]为错误码(为0表示识别成功), cardNo[1]为卡号, cardNo[2]为错误信息
			int errorCode = Integer.valueOf(cardNo[0]);
			// An edge flag of 1 lights the matching viewfinder line; any other value clears it.
			if (viewfinderView != null) {
				viewfinderView.setLeftLine(isRecogSuccess[0] == 1 ? 1 : 0);
				viewfinderView.setTopLine(isRecogSuccess[1] == 1 ? 1 : 0);
				viewfinderView.setRightLine(isRecogSuccess[2] == 1 ? 1 : 0);
				viewfinderView.setBottomLine(isRecogSuccess[3] == 1 ? 1 : 0);
			}
			// 如果4条边全拾取，则表明卡拾取完整
			if (isRecogSuccess[0] == 1 && isRecogSuccess[1] == 1 && isRecogSuccess[2] == 1 && isRecogSuccess[3] == 1) {
				// A non-empty message in cardNo[2] is shown as a toast, and scanning goes on with
				// later frames.
				if (!TextUtils.isEmpty(cardNo[2])) {
					DialogUtils.showLongToast(this, getResources().getString(R.string.toast_code) + cardNo[2]);
				} else {
					// 识别结果中替换特殊字符
					String bankCardNumber = cardNo[1].replaceAll("[^0-9]", "");
					// Success needs digits left after stripping non-digits and error code 0; "6222
					// 0200-1234" becomes "622202001234". The kernel is uninitialized and nulled
					// here, and onResume builds a new one if the user comes back.
					if (!TextUtils.isEmpty(bankCardNumber) && 0 == errorCode) {
						bankCardApi.WTUnInitCardKernal();
						bankCardApi = null;
						vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
						vibrator.vibrate(100);
						camera.stopPreview();
						camera.setPreviewCallback(null);// 停止捕获帧
						ShowResultActivity.startBankCardConfirm(this, 2, 122, bankCardBuf, bankCardNumber);
					}
				}
			} else {
				failCount++;
				if (failCount == 5) {
					failCount = 0;
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs whenever the activity leaves the screen, for example while ShowResultActivity is
		// shown. surfaceCreated opens a new camera when the surface is created again.
		if (scanTimerTask != null) {
			scanTimerTask.cancel();
			scanTimerTask = null;
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (cardBitmap != null) {
			cardBitmap.recycle();
			cardBitmap = null;
		}
		try {
			if (camera != null) {
				camera.setPreviewCallback(null);// 停止捕获帧
				camera.stopPreview();
				camera.release(); // 记得要释放资源
				camera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back_camera:
			finish();
			break;
		case R.id.ibtn_flash_camera:
			toggleFlash();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 122 is the request code onPreviewFrame uses for ShowResultActivity. Its result code and
		// data pass unchanged to this activity's caller before finishing.
		case 122:
			setResult(resultCode, data);
			finish();
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
}
