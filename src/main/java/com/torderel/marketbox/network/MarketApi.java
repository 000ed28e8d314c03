/*
 * Declares the app's request contract, with no state and no return values: each method takes its
 * input, in most cases a JSONObject of fields, and reports the outcome through a callback
 * argument. Three callback types appear, ResponseCallback2, ApiCallback and UploadCallback. Their
 * type argument fixes what the caller receives: a model class, a list of models, a String, a
 * Boolean or the raw JSONObject. An implementation decides how and when each callback fires, and
 * nothing declared here ties one call to another or requires an order between them.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public interface MarketApi {

    /**
     * Registration delivers its result already mapped to RegistModel, while the login and
     * certificate calls below hand the caller an unparsed JSONObject to read fields from itself.
     */
    void submitRegistration(JSONObject jsonObject, ResponseCallback2<RegistModel> responseCallback2);

    void submitLogin(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitCertificate(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    /**
     * Unlike its neighbours, this reports through ApiCallback rather than ResponseCallback2, and
     * its success value is a plain Boolean.
     */
    void checkStatus(JSONObject jsonObject, ApiCallback<Boolean> apiCallback);

    void submitApplyInfo(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitPassword(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    /**
     * Tags arrive as a list of bare strings with no model class around them.
     */
    void queryTags(JSONObject jsonObject, ResponseCallback2<List<String>> responseCallback2);

    void submitProfile(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void queryUser(JSONObject jsonObject, ResponseCallback2<UserModel> responseCallback2);

    /**
     * The plural query delivers a List of OpportunityModel, while queryOpportunity just below
     * delivers a single OpportunityModel. Both take their input as a JSONObject.
     */
    void queryOpportunities(JSONObject jsonObject, ResponseCallback2<List<OpportunityModel>> responseCallback2);

    void queryOpportunity(JSONObject jsonObject, ResponseCallback2<OpportunityModel> responseCallback2);

    void submitMaterialInfo(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitAudit(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitBindCard(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitCheckInfo(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    /**
     * The result type is the concrete ArrayList rather than List, so an implementation has to
     * build an ArrayList, and callers may use ArrayList-specific methods on it.
     */
    void queryLocations(JSONObject jsonObject, ResponseCallback2<ArrayList<OLocationModel>> responseCallback2);

    void submitBusinessInfo(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitStoreInfo(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitContactInfo(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitSettlementInfo(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitPhoto(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitLocation(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    /**
     * The multipart part name is passed per call rather than fixed, and the file goes alongside
     * the JSON fields. The result arrives through UploadCallback, whose success value is a String.
     */
    void uploadFile(JSONObject jsonObject, String partName, File file, UploadCallback<String> uploadCallback);

    void requestSmsCode(JSONObject jsonObject, ResponseCallback2<SmsCodeModel> responseCallback2);

    void queryAccountInfo(JSONObject jsonObject, ResponseCallback2<UserAccountInfoModel> responseCallback2);

    void submitBankCard(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitUnbindCard(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void queryUserBusinessLicense(JSONObject jsonObject, ResponseCallback2<UserBusinessLicenseModel> responseCallback2);

    void queryTradeFlow(JSONObject jsonObject, ResponseCallback2<TradeFlowModel> responseCallback2);

    /**
     * This is the only call whose input is a TreeMap instead of a JSONObject. Iterating the params
     * therefore yields keys in sorted natural String order.
     */
    void queryDetailArea(TreeMap<String, String> params, ResponseCallback2<DetailAreaModel> responseCallback2);

    /**
     * This delivers the banks as a List, whereas queryBankList and queryBranchBanks further down
     * deliver the same BankModel elements in an ArrayList.
     */
    void queryBanks(JSONObject jsonObject, ResponseCallback2<List<BankModel>> responseCallback2);

    void queryMessage(JSONObject jsonObject, ResponseCallback2<MessageModel> responseCallback2);

    /**
     * The notice comes back as a bare String, not as a model or a JSONObject.
     */
    void queryNotice(JSONObject jsonObject, ResponseCallback2<String> responseCallback2);

    void submitAvatar(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void queryUpdateInfo(JSONObject jsonObject, ResponseCallback2<UpdateInfo> responseCallback2);

    void queryProxy(JSONObject jsonObject, ResponseCallback2<ProxyModel> responseCallback2);

    void submitReview(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    /**
     * Unlike uploadFile, no File is passed, only the mobile and the JSON fields.
     */
    void uploadWithName(JSONObject jsonObject, String mobile, ResponseCallback2<JSONObject> responseCallback2);

    /**
     * Same partName-plus-File shape as uploadFile, but the result comes back through ApiCallback as
     * a FaceRecognitionModel.
     */
    void uploadFaceRecognition(JSONObject jsonObject, String partName, File file, ApiCallback<FaceRecognitionModel> faceRecognitionResponseCallback);

    void queryMaterial(JSONObject jsonObject, ResponseCallback2<MaterialModel> responseCallback2);

    /**
     * Like queryNotice and queryDescription, this delivers a single String to ResponseCallback2.
     */
    void queryKey(JSONObject jsonObject, ResponseCallback2<String> responseCallback2);

    void submitTransfer(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitRefund(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void queryOrderInfo(JSONObject jsonObject, ResponseCallback2<OrderInfoModel> responseCallback2);

    void submitCancel(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void submitFeedback(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void queryCycleRates(JSONObject jsonObject, ResponseCallback2<ArrayList<CycleRateModel>> callback);

    void submitSurvey(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void queryBankList(JSONObject jsonObject, ResponseCallback2<ArrayList<BankModel>> callback);

    /**
     * This reports through ApiCallback with the network-layer AmountRateModel. It uses the same
     * List<AmountRateModel> shape that AmountRateTypeToken captures for Gson.
     */
    void queryAmountRates(JSONObject jsonObject, ApiCallback<List<AmountRateModel>> apiCallback);

    void queryDescription(JSONObject jsonObject, ResponseCallback2<String> responseCallback2);

    void queryBranchBanks(JSONObject jsonObject, ResponseCallback2<ArrayList<BankModel>> responseCallback2);

    void submitEvaluation(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    /**
     * From here through submitRentReview, every call reports through ApiCallback rather than
     * ResponseCallback2.
     */
    void querySn(JSONObject jsonObject, ApiCallback<SnModel> apiCallback);

    void queryRentHistory(JSONObject jsonObject, ApiCallback<RentHistoryAssessmentModel> apiCallback);

    void queryRentAssessment(JSONObject jsonObject, ApiCallback<RentAssessmentDetailModel> apiCallback);

    /**
     * queryRentAssessment above delivers RentAssessmentDetailModel from the model package. This
     * one delivers RentAssessmentDetailResponseModel from the network model package.
     */
    void queryRentAssessmentDetailResponse(JSONObject jsonObject, ApiCallback<RentAssessmentDetailResponseModel> apiCallback);

    void queryAssessmentMethod(JSONObject jsonObject, ApiCallback<AssessmentMethodResponseModel> apiCallback);

    void queryAuditMaterial(JSONObject jsonObject, ApiCallback<AuditMaterialModel> apiCallback);

    void queryMerchantList(JSONObject jsonObject, ApiCallback<MerchantListModel> apiCallback);

    /**
     * FirstMerchantListModel here is the same type that FirstMerchantTypeToken wraps for Gson
     * parsing.
     */
    void queryFirstMerchantList(JSONObject jsonObject, ApiCallback<FirstMerchantListModel> apiCallback);

    void submitRentApplication(JSONObject jsonObject, ApiCallback<JSONObject> apiCallback);

    void queryRentStatus(JSONObject jsonObject, ApiCallback<String> apiCallback);

    void submitRentReview(JSONObject jsonObject, ApiCallback<JSONObject> apiCallback);

    void submitSignature(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    /**
     * Querying real-name auth yields a RealNameAuthModel through ResponseCallback2. Submitting it,
     * in the next call, reports only a String through ApiCallback.
     */
    void queryRealNameAuth(JSONObject jsonObject, ResponseCallback2<RealNameAuthModel> responseCallback2);

    void submitRealNameAuth(JSONObject jsonObject, ApiCallback<String> callback);

    void submitLiveCheck(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    /**
     * queryLiveIdentify and queryLiveVerify both deliver LiveIndentifyModel through ApiCallback.
     * The matching submitLiveCheck and submitLiveVerify calls use ResponseCallback2 with a raw
     * JSONObject.
     */
    void queryLiveIdentify(JSONObject jsonObject, ApiCallback<LiveIndentifyModel> apiCallback);

    void submitLiveVerify(JSONObject jsonObject, ResponseCallback2<JSONObject> responseCallback2);

    void queryLiveVerify(JSONObject jsonObject, ApiCallback<LiveIndentifyModel> apiCallback);

    /**
     * From here through sendRequestTagged, the callback is a raw ResponseCallback2 with no type
     * argument. The compiler therefore checks nothing about the result type it receives, and using
     * it produces unchecked warnings.
     */
    void sendRequest(JSONObject jsonObject, ResponseCallback2 responseCallback2);

    void sendVerify(JSONObject jsonObject, ResponseCallback2 responseCallback2);

    void sendHeartbeat(JSONObject jsonObject, ResponseCallback2 responseCallback2);

    void sendBatch(JSONObject jsonObject, ResponseCallback2 responseCallback2);

    void sendCheck(JSONObject jsonObject, ResponseCallback2 responseCallback2);

    void sendStatus(JSONObject jsonObject, ResponseCallback2 responseCallback2);

    void sendPing(JSONObject jsonObject, ResponseCallback2 responseCallback2);

    void sendDirect(JSONObject jsonObject, ResponseCallback2 responseCallback2);

    void sendSync(JSONObject jsonObject, ResponseCallback2 responseCallback2);

    void sendAsync(JSONObject jsonObject, ResponseCallback2 responseCallback2);

    void sendPayload(JSONObject jsonObject, ResponseCallback2 responseCallback2);

    /**
     * The tag comes after the callback here, whereas submitTagged takes it before the callback.
     * Call sites must follow each method's own order.
     */
    void sendRequestTagged(JSONObject jsonObject, ResponseCallback2 responseCallback2, String tag);

    void submitWithCallback(JSONObject jsonObject, ApiCallback<JSONObject> apiCallback);

    void submitTagged(JSONObject jsonObject, String tag, ResponseCallback2<JSONObject> responseCallback2);

    /**
     * Both fetchPayload and submitWithCallback take a JSONObject and deliver a JSONObject through
     * ApiCallback.
     */
    void fetchPayload(JSONObject jsonObject, ApiCallback<JSONObject> apiCallback);

    /**
     * Together with requestByUrl, this is one of the few calls taking no JSONObject; the single
     * String systemName is the whole input. queryDetailArea takes a TreeMap instead.
     */
    void fetchByKey(String systemName, ResponseCallback2<JSONObject> responseCallback2);

    /**
     * The caller supplies the mobile that ends the url. requestWithParams adds a JSONObject of
     * fields to the same shape.
     */
    void requestByUrl(String mobile, ResponseCallback2<JSONObject> callback);

    /**
     * The leading String is named cardId here, while requestByUrl names its single String mobile.
     */
    void requestWithParams(String cardId, JSONObject jsonObject,
            ResponseCallback2<JSONObject> callback);

}
