/*
 * Builds and enqueues the app's HTTP calls to its backend through one shared client object. Each
 * public method pairs a fixed endpoint URL and a JSON body (or URL path and query parts) with two
 * listeners that wrap the caller's callback: one for success and, in almost every case, one for
 * errors. It then hands the finished JsonRequest or ImageUploadRequest to addRequest or
 * addTaggedRequest, inherited from BaseApiClient. No method returns a result, so replies reach the
 * caller only through those listeners. The two image uploads first pass the file through
 * compressIfLarge, which may swap in a smaller copy before the multipart request is built.
 */
package com.torderel.marketbox.network.request;

import com.android.volley.Request;
import com.torderel.marketbox.base.IApplication;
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
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Methods that take ResponseCallback2 pair their success listener with ErrorLoggingListener, apart
 * from the logout call and the not-logged-in common handle. Every method that takes ApiCallback
 * pairs its listener with ErrorForwardListener, so the error path depends on which callback type
 * the caller uses.
 */
public class KtbApiClient extends BaseApiClient {

	/**
	 * Stays null until the first getInstance call and is never reset afterwards.
	 */
	private static KtbApiClient instance = null;
	private final int timeoutMs = 5000;

	/**
	 * The private constructor makes getInstance the only way to obtain a client.
	 */
	private KtbApiClient() { }

	/**
	 * Creates the client on the first call and returns that same object on every later call, so
	 * all requests go through one BaseApiClient.
	 */
	public static KtbApiClient getInstance() {
		if (instance == null) {
			instance = new KtbApiClient();
		}
		return instance;
	}

	// MCC分组
	@Override
	public void sendRequest(JSONObject obj, ResponseCallback2 callback) {
		// The raw ResponseCallback2 carries no element type here, so the type of value the caller
		// receives is set entirely by the listener.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/v3/mcht/mcc_group", obj,
				new MccGroupListener(callback), new ErrorLoggingListener(callback)));
	}
	// MCC信息
	@Override
	public void sendPayload(JSONObject obj, ResponseCallback2 callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/v3/mcht/mcc_info", obj,
				new MccInfoListListener(callback), new ErrorLoggingListener(callback)));
	}

	/**
	 * The common-handle endpoint is posted to by several methods that differ only in their success
	 * listener. The method a caller picks therefore changes only how the reply is read and passed
	 * on, not where the body goes.
	 */
	@Override
	public void queryDescription(JSONObject obj, ResponseCallback2<String> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/ktb_common_handle", obj,
				new DuplicationPropertyListener(callback), new ErrorLoggingListener(callback)));
	}

	/**
	 * Same common-handle endpoint as queryDescription, with the reply handed to
	 * CheckedObjectListener.
	 */
	@Override
	public void sendDirect(JSONObject obj, ResponseCallback2 callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/ktb_common_handle", obj,
				new CheckedObjectListener(callback), new ErrorLoggingListener(callback)));
	}

	/**
	 * Same common-handle endpoint again, with the reply handed to CheckedJsonListener.
	 */
	@Override
	public void sendAsync(JSONObject obj, ResponseCallback2 callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/ktb_common_handle", obj,
				new CheckedJsonListener(callback), new ErrorLoggingListener(callback)));
	}

	// 查询所有银行
	@Override
	public void queryBankList(JSONObject params, ResponseCallback2<ArrayList<BankModel>> callback) {
		// Both bank-list queries deliver ArrayList<BankModel> but use different endpoints and
		// listeners. Choose by endpoint, not by the callback type.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/bank_list", params,
				new BankListSimpleListener(callback), new ErrorLoggingListener(callback)));
	}

	@Override
	public void queryBranchBanks(JSONObject params, ResponseCallback2<ArrayList<BankModel>> callback) {
		// Uses the no-login common handle, the same endpoint as queryKey, so it can be called
		// before a user session exists.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/common_handle_no_need_login", params,
				new BankListener(callback), new ErrorLoggingListener(callback)));
	}

	// 查询绩效排名
	@Override
	public void sendSync(JSONObject obj, ResponseCallback2 callback) {
		// Performance ranking has its own endpoint and listener, and the callback is untyped like
		// the MCC calls.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/performance_rank", obj,
				new PerformanceRankListener(callback), new ErrorLoggingListener(callback)));
	}

	// 商户服务列表
	@Override
	public void sendBatch(JSONObject obj, ResponseCallback2 callback) {
		// The service-type list goes to its own endpoint, with PerformanceRankListener-style raw
		// callback typing.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/mch_service_list", obj,
				new ServiceTypeListListener(callback), new ErrorLoggingListener(callback)));
	}

	/**
	 * sendPing, sendHeartbeat, sendStatus and sendCheck build identical requests: same URL, same
	 * JsonRetryListener, same error listener. Any difference between them comes only from the body
	 * the caller passes.
	 */
	@Override
	public void sendPing(JSONObject obj, ResponseCallback2 callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/ktb_common_handle", obj,
				new JsonRetryListener(callback), new ErrorLoggingListener(callback)));
	}

	@Override
	public void sendHeartbeat(JSONObject obj, ResponseCallback2 callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/ktb_common_handle", obj,
				new JsonRetryListener(callback), new ErrorLoggingListener(callback)));
	}

	@Override
	public void sendStatus(JSONObject obj, ResponseCallback2 callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/ktb_common_handle", obj,
				new JsonRetryListener(callback), new ErrorLoggingListener(callback)));
	}

	/**
	 * The tag is given to AuditQueryListener together with the callback. It is not used as a queue
	 * tag the way uploadFile's tag is.
	 */
	@Override
	public void sendRequestTagged(JSONObject obj, ResponseCallback2 callback, String tag) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/ktb_common_handle", obj,
				new AuditQueryListener(callback, tag), new ErrorLoggingListener(callback)));
	}

	@Override
	public void sendCheck(JSONObject obj, ResponseCallback2 callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/ktb_common_handle", obj,
				new JsonRetryListener(callback), new ErrorLoggingListener(callback)));
	}

	// 查询实名认证信息
	@Override
	public void queryRealNameAuth(JSONObject obj, ResponseCallback2<RealNameAuthModel> callback) {
		// Real-name auth details arrive as a RealNameAuthModel through RealNameAuthListener.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/real_name_auth_info", obj,
				new RealNameAuthListener(callback), new ErrorLoggingListener(callback)));
	}

	@Override
	public void submitRegistration(JSONObject obj, ResponseCallback2<RegistModel> callback) {
		// Registration material is posted under the sysuser path, and the result is parsed into a
		// RegistModel.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/sysuser/user_material", obj,
				new RegistListener(callback), new ErrorLoggingListener(callback)));
	}

	// 拉取消息列表
	@Override
	public void sendVerify(JSONObject obj, ResponseCallback2 callback) {
		// The message list page is delivered through MessageListPageListener with an untyped
		// callback.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/message_list", obj,
				new MessageListPageListener(callback), new ErrorLoggingListener(callback)));
	}

	// 退出登录
	@Override
	public void submitLiveCheck(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		// This is the only method that pairs its call with ErrorToNullListener. Its success side
		// uses UnconditionalJsonListener rather than one of the result-checking listeners.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/logout", obj,
				new UnconditionalJsonListener(callback), new ErrorToNullListener(callback)));
	}

	// 注册用户
	@Override
	public void submitLiveVerify(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/regist_user", obj,
				new ObjectDeliveryListener(callback), new ErrorLoggingListener(callback)));
	}

	// 登录
	@Override
	public void queryUser(JSONObject obj, ResponseCallback2<UserModel> callback) {
		// Login replies are turned into a UserModel by UserListener. Later calls that read
		// IApplication's user model, such as the address-book save, depend on that model being
		// present.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/login", obj,
				new UserListener(callback), new ErrorLoggingListener(callback)));
	}

	// 用户业绩
	@Override
	public void queryTags(JSONObject obj, ResponseCallback2<List<String>> callback) {
		// User performance data is delivered as a list of strings.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/user_performance", obj,
				new StringListListener(callback), new ErrorLoggingListener(callback)));
	}

	// 修改用户信息
	@Override
	public void submitLogin(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/modify_system_user_info", obj,
				new JsonSendListener(callback), new ErrorLoggingListener(callback)));
	}

	// 绑定银行卡
	@Override
	public void submitCertificate(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/system_user/bind_bank", obj,
				new ObjectSendListener(callback), new ErrorLoggingListener(callback)));
	}

	// 发送注册验证码

	@Override
	public void queryNotice(JSONObject obj, ResponseCallback2<String> callback) {
		// The callback receives a String through SmsTokenListener rather than the whole JSON
		// object.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/send_regist_verify_code", obj,
				new SmsTokenListener(callback), new ErrorLoggingListener(callback)));
	}

	// 校验注册验证码
	@Override
	public void submitSignature(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/check_regist_verify_code", obj,
				new JsonReturnListener(callback), new ErrorLoggingListener(callback)));
	}

	// 发送验证码
	@Override
	public void submitEvaluation(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/send_verify_code", obj,
				new ObjectReturnListener(callback), new ErrorLoggingListener(callback)));
	}

	// 费率结算列表
	@Override
	public void queryCycleRates(JSONObject obj, ResponseCallback2<ArrayList<CycleRateModel>> callback) {
		// Posts to a v2 path and delivers a list of CycleRateModel.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/v2/mcht/rate_settle_list", obj,
				new CycleRateListListener(callback), new ErrorLoggingListener(callback)));
	}

	// 账户状态
	@Override
	public void uploadWithName(JSONObject obj, String mobile, ResponseCallback2<JSONObject> callback) {
		// The mobile number is concatenated as-is into the URL path, so it must already be valid
		// as a path segment. The JSON body is still sent alongside it.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/acc_status/" + mobile, obj,
						new JsonDeliverListener(callback), new ErrorLoggingListener(callback)));
	}

	// 查询经纬度详细地址
	@Override
	public void queryDetailArea(TreeMap<String, String> params, ResponseCallback2<DetailAreaModel> callback) {
		// The query string is built from the map and appended to the base URL, so all parameters
		// travel in the URL. Because a TreeMap keeps its keys sorted, any walk over it sees them
		// in key order.
		String url = StringUtils.appendToUrl("http://server.example/ktb/translate_lat_lon",
				StringUtils.buildQueryString(params));
		// Logs the full URL, query parameters included, at error level.
		Logger.e("translateLocation url :" + url);
		// Uses the URL-only JsonRequest constructor with a null body, unlike the POST calls that
		// pass Request.Method.POST explicitly.
		addRequest(new JsonRequest(url, null,
				new DetailAreaListener(callback), new ErrorLoggingListener(callback)));
	}

	// SN状态
	@Override
	public void submitTagged(JSONObject obj, String sn, ResponseCallback2<JSONObject> callback) {
		// The sn value goes straight into the path, as with the mobile number in uploadWithName.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/sn_status/" + sn, obj,
				new ObjectDeliverListener(callback), new ErrorLoggingListener(callback)));
	}

	// 查询支行列表
	@Override
	public void queryBanks(JSONObject obj, ResponseCallback2<List<BankModel>> callback) {
		// Branch banks are delivered as List<BankModel>. queryBankList and queryBranchBanks
		// deliver ArrayList<BankModel> instead.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/branch_bank_list", obj,
				new BankListListener(callback), new ErrorLoggingListener(callback)));
	}

	// 查询潜在商户列表
	@Override
	public void queryOpportunities(JSONObject obj, ResponseCallback2<List<OpportunityModel>> callback) {
		// The list and detail queries for latent merchants use separate endpoints and listeners.
		// One yields a list of OpportunityModel, the other a single model.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/latent_merchant_list", obj,
				new OpportunityListListener(callback), new ErrorLoggingListener(callback)));
	}

	// 查询潜在商户详情
	@Override
	public void queryOpportunity(JSONObject obj, ResponseCallback2<OpportunityModel> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/latent_merchant", obj,
				new OpportunityListener(callback), new ErrorLoggingListener(callback)));
	}

	// 更新潜在商户状态
	@Override
	public void submitApplyInfo(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/up_latent_mch_status", obj,
				new JsonSimpleListener(callback), new ErrorLoggingListener(callback)));
	}

	// 录入潜在商户
	@Override
	public void submitMaterialInfo(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		// SimpleJsonListener is shared with submitPhoto, so both read their replies the same way.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/enter_latent_merchant", obj,
				new SimpleJsonListener(callback), new ErrorLoggingListener(callback)));
	}

	// 添加潜在商户备注
	@Override
	public void submitBusinessInfo(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/add_latent_mch_remark", obj,
				new ObjectDispatchListener(callback), new ErrorLoggingListener(callback)));
	}

	// 删除潜在商户备注
	@Override
	public void submitStoreInfo(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/del_latent_mch_remark", obj,
				new JsonForwardListener(callback), new ErrorLoggingListener(callback)));
	}

	// 录入移动设备信息
	@Override
	public void submitContactInfo(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/enter_mobile_devices", obj,
				new JsonPassthroughListener(callback), new ErrorLoggingListener(callback)));
	}

	// 用户签到
	@Override
	public void submitSettlementInfo(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/system_user_sign", obj,
				new ObjectPassthroughListener(callback), new ErrorLoggingListener(callback)));
	}


	// 签到记录列表
	@Override
	public void queryLocations(JSONObject obj, ResponseCallback2<ArrayList<OLocationModel>> callback) {
		// Sign-in records are delivered as an ArrayList of OLocationModel.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/system_user_sign_list", obj,
				new OLocationListListener(callback), new ErrorLoggingListener(callback)));
	}

	// 修改登录密码发送短信验证码
	@Override
	public void requestByUrl(String mobile, ResponseCallback2<JSONObject> callback) {
		// Built with the URL-only constructor and no body. The mobile number is the only input and
		// is appended raw to the path.
		addRequest(new JsonRequest("http://server.example/ktb/send_changePWD_verify_code/" + mobile, null,
				new ObjectCallbackListener(callback), new ErrorLoggingListener(callback)));
	}

	// 修改登录密码
	@Override
	public void submitSurvey(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/change_password", obj,
				new RawObjectListener(callback), new ErrorLoggingListener(callback)));
	}

	// 绑定盒子SN号
	@Override
	public void submitReview(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/bind_boxSN", obj,
				new SimpleObjectListener(callback), new ErrorLoggingListener(callback)));
	}

	// 解绑盒子SN号
	@Override
	public void submitCheckInfo(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/unbind_boxSN", obj,
				new ObjectForwardListener(callback), new ErrorLoggingListener(callback)));
	}

	// 校验推荐码
	@Override
	public void queryProxy(JSONObject params, ResponseCallback2<ProxyModel> callback) {
		// Uses the URL-only constructor but still passes the params object as the body, unlike the
		// other URL-only calls, which pass null.
		addRequest(new JsonRequest("http://server.example/ktb/validate/referralcode", params,
				new ProxyListener(callback), new ErrorLoggingListener(callback)));
	}

	// 用户证件号，无参数时不指定请求方法
	@Override
	public void requestWithParams(String cardId, JSONObject params, ResponseCallback2<JSONObject> callback) {
		// The two branches differ only in whether Request.Method.POST is passed. Both hit the same
		// URL with JsonSuccessListener and the same error listener.
		if (params == null) {
			addRequest(new JsonRequest("http://server.example/ktb/user_cardId/" + cardId, null,
					new JsonSuccessListener(callback), new ErrorLoggingListener(callback)));
		} else {
			addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/user_cardId/" + cardId, params,
					new JsonSuccessListener(callback), new ErrorLoggingListener(callback)));
		}
	}

	// 用户系统名称
	@Override
	public void fetchByKey(String systemName, ResponseCallback2<JSONObject> callback) {
		// The system name is appended raw to the path, and no body is sent.
		addRequest(new JsonRequest("http://server.example/ktb/user_systemName/" + systemName, null, new ObjectSuccessListener(callback), new ErrorLoggingListener(callback)));
	}

	@Override
	public void queryAmountRates(JSONObject params, final ApiCallback<List<AmountRateModel>> callback) {
		// ApiCallback methods take a final callback parameter and route failures through
		// ErrorForwardListener. Here the success side yields a list of AmountRateModel.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/v2/mcht/amount_rate", params,
				new AmountRateListListener(callback), new ErrorForwardListener(callback)));
	}

	// 上传图片文件
	@Override
	public void uploadFile(JSONObject params, String partName, File file, final UploadCallback<String> callback) {
		// Files above 200000 bytes are recompressed at 640 by 360 before upload. For example, a
		// 350000-byte photo is replaced by the compressed copy, while a 150000-byte one is sent
		// unchanged.
		file = compressIfLarge(file, 200000, 640, 360);

		// partName names the multipart field that carries the file. The request is queued under
		// the "upload_image" tag, whereas the face-recognition upload is queued without a tag.
		ImageUploadRequest request = new ImageUploadRequest(Request.Method.POST, "http://server.example/ktb/upload_file",
				params, new ImageUploadListener(callback), new ErrorLoggingListener(callback), file, partName);

		// 带标签加入请求队列
		addTaggedRequest(request, "upload_image");
	}

	@Override
	public void queryKey(JSONObject obj, ResponseCallback2<String> callback) {
		// Shares the no-login common handle with queryBranchBanks, but parses the reply into a
		// String through UserDistributionListener.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/common_handle_no_need_login", obj,
				new UserDistributionListener(callback), new ErrorLoggingListener(callback)));
	}

	// 查询受理资料
	@Override
	public void queryMaterial(JSONObject obj, ResponseCallback2<MaterialModel> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/get_mch_material", obj,
				new MaterialListener(callback), new ErrorLoggingListener(callback)));
	}
	// 补充营业执照信息
	@Override
	public void submitAudit(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/supply_license_info", obj,
				new ObjectOnlyListener(callback), new ErrorLoggingListener(callback)));
	}

	//获取用户营业执照
	@Override
	public void queryUserBusinessLicense(JSONObject obj, ResponseCallback2<UserBusinessLicenseModel> callback) {
		// The business-licence lookup goes through the logged-in common handle and is parsed into
		// a UserBusinessLicenseModel.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/ktb_common_handle", obj,
				new UserBusinessLicenseListener(callback), new ErrorLoggingListener(callback)));
	}


	//获取首页信息
	@Override
	public void queryMessage(JSONObject obj, ResponseCallback2<MessageModel> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/message_homepage", obj,
				new MessageListener(callback), new ErrorLoggingListener(callback)));
	}

	// 无需登录的通用请求，不设错误监听
	@Override
	public void submitFeedback(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		// Passing null instead of an error listener makes this the only method whose failures are
		// not routed through a listener built here.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/notlog_common_handle", obj,
				new NullErrorJsonListener(callback), null));
	}

	//提交资料
	@Override
	public void submitWithCallback(JSONObject obj, final ApiCallback<JSONObject> callback) {
		// JsonCallbackListener is shared with fetchPayload, so both deliver the raw JSON reply to
		// an ApiCallback.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/enter_mch_material", obj,
				new JsonCallbackListener(callback), new ErrorForwardListener(callback)));
	}

	@Override
	public void querySn(JSONObject obj, final ApiCallback<SnModel> callback) {
		// The SN check yields an SnModel through SnListener, with errors forwarded to the same
		// ApiCallback.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/mcht/verify_rentSN", obj,
				new SnListener(callback), new ErrorForwardListener(callback)));
	}

	@Override
	public void queryAuditMaterial(JSONObject obj, final ApiCallback<AuditMaterialModel> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/v2/mcht/getInfo", obj,
				new AuditMaterialListener(callback), new ErrorForwardListener(callback)));
	}

	@Override
	public void fetchPayload(JSONObject obj, final ApiCallback<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/mcht/unbind_rentSn", obj,
				new JsonCallbackListener(callback), new ErrorForwardListener(callback)));
	}

	@Override
	public void queryMerchantList(JSONObject obj, final ApiCallback<MerchantListModel> callback) {
		// The merchant-list and first-merchant-page queries use separate endpoints and result
		// models (MerchantListModel and FirstMerchantListModel) but the same error path.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/merchant_list2", obj,
				new MerchantListListener(callback), new ErrorForwardListener(callback)));
	}

	@Override
	public void queryFirstMerchantList(JSONObject obj, final ApiCallback<FirstMerchantListModel> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/first_mch_page2", obj,
				new FirstMerchantListListener(callback), new ErrorForwardListener(callback)));
	}

	// 账户详情

	@Override
	public void queryAccountInfo(JSONObject obj, ResponseCallback2<UserAccountInfoModel> callback) {
		// Account details are delivered as a UserAccountInfoModel.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/account/acount_detail", obj,
				new UserAccountInfoListener(callback), new ErrorLoggingListener(callback)));
	}

	// 初始化账户密码
	@Override
	public void submitBankCard(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/account/init_pwd", obj,
				new PlainJsonListener(callback), new ErrorLoggingListener(callback)));
	}

	// 修改账户密码
	@Override
	public void submitPhoto(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/account/change_pwd", obj,
				new SimpleJsonListener(callback), new ErrorLoggingListener(callback)));
	}

	// 找回账户密码
	@Override
	public void submitLocation(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/account/find_pwd", obj,
				new JsonWithErrorListener(callback), new ErrorLoggingListener(callback)));
	}
	// 发送短信验证码
	@Override
	public void requestSmsCode(JSONObject obj, ResponseCallback2<SmsCodeModel> callback) {
		// The SMS code reply is parsed into an SmsCodeModel, unlike the registration code sender,
		// which yields a String.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/send_smscode", obj,
				new SmsCodeListener(callback), new ErrorLoggingListener(callback)));
	}

	// 查询交易流水
	@Override
	public void queryTradeFlow(JSONObject obj, ResponseCallback2<TradeFlowModel> callback) {
		// Trade flow results arrive as a single TradeFlowModel.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/account/query_tradeflow", obj,
				new TradeFlowListener(callback), new ErrorLoggingListener(callback)));
	}

	// 提现
	@Override
	public void submitTransfer(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/account/withdraw", obj,
				new ResultObjectListener(callback), new ErrorLoggingListener(callback)));
	}

	// 获取评估方式
	@Override
	public void queryAssessmentMethod(JSONObject obj, final ApiCallback<AssessmentMethodResponseModel> callback) {
		// The three assessment queries each have their own endpoint, listener and model type, and
		// all forward errors to the ApiCallback.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/assessment_method", obj,
				new AssessmentMethodListener(callback), new ErrorForwardListener(callback)));
	}

	// 查询租赁评估
	@Override
	public void queryRentAssessmentDetailResponse(JSONObject obj, final ApiCallback<RentAssessmentDetailResponseModel> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/rent_assessment", obj,
				new RentAssessmentDetailResponseListener(callback), new ErrorForwardListener(callback)));
	}

	// 查询SN评估详情
	@Override
	public void queryRentAssessment(JSONObject obj, final ApiCallback<RentAssessmentDetailModel> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/snNO_assessment_detail", obj,
				new RentAssessmentDetailListener(callback), new ErrorForwardListener(callback)));
	}

	// 获取潜在商户地址
	@Override
	public void submitRefund(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		// The literal 1 equals Volley's Request.Method.POST, so this and the other calls written
		// with 1 are sent as POST, just like those that name the constant.
		addRequest(new JsonRequest(
				1, "http://server.example/ktb/opr_getLatent_address", obj,
				new ResultJsonListener(callback), new ErrorLoggingListener(callback)));
	}

	// 支付宝预下单
	@Override
	public void queryOrderInfo(JSONObject obj, ResponseCallback2<OrderInfoModel> callback) {
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/alipay/prepay", obj,
				new OrderInfoListener(callback), new ErrorLoggingListener(callback)));
	}

	// 潜在商户是否可用
	@Override
	public void submitCancel(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		// Posts with the literal 1, meaning POST. It shares ResultJsonListener with the address
		// lookup, SN and password checks.
		addRequest(new JsonRequest(
				1, "http://server.example/ktb/latent_mch_usable", obj,
				new ResultJsonListener(callback), new ErrorLoggingListener(callback)));
	}


	// 检查灰度升级
	@Override
	public void queryUpdateInfo(JSONObject obj, ResponseCallback2<UpdateInfo> callback) {
		// The gray-release check is parsed into an UpdateInfo.
		addRequest(new JsonRequest(
				1, "http://server.example/ktb/check_gray_release", obj,
				new UpdateInfoListener(callback), new ErrorLoggingListener(callback)));
	}

	// 补充评估方式
	@Override
	public void submitRentApplication(JSONObject obj, final ApiCallback<JSONObject> callback) {
		// Posts with the literal 1, meaning POST, and delivers the reply to an ApiCallback through
		// JsonResultListener.
		addRequest(new JsonRequest(
				1, "http://server.example/ktb/supplement_assessment_method", obj,
				new JsonResultListener(callback), new ErrorForwardListener(callback)));
	}

	// 删除正面照
	@Override
	public void submitRentReview(JSONObject obj, final ApiCallback<JSONObject> callback) {
		// Posts with the literal 1, meaning POST, and delivers the reply through
		// JsonObjectListener.
		addRequest(new JsonRequest(
				1, "http://server.example/ktb/mcht/rm_frontalPortrait", obj,
				new JsonObjectListener(callback), new ErrorForwardListener(callback)));
	}

	// 金融登录
	@Override
	public void queryRentStatus(JSONObject obj, final ApiCallback<String> callback) {
		// The finance login delivers a String to the ApiCallback through FinancePortalListener.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/finance/login", obj,
				new FinancePortalListener(callback), new ErrorForwardListener(callback)));
	}

	// 人脸识别
	@Override
	public void uploadFaceRecognition(JSONObject params, String partName, File file, final ApiCallback<FaceRecognitionModel> callback) {
		// Face images use a lower threshold of 92160 bytes and a square 640 by 640 target. For
		// example, a 100000-byte image is compressed, while an 80000-byte image is uploaded as-is.
		file = compressIfLarge(file, 92160, 640, 640);

		ImageUploadRequest request = new ImageUploadRequest(Request.Method.POST, "http://server.example/ktb/ztauth/faceRecognition", params, new FaceRecognitionListener(callback), new ErrorForwardListener(callback), file, partName);
		// Queued with plain addRequest, so this request carries no tag, unlike uploadFile's
		// "upload_image".
		addRequest(request);
	}

	// SDK支付预下单
	@Override
	public void submitRealNameAuth(JSONObject obj, final ApiCallback<String> callback) {
		// SDK prepay posts with the literal 1, meaning POST, and delivers a String through
		// OutTradeNoListener.
		addRequest(new JsonRequest(
				1, "http://server.example/ktb/sdkpay/prepay", obj,
				new OutTradeNoListener(callback), new ErrorForwardListener(callback)));
	}

	// 查询历史评估
	@Override
	public void queryRentHistory(JSONObject obj, final ApiCallback<RentHistoryAssessmentModel> callback) {
		// The history assessment is parsed into a RentHistoryAssessmentModel.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/rent_history_assessment", obj,
				new RentHistoryAssessmentListener(callback), new ErrorForwardListener(callback)));
	}

	// 查询实名认证状态
	@Override
	public void checkStatus(JSONObject obj, final ApiCallback<Boolean> callback) {
		// The real-name status is reduced to a Boolean by BooleanResultListener before it reaches
		// the caller.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/account/UCRealNameAuthencation", obj,
				new BooleanResultListener(callback), new ErrorForwardListener(callback)));
	}

	// 活体识别
	@Override
	public void queryLiveIdentify(JSONObject obj, final ApiCallback<LiveIndentifyModel> callback) {
		// The live-identify call and the address-book save both use LiveIdentifyListener and
		// deliver a LiveIndentifyModel.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/account/live_indentify", obj,
				new LiveIdentifyListener(callback), new ErrorForwardListener(callback)));
	}

	// 保存通讯录
	@Override
	public void queryLiveVerify(JSONObject obj, final ApiCallback<LiveIndentifyModel> callback) {
		// Targets a separate HTTPS gateway rather than the main server. The access token is read
		// from the current user model when the request is built and added to the query string, so
		// a user model must already be set.
		addRequest(new JsonRequest(Request.Method.POST, "https://gateway.example/ktb-loan/addressBook/saveUcAddressBook.json?access_token=" + IApplication.getInstance().getUserModel().getAccessToken(), obj,
				new LiveIdentifyListener(callback), new ErrorForwardListener(callback)));
	}

	// 校验SN随机码
	@Override
	public void submitBindCard(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		// The SN random-number check, SN binding, add-SN check and password check all post with
		// the literal 1, meaning POST. All four deliver through ResultJsonListener.
		addRequest(new JsonRequest(
				1, "http://server.example/ktb/mcht/checkSnRandomNum", obj,
				new ResultJsonListener(callback), new ErrorLoggingListener(callback)));
	}

	// 绑定SN
	@Override
	public void submitUnbindCard(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(
				1, "http://server.example/ktb/mcht/bindHaoDaSn", obj,
				new ResultJsonListener(callback), new ErrorLoggingListener(callback)));
	}

	// 校验添加SN
	@Override
	public void submitProfile(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(
				1, "http://server.example/ktb/mcht/checkAddHaSn", obj,
				new ResultJsonListener(callback), new ErrorLoggingListener(callback)));
	}

	// 验证密码
	@Override
	public void submitPassword(JSONObject obj, ResponseCallback2<JSONObject> callback) {
		addRequest(new JsonRequest(
				1, "http://server.example/ktb/account/verify_passward", obj,
				new ResultJsonListener(callback), new ErrorLoggingListener(callback)));
	}

	// 自动审核
	@Override
	public void submitAvatar(JSONObject obj, ResponseCallback2 callback) {
		// Auto-audit uses an untyped callback, and the reply is handled by RawJsonListener.
		addRequest(new JsonRequest(Request.Method.POST, "http://server.example/ktb/v1/autoAudit", obj,
				new RawJsonListener(callback), new ErrorLoggingListener(callback)));
	}

	// 文件超过limit字节时压缩为指定尺寸，失败时返回原文件
	private File compressIfLarge(File file, int limit, int targetWidth, int targetHeight) {
        // Try-with-resources closes the stream whether or not compression runs or throws.
        try (FileInputStream in = new FileInputStream(file)) {
            // Working on a copy means the file parameter is only replaced after the size check and
            // any compression have finished without an exception.
            File result = file;
            // On a freshly opened FileInputStream, available() gives the bytes left to read, which
            // serves as the file size. The check is strictly greater, so a file of exactly limit
            // bytes is not compressed.
            if (in.available() > limit) {
				// The compression runs while the input stream is still open, and it works from the
				// file's path and name plus the target size.
				result = StringUtils.compressImage(IApplication.getInstance().getApplicationContext(),
						file.getPath(), file.getName(), targetWidth, targetHeight);
            }
            file = result;
        } catch (Exception e) {
            // Any exception, whether from opening the file or from compression, is only printed.
            // The caller still receives a File and goes on to upload it.
            e.printStackTrace();
        }
        return file;
    }
}
