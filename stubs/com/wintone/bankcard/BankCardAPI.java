// Stand-in for the Wintone bank-card OCR engine (com.wintone.bankcard, native and licensed, not
// obtainable). The engine is not rebuilt: without a valid developer code its kernel refuses to
// start, so every call reports failure and no card edge is ever found.
package com.wintone.bankcard;

public class BankCardAPI {

    /** Returned by every call: the engine did not start because no developer code is valid. */
    static final int ERROR_NOT_AUTHORISED = -1;

    public int WTInitCardKernal(String devCode, int mode) {
        return ERROR_NOT_AUTHORISED;
    }

    public int WTSetROI(int[] roi, int width, int height) {
        return ERROR_NOT_AUTHORISED;
    }

    public int WTUnInitCardKernal() {
        return 0;
    }
}
