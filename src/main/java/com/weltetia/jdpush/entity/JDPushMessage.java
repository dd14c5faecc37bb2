/*
 * Turns the string given to onMessageArrived into an object the app can read. parseJson takes
 * msgSeq and the msgBody text, and Msg.parseJson splits that body into title, content and extras.
 * Neither throws: outer text that is not JSON yields an object with null fields, and a body that
 * is not JSON becomes the content itself.
 */
package com.weltetia.jdpush.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交给应用的推送消息：{"msgSeq":"...","msgBody":"..."}，msgBody 是服务端下发的 JSON
 * （title、content、extras）。
 */
public class JDPushMessage {
    private String msgSeq;
    private Msg msg;

    public String getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(String msgSeq) {
        this.msgSeq = msgSeq;
    }

    /**
     * 消息体；msgBody 不是 JSON 时整段作为正文。没有 msgBody 时为 null。
     */
    public Msg getMsg() {
        return msg;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    /**
     * 解析 onMessageArrived 收到的字符串；不是 JSON 时返回只含空字段的对象。
     */
    public static JDPushMessage parseJson(String json) {
        JDPushMessage message = new JDPushMessage();
        if (json == null) {
            return message;
        }
        try {
            JSONObject object = new JSONObject(json);
            // The null fallback leaves a missing key as null rather than an empty string.
            message.setMsgSeq(object.optString("msgSeq", null));
            String body = object.optString("msgBody", null);
            if (body != null) {
                // A Msg is built only when msgBody is present, so getMsg stays null when the key
                // is missing.
                message.setMsg(Msg.parseJson(body));
            }
        } catch (JSONException e) {
            // 不是 JSON，保持空对象
        }
        return message;
    }

    /**
     * 消息内容：标题、正文和附加字段（JSON 文本）。
     */
    public static class Msg {
        private String title;
        private String content;
        private String extras;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getExtras() {
            return extras;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        /**
         * Example: the body hello is not JSON, so content is hello and extras "{}"; the body
         * {"title":"t","extras":{"k":1}} gives title t, null content and extras {"k":1}.
         */
        static Msg parseJson(String body) {
            try {
                JSONObject object = new JSONObject(body);
                Msg msg = new Msg();
                msg.setTitle(object.optString("title", null));
                msg.setContent(object.optString("content", null));
                // extras 可能是对象或字符串，都按 JSON 文本保存；没有时为空对象 "{}"
                msg.setExtras(object.has("extras") && !object.isNull("extras") ? object.get("extras").toString() : "{}");
                return msg;
            } catch (JSONException e) {
                Msg msg = new Msg();
                msg.setContent(body);
                msg.setExtras("{}");
                return msg;
            }
        }
    }
}
