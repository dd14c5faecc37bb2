/*
 * Thin static entry point that passes an order id, context and callback unchanged to
 * SpeedJDInstalledSendRequestControl.getOrderDetailNew; the reply arrives through the callback.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.util;

import android.content.Context;

import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * 按售后单号请求极速京装订单详情，结果以 "getOrderDetailNew" 结尾的标记回调
 */
public class OrderDetailRequester {

    public static void getOrderDetail(String imOrderId, Context context, IHttpCallBack callBack) {
        SpeedJDInstalledSendRequestControl.getOrderDetailNew(imOrderId, context, callBack);
    }
}
