package com.jd.mrd.jdhelp.prewarehousedelivery.request;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.MwmsDeliveryMan;

import java.util.List;

/**
 * 配送员列表的返回类型
 */
final class MwmsDeliveryManListReference extends TypeReference<JDBusinessCodeBean<List<MwmsDeliveryMan>>> {
}
