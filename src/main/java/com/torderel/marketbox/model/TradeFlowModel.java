/*
 * One page of trade details: the list for the page plus a separate totalCount.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 钱包交易明细分页
 */
public class TradeFlowModel implements Serializable {

    private ArrayList<AccountTradeDetailModel> accountTradeDetailList;
    /**
     * Stored as received; it is not derived from the list's size.
     */
    private int totalCount;

    public ArrayList<AccountTradeDetailModel> getAccountTradeDetailList() {
        return accountTradeDetailList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
