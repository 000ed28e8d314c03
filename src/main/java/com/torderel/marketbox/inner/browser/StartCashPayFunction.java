/*
 * Runs the page-requested cash payment as a chain of asynchronous steps. handle stores the order
 * fields and calls startPay, which authenticates with the cashbox SDK. AuthCallback then calls
 * requestOutTradeNo, OrderCallback calls startPayWithToken, and TradingCallback calls sendResult,
 * which reports the outcome to the page. The steps share orderNo, amount, source and callbackName
 * through fields, so a second call to handle before the chain finishes overwrites them for the
 * pending steps.
 */
package com.torderel.marketbox.inner.browser;

import android.app.Activity;
import android.text.TextUtils;

import com.torderel.cashbox.sdk.launcher.Cashbox;
import com.torderel.cashbox.sdk.launcher.TradeCallback;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtil;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class StartCashPayFunction extends BaseJsHandler {

    protected static String FUNCTION_NAME = "startCashPay";

    /**
     * Name of the page-side function that sendResult calls with the final payment outcome.
     */
    private String callbackName;
    String orderNo;
    private long amount;
    private String source;

    /**
     * Both callbacks hold this instance so they can reach the stored order state and continue the
     * chain.
     */
    private com.torderel.cashbox.sdk.launcher.AuthCallback authCallback = new AuthCallback(this);
    private TradeCallback tradingCallback = new TradingCallback(this);
    private Cashbox cashbox = Cashbox.getInstance();
    private UserModel userModel = IApplication.getInstance().getUserModel();

    @Override
    public Object handle(JSONObject obj) {
        Logger.t("StartCashPayFunction").d(obj == null ? "params null!" : "params :" + obj.toString());
        if (obj != null) {
            // optString gives "" for a missing key, so a request without "orderNO" takes the
            // failure-toast branch; a missing "orderAmount" reads as 0.
            orderNo = obj.optString("orderNO");
            amount = obj.optLong("orderAmount");
            callbackName = obj.optString("callbackName");
            source = obj.optString("source");
            if (!TextUtils.isEmpty(orderNo)) {
                startPay();
            } else {
                DialogUtil.showLongToastRes(activity, R.string.pre_order_failure);
            }

        }
        // Always returns null: the result reaches the page later through sendResult, never as a
        // return value.
        return null;
    }

    private void startPay() {
        // Without the payment plug installed, this only starts its installation and does not go on
        // to authorize.
        if (cashbox.isPlugInstalled()) {
            String apiKey;
            // Only source "sc" selects the Mg API key; any other value, including a missing one,
            // uses the regular key.
            if (TextUtils.equals("sc", source)) {
                apiKey = userModel.getMgApiKey();
            } else {
                apiKey = userModel.getApiKey();
            }
            cashbox.authenticate(apiKey, authCallback);
        } else {
            cashbox.installPlug();
        }
    }

    public StartCashPayFunction(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }

    /**
     * returnCode carries the boolean outcome, and returnMsg carries the text of the given string
     * resource.
     */
    void sendResult(boolean sucess, int resultStringId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("returnCode", sucess);
            obj.put("returnMsg", activity.getString(resultStringId));
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        callJs(callbackName, obj);
    }

    void requestOutTradeNo(String orderNo, String tpfToken) {
        ApiCallback<String> callback = new OrderCallback(this);
        // The same "sc" test picks pay source "2"; every other source sends "1".
        String paySource = TextUtils.equals("sc", source) ? "2" : "1";
        MarketApi.getInstance().createPayment(orderNo, amount, paySource, tpfToken, callback);
    }

    void startPayWithToken(String outTradeNo) {
        if (cashbox.isPlugInstalled()) {
            // The trade always uses the regular API key, whatever the source was.
            String apiKey = userModel.getApiKey();
            cashbox.startTrading("2002110", apiKey, outTradeNo, null, amount, 1, 1, tradingCallback);
        } else {
            // Starting the installation ends the chain here, so the page gets no result for this
            // order.
            cashbox.installPlug();
        }
    }

}
