/*
 * Event carrying a finish flag plus optional error details and a postJs flag.
 */
package com.torderel.marketbox.model.event;

/**
 * 设置交易密码结果，交给网页回调
 */
public class SetXDpasswordEvent {

    /**
     * Only finish has a getter; with the one-argument constructor errorMessage stays null.
     */
    private boolean finish;
    private String errorMessage;
    private String errorNo;
    private boolean postJs;

    public SetXDpasswordEvent(boolean finish) {
        this.finish = finish;
    }

    public SetXDpasswordEvent(boolean finish, String errorMessage) {
        this.finish = finish;
        this.errorMessage = errorMessage;
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * errorNo and postJs are set after construction rather than through a constructor, so both
     * keep their defaults until set.
     */
    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    public void setPostJs(boolean postJs) {
        this.postJs = postJs;
    }
}
