/*
 * Holds the logged-in account's profile, permissions and feature switches as a plain serializable
 * bean, filled from JSON by Gson or set field by field, and read back through getters. Each getter
 * and setter returns or stores its value unchanged, so the class enforces no ranges. Callers
 * compare the raw values against the constant groups declared at the top. Three switches start in
 * their closed or forbidden state, so they stay closed when the JSON omits them, and nested
 * message and update objects are held by reference.
 */
package com.torderel.marketbox.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录信息
 */
public class UserModel implements Serializable{
   //是否打开拍照上传图片从相册选择
    public static final  String ALLOW_TAKE_PHOTO_FROM_GALLERY="1";
    /**
     * These flags are strings, "1" for allowed and "2" for not, so compare them with equals. Using
     * == on a String read from JSON compares references and can be false even when the text
     * matches.
     */
    public static final  String DISALLOW_TAKE_PHOTO_FROM_GALLERY="2";

    //审核状态
    public static final  String AUDIT_STATUS_NOT_AUDITED="1";
    /**
     * The audit codes are strings from "1" to "19". No method here reads them, so nothing in this
     * class checks that a stored value falls inside that set.
     */
    public static final  String AUDIT_STATUS_AUDIT_FAIL="2";
    public static final  String AUDIT_STATUS_AUDITING="3";
    public static final  String AUDIT_STATUS_REAUDIT_FAIL="4";
    public static final  String AUDIT_STATUS_UNVERIFIED="5";
    public static final  String AUDIT_STATUS_VERIFY_FAIL="6";
    public static final  String AUDIT_STATUS_VERIFIED="7";
    public static final  String AUDIT_STATUS_PAUSE_UNAUDIT="8";
    public static final  String AUDIT_STATUS_PAUSE_AUDIT_FAIL="9";
    public static final  String AUDIT_STATUS_PAUSE_AUDIT="10";
    public static final  String AUDIT_STATUS_RECOVER_NOT_AUDIT="11";
    public static final  String AUDIT_STATUS_RECOVER_AUDIT_FAIL="12";
    public static final  String AUDIT_STATUS_RECOVER_AUDITED="13";
    public static final  String AUDIT_STATUS_CLOSE_UNADITED="14";
    public static final  String AUDIT_STATUS_CLOSE_AUDIT_FAIL="15";
    public static final  String AUDIT_STATUS_CLOSE_AUDITED="16";
    /**
     * Codes "17" to "19" form their own run for first-level proxy data: added, failed and
     * succeeded.
     */
    public static final  String AUDIT_STATUS_FIRST_CLASS_PROXY_DATA_ADD="17";
    public static final  String AUDIT_STATUS_FIRST_CLASS_PROXY_AUDIT_FAIL="18";
    public static final  String AUDIT_STATUS_FIRST_CLASS_PROXY_AUDIT_SUCCESS="19";

    //资料状态
    public static final  String DATA_STATUS_NORMAL="0";
    /**
     * "0" and "1" differ, so a normal record and a passed record are two separate states. "4" to
     * "6" name what must be corrected, and "6" covers both documents according to the dataStatus
     * field comment.
     */
    public static final  String DATA_STATUS_PASSED="1";
    public static final  String DATA_STATUS_PASSING="2";
    public static final  String DATA_STATUS_REJECT="3";
    public static final  String DATA_STATUS_TO_MODIFY_THE_IDENTITY_CARD="4";
    public static final  String DATA_STATUS_TO_MODIFY_THE_BANK_CARD="5";
    public static final  String DATA_STATUS_TO_MODIFY="6";

    //开通标识
    public static final  String ENTER_HAODA_OPEN="1";
    /**
     * This pair and the two pairs below all reuse "1" and "2". A value from one switch therefore
     * equals the constant of another, and only the field it came from tells them apart.
     */
    public static final  String ENTER_HAODA_CLOSE="2";

    //小额服务开通标识
    public static final  String ZT_SERVICE_OPEN="1";
    public static final  String ZT_SERVICE_CLOSE="2";

    //小额商户功能 1开启 2关闭
    public static final  String ENTER_MCCMCHT_OPEN="1";
    public static final  String ENTER_MCCMCHT_CLOSE="2";


    //代理商等级
    public static final int PROXY_LEVEL_1 = 1;
    /**
     * Proxy levels are ints, unlike the string flags, so compare them with ==. An unset proxyLevel
     * is 0, which matches none of the three levels.
     */
    public static final int PROXY_LEVEL_2 = 2;
    public static final int PROXY_LEVEL_3 = 3;

    //账号类型
    /**
     * 账号系统类型。0=代理商系统，1=直属商家
     */
    public static final int SYSTEM_TYPE_PROXY = 0;
    /**
     * systemType also defaults to 0, so an account whose JSON omits the type reads as
     * SYSTEM_TYPE_PROXY rather than as unset.
     */
    public static final int SYSTEM_TYPE_DIRECT_SALE=1;

    /**管理员标识。0=管理员，1=员工*/
    public static  final  String FLAG_ADMIN = "0";
    public static  final  String FLAG_STAFF = "1";
    /**代理商管理员标识。0=管理员，3=员工*/
    public static  final  String FLAG_PROXY_ADMIN = "0";
    /**
     * Both admin constants are "0", but the staff values differ: "1" in adminFlag and "3" in
     * proxyAdminFlag. Testing proxyAdminFlag against FLAG_STAFF never matches a proxy staff
     * member.
     */
    public static  final  String FLAG_PROXY_STAFF = "3";

    //预录入开通状态 1开启 2关闭
    public static  final  String ORDER_MATERIEL_OPEN="1";
    public static  final  String ORDER_MATERIEL_CLOSE="2";

    //隐藏菜单
    //禁用
    public static  final  int USER_STATUS_FORBID = 1;
    //暂停
    public static  final  int USER_STATUS_SUSPEND = 2;
    //解约
    public static  final  int USER_STATUS_CLOSED = 3;
    //审核通过
    public static  final  int USER_STATUS_PASSED = 0;

    //预约购机
    public static final  int ORDER_BOX_OPEN=1;
    /**
     * openOrderBox is initialised to ORDER_BOX_CLOSE, so Gson, which runs the implicit no-arg
     * constructor, leaves it at 2 when the key is absent.
     */
    public static final  int ORDER_BOX_CLOSE=2;
    //匿名商户
    public static final  String LATENT_MERCHANT_OPEN="1";
    /**
     * openLatentMerchant starts as "2". Values "3" and "4" are distinct from "1", so an equals
     * check against LATENT_MERCHANT_OPEN alone is false for them.
     */
    public static final  String LATENT_MERCHANT_FORBIDDEN="2";
    public static final  String LATENT_MERCHANT_OPEN_ONLY_2_0="3";
    public static final  String LATENT_MERCHANT_OPEN_ONLY_1_0="4";
    //易钱包
    public static final int PRIORITY_OPEN=1;
    /**
     * priorityOpen starts at PRIORITY_CLOSE, so it reads as 2 until a source supplies 1.
     */
    public static final int PRIORITY_CLOSE=2;

    /**
     * Fixed stream identifier for Java serialization. Changing it makes earlier serialized
     * instances fail with InvalidClassException. If fields are added while the identifier stays
     * the same, old streams still load, but the new fields get Java defaults (0 or null), not
     * their initializers, because deserialization skips this class's constructor.
     */
    private static final long serialVersionUID = 6204994179590410977L;

    /**  系统ID     */
    private int systemId;

    /**  系统名称    */
    private String systemName;

    /**  姓名    */
    private String userName;

    /**  登陆人代理商编码    */
    private int proxyId;

    /**  登陆人代理商账号    */
    private String proxyNo;

    /**  管理员标识 0=管理员，1=员工    */
    private String adminFlag;

    /**  代理商管理员标识 0=管理员，3=员工    */
    private String proxyAdminFlag;

    /**  业务员所属区域ID    */
    private String proxyAreaId;

    /** 手机号码 */
    private String mobile;

    /** 身份证号码 */
    private String cardId;

    /** 认员认证状态 0=未认证，1=认证通过，2=认证不通过 */
    private String authStatus;

    /** 0=审核通过，1=禁用,2=暂停,3=解约  */
    private int userStatus;

    /** 0=正常，1=已通过，2=审核中，3=已驳回，4=需修改身份证 5=需修改银行卡 6=以上都需要修改   */
    private String dataStatus;

    /**
     * 代理商等級
     * 1=一级代理，2=二级代理，3=三级代理
     */
    private int proxyLevel;

    /**
     * 登录唯一标识
     */
    @SerializedName("access_token")
    private String accessToken;

    /**商家ID */
    private int id;

    /**
     * 是否使用拍照上传图片
     */
    private String takePhoneStatus;

    /**
     * 账号系统类型。0=代理商系统，1=直属商家
     */
    private int systemType;

    /**
     * 真正登录者的邀请码
     */
    private String oprInviteCode;

    /**
     * 预约购机
     */
    private int openOrderBox=ORDER_BOX_CLOSE;
    //地域编码
    private String regionCode;

    /**预录入开通状态 1开启 2关闭*/
    private String openOrderMateriel;
    //小额商户准入标识
    private String openEnterMccMcht;
    /**
     * 小额服务开通标识 1开启 2关闭
     */
    private String ztserviceOpen;

    /**
     * Returns the update-info object held in version. That field is declared further down, which
     * Java allows, since a method may use any field of its class.
     */
    public UpdateInfo getVersion() {
        return version;
    }

    /**
     * Stores the reference as given, so later changes to the passed object show through this
     * model.
     */
    public void setVersion(UpdateInfo version) {
        this.version = version;
    }

    /**
     * 匿名商户功能开关
     */
    private String openLatentMerchant = LATENT_MERCHANT_FORBIDDEN;

    /**
     * 企业商户小额准入开通标识
     */
    private String openEnterHaoDaMcht;

    //易钱包
    private int priorityOpen=PRIORITY_CLOSE;

    /**
     * 消息对象
     */
    private MessageModel messageModel;

    //版本信息检测
    private UpdateInfo version;

    /**
     * apiKey
     */
    private String apiKey;

    /**
     * 服管 apiKey
     */
    private String mgApiKey;

    public int getSystemId() {
        return systemId;
    }

    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getProxyId() {
        return proxyId;
    }

    public void setProxyId(int proxyId) {
        this.proxyId = proxyId;
    }

    public String getProxyNo() {
        return proxyNo;
    }

    public void setProxyNo(String proxyNo) {
        this.proxyNo = proxyNo;
    }

    public String getAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag(String adminFlag) {
        this.adminFlag = adminFlag;
    }

    public String getProxyAdminFlag() {
        return proxyAdminFlag;
    }

    public void setProxyAdminFlag(String proxyAdminFlag) {
        this.proxyAdminFlag = proxyAdminFlag;
    }

    public String getProxyAreaId() {
        return proxyAreaId;
    }

    public void setProxyAreaId(String proxyAreaId) {
        this.proxyAreaId = proxyAreaId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * Compare with the USER_STATUS ints: 0 passed, 1 forbidden, 2 suspended, 3 closed. An unset
     * value is 0, so it reads as passed.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * dataStatus is a string, unlike userStatus, so compare it with equals against the DATA_STATUS
     * constants. When unset it is null, not "0", so a null-safe comparison such as
     * DATA_STATUS_NORMAL.equals(value) avoids a NullPointerException.
     */
    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public int getProxyLevel() {
        return proxyLevel;
    }

    public void setProxyLevel(int proxyLevel) {
        this.proxyLevel = proxyLevel;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * id is separate from proxyId and systemId; each has its own setter and none is derived from
     * another.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getOprInviteCode() {
        return oprInviteCode;
    }

    public void setOprInviteCode(String oprInviteCode) {
        this.oprInviteCode = oprInviteCode;
    }

    /**
     * Returns 2 until set, because of the field's initializer. After Java deserialization of an
     * older stream that lacks the field, it returns 0 instead.
     */
    public int getOpenOrderBox() {
        return openOrderBox;
    }

    public void setOpenOrderBox(int openOrderBox) {
        this.openOrderBox = openOrderBox;
    }

    public String getOpenOrderMateriel() {
        return openOrderMateriel;
    }

    public void setOpenOrderMateriel(String openOrderMateriel) {
        this.openOrderMateriel = openOrderMateriel;
    }

    public String getOpenEnterMccMcht() {
        return openEnterMccMcht;
    }

    public void setOpenEnterMccMcht(String openEnterMccMcht) {
        this.openEnterMccMcht = openEnterMccMcht;
    }

    public String getOpenEnterHaoDaMcht() {
        return openEnterHaoDaMcht;
    }

    public void setOpenEnterHaoDaMcht(String openEnterHaoDaMcht) {
        this.openEnterHaoDaMcht = openEnterHaoDaMcht;
    }

    /**
     * Returns "2" until set. A null from JSON that explicitly carries null replaces the default,
     * so callers comparing it should put the constant first in equals.
     */
    public String getOpenLatentMerchant() {
        return openLatentMerchant;
    }

    public void setOpenLatentMerchant(String openLatentMerchant) {
        this.openLatentMerchant = openLatentMerchant;
    }

    public int getPriorityOpen() {
        return priorityOpen;
    }

    public void setPriorityOpen(int priorityOpen) {
        this.priorityOpen = priorityOpen;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getTakePhoneStatus() {
        return takePhoneStatus;
    }

    public void setTakePhoneStatus(String takePhoneStatus) {
        this.takePhoneStatus = takePhoneStatus;
    }

    public String getZtserviceOpen() {
        return ztserviceOpen;
    }

    public void setZtserviceOpen(String ztserviceOpen) {
        this.ztserviceOpen = ztserviceOpen;
    }

    /**
     * Returns the stored message object itself; changes made through it alter this model's state.
     */
    public MessageModel getMessageModel() {
        return messageModel;
    }

    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * Stores the key exactly as given, with no trimming or check for null.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getMgApiKey() {
        return mgApiKey;
    }

    public void setMgApiKey(String mgApiKey) {
        this.mgApiKey = mgApiKey;
    }

    @Override
    public String toString() {
        // Builds a single-line dump by concatenation. String fields are wrapped in single quotes,
        // so a null prints as 'null', and nested objects print through their own toString. The
        // output includes the access token, both API keys, the mobile number and the card ID as
        // stored.
        return "UserModel{" +
                "systemId=" + systemId +
                ", systemName='" + systemName + '\'' +
                ", userName='" + userName + '\'' +
                ", proxyId=" + proxyId +
                ", proxyNo='" + proxyNo + '\'' +
                ", adminFlag='" + adminFlag + '\'' +
                ", proxyAdminFlag='" + proxyAdminFlag + '\'' +
                ", proxyAreaId='" + proxyAreaId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", cardId='" + cardId + '\'' +
                ", authStatus='" + authStatus + '\'' +
                ", userStatus=" + userStatus +
                ", dataStatus='" + dataStatus + '\'' +
                ", proxyLevel=" + proxyLevel +
                ", accessToken='" + accessToken + '\'' +
                ", systemType=" + systemType +
                ", oprInviteCode='" + oprInviteCode + '\'' +
                ", openOrderBox=" + openOrderBox +
                ", openOrderMateriel='" + openOrderMateriel + '\'' +
                ", openEnterMccMcht='" + openEnterMccMcht + '\'' +
                ", openLatentMerchant='" + openLatentMerchant + '\'' +
                ", priorityOpen=" + priorityOpen +
                ", regionCode='" + regionCode + '\'' +
                ", takePhoneStatus='" + takePhoneStatus + '\'' +
                ", ztserviceOpen='" + ztserviceOpen + '\'' +
                ", messageModel=" + messageModel +
                ", id=" + id +
                ", version=" + version +
                ", apiKey='" + apiKey + '\'' +
                ", mgApiKey='" + mgApiKey + '\'' +
                '}';
    }
}
