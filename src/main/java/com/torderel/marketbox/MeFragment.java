/*
 * Backs the "me" tab: its bottom tab button, a profile summary and menu entries that open
 * settings, profile, account, encyclopedia, the dialer or a logout confirmation. Each tab
 * selection and each onStart reads the current UserModel from IApplication and starts a
 * real-name-auth query through MarketApi. Tab selection then may send a user with an unset account
 * password to the password setup screen, once per systemId. Logout clears stored login flags,
 * finishes every activity in the host's stack and opens LoginActivity.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.TabFragment;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.BottomTabView;
import com.torderel.marketbox.useraccount.UserAccountCheckMsmAndIdCardActivity;
import com.torderel.marketbox.util.AppPrefs;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

import org.json.JSONObject;

/**
 * "我的"tab
 */

public class MeFragment extends TabFragment implements
        View.OnClickListener {

    private static final String TAG = MeFragment.class.getSimpleName();

    /**
     * One shared fragment, reused by every getInstance call once created.
     */
    private static MeFragment instance;

    private BottomTabView tabView;

    @Bind(R.id.rl_root_user_info)
    RelativeLayout mRootUserInfoRl;

    @Bind(R.id.fl_my_account_info)
    FrameLayout mFlMyAccountInfo;

    @Bind(R.id.fl_torderel_encyclopedia)
    FrameLayout mEncyclopaediaFl;

    @Bind(R.id.fl_about)
    FrameLayout mAboutFl;

    @Bind(R.id.bt_logout)
    Button mLogoutTv;

    @Bind(R.id.fl_service_phone)
    FrameLayout mContactFl;

    @Bind(R.id.tv_invite_code)
    TextView mInviteCodeTv;

    @Bind(R.id.tv_real_name)
    TextView mRealNameTv;

    MainActivity activity;

    UserModel userModel;

    RealNameAuthModel realNameAuthModel;

    /**
     * Creates the fragment on the first call and returns that same object on later calls.
     */
    public static MeFragment getInstance() {
        if (instance == null) {
            synchronized (MeFragment.class) {
                instance = new MeFragment();
            }
        }

        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast means this fragment can only be attached to a MainActivity; the reference is
        // later used for the profile screen, MyAccountActivity, the logout dialog and the activity
        // stack.
        this.activity = (MainActivity) activity;
    }

    @Override
    public View createTabView(Context context, LayoutInflater inflater, View parent) {
        // Inflated with attachToRoot false, so the caller is responsible for adding the returned
        // view to the tab bar.
        tabView = (BottomTabView) inflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) parent, false);
        tabView.setIconRes(R.drawable.ic_tab_me_selector);
        tabView.setTypeName(R.string.tab_me);
        return tabView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateContent(inflater, container);
        // Binds the @Bind fields to this view; they stay usable until onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupData();
        // Listeners are attached here, after onCreateView has bound the views, so none of the
        // bound fields is null yet.
        setClickListeners();

        // Resets the session's password-setup-checked flag each time the fragment's activity is
        // created.
        UserSession.getInstance().setPasswordSetupChecked(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    private void setClickListeners() {
        mAboutFl.setOnClickListener(this);
        mContactFl.setOnClickListener(this);
        mEncyclopaediaFl.setOnClickListener(this);
        mRootUserInfoRl.setOnClickListener(this);
        mFlMyAccountInfo.setOnClickListener(this);
        mLogoutTv.setOnClickListener(this);
    }

    private void setupData() {
    }

    ResponseCallback2<JSONObject> userInfoCallback = new MeUpdateCallback(this);

    /**
     * Query user real name auth.
     */
    private void requestUserInfo() {

        // The callback gets a reference to this fragment so the response can be delivered back to
        // it.
        RealNameAuthCallback callback = new RealNameAuthCallback(this);

        // The access token comes from the current UserModel, so a user must be logged in before
        // this runs.
        MarketApi.getInstance().queryRealNameAuth(IApplication.getInstance().getUserModel().getAccessToken(), callback);

    }


    private View inflateContent(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    protected void onTabSelected(View tabView) {
        // Refreshes the cached user first so the password check below reads the current account's
        // systemId.
        userModel = IApplication.getInstance().getUserModel();
        tabView.setSelected(true);

        requestUserInfo();

        // Runs right after the query is started and works with whatever realNameAuthModel the
        // fragment holds at that moment.
        checkAccountPasswordSetup();
    }

    /**
     * Prompts for password setup at most once per account: the preference key is suffixed with
     * systemId, e.g. systemId 12 gives "is_first_open_user_acccout_password12", so each account on
     * the device is tracked separately.
     */
    private void checkAccountPasswordSetup() {
        int systemId = IApplication.getInstance().getUserModel().getSystemId();

        SharedPreferences sp = AppPrefs.getPrefs(IApplication.getAppContext());

        // An empty stored value means this account has not been prompted yet.
        if (!StringUtils.isNotEmpty(sp.getString("is_first_open_user_acccout_password" + systemId, ""))) {
            // Without real-name data or session account info there is nothing to decide yet, so
            // the check ends and the key stays unset for a later try.
            if (realNameAuthModel == null) {
                return;
            }

            UserAccountInfoModel userAccountInfoModel = UserSession.getInstance().getAccountInfo();
            if (userAccountInfoModel == null) {
                return;
            }

            Intent intent = new Intent();
            switch (userAccountInfoModel.getAccountStatus()) {
                case 0: // 未设置密码
                    intent.setClass(getActivity(), UserAccountCheckMsmAndIdCardActivity.class);
                    // The marker is written before the screen opens so later tab selections skip
                    // the prompt; commit writes it synchronously.
                    sp.edit().putString("is_first_open_user_acccout_password" + systemId, "second").commit();
                    intent.putExtra("account_control_type", "setting_password");
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    protected void onTabUnselected(View tabView) {
        tabView.setSelected(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        userModel = IApplication.getInstance().getUserModel();

        mRealNameTv.setText(userModel.getUserName());
        // Direct-sale accounts show their invite code, or "无" (none) when it is empty; every other
        // system type shows its mobile number in that same field.
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == userModel.getSystemType()) {
            if (StringUtils.isNotEmpty(userModel.getOprInviteCode())) {
                mInviteCodeTv.setText(userModel.getOprInviteCode());
            } else {
                mInviteCodeTv.setText("无");
            }
        } else {
            mInviteCodeTv.setText(userModel.getMobile());
        }

        requestUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.fl_about:
                intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_root_user_info:
                intent = new Intent(activity, ProfileActivity.class);
                startActivity(intent);
                break;

            case R.id.fl_my_account_info:
                // The model may still be null here; MyAccountActivity then hides its balance
                // entry.
                MyAccountActivity.start(this.activity, realNameAuthModel);
                break;

            case R.id.fl_torderel_encyclopedia:
                intent = new Intent(getActivity(), MoreBoxEncyclopediaActivity.class);
                startActivity(intent);
                break;

            case R.id.fl_service_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"
                        + getResources().getString(R.string.service_phone)));
                startActivity(intent);
                break;

            case R.id.bt_logout:
                showLogoutDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 re-runs the real-name query so the data is refreshed after the
            // launched screen returns.
            case 1:
                requestUserInfo();
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        new MaterialDialog.Builder(activity)
                .title(R.string.logout)
                .content(R.string.exit_login_mess)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new MeLogoutDialogCallback(this))
                .show();
    }

    /**
     * Drops the cached account info and persists the session; package-private so code outside this
     * class in the package can call it.
     */
    final void clearAccountInfo() {
        UserSession userSession = UserSession.getInstance();
        userSession.setAccountInfo(null);
        userSession.save();
    }

    final void performLogout() {
        DialogUtil.showLongToastRes(getActivity(), R.string.account_logout_seccess);

        SharedPreferences share = AppPrefs.getPrefs(getActivity());

        SharedPreferences.Editor editor = share.edit();
        // apply writes the flags asynchronously; "is_login" FALSE and "is_first_login" TRUE are
        // stored before any screen changes.
        editor.putString("is_login", "FALSE").putString("is_first_login", "TRUE").apply();

        // Closes every activity the host tracks, so back navigation cannot return to logged-in
        // screens.
        activity.activityStack.finishAll();

        Intent intent = new Intent(getActivity(), LoginActivity.class);

        // The transition override below must follow startActivity to apply to this launch.
        startActivity(intent);

        // 设置页面转换动画
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }
}
