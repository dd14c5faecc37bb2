/*
 * Defines three reply types with integer codes 1, 2 and 3, each paired with a description. Both
 * fields have setters, so a change made at run time is seen everywhere that constant is used.
 */
package com.jd.mrd.common.msg;

/**
 * @ClassName: MessageReplyTypeEnum
 */
public enum MessageReplyTypeEnum {

    /** 平台推送消息回复类型 */
    MESSAGE_REPLY_TYPE_BUSINESS(1, "平台推送消息回复类型"),

    /** 配送员即时消息回复类型 */
    MESSAGE_REPLY_TYPE_DELIVERY_CHAT(2, "配送员即时消息回复类型"),

    /** 配送员群组消息回复类型 */
    MESSAGE_REPLY_TYPE_DELIVERY_GROUP(3, "配送员群组消息回复类型");

    MessageReplyTypeEnum(int type, String desc){
        this.type = type;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private int type;
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
