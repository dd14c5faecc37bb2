/*
 * Lists operation types for long-connection packets. Each carries a numeric code and a
 * description, and only the code has a getter.
 */
package com.jd.mrd.common.msg;

/**
 * @ClassName: SocketOptTypeEnum
 * @Description: 长连接报文的操作类型
 */
public enum SocketOptTypeEnum {

    /** 注册 */
    SOCKET_TYPE_REGISTER(1, "注册"),

    /** 客户端心跳 */
    SOCKET_TYPE_CLIENT_HREAT(2, "客户端心跳");

    /**
     * The numeric code per constant is 1 for register and 2 for client heartbeat.
     */
    private final int type;
    private final String desc;

    SocketOptTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }
}
