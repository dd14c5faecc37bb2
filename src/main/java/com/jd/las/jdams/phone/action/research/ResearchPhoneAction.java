/*
 * Declares one call that takes a ResearchRequest and returns the survey list wrapped in the shared
 * MessageResponseams type.
 */
package com.jd.las.jdams.phone.action.research;

import com.jd.las.jdams.phone.info.message.MessageResponseams;
import com.jd.las.jdams.phone.info.research.ResearchRequest;

public interface ResearchPhoneAction {

    /**
     * 查询调研列表
     * @param request 调研消息请求对象
     * @return 调研消息响应对象
     */
    public MessageResponseams getResearch(ResearchRequest request);

}
