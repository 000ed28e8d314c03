package com.torderel.marketbox.model;

import java.io.Serializable;

public class SmsCodeModel implements Serializable {
    /** The code that was sent, which the bank-data check compares with the typed one. */
    private String smsCode;

    public String getSmsCode() {
        return smsCode;
    }
}
