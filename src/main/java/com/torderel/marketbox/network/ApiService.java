/*
 * Keeps a single, lazily created ApiService that holds the client from KtbApiClient.getInstance().
 * Each request method forwards to exactly one method of that client. None of the request methods
 * returns a value, checks its arguments or keeps state. Each passes its parameters and callback
 * straight on, so the client alone decides how the request is built and when the callback fires.
 * Callers get the instance with getInstance, make one call per request and wait on the callback.
 * Most methods take a JSONObject of parameters; a few add a path value, take a file with a part
 * name, or use a TreeMap.
 */
package com.torderel.marketbox.network;

import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.model.DetailAreaModel;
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
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.network.model.AmountRateModel;
import com.torderel.marketbox.network.model.AssessmentMethodResponseModel;
import com.torderel.marketbox.network.model.FaceRecognitionModel;
import com.torderel.marketbox.network.model.FirstMerchantListModel;
import com.torderel.marketbox.network.model.MerchantListModel;
import com.torderel.marketbox.network.model.RentAssessmentDetailResponseModel;
import com.torderel.marketbox.network.request.KtbApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * The service behind base.MarketApi: each call goes, under the name the facade uses, to the
 * KtbApiClient method that holds its URL (in the comment) and response listener.
 */
public class ApiService {

    /**
     * Set only inside getInstance; nothing in this class clears it.
     */
    private static ApiService instance;

    /**
     * Fetched once when the ApiService is constructed, then reused by every request method.
     */
    private final KtbApiClient client = KtbApiClient.getInstance();

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ApiService() {
    }

    public static ApiService getInstance() {
        // Double-checked: the unsynchronized null test skips the lock once the instance exists.
        // The second test inside the lock stops two threads that both saw null from each creating
        // one.
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }

    // v3/mcht/mcc_group
    public void queryLevelInfo(JSONObject params, ResponseCallback2 callback) {
        // The callback is a raw ResponseCallback2, so no result type is fixed here; parsing and
        // dispatch are left to the client.
        client.sendRequest(params, callback);
    }

    // v3/mcht/mcc_info
    public void verifyInviteCode(JSONObject params, ResponseCallback2 callback) {
        // Also raw-typed. Params pass through unmodified, so any required keys must already be set
        // by the caller.
        client.sendPayload(params, callback);
    }

    // ktb_common_handle verify_before_enter_merchant
    public void verifyBeforeEnterMerchant(JSONObject params, ResponseCallback2<String> callback) {
        // Typed to String, so the callback gets the result as text rather than as a parsed model.
        client.queryDescription(params, callback);
    }

    // ktb_common_handle verify_password
    public void verifyPassword(JSONObject params, ResponseCallback2 callback) {
        // Raw callback. Nothing is added to params, so the caller builds the whole request body.
        client.sendDirect(params, callback);
    }

    // ktb_common_handle modify_mobile
    public void modifyMobile(JSONObject params, ResponseCallback2 callback) {
        // Returns at once; the outcome arrives only through the callback.
        client.sendAsync(params, callback);
    }

    // bank_list
    public void queryBankList(JSONObject params, ResponseCallback2<ArrayList<BankModel>> callback) {
        // The callback fixes the list element type; this layer does no filtering or sorting.
        client.queryBankList(params, callback);
    }

    // common_handle_no_need_login operator_bank_list
    public void queryOperatorBankList(JSONObject params, ResponseCallback2<ArrayList<BankModel>> callback) {
        // Same result shape as queryBankList, but routed through a different client method.
        client.queryBranchBanks(params, callback);
    }

    // performance_rank
    public void queryMonthlyStatement(JSONObject params, ResponseCallback2 callback) {
        // Raw callback; no result type is fixed at this layer.
        client.sendSync(params, callback);
    }

    // mch_service_list
    public void queryOverview(JSONObject params, ResponseCallback2 callback) {
        // Raw callback, forwarded without changes.
        client.sendBatch(params, callback);
    }

    // ktb_common_handle get_back_merchant
    public void queryMerchantInfo(JSONObject params, ResponseCallback2 callback) {
        // Raw callback. The client method chosen here, not the method's name, decides which
        // request is sent.
        client.sendPing(params, callback);
    }

    // ktb_common_handle delete_merchant
    public void queryMerchantDetail(JSONObject params, ResponseCallback2 callback) {
        // No params are added or removed before the hand-off.
        client.sendHeartbeat(params, callback);
    }

    // ktb_common_handle use_priority
    public void queryMerchantStatus(JSONObject params, ResponseCallback2 callback) {
        // Raw callback; success or failure is reported only by the client, through it.
        client.sendStatus(params, callback);
    }

    // ktb_common_handle get_priority, audit_records
    public void submitBizCode(JSONObject params, ResponseCallback2 callback, String bizCode) {
        // bizCode travels as a separate argument and is not written into params here.
        client.sendRequestTagged(params, callback, bizCode);
    }

    // ktb_common_handle merchant_credit
    public void queryMerchantCredit(JSONObject params, ResponseCallback2 callback) {
        // Raw callback; no local state is read or changed.
        client.sendCheck(params, callback);
    }

    // real_name_auth_info
    public void queryRealNameAuth(JSONObject params, ResponseCallback2<RealNameAuthModel> callback) {
        // The typed callback receives the RealNameAuthModel produced by the client.
        client.queryRealNameAuth(params, callback);
    }

    // sysuser/user_material
    public void queryRegistInfo(JSONObject params, ResponseCallback2<RegistModel> callback) {
        // The result is delivered as a RegistModel through the callback.
        client.submitRegistration(params, callback);
    }

    // message_list
    public void queryPagedList(JSONObject params, ResponseCallback2 callback) {
        // Raw callback; params go out exactly as given.
        client.sendVerify(params, callback);
    }

    // logout
    public void queryUserInfo(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // Typed to JSONObject, so the caller reads fields from the raw JSON.
        client.submitLiveCheck(params, callback);
    }

    // regist_user
    public void registerUser(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result; params are not altered here.
        client.submitLiveVerify(params, callback);
    }

    // login
    public void loginUser(JSONObject params, ResponseCallback2<UserModel> callback) {
        // UserModel result. This class stores no session or user state, since its only field is
        // the client.
        client.queryUser(params, callback);
    }

    // user_performance
    public void queryMonthlyDates(JSONObject params, ResponseCallback2<List<String>> callback) {
        // The result is a list of strings, delivered through the callback.
        client.queryTags(params, callback);
    }

    // modify_system_user_info
    public void submitRealNameAuth(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // The reply is handed back as a JSONObject, with no local inspection.
        client.submitLogin(params, callback);
    }

    // system_user/bind_bank
    public void updateBankCard(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // Completion is known only through the callback, since the method returns nothing.
        client.submitCertificate(params, callback);
    }

    // v2/mcht/rate_settle_list
    public void queryCycleRates(JSONObject params, ResponseCallback2<ArrayList<CycleRateModel>> callback) {
        // ArrayList<CycleRateModel> result, forwarded unchanged.
        client.queryCycleRates(params, callback);
    }

    // acc_status/{mobile}
    public void queryWithToken(JSONObject params, String mobile, ResponseCallback2<JSONObject> callback) {
        // mobile is a separate argument from params, and the order params, mobile, callback must
        // be kept.
        client.uploadWithName(params, mobile, callback);
    }

    // translate_lat_lon
    public void queryAreaByLocation(TreeMap<String, String> params, ResponseCallback2<DetailAreaModel> callback) {
        // Unlike most calls here, params is a TreeMap, so its keys are iterated in sorted order.
        client.queryDetailArea(params, callback);
    }

    // send_regist_verify_code
    public void sendSmsCode(JSONObject params, ResponseCallback2<String> callback) {
        // String result, as in verifyBeforeEnterMerchant.
        client.queryNotice(params, callback);
    }

    // check_regist_verify_code
    public void verifySmsCode(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // No local comparison happens here; params are forwarded as given.
        client.submitSignature(params, callback);
    }

    // send_verify_code
    public void queryMobileInfo(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // The result arrives as a JSONObject, and nothing is cached.
        client.submitEvaluation(params, callback);
    }

    // sn_status/{sn}
    public void queryAccountByToken(JSONObject params, String sn, ResponseCallback2<JSONObject> callback) {
        // sn comes second, between params and callback, and is handed on as its own argument.
        client.submitTagged(params, sn, callback);
    }

    // branch_bank_list
    public void queryBankListByUnion(JSONObject params, ResponseCallback2<List<BankModel>> callback) {
        // Typed to List rather than ArrayList, unlike queryBankList.
        client.queryBanks(params, callback);
    }

    // latent_merchant_list
    public void queryOpportunities(JSONObject params, ResponseCallback2<List<OpportunityModel>> callback) {
        // Delivers a List<OpportunityModel> through the callback.
        client.queryOpportunities(params, callback);
    }

    // latent_merchant
    public void queryOpportunityDetail(JSONObject params, ResponseCallback2<OpportunityModel> callback) {
        // Single OpportunityModel result.
        client.queryOpportunity(params, callback);
    }

    // up_latent_mch_status
    public void updateOpportunityStatus(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result; the caller sets every field in params.
        client.submitApplyInfo(params, callback);
    }

    // enter_latent_merchant
    public void submitOpportunity(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result, forwarded without local handling.
        client.submitMaterialInfo(params, callback);
    }

    // add_latent_mch_remark
    public void updateLatentMerchantRemark(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // Forwarded with no change to params or callback.
        client.submitBusinessInfo(params, callback);
    }

    // del_latent_mch_remark
    public void queryOpportunityById(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result; the reply is not interpreted here.
        client.submitStoreInfo(params, callback);
    }

    // enter_mobile_devices
    public void registerDevice(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // Nothing is gathered here; params must already hold every value sent.
        client.submitContactInfo(params, callback);
    }

    // system_user_sign
    public void reportLocation(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // Nothing is added to params, so the caller supplies all values.
        client.submitSettlementInfo(params, callback);
    }

    // system_user_sign_list
    public void queryLocations(JSONObject params, ResponseCallback2<ArrayList<OLocationModel>> callback) {
        // ArrayList<OLocationModel> result.
        client.queryLocations(params, callback);
    }

    // send_changePWD_verify_code/{mobile}
    public void queryDetailByKey(String mobile, ResponseCallback2<JSONObject> callback) {
        // Takes no params object: mobile is the only input besides the callback.
        client.requestByUrl(mobile, callback);
    }

    // change_password
    public void resetPassword(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result, forwarded without local handling.
        client.submitSurvey(params, callback);
    }

    // bind_boxSN
    public void bindTerminal(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result; no state is kept in this class.
        client.submitReview(params, callback);
    }

    // unbind_boxSN
    public void unbindTerminal(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // Same shape as the call above: JSONObject in, JSONObject result out.
        client.submitCheckInfo(params, callback);
    }

    // validate/referralcode
    public void queryProxyByReferral(JSONObject params, ResponseCallback2<ProxyModel> callback) {
        // ProxyModel result.
        client.queryProxy(params, callback);
    }

    // user_cardId/{cardId}
    public void queryBySystemType(String cardId, JSONObject params, ResponseCallback2<JSONObject> callback) {
        // The argument order differs from the other path-value methods: cardId comes before
        // params.
        client.requestWithParams(cardId, params, callback);
    }

    // user_systemName/{name}
    public void queryProfileByKey(String systemName, ResponseCallback2<JSONObject> callback) {
        // Like queryDetailByKey, only the path value and the callback are passed.
        client.fetchByKey(systemName, callback);
    }

    // v2/mcht/amount_rate
    public void queryAmountRates(JSONObject params, ApiCallback<List<AmountRateModel>> callback) {
        // Takes an ApiCallback rather than a ResponseCallback2, with a List<AmountRateModel>
        // result.
        client.queryAmountRates(params, callback);
    }

    // upload_file
    public void uploadImage(JSONObject params, String partName, File file, UploadCallback<String> callback) {
        // Sends file under partName. It is the only method typed to UploadCallback, and its String
        // result comes from the client.
        client.uploadFile(params, partName, file, callback);
    }

    // common_handle_no_need_login user_distribution
    public void queryUserDistribution(JSONObject params, ResponseCallback2<String> callback) {
        // String result.
        client.queryKey(params, callback);
    }

    // get_mch_material
    public void queryMaterialByMerchant(JSONObject params, ResponseCallback2<MaterialModel> callback) {
        // MaterialModel result.
        client.queryMaterial(params, callback);
    }

    // supply_license_info
    public void submitBusinessLicense(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result.
        client.submitAudit(params, callback);
    }

    // ktb_common_handle audit_records_lic
    public void queryBusinessLicenseAudit(JSONObject params, ResponseCallback2<UserBusinessLicenseModel> callback) {
        // UserBusinessLicenseModel result.
        client.queryUserBusinessLicense(params, callback);
    }

    // message_homepage
    public void queryMessages(JSONObject params, ResponseCallback2<MessageModel> callback) {
        // MessageModel result.
        client.queryMessage(params, callback);
    }

    // notlog_common_handle
    public void verifyMerchantValue(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result.
        client.submitFeedback(params, callback);
    }

    // enter_mch_material
    public void submitMaterial(JSONObject params, ApiCallback<JSONObject> callback) {
        // ApiCallback with a JSONObject result.
        client.submitWithCallback(params, callback);
    }

    // mcht/verify_rentSN
    public void querySnInfo(JSONObject params, ApiCallback<SnModel> callback) {
        // SnModel result through an ApiCallback.
        client.querySn(params, callback);
    }

    // v2/mcht/getInfo
    public void queryAuditMaterial(JSONObject params, ApiCallback<AuditMaterialModel> callback) {
        // AuditMaterialModel result through an ApiCallback.
        client.queryAuditMaterial(params, callback);
    }

    // mcht/unbind_rentSn
    public void checkTerminalMerchant(JSONObject params, ApiCallback<JSONObject> callback) {
        // ApiCallback with a JSONObject result.
        client.fetchPayload(params, callback);
    }

    // merchant_list2
    public void queryMerchantList(JSONObject params, ApiCallback<MerchantListModel> callback) {
        // MerchantListModel result through an ApiCallback.
        client.queryMerchantList(params, callback);
    }

    // first_mch_page2
    public void queryFirstMerchantList(JSONObject params, ApiCallback<FirstMerchantListModel> callback) {
        // FirstMerchantListModel result through an ApiCallback.
        client.queryFirstMerchantList(params, callback);
    }

    // account/acount_detail
    public void queryUserAccountInfo(JSONObject params, ResponseCallback2<UserAccountInfoModel> callback) {
        // UserAccountInfoModel result through a ResponseCallback2.
        client.queryAccountInfo(params, callback);
    }

    // account/init_pwd
    public void changePasswordBySms(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result.
        client.submitBankCard(params, callback);
    }

    // account/change_pwd
    public void changeOldPassword(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result.
        client.submitPhoto(params, callback);
    }

    // account/find_pwd
    public void changePasswordWithScore(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result.
        client.submitLocation(params, callback);
    }

    // send_smscode
    public void requestSmsCode(JSONObject params, ResponseCallback2<SmsCodeModel> callback) {
        // SmsCodeModel result.
        client.requestSmsCode(params, callback);
    }

    // account/query_tradeflow
    public void queryTradeFlow(JSONObject params, ResponseCallback2<TradeFlowModel> callback) {
        // TradeFlowModel result.
        client.queryTradeFlow(params, callback);
    }

    // account/withdraw
    public void withdraw(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result; nothing is checked locally before sending.
        client.submitTransfer(params, callback);
    }

    // assessment_method
    public void queryAssessmentMethods(JSONObject params, ApiCallback<AssessmentMethodResponseModel> callback) {
        // AssessmentMethodResponseModel result through an ApiCallback.
        client.queryAssessmentMethod(params, callback);
    }

    // opr_getLatent_address
    public void reportUserLocation(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result.
        client.submitRefund(params, callback);
    }

    // rent_assessment
    public void queryRentAssessmentDetail(JSONObject params, ApiCallback<RentAssessmentDetailResponseModel> callback) {
        // RentAssessmentDetailResponseModel result through an ApiCallback.
        client.queryRentAssessmentDetailResponse(params, callback);
    }

    // alipay/prepay
    public void createOrder(JSONObject params, ResponseCallback2<OrderInfoModel> callback) {
        // OrderInfoModel result.
        client.queryOrderInfo(params, callback);
    }

    // latent_mch_usable
    public void queryPayStatus(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result.
        client.submitCancel(params, callback);
    }

    // check_gray_release
    public void checkUpdate(JSONObject params, ResponseCallback2<UpdateInfo> callback) {
        // UpdateInfo result.
        client.queryUpdateInfo(params, callback);
    }

    // supplement_assessment_method
    public void updateAssessmentMethod(JSONObject params, ApiCallback<JSONObject> callback) {
        // ApiCallback with a JSONObject result.
        client.submitRentApplication(params, callback);
    }

    // mcht/rm_frontalPortrait
    public void queryMerchantById(JSONObject params, ApiCallback<JSONObject> callback) {
        // ApiCallback with a JSONObject result.
        client.submitRentReview(params, callback);
    }

    // finance/login
    public void queryBindingList(JSONObject params, ApiCallback<String> callback) {
        // ApiCallback with a String result.
        client.queryRentStatus(params, callback);
    }

    // ztauth/faceRecognition
    public void faceRecognize(JSONObject params, String partName, File file, ApiCallback<FaceRecognitionModel> callback) {
        // The second upload method. Like uploadImage it sends file under partName, but it reports
        // through an ApiCallback with a FaceRecognitionModel result.
        client.uploadFaceRecognition(params, partName, file, callback);
    }

    // sdkpay/prepay
    public void createPayment(JSONObject params, ApiCallback<String> callback) {
        // ApiCallback with a String result.
        client.submitRealNameAuth(params, callback);
    }

    // rent_history_assessment
    public void queryRentHistory(JSONObject params, ApiCallback<RentHistoryAssessmentModel> callback) {
        // RentHistoryAssessmentModel result.
        client.queryRentHistory(params, callback);
    }

    // account/UCRealNameAuthencation
    public void verifyBankCardAndMobile(JSONObject params, ApiCallback<Boolean> callback) {
        // Boolean result, the only call typed that way.
        client.checkStatus(params, callback);
    }

    // snNO_assessment_detail
    public void queryRentAssessmentDetailByMonth(JSONObject params, ApiCallback<RentAssessmentDetailModel> callback) {
        // RentAssessmentDetailModel result.
        client.queryRentAssessment(params, callback);
    }

    // account/live_indentify
    public void submitLiveIdentify(JSONObject params, ApiCallback<LiveIndentifyModel> callback) {
        // LiveIndentifyModel result through an ApiCallback.
        client.queryLiveIdentify(params, callback);
    }

    // gateway addressBook
    public void submitLiveIdentifyRaw(JSONObject params, ApiCallback<LiveIndentifyModel> callback) {
        // Same argument and result types as submitLiveIdentify, sent through a different client
        // method.
        client.queryLiveVerify(params, callback);
    }

    // account/verify_passward
    public void verifyOldPassword(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result.
        client.submitPassword(params, callback);
    }

    // mcht/checkSnRandomNum
    public void updateBoxSign(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result.
        client.submitBindCard(params, callback);
    }

    // mcht/bindHaoDaSn
    public void bindBoxMerchant(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result.
        client.submitUnbindCard(params, callback);
    }

    // mcht/checkAddHaSn
    public void queryMchInfo(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result.
        client.submitProfile(params, callback);
    }

    // v1/autoAudit
    public void submitFaceImage(JSONObject params, ResponseCallback2<JSONObject> callback) {
        // JSONObject result, forwarded like every other call here.
        client.submitAvatar(params, callback);
    }
}
