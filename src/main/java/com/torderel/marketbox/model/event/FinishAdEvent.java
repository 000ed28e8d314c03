/*
 * Immutable event holding one boolean, fixed in the constructor and read through isFinish.
 */
package com.torderel.marketbox.model.event;

/**
 * 关闭广告弹窗
 */
public class FinishAdEvent {

    private final boolean finish;

    public FinishAdEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
