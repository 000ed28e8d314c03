/*
 * Holds a rent debt summary: the total owed as a string and the list of months behind it. Default
 * Java serialization writes both fields, so every element in the list must also be serializable.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;
import java.util.List;

public class RentHistoryAssessmentModel implements Serializable{

	/**
	 * A fixed value keeps serialized copies readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -5871051191852329582L;
	
	private String sumDebitAmt; // 总欠款金额
	private List<AssessmentSimpleModel> debitList; // 欠款具体月份
	
	public String getSumDebitAmt() {
		return sumDebitAmt;
	}
	public void setSumDebitAmt(String sumDebitAmt) {
		this.sumDebitAmt = sumDebitAmt;
	}
	public List<AssessmentSimpleModel> getDebitList() {
		return debitList;
	}
	public void setDebitList(List<AssessmentSimpleModel> debitList) {
		this.debitList = debitList;
	}

	@Override
	public String toString() {
		return "RentHistoryAssessmentModel{" +
				"sumDebitAmt='" + sumDebitAmt + '\'' +
				", debitList=" + debitList +
				'}';
	}
}
