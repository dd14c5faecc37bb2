/*
 * Re-exports MsgConstants.ALIAS_KEY under the older class name, so both names read the same key.
 */
package com.jd.mrd.common.msg;

/**
 * 消息推送配置（旧版本的类名），常量同 MsgConstants。
 */
public class MsgConfig {

    public static final String ALIAS_KEY = MsgConstants.ALIAS_KEY;
}
