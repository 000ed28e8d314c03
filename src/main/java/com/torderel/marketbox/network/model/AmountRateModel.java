package com.torderel.marketbox.network.model;

import java.util.List;

/**
 * Limits of one merchant level (v2/mcht/amount_rate): the daily limit and the limit per receipt
 * of each payment method.
 */
public class AmountRateModel {

    private String level;

    private String dayQuota;

    // "name:amount|name:amount"
    private String newDayQuota;

    private List<Quota> eachQuota;

    public String getLevel() {
        return level;
    }

    public String getDayQuota() {
        return dayQuota;
    }

    public String getNewDayQuota() {
        return newDayQuota;
    }

    public List<Quota> getEachQuota() {
        return eachQuota;
    }

    public static class Quota {

        private String method;

        private String quota;

        public String getMethod() {
            return method;
        }

        public String getQuota() {
            return quota;
        }
    }
}
