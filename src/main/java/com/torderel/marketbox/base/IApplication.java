/*
 * Application class that in onCreate sets up crash reporting, logging, the Baidu map SDK, a
 * repeating location client, the shared DeviceInfoModel, CrashHandler2, GrowingIO, the image
 * loader and STService. It then publishes itself through a static context. Other code reaches it
 * through getInstance and static getters for process-wide state: the signed-in user, device info,
 * the last location, the detail area and the push ids. Location fixes go to a
 * BaiduLocationListener built with this instance, and broadcastLocation passes them on as local
 * broadcasts. getInstance returns a usable object only after onCreate has stored appContext.
 */
package com.torderel.marketbox.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.torderel.marketbox.db.dao.user.UserDao;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.model.DeviceInfoModel;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.util.AppPrefs;
import com.torderel.marketbox.util.FileUtil2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.sensetime.service.STService;
import com.tencent.bugly.crashreport.CrashReport;

public class IApplication extends MultiDexApplication {
    public static final String TAG = IApplication.class.getSimpleName();

    /**
     * volatile so a Handler assigned on one thread is seen by threads that later read it through
     * getMainHandler.
     */
    private static volatile Handler mainHandler = null;

    private UserModel user;
    private static Context appContext;
    private static DeviceInfoModel deviceInfo;//deviceInfo不要轻易置空
    public LocationClient locationClient;
    static BDLocation lastLocation;
    private DetailAreaModel detailArea;
    private RegistModel registerModel;
    private String realName;
    private String bizName;
    public String pushUserId = "";
    public String pushChannelId = "";
    public String latitude = "";
    public String longitude = "";

    /**
     * 获取主线程的handler
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public IApplication() {
        if (mainHandler == null) {
            // new Handler() binds to the looper of the thread running the constructor, which is
            // the main thread when Android creates the Application.
            mainHandler = new Handler();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static IApplication getInstance() {
        // Casts the stored context; returns null if called before onCreate assigns appContext.
        return (IApplication) appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //初始化logger
        Logger.init("MarketBox").logLevel(LogLevel.NONE);
        Logger.d(TAG, "IApplication onCreate...............");

        appContext = this;

        SDKInitializer.initialize(getApplicationContext());
        // locationListener is already set at this point, because field initializers run during
        // construction, before onCreate.
        initLocationClient();

        deviceInfo = new DeviceInfoModel(this);//获取手机信息仅第一次

        CrashHandler2.getInstance().init(this);

        GrowingIO.startWithConfiguration(this, new Configuration()
                .useID()
                .trackAllFragments());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        STService.getInstance(this).activateInBackground("YOUR_ST_API_KEY", "YOUR_ST_API_SECRET");
    }

    public static DeviceInfoModel getDeviceInfo(Context context) {//deviceInfo不要轻易置空
        // Builds a DeviceInfoModel only if onCreate has not filled the field yet; after that, all
        // callers share one instance.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfoModel(context);
        }
        return deviceInfo;
    }

    public enum CheckResult {
        EMPTY, WRONGFORMAT, WRONG_LENGTH, WRONG_LANGUAGE, DIGITAL_ONLY, LENGTH_ERROR, OK
    }

    public void initLocationClient() {
        //定位
        locationClient = new LocationClient(this.getApplicationContext());
        //声明LocationClient类
        locationClient.registerLocationListener(locationListener);
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//设置是否使用gps
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // 1000 * 30 = 30,000 ms, so a fix is requested every 30 seconds.
        option.setScanSpan(1000 * 30);//设置发起定位请求的间隔
        option.setAddrType("all");//设置是否需要地址信息
        locationClient.setLocOption(option);

        locationClient.start();
    }

    public static BDLocation getLastLocation() {
        BDLocation temp;
        // When no fix has arrived yet, a new BDLocation at 0.0, 0.0 is returned and not stored, so
        // each such call yields a fresh object. Once lastLocation is set, that same shared
        // instance is returned.
        if (lastLocation == null) temp = new BDLocation();
        else temp = lastLocation;
        if (lastLocation == null) {
            temp.setLatitude(0.0);
            temp.setLongitude(0.0);
        }
        return temp;
    }

    /**
     * 开启服务
     */
    public void restartLocation() {
        // Restarts only a client that exists and is stopped; requestLocation asks for a fix at
        // once instead of waiting for the 30-second span.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
            locationClient.requestLocation();
        }
    }

    private BDLocationListener locationListener = new BaiduLocationListener(this);

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so this cleanup does not run on
        // real devices.
        locationClient.stop();
        pushUserId = "";
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    /**
     * The first lookup is cached and never null, and an empty fallback UserModel is cached too, so
     * the database is not queried again until setUser replaces the user.
     */
    public UserModel getUserModel() {
        if (this.user != null) {
            return user;
        }

        // A missing "user_id" defaults to 0, which is then queried as the string "0".
        int userId = AppPrefs.getPrefs(this).getInt("user_id", 0);
        this.user = UserDao.getInstance().queryUser(getApplicationContext(), userId + "");

        if (this.user == null) {
            //だからnullにせず、new を行います
            this.user = new UserModel();
        }
        return this.user;
    }

    public void setDetailArea(DetailAreaModel detailArea) {
        this.detailArea = detailArea;
    }

    public DetailAreaModel getDetailArea() {
        return this.detailArea;
    }

    /**
     * 发送广播，告诉页面进行更新位置信息
     * @param loc
     */
    final void broadcastLocation(BDLocation loc) {
        // Receivers must register for the action "intent_broadcast_location" with
        // LocalBroadcastManager; latitude and longitude travel as doubles.
        Intent intent = new Intent("intent_broadcast_location");
        intent.putExtra("latitude", loc.getLatitude());
        intent.putExtra("longitude", loc.getLongitude());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Starts Baidu push; its receiver's onBind hands back the push user and channel ids.
     */
    public void fetchPushUserId() {
        PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, "YOUR_BAIDU_PUSH_API_KEY");
    }

    public void setRegisterModel(RegistModel registerModel) {
        this.registerModel = registerModel;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    /**
     * Deletes every photo kept in the picture cache.
     */
    public void deleteAllPictures() {
        // listFiles returns null when the cache directory is missing or is not a directory.
        // File.delete removes only files and empty directories, and its result is not checked.
        File[] pictures = FileUtil2.getCacheDir(this, "pictureCache/").listFiles();
        if (pictures != null) {
            for (File picture : pictures) {
                picture.delete();
            }
        }
    }
}
