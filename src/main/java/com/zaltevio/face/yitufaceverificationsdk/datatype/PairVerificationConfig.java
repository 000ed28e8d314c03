/*
 * Stores a pair verification count, type and true-negative-rate string, replacing a null rate with
 * "99.99"; there are no setters.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

public class PairVerificationConfig {
    private int pairVerificationNum;
    private int pairVerificationType;
    private String trueNegativeRate;

    public PairVerificationConfig(int pairVerificationNum, int pairVerificationType, String trueNegativeRate) {
        this.pairVerificationNum = pairVerificationNum;
        this.pairVerificationType = pairVerificationType;

        // Only null triggers the default; any other string, valid or not, is kept as given.
        if(trueNegativeRate == null){
            this.trueNegativeRate = "99.99";
        }else {
            this.trueNegativeRate = trueNegativeRate;
        }
    }

    /**
     * Candidate type codes; the constructor stores pairVerificationType without checking it
     * against them.
     */
    public static int SINGLE_IMG_CROSS_VERIFY = 1;
    public static int TRIPLE_IMG_CROSS_VERIFY = 2;

    public int getPairVerificationNum() {
        return pairVerificationNum;
    }

    public int getPairVerificationType() {
        return pairVerificationType;
    }

    public String getTrueNegativeRate() {
        return trueNegativeRate;
    }
}
