/*
 * Check-in screen that shows the user's position on a Baidu map and submits it as an attendance
 * sign. Location broadcasts are received only while the activity is resumed. updateLocation reads
 * IApplication's last location, feeds the map's my-location layer, and centres the map the first
 * time. submitSign sends latitude, longitude and address with the user's access token.
 * canSignAgain reports whether more than five minutes have passed since the per-user time saved in
 * preferences.
 */
package com.torderel.marketbox;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.OLocationModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.AppPrefs;
import com.torderel.marketbox.util.DialogUtil;

import java.util.Calendar;

/**
 * 签到界面
 */
public class SignAttendenceActivity extends BaseActivity {

    private MapView mapView = null;
    private BaiduMap baiduMap;
    /**
     * Stays true until the first location is applied, so the map animates to the user once and
     * later updates only move the marker.
     */
    private boolean firstLocate = true;
    ProgressBar progressBar;
    /**
     * Set by updateLocation. submitSign reads it and needs it non-null.
     */
    BDLocation currentLocation;

    NextButton signButton;
    private ImageButton locateButton;
    SharedPreferences prefs; //保存上次签到的时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_attendence);
        this.initViews();
        this.initMap();
        this.bindListeners();
        this.showLocatingDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Retitles the shared action menu's next item to the daily record text each time the menu
        // is prepared.
        menu.findItem(R.id.menu_next).setTitle(R.string.daily_record);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean flag;
        switch (item.getItemId()) {
            case R.id.menu_next: //签到记录
                openSignTarget();
                flag = true;
                // Both branches report the result to the GrowingIO agent; the next item always
                // counts as handled.
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(flag));
                break;
        }
        return flag;
    }

    @Override
    protected void onPause() {
        // Map lifecycle calls are forwarded to the MapView. The receiver is unregistered here and
        // registered in onResume, so location broadcasts update the map only while the activity is
        // in the foreground.
        mapView.onPause();
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, new IntentFilter("intent_broadcast_location"));
    }

    @Override
    protected void onDestroy() {
        // My-location is turned off before the map is destroyed. mapView is then set to null,
        // which makes updateLocation return early if it is called afterwards.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    private void initViews() {
        mapView = (MapView) findViewById(R.id.bmapView);
        signButton = (NextButton) findViewById(R.id.nbtn_sign);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        locateButton = (ImageButton) findViewById(R.id.ibtn_locate_me);
    }

    private void initMap() {
        this.setTitle(R.string.visit_sign);
        // The sign button starts disabled.
        this.signButton.setViewEnable(false);
        this.baiduMap = mapView.getMap();
        this.baiduMap.setMyLocationEnabled(true);
        this.prefs = AppPrefs.getPrefs(this);
    }

    private void bindListeners() {
        signButton.setOnClickListener(signClickListener);
        locateButton.setOnClickListener(locateClickListener);
    }

    private void showLocatingDialog() {
        //开启定位
        IApplication.getInstance().restartLocation();
        progressDialog = DialogUtil.showDialogMessage(this, "\u6b63\u5728\u5b9a\u4f4d\u60a8\u7684\u4f4d\u7f6e...", true);
    }

    /**
     * 定位信息
     */
    final void updateLocation() {
        currentLocation = IApplication.getLastLocation();
        // Does nothing when no location is known yet or after onDestroy has nulled the map.
        if (currentLocation == null || mapView == null) {
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(currentLocation.getRadius())
                .latitude(currentLocation.getLatitude())
                .longitude(currentLocation.getLongitude()).build();
        baiduMap.setMyLocationData(locData);

        if (firstLocate) {
            firstLocate = false;

            BDLocation locActual = currentLocation;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(locActual
                    .getLatitude(), locActual.getLongitude()));
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    /**
     * 执行签到, 功能: 将当前位置经纬度和地址提交到服务器
     * @param user UserModel
     */
    final void submitSign(UserModel user) {
        SignAttendanceCallback cb = new SignAttendanceCallback(this, user);
        // Shows progress and disables the button before the request, so another tap cannot send a
        // second sign while this one is pending.
        progressBar.setVisibility(View.VISIBLE);
        signButton.setViewEnable(false);

        // Coordinates are sent as decimal strings built by concatenating with an empty string; for
        // example, latitude 31.2 becomes "31.2".
        MarketApi.getInstance().reportLocation("" + currentLocation.getLatitude(), ""
                + currentLocation.getLongitude(), currentLocation.getAddrStr(), user.getAccessToken(), cb);
    }

    /**
     * 检测用户是否可以再次签到
     * @param user UserModel
     * @return boolean true: 可以再次签到, false: 5分钟内已经签到
     */
    final boolean canSignAgain(UserModel user) {
        // The key includes the user's system id, so each user on the device has a separate
        // last-sign time.
        String key = "sign_date_"+user.getSystemId();
        long lastTime = prefs.getLong(key, 0);
        Calendar calendar = Calendar.getInstance();
        long curTime = calendar.getTimeInMillis();
        //以5分钟为阀值，防止用户连续点击签到
        return lastTime == 0 || curTime - lastTime > 5 * 60 * 1000;
    }

    private void openSignTarget(){
        UserModel user = IApplication.getInstance().getUserModel();
        // Flag "0" opens the person list with proxyAdminFlag true. Any other value, null included,
        // opens the user's own daily record with a model flagged "3" and proxyAdminFlag false.
        if ("0".equals(user.getProxyAdminFlag())) {
            startActivity(new Intent(this, SignPersonListActivity.class).putExtra("proxyAdminFlag", true));
        } else {
            OLocationModel oLocationModel = new OLocationModel();

            oLocationModel.setSystemId(user.getSystemId());
            oLocationModel.setUserName(user.getSystemName());
            oLocationModel.setProxyAdminFlag("3");
            startActivity(new Intent(this, SignPersonDailyRecordActivity.class)
                    .putExtra("OLocationModel", oLocationModel)
                    .putExtra("proxyAdminFlag", false));
        }
    }

    /**
     * 签到
     */
    private View.OnClickListener signClickListener = new SignAttendanceClickListener(this);
    /**
     * 我的位置-定位
     */
    private View.OnClickListener locateClickListener = new LocationRequestClickListener(this);
    /**
     * The listeners and this receiver are created during field initialization with this activity,
     * before onCreate runs. The receiver is registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver locationReceiver = new LocationBroadcastReceiver(this);
}
