/*
 * Immutable bus event carrying an action code, a two-byte protocol command and the message text;
 * all three are set in the constructor and exposed only through getters.
 */
package com.weltetia.jdpush.entity;

/**
 * 总线上的报文事件：action 1 收到数据，2 连接成功，4 发送命令，5 网络变化。
 */
public class MessageEvent {
    private final int action;
    private final short command;
    private final String msgData;

    public MessageEvent(int action, short command, String msgData) {
        this.action = action;
        this.command = command;
        this.msgData = msgData;
    }

    public int getAction() {
        return action;
    }

    public short getCommand() {
        return command;
    }

    public String getMsgData() {
        return msgData;
    }
}
