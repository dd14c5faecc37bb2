/*
 * Holds one batch of orders together with the overall count, and is wrapped in
 * ServiceResponse.data.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import java.util.List;

public class ServeInfoListBean {
    public List<AddedValueOrderInfoForApp> addedValueOrderInfoForApps;
    public int totalCount; // 总个数，个数没有包含分页的
}
