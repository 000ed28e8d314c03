/*
 * Turns the app's screen-level requests into parameter objects and hands each one to the matching
 * ApiService method, so ApiService sends and parses while this class only decides which keys and
 * values go out. Most methods build a fresh JSONObject from their arguments or from the logged-in
 * user's access token, then pass it with the caller's callback. The class also owns the Volley
 * RequestQueue that requests added through addRequest share; it is built lazily and can be
 * cancelled by tag or all at once. Merchant-material submission flattens a MaterialModel through a
 * chain of fill and put helpers that decide which empty fields are dropped, replaced with "clear",
 * or given a default.
 */
package com.torderel.marketbox.base;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.torderel.marketbox.model.AssessmentMethod;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.model.DeviceInfoModel;
import com.torderel.marketbox.model.LiveIndentifyModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.MessageModel;
import com.torderel.marketbox.model.OLocationModel;
import com.torderel.marketbox.model.OpportunityModel;
import com.torderel.marketbox.model.OrderInfoModel;
import com.torderel.marketbox.model.ProxyModel;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.RentAssessmentDetailModel;
import com.torderel.marketbox.model.RentHistoryAssessmentModel;
import com.torderel.marketbox.model.SmsCodeModel;
import com.torderel.marketbox.model.SnModel;
import com.torderel.marketbox.model.TradeFlowModel;
import com.torderel.marketbox.model.UpdateInfo;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.model.UserBusinessLicenseModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.ApiService;
import com.torderel.marketbox.network.OkHttpStack;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.network.model.AmountRateModel;
import com.torderel.marketbox.network.model.AssessmentMethodResponseModel;
import com.torderel.marketbox.network.model.FaceRecognitionModel;
import com.torderel.marketbox.network.model.FirstMerchantListModel;
import com.torderel.marketbox.network.model.MerchantListModel;
import com.torderel.marketbox.network.model.RentAssessmentDetailResponseModel;
import com.torderel.marketbox.util.CryptoUtil;
import com.torderel.marketbox.util.EncryptUtil;
import com.torderel.marketbox.util.StringUtils;
import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lives as one shared instance reached through getInstance. Apart from the lazily built queue and
 * a static flag, it keeps no state between calls: each request method builds its own parameter
 * object, so the methods may be called in any order and repeated.
 */
public class MarketApi {

    /**
     * Built on the first getInstance call and never reset here, so it lasts as long as the class
     * stays loaded.
     */
    private static MarketApi instance;

    /**
     * Null until getRequestQueue first runs. addRequest, cancelAll and cancelAllRequests all reach
     * the queue through that getter, so none of them needs the queue to exist beforehand.
     */
    private RequestQueue requestQueue;

    // set when a merchant's application was taken back for editing
    private static boolean hasModifiedMerchant;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private MarketApi(){}

    /**
     * The outer null check skips locking once the instance exists. The inner check, made while
     * holding the class lock, stops two threads that both passed the outer check from each
     * creating an instance.
     */
    public static MarketApi getInstance(){
        if(instance == null){
            synchronized (MarketApi.class){
                if(instance == null){
                    instance = new MarketApi();
                }
            }
        }
        return instance;
    }

    /**
     * The first call builds a Volley queue on the application context, with an OkHttpStack over a
     * new OkHttpClient doing the HTTP work. Later calls return that same queue.
     */
    public RequestQueue getRequestQueue(){
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(IApplication.getInstance(),new OkHttpStack(new OkHttpClient()));
        }
        return requestQueue;
    }

    /**
     * A null or empty tag falls back to "MarketContext", so cancelAll("MarketContext") also
     * cancels these requests. The URL is written to VolleyLog before the request is queued.
     */
    public <T> void addRequest(Request<T> request, String tag){
        request.setTag(TextUtils.isEmpty(tag)?"MarketContext":tag);
        VolleyLog.d("Add request to queue: %s", request.getUrl());
        getRequestQueue().add(request);
    }

    /**
     * Always tags with "MarketContext". Unlike the tagged overload, it logs nothing.
     */
    public <T> void addRequest(Request<T> request){
        request.setTag("MarketContext");
        getRequestQueue().add(request);
    }

    /**
     * Only ever sets the flag to true. Nothing in this class sets it back, so once set it stays
     * set while the class is loaded.
     */
    public static void updateHasModifiedMerchant(){
        hasModifiedMerchant = true;
    }

    /**
     * Volley cancels every queued or in-flight request whose tag equals the one given. A cancelled
     * request does not deliver its response to its listener.
     */
    public void cancelAll(String tag){
        getRequestQueue().cancelAll(tag);
    }


    /**
     * Cancels every request in the queue whatever its tag, including requests added with a
     * caller-chosen tag through addRequest.
     */
    public void cancelAllRequests(){
        // matches every request in the queue
        getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /**
     * Pattern used by most methods below: fill a JSONObject, log any JSONException with Logger and
     * send the request anyway. A failed put therefore yields a request that lacks that key rather
     * than no request. With Android's JSONObject, putting a null value removes the key, so null
     * arguments are simply left out.
     */
    public void queryLevelInfo(String accessToken,String level,ResponseCallback2 callback){

        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
            params.put("level",level);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryLevelInfo(params, callback);
    }

    /**
     * Sends the caller's token with the code to ApiService.verifyInviteCode. The reply's shape is
     * left to the untyped callback.
     */
    public void verifyInviteCode(String accessToken,String code, ResponseCallback2 callback){

        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
            params.put("code",code);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().verifyInviteCode(params, callback);
    }

    /**
     * verifyInviteCode (the MCCs of a group) narrowed by a search keyword.
     */
    public void searchMccInfo(String accessToken,String code,String keyword, ResponseCallback2 callback){

        // The body holds the same two keys verifyInviteCode sends, plus keyword. A null keyword
        // drops that key, which leaves a request identical to verifyInviteCode's.
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
            params.put("code",code);
            params.put("keyword",keyword);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().verifyInviteCode(params, callback);
    }

    /**
     * Takes the token from the logged-in user model rather than from a parameter, so a user model
     * must be set. materialModel and its card id must not be null, because replace is called on
     * the card id.
     */
    public void verifyBeforeEnterMerchant(String merchantName,String licenseNo,MaterialModel materialModel, ResponseCallback2<String> callback){
        // May be null when no cost assessment has been chosen. The null is then put under
        // assessmentMethod, and Android's JSONObject drops the key, so the request goes out
        // without it.
        final AssessmentMethod assExplain = materialModel.getAssesExplain();
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("mchtMobile", materialModel.getMobile());
            params.put("level",materialModel.getLevel());
            params.put("snNo",materialModel.getSN());
            // Every "*" becomes "X" before the whole value is upper-cased, so a masked "12*4x"
            // goes out as "12X4X".
            params.put("cardNo", materialModel.getCardId().replace("*", "X").toUpperCase());
            params.put("mchtName", merchantName);
            params.put("licNo", licenseNo);
            // The biz_code is fixed here, so the caller cannot choose a different business action
            // for this call.
            params.put("biz_code", "verify_before_enter_merchant");
            params.put("merchantId",materialModel.getMerchantId());
            params.put("bankAccout", materialModel.getBankCardNum());
            params.put("terminalPrice", materialModel.getTerminalPrice());
            // 成本评估
            params.put("assessmentMethod", (assExplain==null)?null:assExplain.getAssesMethod());
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().verifyBeforeEnterMerchant(params, callback);
    }


    /**
     * The password is put into the body exactly as passed. Any encoding has to be done by the
     * caller, unlike the CryptoUtil-based password methods further down.
     */
    public void verifyPassword(String password,String accessToken, ResponseCallback2 callback){

        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
            params.put("biz_code", "verify_password");
            params.put("password", password);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().verifyPassword(params, callback);
    }

    /**
     * Same request as verifyPassword (biz_code verify_password).
     */
    public void checkLoginPassword(String password,String accessToken, ResponseCallback2 callback){
        // Passes the arguments through in the same order, so the callback receives whatever
        // verifyPassword's request returns.
        verifyPassword(password, accessToken, callback);
    }

    /**
     * modify user's mobile
     */
    public void modifyMobile(String mobile, String verifyCode,String accessToken, ResponseCallback2 callback) {
        // biz_code is fixed to modify_mobile. The verifyCode value is sent unchanged next to the
        // new mobile number.
        JSONObject params = new JSONObject();
        try {
            params.put("access_token", accessToken);
            params.put("biz_code", "modify_mobile");
            params.put("mobile", mobile);
            params.put("verifyCode", verifyCode);
        } catch (JSONException e) {
           Logger.e(e, "");
        }
        ApiService.getInstance().modifyMobile(params,callback);
    }

    /**
     * Sends the caller's level with the token. ApiService delivers the parsed bank list to the
     * typed callback.
     */
    public void queryBankList(String accessToken,String level,ResponseCallback2<ArrayList<BankModel>> callback){

        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
            params.put("level",level);
        } catch (JSONException e) {
           Logger.e(e, "");
        }
        ApiService.getInstance().queryBankList(params,callback);
    }

    /**
     * Sends no access token, only the fixed biz_code, so it can be called before anyone logs in.
     */
    public void queryOperatorBankList(ResponseCallback2<ArrayList<BankModel>> callback){

        JSONObject params =new JSONObject();
        try {
            params.put("biz_code", "operator_bank_list");
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryOperatorBankList(params,callback);
    }

    /**
     * queryMonth is sent as the caller formats it. Nothing here checks or reshapes it.
     */
    public void queryMonthlyStatement(String accessToken,String queryMonth, ResponseCallback2 callback){

        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
            params.put("queryMonth", queryMonth);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryMonthlyStatement(params,callback);
    }

    /**
     * Builds the same two keys as queryMonthlyStatement and sends them through the same
     * ApiService.queryMonthlyStatement call, so both methods produce the same request.
     */
    public void queryMonthlyReport(String accessToken,String queryMonth, ResponseCallback2 callback){

        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
            params.put("queryMonth", queryMonth);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryMonthlyStatement(params,callback);
    }

    /**
     * Sends only the token. The result's shape is left to the untyped callback.
     */
    public void queryOverview(String accessToken,ResponseCallback2 callback){

        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryOverview(params,callback);
    }

    /**
     * queryMerchantInfo, queryMerchantDetail and queryMerchantStatus build identical bodies
     * (token, biz_code, mchID) and differ only in which ApiService method sends them. bizCode
     * selects the action on the server side.
     */
    public void queryMerchantInfo(String accessToken,String bizCode,String mchId, ResponseCallback2 callback){
        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
            params.put("biz_code",bizCode);
            params.put("mchID",mchId);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryMerchantInfo(params,callback);
    }

    /**
     * Same keys as queryMerchantInfo. Only the ApiService call differs.
     */
    public void queryMerchantDetail(String accessToken,String bizCode,String mchId, ResponseCallback2 callback){
        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
            params.put("biz_code",bizCode);
            params.put("mchID",mchId);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryMerchantDetail(params,callback);
    }

    /**
     * Same keys as queryMerchantInfo. Only the ApiService call differs.
     */
    public void queryMerchantStatus(String accessToken,String bizCode,String mchId, ResponseCallback2 callback){
        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
            params.put("biz_code",bizCode);
            params.put("mchID",mchId);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryMerchantStatus(params,callback);
    }

    /**
     * bizCode is sent twice: in the body and as a separate third argument to
     * ApiService.submitBizCode. This is the merchant-scoped form of submitBizCode below.
     */
    public void submitMerchantBiz(String accessToken,String bizCode,String mchId, ResponseCallback2 callback){
        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
            params.put("biz_code",bizCode);
            params.put("mchID",mchId);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        // ApiService receives the same bizCode it also finds in the body.
        ApiService.getInstance().submitBizCode(params,callback,bizCode);
    }

    /**
     * Same ApiService call as submitMerchantBiz, but the body has no mchID.
     */
    public void submitBizCode(String accessToken,String bizCode, ResponseCallback2 callback){

        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
            params.put("biz_code",bizCode);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().submitBizCode(params,callback,bizCode);
    }

    /**
     * The merchant is identified under mchtNo here, not mchID as in the merchant queries above.
     * biz_code is fixed to merchant_credit.
     */
    public void queryMerchantCredit(String accessToken,String mchtNo,ResponseCallback2 callback){

        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
            params.put("mchtNo",mchtNo);
            params.put("biz_code","merchant_credit");
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryMerchantCredit(params,callback);
    }

    /**
     * Sends only the token. The reply is parsed into a RealNameAuthModel.
     */
    public void queryRealNameAuth(String accessToken,ResponseCallback2<RealNameAuthModel> callback){

        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryRealNameAuth(params, callback);
    }

    /**
     * Sends only the token. The reply is parsed into a RegistModel.
     */
    public void queryRegistInfo(String accessToken,ResponseCallback2<RegistModel> callback){

        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryRegistInfo(params,callback);
    }
    
    /**
     * Page number and size are sent as strings under dotted keys: pn 1 and size 20 become
     * "page.pn":"1" and "page.size":"20".
     */
    public void queryPagedList(String accessToken,int pn,int size, ResponseCallback2 callback){

        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
            params.put("page.pn", pn + "");
            params.put("page.size", size + "");
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryPagedList(params,callback);
    }

    /**
     * Sends only the token. The callback gets the raw JSONObject reply.
     */
    public void queryUserInfo(String accessToken,ResponseCallback2<JSONObject> callback){

        JSONObject params =new JSONObject();
        try {
            params.put("access_token",accessToken);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryUserInfo(params,callback);
    }

    /**
     * registModel, its netPictures map, its user bank model and its card id must not be null,
     * because each is dereferenced while the body is built. No access token is sent, since the
     * user is still registering.
     */
    public void registerUser(RegistModel registModel, ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("phone",registModel.phone);
            params.put("systemName", registModel.systemName);
            params.put("verifyCode", registModel.verify);
            // A non-empty password is encrypted with EncryptUtil over its default-charset bytes.
            // An empty or null password puts null, which removes the key.
            params.put("password", StringUtils.isNotEmpty(registModel.password) ? EncryptUtil.encrypt(registModel.password.getBytes()) : null);
            // Images are looked up in netPictures by fixed keys (IDCARDHAND, IDCARDPRE,
            // IDCARDBAK). A missing entry yields null and drops the matching key.
            params.put("cardwhithManImg", registModel.netPictures.get("IDCARDHAND"));
            params.put("legalIdPositiveImg", registModel.netPictures.get("IDCARDPRE"));
            params.put("legalIdNegativeImg", registModel.netPictures.get("IDCARDBAK"));
            params.put("userName", registModel.getUserName());
            // The ID number is upper-cased, so a trailing lowercase "x" goes out as "X".
            params.put("cardId", registModel.getCardId().toUpperCase());
            params.put("smsToken", registModel.smsToken);
            params.put("proxyId", registModel.proxyId);
            params.put("bankCardImg", registModel.bankCardImg);
            params.put("bankCardId",registModel.getUserBankModel().getBankCardId());
            params.put("bankName",registModel.getUserBankModel().getBankName());
            params.put("bankId",registModel.getUserBankModel().getBankId());
            params.put("branchId", registModel.getUserBankModel().getBranchId());
            params.put("branchName", registModel.getUserBankModel().getBranchName());
            // systemType is sent as a decimal string, for example 2 becomes "2".
            params.put("systemType", String.valueOf(registModel.getSystemType()));
            // Only the direct-sale system type adds the signature image, the inviter code and the
            // region code. Every other system type sends none of the three.
            if (UserModel.SYSTEM_TYPE_DIRECT_SALE == registModel.getSystemType()){
                params.put("signPicture",registModel.netPictures.get("SIGNATURE_PICTURE"));
                params.put("oprBeinvitedCode", registModel.oprBeinvitedCode);
                params.put("regionCode",registModel.getRegionCode());
            }

        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().registerUser(params,callback);
    }

    /**
     * The password goes under systemPW exactly as passed. systemType is turned into a decimal
     * string.
     */
    public void loginUser(String systemName, String systemPassword,int systemType, ResponseCallback2<UserModel> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("systemName", systemName);
            params.put("systemPW", systemPassword);
            params.put("systemType", systemType + "");
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().loginUser(params, callback);
    }

    /**
     * The month comes first and the token second, the reverse of queryMonthlyStatement's argument
     * order.
     */
    public void queryMonthlyDates(String queryMonth,String accessToken, ResponseCallback2<List<String>> callback){

        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
            params.put("queryMonth",queryMonth);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryMonthlyDates(params,callback);
        
    }

    /**
     * Key names differ from registerUser: the ID number goes under cardNo and the bank card number
     * under cardId, while registerUser uses cardId for the ID number and bankCardId for the bank
     * card. Unlike registerUser, regionCode and the caller-supplied signPicture are sent for every
     * system type.
     */
    public void submitRealNameAuth(RegistModel registModel,String signPicture,String accessToken, ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token", accessToken);
            params.put("realName", registModel.getUserName());
            params.put("cardNo", registModel.getCardId().toUpperCase());
            params.put("mobile", registModel.phone);
            params.put("cardwhithManImg", registModel.netPictures.get("IDCARDHAND"));
            params.put("legalIdPositiveImg", registModel.netPictures.get("IDCARDPRE"));
            params.put("legalIdNegativeImg", registModel.netPictures.get("IDCARDBAK"));
            params.put("bankCardImg", registModel.bankCardImg);
            params.put("cardId", registModel.getUserBankModel().getBankCardId());
            params.put("bankName", registModel.getUserBankModel().getBankName());
            params.put("bankId", registModel.getUserBankModel().getBankId());
            params.put("branchId", registModel.getUserBankModel().getBranchId());
            params.put("branchName", registModel.getUserBankModel().getBranchName());
            params.put("systemType", registModel.getSystemType() + "");
            params.put("regionCode", registModel.getRegionCode());
            params.put("signPicture", signPicture);

        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().submitRealNameAuth(params,callback);
    }

    /**
     * All values go out unchanged, with id naming the bank-card record to update. Null arguments
     * drop their keys.
     */
    public void updateBankCard(String id ,String bankCardImg,String cardId,String bankName,String bankId,String branchId,String branchName,String accessToken,ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token", accessToken);
            params.put("id",id);
            params.put("bankCardImg",bankCardImg);
            params.put("cardId",cardId);
            params.put("bankName",bankName);
            params.put("bankId",bankId);
            params.put("branchId",branchId);
            params.put("branchName",branchName);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().updateBankCard(params,callback);
    }

    /**
     * Level is sent with the token. The reply is parsed into a list of CycleRateModel.
     */
    public void queryCycleRates(String accessToken,String level,ResponseCallback2<ArrayList<CycleRateModel>> callback){
        JSONObject params = new JSONObject();
        try {
            params.put("access_token",accessToken);
            params.put("level",level);
        } catch (JSONException e) {
          Logger.e(e, "");
        }

        ApiService.getInstance().queryCycleRates(params,callback);
    }

    /**
     * mobile is not part of the body. It is handed to ApiService as a separate argument next to
     * the token-only body.
     */
    public void queryWithToken(String accessToken,String mobile,ResponseCallback2<JSONObject> callback){
        JSONObject params =new JSONObject();
        try{
            params.put("access_token",accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryWithToken(params,mobile,callback);
    }

    /**
     * Uses a TreeMap of strings instead of a JSONObject, so ApiService gets the keys in sorted
     * order (latitude, then longitude). No access token is included.
     */
    public void queryAreaByLocation(String lat,String lon,ResponseCallback2<DetailAreaModel> callback){
        TreeMap<String,String> params = new TreeMap<>();
        params.put("latitude", lat);
        params.put("longitude",lon);
        ApiService.getInstance().queryAreaByLocation(params,callback);
    }

    /**
     * Sent without a token, so it works before login. systemType is turned into a decimal string.
     */
    public void sendSmsCode(String mobile,int systemType,ResponseCallback2<String> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("mobile", mobile);
            params.put("systemType",systemType + "");
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().sendSmsCode(params, callback);

    }

    /**
     * Uses the same key names (phone, smsToken, verifyCode) that registerUser sends. The caller
     * supplies both the token and the code.
     */
    public void verifySmsCode(String mobile,String token,String code,ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("phone", mobile);
            params.put("smsToken", token);
            params.put("verifyCode", code);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().verifySmsCode(params,callback);
    }

    /**
     * Sends the mobile with the token. The callback gets the raw JSONObject reply.
     */
    public void queryMobileInfo(String mobile,String accessToken,ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("mobile",mobile);
            params.put("access_token",accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryMobileInfo(params,callback);
    }

    /**
     * The body carries only the token. sn is handed to ApiService as its own argument.
     */
    public void queryAccountByToken(String accessToken,String sn,ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token", accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryAccountByToken(params, sn, callback);
    }

    /**
     * All four values go out unchanged. Null filters drop their keys from the body.
     */
    public void queryBankListByUnion(String accessToken,String unionName,String regionCode,String bankCode,final ResponseCallback2<List<BankModel>> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token", accessToken);
            params.put("unionName", unionName);
            params.put("regionCode", regionCode);
            params.put("bankCode", bankCode);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryBankListByUnion(params, callback);
    }

    /**
     * Sends only the token. The reply is parsed into a list of OpportunityModel.
     */
    public void queryOpportunities(String accessToken,final ResponseCallback2<List<OpportunityModel>> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryOpportunities(params, callback);
    }

    /**
     * The caller's mchId is sent under the key id.
     */
    public void queryOpportunityDetail(String mchId,String accessToken,final ResponseCallback2<OpportunityModel> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("id", mchId);
            params.put("access_token", accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryOpportunityDetail(params, callback);
    }

    /**
     * Both numbers are sent as decimal strings: id 42 and status 1 become "42" and "1".
     */
    public void updateOpportunityStatus(long id,int status,String accessToken,ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("id", id + "");
            params.put("status", status + "");
            params.put("access_token", accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().updateOpportunityStatus(params, callback);
    }

    /**
     * opp must not be null. Its fields are copied out, with the id and service type turned into
     * strings.
     */
    public void submitOpportunity(OpportunityModel opp,String accessToken,ResponseCallback2<JSONObject> callback){
        // A status of -1 is sent as 3, and any other status unchanged: -1 becomes "3", and 2 stays
        // "2".
        int submitStatus = opp.getStatus()==-1? 3 : opp.getStatus();
        JSONObject params = new JSONObject();
        try{
            params.put("id",opp.getId() + "");
            params.put("mchName", opp.getMchName());
            params.put("phone", opp.getPhone());
            params.put("shopName", opp.getShopName());
            params.put("serviceType", opp.getServiceType() + "");
            params.put("merchantAddr", opp.getMerchantAddr());
            params.put("shopPIC",opp.getShopPIC());
            params.put("status", submitStatus + "");
            params.put("access_token", accessToken);
            // The remark is included only when the opportunity's type is 0. For any other type the
            // key is absent.
            if (opp.getType()== 0)
                params.put("remark",opp.getRemark());
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().submitOpportunity(params, callback);
    }

    /**
     * The id is sent as a string under latentMerchantID, not under id.
     */
    public void updateLatentMerchantRemark(long id,String remark,String accessToken,ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("latentMerchantID",id + "");
            params.put("remark",remark);
            params.put("access_token", accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().updateLatentMerchantRemark(params,callback);

    }

    /**
     * Here id is put as a JSON number, whereas updateOpportunityStatus and submitOpportunity send
     * it as a string.
     */
    public void queryOpportunityById(long id,String accessToken,ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("id",id);
            params.put("access_token", accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryOpportunityById(params, callback);
    }

    /**
     * Copies every device field from the model. Any getter that returns null drops its key.
     */
    public void registerDevice(String accessToken, DeviceInfoModel model,final ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
            params.put("registerId",model.getRegisterId());
            params.put("channelId",model.getChannelId());
            params.put("deviceId", model.getDeviceId());
            params.put("manufacturer",model.getManufacturer());
            params.put("model",model.getModel());
            params.put("operator",model.getOperator());
            params.put("os",model.getOs());
            params.put("osVersion",model.getOsVersion());
            params.put("appType",model.getAppType());
            params.put("appVersion",model.getAppVersion());

        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().registerDevice(params,callback);
    }

    /**
     * Goes to the same ApiService.registerDevice call as registerDevice, but takes registerId from
     * the push SDK and sends no channelId or deviceId.
     */
    public void registerDeviceWithPush(String accessToken, DeviceInfoModel model,final ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            // Asks the push SDK for its client id on the application context. If that id is null,
            // registerId is left out of the body.
            String pushId = PushManager.getInstance().getClientid(IApplication.getInstance());
            params.put("access_token",accessToken);
            params.put("registerId", pushId);
            params.put("manufacturer",model.getManufacturer());
            params.put("model",model.getModel());
            params.put("operator",model.getOperator());
            params.put("os",model.getOs());
            params.put("osVersion",model.getOsVersion());
            params.put("appType",model.getAppType());
            params.put("appVersion",model.getAppVersion());

        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().registerDevice(params,callback);
    }

    /**
     * Coordinates and address are sent as the strings passed in. Goes to reportLocation, unlike
     * reportUserLocation further down.
     */
    public void reportLocation(String lat,String lng,String address,String accessToken,final ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("latitude", lat);
            params.put("longitude", lng);
            params.put("address", address);
            params.put("access_token",accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().reportLocation(params,callback);
    }

    /**
     * The date is sent under signDate, together with the systemId whose locations are asked for.
     */
    public void queryLocations(String systemId,String date,String accessToken,final ResponseCallback2<ArrayList<OLocationModel>> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("systemId", systemId);
            params.put("signDate", date);
            params.put("access_token", accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryLocations(params,callback);
    }

    /**
     * Builds no body. The mobile is passed straight to ApiService, which forms the request.
     */
    public void queryDetailByKey(String mobile,ResponseCallback2<JSONObject> callback){
        ApiService.getInstance().queryDetailByKey(mobile,callback);
    }

    /**
     * Sends no token. newPWD goes out as passed, unlike the CryptoUtil-based password changes
     * below, and systemType becomes a decimal string.
     */
    public void resetPassword(String mobile,String verifyCode,String pwd,int systemType,ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("mobile",mobile);
            params.put("verifyCode", verifyCode);
            params.put("newPWD", pwd);
            params.put("systemType", systemType + "");
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().resetPassword(params,callback);
    }

    /**
     * Terminal price and assessment method are sent as given. A null assessMethod drops that key.
     */
    public void bindTerminal(String boxSN, String merchantId, String accessToken, String terminalPrice, String assessMethod, ResponseCallback2<JSONObject> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("boxSN", boxSN);
            params.put("merchantId", merchantId);
            params.put("access_token", accessToken);
            params.put("terminalPrice", terminalPrice);
            params.put("assessmentMethod", assessMethod);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().bindTerminal(params, callback);
    }

    /**
     * Same identifying keys as bindTerminal, without price or assessment method.
     */
    public void unbindTerminal(String boxSN, String merchantId, String accessToken, ResponseCallback2<JSONObject> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("boxSN", boxSN);
            params.put("merchantId", merchantId);
            params.put("access_token", accessToken);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().unbindTerminal(params, callback);
    }

    /**
     * Sends no token. Only the referral code identifies the proxy to look up.
     */
    public void queryProxyByReferral(String referralCode,final ResponseCallback2<ProxyModel> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("referralCode", referralCode);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryProxyByReferral(params,callback);
    }

    /**
     * systemType is always sent as a string. systemId is added only for a positive proxyId, so 0
     * or a negative id leaves it out.
     */
    public void queryBySystemType(String cardId,long proxyId,int systemType,ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("systemType", systemType + "");
            if (proxyId > 0){
                params.put("systemId",proxyId + "");
            }
        }catch (JSONException e){
            Logger.e(e, "");
        }
        // cardId is upper-cased before use, so callers may pass any case. It must not be null.
        ApiService.getInstance().queryBySystemType(cardId.toUpperCase(), params, callback);
    }

    /**
     * Builds no body. The key is passed straight to ApiService.
     */
    public void queryProfileByKey(String profileKey,ResponseCallback2<JSONObject> callback){
        ApiService.getInstance().queryProfileByKey(profileKey,callback);
    }

    /**
     * Reports through ApiCallback rather than ResponseCallback2. The token comes from the
     * logged-in user model, which must be set.
     */
    public void queryAmountRates(final ApiCallback<List<AmountRateModel>> apiCallback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token", IApplication.getInstance().getUserModel().getAccessToken());
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryAmountRates(params,apiCallback);
    }

    /**
     * The caller's imgUrl is sent under imageName, and ApiService receives the file together with
     * the field name "image".
     */
    public void uploadImage(String imgUrl, File file, final UploadCallback<String> uploadCallback){
        JSONObject params = new JSONObject();
        try{
            params.put("imageName", imgUrl);
        }catch (JSONException e){
          Logger.e(e, "");
        }
        ApiService.getInstance().uploadImage(params,"image",file,uploadCallback);
    }

    /**
     * uploadImage for an ApiCallback (such as a LoadingListener): onComplete, then the outcome.
     */
    public void upload(String imgUrl, File file, final ApiCallback<String> callback){
        // Adapts UploadCallback to ApiCallback. Each outcome calls onComplete first and then the
        // matching result method, so a loading indicator closes before the result is handled.
        uploadImage(imgUrl, file, new UploadCallback<String>() {
            // Progress updates are dropped and do not reach the ApiCallback.
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String imagePath) {
                callback.onComplete();
                callback.onSuccess(imagePath);
            }

            @Override
            public void onFailure(String errorNo, String errorInfo) {
                callback.onComplete();
                callback.onFailure(errorNo, errorInfo);
            }

            @Override
            public void onNetworkError(VolleyError error) {
                callback.onComplete();
                callback.onNetworkError(error);
            }
        });
    }

    /**
     * Sends no token. biz_code is fixed to user_distribution.
     */
    public void queryUserDistribution(String mobile,final ResponseCallback2<String> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("biz_code", "user_distribution");
            params.put("mobile",mobile);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryUserDistribution(params,callback);
    }

    /**
     * Same request as queryUserDistribution: in which systems the mobile has an account.
     */
    public void checkFindPasswordMobile(String mobile,final ResponseCallback2<String> callback){
        // Passes the same mobile and callback straight through.
        queryUserDistribution(mobile, callback);
    }

    /**
     * The merchant is identified under mcht_no here.
     */
    public void queryMaterialByMerchant(String token,String merchantId,final ResponseCallback2<MaterialModel> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",token);
            params.put("mcht_no",merchantId);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryMaterialByMerchant(params,callback);
    }

    /**
     * Image URL, name and number are sent unchanged with the caller's token.
     */
    public void submitBusinessLicense(String accessToken,String imgUrl,String businessName,String businessNo,final ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
            params.put("businessLicImg",imgUrl);
            params.put("businessName",businessName);
            params.put("businessLicNo",businessNo);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().submitBusinessLicense(params,callback);
    }

    /**
     * query the business license audit info
     */
    public void queryBusinessLicenseAudit(final ResponseCallback2<UserBusinessLicenseModel> callback){
        // Reads the token from the logged-in user model, which must be set, and fixes biz_code to
        // audit_records_lic.
        String accessToken = IApplication.getInstance().getUserModel().getAccessToken();
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
            params.put("biz_code","audit_records_lic");
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryBusinessLicenseAudit(params,callback);
    }

    /**
     * Sends only the token. The reply is parsed into a MessageModel.
     */
    public void queryMessages(String accessToken,final ResponseCallback2<MessageModel> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryMessages(params,callback);
    }

    /**
     * Sends no access token. The value is put under the key spelled vertify_value.
     */
    public void verifyMerchantValue(String bizCode,String verifyValue,String mchId,ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("biz_code",bizCode);
            params.put("vertify_value",verifyValue);
            params.put("merchantId",mchId);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().verifyMerchantValue(params,callback);
    }

    /**
     * fillMaterialParams reads the logged-in user's token and may change materialModel (see
     * fillPictureParams), so after this call the model can hold "clear" in some picture URLs.
     */
    public void submitMaterial(MaterialModel materialModel,ApiCallback<JSONObject> callback){
        JSONObject params = new JSONObject();
        fillMaterialParams(params,materialModel);
        ApiService.getInstance().submitMaterial(params,callback);
    }

    /**
     * Most fields go through putIfNotEmpty, so empty values are left out and the server keeps what
     * it has. unionNo, frontalPortrait, authScore and, for levels 2 to 4, the certificate numbers
     * use putOrClear and send "clear" when empty. The MCC, picture and source fields are added
     * last, by the three helpers called at the end.
     */
    private void fillMaterialParams(JSONObject params,MaterialModel materialModel){
        putIfNotEmpty(params,"access_token",IApplication.getInstance().getUserModel().getAccessToken());
        // The same mobile goes out twice, under account here and under mobile further down.
        putIfNotEmpty(params,"account", materialModel.getMobile());
        putIfNotEmpty(params,"merchantId",materialModel.getMerchantId());
        // "source" is sent only when the model's source is SOURCE_OPEN_REGISTER. Every other source
        // value leaves the key out.
        if (MaterialModel.SOURCE_OPEN_REGISTER == materialModel.getSource()){
            putIfNotEmpty(params,"source",materialModel.getSource() + "");
        }
        putIfNotEmpty(params,"merchantContact", materialModel.getMerchantContact());
        putIfNotEmpty(params,"merchantName", materialModel.getMerchantName());
        // getCardId must not be null. Every "*" and every lowercase "x" becomes "X" and nothing
        // else is upper-cased, so "12*4x" becomes "12X4X".
        putIfNotEmpty(params,"cardId",materialModel.getCardId().replace("*","X").replace("x","X"));
        putIfNotEmpty(params,"businessRegionCode", materialModel.getMerchantPcc());
        // getMerchantPccName feeds both businessRegionTxt here and businessRegionName below.
        putIfNotEmpty(params,"businessRegionTxt",materialModel.getMerchantPccName());
        putIfNotEmpty(params,"businessAddress", materialModel.getMerchantAddress());
        putIfNotEmpty(params,"bankRegionCode", materialModel.getBankPcc());

        // An empty union number is sent as "clear" instead of being dropped.
        putOrClear(params,"unionNo",materialModel.getUnionNum());
        putIfNotEmpty(params,"unionName",materialModel.getUnionName());
        putIfNotEmpty(params,"accoutType",materialModel.getAccoutType());
        putIfNotEmpty(params,"bankAccout",materialModel.getBankCardNum());
        putIfNotEmpty(params,"bankAccName",materialModel.getBankAccName());
        putIfNotEmpty(params,"mobile",materialModel.getMobile());
        putIfNotEmpty(params,"level",materialModel.getLevel());
        putIfNotEmpty(params,"settleRate",materialModel.getSettleRateId());
        putIfNotEmpty(params,"settleCycles",materialModel.getSettleCycleId());
        putIfNotEmpty(params,"terminalNo",materialModel.getSN());
        putIfNotEmpty(params,"terminalPrice", materialModel.getTerminalPrice());
        putIfNotEmpty(params,"collectBankCode",materialModel.getBankCode());
        putIfNotEmpty(params,"isCoMarketing",materialModel.getIsCoMarketing());
        putIfNotEmpty(params,"usePriority",materialModel.getUsePriority());
        putIfNotEmpty(params,"longitude",materialModel.getLongitude());
        putIfNotEmpty(params,"latitude",materialModel.getLatitude());
        putIfNotEmpty(params,"settlementInterval",materialModel.getCycleDisplay());
        putIfNotEmpty(params,"settlementRate",materialModel.getSettleRateDisplay());
        putIfNotEmpty(params,"bankName",materialModel.getBankName());
        putIfNotEmpty(params,"bankRegionName",materialModel.getBankPccName());
        putIfNotEmpty(params,"businessRegionName",materialModel.getMerchantPccName());
        // The app version constant goes with every material submission, so the server can see
        // which client sent it.
        putIfNotEmpty(params,"clientVersion", AppConfig.VERSION);
        putOrClear(params,"frontalPortrait",materialModel.getFrontalPortrait());
        // An empty frontal-portrait source is sent as "3" rather than being dropped.
        putWithFallback(params,"frontalPortraitSource","3",materialModel.getFrontalPortraitSource());
        putOrClear(params,"authScore",materialModel.getAuthScore());
        // assessmentMethod is added only when an assessment explanation is set and its method is
        // non-empty.
        if (materialModel.getAssesExplain() != null){
            putIfNotEmpty(params,"assessmentMethod",materialModel.getAssesExplain().getAssesMethod());
        }
        putIfNotEmpty(params, "applyRemark",materialModel.getApplyRemark());
        fillMccParams(params,materialModel);
        fillPictureParams(params,materialModel);
        fillSourceParams(params,materialModel);

    }

    /**
     * Must finish its clear-list pass before the picture keys are written, because that pass sets
     * the model's URLs to "clear" and the puts below then send "clear". The change is made on the
     * caller's model and stays there after the call.
     */
    private void fillPictureParams(JSONObject params,MaterialModel materialModel){
        ArrayList<String> clearList = materialModel.getClearPhotoList();
        // A null or empty list skips the pass. Types not matched below are ignored, and a repeated
        // type just sets the same field again.
        if (clearList != null && clearList.size() > 0) {
            for (String type : clearList) {
                if ("BUSINESSLICENSE".equals(type)) {
                    materialModel.setBusinessLicenseUrl("clear");
                }
                if ("ORGANIZATIONSTRUCTCODE".equals(type)) {
                    materialModel.setOrganizationStructCodeUrl("clear");
                }
                if ("TAXREGISTRATIONCERTIFICATE".equals(type)) {
                    materialModel.setTaxRegistrationNumUrl("clear");
                }
                if ("OPENPERMITLICENCE".equals(type)) {
                    materialModel.setOpenPermitLicenceUrl("clear");
                }
                if ("RENTAL".equals(type)) {
                    materialModel.setRentAgreementUrl("clear");
                }
                if ("PHOTOMERCHATGROUP".equals(type)) {
                    materialModel.setMerchantGroupPhotoUrl("clear");
                }
                if ("GROUPPHOTO".equals(type)) {
                    materialModel.setGroupPhotoUrl("clear");
                }
            }
        }
        // Each image URL maps to a fixed request key, for example the ID-on-hand photo to picture1
        // and the shop door photo to picture2. Empty URLs are left out.
        putIfNotEmpty(params,"picture1",materialModel.getIdcardOnHandUrl());
        putIfNotEmpty(params,"picture2",materialModel.getShopDoorUrl());
        putIfNotEmpty(params,"picture3",materialModel.getPosUrl());
        putIfNotEmpty(params,"picture4",materialModel.getShopWholeViewUrl());
        putIfNotEmpty(params,"picture5",materialModel.getProductUrl());
        putIfNotEmpty(params,"picture6",materialModel.getOpenPermitLicenceUrl());
        putIfNotEmpty(params,"picture7",materialModel.getGroupPhotoUrl());
        putIfNotEmpty(params,"legalIdPositive",materialModel.getIdcardPosUrl());
        putIfNotEmpty(params,"legalIdNegative",materialModel.getIdcardNegUrl());
        putIfNotEmpty(params,"bankCardPositive",materialModel.getBankCardUrl());
        putIfNotEmpty(params,"businessLicense", materialModel.getBusinessLicenseUrl());
        putIfNotEmpty(params,"orgCode", materialModel.getOrganizationStructCodeUrl());
        putIfNotEmpty(params,"taxRegistration", materialModel.getTaxRegistrationNumUrl());
        putIfNotEmpty(params,"leaseAgreement", materialModel.getRentAgreementUrl());
        putIfNotEmpty(params,"userMerchantPic", materialModel.getMerchantGroupPhotoUrl());
    }

    /**
     * The licence, organisation-code, tax, lease and picture2 to picture6 sources are sent only
     * when level is exactly "2". Any other level, such as "3", sends only the sources below the
     * if.
     */
    private void fillSourceParams(JSONObject params,MaterialModel materialModel){
        if (!TextUtils.isEmpty(materialModel.getLevel())
                && materialModel.getLevel().equals("2")) {
            putIfNotEmpty(params,"businessLicenseSource", materialModel.getBusinessLicenseSource());
            putIfNotEmpty(params,"orgCodeSource", materialModel.getOrgCodeSource());
            putIfNotEmpty(params,"taxRegistrationSource", materialModel.getTaxRegistrationSource());
            putIfNotEmpty(params,"leaseAgreementSource", materialModel.getLeaseAgreementSource());
            putIfNotEmpty(params,"picture6Source", materialModel.getPicture6Source());
            putIfNotEmpty(params,"picture3Source", materialModel.getPicture3Source());
            putIfNotEmpty(params,"picture4Source", materialModel.getPicture4Source());
            putIfNotEmpty(params,"picture5Source", materialModel.getPicture5Source());
            putIfNotEmpty(params,"picture2Source", materialModel.getPicture2Source());

        }
        // These sources are added at every level, including an empty one.
        putIfNotEmpty(params,"picture1Source", materialModel.getPicture1Source());
        putIfNotEmpty(params,"picture7Source", materialModel.getPicture7Source());
        putIfNotEmpty(params,"picture8Source", materialModel.getPicture8Source());
        putIfNotEmpty(params,"picture9Source", materialModel.getPicture9Source());
        putIfNotEmpty(params,"userMerchantPicSource", materialModel.getUserMerchantPicSource());
        putIfNotEmpty(params,"legalIdPositiveSource", materialModel.getLegalIdPositiveSource());
        putIfNotEmpty(params,"legalIdNegativeSource", materialModel.getLegalIdNegativeSource());
        putIfNotEmpty(params,"bankCardPositiveSource", materialModel.getBankCardPositiveSource());
    }

    /**
     * An empty level adds no MCC or certificate fields. Any non-empty level adds the MCC group and
     * id when they are set.
     */
    private void fillMccParams(JSONObject params,MaterialModel materialModel){
        if (!TextUtils.isEmpty(materialModel.getLevel())) {
            putIfNotEmpty(params,"mccGroup",materialModel.getMccSortCode());
            putIfNotEmpty(params,"mccId",materialModel.getMccInfoId());
            // Levels "2", "3" and "4" add the one-certificate flags and the certificate numbers.
            // Any other level leaves all of them out.
            if ("2".equals(materialModel.getLevel()) || "3".equals(materialModel.getLevel())
                    || "4".equals(materialModel.getLevel())) {
                // Appending "" yields a non-empty string even for a null value (which becomes
                // "null"), so these two keys are always put for these levels.
                putIfNotEmpty(params,"isOneCertificate", materialModel.getIsOneCertificate() + "");
                putIfNotEmpty(params,"isOneCertificateCode", materialModel.getIsOneCertificateCode() + "");
                putOrClear(params,"businessLicenseNo", materialModel.getBusinessLicenseNum());
                putOrClear(params,"organizationcode", materialModel.getOrganizationStructCode());
                putOrClear(params,"taxRegistrationNo", materialModel.getTaxRegisterNum());
            }
        }
    }


    /**
     * Skips null and "". A value of only spaces is not empty to TextUtils and is sent.
     */
    private void putIfNotEmpty(JSONObject params,String key,String value){
        if (!TextUtils.isEmpty(value)){
            try{
                params.put(key,value);
            }catch (JSONException e){
                Logger.e(e, "");
            }
        }
    }

    // an empty value is sent as "clear"
    private void putOrClear(JSONObject params,String key,String value){
        // Empty values turn into the literal "clear", so the key is always present. A
        // JSONException is printed to the stack trace rather than through Logger.
        try{
            if (TextUtils.isEmpty(value)){
                params.put(key,"clear");
            }else{
                params.put(key,value);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Like putOrClear, but an empty value is replaced with the caller's fallback, so the key is
     * always present.
     */
    private void putWithFallback(JSONObject params,String key,String fallback,String value){
        try{
            if (TextUtils.isEmpty(value)){
                params.put(key,fallback);
            }else{
                params.put(key,value);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the logged-in user's token, which requires a set user model, and sends the serial under
     * boxSN.
     */
    public void querySnInfo(String sn,final ApiCallback<SnModel> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token", IApplication.getInstance().getUserModel().getAccessToken());
            params.put("boxSN",sn);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().querySnInfo(params,callback);
    }

    /**
     * Same ApiService call and keys as querySnInfo, but takes the token as an argument and so
     * works without a stored user model.
     */
    public void checkSn(String accessToken,String sn,final ApiCallback<SnModel> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token", accessToken);
            params.put("boxSN",sn);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().querySnInfo(params,callback);
    }

    /**
     * Uses the stored user's token. The merchant is sent under mchID.
     */
    public void queryAuditMaterial(String merchantId,final ApiCallback<AuditMaterialModel> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("mchID",merchantId);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryAuditMaterial(params,callback);
    }

    /**
     * Uses the stored user's token and sends merchantId and boxSN.
     */
    public void checkTerminalMerchant(String sn,String mchId,final ApiCallback<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token", IApplication.getInstance().getUserModel().getAccessToken());
            params.put("merchantId",mchId);
            params.put("boxSN",sn);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().checkTerminalMerchant(params,callback);
    }

    /**
     * Same request as checkTerminalMerchant (mcht/unbind_rentSn).
     */
    public void untieTerminalSN(String sn,String mchId,final ApiCallback<JSONObject> callback){
        // Passes sn, mchId and the callback straight through.
        checkTerminalMerchant(sn, mchId, callback);
    }

    /**
     * Takes size before pn, the reverse of queryPagedList. Both are sent as decimal strings under
     * the dotted page keys.
     */
    public void queryMerchantList(int size,int pn,String auditStatus,final ApiCallback<MerchantListModel> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token", IApplication.getInstance().getUserModel().getAccessToken());
            params.put("page.size",size + "");
            params.put("page.pn",pn + "");
            params.put("auditStatus",auditStatus);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryMerchantList(params,callback);
    }

    /**
     * Sends only the stored user's token. The reply is parsed into a FirstMerchantListModel.
     */
    public void queryFirstMerchantList(final ApiCallback<FirstMerchantListModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("access_token", IApplication.getInstance().getUserModel().getAccessToken());
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        ApiService.getInstance().queryFirstMerchantList(params, callback);
    }

    /**
     * query the user account info
     */
    public void queryUserAccountInfo(String accessToken, final ResponseCallback2<UserAccountInfoModel> callback){
        // Sends only the caller's token. The reply is parsed into a UserAccountInfoModel.
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryUserAccountInfo(params,callback);
    }

    /**
     * Builds a sign from a map of the encrypted new passwords and the SMS code. The map is turned
     * into a string by toSignString and encrypted to pwdSign, and pwdSign is encrypted again when
     * it is put under sign.
     */
    public void changePasswordBySms(String accessToken,String newPWD,String newPWDConfirm,String smsCode, ResponseCallback2<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", CryptoUtil.encrypt(newPWD));
        map.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
        map.put("sms_code", smsCode);
        // The string form and key order are decided by CryptoUtil.toSignString, not by this
        // HashMap.
        String signString = CryptoUtil.toSignString(map);
        String pwdSign = CryptoUtil.encrypt(signString);

        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
            params.put("newPassword",CryptoUtil.encrypt(newPWD));
            params.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
            params.put("sign", CryptoUtil.encrypt(pwdSign));
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().changePasswordBySms(params, callback);

    }

    /**
     * Same map, sign and ApiService call as changePasswordBySms. The body adds mobile to name the
     * account.
     */
    public void resetPasswordByMobile(String accessToken,String mobile,String newPWD,String newPWDConfirm,String smsCode, ResponseCallback2<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", CryptoUtil.encrypt(newPWD));
        map.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
        map.put("sms_code", smsCode);
        String signString = CryptoUtil.toSignString(map);
        String pwdSign = CryptoUtil.encrypt(signString);

        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
            params.put("mobile",mobile);
            params.put("newPassword", CryptoUtil.encrypt(newPWD));
            params.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
            params.put("sign", CryptoUtil.encrypt(pwdSign));
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().changePasswordBySms(params, callback);

    }


    /**
     * Like changePasswordBySms, but the encrypted old password is part of both the signed map and
     * the body.
     */
    public void changeOldPassword(String accessToken, String oldPWD,String newPWD,String newPWDConfirm,String smsCode, ResponseCallback2<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", CryptoUtil.encrypt(oldPWD));
        map.put("newPassword", CryptoUtil.encrypt(newPWD));
        map.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
        map.put("sms_code", smsCode);
        String signString = CryptoUtil.toSignString(map);
        String pwdSign = CryptoUtil.encrypt(signString);

        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
            params.put("oldPassword",CryptoUtil.encrypt(oldPWD));
            params.put("newPassword",CryptoUtil.encrypt(newPWD));
            params.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
            params.put("sign", CryptoUtil.encrypt(pwdSign));
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().changeOldPassword(params, callback);

    }


    /**
     * change the password of the given mobile, checked with the old password
     */
    public void changeOldPasswordByMobile(String accessToken,String mobile,String oldPWD,String newPWD,String newPWDConfirm,String smsCode, ResponseCallback2<JSONObject> callback) {
        // Same map and sign as changeOldPassword, with mobile added to the body. It goes through
        // the same ApiService.changeOldPassword call.
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", CryptoUtil.encrypt(oldPWD));
        map.put("newPassword", CryptoUtil.encrypt(newPWD));
        map.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
        map.put("sms_code", smsCode);
        String signString = CryptoUtil.toSignString(map);
        String pwdSign = CryptoUtil.encrypt(signString);

        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
            params.put("mobile",mobile);
            params.put("oldPassword",CryptoUtil.encrypt(oldPWD));
            params.put("newPassword", CryptoUtil.encrypt(newPWD));
            params.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
            params.put("sign", CryptoUtil.encrypt(pwdSign));
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().changeOldPassword(params, callback);

    }


    /**
     * The score is turned to a string the same way in the signed map and in the body, so both
     * carry the same text: 0.92 becomes "0.92", and 1 becomes "1.0".
     */
    public void changePasswordWithScore(String accessToken,String newPWD,String newPWDConfirm,double checkScore,String smsCode, ResponseCallback2<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", CryptoUtil.encrypt(newPWD));
        map.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
        map.put("sms_code", smsCode);
        map.put("checkScore",checkScore+"");
        String signString = CryptoUtil.toSignString(map);
        String pwdSign = CryptoUtil.encrypt(signString);

        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
            params.put("newPassword",CryptoUtil.encrypt(newPWD));
            params.put("checkScore",checkScore+"");
            params.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
            params.put("sign", CryptoUtil.encrypt(pwdSign));
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().changePasswordWithScore(params, callback);

    }


    /**
     * Same map and sign as changePasswordWithScore, with mobile added to the body, and sent
     * through the same ApiService call.
     */
    public void changePasswordWithScoreByMobile(String accessToken,String mobile,String newPWD,String newPWDConfirm,double checkScore,String smsCode, ResponseCallback2<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", CryptoUtil.encrypt(newPWD));
        map.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
        map.put("sms_code", smsCode);
        map.put("checkScore",checkScore+"");
        String signString = CryptoUtil.toSignString(map);
        String pwdSign = CryptoUtil.encrypt(signString);

        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
            params.put("mobile",mobile);
            params.put("newPassword",CryptoUtil.encrypt(newPWD));
            params.put("checkScore",checkScore+"");
            params.put("newPasswordConfirm", CryptoUtil.encrypt(newPWDConfirm));
            params.put("sign", CryptoUtil.encrypt(pwdSign));
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().changePasswordWithScore(params, callback);

    }

    /**
     * smsCodeType is passed through unchanged. The reply is parsed into an SmsCodeModel.
     */
    public void requestSmsCode(String accessToken,String smsCodeType,String mobile, ResponseCallback2<SmsCodeModel> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
            params.put("smsCodeType",smsCodeType);
            params.put("mobile", mobile);
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().requestSmsCode(params,callback);

    }

    /**
     * currentNumber is sent as a decimal string here, for example 0 becomes "0".
     */
    public void queryTradeFlow(String accessToken,int currentNumber, ResponseCallback2<TradeFlowModel> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
            params.put("currentNumber",currentNumber+"");
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().queryTradeFlow(params,callback);

    }


    /**
     * The signed map holds the amount, business type, remark, encrypted password, withdraw type,
     * origin and cardNo. It is signed the same way as the password methods above: toSignString,
     * then encrypt, then encrypt again under sign.
     */
    public void withdraw(String accessToken,String amt,String businessType,String description,String txsource,String pwd,String type,String withdrawCardId, ResponseCallback2<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("amount", amt);
        map.put("bussType", businessType);
        map.put("remark", description);
        map.put("pwd", CryptoUtil.encrypt(pwd));
        map.put("withdrawType", type);
        map.put("origin", txsource);
        map.put("cardNo",withdrawCardId);
        String signString = CryptoUtil.toSignString(map);
        String pwdSign = CryptoUtil.encrypt(signString);

        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
            params.put("amount", amt);
            params.put("bussType", businessType);
            params.put("remark", description);
            params.put("origin", txsource);
            // The password is encrypted with CryptoUtil the same way as the pwd entry in the
            // signed map.
            params.put("pwd", CryptoUtil.encrypt(pwd));
            params.put("withdrawType", type);
            params.put("sign", CryptoUtil.encrypt(pwdSign));
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().withdraw(params,callback);

    }

    /**
     * Sends only the stored user's token. The reply is parsed into an
     * AssessmentMethodResponseModel.
     */
    public void queryAssessmentMethods(final ApiCallback<AssessmentMethodResponseModel> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryAssessmentMethods(params,callback);
    }


    /**
     * Unlike reportLocation, it sends no address and goes to a different ApiService call.
     */
    public void reportUserLocation(String accessToken,String latitude,String longitude,ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        try{
            params.put("access_token",accessToken);
            params.put("latitude",latitude);
            params.put("longitude",longitude);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().reportUserLocation(params,callback);
    }


    /**
     * currentNumber is put as a JSON number here, whereas queryTradeFlow sends it as a string. The
     * filter values are passed as given, and nulls drop their keys.
     */
    public void queryRentAssessmentDetail(int currentNumber,String snOrName,String isAchieved,String isCheckSelf,String assessMethod,final ApiCallback<RentAssessmentDetailResponseModel> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("currentNumber",currentNumber);
            params.put("snOrName",snOrName);
            params.put("isAchieved",isAchieved);
            params.put("isCheckSelf",isCheckSelf);
            params.put("assessmentMethod",assessMethod);
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().queryRentAssessmentDetail(params,callback);

    }

    
    /**
     * totalFee is put as a JSON number. Android's JSONObject rejects NaN or infinite doubles with
     * a JSONException, which is logged, and the order is then sent without total_fee.
     */
    public void createOrder(String accessToken,String outTradeNo,double totalFee,String appEnv,ResponseCallback2<OrderInfoModel> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
            params.put("out_trade_no",outTradeNo);
            params.put("total_fee",totalFee);
            params.put("appenv",appEnv);
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().createOrder(params,callback);

    }

    /**
     * Sends only the token. The callback gets the raw JSONObject reply.
     */
    public void queryPayStatus(String accessToken, ResponseCallback2<JSONObject> callback){
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().queryPayStatus(params,callback);
    }

    /**
     * Sends only the token. The reply is parsed into UpdateInfo.
     */
    public void checkUpdate(String accessToken, final ResponseCallback2<UpdateInfo> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",accessToken);
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().checkUpdate(params,callback);
    }


    /**
     * Uses the stored user's token. The serial goes under boxSn (lowercase n), unlike the boxSN
     * used by querySnInfo.
     */
    public void updateAssessmentMethod(String boxSn,String assessmentMethod,final ApiCallback<JSONObject> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("boxSn",boxSn);
            params.put("assessmentMethod",assessmentMethod);
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().updateAssessmentMethod(params,callback);

    }

    /**
     * Uses the stored user's token and sends merchantId.
     */
    public void queryMerchantById(String merchantId, final ApiCallback<JSONObject> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("merchantId",merchantId);
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().queryMerchantById(params,callback);
    }

    

    /**
     * Sends only the stored user's token. The reply reaches the callback as a String.
     */
    public void queryBindingList(final ApiCallback<String> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().queryBindingList(params,callback);
    }

    
    /**
     * client is fixed to "1", and ApiService gets the image file with the field name "image".
     */
    public void faceRecognize(String username,String cardNo,File imgFile,final ApiCallback<FaceRecognitionModel> callback){
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("userName",username);
            params.put("cardId",cardNo);
            params.put("client", "1");
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().faceRecognize(params,"image",imgFile,callback);
    }

    
    /**
     * orderAmount is put as a JSON number. token is sent as a separate key from the stored user's
     * access_token.
     */
    public void createPayment(String orderNo,long orderAmount,String source,String token,final ApiCallback<String> apiCallback){
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("token",token);
            params.put("orderNo",orderNo);
            params.put("orderAmount",orderAmount);
            params.put("source",source);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().createPayment(params,apiCallback);
    }

    
    /**
     * The user model is read once, so the token and the system type come from the same user. The
     * system type goes out as a string.
     */
    public void queryRentHistory(int currentNumber,String checkMonth,final ApiCallback<RentHistoryAssessmentModel> apiCallback){
        JSONObject params  = new JSONObject();
        try{
            UserModel userModel = IApplication.getInstance().getUserModel();
            params.put("access_token",userModel.getAccessToken());
            params.put("currentNumber",currentNumber);
            params.put("systemType",userModel.getSystemType() + "");
            params.put("checkMonth",checkMonth);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().queryRentHistory(params,apiCallback);
    }

    
    /**
     * Maps the arguments to server keys: bankCard to bankNo, bankAccNo to bankCardNo, and
     * bankAccTel to mobile. The token comes from the stored user model.
     */
    public void verifyBankCardAndMobile(String reserved,String userName,String cardNo,String bankCard,String bankAccNo,String bankAccTel, ApiCallback<Boolean> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token", IApplication.getInstance().getUserModel().getAccessToken());
            params.put("name", userName);
            params.put("idCardNo",cardNo);
            params.put("bankNo",bankCard);
            params.put("bankCardNo",bankAccNo);
            params.put("mobile", bankAccTel);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().verifyBankCardAndMobile(params,callback);
    }

    
    /**
     * Same request as verifyBankCardAndMobile, with the access token first.
     */
    public void verifyBankCard(String accessToken,String userName,String cardNo,String bankCard,String bankAccNo,String bankAccTel, ApiCallback<Boolean> callback) {
        verifyBankCardAndMobile(accessToken, userName, cardNo, bankCard, bankAccNo, bankAccTel, callback);
    }

    /**
     * The serial goes under snNO, in that exact casing.
     */
    public void queryRentAssessmentDetailByMonth(String snNo,String month, ApiCallback<RentAssessmentDetailModel> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("snNO",snNo);
            params.put("month",month);
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().queryRentAssessmentDetailByMonth(params,callback);

    }

    
    /**
     * The three live-detection image URLs go under actionImage1 to actionImage3 in argument order,
     * and the front of the ID card under correctSideImage.
     */
    public void submitLiveIdentify(String idCardName,String idCardNo,String frontCardId,String faceUrl,String openEyeUrl,String shakeUrl, ApiCallback<LiveIndentifyModel> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("name",idCardName);
            params.put("idCardNo",idCardNo);
            params.put("correctSideImage",frontCardId);
            params.put("actionImage1",faceUrl);
            params.put("actionImage2",openEyeUrl);
            params.put("actionImage3",shakeUrl);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().submitLiveIdentify(params,callback);
    }

    /**
     * The caller's object is sent as it is, and this method adds no access token, so the caller
     * must include every key.
     */
    public void submitLiveIdentifyRaw(JSONObject params, ApiCallback<LiveIndentifyModel> callback) {
        ApiService.getInstance().submitLiveIdentifyRaw(params,callback);
    }

    /**
     * The old password is encrypted with CryptoUtil, but unlike the password-change methods no
     * sign is added.
     */
    public void verifyOldPassword(String oldPWD,final ResponseCallback2<JSONObject> callback){
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("oldPassword",CryptoUtil.encrypt(oldPWD));
        }catch (JSONException e){
            Logger.e(e, "");
        }

        ApiService.getInstance().verifyOldPassword(params,callback);
    }

    /**
     * Uses the stored user's token, and boxSn is always sent.
     */
    public void updateBoxSign(String boxSn,String sign,final ResponseCallback2<JSONObject> callback) {
        JSONObject params  = new JSONObject();
        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("boxSn",boxSn);
            // The sign is left out when it is null, empty or the text "null" in any letter case,
            // so "NULL" is left out too.
            if (!TextUtils.isEmpty(sign) && !sign.equalsIgnoreCase("null"))
               params.put("sign",sign);
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().updateBoxSign(params,callback);
    }

    /**
     * Unlike updateBoxSign, sign is always put. Only a real null removes the key, so a literal
     * "null" string is sent.
     */
    public void bindBoxMerchant(String boxSn,String mchId,String sign,final ResponseCallback2<JSONObject> callback) {
        JSONObject params  = new JSONObject();
        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("boxSn",boxSn);
            params.put("mchtNo",mchId);
            params.put("sign",sign);

        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().bindBoxMerchant(params,callback);
    }

    /**
     * The user model is read before the try, and a JSONException is printed to the stack trace
     * rather than logged through Logger.
     */
    public void queryMchInfo(String mchId,final ResponseCallback2<JSONObject> callback){
        JSONObject params = new JSONObject();
        UserModel user = IApplication.getInstance().getUserModel();
        try{
            params.put("access_token", user.getAccessToken());
            params.put("mchID",mchId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        ApiService.getInstance().queryMchInfo(params,callback);
    }

    
    /**
     * client is fixed to "android" here, whereas faceRecognize sends "1". The face image goes as a
     * URL, not a file.
     */
    public void submitFaceImage(String idCardName,String idCardNo, String faceImgUrl, ResponseCallback2<JSONObject> callback) {
        JSONObject params  = new JSONObject();

        try{
            params.put("access_token",IApplication.getInstance().getUserModel().getAccessToken());
            params.put("userName",idCardName);
            params.put("cardId",idCardNo);
            params.put("imageUrl",faceImgUrl);
            params.put("client", "android");
        }catch (JSONException e){
            Logger.e(e, "");
        }
        ApiService.getInstance().submitFaceImage(params,callback);
    }


}
