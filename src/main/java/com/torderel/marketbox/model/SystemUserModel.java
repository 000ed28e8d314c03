/*
 * Holds one system user's name, id, admin flag, mobile number and ID card number, read from JSON
 * through Gson. Two getters give masked forms for display. Each returns the placeholder "无" when
 * the value is null or empty, and otherwise hands the value to StringUtil.
 */
package com.torderel.marketbox.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torderel.marketbox.util.StringUtil;

import java.io.Serializable;

public class SystemUserModel implements Serializable {
	private static final long serialVersionUID = 2737339135372519997L;
	private String userName; // 代理员名字
	/**
	 * This is a primitive int, so a missing JSON key leaves it at 0 rather than null.
	 */
	private int proxyId;// 代理员id
	private String proxyAdminFlag;// 是否管理员的标志(0--普通员工；1--管理员（集团）2--代理员（集团）;9---普通员工（集团）)
	private String mobile; // 手机号
	/**
	 * Gson reads and writes this field under the JSON key cardId, not idCard.
	 */
	@SerializedName("cardId")
	private String idCard; // 身份证号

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

	public String getProxyAdminFlag() {
		return proxyAdminFlag;
	}

	public void setProxyAdminFlag(String proxyAdminFlag) {
		this.proxyAdminFlag = proxyAdminFlag;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	/**
	 * 获取屏蔽的 身份证号
	 * @return 无 or 打马赛克 后得身份证号
	 */
	public String getMaskIdCard() {
		// TextUtils.isEmpty treats both null and "" as empty, so StringUtil.maskIdCard never
		// receives either.
		return TextUtils.isEmpty(idCard) ? "无" : StringUtil
				.maskIdCard(idCard);
	}

	/**
	 * 获取屏蔽的 手机号
	 * @return 无 or 打马赛克 后得 手机号
	 */
	public String getMaskMobile() {
		// Uses the same empty check as getMaskIdCard, so StringUtil.maskMobile only ever sees a
		// non-empty number.
		return TextUtils.isEmpty(mobile) ? "无" : StringUtil.maskMobile(mobile);
	}

	@Override
	public String toString() {
		return "SystemUserModel{" +
				"userName='" + userName + '\'' +
				", proxyId=" + proxyId +
				", proxyAdminFlag='" + proxyAdminFlag + '\'' +
				", mobile='" + mobile + '\'' +
				", idCard='" + idCard + '\'' +
				'}';
	}
}
