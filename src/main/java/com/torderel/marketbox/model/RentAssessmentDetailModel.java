/*
 * Carries one terminal's rent assessment result between Android components as a Parcelable: serial
 * number, access mode, status codes, dates, amounts and a list of per-check
 * RentAssessmentPartModel entries. Every scalar value is a string, and the public constants are
 * the code strings those fields carry, so comparisons must use equals on them. writeToParcel
 * writes seventeen strings and then the typed list, and the Parcel constructor reads them back in
 * that same order. CREATOR calls that constructor, which is the class's only one.
 */
package com.torderel.marketbox.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <p>租金考核详情</p>
 *
 */
public class RentAssessmentDetailModel implements Parcelable {
    /*是否达标1达标0不达标*/
    public static final String FLAG_IS_ACHIEVED = "1";
    /**
     * Together with FLAG_IS_ACHIEVED, these are the two values isAchieved carries.
     */
    public static final String FLAG_NOT_ACHIEVED = "0";

    /*终端当前状态:
     *0从未绑定
     *1考核中
     *2暂停考核
     *3已考核*/
    public static final String TERMINAL_STATUS_NEVER_BIND = "0"; // 从未绑定
    public static final String TERMINAL_STATUS_EXAMINING = "1";   // 考核中
    /**
     * Code for a terminal whose assessment is paused, the third of the four termStatus codes.
     */
    public static final String TERMINAL_STATUS_PAUSE = "2";
    public static final String TERMINAL_STATUS_EXAMINED = "3";    //已考核

    // 终端状态显示字段
    public static final String SHOW_STATUS_NOSTART = "0";       // 从未绑定(没有mcht_no_sn表的信息)
    public static final String SHOW_STATUS_NOCHANGE = "1";      // 绑机未扣款(没有扣款记录，三个月未过)
    public static final String SHOW_STATUS_STOPPING = "2";      // 暂停考核(状态是停考)
    public static final String SHOW_STATUS_RECORDEND = "3";     // 无法转换（无法找到对应关系）
    /**
     * Any showStatus outside "0" to "5" matches none of these constants, so a switch over them
     * needs a default branch.
     */
    public static final String SHOW_STATUS_NOACHIEVED = "4";    // 不达标
    public static final String SHOW_STATUS_ACHIEVED = "5";      // 达标（已扣款3次并达标）

    // 是否考核: 0 不可选 1 可选
    public static final String FLAG_NOT_CHOOSEABLE = "0";
    /**
     * Together with FLAG_NOT_CHOOSEABLE, these are the two values chooseAble carries.
     */
    public static final String FLAG_IS_CHOOSEABLE = "1";

    // 接入模式
    public static final String ACCESS_MODE_MONTHLY = "1";   // 包月接入
    public static final String ACCESS_MODE_QUARTER = "2";   // 包季接入
    /**
     * Value "3" marks a normal device, outside the two modes listed in the assessmentMethod field
     * comment.
     */
    public static final String ACCESS_MODE_NONE = "3";      // 正常设备

    // 是否自验
    public static final String IS_CHECK_SELF_YES = "1";
    /**
     * Together with IS_CHECK_SELF_YES, these are the two values isCheckSelf carries.
     */
    public static final String IS_CHECK_SELF_NO = "0";


    /**
     * isAchieved :是否达标,1达标0不达标
     * checkDate  :日期数字
     * checkList  :每次验证的数据
     */
    private String isAchieved;
    private String snCode;              // sn号
    private String assessmentMethod;    // 接入方式: 1: 包月; 2: 包季
    private String termStatus;          // 终端状态
    private String checkDate;           // 绑定流水月
    private String startDate;           // 终端绑定机具日期
    private String endDate;             // 考核结束时间
    private String sumCheckMonth;       // 第二个月总欠款
    private String unbindNum;           // 第二个月离身个数
    private String debitSum;            // 已发放补贴总额
    private String checkDateAmt;        // 当前月总金额
    private String sendOutTime;         // 机具首次绑定后次月日期
    private String chooseAble;          // 是否参与考核: 0 不可选 1 可选
    private String username;            // 所填写的名字
    private String mchtName;            // 商户名称
    private String isCheckSelf;         // 是否勾选自验
    private String showStatus;          // 终端状态
    /**
     * Per-check entries; a null list survives the parcel round trip, because writeTypedList writes
     * a length of -1 for null and createTypedArrayList turns that back into null.
     */
    private List<RentAssessmentPartModel> checkList;

    /**
     * Reads fields strictly in the order writeToParcel writes them; a Parcel carries no field
     * names, so adding, removing or reordering a field in one method but not the other shifts
     * every later value into the wrong field.
     */
    protected RentAssessmentDetailModel(Parcel in) {
        isAchieved = in.readString();
        snCode = in.readString();
        assessmentMethod = in.readString();
        termStatus = in.readString();
        checkDate = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        sumCheckMonth = in.readString();
        unbindNum = in.readString();
        debitSum = in.readString();
        checkDateAmt = in.readString();
        sendOutTime = in.readString();
        chooseAble = in.readString();
        username = in.readString();
        mchtName = in.readString();
        isCheckSelf = in.readString();
        showStatus = in.readString();
        // Rebuilds each element through RentAssessmentPartModel.CREATOR, so that class must also
        // write and read its own fields in matching order.
        checkList = in.createTypedArrayList(RentAssessmentPartModel.CREATOR);
    }


    /**
     * Compare the result with FLAG_IS_ACHIEVED or FLAG_NOT_ACHIEVED using equals; it is null if
     * null was written into the parcel.
     */
    public String getIsAchieved() {
        return isAchieved;
    }

    public void setIsAchieved(String isAchieved) {
        this.isAchieved = isAchieved;
    }


    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getAssessmentMethod() {
        return assessmentMethod;
    }

    public void setAssessmentMethod(String assessmentMethod) {
        this.assessmentMethod = assessmentMethod;
    }

    /**
     * Holds one of the TERMINAL_STATUS_ codes, "0" never bound through "3" examined, compared with
     * equals.
     */
    public String getTermStatus() {
        return termStatus;
    }

    public void setTermStatus(String termStatus) {
        this.termStatus = termStatus;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSumCheckMonth() {
        return sumCheckMonth;
    }

    public void setSumCheckMonth(String sumCheckMonth) {
        this.sumCheckMonth = sumCheckMonth;
    }

    public String getUnbindNum() {
        return unbindNum;
    }

    public void setUnbindNum(String unbindNum) {
        this.unbindNum = unbindNum;
    }

    public String getDebitSum() {
        return debitSum;
    }

    public void setDebitSum(String debitSum) {
        this.debitSum = debitSum;
    }

    public String getCheckDateAmt() {
        return checkDateAmt;
    }

    public void setCheckDateAmt(String checkDateAmt) {
        this.checkDateAmt = checkDateAmt;
    }

    public String getSendOutTime() {
        return sendOutTime;
    }

    public void setSendOutTime(String sendOutTime) {
        this.sendOutTime = sendOutTime;
    }

    /**
     * Compare with FLAG_IS_CHOOSEABLE or FLAG_NOT_CHOOSEABLE using equals.
     */
    public String getChooseAble() {
        return chooseAble;
    }

    public void setChooseAble(String chooseAble) {
        this.chooseAble = chooseAble;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMchtName() {
        return mchtName;
    }

    public void setMchtName(String mchtName) {
        this.mchtName = mchtName;
    }

    /**
     * Compare with IS_CHECK_SELF_YES or IS_CHECK_SELF_NO using equals.
     */
    public String getIsCheckSelf() {
        return isCheckSelf;
    }

    public void setIsCheckSelf(String isCheckSelf) {
        this.isCheckSelf = isCheckSelf;
    }

    /**
     * Holds one of the six SHOW_STATUS_ codes, a finer split than the four termStatus codes; for
     * example "4" and "5" separate not achieved from achieved.
     */
    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public List<RentAssessmentPartModel> getCheckList() {
        return checkList;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getCheckList and in the next writeToParcel.
     */
    public void setCheckList(List<RentAssessmentPartModel> check) {
        this.checkList = check;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isAchieved);
        dest.writeString(snCode);
        dest.writeString(assessmentMethod);
        dest.writeString(termStatus);
        dest.writeString(checkDate);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(sumCheckMonth);
        dest.writeString(unbindNum);
        dest.writeString(debitSum);
        dest.writeString(checkDateAmt);
        dest.writeString(sendOutTime);
        dest.writeString(chooseAble);
        dest.writeString(username);
        dest.writeString(mchtName);
        dest.writeString(isCheckSelf);
        dest.writeString(showStatus);
        // Written last, to match the last read in the Parcel constructor.
        dest.writeTypedList(checkList);
    }

    /**
     * Used by the framework to rebuild instances from a Parcel; newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<RentAssessmentDetailModel> CREATOR = new Creator<RentAssessmentDetailModel>() {
        @Override
        public RentAssessmentDetailModel createFromParcel(Parcel in) {
            return new RentAssessmentDetailModel(in);
        }

        @Override
        public RentAssessmentDetailModel[] newArray(int size) {
            return new RentAssessmentDetailModel[size];
        }
    };

    @Override
    public String toString() {
        // checkList is printed through the list's own toString, which calls toString on each
        // RentAssessmentPartModel, or prints null when the list is null.
        return "RentAssessmentDetailModel{" +
                "isAchieved='" + isAchieved + '\'' +
                ", snCode='" + snCode + '\'' +
                ", assessmentMethod='" + assessmentMethod + '\'' +
                ", termStatus='" + termStatus + '\'' +
                ", checkDate='" + checkDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", sumCheckMonth='" + sumCheckMonth + '\'' +
                ", unbindNum='" + unbindNum + '\'' +
                ", debitSum='" + debitSum + '\'' +
                ", checkDateAmt='" + checkDateAmt + '\'' +
                ", sendOutTime='" + sendOutTime + '\'' +
                ", chooseAble='" + chooseAble + '\'' +
                ", username='" + username + '\'' +
                ", mchtName='" + mchtName + '\'' +
                ", isCheckSelf='" + isCheckSelf + '\'' +
                ", showStatus='" + showStatus + '\'' +
                ", checkList=" + checkList +
                '}';
    }
}
