/*
 * Holds the SDK's shared constants: preference and intent-extra keys, Bundle key names, relative
 * API paths, request and agent status codes and error types. It also has a small synchronized id
 * counter.
 */
package cn.udesk.saas.sdk;

public class UdeskConstants {

	// 版本号
	public static String sdkversion = "2.2.1";
	/**
	 * sdkversion and isDebugMode are mutable statics, unlike the final keys, so any code can
	 * reassign them at runtime.
	 */
	public static boolean isDebugMode  = true;
	
	public static final String ORIGINAL_SUFFIX = "_upload.jpg";
	public static final String THUMBNAIL_SUFFIX = "_thumbnail.jpg";
	public static final String PREF_FILE_NAME = "udesk_pref";
	public static final String PREF_DEVICE = "de";
	public static final String PREF_LAST_CS = "udesk_last_cs";
	public static final String PREF_LAST_CS_NICK = "udesk_last_cs_nick";
	public static final String TAG_DATA = "tag_data";
	public static final int recordStateNum = 8;
	/**
	 * IM_JSON_OVER and PULLREFRESH_LOAD_DB both have the value 1, so a single switch cannot tell
	 * them apart.
	 */
	public static final int IM_JSON_OVER = 1;
	public static final int INIT_UI_LOAD_DB = 2;
	public static final int PULLREFRESH_LOAD_DB = 1;
	public static final String UDESKTRANSFER = "transfer";

	// qiniu
	public static final String UD_QINIU_UPLOAD_IMAGE = "http://upload-images.example/";
	public static final String UPLOADLOGSPACE = "sdkcrashlog";
	public final static String TAG_FRAGMENT_NAME = "tag_fragment_name";
	public final static String TAG_NAVI_BACK_TEXT = "tag_navi_back_text";
	public final static String TAG_NAVI_CENTER_TITLE = "tag_navi_center_title";


	/**
	 * 商品入口
	 */
	public static class UdeskCommodityConstants{

		/**
		 * These four strings are the keys that UdeskConversationArgs.setCommodity requires the
		 * Bundle to contain.
		 */
		public final static String COMMODITY_TITLE = "commodity_title";
		public final static String COMMODITY_SUBTITLE = "commodity_subtitle";
		public final static String COMMODITY_THUMBNAIL_URL = "commodity_thumbnail_url";
		public final static String COMMODITY_URL = "commodity_url";
	}

	/**
	 * 客户信息入口
	 */
	public static class UdeskUserInfo {
		public final static String CELLPHONE = "cellphone";
		public final static String EMAIL = "email";
		public final static String NICK_NAME = "nick_name";
		public final static String USER_SDK_TOKEN = "sdk_token";
		public final static String WEIXIN_ID = "weixin_id";
		public final static String WEIBO_NAME = "weibo_name";
		public final static String QQ = "qq";
		public final static String DESCRIPTION = "description";
	}
	
	/**
	 * These paths start with a slash and are not final. ArticlesJson ends in "?sign=", so whatever
	 * is appended to it becomes the value of that query parameter.
	 */
	public static class Api {
		public static String ImJson = "/api/v2/im.json";
		public static String ImAgentJson = "/api/v2/im/agent.json";
		public static String ImCustomersJson = "/api/v2/customers.json";
		public static String ArticlesSearchJson = "/api/v1/articles/search.json";
		public static String ArticlesJson = "/api/v1/articles.json?sign=";
		public static String UserFieldsJson = "/api/v2/user_fields.json";
		public static String DevicesJson = "/api/v2/devices.json";
		public static String RobotJson = "/api/v2/im/robot.json";
	}

	public static class RequestStatus {
		/**
		 * Request results use 0, 1 and 2, and agent push states sit apart at 2000 to 2002.
		 */
		public static final int RequestAgentAgain = 1;
		public static final int RequestSuccess = 0;
		public static final int RequestFailure = 2;

		// 推送状态
		public static final int HasAgent = 2000; // 有客服接入
		public static final int WaitAgent = 2001; // 排队中
		public static final int NoAgent = 2002;// 没有客服
	}

	public static class UdeskError {
		// error code
		public static final int ERROR_TYPE_NETWORK = 1;
		public static final int ERROR_TYPE_SERVER = 2;
	}

	public static class IdBuild {
		private static int mId = 1;
		private static Object mLock = new Object();
		/**
		 * mId starts at 1 and is pre-incremented, so the first call returns 2 and the next returns
		 * 3. The lock gives concurrent callers distinct values until int overflow wraps to
		 * negative.
		 */
		public static int GetNextId() {
			synchronized(mLock){
				return ++mId;
			}
		}
	}
	
}
