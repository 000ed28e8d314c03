/*
 * Describes one photo slot in a template-based list: title and description, file name and path,
 * thumbnail and photo template ids, the template point it maps to, its list index, a review
 * status, a source, a retake flag and a reason text. It is Parcelable so it can move between
 * Android components, and the nested PointModel is written and read through its own Parcelable
 * form. writeToParcel and the Parcel constructor share one field order. statusType is meant to
 * hold one of the STATUS_* values, which nothing here enforces.
 */
package com.torderel.marketbox.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoModel implements Parcelable {
	public static final String TAG = "PhotoModel";

	/*** 正常 */
	public static final int STATUS_NORMAL = 0;
	/*** 已上传，待审核 */
	public static final int STATUS_RESUMIT = 1;
	/*** 已审核，通过审核 */
	public static final int STATUS_PASS = 2;

	private String title;// 标题
	private String desc;// 详细描述
	private String photoName;// 图片名称
	private String bmpPath;// 图片路径
	private int templateThumbNailId;// 模板id
	private int templatePhotoId;// 模板id

	private boolean isDeleted;// 是否已经删除
	private PointModel viewPosition;// 图片对应模板点
	private int listPosition;// 图片在列表中的位置
	private int statusType;// 图片状态 0 正常 1已上传 2已审核通过
	private String picSource;// 图片来源
	private boolean isRetake; // 是否重拍
	private String remark;// 原因

	public PhotoModel() {
	}

	/**
	 * Fills every field except isDeleted, isRetake and remark, which stay false, false and null.
	 * The parameter order (name, title, desc, ids, then path) differs from the field order.
	 */
	public PhotoModel(String photoName, String title,
			String desc, int templateThumbNailId, int templatePhotoId,
			String bmpPath, PointModel viewPosition, int listPosition,
			int statusType, String picSource) {
		this.photoName = photoName;
		this.title = title;
		this.desc = desc;
		this.bmpPath = bmpPath;
		this.templateThumbNailId = templateThumbNailId;// 模板id
		this.templatePhotoId = templatePhotoId;// 模板id
		this.viewPosition = viewPosition;
		this.listPosition = listPosition;
		this.statusType = statusType;
		this.picSource = picSource;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPhotoName() {
		return photoName;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

	public String getBmpPath() {
		return bmpPath;
	}

	public void setBmpPath(String bmpPath) {
		this.bmpPath = bmpPath;
	}

	public int getTemplateThumbNailId() {
		return templateThumbNailId;
	}

	public void setTemplateThumbNailId(int templateThumbNailId) {
		this.templateThumbNailId = templateThumbNailId;
	}

	public int getTemplatePhotoId() {
		return templatePhotoId;
	}

	public void setTemplatePhotoId(int templatePhotoId) {
		this.templatePhotoId = templatePhotoId;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public int getListPosition() {
		return listPosition;
	}

	public void setListPosition(int listPosition) {
		this.listPosition = listPosition;
	}

	public PointModel getViewPosition() {
		return viewPosition;
	}

	public void setViewPosition(PointModel viewPosition) {
		this.viewPosition = viewPosition;
	}

	public int getStatusType() {
		return statusType;
	}

	public void setStatusType(int statusType) {
		this.statusType = statusType;
	}

	public String getPicSource() {
		return picSource;
	}

	public void setPicSource(String picSource) {
		this.picSource = picSource;
	}

	public boolean isRetake() {
		return isRetake;
	}

	public void setRetake(boolean retake) {
		isRetake = retake;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Android uses CREATOR to rebuild an instance from data written by writeToParcel, one instance
	 * per createFromParcel call.
	 */
	public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
		public PhotoModel[] newArray(int size) {
			return new PhotoModel[size];
		}

		public PhotoModel createFromParcel(Parcel source) {
			return new PhotoModel(source);
		}
	};

	/**
	 * Must read in the same sequence writeToParcel writes; a mismatch shifts every later value,
	 * for example reading a string where an int was written.
	 */
	public PhotoModel(Parcel in) {
		this.title = in.readString();
		this.desc = in.readString();
		this.photoName = in.readString();
		this.bmpPath = in.readString();
		this.templateThumbNailId = in.readInt();
		this.templatePhotoId = in.readInt();// 模板id

		this.isDeleted = (in.readByte() != 0);
		// The PointModel class loader lets the nested object be rebuilt, and a null viewPosition
		// written by writeParcelable comes back as null.
		this.viewPosition = in.readParcelable(PointModel.class.getClassLoader());
		this.listPosition = in.readInt();
		this.statusType = in.readInt();
		this.picSource = in.readString();
		// Each boolean flag travels as one byte, 1 for true and 0 for false.
		this.isRetake = in.readByte() != 0;
		this.remark = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.desc);
		dest.writeString(this.photoName);
		dest.writeString(this.bmpPath);
		dest.writeInt(this.templateThumbNailId);
		dest.writeInt(this.templatePhotoId);
		dest.writeByte((byte) (this.isDeleted ? 1 : 0));
		// Writes the PointModel's class name followed by its own data, which readParcelable in the
		// constructor expects at this exact point.
		dest.writeParcelable(this.viewPosition, 0);
		dest.writeInt(this.listPosition);
		dest.writeInt(this.statusType);
		dest.writeString(this.picSource);
		dest.writeByte((byte) (this.isRetake ? 1 : 0));
		dest.writeString(this.remark);

	}
}
