/*
 * Immutable bus event pairing an integer action code with the sender's Context; both are fixed in
 * the constructor and only read afterwards.
 */
package com.weltetia.jdpush.entity;

import android.content.Context;

/**
 * 总线上的自定义操作事件，带发起方的 Context（action 6：初始化并连接）。
 */
public class CustomerEvent {
    private final int action;
    private final Context conetxt;

    public CustomerEvent(int action, Context conetxt) {
        this.action = action;
        this.conetxt = conetxt;
    }

    public int getAction() {
        return action;
    }

    public Context getConetxt() {
        return conetxt;
    }
}
