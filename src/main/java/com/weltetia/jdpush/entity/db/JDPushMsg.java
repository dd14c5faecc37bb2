/*
 * Carries one received message between the jdpush_msg table, JSON text and logs. parseJson and
 * toJson use the same key names, so text written by toJson reads back into the same fields. toJson
 * leaves out null fields, and parseJson then leaves them null. Every field except id is a string,
 * matching the text columns of the table.
 */
package com.weltetia.jdpush.entity.db;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到的一条推送消息，存入 jdpush_msg 表用于去重、回执和打开记录。
 */
public class JDPushMsg {
    /**
     * Integer, so a message that has not been stored has no id, and toJson then writes no id key.
     */
    private Integer id;
    private String appId;
    private String setId;
    private String devtoken;
    // 2：android用户
    private String devType;
    private String msgseq;
    private String echo;
    private String msgType;
    private String serial_no;
    // 0：消息未处理，1：已处理
    private String status;
    private String msg;
    private String createTime;
    private String updateTime;

    /**
     * 按 {@link #toJson} 的键名解析；null 或不是 JSON 时返回 null。
     */
    public static JDPushMsg parseJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            JDPushMsg pushMsg = new JDPushMsg();
            // id is read only when present, because getInt throws on a missing key; a present id
            // that is not a number throws, and the whole parse returns null.
            if (object.has("id")) {
                pushMsg.setId(object.getInt("id"));
            }
            // The null fallback keeps a missing key as null instead of an empty string.
            pushMsg.setAppId(object.optString("appId", null));
            pushMsg.setSetId(object.optString("setId", null));
            pushMsg.setDevtoken(object.optString("devtoken", null));
            pushMsg.setDevType(object.optString("devType", null));
            pushMsg.setMsgseq(object.optString("msgseq", null));
            pushMsg.setEcho(object.optString("echo", null));
            pushMsg.setMsgType(object.optString("msgType", null));
            pushMsg.setSerial_no(object.optString("serial_no", null));
            pushMsg.setStatus(object.optString("status", null));
            pushMsg.setMsg(object.optString("msg", null));
            pushMsg.setCreateTime(object.optString("createTime", null));
            pushMsg.setUpdateTime(object.optString("updateTime", null));
            return pushMsg;
        } catch (JSONException e) {
            // Text that is not JSON, or an id that is not a number, gives null rather than a
            // partly filled message.
            return null;
        }
    }

    /**
     * 转成 JSON 文本，null 字段不写；pushMsg 为 null 时返回 null。
     */
    public static String toJson(JDPushMsg pushMsg) {
        if (pushMsg == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject();
            // putOpt skips null values, so the output holds only fields that are set; a message
            // with no fields set becomes {}.
            object.putOpt("id", pushMsg.getId());
            object.putOpt("appId", pushMsg.getAppId());
            object.putOpt("setId", pushMsg.getSetId());
            object.putOpt("devtoken", pushMsg.getDevtoken());
            object.putOpt("devType", pushMsg.getDevType());
            object.putOpt("msgseq", pushMsg.getMsgseq());
            object.putOpt("echo", pushMsg.getEcho());
            object.putOpt("msgType", pushMsg.getMsgType());
            object.putOpt("serial_no", pushMsg.getSerial_no());
            object.putOpt("status", pushMsg.getStatus());
            object.putOpt("msg", pushMsg.getMsg());
            object.putOpt("createTime", pushMsg.getCreateTime());
            object.putOpt("updateTime", pushMsg.getUpdateTime());
            // Example: a message with only msgseq "7" and status "0" set becomes
            // {"msgseq":"7","status":"0"}.
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getDevtoken() {
        return devtoken;
    }

    public void setDevtoken(String devtoken) {
        this.devtoken = devtoken;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getMsgseq() {
        return msgseq;
    }

    public void setMsgseq(String msgseq) {
        this.msgseq = msgseq;
    }

    public String getEcho() {
        return echo;
    }

    public void setEcho(String echo) {
        this.echo = echo;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints only appId, msgseq, msgType, setId, serial_no and status; id, the device fields,
        // echo, the message text and the times are left out.
        return "JDPushMsg{appId=" + appId + ", msgseq=" + msgseq + ", msgType=" + msgType
                + ", setId=" + setId + ", serial_no=" + serial_no + ", status=" + status + "}";
    }
}
