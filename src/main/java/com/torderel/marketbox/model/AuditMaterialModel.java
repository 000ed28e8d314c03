/*
 * Audit record for a merchant's materials, extending MaterialModel with times, counts, a
 * validation status, a list of boxes and three lists of nested records of the same type. Each
 * nested list holds AuditMaterialModel instances, so one object can carry both totals and
 * per-status lists. fillAuditHaoda sets the inherited haoda flag from the inherited level. Apart
 * from that method, the class only stores values through getters and setters.
 */
package com.torderel.marketbox.model;

import java.util.ArrayList;

public class AuditMaterialModel extends MaterialModel {


    private String merchantNo;

    private String modifyTime;
    /**
     * Plain int counts that read 0 until they are set.
     */
    private int rejectedTotal;

    private int auditTotal;

    /**
     * This field is public and also has a getter and setter, so it can be set either way. The same
     * holds for submitTime and creditAmount.
     */
    public String createTime;

    public String submitTime;

    public String creditAmount;

    private String valid;//录屏商户验证状态 0--已验证 1--未验证

    public static final String MERCHANT_VALIDATION = "0";//商户已验证

    public static final String MERCHANT_INVALIDATION = "1";//商户未验证


    /**
     * Holds HaodaModel entries, which are Serializable. The getter returns this same list, not a
     * copy.
     */
    private ArrayList<HaodaModel> boxSnList;


    /**
     * Read and written only through the deprecated accessors below.
     */
    public ArrayList<AuditMaterialModel> auditingMaterialModels;

    public ArrayList<AuditMaterialModel> auditMaterialModels;

    public ArrayList<AuditMaterialModel> rejectMaterialModels;

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this model.
     */
    public ArrayList<AuditMaterialModel> getRejectMaterialModels() {
        return rejectMaterialModels;
    }

    public void setRejectMaterialModels(ArrayList<AuditMaterialModel> rejectMaterialModels) {
        this.rejectMaterialModels = rejectMaterialModels;
    }

    @Deprecated
    public ArrayList<AuditMaterialModel> getAuditingMaterialModels() {
        return auditingMaterialModels;
    }

    @Deprecated
    public void setAuditingMaterialModels(ArrayList<AuditMaterialModel> auditingMaterialModels) {
        this.auditingMaterialModels = auditingMaterialModels;
    }


    public ArrayList<AuditMaterialModel> getAuditMaterialModels() {
        return auditMaterialModels;
    }

    public void setAuditMaterialModels(ArrayList<AuditMaterialModel> auditMaterialModels) {
        this.auditMaterialModels = auditMaterialModels;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }


    public int getRejectedTotal() {
        return rejectedTotal;
    }

    public void setRejectedTotal(int rejectedTotal) {
        this.rejectedTotal = rejectedTotal;
    }

    public int getAuditTotal() {
        return auditTotal;
    }

    public void setAuditTotal(int auditTotal) {
        this.auditTotal = auditTotal;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public ArrayList<HaodaModel> getBoxSnList() {
        return boxSnList;
    }

    public void setBoxSnList(ArrayList<HaodaModel> boxSnList) {
        this.boxSnList = boxSnList;
    }

    /**
     * Sets the haoda flag, which the modify screens read, for a haoda merchant (level "4").
     */
    public void fillAuditHaoda() {
        // The constant is on the left, so a null level gives false instead of a
        // NullPointerException. Each call overwrites the flag, whether the result is true or
        // false.
        setHaodaFlag(LEVEL_HAODA.equals(getLevel()));
    }

    @Override
    public String toString() {
        // Nested lists are printed through each element's own toString, so each child record is
        // printed in full. Fields inherited from MaterialModel are not printed.
        return "AuditMaterialModel{" +
                "merchantNo='" + merchantNo + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", rejectedTotal=" + rejectedTotal +
                ", auditTotal=" + auditTotal +
                ", createTime='" + createTime + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", creditAmount='" + creditAmount + '\'' +
                ", valid='" + valid + '\'' +
                ", boxSnList=" + boxSnList +
                ", auditingMaterialModels=" + auditingMaterialModels +
                ", auditMaterialModels=" + auditMaterialModels +
                ", rejectMaterialModels=" + rejectMaterialModels +
                '}';
    }
}
