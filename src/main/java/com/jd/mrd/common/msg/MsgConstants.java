package com.jd.mrd.common.msg;

/**
 * 消息推送相关常量。
 */
public class MsgConstants {

    /** 推送别名在本地保存时使用的键 */
    public static final String ALIAS_KEY = "msg_alias";
}
