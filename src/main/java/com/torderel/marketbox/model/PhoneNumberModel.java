/*
 * Mutable holder of an id, user, phone number and time, whose accessor names differ from the
 * fields: setPhoneNum and getPhoneNum use mNumber. It implements neither Parcelable nor
 * Serializable, and toString gives one line such as "ID: 1 User: a phoneNum: 123 time: t".
 */
package com.torderel.marketbox.model;

public class PhoneNumberModel {
	private String mUser;
	private int mId;
	private String mNumber;
	private String mTime;

	public void setId(int id) {
		mId = id;
	}

	public int getId() {
		return mId;
	}

	public void setUser(String user) {
		mUser = user;
	}

	public String getUser() {
		return mUser;
	}

	public void setPhoneNum(String num) {
		mNumber = num;
	}

	public String getPhoneNum() {
		return mNumber;
	}

	public void setTime(String time) {
		mTime = time;
	}

	public String getTime() {
		return mTime;
	}

	@Override
	public String toString() {
		return "ID: " + mId + " User: " + mUser + " phoneNum: " + mNumber
				+ " time: " + mTime;
	}

}
