/*
 * Turns the server's JSON envelope into callbacks for the app's network calls. Each inner listener
 * is handed to a Volley request and reads the integer returnCode. A value of 0 counts as success,
 * and the listener converts the result field into a model, list or string, or passes on the raw
 * JSONObject. Failures go through one of two shared helpers: handleJsonError serves
 * ResponseCallback2 callers and handleBusinessError serves ApiCallback callers. Both helpers
 * cancel every queued request and report login expiry when the server sends returnCode 1 with
 * errorNo 1006. ApiCallback listeners call onComplete before any other callback, and Volley errors
 * are handled by the separate ErrorListener classes in the middle of the class.
 */
package com.torderel.marketbox.network.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.AssessmentMethod;
import com.torderel.marketbox.model.AuditHistoryModel;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.model.HaodaModel;
import com.torderel.marketbox.model.LiveIndentifyModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.MccGroupModel;
import com.torderel.marketbox.model.MccInfoModel;
import com.torderel.marketbox.model.MessageModel;
import com.torderel.marketbox.model.MistakeFieldModel;
import com.torderel.marketbox.model.OLocationModel;
import com.torderel.marketbox.model.OpportunityModel;
import com.torderel.marketbox.model.OrderInfoModel;
import com.torderel.marketbox.model.PerformanceRankModel;
import com.torderel.marketbox.model.ProxyModel;
import com.torderel.marketbox.model.RankModel;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.RentAssessmentDetailModel;
import com.torderel.marketbox.model.RentHistoryAssessmentModel;
import com.torderel.marketbox.model.ServiceTypeModel;
import com.torderel.marketbox.model.SmsCodeModel;
import com.torderel.marketbox.model.SnModel;
import com.torderel.marketbox.model.TradeFlowModel;
import com.torderel.marketbox.model.UpdateInfo;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.model.UserBusinessLicenseModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.AuditQueryResult;
import com.torderel.marketbox.network.MarketApi;
import com.torderel.marketbox.network.ProgressResponseListener;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.network.model.AmountRateModel;
import com.torderel.marketbox.network.model.AssessmentMethodResponseModel;
import com.torderel.marketbox.network.model.FaceRecognitionModel;
import com.torderel.marketbox.network.model.FirstMerchantListModel;
import com.torderel.marketbox.network.model.MerchantListModel;
import com.torderel.marketbox.network.model.RentAssessmentDetailResponseModel;
import com.torderel.marketbox.util.JsonUtils;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the request-queue helpers, the two shared error helpers and the listener classes. Because
 * the listeners are inner classes, each one can call handleJsonError, handleBusinessError and
 * parseAuditMaterialList on its enclosing client.
 */
public abstract class BaseApiClient implements MarketApi {
    /**
     * Uses the fully qualified base.MarketApi because the simple name MarketApi here means the
     * imported network interface this class implements. Both request helpers and the
     * cancelAllRequests calls in the error helpers go through that one singleton, so a
     * login-expired response cancels requests added here.
     */
    protected void addRequest(Request request) {
        com.torderel.marketbox.base.MarketApi.getInstance().addRequest(request);
    }

    /**
     * Same queue as addRequest, but the tag is handed on to the singleton's two-argument
     * addRequest.
     */
    protected void addTaggedRequest(Request request, String tag) {
        com.torderel.marketbox.base.MarketApi.getInstance().addRequest(request, tag);
    }

    /**
     * Error path for ApiCallback listeners, which have already called onComplete before getting
     * here. It only chooses between onLoginExpired and onFailure, and a returnCode of 0 makes it
     * do nothing.
     */
    private void handleBusinessError(int returnCode, JSONObject jsonObj, ApiCallback<?> listener) {
        if (returnCode != 0) {
            // The third argument is the fallback when errorInfo cannot be read from the response:
            // the app's localized data-format error text, the same one handleJsonError uses.
            String errorInfo = JsonUtils.getString(jsonObj, "errorInfo", IApplication.getInstance()
                    .getApplicationContext().getString(
                            R.string.http_response_data_format_error));

            // "8006" is the fallback errorNo. handleJsonError reports the same code for a response
            // it cannot interpret.
            String errorNo = JsonUtils.getString(jsonObj, "errorNo", "8006");

            switch (returnCode) {

                // returnCode 1 is the only case checked for login expiry. For example, returnCode
                // 1 with errorNo "1006" cancels all requests and calls onLoginExpired without
                // onFailure, while returnCode 1 with any other errorNo reaches onFailure with that
                // errorNo.
                case 1:
                    if ("1006".equals(errorNo)) {
                        // Cancelling before the callback stops Volley from delivering responses of
                        // the other pending requests, whose listeners would otherwise run after
                        // the session is gone.
                        com.torderel.marketbox.base.MarketApi.getInstance().cancelAllRequests();
                        listener.onLoginExpired();
                    } else {
                        listener.onFailure(errorNo, errorInfo);
                    }
                    break;
                // Every other non-zero code lands here, including -88 from a response without
                // returnCode, and becomes onFailure with the server's or the fallback error text.
                default:
                    listener.onFailure(errorNo, errorInfo);
                    break;
            }
        }
    }

    /**
     * Error path for ResponseCallback2 listeners. It is also reached with returnCode 0 when a
     * success envelope lacks a usable result (UserListener, RealNameAuthListener). A null listener
     * makes it a no-op.
     */
    private void handleJsonError(JSONObject response, ResponseCallback2<?> listener) {
        if (listener != null) {
            // -88 为响应中缺少 returnCode 时的默认值
            final int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            // errorNo defaults to an empty string here, not "8006", because the branch below tests
            // it for emptiness to decide whether the server's error can be shown as it is.
            String errorNo = JsonUtils.getString(response, "errorNo", "");
            // Login expiry is honoured only when the callback is a ResponseCallback, because
            // onComplete and onLoginExpired are reached through that type. A plain
            // ResponseCallback2 given returnCode 1 and errorNo "1006" falls to the else branch and
            // gets onFailure("1006", errorInfo) when errorInfo is non-empty.
            if (returnCode == 1 && "1006".equals(errorNo)
                    && listener instanceof ResponseCallback) {
                com.torderel.marketbox.base.MarketApi.getInstance().cancelAllRequests();
                ResponseCallback<?> callback = (ResponseCallback<?>) listener;
                // onComplete comes before onLoginExpired, the same order the ApiCallback listeners
                // use. This is the only branch of this method that calls onComplete; onFailure
                // paths leave it to the caller.
                callback.onComplete();
                callback.onLoginExpired();
            } else {
                String errorInfo = JsonUtils.getString(response, "errorInfo", "");
                // The server's pair is passed through when returnCode is 0 or when both strings
                // are non-empty. Example: returnCode 3 with errorNo "E1" and an empty errorInfo
                // gets the generic "8006" message. Returning 0 with no result passes whatever
                // strings exist, possibly two empty ones.
                if (returnCode != -88
                        && (returnCode == 0 || !TextUtils.isEmpty(errorInfo) && !TextUtils.isEmpty(errorNo))) {
                    listener.onFailure(errorNo, errorInfo);
                } else {
                    // Generic fallback for a missing returnCode (-88) or incomplete error fields.
                    // It uses the same localized format-error text as handleBusinessError.
                    listener.onFailure("8006", IApplication.getInstance().getApplicationContext()
                            .getString(R.string.http_response_data_format_error));
                }
            }
        }
    }

    /**
     * Delivers an SmsCodeModel that Gson builds from result. onSuccess never gets null, because a
     * missing result is replaced by a new empty model.
     */
    class SmsCodeListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<SmsCodeModel> listener;

        public SmsCodeListener(ResponseCallback2<SmsCodeModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            // The -88 fallback can never match case 0, so a response without returnCode always
            // goes to handleJsonError and ends in its generic "8006" branch.
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    SmsCodeModel model = null;
                    if (result != null) {
                        Gson gson = new Gson();
                        // A new Gson is created per response. Keys in result with no matching
                        // SmsCodeModel field are ignored by Gson, and model fields missing from
                        // result keep their defaults.
                        model = gson.fromJson(result.toString(), SmsCodeModel.class);
                    }
                    listener.onSuccess(model == null ? new SmsCodeModel() : model);
                    break;

                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Registration result parsed by Gson onto RegistModel.
     */
    class RegistListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<RegistModel> listener;

        public RegistListener(ResponseCallback2<RegistModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    RegistModel model = null;
                    if (result != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(result.toString(), RegistModel.class);
                    }
                    // The empty RegistModel stands in for a missing result, so callers get a model
                    // in every success case and need no null check.
                    listener.onSuccess(model == null ? new RegistModel() : model);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Parses result into UserModel but, unlike the other model listeners, treats a missing result
     * as a failure rather than returning an empty model.
     */
    class UserListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<UserModel> listener;

        public UserListener(ResponseCallback2<UserModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    UserModel model = null;
                    if (result != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(result.toString(), UserModel.class);
                    }
                    // A null model means result was absent. handleJsonError is then called with
                    // returnCode 0, so it passes the server's errorNo and errorInfo to onFailure,
                    // both empty strings if the envelope has neither.
                    if (model == null) {
                        handleJsonError(response, listener);
                    } else {
                        // Logs the whole model at error level through Logger on every successful
                        // call. What appears in the log is whatever UserModel.toString produces.
                        Logger.e(model.toString());
                        listener.onSuccess(model);
                    }

                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Passes the whole envelope, returnCode included, to onSuccess, so the caller reads result
     * itself. Any other code, missing returnCode included, goes through handleJsonError.
     */
    class SimpleJsonListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public SimpleJsonListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    // No onComplete call on this path; only handleJsonError's login-expired branch
                    // calls it.
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Same contract as SimpleJsonListener: the unparsed response on 0, handleJsonError otherwise.
     */
    class JsonSuccessListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public JsonSuccessListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Delivers the result array as a list of strings. Each empty item is written as "0" so
     * positions stay aligned, and short lists are padded with "0" entries.
     */
    class StringListListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<List<String>> listener;

        public StringListListener(ResponseCallback2<List<String>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONArray jsonArray = JsonUtils.getJSONArray(response, "result");
                    List<String> list = new ArrayList<String>();

                    // size is a padding threshold, not a limit: five or more parsed items are
                    // delivered unchanged, however many there are.
                    int size = 5;
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Blank or unreadable items become "0" instead of being dropped, so
                            // index i in the list always matches index i in the server array.
                            String item = JsonUtils.getString(jsonArray, i);
                            if (StringUtils.isNotEmpty(item)) {
                                list.add(item);
                            } else {
                                list.add("0");
                            }
                        }
                        int realSize = list.size();
                        if (realSize < size) {
                            // The loop runs from size down to realSize inclusive, adding size -
                            // realSize + 1 entries. Example: three items give i = 5, 4, 3, three
                            // zeros are added and the list ends with six entries; four items also
                            // end with six; five items skip padding and stay at five.
                            for (int i = size; i >= realSize; i--) {
                                list.add("0");
                            }
                        }
                        listener.onSuccess(list);
                    } else {
                        // With no result array the loop runs i = 5 down to 0, so the caller still
                        // receives six "0" entries, the same length as a padded short list.
                        for (int i = size; i >= 0; i--) {
                            list.add("0");
                        }
                        listener.onSuccess(list);
                    }

                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Raw-typed variant that first checks for a null listener, so it can be attached when the
     * caller wants no callback. It reads returnCode with org.json optInt, which yields -88 when
     * the key is missing or is not a number.
     */
    class RawJsonListener implements Response.Listener<JSONObject> {
        private ResponseCallback2 listener;

        public RawJsonListener(ResponseCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                final int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(response);
                        break;

                    default:
                        handleJsonError(response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Passes only the result object to onSuccess. optJSONObject returns null when result is
     * missing or is not an object, so the caller may receive null on success.
     */
    class ResultJsonListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ResultJsonListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = response.optJSONObject("result");
                    listener.onSuccess(result);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Calls nothing when the response has no returnCode key. Neither onSuccess nor onFailure
     * fires, so a caller waiting on this listener gets no answer for such a response.
     */
    class CheckedJsonListener implements Response.Listener<JSONObject> {
        private ResponseCallback2 listener;

        public CheckedJsonListener(ResponseCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            // This check also means a missing returnCode never reaches handleJsonError's generic
            // "8006" branch through this listener.
            if (response.has("returnCode")) {
                int returnCode = JsonUtils.getInt(response, "returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleJsonError(response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Pass-through of the full envelope on 0. Non-zero codes get handleJsonError's login-expired
     * check and error-text rules.
     */
    class JsonReturnListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public JsonReturnListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Gson maps result onto UserAccountInfoModel.
     */
    class UserAccountInfoListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<UserAccountInfoModel> listener;

        public UserAccountInfoListener(ResponseCallback2<UserAccountInfoModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    UserAccountInfoModel model = null;
                    if (result != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(result.toString(), UserAccountInfoModel.class);
                    }
                    // A new empty UserAccountInfoModel replaces a missing result, so onSuccess is
                    // never called with null here.
                    listener.onSuccess(model == null ? new UserAccountInfoModel() : model);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Same contract as CheckedJsonListener: a response without a returnCode key is dropped
     * silently, and the full envelope goes to onSuccess on 0.
     */
    class CheckedObjectListener implements Response.Listener<JSONObject> {
        private ResponseCallback2 listener;

        public CheckedObjectListener(ResponseCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            // has only tests that the key is present; the value's type is left to JsonUtils.getInt
            // below.
            if (response.has("returnCode")) {
                int returnCode = JsonUtils.getInt(response, "returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleJsonError(response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Passes just the result object, read through JsonUtils, to onSuccess. No empty object is
     * substituted, unlike UserBusinessLicenseListener and OpportunityListener.
     */
    class ResultObjectListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ResultObjectListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    listener.onSuccess(result);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Network-error listener that turns every Volley error into onSuccess(null). The caller never
     * sees onNetworkError or onFailure for a network problem and must treat a null JSONObject as
     * the failure signal.
     */
    class ErrorToNullListener implements Response.ErrorListener {
        private ResponseCallback2<JSONObject> listener;

        public ErrorToNullListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The cast picks the onSuccess overload for JSONObject when null is passed.
            listener.onSuccess((JSONObject) null);
        }
    }

    /**
     * Serves two different queries with one listener. The action string chosen at construction
     * decides how result is parsed into an AuditQueryResult, which reaches onSuccess on every
     * returnCode 0.
     */
    class AuditQueryListener implements Response.Listener<JSONObject> {
        private ResponseCallback2 listener;
        /**
         * Only "get_priority" and "audit_records" fill the result. Any other value produces an
         * AuditQueryResult with neither action nor data set.
         */
        private String action;

        public AuditQueryListener(ResponseCallback2 listener, String action) {
            this.listener = listener;
            this.action = action;
        }

        @Override
        public void onResponse(JSONObject response) {

            // Created before the switch so the same holder is delivered, empty, when no branch
            // fills it.
            AuditQueryResult result = new AuditQueryResult();

            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    {
                        // The action is compared with equals on the constant, so a null action
                        // safely matches neither branch and yields the empty result.
                        if ("get_priority".equals(action)) {
                            JSONObject jsonObject = JsonUtils.getJSONObject(response, "result");
                            result.setAction("get_priority");
                            // priorityCount is boxed into a Long because setData holds either this
                            // count or the audit record list.
                            result.setData(Long.valueOf(JsonUtils.getLong(jsonObject, "priorityCount")));
                        } else if ("audit_records".equals(action)) {
                            JSONArray jsonArray = JsonUtils.getJSONArray(response, "result");
                            // An absent or empty record array leaves action and data unset rather
                            // than storing an empty list, so the caller sees the same empty holder
                            // as for an unknown action.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<AuditHistoryModel> list = new ArrayList<AuditHistoryModel>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = JsonUtils.getJSONObject(jsonArray, i);
                                    AuditHistoryModel model = new AuditHistoryModel();
                                    model.setId(JsonUtils.getLong(object, "id"));
                                    model.setOprTime(JsonUtils.getString(object, "oprTime"));
                                    model.setOprDesc(JsonUtils.getString(object, "oprDesc"));
                                    list.add(model);
                                }
                                result.setAction("audit_records");
                                result.setData(list);
                            }
                        }
                        // Reached for both actions and for unknown ones; only returnCode decides
                        // success here.
                        listener.onSuccess(result);
                        break;
                    }
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Forwards the full response on returnCode 0. All other codes go through handleJsonError,
     * including its login-expired check for ResponseCallback callers.
     */
    class SimpleObjectListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public SimpleObjectListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Same contract as SimpleObjectListener: no parsing, and the envelope itself is the success
     * value.
     */
    class ObjectReturnListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ObjectReturnListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Full-envelope pass-through. Whether login expiry is reported depends on the callback being a
     * ResponseCallback, as handleJsonError checks.
     */
    class ObjectDeliveryListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ObjectDeliveryListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Pass-through listener. onComplete is not called on the success path, and on failure only
     * handleJsonError's login-expired branch calls it.
     */
    class ObjectCallbackListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ObjectCallbackListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Forwards the response unchanged on 0. A response without returnCode is reported by
     * handleJsonError as the generic "8006" failure.
     */
    class ObjectForwardListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ObjectForwardListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Raw pass-through. The success value still carries returnCode and any errorNo or errorInfo
     * fields from the envelope.
     */
    class ObjectOnlyListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ObjectOnlyListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Builds a MaterialModel through parseMaterial instead of Gson, so only the eight keys read
     * there are copied from result.
     */
    class MaterialListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<MaterialModel> listener;

        public MaterialListener(ResponseCallback2<MaterialModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:

                    JSONObject jsonObj = JsonUtils.getJSONObject(response, "result");
                    // parseMaterial runs whenever returnCode is 0, with whatever JsonUtils returns
                    // for result; the listener does not check it first.
                    MaterialModel materialModel = parseMaterial(jsonObj);
                    listener.onSuccess(materialModel);
                    break;
                default:

                    handleJsonError(response, listener);
                    break;
            }
        }

        /**
         * Maps server keys onto setters whose names differ: bankAccout feeds setBankCardNum and
         * unionNo feeds setUnionNum. Renaming either side must keep this pairing.
         */
        private MaterialModel parseMaterial(JSONObject jsonObject) {
            MaterialModel model = new MaterialModel();
            // merchantId is read as a long and turned into text by adding an empty string; an id
            // of 1024 becomes "1024".
            model.setMerchantId(JsonUtils.getLong(jsonObject, "merchantId") + "");
            model.setMerchantContact(JsonUtils.getString(jsonObject, "merchantContact"));
            model.setMobile(JsonUtils.getString(jsonObject, "mobile"));
            model.setCardId(JsonUtils.getString(jsonObject, "cardId"));
            // accoutType and bankAccout are the exact server key spellings and must match the
            // response character for character.
            model.setBankCardNum(JsonUtils.getString(jsonObject, "bankAccout"));
            model.setUnionNum(JsonUtils.getString(jsonObject, "unionNo"));
            model.setUnionName(JsonUtils.getString(jsonObject, "unionName"));
            model.setAccoutType(JsonUtils.getString(jsonObject, "accoutType"));
            return model;
        }

    }

    /**
     * Bypasses handleJsonError. Any non-zero or missing returnCode goes straight to onFailure with
     * the raw errorNo and errorInfo, which are empty strings when absent. There is no
     * login-expired handling and no "8006" fallback.
     */
    class JsonWithErrorListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public JsonWithErrorListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    // Empty-string defaults mean a response without error fields produces
                    // onFailure("", "").
                    String errorNo = JsonUtils.getString(response, "errorNo", "");
                    String errorInfo = JsonUtils.getString(response, "errorInfo", "");
                    listener.onFailure(errorNo, errorInfo);
                    break;
            }
        }
    }

    /**
     * Extracts one string, userDistribution, from result and delivers it alone; the rest of result
     * is dropped.
     */
    class UserDistributionListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<String> listener;

        public UserDistributionListener(ResponseCallback2<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            String userDistribution = null;
            switch (returnCode) {
                case 0:
                    JSONObject jsonObject = JsonUtils.getJSONObject(response, "result");
                    // If result is absent, JsonUtils receives a null object, and whatever it
                    // returns for that case is delivered to onSuccess.
                    userDistribution = JsonUtils.getString(jsonObject, "userDistribution");
                    listener.onSuccess(userDistribution);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Delivers only the smsToken string from result, for use in a later call by the caller; the
     * rest of the object is discarded.
     */
    class SmsTokenListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<String> listener;

        public SmsTokenListener(ResponseCallback2<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject jsonObject = JsonUtils.getJSONObject(response, "result");
                    // The token is passed as read, with no check for an empty value.
                    String smsToken = JsonUtils.getString(jsonObject, "smsToken");
                    listener.onSuccess(smsToken);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * ApiCallback listener that turns the result array into AmountRateModel objects. Failures go
     * through handleBusinessError, and onComplete is not called on any path here.
     */
    class AmountRateListListener implements Response.Listener<JSONObject> {
        private ApiCallback<List<AmountRateModel>> listener;

        public AmountRateListListener(ApiCallback<List<AmountRateModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONArray jsonArray = JsonUtils.getJSONArray(response, "result");
                    List<AmountRateModel> list = null;
                    if (jsonArray != null) {
                        Gson gson = new Gson();
                        // Gson needs a full generic Type to build a list whose elements are
                        // AmountRateModel; AmountRateTypeToken, built from this listener, supplies
                        // it.
                        list = gson.fromJson(jsonArray.toString(),
                                new AmountRateTypeToken(this).getType());
                    }

                    // list stays null when result is not an array, so onSuccess can receive null.
                    listener.onSuccess(list);
                    break;
                default:
                    handleBusinessError(returnCode, response, listener);
                    break;
            }
        }
    }

    /**
     * Builds an MccGroupModel only when result is present; otherwise onSuccess receives null.
     */
    class MccGroupListener implements Response.Listener<JSONObject> {
        private ResponseCallback2 listener;

        public MccGroupListener(ResponseCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    MccGroupModel model = null;
                    if (result != null) {
                        model = new MccGroupModel();
                        // userSource is read from the top-level response, not from result, while
                        // dataList below comes from result.
                        model.setUserSource(JsonUtils.getInt(response, "userSource"));
                        // dataList is fetched as a string and parsed again by Gson with the Type
                        // from MccInfoTypeToken, which gives the typed list the model stores.
                        String dataListsJson = JsonUtils.getString(result, "dataList");
                        Gson gson = new Gson();
                        ArrayList dataLists = gson.fromJson(dataListsJson,
                                new MccInfoTypeToken(this).getType());
                        model.setDataList(dataLists);
                    }
                    // A null model reaches onSuccess when result was missing.
                    listener.onSuccess(model);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Parses each result entry into MccInfoModel by hand, copying id, code, type and descr.
     */
    class MccInfoListListener implements Response.Listener<JSONObject> {
        private ResponseCallback2 listener;

        public MccInfoListListener(ResponseCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            // The list is created before the switch, so an absent or empty array gives an empty
            // list, never null.
            List<MccInfoModel> mccInfoModelList = new ArrayList<>();
            switch (returnCode) {
                case 0:
                    JSONArray jsonArray = JsonUtils.getJSONArray(response, "result");
                    if (null != jsonArray && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MccInfoModel mccInfoModel = new MccInfoModel();
                            JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
                            mccInfoModel.setId(JsonUtils.getInt(jsonObject, "id"));
                            mccInfoModel.setCode(JsonUtils.getString(jsonObject, "code"));
                            mccInfoModel.setType(JsonUtils.getString(jsonObject, "type"));
                            mccInfoModel.setDescr(JsonUtils.getString(jsonObject, "descr"));
                            mccInfoModelList.add(mccInfoModel);
                        }
                    }
                    listener.onSuccess(mccInfoModelList);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Delivers the duplicationProperty string from result.
     */
    class DuplicationPropertyListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<String> listener;

        public DuplicationPropertyListener(ResponseCallback2<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            // Like the Checked listeners, it stays silent when the response has no returnCode key:
            // no success or failure callback fires.
            if (response.has("returnCode")) {
                int returnCode = JsonUtils.getInt(response, "returnCode", -88);
                String duplicationProperty = null;
                switch (returnCode) {
                    case 0:
                        JSONObject jsonObject = JsonUtils.getJSONObject(response, "result");
                        duplicationProperty = JsonUtils.getString(jsonObject, "duplicationProperty");
                        listener.onSuccess(duplicationProperty);
                        break;
                    default:
                        handleJsonError(response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Network-error listener for ResponseCallback2 callers. It logs the Volley error, then calls
     * onNetworkError, and does not call onComplete.
     */
    class ErrorLoggingListener implements Response.ErrorListener {
        private ResponseCallback2 listener;

        public ErrorLoggingListener(ResponseCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The log line runs even when listener is null, so every network error is recorded.
            Logger.e(error.toString());
            if (listener != null) {
                listener.onNetworkError(error);
            }
        }
    }

    /**
     * Network-error counterpart of the ApiCallback listeners. It calls onComplete, then
     * onNetworkError, so the order of callbacks matches their success and business-error paths.
     */
    class ErrorForwardListener implements Response.ErrorListener {
        private ApiCallback listener;

        public ErrorForwardListener(ApiCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (listener != null) {
                // onComplete first keeps the sequence the same whether a request ends in a network
                // error or a server response.
                listener.onComplete();
                listener.onNetworkError(error);
            }
        }
    }

    /**
     * ApiCallback listener that calls onComplete first. It then delivers an SnModel, or hands
     * failures to handleBusinessError.
     */
    class SnListener implements Response.Listener<JSONObject> {
        private ApiCallback<SnModel> listener;

        public SnListener(ApiCallback<SnModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                // onComplete runs before returnCode is examined, so it fires for success, business
                // failure and login expiry alike.
                listener.onComplete();
                int returnCode = JsonUtils.getInt(response, "returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = JsonUtils.getJSONObject(response, "result");
                        SnModel model = null;
                        if (result != null) {
                            Gson gson = new Gson();
                            model = gson.fromJson(result.toString(), SnModel.class);
                        }
                        // An empty SnModel replaces a missing result, so onSuccess never gets null
                        // here.
                        listener.onSuccess(model == null ? new SnModel() : model);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Gson parses result into MessageModel. There is no shared error helper on this path.
     */
    class MessageListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<MessageModel> listener;

        public MessageListener(ResponseCallback2<MessageModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    MessageModel model = null;
                    if (result != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(result.toString(), MessageModel.class);
                    }
                    // No empty-model fallback: onSuccess receives null when result is absent.
                    listener.onSuccess(model);
                    break;
                default:
                    // Every non-zero or missing returnCode becomes onFailure(null, null). The
                    // caller gets no error code or text and no login-expired callback.
                    listener.onFailure(null, null);
                    break;
            }
        }
    }

    /**
     * Full response on returnCode 0; every other code, a missing one included, gives
     * onFailure(null, null), so callers must accept null arguments.
     */
    class NullErrorJsonListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public NullErrorJsonListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    // Skipping handleJsonError means returnCode 1 with errorNo 1006 is reported as
                    // an ordinary null failure here.
                    listener.onFailure(null, null);
                    break;
            }
        }
    }

    /**
     * Reads one page of a paged message result. The paging fields of result are copied onto every
     * MessageModel built from content, so each item carries its page's metadata.
     */
    class MessageListPageListener implements Response.Listener<JSONObject> {
        private ResponseCallback2 listener;

        public MessageListPageListener(ResponseCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    // The paging values are read once per response and stamped onto each item. An
                    // empty page has no item to carry them, so the caller then receives an empty
                    // list with no paging data.
                    boolean lastPage = JsonUtils.getBoolean(result, "lastPage");
                    boolean firstPage = JsonUtils.getBoolean(result, "firstPage");
                    int totalPages = JsonUtils.getInt(result, "totalPages");
                    int size = JsonUtils.getInt(result, "size");
                    int numberOfElements = JsonUtils.getInt(result, "numberOfElements");
                    int totalElements = JsonUtils.getInt(result, "totalElements");
                    int number = JsonUtils.getInt(result, "number");
                    JSONArray array = JsonUtils.getJSONArray(result, "content");
                    // Raw ArrayList because the ResponseCallback2 here is raw as well. The element
                    // type is MessageModel in every case.
                    ArrayList list = new ArrayList<>();
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = JsonUtils.getJSONObject(array, i);
                            MessageModel model = new MessageModel(obj);
                            model.setLastPage(lastPage);
                            model.setFirstPage(firstPage);
                            model.setTotalPages(totalPages);
                            model.setSize(size);
                            model.setNumberOfElements(numberOfElements);
                            model.setTotalElements(totalElements);
                            model.setNumber(number);
                            list.add(model);
                        }
                    }
                    // Sorts by MessageModel's natural ordering, so that class must stay
                    // Comparable. The raw list keeps this requirement from the compiler and would
                    // fail only at run time.
                    Collections.sort(list);
                    listener.onSuccess(list);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * ApiCallback listener that reports success as onSuccess(true) after onComplete. False is
     * never delivered, because any non-zero code goes to handleBusinessError instead.
     */
    class BooleanResultListener implements Response.Listener<JSONObject> {
        private ApiCallback<Boolean> listener;

        public BooleanResultListener(ApiCallback<Boolean> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                // optInt gives -88 for a missing or non-numeric returnCode, which
                // handleBusinessError reports through onFailure.
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        // The response body is not read on success; only returnCode 0 matters.
                        listener.onSuccess(true);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * ApiCallback pass-through: onComplete, then either the full response on 0 or
     * handleBusinessError.
     */
    class ObjectPassListener implements Response.Listener<JSONObject> {
        private ApiCallback<JSONObject> listener;

        public ObjectPassListener(ApiCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                // Called before returnCode is checked, so callers see onComplete exactly once on
                // every response this listener handles.
                listener.onComplete();
                int returnCode = JsonUtils.getInt(response, "returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Gson parses result into RealNameAuthModel. A missing result counts as failure.
     */
    class RealNameAuthListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<RealNameAuthModel> listener;

        public RealNameAuthListener(ResponseCallback2<RealNameAuthModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    // Only a present result produces a model, so onSuccess here always gets a
                    // non-null RealNameAuthModel unless Gson itself returns null.
                    if (result != null) {
                        Gson gson = new Gson();
                        RealNameAuthModel model = gson
                                .fromJson(result.toString(), RealNameAuthModel.class);
                        listener.onSuccess(model);
                    } else {
                        // Reached with returnCode 0, so handleJsonError passes the server's
                        // errorNo and errorInfo to onFailure, possibly as empty strings.
                        handleJsonError(response, listener);
                    }
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    // 获取用户工商信息
    class UserBusinessLicenseListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<UserBusinessLicenseModel> listener;

        public UserBusinessLicenseListener(ResponseCallback2<UserBusinessLicenseModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    // A missing result is replaced by an empty object, so Gson still returns a
                    // model with default field values instead of null.
                    if (result == null) {
                        result = new JSONObject();
                    }
                    Gson gson = new Gson();
                    UserBusinessLicenseModel model = gson.fromJson(result.toString(),
                            UserBusinessLicenseModel.class);
                    listener.onSuccess(model);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Parses the bank list by hand into BankModel objects with code, name, spelling and initial.
     */
    class BankListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<ArrayList<BankModel>> listener;

        public BankListener(ResponseCallback2<ArrayList<BankModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);

            switch (returnCode) {
                case 0:
                    // Created before the array check, so an absent or empty array gives an empty
                    // list, not null.
                    ArrayList<BankModel> bankModels = new ArrayList<>();
                    JSONArray resultArr = JsonUtils.getJSONArray(response, "result");
                    if (resultArr != null && resultArr.length() > 0) {
                        for (int i = 0; i < resultArr.length(); i++) {
                            BankModel model = new BankModel();
                            JSONObject obj = JsonUtils.getJSONObject(resultArr, i);
                            model.setBankCode(JsonUtils.getString(obj, "bankCode"));
                            model.setBankName(JsonUtils.getString(obj, "bankName"));
                            model.setBankNameSpelling(JsonUtils.getString(obj, "bankNameSpelling"));
                            model.setBankNameInitial(JsonUtils.getString(obj, "bankNameInitial"));
                            bankModels.add(model);
                        }
                    }
                    listener.onSuccess(bankModels);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Like BankListener, but it writes the public fields directly and does not read
     * bankNameInitial, so models from this listener leave that field unset.
     */
    class BankListSimpleListener implements Response.Listener<JSONObject> {
        private ResponseCallback2 listener;

        public BankListSimpleListener(ResponseCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:

                    ArrayList<BankModel> bankModels = new ArrayList<>();
                    JSONArray resultArr = JsonUtils.getJSONArray(response, "result");
                    if (resultArr != null && resultArr.length() > 0) {
                        for (int i = 0; i < resultArr.length(); i++) {
                            BankModel model = new BankModel();
                            JSONObject obj = JsonUtils.getJSONObject(resultArr, i);
                            // Direct field writes bypass any logic in the setters that
                            // BankListener calls.
                            model.bankCode = JsonUtils.getString(obj, "bankCode");
                            model.bankName = (JsonUtils.getString(obj, "bankName"));
                            model.bankNameSpelling = (JsonUtils.getString(obj, "bankNameSpelling"));
                            bankModels.add(model);
                        }
                    }
                    listener.onSuccess(bankModels);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Builds one page of merchants. The content entries become AuditMaterialModel summaries, and
     * totalElements carries the overall count.
     */
    class MerchantListListener implements Response.Listener<JSONObject> {
        private ApiCallback<MerchantListModel> listener;

        public MerchantListListener(ApiCallback<MerchantListModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                // onComplete precedes any parsing, so a failure later in this method still follows
                // an onComplete call.
                listener.onComplete();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        // A missing result is swapped for an empty object so the optJSONArray and
                        // optInt calls below have something to read. The model then holds a null
                        // list and a total of 0.
                        if (result == null) {
                            result = new JSONObject();
                        }
                        JSONArray array = result.optJSONArray("content");
                        MerchantListModel merchantListModel = new MerchantListModel();
                        List<AuditMaterialModel> list = parseAuditMaterialList(array);
                        merchantListModel.setModelList(list);
                        // optInt returns 0 when totalElements is missing or not numeric.
                        merchantListModel.setTotalElements(result.optInt("totalElements"));
                        listener.onSuccess(merchantListModel);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Turns the whole result into a FirstMerchantListModel with Gson; a missing result makes
     * onSuccess receive null.
     */
    class FirstMerchantListListener implements Response.Listener<JSONObject> {
        private ApiCallback<FirstMerchantListModel> listener;

        public FirstMerchantListListener(ApiCallback<FirstMerchantListModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        // The Type comes from FirstMerchantTypeToken, built from this listener,
                        // and tells Gson the exact target type.
                        Type type = new FirstMerchantTypeToken(this).getType();
                        FirstMerchantListModel merchantListModel = null;
                        if (result != null) {
                            Gson gson = new Gson();
                            merchantListModel = gson.fromJson(result.toString(), type);
                        }

                        listener.onSuccess(merchantListModel);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Calls onComplete, then turns result into a full AuditMaterialModel through
     * parseAuditMaterial.
     */
    class AuditMaterialListener implements Response.Listener<JSONObject> {
        private ApiCallback<AuditMaterialModel> listener;

        public AuditMaterialListener(ApiCallback<AuditMaterialModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                int returnCode = JsonUtils.getInt(response, "returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject jsonObj = JsonUtils.getJSONObject(response, "result");
                        // parseAuditMaterial gives most string fields an empty default, so the
                        // caller rarely meets null strings in this model.
                        AuditMaterialModel materialModel = parseAuditMaterial(jsonObj);
                        listener.onSuccess(materialModel);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * ApiCallback pass-through of the full response, with onComplete called before anything else.
     */
    class JsonCallbackListener implements Response.Listener<JSONObject> {
        private ApiCallback<JSONObject> listener;

        public JsonCallbackListener(ApiCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                int returnCode = JsonUtils.getInt(response, "returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Gson maps result onto UpdateInfo. An empty UpdateInfo is delivered when result is missing,
     * so onSuccess never gets null.
     */
    class UpdateInfoListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<UpdateInfo> listener;

        public UpdateInfoListener(ResponseCallback2<UpdateInfo> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    UpdateInfo model = null;
                    if (result != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(result.toString(), UpdateInfo.class);
                    }
                    listener.onSuccess(model == null ? new UpdateInfo() : model);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Returns null, not an empty list, for a missing or empty array. MerchantListListener stores
     * that null as its model list.
     */
    private List<AuditMaterialModel> parseAuditMaterialList(JSONArray jsonArray) {
        List<AuditMaterialModel> list = null;
        if (jsonArray != null && jsonArray.length() != 0) {
            list = new ArrayList<AuditMaterialModel>();
            for (int i = 0; i < jsonArray.length(); i++) {
                AuditMaterialModel model = new AuditMaterialModel();
                // Only eight summary fields are copied here, far fewer than parseAuditMaterial
                // reads. optString returns an empty string for a missing key.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                model.setMerchantId(jsonObject.optString("merchantId"));
                model.setStatus(jsonObject.optString("status"));
                model.setMerchantName(jsonObject.optString("merchantName"));
                model.setSubmitTime(jsonObject.optString("submitTime"));
                model.setModifyTime(jsonObject.optString("modifyTime"));
                model.setValid(jsonObject.optString("valid"));
                model.setMerchantNo(jsonObject.optString("merchantNo"));
                model.setCreditAmount(jsonObject.optString("creditAmount"));
                list.add(model);
            }
        }

        return list;
    }

    /**
     * Static mapper from one merchant material object to AuditMaterialModel. Most string fields
     * default to an empty string and authScore defaults to "0". Several server keys differ from
     * the setters: rateId feeds setSettleRateId, settlementDate feeds setSettleCycleId,
     * collectBankCode feeds setBankCode and oaaBankName feeds setUnionName.
     */
    private static AuditMaterialModel parseAuditMaterial(JSONObject jsonObject) {
        AuditMaterialModel model = new AuditMaterialModel();
        model.setAuditStatus(JsonUtils.getString(jsonObject, "auditStatus", ""));
        model.setMerchantId(JsonUtils.getString(jsonObject, "merchantId", ""));
        model.setSettleRateId(JsonUtils.getString(jsonObject, "rateId", ""));
        model.setMerchantNo(JsonUtils.getString(jsonObject, "merchantNo", ""));
        model.setPartnerNo(JsonUtils.getString(jsonObject, "partnerNo", ""));
        model.setMerchantName(JsonUtils.getString(jsonObject, "merchantName", ""));
        model.setMerchantContact(JsonUtils.getString(jsonObject, "merchantContact", ""));
        model.setAccoutType(JsonUtils.getString(jsonObject, "accoutType", ""));
        model.setServiceType(JsonUtils.getString(jsonObject, "serviceType", ""));
        model.setSettleCycleId(JsonUtils.getString(jsonObject, "settlementDate", ""));
        model.setStatus(JsonUtils.getString(jsonObject, "status", ""));
        model.setSource(JsonUtils.getInt(jsonObject, "source"));
        model.setLevel(JsonUtils.getString(jsonObject, "level", ""));
        model.setMobile(JsonUtils.getString(jsonObject, "mobile", ""));
        // Example of the normalising below: "12**3x" ends as "12XX3X".
        String cardNum = JsonUtils.getString(jsonObject, "cardId", "");
        // 替换字符串中的星号和小写x为大写X
        cardNum = cardNum.replace("*", "X");
        // The two replacements cannot interfere, since neither creates the other's input
        // character, so their order does not change the result.
        cardNum = cardNum.replace("x", "X");
        model.setCardId(cardNum);
        model.setBankCode(JsonUtils.getString(jsonObject, "collectBankCode", ""));
        model.setUnionName(JsonUtils.getString(jsonObject, "oaaBankName", ""));
        model.setBankCardNum(JsonUtils.getString(jsonObject, "bankAccout", ""));
        model.setBankAccName(JsonUtils.getString(jsonObject, "bankAccName", ""));
        model.setUnionNum(JsonUtils.getString(jsonObject, "unionNo", ""));
        model.setSN(JsonUtils.getString(jsonObject, "applySn", ""));
        model.setSnApplication(JsonUtils.getString(jsonObject, "snApplication", ""));
        model.setRentSnStatus(JsonUtils.getString(jsonObject, "rentSnStatus", ""));
        model.setTerminalPrice(JsonUtils.getString(jsonObject, "terminalPrice", ""));
        model.setBusinessLiscenseNum(JsonUtils.getString(jsonObject, "businessLicenseNo", ""));
        model.setMerchantPcc(JsonUtils.getString(jsonObject, "businessRegionCode", ""));
        model.setMerchantAddress(JsonUtils.getString(jsonObject, "businessAddress", ""));
        model.setBankPcc(JsonUtils.getString(jsonObject, "bankRegionCode", ""));
        model.setDayQuota(JsonUtils.getString(jsonObject, "dayQuota", ""));
        model.setSaLimitAmt(JsonUtils.getString(jsonObject, "saLimitAmt", ""));

        model.setCycleDisplay(JsonUtils.getString(jsonObject, "settlementInterval", ""));
        model.setSettleRateDisplay(JsonUtils.getString(jsonObject, "settlementRate", ""));
        model.setServiceTypeName(JsonUtils.getString(jsonObject, "servicesScope", ""));
        model.setBankName(JsonUtils.getString(jsonObject, "bankName", ""));
        model.setBankPccName(JsonUtils.getString(jsonObject, "bankRegionName", ""));
        model.setMerchantPccName(JsonUtils.getString(jsonObject, "businessRegionName", ""));
        model.setSubmitClientVersion(JsonUtils.getString(jsonObject, "clientVersion", ""));
        model.setApplyRemark(JsonUtils.getString(jsonObject, "applyRemark", ""));
        model.setLatitude(JsonUtils.getString(jsonObject, "latitude", ""));
        model.setLongitude(JsonUtils.getString(jsonObject, "longitude", ""));
        model.setOrganizationStructCode(JsonUtils.getString(jsonObject, "organizationcode", ""));
        model.setTaxRegisterNum(JsonUtils.getString(jsonObject, "taxRegistrationNo", ""));
        model.setMccInfoCode(JsonUtils.getString(jsonObject, "mccCode", ""));
        model.setMccSortCode(JsonUtils.getString(jsonObject, "mccGroup", ""));
        model.setMccSortName(JsonUtils.getString(jsonObject, "mccGroupDescr", ""));
        model.setMccInfoDescr(JsonUtils.getString(jsonObject, "mccDescr", ""));
        model.setIsCoMarketing(JsonUtils.getString(jsonObject, "isCoMarketing", ""));
        model.setPriorityUsed(JsonUtils.getString(jsonObject, "priorityUsed", ""));
        model.setRejectReason(JsonUtils.getString(jsonObject, "rejectReason", ""));
        model.setModifyTime(JsonUtils.getString(jsonObject, "modifyTime", ""));
        model.setCreditAmount(JsonUtils.getString(jsonObject, "creditAmount", ""));
        model.setAuthStatus(JsonUtils.getString(jsonObject, "authStatus", ""));
        model.setSubmitTime(JsonUtils.getString(jsonObject, "submitTime", ""));

        model.setFrontalPortrait(JsonUtils.getString(jsonObject, "frontalPortrait", ""));
        model.setFrontalPortraitSource(JsonUtils.getString(jsonObject, "frontalPortraitSource", ""));
        // authScore falls back to "0" instead of an empty string, so a missing score still reads
        // as a number.
        model.setAuthScore(JsonUtils.getString(jsonObject, "authScore", "0"));

        // 设置企业是否申请了一照一码,并且设置1照1码号
        if (1 != JsonUtils.getInt(jsonObject, "certFlag")
                && StringUtils.isNotEmpty(model.getBusinessLicenseNum())) {
            // Marks one-certificate only when certFlag is not 1 and the model's business license
            // number is non-empty; the code flag below also needs that number.
            model.setIsOneCertificate(MaterialModel.IS_ONE_CERTIFICATE_YES);
            if (model.getBusinessLicenseNum().length() == 18) { // 营业执照号的长度为18位
                // Left unset for license numbers of any other length. For example, a 15-character
                // number gets the certificate flag but not the code flag.
                model.setIsOneCertificateCode(MaterialModel.IS_ONE_CERTIFICATE_CODE_YES);
            }
        }

        // 设置商户信息
        model.setIdcardOnHandUrl(JsonUtils.getString(jsonObject, "picture1", ""));
        model.setShopDoorUrl(JsonUtils.getString(jsonObject, "picture2", ""));
        model.setPosUrl(JsonUtils.getString(jsonObject, "picture3", ""));
        model.setShopWholeViewUrl(JsonUtils.getString(jsonObject, "picture4", ""));
        model.setProductUrl(JsonUtils.getString(jsonObject, "picture5", ""));
        model.setOpenPermitLicenceUrl(JsonUtils.getString(jsonObject, "picture6", ""));
        // org.json matches keys case-sensitively, so Picture7, Picture8 and Picture9 are read with
        // a capital P exactly as written, while their source keys below start lowercase.
        model.setGroupPhotoUrl(JsonUtils.getString(jsonObject, "Picture7", ""));
        model.setPicture8(JsonUtils.getString(jsonObject, "Picture8", ""));
        model.setPicture9(JsonUtils.getString(jsonObject, "Picture9", ""));
        model.setBusinessLicenseUrl(JsonUtils.getString(jsonObject, "businessLicense", ""));
        model.setIdcardPosUrl(JsonUtils.getString(jsonObject, "legalIdPositive", ""));
        model.setIdcardNegUrl(JsonUtils.getString(jsonObject, "legalIdNegative", ""));
        model.setRentAgreementUrl(JsonUtils.getString(jsonObject, "leaseAgreement", ""));
        model.setBankCardUrl(JsonUtils.getString(jsonObject, "bankCardPositive", ""));
        model.setOrganizationStructCodeUrl(JsonUtils.getString(jsonObject, "orgCode", ""));
        model.setTaxRegistrationNumUrl(JsonUtils.getString(jsonObject, "taxRegistration", ""));
        model.setMerchantGroupPhotoUrl(JsonUtils.getString(jsonObject, "userMerchantPic", ""));

        // signContract is read with the same empty-string default as the picture URLs.
        model.setSignContractUrl(JsonUtils.getString(jsonObject, "signContract", ""));

        // 照片来源
        model.setPicture1Source(JsonUtils.getString(jsonObject, "picture1Source", ""));
        model.setPicture2Source(JsonUtils.getString(jsonObject, "picture2Source", ""));
        model.setPicture3Source(JsonUtils.getString(jsonObject, "picture3Source", ""));
        model.setPicture4Source(JsonUtils.getString(jsonObject, "picture4Source", ""));
        model.setPicture5Source(JsonUtils.getString(jsonObject, "picture5Source", ""));
        model.setPicture6Source(JsonUtils.getString(jsonObject, "picture6Source", ""));
        model.setPicture7Source(JsonUtils.getString(jsonObject, "picture7Source", ""));
        model.setPicture8Source(JsonUtils.getString(jsonObject, "picture8Source", ""));
        model.setPicture9Source(JsonUtils.getString(jsonObject, "picture9Source", ""));
        model.setBusinessLicenseSource(JsonUtils.getString(jsonObject, "businessLicenseSource", ""));
        model.setLegalIdPositiveSource(JsonUtils.getString(jsonObject, "legalIdPositiveSource", ""));
        model.setLegalIdNegativeSource(JsonUtils.getString(jsonObject, "legalIdNegativeSource", ""));
        model.setLeaseAgreementSource(JsonUtils.getString(jsonObject, "leaseAgreementSource", ""));
        model.setBankCardPositiveSource(JsonUtils.getString(jsonObject, "bankCardPositiveSource", ""));
        model.setOrgCodeSource(JsonUtils.getString(jsonObject, "orgCodeSource", ""));
        model.setTaxRegistrationSource(JsonUtils.getString(jsonObject, "taxRegistrationSource", ""));
        model.setUserMerchantPicSource(JsonUtils.getString(jsonObject, "userMerchantPicSource", ""));

        // 解析评估说明
        JSONObject assesExplainJSonObj = jsonObject.optJSONObject("assesExplain");
        // assesExplain stays unset when the key is missing or is not an object, since
        // optJSONObject returns null in both cases.
        if (assesExplainJSonObj != null) {
            Gson gson = new Gson();
            AssessmentMethod assessmentMethod = gson.fromJson(assesExplainJSonObj.toString(),
                    AssessmentMethod.class);
            model.setAssesExplain(assessmentMethod);
        }

        // 解析boxSnList
        JSONArray boxSnListJsonArray = JsonUtils.getJSONArray(jsonObject, "boxSnList");
        // The list is created in every case but stored only when boxSnList exists. The model's
        // list is left unset for a missing key and is empty for an empty array.
        ArrayList<HaodaModel> haodaModels = new ArrayList<>();
        if (boxSnListJsonArray != null) {
            for (int i = 0; i < boxSnListJsonArray.length(); i++) {
                HaodaModel haodaModel = new HaodaModel();

                // 获取item
                JSONObject haodaModelJsonObj = JsonUtils.getJSONObject(boxSnListJsonArray, i);
                haodaModel.setBoxSn(JsonUtils.getString(haodaModelJsonObj, "boxSn"));
                haodaModel.setBindDate(JsonUtils.getString(haodaModelJsonObj, "bindDate"));
                haodaModel.setSettlementRate(JsonUtils.getString(haodaModelJsonObj, "settlementRate"));
                haodaModel
                        .setSettlementInterval(JsonUtils.getString(haodaModelJsonObj, "settlementInterval"));
                haodaModels.add(haodaModel);
            }

            // Set after the loop, so the model receives every parsed entry at once, in server
            // order.
            model.setBoxSnList(haodaModels);
        }

        // 设置企业审核被退回的字段列表
        JSONArray remarkJsonArr = JsonUtils.getJSONArray(jsonObject, "remark");
        if (remarkJsonArr != null && remarkJsonArr.length() > 0) {
            ArrayList<String> fieldList = new ArrayList<String>();
            // The joined string starts with a semicolon, and each field adds its name plus a
            // semicolon. Fields a and b give ";a;b;", so every name is bounded by semicolons on
            // both sides and a search for ";a;" matches whole names only.
            String string = ";";
            for (int i = 0; i < remarkJsonArr.length(); i++) {
                MistakeFieldModel mistakeFieldModel = new MistakeFieldModel();

                // 获取当前json
                JSONObject remarkJsonObj = JsonUtils.getJSONObject(remarkJsonArr, i);
                // Entries without a field key are skipped in both the list and the joined string.
                if (remarkJsonObj.has("field")) {
                    String field = JsonUtils.getString(remarkJsonObj, "field", "");
                    mistakeFieldModel.setField(field);
                    fieldList.add(field);
                    string += field + ";";
                }
            }
            // Both outputs are set only when remark has at least one entry. An array whose entries
            // all lack field still sets an empty list and the string ";".
            model.setFieldStringList(fieldList);
            model.setFieldStringPinjie(string);
        }
        return model;
    }

    /**
     * Delivers the outTradeNo string from result after onComplete.
     */
    class OutTradeNoListener implements Response.Listener<JSONObject> {
        private ApiCallback<String> listener;

        public OutTradeNoListener(ApiCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0: {
                        JSONObject result = response.optJSONObject("result");
                        // Starts as an empty string so onSuccess gets "" rather than null when
                        // result is missing. optString also gives "" for a missing key.
                        String outTradeNo = "";
                        if (result != null) {
                            outTradeNo = result.optString("outTradeNo");
                        }
                        listener.onSuccess(outTradeNo);
                        break;
                    }

                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Same pattern as OutTradeNoListener for financePortal: an empty string, not null, when result
     * or the key is absent.
     */
    class FinancePortalListener implements Response.Listener<JSONObject> {
        private ApiCallback<String> listener;

        public FinancePortalListener(ApiCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0: {
                        JSONObject result = response.optJSONObject("result");
                        String financePortal = "";
                        if (result != null) {
                            financePortal = result.optString("financePortal");
                        }
                        listener.onSuccess(financePortal);
                        break;
                    }
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Extends ProgressResponseListener so it can serve an upload request, but ignores upload
     * progress. On a response it calls onComplete, then delivers a Gson-built
     * FaceRecognitionModel, or null when result is absent.
     */
    class FaceRecognitionListener extends ProgressResponseListener<JSONObject> {
        private ApiCallback<FaceRecognitionModel> listener;

        public FaceRecognitionListener(ApiCallback<FaceRecognitionModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                final int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        FaceRecognitionModel model = null;
                        if (result != null) {
                            Gson gson = new Gson();
                            model = gson.fromJson(result.toString(), FaceRecognitionModel.class);
                        }
                        listener.onSuccess(model);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }

        @Override
        public void onProgress(long total, int progress) {
            // 不处理上传进度
        }
    }

    /**
     * Upload listener that reports the server's imagePath string on success. UploadCallback is
     * accepted by handleJsonError, so it is a ResponseCallback2 and follows that method's failure
     * and login-expired rules.
     */
    class ImageUploadListener extends ProgressResponseListener<JSONObject> {
        UploadCallback<String> listener;

        public ImageUploadListener(UploadCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject jsonObject = JsonUtils.getJSONObject(response, "result");
                    String imagePath = JsonUtils.getString(jsonObject, "imagePath");
                    // Only imagePath is taken from result; no onComplete call is made on success.
                    listener.onSuccess(imagePath);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }

        /**
         * Each progress update is wrapped in a new CallbackRunnable and posted to the main
         * handler. Posting keeps updates in arrival order, which is the order the main thread runs
         * them.
         */
        @Override
        public void onProgress(long total, int progress) {
            // 在主线程中回调上传进度
            IApplication.getMainHandler().post(new CallbackRunnable(this, progress));
        }
    }

    /**
     * onComplete first, then a Gson-built RentHistoryAssessmentModel, or null when result is
     * missing. Failures use handleBusinessError.
     */
    class RentHistoryAssessmentListener implements Response.Listener<JSONObject> {
        private ApiCallback<RentHistoryAssessmentModel> listener;

        public RentHistoryAssessmentListener(ApiCallback<RentHistoryAssessmentModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        RentHistoryAssessmentModel model = null;
                        if (result != null) {
                            Gson gson = new Gson();
                            model = gson.fromJson(result.toString(), RentHistoryAssessmentModel.class);
                        }
                        listener.onSuccess(model);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Same shape for RentAssessmentDetailModel. A null model reaches onSuccess when result is
     * absent, so callers must check it.
     */
    class RentAssessmentDetailListener implements Response.Listener<JSONObject> {
        private ApiCallback<RentAssessmentDetailModel> listener;

        public RentAssessmentDetailListener(ApiCallback<RentAssessmentDetailModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        RentAssessmentDetailModel model = null;
                        if (result != null) {
                            Gson gson = new Gson();
                            model = gson.fromJson(result.toString(), RentAssessmentDetailModel.class);
                        }
                        listener.onSuccess(model);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Same shape again, producing RentAssessmentDetailResponseModel from result. onComplete, null
     * on a missing result and handleBusinessError on failure all behave as in
     * RentAssessmentDetailListener.
     */
    class RentAssessmentDetailResponseListener implements Response.Listener<JSONObject> {
        private ApiCallback<RentAssessmentDetailResponseModel> listener;

        public RentAssessmentDetailResponseListener(
                ApiCallback<RentAssessmentDetailResponseModel> listener
        ) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        RentAssessmentDetailResponseModel model = null;
                        if (result != null) {
                            Gson gson = new Gson();
                            model = gson.fromJson(result.toString(),RentAssessmentDetailResponseModel.class);
                        }
                        listener.onSuccess(model);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Builds an AssessmentMethodResponseModel from result with Gson after onComplete. onSuccess
     * receives null when result is absent, and non-zero codes go to handleBusinessError.
     */
    class AssessmentMethodListener implements Response.Listener<JSONObject> {
        private ApiCallback<AssessmentMethodResponseModel> listener;

        public AssessmentMethodListener(ApiCallback<AssessmentMethodResponseModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        AssessmentMethodResponseModel model = null;
                        if (result != null) {
                            Gson gson = new Gson();
                            model = gson.fromJson(result.toString(),
                                    AssessmentMethodResponseModel.class);
                        }
                        listener.onSuccess(model);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Turns result into ProxyModel with Gson and passes it to onSuccess. Other codes go through
     * handleJsonError.
     */
    class ProxyListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<ProxyModel> listener;

        public ProxyListener(ResponseCallback2<ProxyModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject jsonObj = JsonUtils.getJSONObject(response, "result");
                    Gson gson = new Gson();
                    ProxyModel proxy = gson.fromJson(jsonObj.toString(), ProxyModel.class);
                    listener.onSuccess(proxy);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Gson maps result onto TradeFlowModel. An empty TradeFlowModel replaces a missing result, so
     * onSuccess never gets null.
     */
    class TradeFlowListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<TradeFlowModel> listener;

        public TradeFlowListener(ResponseCallback2<TradeFlowModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    TradeFlowModel model = null;
                    if (result != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(result.toString(), TradeFlowModel.class);
                    }
                    listener.onSuccess(model == null ? new TradeFlowModel() : model);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Builds a PerformanceRankModel from a content string and a dataList array of RankModel
     * entries.
     */
    class PerformanceRankListener implements Response.Listener<JSONObject> {
        /**
         * Public and mutable: assigning it before the response arrives changes which result key
         * fills the model's content. It defaults to content.
         */
        public String contentKey = "content";

        private ResponseCallback2 listener;

        public PerformanceRankListener(ResponseCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    // Created before the result check, so onSuccess always receives a
                    // PerformanceRankModel, empty when result is absent.
                    PerformanceRankModel model = new PerformanceRankModel();
                    if (result != null) {
                        model.setContent(JsonUtils.getString(result, contentKey));
                        JSONArray array = JsonUtils.getJSONArray(result, "dataList");
                        // The rank list is set only when dataList has entries; otherwise the model
                        // keeps whatever default it has.
                        if (array != null && array.length() > 0) {
                            ArrayList<RankModel> rankmodeList = new ArrayList<RankModel>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = JsonUtils.getJSONObject(array, i);
                                RankModel rankModel = new RankModel(object);
                                rankmodeList.add(rankModel);
                            }
                            model.setRankmodeList(rankmodeList);
                        }
                    }
                    listener.onSuccess(model);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * ApiCallback pass-through. onComplete, then the whole response on 0, or handleBusinessError
     * for any other code or a missing one.
     */
    class JsonObjectListener implements Response.Listener<JSONObject> {
        private ApiCallback<JSONObject> listener;

        public JsonObjectListener(ApiCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                final int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Same contract as JsonObjectListener: onComplete first, the full envelope on 0,
     * handleBusinessError otherwise.
     */
    class JsonResultListener implements Response.Listener<JSONObject> {
        private ApiCallback<JSONObject> listener;

        public JsonResultListener(ApiCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                final int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Turns result into LiveIndentifyModel with Gson after onComplete. A null model is delivered
     * when result is missing.
     */
    class LiveIdentifyListener implements Response.Listener<JSONObject> {
        private ApiCallback<LiveIndentifyModel> listener;

        public LiveIdentifyListener(ApiCallback<LiveIndentifyModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onComplete();
                final int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        LiveIndentifyModel model = null;
                        if (result != null) {
                            Gson gson = new Gson();
                            model = gson.fromJson(result.toString(), LiveIndentifyModel.class);
                        }
                        listener.onSuccess(model);
                        break;
                    default:
                        handleBusinessError(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * ResponseCallback2 pass-through of the full response. Non-zero codes take handleJsonError's
     * path, with its "8006" fallback for incomplete error fields.
     */
    class PlainJsonListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public PlainJsonListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Never inspects returnCode. Every parsed response, an error envelope included, arrives
     * through onSuccess, and the login-expired check in handleJsonError never runs.
     */
    class UnconditionalJsonListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public UnconditionalJsonListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            listener.onSuccess(response);
        }
    }

    /**
     * Full envelope on returnCode 0, handleJsonError otherwise; the response is not parsed
     * further.
     */
    class JsonSendListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public JsonSendListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Same contract as JsonSendListener: the unparsed response on success, handleJsonError for all
     * other codes.
     */
    class ObjectSendListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ObjectSendListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Handles each response once with no repeat attempt. It passes the full envelope on 0 and
     * calls handleJsonError otherwise.
     */
    class JsonRetryListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public JsonRetryListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Pass-through listener. The success value is the envelope itself, so the caller must read
     * result from it.
     */
    class JsonDeliverListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public JsonDeliverListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Full-response pass-through. Failure reporting, login expiry included, is handled by
     * handleJsonError.
     */
    class ObjectDeliverListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ObjectDeliverListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Pass-through listener with no parsing. A missing returnCode reaches handleJsonError as -88
     * and is reported as "8006".
     */
    class JsonSimpleListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public JsonSimpleListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Delivers the untouched envelope on 0 and sends other codes to handleJsonError. onComplete is
     * called only by its login-expired branch.
     */
    class ObjectDispatchListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ObjectDispatchListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Full-envelope pass-through for ResponseCallback2 callers, with the same failure rules as the
     * other pass-through listeners.
     */
    class JsonForwardListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public JsonForwardListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Hands the response through unchanged on success. Non-zero codes are reported with the
     * server's errorNo and errorInfo only when both are non-empty.
     */
    class JsonPassthroughListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public JsonPassthroughListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Pass-through of the full response. handleJsonError turns a missing returnCode into the
     * generic data-format error.
     */
    class ObjectPassthroughListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ObjectPassthroughListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Forwards the whole envelope on 0. Other codes get handleJsonError's login-expired check when
     * the callback is a ResponseCallback.
     */
    class ObjectSuccessListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public ObjectSuccessListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Raw pass-through. The success value still carries returnCode and the rest of the envelope.
     */
    class RawObjectListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<JSONObject> listener;

        public RawObjectListener(ResponseCallback2<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Gson maps result onto OrderInfoModel. An empty OrderInfoModel replaces a missing result, so
     * onSuccess never gets null.
     */
    class OrderInfoListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<OrderInfoModel> listener;

        public OrderInfoListener(ResponseCallback2<OrderInfoModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    OrderInfoModel model = null;
                    if (result != null) {
                        Gson gson = new Gson();
                        model = gson.fromJson(result.toString(), OrderInfoModel.class);
                    }
                    listener.onSuccess(model == null ? new OrderInfoModel() : model);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Turns each entry of the result array into an OLocationModel with Gson.
     */
    class OLocationListListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<ArrayList<OLocationModel>> listener;

        public OLocationListListener(ResponseCallback2<ArrayList<OLocationModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONArray jsonArray = JsonUtils.getJSONArray(response, "result");
                    ArrayList<OLocationModel> list = new ArrayList<>();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = JsonUtils.getJSONObject(jsonArray, i);
                            // A new Gson is created for each element, and the list order follows
                            // the server array.
                            list.add(new Gson().fromJson(obj.toString(), OLocationModel.class));
                        }
                    }
                    listener.onSuccess(list);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Turns result into OpportunityModel with Gson. A missing result is replaced by an empty
     * object, so the caller gets a model with default values rather than null.
     */
    class OpportunityListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<OpportunityModel> listener;

        public OpportunityListener(ResponseCallback2<OpportunityModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    if (result == null) {
                        result = new JSONObject();
                    }
                    Gson gson = new Gson();
                    OpportunityModel model = gson.fromJson(result.toString(), OpportunityModel.class);
                    listener.onSuccess(model);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Turns each array entry into OpportunityModel. An absent or empty result array yields an
     * empty list.
     */
    class OpportunityListListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<List<OpportunityModel>> listener;

        public OpportunityListListener(ResponseCallback2<List<OpportunityModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONArray jsonArray = JsonUtils.getJSONArray(response, "result");
                    List<OpportunityModel> list = new ArrayList<>();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(new Gson().fromJson(JsonUtils.getJSONObject(jsonArray, i).toString(),
                                    OpportunityModel.class));
                        }
                    }
                    listener.onSuccess(list);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Unlike the hand-written bank listeners, Gson maps each entry onto BankModel, so every
     * matching key is copied, not just the four named fields.
     */
    class BankListListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<List<BankModel>> listener;

        public BankListListener(ResponseCallback2<List<BankModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONArray jsonArray = JsonUtils.getJSONArray(response, "result");
                    List<BankModel> list = new ArrayList<>();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(new Gson().fromJson(JsonUtils.getJSONObject(jsonArray, i).toString(),
                                    BankModel.class));
                        }
                    }
                    listener.onSuccess(list);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Gson maps result onto DetailAreaModel, using an empty object when result is absent. On any
     * non-zero or missing returnCode no callback fires, and there is no login-expired handling.
     */
    class DetailAreaListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<DetailAreaModel> listener;

        public DetailAreaListener(ResponseCallback2<DetailAreaModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONObject result = JsonUtils.getJSONObject(response, "result");
                    if (result == null) {
                        result = new JSONObject();
                    }
                    Gson gson = new Gson();
                    DetailAreaModel model = gson.fromJson(result.toString(), DetailAreaModel.class);
                    listener.onSuccess(model);
                    break;
                default:
                    // 失败时不回调
                    break;
            }
        }
    }

    /**
     * Turns each array entry into CycleRateModel with Gson. An absent or empty array gives an
     * empty list.
     */
    class CycleRateListListener implements Response.Listener<JSONObject> {
        private ResponseCallback2<ArrayList<CycleRateModel>> listener;

        public CycleRateListListener(ResponseCallback2<ArrayList<CycleRateModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    JSONArray jsonArray = JsonUtils.getJSONArray(response, "result");
                    ArrayList<CycleRateModel> list = new ArrayList<>();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(new Gson().fromJson(JsonUtils.getJSONObject(jsonArray, i).toString(),
                                    CycleRateModel.class));
                        }
                    }
                    listener.onSuccess(list);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Parses serviceId and serviceName by hand into ServiceTypeModel entries. The list starts
     * empty, so a missing array is delivered as an empty list.
     */
    class ServiceTypeListListener implements Response.Listener<JSONObject> {
        private ResponseCallback2 listener;

        public ServiceTypeListListener(ResponseCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    ArrayList<ServiceTypeModel> list = new ArrayList<>();
                    JSONArray jsonArray = JsonUtils.getJSONArray(response, "result");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ServiceTypeModel model = new ServiceTypeModel();
                            JSONObject obj = JsonUtils.getJSONObject(jsonArray, i);
                            model.setServiceId(JsonUtils.getString(obj, "serviceId"));
                            model.setServiceName(JsonUtils.getString(obj, "serviceName"));
                            list.add(model);
                        }
                    }
                    listener.onSuccess(list);
                    break;
                default:
                    handleJsonError(response, listener);
                    break;
            }
        }
    }

    /**
     * Only returnCode 0 and 1 produce callbacks. Any other code, and a missing returnCode (-88),
     * leaves the caller without a response.
     */
    class StrictReturnCodeListener implements Response.Listener<JSONObject> {
        private ResponseCallback2 listener;

        public StrictReturnCodeListener(ResponseCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtils.getInt(response, "returnCode", -88);
            switch (returnCode) {
                case 0:
                    listener.onSuccess(response);
                    break;
                // Code 1 still goes through handleJsonError, so returnCode 1 with errorNo 1006
                // triggers the login-expired path for a ResponseCallback.
                case 1:
                    handleJsonError(response, listener);
                    break;
                default:
                    // 其他返回码不回调
                    break;
            }
        }
    }
}
