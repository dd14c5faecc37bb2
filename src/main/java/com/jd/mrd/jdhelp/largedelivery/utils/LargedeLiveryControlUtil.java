package com.jd.mrd.jdhelp.largedelivery.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.install.activity.InstallOrderListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DeliveryQequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.CollectDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 大件配送的页面跳转与揽收（拒收）处理
 */
public class LargedeLiveryControlUtil {

    /** 本地订单状态：已处理（拒收/揽收完成） */
    private static final String STATE_DONE = "3";

    /** 主菜单页面 */
    private static final String MENU_ACTIVITY = "com.jd.mrd.menu.activity.MenuBaseNewActivity";

    /**
     * 回到主菜单，并关闭其上的所有页面
     */
    public static void backToMenu(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, MENU_ACTIVITY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 回到待安装订单列表并关闭当前页面
     */
    public static void openInstallOrderList(Activity activity) {
        Intent intent = new Intent(activity, InstallOrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 上报一个订单的拒收（退货，动作 TUIHUO），结果经 callBack 以 "TUIHUO" 结尾的标签返回
     */
    public static void sendRefuseOrder(String orderId, Context context, IHttpCallBack callBack) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        PS_Orders order = new PS_Orders();
        order.setOrderID(orderId);
        order.setState(STATE_DONE);
        order.setThType("0");
        order.setTimeState(now);
        order.setCreateTime(now);
        order.setOperatorID(CommonBase.getOperatorId());
        order.setOperatorName(CommonBase.getOperatorName());
        order.setZDID(CommonBase.getStationId());
        order.setZDName(CommonBase.getZdName());
        List<PS_Orders> list = new ArrayList<PS_Orders>();
        list.add(order);
        LargedeLiverySentRequestControl.returnGoods(list, context, callBack);
    }

    /**
     * 上报成功后把返回的订单在本地标记为已处理，返回第一个订单号（没有订单时返回 ""）
     */
    public static String completeScanOrder(DeliveryQequestBean bean) {
        String firstOrderId = "";
        if (bean == null || bean.getPS_Orders_List() == null) {
            return firstOrderId;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (PS_Orders item : bean.getPS_Orders_List()) {
            String orderId = item.getOrderID();
            if (TextUtils.isEmpty(orderId)) {
                continue;
            }
            if (TextUtils.isEmpty(firstOrderId)) {
                firstOrderId = orderId;
            }
            com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders local = OrdersDBHelper
                    .getInstance().findFirstOrder(Selector.from(
                            com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders.class)
                            .where(WhereBuilder.b("orderId", "=", orderId)));
            if (local != null) {
                local.setState(STATE_DONE);
                local.setUpdateTime(now);
                OrdersDBHelper.getInstance().updateOrder(local);
                // 所属揽件单的待揽收单数减一，全部揽收后揽件单为已完成
                CollectDBHelper.getInstance().removeOrderNum(local.getCollectId());
            }
        }
        return firstOrderId;
    }
}
