/*
 * Runs the login screen: it restores a remembered account and password, logs in from intent extras
 * or user taps, and after a successful login stores the user and may pass through an app-update
 * flow before leaving. A tap on login first queries the account's distribution in doLogin, while
 * the two overlay buttons call login with system type 0 or 1. Results arrive through callback
 * objects built with this activity. handleUpdateInfo either goes straight to navigateAfterLogin or
 * shows an update dialog, and a download runs ApkDownloadTask, which chains Md5CheckTask, which
 * installs the APK when the hash matches. The progressDialog field is shared by all these steps,
 * and whichever step finishes dismisses it.
 */
package com.torderel.marketbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.HeaderDownloader;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.db.dao.user.UserDao;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.UpdateInfo;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.AppPrefs;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.EncryptUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.PasswordCipher;
import com.torderel.marketbox.util.StringUtils;
import com.torderel.marketbox.util.UrlPrefixStripper;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_login)
    Button mLoginBtn;
    @Bind(R.id.btn_register)
    Button mRegisterBtn;
    @Bind(R.id.tv_find_password)
    TextView mFindPwdTv;
    @Bind(R.id.iv_switch_system_type_close)
    ImageView mSwitchSystemTypeCloseIv;
    @Bind(R.id.btn_open_system_1_0)
    Button mOpenSystem1_0Btn;
    @Bind(R.id.btn_open_system_2_0)
    Button mOpenSystem2_0Btn;
    @Bind(R.id.rl_switch_system_type)
    RelativeLayout mSwitchSystemTypeRl;
    @Bind(R.id.et_login_account)
    ClearTextEditView mLoginAccountEt;
    @Bind(R.id.et_login_pwd)
    ClearTextEditView mLoginPwdEt;
    @Bind(R.id.cb_login_remember_me)
    CheckBox mLoginRememberMeCb;
    /**
     * Static, so it is visible outside this activity; registerWeChat replaces it on every
     * onCreate.
     */
    public static IWXAPI wxApi;
    protected IApplication app;
    protected SharedPreferences preferences;
    protected String loginPassword;
    private String loginName;
    /**
     * Not assigned in this class, yet isUserForbidden, navigateAfterLogin and initImageLoader all
     * dereference it, so it must hold the logged-in user before handleUpdateInfo runs.
     */
    protected UserModel userModel;
    private int systemType;
    /**
     * Chooses where a successful login goes: start MainActivity, or return result 1 to the caller.
     * It defaults to true when the extra is absent.
     */
    private boolean fromLauncher;
    private boolean logout;
    /**
     * Encrypts the password when it is saved to preferences and decrypts it in
     * restoreRememberedAccount, so stored values round-trip only through this cipher.
     */
    private PasswordCipher passwordCipher = new PasswordCipher();
    /**
     * Read by showUpdateDialog for the dialog text and by verifyApkMd5 for the expected hash, so
     * it must be set before either runs.
     */
    UpdateInfo updateInfo;
    /**
     * Hashes the downloaded APK off the main thread and turns the boolean into VALID_RESULT codes,
     * so onVerifyResult can branch on the UI thread.
     */
    class Md5CheckTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Skips the dialog while the activity is finishing, so nothing is attached to a window
            // that is going away.
            if (isFinishing() == false) {
                progressDialog = DialogUtil.showProgressDialog(activityContext,
                        getString(R.string.system_update_verifying_status_text), true);
            }
        }
        @Override
        protected Integer doInBackground(Void... params) {
            return verifyApkMd5() ? VALID_RESULT_SUCCESS : VALID_RESULT_FAILURE;
        }
        @Override
        protected void onPostExecute(Integer result) {
            onVerifyResult(result);
        }
        /**
         * On a mismatch a forced update closes the screen, because the user may not continue
         * without it. An optional update goes on with login as if there were no update.
         */
        protected void onVerifyResult(Integer validResult) {
            DialogUtil.dismissDialog(progressDialog);
            switch (validResult) {
                case VALID_RESULT_SUCCESS:
                    scheduleInstall();
                    break;
                case VALID_RESULT_FAILURE:
                    DialogUtil.showLongToastRes(activityContext, R.string.valid_error);
                    if (forceUpdate) {
                        finish();
                    } else {
                        initImageLoader();
                        navigateAfterLogin();
                    }
                    break;
                default:
                    Logger.e("unknown error.");
                    break;
            }
        }
    }
    private static final int VALID_RESULT_SUCCESS = 1;
    private static final int VALID_RESULT_FAILURE = 2;
    /**
     * Set to true only by handleUpdateInfo for status 2. Read when hash verification fails.
     */
    protected boolean forceUpdate = false;
    /**
     * Selects the Downloads path or the cache path in both verifyApkMd5 and installApk, so the
     * file that is checked is the same file that is installed.
     */
    private boolean useExternalStorage = false;
    /**
     * Assigned in onCreate after initData. getApkCachePath dereferences it, so that method cannot
     * be used before then.
     */
    private Context activityContext;
    private TextWatcher passwordWatcher = new PasswordTextWatcher(this);
    private TextWatcher accountWatcher = new AccountTextWatcher(this);
    private ResponseCallback2<UserModel> loginCallback = new LoginResponseCallback(this);
    /**
     * Created when the activity is constructed, on the main thread, so runnables posted by
     * scheduleInstall run on the UI thread.
     */
    private Handler handler = new Handler();
    private void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        Log.d(tag, getString(R.string.wx_login_success));
    }
    /**
     * handleLoginSuccess always returns true, so isUserForbidden alone decides whether to leave. A
     * forbidden account leaves the screen open, showing the toast isUserForbidden raised.
     */
    final void navigateAfterLogin() {
        DialogUtil.dismissDialog(progressDialog);
        if (!isUserForbidden() && handleLoginSuccess(userModel)) {
            if (fromLauncher) {
                MainActivity.launch(this, 0);
                Logger.d(tag, "login success from service,start MainActivity...");
                finish();
            } else {
                setResult(1);
                finish();
                // Called after finish so the closing transition uses these animations instead of
                // the default ones.
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_to_bottom);
            }
        }
    }
    /**
     * Rebuilds the global ImageLoader so every image request carries the current user's session
     * token in a cookie, plus a fixed referer header.
     */
    final void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(this);
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", "JSESSIONID=" + userModel.getAccessToken() + "; appid=YOUR_APP_ID");
        headers.put("Referer", "http://www.vendor.example/");
        // LIFO ordering loads the most recently requested images first, one cached size is kept
        // per URI in memory, and UrlPrefixStripper names the files in the unlimited disk cache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(3)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new UrlPrefixStripper())
                .imageDownloader(new HeaderDownloader(this, headers)).tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir)).build();
        // ImageLoader ignores init on an instance that is already initialised, so it is destroyed
        // first to make the new headers take effect.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(config);
    }
    // Shows a toast and returns true when the account's status does not allow logging in.
    private boolean isUserForbidden() {
        // Starts as true so every early return reports the account as forbidden. Only the
        // fall-through path clears it.
        boolean forbidden = true;
        int userStatus = userModel.getUserStatus();
        String authStatus = userModel.getAuthStatus();
        // A closed or forbidden status is rejected at once, in the else branch at the end of this
        // method.
        if (UserModel.USER_STATUS_CLOSED != userStatus && UserModel.USER_STATUS_FORBID != userStatus) {
            // A suspended account passes only with auth status "1", "2", "4" or "6". For example
            // "2" reaches forbidden = false, "10" returns true with user_forbid, and "5" returns
            // true with system_error.
            if (UserModel.USER_STATUS_SUSPEND == userStatus) {
                if ("10".equals(authStatus) || "11".equals(authStatus) || "12".equals(authStatus)
                        || "17".equals(authStatus) || "18".equals(authStatus)) {
                    DialogUtil.showLongToastRes(this, R.string.user_forbid);
                    return forbidden;
                }
                if (!"1".equals(authStatus) && !"2".equals(authStatus) && !"4".equals(authStatus)
                        && !"6".equals(authStatus)) {
                    DialogUtil.showLongToastRes(this, R.string.system_error);
                    return forbidden;
                }
            } else if (StringUtils.isForbiddenAuthStatus(userModel.getAuthStatus())) {
                DialogUtil.showLongToastRes(this, R.string.user_forbid);
                return forbidden;
            }
            forbidden = false;
        } else {
            DialogUtil.showLongToastRes(this, R.string.user_forbid);
        }
        return forbidden;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        registerWeChat();
        ButterKnife.bind(this);
        bindListeners();
        initData();
        activityContext = this;
        // Deletes any APK left from an earlier update. This runs after activityContext is set,
        // because the cache path needs it.
        cleanUpdateFiles();
        UserSession userSession = UserSession.getInstance();
        // Clears account and real-name data held in the shared session, so none carries over from
        // a previous user.
        userSession.setUserAccountInfo(null);
        userSession.setRealNameAuth(null);
        handleIntentLogin();
    }
    private void bindListeners() {
        mLoginBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mFindPwdTv.setOnClickListener(this);
        mSwitchSystemTypeCloseIv.setOnClickListener(this);
        mOpenSystem1_0Btn.setOnClickListener(this);
        mOpenSystem2_0Btn.setOnClickListener(this);
        // Watchers are attached before initData, so restored text also triggers them.
        mLoginAccountEt.addTextChangedListener(accountWatcher);
        mLoginPwdEt.addTextChangedListener(passwordWatcher);
    }
    private void initData() {
        showActionBar();
        app = (IApplication) getApplication();
        preferences = AppPrefs.getPrefs(this);
        fromLauncher = getIntent().getBooleanExtra("fromLauncher", true);
        logout = getIntent().getBooleanExtra("logout", false);
        restoreRememberedAccount();
    }
    private void handleIntentLogin() {
        Intent intent = getIntent();
        // Intent login needs extras. Without them the screen keeps whatever
        // restoreRememberedAccount filled in.
        if (intent == null || intent.getExtras() == null) return;
        loginName = intent.getExtras().getString("loginname");
        loginPassword = intent.getExtras().getString("loginpassword");
        // getInt returns 0 when systemType is absent, which is the same type the first overlay
        // button uses.
        systemType = intent.getExtras().getInt("systemType");
        if (loginName == null) return;
        // With loginflag the credentials log in immediately, and loginpassword must then be
        // non-null for getBytes. Without it only the name is filled in and a registration toast is
        // shown.
        if (intent.getExtras().getBoolean("loginflag")) {
            if (!isFinishing()) {
                progressDialog = DialogUtil.showProgressDialog(this, getString(R.string.login_connect_msg), false);
            }
            mLoginAccountEt.setText(loginName);
            mLoginPwdEt.setText(loginPassword);
            // Encoded the same way as in login(), so both paths send the same form of the
            // password.
            String encodedPassword = EncryptUtil.encode(loginPassword.getBytes());
            MarketApi.getInstance().loginUser(loginName, encodedPassword,
                    systemType, loginCallback);
        } else {
            mLoginAccountEt.setText(loginName);
            mLoginPwdEt.setText(null);
            DialogUtil.showLongToastRes(this, R.string.registsuccess_login_account);
        }
    }
    private void restoreRememberedAccount() {
        // Missing keys read as empty strings. The checkbox is ticked only when the stored password
        // decrypts to a non-empty value.
        String savedLoginAccount = preferences.getString("login_account", "");
        String savedLoginPassword = preferences.getString("user_password", "");
        String realPassword = passwordCipher.decrypt(savedLoginPassword);
        if (!TextUtils.isEmpty(savedLoginAccount)) mLoginAccountEt.setText(savedLoginAccount);
        if (!TextUtils.isEmpty(realPassword)) {
            mLoginPwdEt.setText(realPassword);
            mLoginRememberMeCb.setChecked(true);
            // After a logout with a remembered password, login starts again at once through the
            // same path as the login button.
            if (logout) {
                UserSession.getInstance().setNeedLogin(true);
                doLogin();
            }
        }
    }
    /**
     * Persists the user in UserDao, the application object and preferences (user_id, is_login
     * "TRUE"). The remember-me box decides whether the password is kept or wiped.
     */
    private boolean handleLoginSuccess(UserModel userModel) {
        UserDao.getInstance().saveUser(this, userModel);
        IApplication.getInstance().setUser(userModel);
        DialogUtil.showLongToastRes(this, R.string.login_success);
        AppPrefs.getPrefs(this).edit()
                .putInt("user_id", userModel.getSystemId())
                .putString("is_login", "TRUE").apply();
        if (isRememberMeChecked()) {
            savePreferences(true, true);
        } else {
            clearSavedPassword();
            savePreferences(true, false);
        }
        return true;
    }
    private boolean isRememberMeChecked() {
        return mLoginRememberMeCb.isChecked();
    }
    private void clearSavedPassword() {
        AppPrefs.getPrefs(this).edit().putString("user_password", "").apply();
    }
    @SuppressLint("CommitPrefEdits")
    private void savePreferences(boolean saveAccount, boolean savePassword) {
        SharedPreferences sp =AppPrefs.getPrefs(this);
        if (saveAccount) {
            String currentAccount = mLoginAccountEt.getText().toString();
            sp.edit().putString("login_account", currentAccount).commit();
        }
        if (savePassword) {
            String currentPassword = mLoginPwdEt.getText().toString();
            // A field of exactly 32 characters is not written, which leaves any earlier stored
            // password in place.
            if (currentPassword.length() != 32) {
                sp.edit().putString("user_password", passwordCipher.encrypt(currentPassword)).commit();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes the system-type overlay first. From another screen it asks for confirmation,
        // and from the launcher it just finishes.
        if (mSwitchSystemTypeRl.getVisibility() == View.VISIBLE) {
            hideSystemTypeSwitcher();
        } else if (!fromLauncher) {
            android.support.v7.app.AlertDialog.Builder builder =
                    new android.support.v7.app.AlertDialog.Builder(this);
            builder.setMessage(R.string.exit_mess);
            builder.setPositiveButton(R.string.ok, new LogoutConfirmListener(this));
            builder.setNegativeButton(R.string.cancel, new LoginNoOpClickListener(this));
            builder.create();
            if (!isFinishing()) {
                builder.show();
            }
        } else {
            finish();
        }
    }
    @Override
    public void finish() {
        // Dismissing after super.finish ensures no progress dialog outlives the closing activity.
        super.finish();
        DialogUtil.dismissDialog(progressDialog);
    }
    @Instrumented
    @Override
    protected void onNewIntent(Intent intent) {
        // Hands the intent to VdsAgent before normal handling.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        if (intent == null) return;
        // This extra clears the password field, unticks remember-me and wipes the stored password,
        // so an old password is not restored or reused.
        if (intent.getBooleanExtra("extra_find_password", false)) {
            mLoginPwdEt.setText("");
            mLoginRememberMeCb.setChecked(false);
            clearSavedPassword();
        }
    }
    /**
     * The caller has already shown progressDialog. Each validation failure dismisses it, and a
     * valid pair is sent with the given system type.
     */
    final void login(int systemType) {
        loginName = mLoginAccountEt.getText().toString().trim();
        if (!StringUtils.isValid(loginName)) {
            DialogUtil.showLongToastRes(this, R.string.login_error_username);
            dismissProgress();
            return;
        }
        loginPassword = mLoginPwdEt.getText().toString().trim();
        if (!StringUtils.isValidPassword(loginPassword)) {
            DialogUtil.showLongToastRes(this, R.string.format_error_password);
            dismissProgress();
        } else {
            String encodedPassword = EncryptUtil.encode(loginPassword.getBytes());
            MarketApi.getInstance().loginUser(loginName, encodedPassword,
                    systemType, loginCallback);
        }
    }
    @Instrumented
    @Override
    public void onClick(View v) {
        // Passes every click to VdsAgent before dispatching on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_find_password:
                startActivity(new Intent(this, RegistActivity.class)
                        .putExtra("regist_type", 6));
                break;
            case R.id.btn_login:
                // Marks the session as needing login before the distribution query starts.
                UserSession.getInstance().setNeedLogin(true);
                doLogin();
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegChannelActivity.class)
                        .putExtra("regist_type", 0));
                break;
            case R.id.iv_switch_system_type_close:
                hideSystemTypeSwitcher();
                break;
            case R.id.btn_open_system_1_0:
                // Both system buttons show progress first, because login() dismisses it on failure
                // and later callbacks expect it.
                progressDialog = DialogUtil.showProgressDialogRes(this, R.string.login_dialog_title,
                        R.string.login_connect_msg, false);
                login(0);
                break;
            case R.id.btn_open_system_2_0:
                progressDialog = DialogUtil.showProgressDialogRes(this, R.string.login_dialog_title,
                        R.string.login_connect_msg, false);
                login(1);
                break;
            default:
                break;
        }
    }
    /**
     * Hides the keyboard, shows progress, and queries the trimmed account's distribution.
     * LoginCodeCallback handles the reply, and the dialog stays up for later steps to dismiss.
     */
    private void doLogin() {
        StringUtils.hideKeyboard(mLoginAccountEt);
        progressDialog = DialogUtil.showProgressDialogRes(this, R.string.login_dialog_title,
                R.string.login_connect_msg, false);
        LoginCodeCallback loginCodeCallback = new LoginCodeCallback(this);
        MarketApi.getInstance().queryUserDistribution(mLoginAccountEt.getText()
                .toString().trim(), loginCodeCallback);
    }
    /**
     * Makes the overlay visible before starting the fade-in, so the animation is drawn.
     */
    final void showSystemTypeSwitcher() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        mSwitchSystemTypeRl.setVisibility(View.VISIBLE);
        mSwitchSystemTypeRl.startAnimation(anim);
    }
    private void hideSystemTypeSwitcher() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_away);
        mSwitchSystemTypeRl.setVisibility(View.GONE);
        mSwitchSystemTypeRl.startAnimation(anim);
    }
    private void cleanUpdateFiles() {
        deleteCachedApk();
    }
    /**
     * Status 1 offers an optional update and status 2 forces one. Null or any other status
     * initialises images and continues, for example status 0 goes straight to navigateAfterLogin.
     */
    final void handleUpdateInfo(UpdateInfo info) {
        if (info == null) {
            initImageLoader();
            navigateAfterLogin();
        } else {
            switch (info.status) {
                case 1:
                    showUpdateDialog(false);
                    break;
                case 2:
                    forceUpdate = true;
                    showUpdateDialog(true);
                    break;
                default:
                    initImageLoader();
                    navigateAfterLogin();
                    break;
            }
        }
    }
    private void deleteCachedApk() {
        String downloadApkPath = getApkCachePath();
        File apkFile = new File(downloadApkPath);
        if (apkFile.exists()) apkFile.delete();
    }
    /**
     * Fixed file in the app's cache directory, overwritten by each download.
     */
    public String getApkCachePath() {
        return activityContext.getCacheDir()
                .getAbsolutePath() + "/marketbox.apk";
    }
    /**
     * The parameter, not the field, sets the title, cancelability and negative label. is_login is
     * set to "FALSE" first, so an update in progress is not recorded as a completed login.
     */
    private void showUpdateDialog(boolean forceUpdate) {
        try {
            try {
                AppPrefs.getPrefs(activityContext).edit()
                        .putString("is_login", "FALSE").apply();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            StringBuffer sb = new StringBuffer();
            // A non-numeric fileSize such as "abc" makes Long.parseLong throw
            // NumberFormatException, which is handled in the catch below.
            sb.append(getString(R.string.changelog)).append(updateInfo.content)
                    .append(getString(R.string.update_size))
                    .append(Formatter.formatFileSize(this, Long.parseLong(updateInfo.fileSize)))
                    .append(getString(R.string.new_version)).append(updateInfo.lastestVersion);
            AppAlertDialog dialog = new AppAlertDialog(this);
            dialog.setTitle(forceUpdate ? R.string.update_must : R.string.update);
            dialog.setMessage(sb.toString());
            // A forced update cannot be dismissed with back. Neither kind closes on an outside
            // touch.
            dialog.setCancelable(!forceUpdate);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setPositiveButton(R.string.download_install, new UpdateDownloadClickListener(this));
            dialog.setNegativeButton(forceUpdate ? R.string.
                            cancel : R.string.update_later,
                    new LoginDialogClickListener(this, forceUpdate));
            dialog.setOnDismissListener(new LoginDismissListener(this));
            if (!isFinishing()) dialog.show();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            DialogUtil.showLongToastRes(activityContext, R.string.software_download_error);
            // Only an optional update continues to login after the error. A forced one leaves the
            // user on this screen.
            if (!forceUpdate) {
                initImageLoader();
                navigateAfterLogin();
            }
        }
    }
    /**
     * Downloads params[0] into the cache APK path and reports byte counts. progressDialog must
     * already be a showing progress dialog, because onPreExecute and onProgressUpdate dereference
     * it.
     */
    class ApkDownloadTask extends AsyncTask<String, Integer, TaskResult> {
        @Override
        @SuppressLint("NewApi")
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        }
        @Override
        protected TaskResult doInBackground(String... params) {
            TaskResult taskResult = new TaskResult();
            taskResult.status = TaskResult.Result.OK;
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                inputStream = connection.getInputStream();
                int downloadProgress = 0;
                long progressMax;
                String apkCachePath = getApkCachePath();
                // Removes the old file and runs chmod 644 on its path before a new stream
                // recreates it.
                FileUtil2.deleteFile(apkCachePath);
                setFilePermission("644", apkCachePath);
                outputStream = new FileOutputStream(apkCachePath);
                byte[] buffer = new byte[1024];
                connection.connect();
                if (connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    taskResult.status = TaskResult.Result.NETWORK_ERROR;
                    return taskResult;
                } else if (inputStream == null) {
                    return taskResult;
                }
                // getContentLength returns -1 when the size is unknown. The maximum then shows as
                // 0 KB, since -1 / 1024 is 0.
                progressMax = connection.getContentLength();
                int readCount;
                // Each chunk adds to a running total, so after 1,048,576 of 5,242,880 bytes the
                // dialog reads 1024 KB of 5120 KB.
                while ((readCount = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, readCount);
                    downloadProgress += readCount;
                    publishProgress(downloadProgress, (int) progressMax);
                }
                outputStream.flush();
                connection.disconnect();
                inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                taskResult.exception = e;
                taskResult.status = TaskResult.Result.IO_ERROR;
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) outputStream.close();
                } catch (IOException ignored) {
                }
                try {
                    if (inputStream != null) inputStream.close();
                } catch (IOException ignored) {
                }
                if (connection != null) connection.disconnect();
            }
            return taskResult;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setProgress(values[0] / 1024);
            progressDialog.setMaxProgress(values[1] / 1024);
        }
        @Override
        protected void onPostExecute(TaskResult taskResult) {
            onDownloadResult(taskResult);
        }
        /**
         * Only OK continues, by chaining hash verification. Network and I/O errors only show a
         * toast and leave the screen as it is.
         */
        protected void onDownloadResult(TaskResult taskResult) {
            DialogUtil.dismissDialog(progressDialog);
            switch (taskResult.status) {
                case NETWORK_ERROR:
                    DialogUtil.showLongToastRes(activityContext, R.string.error_network_connection);
                    break;
                case OK:
                    Md5CheckTask task = new Md5CheckTask();
                    task.execute();
                    break;
                case IO_ERROR:
                    DialogUtil.showLongToastRes(activityContext, R.string.io_error);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Runs chmod as a separate process and does not wait for it to finish. An IOException is only
     * logged.
     */
    public void setFilePermission(String permission, String path) {
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private boolean verifyApkMd5() {
        String filePath;
        if (useExternalStorage) {
            filePath = getDownloadApkPath();
        } else {
            filePath = getApkCachePath();
        }
        Logger.e("Checking md5 of file:" + filePath);
        String md5 = StringUtils.fileMd5(filePath);
        Logger.e("file md5:" + md5);
        Logger.e("info md5:" + updateInfo.md5);
        // A null hash counts as failure. The comparison ignores case, so an upper-case server hash
        // matches a lower-case file hash.
        if (md5 == null) return false;
        return md5.equalsIgnoreCase(updateInfo.md5);
    }
    private void scheduleInstall() {
        // Posting defers installation to a later main-loop message, after onPostExecute has
        // returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                installApk();
            }
        });
    }
    /**
     * Sets the mode again, then opens the APK through ACTION_VIEW with the package-archive type so
     * the system installer handles it. The login screen then closes.
     */
    final void installApk() {
        String filePath;
        if (useExternalStorage) {
            filePath = getDownloadApkPath();
        } else {
            filePath = getApkCachePath();
        }
        setFilePermission("644", filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + filePath),
                "application/vnd.android.package-archive");
        startActivity(intent);
        finish();
    }
    /**
     * Path in the public Downloads folder, used only when useExternalStorage is true.
     */
    private String getDownloadApkPath() {
        File path = Environment.getExternalStorageDirectory();
        return path.toString() + "/" + Environment.DIRECTORY_DOWNLOADS
                + "/marketbox.apk";
    }
}
