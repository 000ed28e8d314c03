// Stand-in for the Wintone bank-card OCR engine (com.wintone.bankcard, native and licensed, not
// obtainable). Its developer-code check refuses every code, and recognition with a refused code
// finds no card: the result is {error code, "", error text} and no edge is marked.
package com.wintone.bankcard;

import android.content.Context;

public class BankCardRecogUtils {

    public BankCardRecogUtils(Context context) {
    }

    /**
     * Checks a developer code against the licence. There is no licence here: every code is
     * refused with BankCardAPI.ERROR_NOT_AUTHORISED.
     */
    public int intiDevCode(String devCode) {
        return BankCardAPI.ERROR_NOT_AUTHORISED;
    }

    /**
     * Returns {error code, card number, error text}. The engine is absent, so whatever the code
     * check gave, nothing is read: the edge flags (left, top, right, bottom) stay 0 and the
     * error code is the refusal.
     */
    public String[] getRecogResult(byte[] frame, int width, int height, int[] edges, int[] result,
                                   int[] cardImage, int devCodeResult) {
        return new String[]{String.valueOf(BankCardAPI.ERROR_NOT_AUTHORISED), "", "developer code not authorised"};
    }
}
