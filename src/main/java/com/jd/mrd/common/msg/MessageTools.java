/*
 * Turns one JSON line into a MessageBaseBean and checks its uuid against the message table, so the
 * read thread can skip lines it has already seen.
 */
package com.jd.mrd.common.msg;

import com.jd.mrd.common.util.StringUtil;

import org.json.JSONObject;

/**
 * @ClassName: MessageTools
 */
public class MessageTools {

    /**
     * 初始化消息体
     */
    public static MessageBaseBean parseMessage(String json) {
        MessageBaseBean messageBean = null;
        try {
            JSONObject object = new JSONObject(json);
            // getString throws when any of the four keys is missing. Invalid JSON or a missing key
            // therefore yields null rather than a partly filled bean.
            String uuid = object.getString("uuid");
            String receiverId = object.getString("receiverId");
            String receiverAppId = object.getString("receiverAppId");
            String socketCategory = object.getString("socketCategory");
            messageBean = new MessageBaseBean();
            messageBean.setUuid(uuid);
            messageBean.setReceiverId(receiverId);
            messageBean.setReceiverAppId(receiverAppId);
            messageBean.setSocketCategory(socketCategory);
        } catch (Exception e) {
            //ignore exception
        }

        return messageBean;
    }

    /**
     * 判断消息体是否已存在
     */
    public static boolean isMessageRecorded(MessageBaseBean messageBean) {
        // A null bean, a blank uuid, a database failure or an uninitialised helper all count as
        // not recorded, so the line is still delivered.
        if (messageBean == null || StringUtil.isBlank(messageBean.getUuid()))
            return false;
        boolean exited = false;
        try {
            int count = MessageCommonDatabaseHelper.queryMessageByUuid2(messageBean.getUuid());
            exited = count > 0;
        } catch (Exception e) {
            //ignore exception
        }
        return exited;
    }
}
