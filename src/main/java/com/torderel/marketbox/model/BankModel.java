/*
 * Holds one bank card binding entry: bank identity and logo, card holder, card number, payment and
 * fee amounts, branch name and number, region, a manual-input flag, and sort keys derived from the
 * bank name's spelling. The constructor sets five strings to empty text and the two amounts to 0,
 * while every other object field starts as null. compareTo orders models by
 * firstLetterAtFirstChinese, then firstStrName, then seconedStrName, so those keys must be filled
 * before a list of these models is sorted.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * Comparable is used raw, so compareTo receives Object and has to check the type itself.
 */
public class BankModel implements Serializable,Comparable{
    //是否手动输入
    private boolean isManualInput;
    /**
     * The empty strings mean getBankCode, getBankName, getInCardHolder, getPayMoney and
     * getBankCardNum return "" rather than null until a setter replaces them.
     */
    public BankModel() {
        this.bankCode = "";
        this.bankName = "";
        this.inCardHolder = "";
        this.payMoney = "";
        this.bankCardNum = "";
        this.fee = 0;
        this.proMoney = 0;
    }
    /**
     * 银行Bin号 首次绑定银行卡“下一步”操作调用 ScanBankCardInfo 接口返回
     */
    public String binNum;
    /**
     * 银行编号
     */
    public String bankCode;
    /**
     * 银行名称
     */
    public String bankName;
    /**
     *银行Icon的id
     */
    public int bankLogoId;
    /**
     * 开户人
     */
    private String inCardHolder;
    /**
     * 缴纳金额
     */
    private String payMoney;
    /**
     * 银行卡号
     */
    private String bankCardNum;
    /**
     * 手续费
     */
    private int fee;
    /**
     * 进件总费
     */
    private int proMoney;
    /**
     * Stays 0 until setId is called; nothing in this class generates it.
     */
    private long id;
    /**
     * 支行名称
     */
    public String unionName;
    /**
     * 支行联行号
     */
    public String unionNo;
    /*银行卡编号*/
    private String bankPcc;
    /**
     * 银行卡所在的地区实体类
     */
    DetailAreaModel detailAreaModel;

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public String getUnionNo() {
        return unionNo;
    }

    public void setUnionNo(String unionNo) {
        this.unionNo = unionNo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The field behind this accessor is package-private, so classes in this package can also set
     * it directly.
     */
    public DetailAreaModel getDetailAreaModel() {
        return detailAreaModel;
    }

    public void setDetailAreaModel(DetailAreaModel detailAreaModel) {
        this.detailAreaModel = detailAreaModel;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCode() {
        return this.bankCode;
    }


    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return this.bankName;
    }


    public void setInCardHolder(String inCardHolder) {
        this.inCardHolder = inCardHolder;
    }

    public String getInCardHolder() {
        return this.inCardHolder;
    }


    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayMoney() {
        return this.payMoney;
    }
    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getBankCardNum() {
        return this.bankCardNum;
    }


    /**
     * fee and proMoney are whole ints that start at 0 from the constructor; this class fixes no
     * unit for them.
     */
    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getFee() {
        return this.fee;
    }

    public void setProMoney(int proMoney) {
        this.proMoney = proMoney;
    }

    public int getProMoney() {
        return this.proMoney;
    }

    public void setBankPcc(String bankPcc) {
        this.bankPcc = bankPcc;
    }

    public String getBankPcc() {
        return this.bankPcc;
    }

    /**
     * False by default for a new model.
     */
    public boolean isManualInput() {
        return isManualInput;
    }

    public void setManualInput(boolean manualInput) {
        isManualInput = manualInput;
    }
    /**
     * Fixed version id keeps serialized instances readable while it is unchanged; detailAreaModel
     * is serialized with the rest, so when it is set its type must be serializable too.
     */
    private static final long serialVersionUID = 2142224151639355082L;

    //spelling
    public String bankNameSpelling;
    //取出汉字拼写的首字母首字母
    public char firstLetterAtFirstChinese;
    //取出汉字拼写的首字母
    public String firstStrName;
    //取出汉字拼写的第二个字母
    public String seconedStrName;
    //金融机构名称缩写  如工商银行 简写为 ICBC, 建设银行简写为CCB
    private String bankNameInitial;

    public String getBankNameSpelling() {
        return bankNameSpelling;
    }

    public void setBankNameSpelling(String bankNameSpelling) {
        this.bankNameSpelling = bankNameSpelling;
    }

    public char getFirstLetterAtFirstChinese() {
        return firstLetterAtFirstChinese;
    }

    public void setFirstLetterAtFirstChinese(char firstLetterAtFirstChinese) {
        this.firstLetterAtFirstChinese = firstLetterAtFirstChinese;
    }

    public String getFirstStrName() {
        return firstStrName;
    }

    public void setFirstStrName(String firstStrName) {
        this.firstStrName = firstStrName;
    }

    public String getSeconedStrName() {
        return seconedStrName;
    }

    public void setSeconedStrName(String seconedStrName) {
        this.seconedStrName = seconedStrName;
    }

    public String getBankNameInitial() {
        return bankNameInitial;
    }

    public void setBankNameInitial(String bankNameInitial) {
        this.bankNameInitial = bankNameInitial;
    }

    @Override
    public int compareTo(Object o) {
        // Example: first letters 'G' and 'Z' give -1 at the first test; with equal first letters,
        // firstStrName "a" against "b" gives -1 at the fourth test, and 0 comes back only when all
        // three keys match. A null firstStrName or seconedStrName reaches String.compareTo and
        // throws NullPointerException once the earlier keys tie.
        if (o instanceof BankModel) {
            if (getFirstLetterAtFirstChinese() > ((BankModel) o).getFirstLetterAtFirstChinese()) {
                return 1;
            } else if (getFirstLetterAtFirstChinese() < ((BankModel) o).getFirstLetterAtFirstChinese()) {
                return -1;
            } else if (getFirstStrName().compareTo(((BankModel) o).getFirstStrName()) > 0) {
                return 1;
            } else if (getFirstStrName().compareTo(((BankModel) o).getFirstStrName()) < 0) {
                return -1;
            } else if (getSeconedStrName().compareTo(((BankModel) o).getSeconedStrName()) > 0) {
                return 1;
            } else if (getSeconedStrName().compareTo(((BankModel) o).getSeconedStrName()) < 0) {
                return -1;
            } else {
                return 0;
            }
        }
        // Any argument that is not a BankModel, including null, is reported as equal.
        return 0;
    }

    /**
     * detailAreaModel is printed through its own toString, and fields left null print as null.
     */
    @Override
    public String toString() {
        return "BankModel{" +
                "isManualInput=" + isManualInput +
                ", binNum='" + binNum + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankLogoId=" + bankLogoId +
                ", inCardHolder='" + inCardHolder + '\'' +
                ", payMoney='" + payMoney + '\'' +
                ", bankCardNum='" + bankCardNum + '\'' +
                ", fee=" + fee +
                ", proMoney=" + proMoney +
                ", id=" + id +
                ", unionName='" + unionName + '\'' +
                ", unionNo='" + unionNo + '\'' +
                ", bankPcc='" + bankPcc + '\'' +
                ", detailAreaModel=" + detailAreaModel +
                ", bankNameSpelling='" + bankNameSpelling + '\'' +
                ", firstLetterAtFirstChinese=" + firstLetterAtFirstChinese +
                ", firstStrName='" + firstStrName + '\'' +
                ", seconedStrName='" + seconedStrName + '\'' +
                ", bankNameInitial='" + bankNameInitial + '\'' +
                '}';
    }
}
