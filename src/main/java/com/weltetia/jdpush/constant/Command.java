/*
 * Protocol command numbers are held as short constants, with three membership checks built on
 * switch statements. isSendCommand and isReceiveCommand split the constants with no overlap: 7 are
 * send commands and 6 are receive commands. isValidCommand therefore accepts exactly those 13
 * values and rejects any other short.
 */
package com.weltetia.jdpush.constant;

/**
 * 推送协议的命令号。客户端发出的请求为偶数，服务端的应答为请求号加 1；2018 是服务端下发的消息。
 */
public final class Command {
    /** 心跳 */
    public static final short HEART_BEAT = 0;
    /** 申请设备号 / 应答 */
    public static final short MAKE_DEVICE_TOKEN = 2000;
    public static final short MAKE_DEVICE_TOKEN_RSP = 2001;
    /** 登录 / 应答 */
    public static final short LOGIN = 2002;
    public static final short LOGIN_RSP = 2003;
    /** 绑定别名 / 应答 */
    public static final short BIND_CLIENT_ID = 2012;
    public static final short BIND_CLIENT_ID_RSP = 2013;
    /** 解绑别名 / 应答 */
    public static final short UNBIND_CLIENT_ID = 2014;
    public static final short UNBIND_CLIENT_ID_RSP = 2015;
    /** 上送打开消息记录 / 应答 */
    public static final short OPEN_MSG = 2016;
    public static final short OPEN_MSG_RSP = 2017;
    /** 服务端推送消息 */
    public static final short PUSH_MSG = 2018;
    /** 消息回执 */
    public static final short RECEIPT = 2019;

    private Command() {
    }

    /**
     * 客户端可以发给服务端的命令。
     */
    public static boolean isSendCommand(short command) {
        // For example, 2001 falls to default here and returns false, but isReceiveCommand returns
        // true for it.
        switch (command) {
            case HEART_BEAT:
            case MAKE_DEVICE_TOKEN:
            case LOGIN:
            case BIND_CLIENT_ID:
            case UNBIND_CLIENT_ID:
            case OPEN_MSG:
            // RECEIPT is odd like a response yet is sent by the client, so odd or even does not
            // decide direction.
            case RECEIPT:
                return true;
            default:
                return false;
        }
    }

    /**
     * 服务端发来、客户端会处理的命令。
     */
    public static boolean isReceiveCommand(short command) {
        switch (command) {
            case MAKE_DEVICE_TOKEN_RSP:
            case LOGIN_RSP:
            case BIND_CLIENT_ID_RSP:
            case UNBIND_CLIENT_ID_RSP:
            case OPEN_MSG_RSP:
            case PUSH_MSG:
                return true;
            default:
                return false;
        }
    }

    /**
     * 协议里的任一命令（发送或接收）。
     */
    public static boolean isValidCommand(short command) {
        return isSendCommand(command) || isReceiveCommand(command);
    }

    /**
     * 同 {@link #isValidCommand}。
     */
    public static boolean isValid(short command) {
        return isValidCommand(command);
    }
}
