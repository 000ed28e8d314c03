/*
 * Drives the home tab: entry tiles, a status bar for auth and notices, a network warning and a
 * banner, each shown, hidden or enabled from the current user's status. On start and on tab
 * selection it sends MarketApi queries for pay status, real-name auth and messages. Each query
 * gets a callback object that holds this fragment and calls back into its package-private final
 * methods such as saveAuthModel, updateBtnContent and updateAuthStatusView. All of them read and
 * write the shared UserModel from IApplication, and the blocking dialogs reuse the single
 * ScaledDialog created in onCreateView. View fields exist only between onCreateView and
 * onDestroyView, so a reply that arrives later may find them null.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.base.ActivityStack;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.TabFragment;
import com.torderel.marketbox.db.dao.user.UserDao;
import com.torderel.marketbox.fragment.BannerFragment;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.MessageModel;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.UserBankModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.ui.BottomTabView;
import com.torderel.marketbox.ui.MarqueeText;
import com.torderel.marketbox.ui.ScaledDialog;
import com.torderel.marketbox.useraccount.click.DebouncedClickListener;
import com.torderel.marketbox.util.AppPrefs;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;
import com.torderel.marketbox.util.OneShotTimer;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends TabFragment implements NetworkStateReceiver.NetworkStateListener {

    /**
     * The five fields here are RelativeLayout tiles despite their Tv suffixes. setupClickListeners
     * wires all five, and setOpenButtonsDisabled enables or disables three of them.
     */
    @Bind(R.id.rl_business_opportunity)
    RelativeLayout mBusinessOpportunityTv;
    @Bind(R.id.rl_open)
    RelativeLayout mOpenTv;
    @Bind(R.id.rl_supply_chain)
    RelativeLayout mSupplyChainTv;
    @Bind(R.id.rl_buy_pos)
    RelativeLayout mBuyPosTv;
    @Bind(R.id.rl_buy_material)
    RelativeLayout mBuyMaterialTv;
    /**
     * While this warning is visible, updateAuthStatusView returns at once and leaves the auth bar
     * as it is.
     */
    @Bind(R.id.tv_network_check)
    TextView mNetworkCheckTv;

    @Bind(R.id.iv_notice)
    ImageView mNoticeIv;
    @Bind(R.id.tv_auth_status)
    MarqueeText mAuthStatusTv;
    @Bind(R.id.iv_right_arrow)
    ImageView mRightArrowIv;
    @Bind(R.id.rl_auth_status)
    RelativeLayout mAuthStatusRl;
    @Bind(R.id.home_fragment_test_banner)
    FrameLayout mFragmentBanner;
    @Bind(R.id.iv_red_dot_for_opportunity)
    ImageView mIvOpportunityRedPoint;
    @Bind(R.id.iv_red_dot_for_moneybox)
    ImageView mIvRedDotForMoneybox;
    @Bind(R.id.rl_business_hsd)
    RelativeLayout mRlBusinessHsd;
    @Bind(R.id.rl_pingan_bank)
    RelativeLayout mRlPinganBank;

    /**
     * Held by getInstance so that every caller gets the same fragment object, even across
     * recreations of its view.
     */
    private static HomeFragment instance;

    /**
     * Created in setupClickListeners and also attached by showForceAuthDialog to its exit-account
     * text, so that dialog relies on onViewCreated having already run.
     */
    private DebouncedClickListener clickListener;

    /**
     * Read by showAdvertIfChanged and goToRealNameAuth. Nothing in this class assigns these
     * fields, so they stay null unless package code sets them.
     */
    RealNameAuthModel authModel;
    RegistModel registModel;
    String pendingText;

    /**
     * Shared by showForceAuthDialog and handleAuditStatus. Each of them replaces the content view,
     * so only one of the two dialogs can show at a time.
     */
    ScaledDialog dialog;

    /**
     * requestHomeInfo sets this through toggleRequesting and nothing else in this class clears it.
     * Another toggleRequesting call is needed before the next pay-status query can go out.
     */
    private boolean requesting = false;

    /**
     * Built once per fragment and handed to the query that requestLogout sends.
     */
    private ResponseCallback2<JSONObject> requestCallback =
            new HomeMessageCallback(this);

    /**
     * onStart passes this to refreshHomeData only when the session reports that a refresh is
     * needed.
     */
    private AuthCallback authListener = new HomeRealNameAuthListener(this);

    private BannerFragment bannerFragment;

    /**
     * refreshHomeData hands an implementation, or null, to HomeBannerCallback together with the
     * fragment and its host activity.
     */
    public interface AuthCallback {

        void onAuthResult(RealNameAuthModel authModel);
    }

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            synchronized (HomeFragment.class) {
                instance = new HomeFragment();
            }
        }
        return instance;
    }

    @Override
    public View createTabView(Context context, LayoutInflater layoutInflater, View parent) {
        // Inflated with attachToRoot false, so the caller adds the returned tab view to its parent
        // itself.
        BottomTabView tabView = (BottomTabView) layoutInflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) parent, false);
        tabView.setIconRes(R.drawable.ic_tab_home_selector);
        tabView.setTypeName(R.string.tab_home);
        return tabView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // dialog is built here rather than in a field initialiser because getActivity() returns
        // the host only once the fragment is attached. bind must run first, because every later
        // step reads the bound fields.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        dialog = new ScaledDialog(getActivity(), R.style.cusdom_dialog);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three steps touch bound views, so they must follow the bind in onCreateView.
        // updateNetworkState also registers this fragment as MainActivity's network listener.
        updateNetworkState();
        setupClickListeners();
        initBanner();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start asks for pay status again, which is skipped while a query is in flight, and
        // sends a fresh real-name auth query.
        requestHomeInfo();
        // 需要刷新时带上认证结果回调
        if (UserSession.getInstance().isRefreshNeeded()) {
            refreshHomeData(authListener);
            // Cleared after the query goes out, so later starts send no callback until the session
            // marks a refresh again.
            UserSession.getInstance().setRefreshNeeded(false);
        } else {
            refreshHomeData(null);
        }

        SharedPreferences prefs = AppPrefs.getPrefs(getActivity());
        // Writing FALSE right after the alert keeps it to one showing per login, until
        // completeLogout stores TRUE again.
        if (isFirstLogin(prefs)) {
            showModifyPassedDialog();
            prefs.edit().putString("is_first_login", "FALSE").apply();
        }
    }

    /**
     * Queries real-name auth with the current access token. A null user model throws here before
     * any request is sent.
     */
    public void refreshHomeData(AuthCallback callback) {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        HomeBannerCallback rep = new HomeBannerCallback(this, callback, activity);
        MarketApi.getInstance().queryRealNameAuth(IApplication.getInstance().getUserModel().getAccessToken(), rep);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bannerFragment is cleared so that initBanner in the next onViewCreated adds a new banner
        // into the new container.
        ButterKnife.unbind(this);
        bannerFragment = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity) getActivity()).unregisterNetworkReceiver();
    }

    @Override
    protected void onTabSelected(View tabView) {
        // Tab selection refreshes pay status and the marquee text only; the full auth query runs
        // from onStart.
        tabView.setSelected(true);
        requestHomeInfo();
        refreshAuthMessage();
    }

    @Override
    protected void onTabUnselected(View tabView) {
        tabView.setSelected(false);
    }

    /**
     * Gives true only when a user is loaded and both prefs hold exactly "TRUE". Missing keys read
     * as empty and give false. For example, is_login TRUE with is_first_login FALSE gives false.
     */
    public boolean isFirstLogin(SharedPreferences prefs) {
        boolean isFirstLogin = false;
        if (IApplication.getInstance().getUserModel() != null) {
            String isLoginStr = prefs.getString("is_login", "");
            String isFirstLoginStr = prefs.getString("is_first_login", "");
            if ("TRUE".equals(isLoginStr) && "TRUE".equals(isFirstLoginStr)) {
                isFirstLogin = true;
            }
        }
        return isFirstLogin;
    }

    /**
     * Gives false for auth status 1, 2, 4 or 6. Any other status, including 7, and a null user
     * give true. requestAuthCheck uses this result to decide whether to query auth.
     */
    protected boolean isAuthAllowed(UserModel userModel) {
        boolean allowed = true;
        if (userModel != null) {
            String authStatus = userModel.getAuthStatus();
            if ("2".equals(authStatus) || "1".equals(authStatus) || "4".equals(authStatus) || "6".equals(authStatus)) {
                allowed = false;
            }
        }
        return allowed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code reaches default and returns, so no result is handled here.
        switch (requestCode) {
            default:
                return;
        }
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        // Connected hides the warning and shows the auth bar; disconnected shows the warning and
        // hides the bar.
        if (connected) {
            mNetworkCheckTv.setVisibility(View.GONE);
            mAuthStatusRl.setVisibility(View.VISIBLE);
        } else {
            mNetworkCheckTv.setVisibility(View.VISIBLE);
            mAuthStatusRl.setVisibility(View.GONE);
        }
    }

    private void setupClickListeners() {
        // The messages query goes out before the listeners are attached. One HomeViewClickListener
        // serves every view, so any per-view behaviour depends on which view was clicked.
        refreshUserInfo();
        clickListener = new HomeViewClickListener(this);
        mNetworkCheckTv.setOnClickListener(clickListener);
        mAuthStatusRl.setOnClickListener(clickListener);
        mOpenTv.setOnClickListener(clickListener);
        mBusinessOpportunityTv.setOnClickListener(clickListener);
        mBuyPosTv.setOnClickListener(clickListener);
        mBuyMaterialTv.setOnClickListener(clickListener);
        mSupplyChainTv.setOnClickListener(clickListener);
        mRightArrowIv.setOnClickListener(clickListener);
        mAuthStatusTv.setOnClickListener(clickListener);
        mNoticeIv.setOnClickListener(clickListener);
        mRlBusinessHsd.setOnClickListener(clickListener);
        mRlPinganBank.setOnClickListener(clickListener);
    }

    private void refreshUserInfo() {
        // Queries the user's messages with the access token, and HomeMessageListener receives the
        // fragment to apply the result.
        HomeMessageListener requestCallback = new HomeMessageListener(this);
        MarketApi.getInstance().queryMessages(IApplication.getInstance().getUserModel().getAccessToken(), requestCallback);
    }

    private void refreshAuthMessage() {
        // The null check skips the work after unbind. The text changes only for auth status 7 with
        // a network; otherwise the current text stays. A stored message title scrolls as a
        // marquee, and without a message a fixed discount string shows.
        if (mAuthStatusTv != null) {
            UserModel user = IApplication.getInstance().getUserModel();
            if (TextUtils.equals(user.getAuthStatus(), "7")
                    && StringUtils.isNetworkAvailable(getActivity())) {
                MessageModel msg = IApplication.getInstance().getUserModel().getMessageModel();
                if (msg != null) {
                    mAuthStatusTv.setMarqueeText(msg.getTitle());
                } else {
                    mAuthStatusTv.setText(R.string.torderel_newest_discount);
                }
            }
        }
    }

    private void updateNetworkState() {
        // Offline shows the warning and hides the auth bar. Online only hides the warning and
        // leaves the bar's visibility to updateAuthStatusView or onNetworkStateChanged.
        if (StringUtils.isNetworkAvailable(getActivity())) {
            mNetworkCheckTv.setVisibility(View.GONE);
        } else {
            mNetworkCheckTv.setVisibility(View.VISIBLE);
            mAuthStatusRl.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).setNetworkStateListener(this);
    }

    private void initBanner() {
        // The transaction is begun in every case but committed only when no banner exists yet, so
        // each view gets one banner. The banner goes through the activity's fragment manager into
        // home_fragment_test_banner.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (bannerFragment == null) {
            bannerFragment = BannerFragment.newInstance(getActivity());
            transaction.replace(R.id.home_fragment_test_banner, bannerFragment);
            transaction.commit();
        }
    }

    private void showModifyPassedDialog() {
        UserModel user = IApplication.getInstance().getUserModel();
        // Only data status 1 shows the alert; any other value does nothing. A null status throws
        // in the string switch.
        switch (user.getDataStatus()) {
            case "1":
                showAlert(R.string.dataStatus_modify_passed);
                break;
            default:
                break;
        }
    }

    private void showAlert(int msg) {
        // msg is a string resource id. Confirm goes to HomeMyInfoDialogListener and cancel to
        // HomeEmptyDialogListener.
        DialogUtil.showConfirmRes(getActivity(),
                msg,
                getString(R.string.view_details),
                new HomeMyInfoDialogListener(this),
                getString(R.string.alert_dialog_cancel),
                new HomeEmptyDialogListener(this));
    }

    final void updateBtnContent(RealNameAuthModel authModel) {
        // A null model leaves every tile unchanged. The flags use the string "1" for shown. For
        // example, getOpenXDService "1" makes mRlBusinessHsd VISIBLE, while "0" or null makes it
        // GONE, so the tile takes no space.
        if (null != authModel) {
            mRlBusinessHsd.setVisibility("1".equals(authModel.getOpenXDService()) ? View.VISIBLE : View.GONE);
            mRlPinganBank.setVisibility("1".equals(authModel.getPinganBank()) ? View.VISIBLE : View.GONE);
            updateProxyButtons();
            if (RealNameAuthModel.FLAG_FINANCE_ENABLE == authModel.getFinanceUsable()) {
                mSupplyChainTv.setVisibility(View.VISIBLE);
            } else {
                mSupplyChainTv.setVisibility(View.GONE);
            }
            updateRightArrow(authModel);
        }
    }

    private void updateProxyButtons() {
        UserModel user = IApplication.getInstance().getUserModel();
        // Only auth status 7 updates the purchase tiles; for any other status they keep their
        // previous visibility.
        if ("7".equals(user.getAuthStatus())) {
            // 采购POS机入口的显示条件
            if (UserModel.SYSTEM_TYPE_DIRECT_SALE == user.getSystemType()
                    || (UserModel.PROXY_LEVEL_2 == user.getProxyLevel()
                    && "0".equals(user.getProxyAdminFlag())
                    && UserModel.ORDER_BOX_OPEN == IApplication.getInstance().getUserModel().getOpenOrderBox())) {
                // Reached for direct-sale users, or for level-2 proxies whose proxy-admin flag is
                // "0" and whose order box is open. Every other user gets GONE.
                mBuyPosTv.setVisibility(View.VISIBLE);
            } else {
                mBuyPosTv.setVisibility(View.GONE);
            }
            // 采购物料：审核通过且开启采购才显示
            mBuyMaterialTv.setVisibility("1".equals(user.getOpenOrderMateriel()) ? View.VISIBLE : View.GONE);
        }
    }

    private void updateRightArrow(RealNameAuthModel authModel) {
        // 这里只处理箭头显示与隐藏的状态
        mRightArrowIv.setVisibility((authModel.getBombShow() == 1) ? View.VISIBLE : View.INVISIBLE);
        showAdvertIfChanged(authModel);
    }

    private void showAdvertIfChanged(RealNameAuthModel authModel) {
        // The last advert URL shown is cached per systemId, so each account on the device is
        // tracked separately. For example, cache A with server B stores B and opens the dialog,
        // while cache A with server A shows nothing.
        if (authModel.getBombShow() == 1) {
            SharedPreferences prefs = AppPrefs.getPrefs(IApplication.getAppContext());
            int systemId = IApplication.getInstance().getUserModel().getSystemId();
            String url = prefs.getString("advert_url_cache" + systemId, "");
            String bombUrl = authModel.getBombAdvertUrl();
            // 如果url地址有更新则显示弹窗 , 更新缓存 , 没有则不显示
            if (TextUtils.isEmpty(url) || !url.equals(bombUrl)) {
                // commit() writes synchronously, so the new URL is already stored when the dialog
                // is launched.
                prefs.edit().putString("advert_url_cache" + systemId, bombUrl).commit();
                showAdvertDialog(this.authModel);
            }
        }
    }

    final void handleDataStatus(RealNameAuthModel authModel) {
        // Data status 2 goes straight to AuthingActivity, 3 to 6 open the blocking dialog, and any
        // other value does nothing. A null status throws in the switch.
        switch (authModel.getDataStatus()) {
            case "2":
                goToAuthing(authModel);
                break;
            case "3":
            case "4":
            case "5":
            case "6":
                showForceAuthDialog(authModel);
                break;
            default:
                break;
        }
    }

    private void showForceAuthDialog(RealNameAuthModel authModel) {
        // Reuses the shared dialog at full size and closed to outside touches. Every path attaches
        // clickListener to the exit-account text.
        final View viewForCheck = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_force_real_name_auth, null);
        dialog.setContentView(viewForCheck);
        dialog.setSizeRatio(1.0f, 1.0f);
        dialog.setCanceledOnTouchOutside(false);
        TextView forceReasonTitleTv = (TextView) viewForCheck.findViewById(R.id.tv_force_reson_title);
        TextView forceReasonTv = (TextView) viewForCheck.findViewById(R.id.tv_force_reson);
        Button modifyBtn = (Button) viewForCheck.findViewById(R.id.btn_force_modify);
        TextView exitAccountTv = (TextView) viewForCheck.findViewById(R.id.tv_exit_account);
        exitAccountTv.setOnClickListener(clickListener);
        // Status 5 asks for a bank-card change through HomeAuthClickListener. All other statuses
        // ask for real-name auth through HomeAuditDialogClickListener.
        if (authModel.getDataStatus().equals("5")) {
            forceReasonTv.setText(Html.fromHtml(getString(R.string.force_modify_bank_card_number_notice)));
            modifyBtn.setText(R.string.modify_bank_card);
            exitAccountTv.setVisibility(View.VISIBLE);
            modifyBtn.setOnClickListener(new HomeAuthClickListener(this, authModel));
        } else {
            // Status 3 adds the rejection title and, when present, the remark. Without a remark
            // the reason view keeps its layout text. Statuses 4 and 6 show the generic notice.
            if (authModel.getDataStatus().equals("3")) {
                forceReasonTitleTv.setVisibility(View.VISIBLE);
                forceReasonTitleTv.setText(R.string.real_name_auth_not_pass);
                if (StringUtils.isNotEmpty(authModel.getRemark())) {
                    forceReasonTv.setText(getString(R.string.force_real_name_auth_reson, authModel.getRemark()));
                }
            } else {
                forceReasonTv.setText(Html.fromHtml(getString(R.string.force_real_name_auth_notice)));
            }
            modifyBtn.setText(R.string.real_name_auth);
            modifyBtn.setOnClickListener(new HomeAuditDialogClickListener(this, authModel));
            exitAccountTv.setVisibility(View.VISIBLE);
        }
        // With both cancel settings false, neither the back key nor an outside touch closes the
        // dialog, so only its buttons act.
        dialog.setCancelable(false);
        dialog.show();
    }

    final void updateAuditCount(String isNewOpportunity) {
        if (null != mIvOpportunityRedPoint) {
            // Only the string "1" shows the opportunity dot; any other value, null included, makes
            // it INVISIBLE.
            mIvOpportunityRedPoint.setVisibility("1".equals(isNewOpportunity) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    final void updateAuthCount(int rejectedCount) {
        if (null != mIvRedDotForMoneybox) {
            // Any positive count shows the dot, while zero or a negative count hides it with GONE.
            mIvRedDotForMoneybox.setVisibility(rejectedCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void requestHomeInfo() {
        // 请求首页信息，同一时间只发起一次
        if (!requesting) {
            // The flag is set before sending, so a second call during the request returns early.
            toggleRequesting();
            MarketApi.getInstance().queryPayStatus(IApplication.getInstance().getUserModel().getAccessToken(),
                    new HomeStatusListener(this));
        }
    }

    /**
     * Opens the shop page in the in-app browser with the token under the key tikct and the goods
     * type. TreeMap keeps these params sorted by key.
     */
    final void buyGoods(String source) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("tikct", IApplication.getInstance().getUserModel().getAccessToken());
        params.put("goodsType", source);
        InnerBrowserActivity.launchWithParams(getActivity(), "http://shop.vendor.example/webapp/index.html", params, false, false);
    }

    /**
     * Sends the token and the longitude and latitude stored on the application to the opportunity
     * page.
     */
    private void openChanceBrowser(IApplication app) {
        TreeMap<String, String> urlParams = new TreeMap<>();
        urlParams.put("access_token", app.getUserModel().getAccessToken());
        urlParams.put("longitude", app.longitude);
        urlParams.put("latitude", app.latitude);
        InnerBrowserActivity.launchWithTitle(getActivity()
                , "https://opportunity.vendor.example/h5/chance.html", getString(R.string.my_opportunity), urlParams);
    }

    /**
     * Shows MainActivity's progress and then queries registration info, whose reply goes to
     * HomeRegistCallback.
     */
    final void refreshAuthInfo() {
        ((MainActivity) getActivity()).showProgress(getString(R.string.loading_wait), false);
        MarketApi.getInstance().queryRegistInfo(IApplication.getInstance().getUserModel().getAccessToken(), new HomeRegistCallback(this));
    }

    final void handleAuditStatus(RealNameAuthModel authModel) {
        // Reuses the shared dialog at 0.8 ratios. Touching outside or the close icon dismisses it,
        // and the modify button goes to HomeAuditClickListener. An empty remark shows an empty
        // reason.
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_audit_no_passed, null);
        dialog.setContentView(view);
        dialog.setSizeRatio(0.8f, 0.8f);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.iv_close).setOnClickListener(new HomeDismissClickListener(this));
        view.findViewById(R.id.btn_modify).setOnClickListener(new HomeAuditClickListener(this, authModel));
        TextView tvReason = (TextView) view.findViewById(R.id.tv_reason);
        tvReason.setText(StringUtils.isNotEmpty(authModel.getRemark()) ? authModel.getRemark() : "");
        dialog.show();
    }

    /**
     * Shows progress and queries the binding list. Unlike the other queries here, this one passes
     * no access token.
     */
    final void loadAccountStatus() {
        WebUrlCallback bindingListener = new WebUrlCallback(this);
        ((MainActivity) getActivity()).showProgress(getString(R.string.loading_wait), false);
        MarketApi.getInstance().queryBindingList(bindingListener);
    }

    final void showVirAccount() {
        UserAccountInfoCallback svcCallback = new UserAccountInfoCallback(this);
        MarketApi.getInstance().queryUserAccountInfo(IApplication.getInstance().getUserModel().getAccessToken(), svcCallback);
    }

    /**
     * Toggles only the open, opportunity and supply-chain tiles; the purchase tiles keep their
     * state.
     */
    private void setOpenButtonsDisabled(boolean disabled) {
        mOpenTv.setEnabled(!disabled);
        mBusinessOpportunityTv.setEnabled(!disabled);
        mSupplyChainTv.setEnabled(!disabled);
    }

    private void goToAuthing(RealNameAuthModel authModel) {
        // Copies bank, name, mobile, ID card, card image and system type from the auth model into
        // a new RegistModel and sends it with regist_type 5. A null system user throws before the
        // activity starts.
        Intent intent = new Intent(getActivity(), AuthingActivity.class);
        RegistModel registModel = new RegistModel();
        registModel.setUserBankModel(authModel.getSystemUserBank());
        registModel.setUserName(authModel.getRealName());
        registModel.phone = authModel.getSystemUser().getMobile();
        registModel.setCardId(authModel.getSystemUser().getIdCard());
        registModel.bankCardImg = authModel.getBankCardImg();
        registModel.setSystemType(authModel.getSystemType());
        intent.putExtra("regist_model", registModel);
        intent.putExtra("regist_type", 5);
        startActivity(intent);
    }

    final void toggleRequesting() {
        // Flips the flag rather than setting it, so each request needs exactly one call before it
        // is sent and one after. An extra call leaves the guard inverted.
        this.requesting = !requesting;
    }

    public void requestAuthCheck() {
        // HomeRealNameListener receives the auth result only when isAuthAllowed is true, that is,
        // when auth status is not 1, 2, 4 or 6.
        if (isAuthAllowed(IApplication.getInstance().getUserModel())) {
            refreshHomeData(new HomeRealNameListener(this));
        }

    }

    final void openOpportunity() {
        IApplication app = IApplication.getInstance();
        UserModel user = app.getUserModel();
        // Chooses by openLatentMerchant. Value 1 always opens the web page. Value 3 opens it for
        // direct-sale users and the native list for others. Value 4 opens it for proxy users and
        // the native list for others. Value 2 always opens the native list. Other values and a
        // null user do nothing.
        if (user != null) {
            switch (user.getOpenLatentMerchant()) {
                case "1":
                    openChanceBrowser(app);
                    break;
                case "3":
                    if (UserModel.SYSTEM_TYPE_DIRECT_SALE == app.getUserModel().getSystemType()) {
                        openChanceBrowser(app);
                    } else {
                        startActivity(new Intent(getActivity(), MyOpportunityActivity.class));
                    }
                    break;
                case "4":
                    if (app.getUserModel().getSystemType() == UserModel.SYSTEM_TYPE_PROXY) {
                        openChanceBrowser(app);
                    } else {
                        startActivity(new Intent(getActivity(), MyOpportunityActivity.class));
                    }
                    break;
                case "2":
                    startActivity(new Intent(getActivity(), MyOpportunityActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    final void openAuthPage() {
        UserModel user = IApplication.getInstance().getUserModel();
        // Status 7 opens a message or the default activity page, while 2, 4 and 6 open
        // MyInfoActivity. Any other status does nothing, and a null status throws.
        switch (user.getAuthStatus()) {
            case "7":
                MessageModel msg = IApplication.getInstance().getUserModel().getMessageModel();
                // 没有消息时，打开默认的活动页面
                if (msg == null) {
                    InnerBrowserActivity.launchWithTitleAndUpdate(getActivity(), "http://m.vendor.example/other/activity/", getString(R.string.torderel_newest_discount_title), false, null);
                } else {
                    // For msgType 2 the content goes where the default call passes a page URL.
                    // Other types show the title and content as given.
                    if (2 == msg.getMsgType().intValue()) {
                        InnerBrowserActivity.launchWithTitleAndUpdate(getActivity(), msg.getContent(), msg.getTitle(), false, null);
                    } else {
                        InnerBrowserActivity.launchContent(getActivity(), msg.getTitle(), msg.getContent());
                    }
                }
                break;
            case "2":
            case "4":
            case "6":
                startActivity(new Intent(getActivity(), MyInfoActivity.class));
                break;
            default:
                break;
        }
    }

    final void determineApplyStatus(int status, String code, String errMsg) {
        // Closed or forbidden users always get the forbid dialog, which leads to logout. Suspended
        // users get it for codes 10, 11, 12, 17 and 18, a toast for 1, 2, 4 and 6, and a
        // system-error dialog otherwise. Example: suspended with code 3 gives the system-error
        // dialog. Any other status checks isForbiddenCode first, then the same toast codes, and
        // otherwise opens OpenedActivity with errMsg.
        if (status == UserModel.USER_STATUS_CLOSED || status == UserModel.USER_STATUS_FORBID) {
            showConfirmDialog(R.string.auth_forbid);
        } else if (status == UserModel.USER_STATUS_SUSPEND) {
            if ("10".equals(code) || "11".equals(code)
                    || "12".equals(code)
                    || "17".equals(code) || "18".equals(code)) {
                showConfirmDialog(R.string.auth_forbid);
            } else if ("1".equals(code)
                    || "2".equals(code) || "4".equals(code)
                    || "6".equals(code)) {
                DialogUtil.showLongToastRes(getActivity(), R.string.hurry_apply_banned);
            } else {
                showConfirmDialog(R.string.system_error);
            }
        } else {
            if (StringUtils.isForbiddenCode(code)) {
                showConfirmDialog(R.string.auth_forbid);
            } else if ("1".equals(code)
                    || "2".equals(code)
                    || "4".equals(code)
                    || "6".equals(code)) {
                DialogUtil.showLongToastRes(getActivity(), R.string.hurry_apply_banned);
            } else {
                OpenedActivity.start(getActivity(), errMsg);
            }
        }
    }

    final void resetAuthViews(String authStatus) {
        // Redraws the bar only for statuses 1, 2, 4 and 6; status 7 and any others leave it
        // unchanged here.
        if ("1".equals(authStatus)
                || "2".equals(authStatus)
                || "4".equals(authStatus)
                || "6".equals(authStatus)) {
            updateAuthStatusView();
        }
    }

    final void updateAuthStatusView() {
        UserModel user = IApplication.getInstance().getUserModel();
        String authStatus = user.getAuthStatus();
        // While the network warning is visible, the bar is left as it is.
        if (mNetworkCheckTv != null && mNetworkCheckTv.getVisibility() == View.VISIBLE) {
            return;  // 优先级最高
        }
        // The bar is shown and made clickable first, so each case below only undoes what it needs.
        // Status 7 without a network keeps the current text and tile states. Every case other than
        // 7 disables the open tiles, and an unknown status hides the bar.
        mAuthStatusRl.setVisibility(View.VISIBLE);
        mAuthStatusRl.setClickable(true);
        switch (authStatus) {
            case "7":
                if (StringUtils.isNetworkAvailable(getActivity())) {
                    MessageModel msg = IApplication.getInstance().getUserModel().getMessageModel();
                    if (msg != null) {
                        mAuthStatusTv.setMarqueeText(msg.getTitle());
                    } else {
                        mAuthStatusTv.setText(R.string.torderel_newest_discount);
                    }
                    if (mNoticeIv != null) {
                        mNoticeIv.setBackgroundResource(R.drawable.ic_horn);
                    }
                    setOpenButtonsDisabled(false);
                }
                break;
            case "1":
                mAuthStatusTv.setText(R.string.audit_status_not_audited);
                mAuthStatusRl.setClickable(false);
                setOpenButtonsDisabled(true);
                break;
            case "2":
            case "6":
                mAuthStatusTv.setText(R.string.audit_status_audit_fail);
                setOpenButtonsDisabled(true);
                break;
            case "4":
                mAuthStatusTv.setText(R.string.audit_status_reaudit_fail);
                setOpenButtonsDisabled(true);
                break;
            default:
                mAuthStatusRl.setVisibility(View.GONE);
                setOpenButtonsDisabled(true);
                break;
        }
    }

    final void saveAuthModel(RealNameAuthModel authModel) {
        // The model's audit status becomes the user's authStatus. The updated user is set back on
        // the application and saved with UserDao, so later getUserModel reads and a restored
        // session see the new values.
        String authStatus = authModel.getAuditStatus();
        int userStatus = authModel.getUserStatus();
        UserModel userModel = IApplication.getInstance().getUserModel();
        userModel.setAuthStatus(authStatus);
        userModel.setUserStatus(userStatus);
        userModel.setOprInviteCode(authModel.getOprInviteCode());
        userModel.setOpenOrderBox(authModel.getOpenOrderBox());
        userModel.setOpenOrderMateriel(authModel.getOpenOrderMateriel());
        userModel.setOpenEnterMccMcht(authModel.getOpenEnterMccMcht());
        userModel.setOpenEnterHaoDaMcht(authModel.getOpenEnterHaoDaMcht());
        userModel.setOpenLatentMerchant(authModel.getOpenLatentMerchant());
        userModel.setPriorityOpen(authModel.getPriorityOpen());
        userModel.setZtserviceOpen(authModel.getZtserviceOpen());
        userModel.setProxyNo(authModel.getProxy().getProxyNo());
        userModel.setRegionCode(authModel.getRegionCode());
        userModel.setApiKey(authModel.getApiKey());
        userModel.setMgApiKey(authModel.getMgApiKey());
        IApplication.getInstance().setUser(userModel);
        UserDao.getInstance().saveUser(getActivity(), userModel);
    }

    private void showConfirmDialog(int id) {
        // Cannot be cancelled and has only a confirm button, which runs HomeLogoutDialogListener
        // with a new HomeLogoutCallback.
        HomeLogoutCallback logoutCallback = new HomeLogoutCallback(this);
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.title_warm_tips)
                .setMessage(id)
                .setPositiveButton(R.string.confirm
                        , new HomeLogoutDialogListener(this, logoutCallback)).create().show();
    }

    final void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("fromLauncher", false);
        // Login opens from HomeActivityResultTask once OneShotTimer fires with the 618 delay, not
        // right away.
        OneShotTimer.schedule(new HomeActivityResultTask(this, intent), 618L);
    }

    final void requestLogout() {
        // Progress is skipped while the activity is finishing, but the query is still sent and its
        // reply goes to requestCallback.
        if (!getActivity().isFinishing()) {
            ((MainActivity) getActivity()).showProgressWithType(getString(R.string.account_progressbar_logout), true, R.color.white);
        }
        MarketApi.getInstance().queryUserInfo(IApplication.getInstance().getUserModel().getAccessToken(), requestCallback);
    }

    final void completeLogout() {
        ((MainActivity) getActivity()).showToast(R.string.account_logout_seccess);
        SharedPreferences prefs = AppPrefs.getPrefs(getActivity());
        // Resetting is_first_login to TRUE lets onStart's data-status alert show again after the
        // next login. All stacked activities are finished before login starts.
        prefs.edit().putString("is_login", "FALSE").
                putString("is_first_login", "TRUE").apply();
        ActivityStack.getInstance().finishAll();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    final void showAdvertDialog(RealNameAuthModel authModel) {
        // Nothing opens for a null model or an empty advert URL.
        if (authModel != null) {
            String advertUrl = authModel.getBombAdvertUrl();
            if (!TextUtils.isEmpty(advertUrl)) {
                ADDialogWebviewActivity.start(getActivity(), advertUrl);
            }
        }
    }

    /**
     * 完善资料时确认银行卡信息
     */
    final void goToBankAccountInfo(RealNameAuthModel authModel) {
        // Builds the same RegistModel as goToAuthing, but with regist_type 3 and a fromActivity
        // extra naming this fragment.
        Intent intent = new Intent(getActivity(), RegBankAccountInfoActivity.class);
        RegistModel registModel = new RegistModel();
        registModel.setUserBankModel(authModel.getSystemUserBank());
        registModel.setUserName(authModel.getRealName());
        registModel.phone = authModel.getSystemUser().getMobile();
        registModel.setCardId(authModel.getSystemUser().getIdCard());
        registModel.bankCardImg = authModel.getBankCardImg();
        registModel.setSystemType(authModel.getSystemType());
        intent.putExtra("regist_model", registModel);
        intent.putExtra("regist_type", 3);
        intent.putExtra("fromActivity", "HomeFragment");
        startActivity(intent);
    }

    /**
     * 进入实名认证填写信息页面
     */
    public void goToRealNameAuth() {
        // With no registModel the page opens with a null regist_model extra. Otherwise the flat
        // bank fields are copied into its UserBankModel, which is created if missing, so the page
        // finds the bank data in both places.
        if (registModel == null) {
            Intent intent = new Intent(getActivity(), ReadyRealNameAuthActivity.class);
            intent.putExtra("regist_model", registModel);
            startActivity(intent);
        } else {
            if (registModel.getUserBankModel() == null) {
                registModel.setUserBankModel(new UserBankModel());
            }
            registModel.getUserBankModel().setBankCardId(registModel.getBankCardId());
            registModel.getUserBankModel().setBankName(registModel.getBankName());
            registModel.getUserBankModel().setBranchName(registModel.getBranchName());
            registModel.getUserBankModel().setBankId(registModel.getBankId());
            registModel.getUserBankModel().setBranchId(registModel.getBranchId());

            Intent intent = new Intent(getActivity(), ReadyRealNameAuthActivity.class);
            intent.putExtra("regist_model", registModel);
            startActivity(intent);
        }
    }
}
