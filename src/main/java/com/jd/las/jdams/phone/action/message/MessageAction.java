/*
 * Declares the message calls used by the phone client. Four of them take the same
 * MessageRequestInfo and return MessageResponse, so one request object carries the inputs for the
 * status update, both list queries and the unread count. The to-do total instead takes a
 * TaskNumRequest and returns MessageResponseams.
 */
package com.jd.las.jdams.phone.action.message;

import com.jd.las.jdams.phone.info.common.TaskNumRequest;
import com.jd.las.jdams.phone.info.message.MessageRequestInfo;
import com.jd.las.jdams.phone.info.message.MessageResponse;
import com.jd.las.jdams.phone.info.message.MessageResponseams;

public interface MessageAction {

    /**
     * 批量更新消息状态
     */
    public MessageResponse updateSysMessStatus(MessageRequestInfo request);

    /**
     * 系统消息列表
     */
    public MessageResponse getMessageList(MessageRequestInfo request);

    /**
     * 代办任务消息列表
     */
    public MessageResponse getTaskMessageList(MessageRequestInfo request);
    /**
     * 查询系统未读消息数
     */
    public MessageResponse getSysMessageUnRequest(MessageRequestInfo request);

    /**
     * 代办任务总数
     */
    public MessageResponseams getTodoTaskNum(TaskNumRequest request);

}
