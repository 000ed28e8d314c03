/*
 * Immutable event holding one boolean flag, fixed at construction and read through isFinish.
 */
package com.torderel.marketbox.model.event;

/**
 * 关闭设置相关页面
 */
public class FinishSettingActivitysEvent {

    private final boolean finish;

    public FinishSettingActivitysEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
