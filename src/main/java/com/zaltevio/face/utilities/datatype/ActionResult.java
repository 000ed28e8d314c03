/*
 * Carries the outcome of one facial action. The constructor sets actionOrder to -1, actionResult
 * and verifyResult to 1, and the score to zero.
 */
package com.zaltevio.face.utilities.datatype;

public class ActionResult {
    public int actionType;
    public int verifyResult;
    public double verifyScore;
    public int actionResult;
    public int actionOrder;

    public ActionResult() {
        actionOrder = -1;
        actionType = 0;
        actionResult = 1;
        verifyResult = 1;
        verifyScore = 0;
    }
}
