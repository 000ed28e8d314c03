/*
 * Serializable group of MCC entries: a userSource int and a list of MccInfoModel items.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * MCC类O群组列表数据
 *
 */
public class MccGroupModel implements Serializable{

	private static final long serialVersionUID = 2086715801252994310L;
	/**
	 * Defaults to 0 when never set.
	 */
	private int userSource;//首次进来时草拟category 传0 点击categoryId进入类别传所属类别值

	public int getUserSource() {
		return userSource;
	}

	public void setUserSource(int userSource) {
		this.userSource = userSource;
	}

	/**
	 * Returns the list itself, not a copy, and returns null until setDataList is called.
	 */
	public ArrayList<MccInfoModel> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<MccInfoModel> dataList) {
		this.dataList = dataList;
	}

	private ArrayList<MccInfoModel> dataList;
	

}
