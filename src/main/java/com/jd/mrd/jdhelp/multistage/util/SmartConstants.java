/*
 * Provides the smart-loading app name, which CommonBase.isDevelopMode() picks from a test string
 * or a production string. Also holds nine remote method names, eight of which are the method
 * strings SmartSendRequestControl sends.
 */
package com.jd.mrd.jdhelp.multistage.util;

import com.jd.mrd.jdhelp.base.util.CommonBase;

import java.util.ArrayList;
import java.util.List;

public class SmartConstants {

	public static String getAppName() {

		return CommonBase.isDevelopMode() ? "lasAppSmartLoadTest"
				: "lasAppSmartLoad";
	}

    /**
     * Built by double-brace initialization as an anonymous ArrayList subclass. It is public,
     * static and mutable, so any caller's change is seen by all.
     */
    public static List<String> methodNames = new ArrayList<String>() {
        {
            // 根据司机Id批量获取任务列表
            add("getDispatcherList");
            // 获取任务详细信息
            add("getDispatcherDetailInfo");
            // 根据司机Id获取订单（现场出车）
            add("getReceivedOrders");
            //获取当前装车单的出车信息和最新运单信息
            add("getOrderDetailInfo");
            // 以运单列表为基础进行排线
            add("getOrderDeliverySequenceListWithTime");
            //获取运单数量及对应的建议车位
            add("getDockNoList");
            //根据运单列表获取对应的出车信息
            add("getOrderDetailByDockNo");
            //微调第四、第五步获取最终运单
			add("getOrderLoadListAfterHandTune");
            // 获取车位的运单数
            add("getWaybillOrderCountByDockNo");
        }
    };
}
