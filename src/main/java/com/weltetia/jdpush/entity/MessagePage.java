/*
 * Mutable holder for one protocol frame, filled through setters; toString prints both the command
 * number and the body text for logging.
 */
package com.weltetia.jdpush.entity;

/**
 * 一帧推送协议报文：2 字节命令号和 JSON 消息体（可为空）。
 */
public class MessagePage {
    private short command;
    private String msgBody;

    public short getCommand() {
        return command;
    }

    public void setCommand(short command) {
        this.command = command;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    @Override
    public String toString() {
        return "MessagePage{command=" + command + ", msgBody=" + msgBody + "}";
    }
}
