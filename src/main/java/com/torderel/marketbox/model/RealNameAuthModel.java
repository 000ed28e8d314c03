/*
 * Serializable record of a user's real-name audit state. It holds identity and bank image
 * references, nested user, bank and proxy models, and many switches, texts and addresses for app
 * features. It only stores values through getters and setters; nothing here compares a field with
 * the flag constants. Several switches start at non-zero defaults (openOrderBox 2,
 * openLatentMerchant "2", priorityOpen 2), which stay until a setter or deserializer replaces
 * them.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;
import java.util.List;

public class RealNameAuthModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization from deriving one from the class shape.
     * Streams written before a compatible change to the fields still read back.
     */
    private static final long serialVersionUID = 3524774866841357225L;
    /**
     * Held as a String, while userStatus beside it is an int, so the two are compared differently.
     */
    private String auditStatus;

    private int userStatus;

    private String dataStatus;

    private int id;

    private String realName;

    /**
     * The image fields hold strings, not image data.
     */
    private String bankCardwhithManImg;

    private String legalIdPositiveImg;

    private String legalIdNegativeImg;

    private String bankCardImg;

    private String remark;

    private int systemType;

    private String regionCode;
    //邀请码
    private String oprInviteCode;

    /**
     * Under Java serialization, the nested objects must be serializable too, or writing this
     * object throws NotSerializableException.
     */
    private SystemUserModel systemUser;

    private UserBankModel systemUserBank;

    private String virAccoutUsable;

    private String withDrawExplain;

    //录入小哥模式（默认不走小哥）
    private int openOrderBox = 2;

    //循环订单 1为开启，2为关闭
    private String openCycleSend;

    //进件相关资料
    private String openOrderMateriel;

    //打开mcc 是1
    private String openEnterMccMcht;

    /**
     * A String switch; the XD constants below are also Strings, so compare them with equals, not
     * ==.
     */
    private String openXDService;

    /**
     * The capital XD prefix carries into the accessor names getXDvalidateTime and
     * setXDvalidateTime. It reads 0 until it is set.
     */
    private int XDvalidateTime;

    /**
     * Starts as "2" instead of null, so it has a value even if the server never sends one.
     */
    private String openLatentMerchant = "2";

    /**
     * Starts at 2; the other int switches start at 0.
     */
    private int priorityOpen = 2;

    private String ztserviceOpen;

    private String enterMchtExplain;

    /**
     * Reads 0 until it is set.
     */
    private int rejectedCount;

    /**
     * Until it is set this reads 0, which matches neither finance constant below. A check for
     * FLAG_FINANCE_ENABLE then reads it as off, and a check for FLAG_FINANCE_DISABLE reads it as
     * not disabled.
     */
    private int financeUsable;

    public static final int FLAG_FINANCE_ENABLE = 1;//金融开关开启

    public static final int FLAG_FINANCE_DISABLE = 2;//金融开关关闭

    /**
     * These pairs are Strings, unlike the int finance flags, so they match the String switch
     * fields.
     */
    public static final String FLAG_CYCLESEND_ENABLE = "1";

    public static final String FLAG_CYCLESEND_DISABLE = "2";

    public static final String FLAG_XD_ENABLE = "1";

    public static final String FLAG_XD_DISABLE = "2";

    private ProxyModel proxy;

    /**
     * An int that reads 0 until it is set, which is neither of the two values in its comment.
     */
    private int bombShow;//1显示弹窗；2不显示弹窗

    private String bombAdvertUrl;//app启动弹窗地址

    private String mchtRateHint;//定制费率文案提示

    private String apiKey;

    private String mgApiKey;

    private String xd_h5_url;

    private String pinganBank;//是否打开阳光惠生活，默认不打开，1为打开
    private String pinganBankUrl;//阳光惠生活地址
    /**
     * Null until it is set. The getter hands back this same list.
     */
    private List<BannerImagerModel> posterAdvert;

    public String getBombAdvertUrl() {
        return bombAdvertUrl;
    }

    public void setBombAdvertUrl(String bombAdvertUrl) {
        this.bombAdvertUrl = bombAdvertUrl;
    }

    public int getBombShow() {
        return bombShow;
    }

    public void setBombShow(int bombShow) {
        this.bombShow = bombShow;
    }

    /**
     * Returns the stored reference, so changes made through it change this model.
     */
    public List<BannerImagerModel> getPosterAdvert() {
        return posterAdvert;
    }

    public void setPosterAdvert(List<BannerImagerModel> posterAdvert) {
        this.posterAdvert = posterAdvert;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankCardwhithManImg() {
        return bankCardwhithManImg;
    }

    public void setBankCardwhithManImg(String bankCardwhithManImg) {
        this.bankCardwhithManImg = bankCardwhithManImg;
    }

    public String getLegalIdPositiveImg() {
        return legalIdPositiveImg;
    }

    public void setLegalIdPositiveImg(String legalIdPositiveImg) {
        this.legalIdPositiveImg = legalIdPositiveImg;
    }

    public String getLegalIdNegativeImg() {
        return legalIdNegativeImg;
    }

    public void setLegalIdNegativeImg(String legalIdNegativeImg) {
        this.legalIdNegativeImg = legalIdNegativeImg;
    }

    public String getBankCardImg() {
        return bankCardImg;
    }

    public void setBankCardImg(String bankCardImg) {
        this.bankCardImg = bankCardImg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getOprInviteCode() {
        return oprInviteCode;
    }

    public void setOprInviteCode(String oprInviteCode) {
        this.oprInviteCode = oprInviteCode;
    }

    public String getOpenCycleSend() {
        return openCycleSend;
    }

    public void setOpenCycleSend(String openCycleSend) {
        this.openCycleSend = openCycleSend;
    }

    /**
     * Returns 2 until a setter or deserializer replaces the default.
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

    /**
     * The field these accessors use is declared below them. Java fields are visible anywhere in
     * the class, whatever their position.
     */
    public String getOpenEnterHaoDaMcht() {
        return openEnterHaoDaMcht;
    }

    public void setOpenEnterHaoDaMcht(String openEnterHaoDaMcht) {
        this.openEnterHaoDaMcht = openEnterHaoDaMcht;
    }

    private String openEnterHaoDaMcht;

    /**
     * Returns "2" until it is replaced, never null by default.
     */
    public String getOpenLatentMerchant() {
        return openLatentMerchant;
    }

    public void setOpenLatentMerchant(String openLatentMerchant) {
        this.openLatentMerchant = openLatentMerchant;
    }

    /**
     * Returns 2 until it is replaced.
     */
    public int getPriorityOpen() {
        return priorityOpen;
    }

    public void setPriorityOpen(int priorityOpen) {
        this.priorityOpen = priorityOpen;
    }

    public String getZtserviceOpen() {
        return ztserviceOpen;
    }

    public void setZtserviceOpen(String ztserviceOpen) {
        this.ztserviceOpen = ztserviceOpen;
    }

    public ProxyModel getProxy() {
        return proxy;
    }

    public void setProxy(ProxyModel proxy) {
        this.proxy = proxy;
    }

    public UserBankModel getSystemUserBank() {
        return systemUserBank;
    }

    public void setSystemUserBank(UserBankModel systemUserBank) {
        this.systemUserBank = systemUserBank;
    }

    public SystemUserModel getSystemUser() {
        return systemUser;
    }

    public void setSystemUser(SystemUserModel systemUser) {
        this.systemUser = systemUser;
    }

    public String getVirAccoutUsable() {
        return virAccoutUsable;
    }

    public void setVirAccoutUsable(String virAccoutUsable) {
        this.virAccoutUsable = virAccoutUsable;
    }

    public String getWithDrawExplain() {
        return withDrawExplain;
    }

    public void setWithDrawExplain(String withDrawExplain) {
        this.withDrawExplain = withDrawExplain;
    }

    public String getEnterMchtExplain() {
        return enterMchtExplain;
    }

    public void setEnterMchtExplain(String enterMchtExplain) {
        this.enterMchtExplain = enterMchtExplain;
    }

    public int getRejectedCount() {
        return rejectedCount;
    }

    public void setRejectedCount(int rejectedCount) {
        this.rejectedCount = rejectedCount;
    }

    /**
     * Returns 0 when the value was never set; see the field note on how that compares with the
     * flag constants.
     */
    public int getFinanceUsable() {
        return financeUsable;
    }

    public void setFinanceUsable(int financeUsable) {
        this.financeUsable = financeUsable;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getMgApiKey() {
        return mgApiKey;
    }

    public void setMgApiKey(String mgApiKey) {
        this.mgApiKey = mgApiKey;
    }

    public String getMchtRateHint() {
        return mchtRateHint;
    }

    public void setMchtRateHint(String mchtRateHint) {
        this.mchtRateHint = mchtRateHint;
    }

    public String getOpenXDService() {
        return openXDService;
    }

    public void setOpenXDService(String openXDService) {
        this.openXDService = openXDService;
    }

    public int getXDvalidateTime() {
        return XDvalidateTime;
    }

    /**
     * The parameter has the same name as the field, so "this." is what writes the field.
     */
    public void setXDvalidateTime(int XDvalidateTime) {
        this.XDvalidateTime = XDvalidateTime;
    }

    public String getXd_h5_url() {
        return xd_h5_url;
    }

    public void setXd_h5_url(String xd_h5_url) {
        this.xd_h5_url = xd_h5_url;
    }

    public String getPinganBank() {
        return pinganBank;
    }

    public void setPinganBank(String pinganBank) {
        this.pinganBank = pinganBank;
    }

    public String getPinganBankUrl() {
        return pinganBankUrl;
    }

    public void setPinganBankUrl(String pinganBankUrl) {
        this.pinganBankUrl = pinganBankUrl;
    }

    @Override
    public String toString() {
        // Fields are joined by string concatenation, so null values show as "null". Nested models
        // and the poster list print through their own toString.
        return "RealNameAuthModel{" +
                "auditStatus='" + auditStatus + '\'' +
                ", userStatus=" + userStatus +
                ", dataStatus='" + dataStatus + '\'' +
                ", id=" + id +
                ", realName='" + realName + '\'' +
                ", bankCardwhithManImg='" + bankCardwhithManImg + '\'' +
                ", legalIdPositiveImg='" + legalIdPositiveImg + '\'' +
                ", legalIdNegativeImg='" + legalIdNegativeImg + '\'' +
                ", bankCardImg='" + bankCardImg + '\'' +
                ", remark='" + remark + '\'' +
                ", systemType=" + systemType +
                ", regionCode='" + regionCode + '\'' +
                ", oprInviteCode='" + oprInviteCode + '\'' +
                ", virAccoutUsable='" + virAccoutUsable + '\'' +
                ", withDrawExplain='" + withDrawExplain + '\'' +
                ", openOrderBox=" + openOrderBox +
                ", openCycleSend='" + openCycleSend + '\'' +
                ", openOrderMateriel='" + openOrderMateriel + '\'' +
                ", openEnterMccMcht='" + openEnterMccMcht + '\'' +
                ", openXDService='" + openXDService + '\'' +
                ", XDvalidateTime=" + XDvalidateTime +
                ", openLatentMerchant='" + openLatentMerchant + '\'' +
                ", priorityOpen=" + priorityOpen +
                ", ztserviceOpen='" + ztserviceOpen + '\'' +
                ", enterMchtExplain='" + enterMchtExplain + '\'' +
                ", rejectedCount=" + rejectedCount +
                ", financeUsable=" + financeUsable +
                ", proxy=" + proxy +
                ", systemUserBank=" + systemUserBank +
                ", systemUser=" + systemUser +
                ", bombShow=" + bombShow +
                ", bombAdvertUrl='" + bombAdvertUrl + '\'' +
                ", mchtRateHint='" + mchtRateHint + '\'' +
                ", apiKey='" + apiKey + '\'' +
                ", mgApiKey='" + mgApiKey + '\'' +
                ", xd_h5_url='" + xd_h5_url + '\'' +
                ", pinganBank='" + pinganBank + '\'' +
                ", pinganBankUrl='" + pinganBankUrl + '\'' +
                ", posterAdvert=" + posterAdvert +
                '}';
    }
}
