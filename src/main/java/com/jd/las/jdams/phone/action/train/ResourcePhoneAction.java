/*
 * Declares one call that takes a ResourceRequest and returns the training list wrapped in the
 * shared MessageResponseams type.
 */
package com.jd.las.jdams.phone.action.train;

import com.jd.las.jdams.phone.info.message.MessageResponseams;
import com.jd.las.jdams.phone.info.train.ResourceRequest;

public interface ResourcePhoneAction {

    /**
     * 培训消息:查询培训列表
     * @param request 培训消息请求对象
     * @return 培训消息响应对象
     */
    public MessageResponseams getResources(ResourceRequest request);

}
