/*
 * Holds the data of one merchant application as a Serializable bean: text fields, File references
 * for photos, per-document FileState values, remote URLs, image source tags and MCC selections,
 * along with String constants that name keys and status codes. Most members are plain accessor
 * pairs that store or return a field unchanged. A few carry rules: the two Yuan getters fill a
 * cache on first read, the county and region-name setters ignore empty input, setCardId normalizes
 * its argument, setAuthScore falls back to "0", and two maps (keyFilePathMap and mPicHash) hold
 * file paths by key. toString writes the field values into one string.
 */
package com.torderel.marketbox.model;

import android.text.TextUtils;

import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class MaterialModel implements Serializable {

    /**
     * Fixed serialization version. Changing it makes objects serialized under the old value fail
     * to deserialize with InvalidClassException, so keep it unless old serialized copies may be
     * dropped.
     */
    private static final long serialVersionUID = 1L;

    /**
     * NOT_USE_PRIORITY and USE_PRIORITY are the String codes "0" and "1". Because they are
     * Strings, compare them with equals, not ==.
     */
    public static final String NOT_USE_PRIORITY = "0";

    public static final String USE_PRIORITY = "1";

    /**
     * PRIORITY_AUDIT_UNUSED is "2", while PRIORITY_AUDIT_AVAILABLE and PRIORITY_AUDIT_USED both
     * hold "1". An equals test against either of those two matches the same value, so they cannot
     * be told apart by value.
     */
    public static final String PRIORITY_AUDIT_UNUSED = "2";

    public static final String PRIORITY_AUDIT_AVAILABLE = "1";

    //已经使用
    public static final String PRIORITY_AUDIT_USED = "1";

    /**
     * The constants from here to LEASE_AGREEMENTFILE are key strings. Several match a field name
     * of this class exactly (SERVICE_TYPE is "serviceType", ADDRESS is "address"), but the
     * constant's own name is not a reliable guide to its value: REALNAME holds "merchantContact",
     * COLLECT_BANKCODE holds "bankCode" and BRANCH_NAME holds "oaaBankName".
     */
    public static final String SERVICE_TYPE = "serviceType";

    public static final String BUYDEVICE = "buyDevice";

    public static final String LEVEL = "level";

    public static final String STATUS = "status";

    /**
     * RENT_SN_STATUS_* take the String values "0" through "3". Matching is by exact string, so a
     * value such as "3 " or "03" equals none of them.
     */
    public static final String RENT_SN_STATUS_NEVER_BIND = "0";

    public static final String RENT_SN_STATUS_EXAMINING = "1";

    public static final String RENT_SN_STATUS_PAUSE = "2";

    public static final String RENT_SN_STATUS_EXAMINED = "3";

    public static final String COUNTY_CODE = "countyCode";

    public static final String CITY_CODE = "cityCode";

    public static final String PROVINCE_CODE = "provinceCode";

    public static final String ADDRESS = "address";

    public static final String AUDITLIST = "auditList";

    public static final String MERCHANT_NAME = "merchantName";

    public static final String REALNAME = "merchantContact";

    public static final String APPLY_SN = "applySn";

    public static final String MOBILE = "mobile";

    public static final String CARDID = "cardId";

    public static final String REGIONCODE = "regionCode";

    public static final String BUSINESS_LICENSEFILE = "businessLicenseFile";

    public static final String LEGAL_ID_POSITIVE_FILE = "legalIdPositiveFile";

    public static final String LEGAL_ID_NEGATIVE_FILE = "legalIdNegativeFile";

    public static final String PICTURE1_FILE = "picture1File";

    public static final String PICTURE2_FILE = "picture2File";

    public static final String COLLECT_BANKCODE = "bankCode";

    public static final String BANK_ACCNAME = "bankAccName";

    public static final String BANK_ACCOUT = "bankAccout";

    public static final String ACCOUT_TYPE = "accoutType";

    public static final String ISBUYDEVICE = "isBuyDevice";

    public static final String ERRORCODE = "errorCode";

    public static final String FIELD = "field";

    public static final String REMARK = "remark";

    public static final String REJECTREASON = "rejectReason";

    public static final String BRANCH_NAME = "oaaBankName";

    /**
     * PICTURE1FILE holds the same "picture1File" string as PICTURE1_FILE above, so the two are
     * interchangeable wherever that string is compared or used as a key.
     */
    public static final String PICTURE1FILE = "picture1File";

    public static final String SIGNCONTRACT = "signContract";

    public static final String LEASE_AGREEMENTFILE = "leaseAgreementFile";

    /**
     * The protected fields from here to rejectReason are visible to subclasses and to classes in
     * this package, which can read or write them without going through the accessors and their
     * rules.
     */
    protected String merchantName;

    protected String merchantContact;

    protected String merchantId;

    protected String partnerNo;

    /**
     * When written through setCardId, the value has every '*' replaced by 'X' and is upper-cased.
     * A subclass or package class that assigns the field directly skips that normalization.
     */
    protected String cardId;

    // 收款银行帐号
    protected String bankCardNum;

    protected String bankCode;
    // 开户行省份
    protected String provinceCode;

    protected String provinceName;

    // 开户行城市
    protected String cityCode;

    protected String cityName;
    // 账户类型
    protected String accoutType;

    // 服务类型
    protected String serviceType;

    // 收款银行帐户名
    protected String bankAccName;

    // 经营地址
    protected String address;

    // 是否申购设备
    protected String isBuyDevice;

    // 商户等级,个人（1）/商户（2）
    protected String level;

    // 手机号码
    protected String mobile;

    protected String fullAddress;

    protected String rejectReason;

    /**
     * java.io.File serializes only its path. A deserialized copy of this object therefore points
     * at the same path names, not at copies of the file contents, and those paths may not exist
     * where the copy is read.
     */
    private File legalIdPositiveFile;

    private File leaseAgreementFile;

    private File legalIdNegativeFile;

    private File picture1File;

    private File businessLicenseFile;

    private File picture2File;

    /**
     * signImageState starts null, unlike the three id-card states below, which start at
     * NOT_UPLOAD. Code reading it must handle null until setSignImageState runs.
     */
    private FileState signImageState;

    private FileState idcardPosState = FileState.NOT_UPLOAD;

    private FileState idcardNegState = FileState.NOT_UPLOAD;

    private FileState idcardOnHandState = FileState.NOT_UPLOAD;

    private String unionNum;

    private String unionName;

    private String liscenseNum;

    /**
     * getFieldStringList returns this same list object, so changes a caller makes to it are
     * visible through this model.
     */
    private ArrayList<String> fieldStringList;

    private String saleContent;

    /**
     * These public String fields have no accessors. Any class can assign them directly, and
     * nothing in this class checks or normalizes their values.
     */
    public String legalIdPositive;

    public String legalIdPostiveFilePath;

    public String legalIdNegativeFilePath;

    public String picture1FilePath;

    public String bankCardPositiveFilePath;

    public String businessLicenseFilePath;

    public String picture2FilePath;

    private String serviceTypeName;

    private String boxPrice;

    private String boxDesc;

    // 默认价格
    private String boxDefaultPrice;

    private String boxDefaultDesc;

    private String manualBranchName;

    private String boxActivityPrice;

    private String privilegeContent;

    private String merchantPcc;

    private String merchantAddress;

    /**
     * Cache for getBoxDefaultPriceYuan. null means "not yet computed", which is why the getter
     * tests for null before converting.
     */
    private String boxDefaultPriceYuan;

    private String isCoMarketing;

    /**
     * Raw flag, false by default. isFavorable reports it as true only when level also equals
     * LEVEL_MERCHANT, so setting it alone is not enough.
     */
    private boolean favorable = false;

    private boolean hasBox;

    /**
     * Cache for getBoxActivityPriceYuan, with the same null-means-not-computed rule as
     * boxDefaultPriceYuan.
     */
    private String boxActivityPriceYuan;

    private String bankPcc;

    private String postAddress;

    private String activityId;

    private String fieldStringPinjie;

    private String postReceiver;

    private String activitySubText;

    private String licenseType;

    private String payType;

    /**
     * settleRate and settleCycles are reached through getSettleRateId/setSettleRateId and
     * getSettleCycleId/setSettleCycleId. The accessor names end in Id while the field names do
     * not.
     */
    private String settleRate;

    private String settleCycles;

    /**
     * These five document states have no initializer and start null, not NOT_UPLOAD. Readers must
     * allow for null before the matching setter has run.
     */
    private FileState rentAgreementState;

    private FileState shopDoorState;

    private FileState posState;

    private FileState shopWholeViewState;

    private FileState productState;

    private String businessLicenseUrl;

    private String organizationStructCodeUrl;

    private String taxRegistrationNumUrl;

    private String openPermitLicenceUrl;

    private String rentAgreementUrl;

    private String shopDoorUrl;

    private String posUrl;

    private String shopWholeViewUrl;

    private String productUrl;

    /**
     * SN is stored and returned exactly as set; no format or length check happens here.
     */
    private String SN;

    private String snApplication;

    private String rentSnStatus;

    private String chooseAble;

    private String terminalPrice;

    private String merchantPccName;

    private boolean hasBusinessLicense;

    private String idcardPosUrl;

    private String idcardNegUrl;

    private String idcardOnHandUrl;

    private String bankCardUrl;

    private String signContractUrl;

    /**
     * Latitude and longitude are kept as Strings exactly as given. No parsing or range check
     * happens here, so any text, including null, is accepted.
     */
    private String latitude;

    private String longitude;

    private String lastModifiedTime;

    private String applyRemark;

    /**
     * Public map of picture paths. It stays null until the first addPicPath call, which creates it
     * as a LinkedHashMap so iteration follows insertion order. Because the field is public and
     * typed HashMap, direct assignment can replace it with a plain HashMap that has no ordering.
     */
    public HashMap<String, String> mPicHash;

    private String settleRateDisplay;

    /**
     * Backs both isReSubmit and isFirstSubmit, which always return opposite values. It is false by
     * default, so a new object counts as a first submission.
     */
    private boolean isReSubmit;

    private String auditStatus;

    private String groupPhotoUrl;

    private String merchantgroupPhotoUrl;

    private String authStatus;

    /**
     * userStatus is an int, so it defaults to 0 and can never be null, unlike authStatus, which is
     * a String.
     */
    private int userStatus;

    private CycleRateModel cycleRateModel;

    private String cycleDisplay;

    private String bankName;

    private String levelName;

    private boolean branchManualInput;

    private String bankPccName;

    private IdModel idOcrModel;

    private String submitClientVersion;

    private String rateName;

    private String saLimitAmt;

    /**
     * Source codes are 1, 3 and 4. The int field source defaults to 0, which matches none of them
     * until setSource runs.
     */
    public static final int SOURCE_SG = 1;

    public static final int SOURCE_KTB = 3;

    public static final int SOURCE_OPEN_REGISTER = 4;

    private int source;

    private String dayQuota;

    private String organizationStructCode;

    private String taxRegisterNum;

    private ArrayList<String> clearPhotoList;

    /**
     * Joint-market codes are "1" and "2": here the negative code is "2", whereas
     * CHOOSE_METHOD_UNABLE below uses "0". Do not assume a shared 0/1 convention across these
     * constant groups.
     */
    public static final String IS_JOINTED_MARKET = "1";

    public static final String IS_NOT_JOINTED_MARKET = "2";

    public static final String CHOOSE_METHOD_UNABLE = "0";

    public static final String CHOOSE_METHOD_ABLE = "1";

    private String loginUsername;

    /**
     * Level codes are LEVEL_PERSON "1", LEVEL_MERCHANT "2", LEVEL_QRCODE "3" and LEVEL_HAODA "4".
     * LEVEL_SHANGGUAN_MERCHANT repeats "2", so it equals LEVEL_MERCHANT and isFavorable accepts it
     * as well.
     */
    public static final String LEVEL_MERCHANT = "2";

    public static final String LEVEL_PERSON = "1";

    public static final String LEVEL_QRCODE = "3";

    public static final String LEVEL_HAODA = "4";

    public static final String LEVEL_SHANGGUAN_MERCHANT = "2";

    /**
     * The one-certificate constants are ints 1 and 0. isOneCertificate and isOneCertificateCode
     * are ints that default to 0, so an object that never had them set reads as the _NO value.
     */
    public static final int IS_ONE_CERTIFICATE_YES = 1;

    public static final int IS_ONE_CERTIFICATE_NO = 0;

    public static final int IS_ONE_CERTIFICATE_CODE_YES = 1;

    public static final int IS_ONE_CERTIFICATE_CODE_NO = 0;

    /**
     * The display and box fields below are stored verbatim. The raw box prices feed the two Yuan
     * getters further down.
     */
    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public  void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxDesc(String boxDesc) {
        this.boxDesc = boxDesc;
    }

    public String getBoxDesc() {
        return this.boxDesc;
    }

    public void setBoxDefaultPrice(String boxDefaultPrice) {
        this.boxDefaultPrice = boxDefaultPrice;
    }

    public String getBoxDefaultPrice() {
        return boxDefaultPrice;
    }

    public void setBoxDefaultDesc(String boxDefaultDesc) {
        this.boxDefaultDesc = boxDefaultDesc;
    }

    public String getBoxDefaultDesc() {
        return boxDefaultDesc;
    }

    public void setManualBranchName(String manualBranchName) {
        this.manualBranchName = manualBranchName;
    }

    public String getManualBranchName() {
        return manualBranchName;
    }

    public void setBoxActivityPrice(String boxActivityPrice) {
        this.boxActivityPrice = boxActivityPrice;
    }

    public String getBoxActivityPrice() {
        return boxActivityPrice;
    }

    public void setPrivilegeContent(String privilegeContent) {
        this.privilegeContent = privilegeContent;
    }

    public String getPrivilegeContent() {
        return privilegeContent;
    }

    public void setMerchantPcc(String merchantPcc) {
        this.merchantPcc = merchantPcc;
    }

    public String getMerchantPcc() {
        return merchantPcc;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    /**
     * Converts boxDefaultPrice with StringUtils.fenToYuan on the first call and caches the result.
     * Later changes to boxDefaultPrice are not reflected until setBoxDefaultPriceYuan(null) clears
     * the cache. If fenToYuan returns null, the conversion runs again on every call, because null
     * is the "not computed" marker.
     */
    public String getBoxDefaultPriceYuan() {
        if (boxDefaultPriceYuan == null){
            boxDefaultPriceYuan = StringUtils.fenToYuan(boxDefaultPrice);
        }
        return boxDefaultPriceYuan;
    }

    /**
     * A non-null value here takes precedence over the converted price, since the getter then skips
     * conversion. Passing null makes the next getBoxDefaultPriceYuan call recompute from
     * boxDefaultPrice.
     */
    public void setBoxDefaultPriceYuan(String boxDefaultPriceYuan) {
        this.boxDefaultPriceYuan = boxDefaultPriceYuan;
    }

    /**
     * Combines two conditions. For example, favorable true with level "2" gives true; favorable
     * true with level "1" or null gives false. Calling equals on the constant means a null level
     * never throws.
     */
    public boolean isFavorable() {
        return favorable && LEVEL_MERCHANT.equals(level);
    }

    public void setFavorable(boolean favorable) {
        this.favorable = favorable;
    }

    public void setHasBox(boolean hasBox) {
        this.hasBox = hasBox;
    }

    public boolean isHasBox() {
        return hasBox;
    }

    /**
     * Same lazy rule as getBoxDefaultPriceYuan, applied to boxActivityPrice. The first non-null
     * result is kept even if boxActivityPrice changes afterward.
     */
    public String getBoxActivityPriceYuan() {
        if (boxActivityPriceYuan == null){
            boxActivityPriceYuan = StringUtils.fenToYuan(boxActivityPrice);
        }
        return boxActivityPriceYuan;
    }

    /**
     * Overrides or clears the cached activity price. Passing null forces the next getter call to
     * convert boxActivityPrice again.
     */
    public void setBoxActivityPriceYuan(String boxActivityPriceYuan) {
        this.boxActivityPriceYuan = boxActivityPriceYuan;
    }

    public String getBankPcc() {
        return bankPcc;
    }

    public void setBankPcc(String bankPcc) {
        this.bankPcc = bankPcc;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    /**
     * Writes postPcc, which is declared near the end of the class. Its getter, getPostPcc, is also
     * further down.
     */
    public void setPostPcc(String postPcc) {
        this.postPcc = postPcc;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setFieldStringPinjie(String fieldStringPinjie) {
        this.fieldStringPinjie = fieldStringPinjie;
    }

    public String getFieldStringPinjie() {
        return fieldStringPinjie;
    }

    public void setPostReceiver(String postReceiver) {
        this.postReceiver = postReceiver;
    }

    public String getPostReceiver() {
        return postReceiver;
    }

    public void setActivitySubText(String activitySubText) {
        this.activitySubText = activitySubText;
    }

    public String getActivitySubText() {
        return activitySubText;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Despite the Id suffix, this returns the settleRate field unchanged. setSettleRateId writes
     * the same field.
     */
    public String getSettleRateId() {
        return settleRate;
    }

    public void setSettleRateId(String settleRate) {
        this.settleRate = settleRate;
    }

    /**
     * Returns settleCycles. The matching setter is setSettleCycleId.
     */
    public String getSettleCycleId() {
        return settleCycles;
    }

    public void setSettleCycleId(String settleCycles) {
        this.settleCycles = settleCycles;
    }

    /**
     * The state setters accept any FileState, including null, without checking the current value,
     * so any transition between states is allowed here.
     */
    public void setRentAgreementState(FileState rentAgreementState) {
        this.rentAgreementState = rentAgreementState;
    }

    public FileState getRentAgreementState(){
        return rentAgreementState;
    }

    public void setShopDoorState(FileState shopDoorState) {
        this.shopDoorState = shopDoorState;
    }

    public FileState getShopDoorState(){
        return shopDoorState;
    }

    public void setPosState(FileState posState) {
        this.posState = posState;
    }

    public FileState getPosState(){
        return posState;
    }

    public void setShopWholeViewState(FileState shopWholeViewState) {
        this.shopWholeViewState = shopWholeViewState;
    }

    public void setProductState(FileState productState) {
        this.productState = productState;
    }

    public FileState getProductState(){
        return productState;
    }

    /**
     * The *Url fields hold Strings as given. Nothing here checks that they are well-formed.
     */
    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public String getBusinessLicenseUrl(){
        return businessLicenseUrl;
    }

    public String getOrganizationStructCodeUrl() {
        return organizationStructCodeUrl;
    }

    public void setOrganizationStructCodeUrl(String organizationStructCodeUrl) {
        this.organizationStructCodeUrl = organizationStructCodeUrl;
    }

    public String getTaxRegistrationNumUrl() {
        return taxRegistrationNumUrl;
    }

    public void setTaxRegistrationNumUrl(String taxRegistrationNumUrl) {
        this.taxRegistrationNumUrl = taxRegistrationNumUrl;
    }

    public String getOpenPermitLicenceUrl() {
        return openPermitLicenceUrl;
    }

    public void setOpenPermitLicenceUrl(String openPermitLicenceUrl) {
        this.openPermitLicenceUrl = openPermitLicenceUrl;
    }

    public void setRentAgreementUrl(String rentAgreementUrl) {
        this.rentAgreementUrl = rentAgreementUrl;
    }

    public String getRentAgreementUrl(){
        return rentAgreementUrl;
    }

    public void setShopDoorUrl(String shopDoorUrl) {
        this.shopDoorUrl = shopDoorUrl;
    }

    public String getShopDoorUrl(){
        return shopDoorUrl;
    }

    public void setPosUrl(String posUrl) {
        this.posUrl = posUrl;
    }

    public String getPosUrl(){
        return posUrl;
    }

    public void setShopWholeViewUrl(String shopWholeViewUrl) {
        this.shopWholeViewUrl = shopWholeViewUrl;
    }

    public String getShopWholeViewUrl(){
        return shopWholeViewUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductUrl(){
        return productUrl;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getSN(){
        return SN;
    }

    /**
     * RADOM is declared after these accessors, which Java allows. Its value is stored and returned
     * unchanged.
     */
    public void setRADOM(String RADOM) {
        this.RADOM = RADOM;
    }

    public String getRADOM(){
        return RADOM;
    }

    /**
     * SN_APPLICATION_* are the String codes "0" through "3". Like the other code groups, they
     * match only by exact string equality.
     */
    public static final String SN_APPLICATION_OTHER = "0";

    public static final String SN_APPLICATION_RENT = "1";

    public static final String SN_APPLICATION_PURCHASE = "2";

    public static final String SN_APPLICATION_GIVEN = "3";

    private String RADOM;

    public String getSnApplication() {
        return snApplication;
    }

    public void setSnApplication(String snApplication) {
        this.snApplication = snApplication;
    }

    public String getRentSnStatus() {
        return rentSnStatus;
    }

    public void setRentSnStatus(String rentSnStatus) {
        this.rentSnStatus = rentSnStatus;
    }

    public String getTerminalPrice() {
        return terminalPrice;
    }

    public void setTerminalPrice(String terminalPrice) {
        this.terminalPrice = terminalPrice;
    }

    public void setMerchantPccName(String merchantPccName) {
        this.merchantPccName = merchantPccName;
    }

    public String getMerchantPccName() {
        return merchantPccName;
    }

    /**
     * Plain flag, false by default. It is not derived from businessLicenseFile or
     * businessLicenseUrl, so callers must keep the two in step.
     */
    public void setHasBusinessLicense(boolean hasBusinessLicense) {
        this.hasBusinessLicense = hasBusinessLicense;
    }

    public boolean isHasBusinessLicense() {
        return hasBusinessLicense;
    }

    public void setIdcardPosUrl(String idcardPosUrl) {
        this.idcardPosUrl = idcardPosUrl;
    }

    public String getIdcardPosUrl() {
        return idcardPosUrl;
    }

    public void setIdcardNegUrl(String idcardNegUrl) {
        this.idcardNegUrl = idcardNegUrl;
    }

    public String getIdcardNegUrl() {
        return idcardNegUrl;
    }

    /**
     * The parameter name differs from the field, but the value goes into idcardOnHandUrl
     * unchanged.
     */
    public void setIdcardOnHandUrl(String idcardOnHand) {
        this.idcardOnHandUrl = idcardOnHand;
    }

    public String getIdcardOnHandUrl() {
        return idcardOnHandUrl;
    }

    public void setBankCardUrl(String bankCardUrl) {
        this.bankCardUrl = bankCardUrl;
    }

    public String getBankCardUrl() {
        return bankCardUrl;
    }

    public String getSignContractUrl() {
        return signContractUrl;
    }

    public void setSignContractUrl(String signContractUrl) {
        this.signContractUrl = signContractUrl;
    }

    public void setLatitude(String latitude){
        this.latitude=latitude;
    }

    public String getLatitude(){
        return latitude;
    }

    public void setLongitude(String longitude){
        this.longitude=longitude;
    }

    public String getLongitude(){
        return longitude;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark){
        this.applyRemark=applyRemark;
    }

    public void setSettleRateDisplay(String settleRateDisplay){
        this.settleRateDisplay=settleRateDisplay;
    }

    public String getSettleRateDisplay(){
        return settleRateDisplay;
    }

    public String getGroupPhotoUrl() {
        return groupPhotoUrl;
    }

    public void setGroupPhotoUrl(String groupPhotoUrl) {
        this.groupPhotoUrl = groupPhotoUrl;
    }

    public void setMerchantGroupPhotoUrl(String merchantgroupPhotoUrl) {
        this.merchantgroupPhotoUrl = merchantgroupPhotoUrl;
    }

    public String getMerchantGroupPhotoUrl() {
        return merchantgroupPhotoUrl;
    }

    /**
     * Stores the reference, not a copy, so later changes to the passed object show through
     * getCycleRateModel.
     */
    public void setCycleRateModel(CycleRateModel cycleRateModel) {
        this.cycleRateModel = cycleRateModel;
    }

    public CycleRateModel getCycleRateModel() {
        return cycleRateModel;
    }

    public void setCycleDisplay(String cycleDisplay){
        this.cycleDisplay = cycleDisplay;
    }

    public String getCycleDisplay(){
        return cycleDisplay;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelName() {
        return levelName;
    }

    /**
     * Flag stored independently of manualBranchName. Setting one does not change the other.
     */
    public void setBranchManualInput(boolean branchManualInput) {
        this.branchManualInput = branchManualInput;
    }

    public boolean isBranchManualInput() {
        return branchManualInput;
    }

    public void setBankPccName(String bankPccName) {
        this.bankPccName = bankPccName;
    }

    public String getBankPccName() {
        return bankPccName;
    }

    public String getSubmitClientVersion() {
        return submitClientVersion;
    }

    public void setSubmitClientVersion(String submitClientVersion) {
        this.submitClientVersion = submitClientVersion;
    }

    /**
     * Keeps the given IdModel reference as is. getIdOcrModel returns the same object.
     */
    public void setIdOcrModel(IdModel idOcrModel) {
        this.idOcrModel = idOcrModel;
    }

    public IdModel getIdOcrModel() {
        return idOcrModel;
    }

    /**
     * Shared by every per-document state field in this class. NOT_UPLOAD is the value given to
     * those fields that have an initializer. Enum constants serialize by name, so renaming or
     * removing one breaks reading serialized objects that hold it.
     */
    public enum FileState implements Serializable {
        NOT_EXIST,
        // default
        NOT_UPLOAD,
        // upload success
        UPLOAD_SUCCESS,
        AUDIT_FAIL,
        // pass
        AUDIT_SUCCESS,
        UPLOAD_FAIL
    }

    /**
     * field, status and errorCode are declared later in the class and are stored and returned
     * without checks.
     */
    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * picture7 to picture9 are protected Strings declared after their accessors. Unlike
     * picture1File and picture2File, they hold text, not File objects.
     */
    public String getPicture7() {
        return picture7;
    }

    public void setPicture7(String picture7) {
        this.picture7 = picture7;
    }

    public String getPicture8() {
        return picture8;
    }

    public void setPicture8(String picture8) {
        this.picture8 = picture8;
    }

    public String getPicture9() {
        return picture9;
    }

    public void setPicture9(String picture9) {
        this.picture9 = picture9;
    }

    protected String picture7;

    protected String picture8;

    protected String picture9;

    /**
     * These three states start at NOT_UPLOAD, so they are never null unless a setter is passed
     * null.
     */
    private FileState storeState = FileState.NOT_UPLOAD;

    private FileState businessLiscenseState = FileState.NOT_UPLOAD;

    private FileState bankCardState = FileState.NOT_UPLOAD;

    private String field;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public File getLegalIdPositiveFile() {
        return legalIdPositiveFile;
    }

    public void setLegalIdPositiveFile(File positive_id) {
        this.legalIdPositiveFile = positive_id;
    }

    public File getLegalIdNegativeFile() {
        return legalIdNegativeFile;
    }

    public void setLegalIdNegativeFile(File negative_id) {
        this.legalIdNegativeFile = negative_id;
    }

    public File getBusinessLicenseFile() {
        return businessLicenseFile;
    }

    public void setBusinessLicenseFile(File businessLicenseFile) {
        this.businessLicenseFile = businessLicenseFile;
    }

    public String getMerchantContact() {
        return merchantContact;
    }

    public void setMerchantContact(String merchantContact) {
        this.merchantContact = merchantContact;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getCardId() {
        return cardId;
    }

    /**
     * Calls methods on the argument, so a null cardId throws NullPointerException. Example: "12a*"
     * becomes "12aX" after the replace, then "12AX" after toUpperCase. The getter returns this
     * normalized form.
     */
    public void setCardId(String cardId) {
        this.cardId = cardId.replace("*", "X").toUpperCase();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * Unlike setProvinceName, this setter accepts empty or null values, so a code can be cleared
     * while its name cannot.
     */
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getAccoutType() {
        return accoutType;
    }

    public void setAccoutType(String accoutType) {
        this.accoutType = accoutType;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getBankAccName() {
        return bankAccName;
    }

    public void setBankAccName(String bankAccName) {
        this.bankAccName = bankAccName;
    }

    public String getIsBuyDevice() {
        return isBuyDevice;
    }

    public void setIsBuyDevice(String isBuyDevice) {
        this.isBuyDevice = isBuyDevice;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public File getPicture1File() {
        return picture1File;
    }

    public void setPicture1File(File picture1File) {
        this.picture1File = picture1File;
    }

    public File getPicture2File() {
        return picture2File;
    }

    public void setPicture2File(File picture2File) {
        this.picture2File = picture2File;
    }

    /**
     * fullAddress is stored on its own. Nothing here rebuilds it from address or the region names,
     * so it changes only through this setter or a direct write.
     */
    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Always the opposite of isFirstSubmit; both read the single isReSubmit field.
     */
    public boolean isReSubmit() {
        return isReSubmit;
    }

    public boolean isFirstSubmit(){
        return !isReSubmit;
    }

    public void setReSubmit(boolean reSubmit) {
        this.isReSubmit = reSubmit;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setLoginUsername(String loginUsername) {
        this.loginUsername = loginUsername;
    }

    public String getLoginUsername(){
        return loginUsername;
    }

    /**
     * Ignores null or empty input and keeps the previous value. The county code therefore cannot
     * be cleared through this setter, and a call with "" is a no-op.
     */
    public void setCountyCode(String countyCode) {
        if (!TextUtils.isEmpty(countyCode)) {
            this.countyCode = countyCode;
        }
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Same rule as setCountyCode: an empty or null name is dropped, so an earlier non-empty name
     * survives. Example: after setProvinceName("A") and then setProvinceName(""), getProvinceName
     * still returns "A".
     */
    public void setProvinceName(String provinceName) {
        if (!TextUtils.isEmpty(provinceName)) {
            this.provinceName = provinceName;
        }
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Ignores empty or null input, so the last non-empty city name is kept.
     */
    public void setCityName(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            this.cityName = cityName;
        }
    }

    public String getCountyName() {
        return countyName;
    }

    /**
     * Ignores empty or null input; countyName changes only when a non-empty value is passed.
     */
    public void setCountyName(String countyName) {
        if (!TextUtils.isEmpty(countyName)) {
            this.countyName = countyName;
        }
    }

    public File getSignImage() {
        return signImage;
    }

    public void setSignImage(File signImage) {
        this.signImage = signImage;
    }

    /**
     * Puts into keyFilePathMap, which is created with the object. A repeated key replaces the
     * earlier path, and HashMap also allows a null key.
     */
    public void setFilePath(String key, String filePath) {
        keyFilePathMap.put(key, filePath);
    }

    /**
     * Returns null both for an unknown key and for a key stored with a null path; the two cases
     * look the same here.
     */
    public String getFilePath(String key) {
        return keyFilePathMap.get(key);
    }

    /**
     * Creates mPicHash on first use, so callers need not initialize it. Re-adding an existing key
     * replaces its path but keeps the key's original insertion position in the LinkedHashMap.
     */
    public void addPicPath(String key, String filePath) {
        if (mPicHash == null)
            mPicHash = new LinkedHashMap<>();
        mPicHash.put(key, filePath);
    }

    /**
     * Returns null when no path was ever added. Otherwise it logs the map size through Logger.e on
     * every call and then looks up the key.
     */
    public String getPicPath(String key) {
        if (mPicHash == null) {
            return null;
        } else {
            Logger.e("size----" + mPicHash.size());
            return mPicHash.get(key);
        }
    }

    /**
     * Returns the removed path, or null when the map was never created or had no such key.
     * Removing a key that is absent leaves the map unchanged.
     */
    public String removePic(String key) {
        if (null == mPicHash) {
            return null;
        }
        return mPicHash.remove(key);
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getSaLimitAmt() {
        return saLimitAmt;
    }

    public void setSaLimitAmt(String saLimitAmt) {
        this.saLimitAmt = saLimitAmt;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDayQuota() {
        return dayQuota;
    }

    public void setDayQuota(String dayQuota) {
        this.dayQuota = dayQuota;
    }

    public String getOrganizationStructCode() {
        return organizationStructCode;
    }

    public void setOrganizationStructCode(String organizationStructCode) {
        this.organizationStructCode = organizationStructCode;
    }

    public String getTaxRegisterNum() {
        return taxRegisterNum;
    }

    public void setTaxRegisterNum(String taxRegisterNum) {
        this.taxRegisterNum = taxRegisterNum;
    }

    /**
     * Returns the stored list reference itself, so callers share and can change it.
     */
    public ArrayList<String> getClearPhotoList() {
        return clearPhotoList;
    }

    public void setClearPhotoList(ArrayList<String> clearPhotoList) {
        this.clearPhotoList = clearPhotoList;
    }

    public AssessmentMethod getAssesExplain() {
        return assesExplain;
    }

    public void setAssesExplain(AssessmentMethod assesExplain) {
        this.assesExplain = assesExplain;
    }

    public String getChooseAble() {
        return chooseAble;
    }

    public void setChooseAble(String chooseAble) {
        this.chooseAble = chooseAble;
    }

    /**
     * countyCode and countyName start null and change only through their guarded setters when the
     * value is non-empty.
     */
    private String countyCode;

    private String countyName;

    private File signImage;

    private ArrayList<MistakeFieldModel> remark;

    private String status;

    private String errorCode;

    /**
     * Protected and false by default. Subclasses may write it directly, while other callers use
     * setFinished.
     */
    protected boolean isFinished = false;

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public String getPostPcc() {
        return postPcc;
    }

    public FileState getStoreState() {
        return storeState;
    }

    public void setStoreState(FileState storeState) {
        this.storeState = storeState;
    }

    public FileState getBusinessLiscenseState() {
        return businessLiscenseState;
    }

    public void setBusinessLiscenseState(
            FileState businessLiscenseState) {
        this.businessLiscenseState = businessLiscenseState;
    }

    public FileState getBankCardState() {
        return bankCardState;
    }

    public void setBankCardState(FileState bankCardState) {
        this.bankCardState = bankCardState;
    }

    public FileState getIdcardOnHandState() {
        return idcardOnHandState;
    }

    public void setIdcardOnHandState(FileState idcardOnHandState) {
        this.idcardOnHandState = idcardOnHandState;
    }

    public FileState getIdcardNegState() {
        return idcardNegState;
    }

    public void setIdcardNegState(FileState idcardNegState) {
        this.idcardNegState = idcardNegState;
    }

    public FileState getIdcardPosState() {
        return idcardPosState;
    }

    public void setIdcardPosState(FileState idcardPosState) {
        this.idcardPosState = idcardPosState;
    }

    public void setSignImageState(FileState signImageState) {
        this.signImageState = signImageState;
    }

    public FileState getSignImageState() {
        return signImageState;
    }

    public void setUnionNum(String unionNum) {
        this.unionNum = unionNum;
    }

    public String getUnionNum() {
        return this.unionNum;
    }

    /**
     * Setter and getter spell the name differently but share the single liscenseNum field.
     */
    public void setBusinessLiscenseNum(String liscenseNum) {
        this.liscenseNum = liscenseNum;
    }

    public String getBusinessLicenseNum() {
        return this.liscenseNum;
    }

    public String getUnionName() {
        return this.unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show up through
     * getFieldStringList.
     */
    public void setFieldStringList(
            ArrayList<String> fieldStringList) {
        this.fieldStringList = fieldStringList;
    }

    public ArrayList<String> getFieldStringList() {
        return fieldStringList;
    }

    public String getSaleContent() {
        return saleContent;
    }

    public void setSaleContent(String saleContent) {
        this.saleContent = saleContent;
    }

    /**
     * Public and created with the object. setFilePath and getFilePath find it non-null unless
     * something assigns null to it directly. As a non-transient HashMap, its entries are kept when
     * the object is serialized.
     */
    public HashMap<String, String> keyFilePathMap = new HashMap<>();

    /**
     * The *Source strings are kept one per image and returned unchanged. Nothing here checks or
     * restricts their values.
     */
    private String picture1Source;

    private String picture2Source;

    private String picture3Source;

    private String picture4Source;

    private String picture5Source;

    private String picture6Source;

    private String picture7Source;

    private String picture8Source;

    private String picture9Source;

    private String businessLicenseSource;

    private String legalIdPositiveSource;

    private String legalIdNegativeSource;

    private String leaseAgreementSource;

    private String signContractSource;

    private String bankCardPositiveSource;

    private String orgCodeSource;

    private String taxRegistrationSource;

    private String userMerchantPicSource;

    public String getPicture1Source() {
        return picture1Source;
    }

    public void setPicture1Source(String picture1Source) {
        this.picture1Source = picture1Source;
    }

    public String getPicture2Source() {
        return picture2Source;
    }

    public void setPicture2Source(String picture2Source) {
        this.picture2Source = picture2Source;
    }

    public String getPicture3Source() {
        return picture3Source;
    }

    public void setPicture3Source(String picture3Source) {
        this.picture3Source = picture3Source;
    }

    public String getPicture4Source() {
        return picture4Source;
    }

    public void setPicture4Source(String picture4Source) {
        this.picture4Source = picture4Source;
    }

    public String getPicture5Source() {
        return picture5Source;
    }

    public void setPicture5Source(String picture5Source) {
        this.picture5Source = picture5Source;
    }

    public String getPicture6Source() {
        return picture6Source;
    }

    public void setPicture6Source(String picture6Source) {
        this.picture6Source = picture6Source;
    }

    public String getPicture7Source() {
        return picture7Source;
    }

    public void setPicture7Source(String picture7Source) {
        this.picture7Source = picture7Source;
    }

    public String getPicture8Source() {
        return picture8Source;
    }

    public void setPicture8Source(String picture8Source) {
        this.picture8Source = picture8Source;
    }

    public String getPicture9Source() {
        return picture9Source;
    }

    public void setPicture9Source(String picture9Source) {
        this.picture9Source = picture9Source;
    }

    public String getBusinessLicenseSource() {
        return businessLicenseSource;
    }

    public void setBusinessLicenseSource(String businessLicenseSource) {
        this.businessLicenseSource = businessLicenseSource;
    }

    public String getLegalIdPositiveSource() {
        return legalIdPositiveSource;
    }

    public void setLegalIdPositiveSource(String legalIdPositiveSource) {
        this.legalIdPositiveSource = legalIdPositiveSource;
    }

    public String getLegalIdNegativeSource() {
        return legalIdNegativeSource;
    }

    public void setLegalIdNegativeSource(String legalIdNegativeSource) {
        this.legalIdNegativeSource = legalIdNegativeSource;
    }

    public String getLeaseAgreementSource() {
        return leaseAgreementSource;
    }

    public void setLeaseAgreementSource(String leaseAgreementSource) {
        this.leaseAgreementSource = leaseAgreementSource;
    }

    public String getSignContractSource() {
        return signContractSource;
    }

    public void setSignContractSource(String signContractSource) {
        this.signContractSource = signContractSource;
    }

    public String getBankCardPositiveSource() {
        return bankCardPositiveSource;
    }

    public void setBankCardPositiveSource(String bankCardPositiveSource) {
        this.bankCardPositiveSource = bankCardPositiveSource;
    }

    public String getOrgCodeSource() {
        return orgCodeSource;
    }

    public void setOrgCodeSource(String orgCodeSource) {
        this.orgCodeSource = orgCodeSource;
    }

    public String getTaxRegistrationSource() {
        return taxRegistrationSource;
    }

    public void setTaxRegistrationSource(String taxRegistrationSource) {
        this.taxRegistrationSource = taxRegistrationSource;
    }

    public String getUserMerchantPicSource() {
        return userMerchantPicSource;
    }

    public void setUserMerchantPicSource(String userMerchantPicSource) {
        this.userMerchantPicSource = userMerchantPicSource;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPartnerNo() {
        return partnerNo;
    }

    public void setPartnerNo(String partnerNo) {
        this.partnerNo = partnerNo;
    }

    /**
     * Public fields read and written directly; no accessor wraps them. toString includes their
     * current values.
     */
    public String latestMccSortTypeName = "";

    public String latestMccInfoDescr = "";

    /**
     * Public flag, false by default, with no accessor. Whatever sets it does so by direct
     * assignment.
     */
    public boolean isChanged = false;

    /**
     * The m-prefixed MCC fields start null and are reached through accessors without the prefix;
     * for example, getMccSortCode returns mMccSortCode.
     */
    private String mMccSortName;

    private String mMccInfoDescr;

    private String mMccSortCode;

    private String mMccInfoCode;

    private String mMccInfoId;

    private String frontalPortrait;

    /**
     * Separate from frontalPortrait and frontalPortraitSource. Setting the portrait does not
     * change this flag, which stays false until setIsfrontalPortraitPass runs.
     */
    private boolean isfrontalPortraitPass;

    private String frontalPortraitSource;

    public boolean isfrontalPortraitPass() {
        return isfrontalPortraitPass;
    }

    public void setIsfrontalPortraitPass(boolean frontalPortraitPass) {
        isfrontalPortraitPass = frontalPortraitPass;
    }

    public String getFrontalPortrait() {
        return frontalPortrait;
    }

    public void setFrontalPortrait(String frontalPortrait) {
        this.frontalPortrait = frontalPortrait;
    }

    public String getFrontalPortraitSource() {
        return frontalPortraitSource;
    }

    public void setFrontalPortraitSource(String frontalPortraitSource) {
        this.frontalPortraitSource = frontalPortraitSource;
    }

    /**
     * Returns haoda_flag, declared below with default false. It is not derived from level or
     * compared with LEVEL_HAODA here.
     */
    public boolean getHaodaFlag() {
        return  haoda_flag;
    }

    public void setHaodaFlag(boolean haoda) {
        haoda_flag = haoda;
    }

    private boolean haoda_flag = false;

    public String getIsCoMarketing() {
        return isCoMarketing;
    }

    public void setIsCoMarketing(String isCoMarketing) {
        this.isCoMarketing = isCoMarketing;
    }

    /**
     * The three priority strings start null and are stored unchanged. The priority constants at
     * the top of the class are not applied or checked here.
     */
    private String usePriority;

    private String priorityOpen;

    private String priorityUsed;
    public String getPriorityUsed() {
        return priorityUsed;
    }

    public void setPriorityUsed(String priorityUsed) {
        this.priorityUsed = priorityUsed;
    }

    public String getUsePriority() {
        return usePriority;
    }

    public void setUsePriority(String usePriority) {
        this.usePriority = usePriority;
    }

    /**
     * Defaults to "0", so getAuthScore never returns null unless a subclass or reflection writes
     * the field.
     */
    private String authScore = "0";

    public String getAuthScore() {
        return authScore;
    }

    /**
     * Empty or null input falls back to "0"; anything else is kept as given. Example: null gives
     * "0", "" gives "0", "85" gives "85", and a non-numeric "x" is stored as "x".
     */
    public void setAuthScore(String authScore) {
        if (TextUtils.isEmpty(authScore)) {
            this.authScore = "0";
        } else {
            this.authScore = authScore;
        }
    }

    /**
     * int, so 0 (IS_ONE_CERTIFICATE_NO) until setIsOneCertificate runs.
     */
    private int isOneCertificate;

    public int getIsOneCertificate() {
        return isOneCertificate;
    }

    public void setIsOneCertificate(int isOneCertificate) {
        this.isOneCertificate = isOneCertificate;
    }

    /**
     * Independent of isOneCertificate; setting one leaves the other at its own value.
     */
    private int isOneCertificateCode;

    public int getIsOneCertificateCode(){
        return isOneCertificateCode;
    }

    public void setIsOneCertificateCode(int isOneCertificateCode){
        this.isOneCertificateCode=isOneCertificateCode;
    }

    /**
     * Declared here but accessed through getAssesExplain and setAssesExplain earlier in the class.
     * It is stored by reference and starts null.
     */
    private AssessmentMethod assesExplain;

    public String getPriorityOpen() {
        return priorityOpen;
    }

    public void setPriorityOpen(String priorityOpen) {
        this.priorityOpen = priorityOpen;
    }

    public String getMccSortCode() {
        return mMccSortCode;
    }

    public void setMccSortCode(String MccSortCode) {
        this.mMccSortCode = MccSortCode;
    }

    public String getMccInfoCode() {
        return mMccInfoCode;
    }

    public void setMccInfoCode(String mMccInfoCode) {
        this.mMccInfoCode = mMccInfoCode;
    }

    public String getMccSortName() {
        return mMccSortName;
    }

    public void setMccSortName(String mMccSortName) {
        this.mMccSortName = mMccSortName;
    }

    public String getMccInfoDescr() {
        return mMccInfoDescr;
    }

    public void setMccInfoDescr(String mMccInfoDescr) {
        this.mMccInfoDescr = mMccInfoDescr;
    }

    public String getMccInfoId() {
        return mMccInfoId;
    }

    public void setMccInfoId(String mMccInfoId) {
        this.mMccInfoId = mMccInfoId;
    }

    /**
     * Backing field for setPostPcc and getPostPcc, which sit far apart in the class. It starts
     * null.
     */
    private String postPcc;

    /**
     * Builds one string from the fields in a fixed order, reading them directly rather than
     * through getters. A never-read Yuan cache therefore appears as null, and a File prints as its
     * path. RADOM, haoda_flag and mMccInfoId are among the fields it leaves out. The output
     * includes cardId, bankCardNum and mobile, so wherever the string is printed, those values are
     * printed too.
     */
    @Override
    public String toString() {
        return "MaterialModel{" + "picture7='" + picture7 + '\'' + ", picture8='"
                + picture8 + '\'' + ", picture9='"
                + picture9 + '\'' + ", merchantContact='" + merchantContact
                + '\'' + ", merchantName='" + merchantName + '\'' + ", merchantId='"
                + merchantId + '\'' + ", partnerNo='" + partnerNo + '\'' + ", cardId='"
                + cardId + '\'' + ", address='"
                + address + '\'' + ", provinceCode='" + provinceCode + '\''
                + ", provinceName='" + provinceName + '\'' + ", cityCode='"
                + cityCode + '\'' + ", cityName='" + cityName + '\''
                + ", serviceType='" + serviceType + '\'' + ", bankCode='"
                + bankCode + '\'' + ", accoutType='" + accoutType + '\''
                + ", bankCardNum='" + bankCardNum + '\'' + ", bankAccName='"
                + bankAccName + '\'' + ", isBuyDevice='" + isBuyDevice + '\''
                + ", level='" + level + '\'' + ", mobile='" + mobile + '\''
                + ", fullAddress='" + fullAddress + '\'' + ", rejectReason='"
                + rejectReason + '\'' + ", legalIdPositiveFile=" + legalIdPositiveFile
                + ", leaseAgreementFile=" + leaseAgreementFile + ", legalIdNegativeFile="
                + legalIdNegativeFile + ", picture1File=" + picture1File + ", businessLicenseFile=" + businessLicenseFile
                + ", picture2File=" + picture2File + ", signImageState=" + signImageState
                + ", idcardPosState=" + idcardPosState + ", idcardNegState=" + idcardNegState
                + ", idcardOnHandState=" + idcardOnHandState + ", unionNum='"
                + unionNum + '\'' + ", unionName='" + unionName + '\''
                + ", liscenseNum='" + liscenseNum + '\'' + ", fieldStringList="
                + fieldStringList + ", saleContent='" + saleContent + '\''
                + ", legalIdPositive='" + legalIdPositive + '\''
                + ", legalIdPostiveFilePath='" + legalIdPostiveFilePath + '\''
                + ", legalIdNegativeFilePath='" + legalIdNegativeFilePath + '\''
                + ", picture1FilePath='" + picture1FilePath + '\'' + ", bankCardPositiveFilePath='"
                + bankCardPositiveFilePath + '\'' + ", businessLicenseFilePath='" + businessLicenseFilePath + '\''
                + ", picture2FilePath='" + picture2FilePath + '\'' + ", serviceTypeName='" + serviceTypeName + '\''
                + ", boxPrice='" + boxPrice + '\'' + ", boxDesc='" + boxDesc + '\'' + ", boxDefaultPrice='" + boxDefaultPrice + '\''
                + ", boxDefaultDesc='" + boxDefaultDesc + '\'' + ", manualBranchName='" + manualBranchName + '\''
                + ", boxActivityPrice='" + boxActivityPrice + '\'' + ", privilegeContent='" + privilegeContent + '\''
                + ", merchantPcc='" + merchantPcc + '\''
                + ", merchantAddress='" + merchantAddress + '\''
                + ", boxDefaultPriceYuan='" + boxDefaultPriceYuan + '\''
                + ", favorable=" + favorable + ", hasBox=" + hasBox + ", boxActivityPriceYuan='"+ boxActivityPriceYuan + '\''
                + ", bankPcc='" + bankPcc + '\'' + ", postAddress='" + postAddress + '\'' + ", activityId='" + activityId + '\''
                + ", fieldStringPinjie='" + fieldStringPinjie + '\'' + ", postReceiver='" + postReceiver + '\'' + ", activitySubText='"
                + activitySubText + '\'' + ", licenseType='" + licenseType + '\'' + ", payType='" + payType + '\''
                + ", settleRate='" + settleRate + '\'' + ", settleCycles='" + settleCycles + '\'' + ", rentAgreementState="
                + rentAgreementState + ", shopDoorState=" + shopDoorState + ", posState=" + posState
                + ", shopWholeViewState=" + shopWholeViewState + ", productState=" + productState
                + ", businessLicenseUrl='" + businessLicenseUrl + '\'' + ", organizationStructCodeUrl='"
                + organizationStructCodeUrl + '\'' + ", taxRegistrationNumUrl='" + taxRegistrationNumUrl + '\''
                + ", openPermitLicenceUrl='" + openPermitLicenceUrl + '\''
                + ", rentAgreementUrl='"+ rentAgreementUrl + '\'' + ", shopDoorUrl='" + shopDoorUrl + '\''
                + ", posUrl='" + posUrl + '\'' + ", shopWholeViewUrl='" + shopWholeViewUrl + '\''
                + ", productUrl='" + productUrl + '\'' + ", SN='" + SN + '\''
                + ", snApplication='" + snApplication + '\'' + ", rentSnStatus='" + rentSnStatus + '\''
                + ", chooseAble='" + chooseAble + '\'' + ", terminalPrice='" + terminalPrice + '\''
                + ", merchantPccName='" + merchantPccName + '\'' + ", hasBusinessLicense=" + hasBusinessLicense
                + ", idcardPosUrl='" + idcardPosUrl + '\'' + ", idcardNegUrl='"+ idcardNegUrl + '\'' + ", idcardOnHandUrl='"
                + idcardOnHandUrl + '\'' + ", bankCardUrl='" + bankCardUrl + '\'' + ", signContractUrl='" + signContractUrl + '\''
                + ", latitude='" + latitude + '\'' + ", longitude='" + longitude + '\'' + ", lastModifiedTime='"
                + lastModifiedTime + '\'' + ", applyRemark='" + applyRemark + '\'' + ", mPicHash="+ mPicHash
                + ", settleRateDisplay='" + settleRateDisplay + '\'' + ", groupPhotoUrl='" + groupPhotoUrl + '\''
                + ", merchantgroupPhotoUrl='" + merchantgroupPhotoUrl + '\'' + ", cycleRateModel="+ cycleRateModel
                + ", cycleDisplay='" + cycleDisplay + '\'' + ", bankName='" + bankName + '\'' + ", levelName='"
                +levelName + '\'' + ", branchManualInput="+ branchManualInput + ", bankPccName='" + bankPccName + '\''
                + ", submitClientVersion='" + submitClientVersion + '\'' + ", authStatus='" + authStatus + '\''
                + ", userStatus=" + userStatus + ", idOcrModel="+ idOcrModel + ", rateName='" + rateName + '\''
                + ", saLimitAmt='"+ saLimitAmt + '\'' + ", source="+ source+ ", dayQuota='" + dayQuota + '\''
                + ", organizationStructCode='" + organizationStructCode + '\'' + ", taxRegisterNum='" + taxRegisterNum + '\''
                + ", clearPhotoList="+ clearPhotoList+ ", picture1Source='" + picture1Source + '\''
                + ", picture2Source='" + picture2Source + '\'' + ", picture3Source='" + picture3Source + '\''
                + ", picture4Source='"+ picture4Source + '\'' + ", picture5Source='" + picture5Source + '\''
                + ", picture6Source='"+ picture6Source + '\'' + ", picture7Source='" + picture7Source + '\''
                + ", picture8Source='"+ picture8Source + '\'' + ", picture9Source='" + picture9Source + '\''
                + ", businessLicenseSource='" + businessLicenseSource + '\'' + ", legalIdPositiveSource='" + legalIdPositiveSource + '\''
                + ", legalIdNegativeSource='" + legalIdNegativeSource + '\'' + ", leaseAgreementSource='" + leaseAgreementSource + '\''
                + ", signContractSource='" + signContractSource + '\'' + ", bankCardPositiveSource='" + bankCardPositiveSource + '\''
                + ", orgCodeSource='" + orgCodeSource + '\'' + ", taxRegistrationSource='" + taxRegistrationSource
                + '\'' + ", userMerchantPicSource='" + userMerchantPicSource+ '\'' + ", latestMccSortTypeName='"
                + latestMccSortTypeName + '\'' + ", latestMccInfoDescr='" + latestMccInfoDescr + '\'' + ", isChanged=" + isChanged
                + ", mMccSortName='" + mMccSortName + '\'' + ", mMccInfoDescr='" + mMccInfoDescr + '\'' + ", mMccSortCode='" + mMccSortCode+ '\''
                + ", mMccInfoCode='" + mMccInfoCode + '\'' + ", isCoMarketing='" + isCoMarketing + '\'' + ", usePriority='" + usePriority
                + '\'' + ", priorityOpen='" + priorityOpen + '\'' + ", priorityUsed='" + priorityUsed + '\''
                + ", isfrontalPortraitPass=" + isfrontalPortraitPass + ", frontalPortrait='" + frontalPortrait + '\''
                + ", frontalPortraitSource='" + frontalPortraitSource + '\'' + ", authScore='"
                + authScore + '\'' + ", isOneCertificate=" + isOneCertificate + ", isOneCertificateCode=" +isOneCertificateCode
                + ", assesExplain=" + assesExplain + ", isFinished=" + isFinished + ", postPcc='" + postPcc + '\''
                + ", storeState=" + storeState + ", businessLiscenseState=" + businessLiscenseState
                + ", bankCardState=" + bankCardState + ", keyFilePathMap=" + keyFilePathMap + ", auditStatus='" + auditStatus
                + '\'' + ", field='" + field + '\'' + ", status='" + status + '\''
                + ", errorCode='" + errorCode + '\'' + ", isReSubmit=" + isReSubmit + ", remark=" + remark
                + ", loginUsername='" + loginUsername + '\'' + ", countyCode='"+ countyCode + '\''
                + ", countyName='" + countyName + '\'' + ", signImage=" + signImage + '}';
    }
}
