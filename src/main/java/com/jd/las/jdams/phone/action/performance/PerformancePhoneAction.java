/*
 * Declares one call that turns a PerformanceRequest into performance reminder data wrapped in the
 * shared MessageResponseams type.
 */
package com.jd.las.jdams.phone.action.performance;

import com.jd.las.jdams.phone.info.message.MessageResponseams;
import com.jd.las.jdams.phone.info.performance.PerformanceRequest;

public interface PerformancePhoneAction {

    /**
     * 获取绩效提醒信息
     * @param request 绩效请求对象
     * @return 绩效响应对象
     */
    public MessageResponseams getPerformance(PerformanceRequest request);

}
