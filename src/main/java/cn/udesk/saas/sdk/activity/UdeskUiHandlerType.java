/*
 * Integer codes for UI events, such as new messages, connection and agent state, queueing,
 * recording outcomes, voice status updates, agent requests and picture download results. Each
 * value is distinct, so the codes can be compared or switched on without ambiguity. They fall into
 * three groups: negative codes, the small codes 1 and 2, and a block of codes built as 10000 plus
 * an offset.
 */
package cn.udesk.saas.sdk.activity;

public class UdeskUiHandlerType {

	/**
	 * The three negative codes sit apart from both positive groups, so they cannot collide with
	 * them.
	 */
	public static final int TYPE_START_XMMP = -1;
	public static final int TYPE_UPLOAD_RECORD = -3;
	public static final int TYPE_CUSTOMER = -2;
	/**
	 * 收到新消息
	 */
	public static final int TYPE_NEW_MESSAGE = 1;
	/**
	 * 连接状态
	 */
	public static final int TYPE_CUSTOMER_STATE = 2;

	/**
	 * 开始下拉刷新
	 */
	public static final int TYPE_ALWAYS_SCROLL = 1*10*10*10*10+1;
	/**
	 * 开始从获取历史消息
	 */
	public static final int TYPE_START_LOAD_HISTORY_DATABASE = 1*10*10*10*10+2;
	/**
	 *从获取数据库历史消息结束
	 */
	public static final int TYPE_LOAD_HISTORY_DATABASE_OVER = 1*10*10*10*10+3;
	
	
	/**
	 * 录音时间太短
	 */
	public static final int TYPE_RECORD_TOO_SHORT = 1*10*10*10*10+5;
	
	/**
	 * 录音取消
	 */
	public static final int TYPE_RECORD_CANCEL = 1*10*10*10*10+6;
	/**
	 * 录音正常结束
	 */
	public static final int TYPE_RECORD_SUCCESS = 1*10*10*10*10+7;
	/**
	 * 录音失败
	 */
	public static final int TYPE_RECORD_ERROR = 1*10*10*10*10+8;

	/**
	 * 无客服
	 */
	public static final int TYPE_NO_AGENT = 1*10*10*10*10+10;
	/**
	 * 排队中
	 */
	public static final int TYPE_QUEUE_FOR_AGENT = 1*10*10*10*10+11;
	/**
	 *客服排队位置和数量
	 */
	public static final int TYPE_QUEUE_INFO = 1*10*10*10*10+12;
	
	/**
	 * Evaluates to 10013. In this block the offsets 4, 9 and 16 are not used.
	 */
	public static final int TYPE_AGENT_STATE = 1*10*10*10*10+13;
	
	/**
	 *收到消息
	 */
	public static final int TYPE_RECEIVEDMSEEAGE = 1*10*10*10*10+14;
	
	/**
	 *更新发送消息状态
	 */
	public static final int TYPE_UPDATEFAILEDMSEEAGE = 1*10*10*10*10+15;
	
	/**
	 *重发是更新发送消息状态
	 */
	public static final int TYPE_UPDATE_VOCIE_STATUS = 1*10*10*10*10+17;

	
	
	/**
	 *请求仁工
	 */
	public static final int TYPE_START_REQUESTAGENT = 1*10*10*10*10+18;
	
	/**
	 *图片下载成功
	 */
	public static final int TYPE_DOWNLOAD_PICTURE_SUCCESS = 1*10*10*10*10+19;
	
	/**
	 *图片下载失败
	 */
	public static final int TYPE_DOWNLOAD_PICTURE_FAILURE = 1*10*10*10*10+20;

	/**
	 * Highest code, 10021, one above the picture download failure code.
	 */
	public static final int UPDATEAUDIOTIME = 1*10*10*10*10+21;
	
}
