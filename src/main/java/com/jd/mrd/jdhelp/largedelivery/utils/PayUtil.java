/*
 * Routes an order to one of two payment screens and makes trade numbers for payments. openPayPage
 * asks OrdersDBHelper whether the order uses isJdPayment and opens PaymentActivity if it does,
 * otherwise OrderPayOnlineAcitivity, passing orderId and orderType as extras. generateTradeNo
 * builds a 20-character number from the time, user key, operator id and random digits.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderPayOnlineAcitivity;
import com.jd.mrd.jdhelp.largedelivery.function.payment.activity.PaymentActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;

import java.util.Random;

public class PayUtil {
    public static PayUtil instance;

    public static PayUtil getInstance() {
        if (instance == null) instance = new PayUtil();
        return instance;
    }

    public void openPayPage(BaseActivity activity, String orderId, int orderType) {
        // A null activity or an empty order id makes the call do nothing.
        if (activity == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        if (OrdersDBHelper.getInstance().isJdPayment(orderId)) {
            intent.setClass(activity, PaymentActivity.class);
        } else {
            intent.setClass(activity, OrderPayOnlineAcitivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * 产生一个支付的订单号
     */
    public static String generateTradeNo() {
        String tradeNo = System.currentTimeMillis() + UserInfoUtil.getAndroidUserKey() + CommonBase.getOperatorId();
        // Example: if the time, user key and operator id together come to 16 characters, the first
        // 4 are dropped, leaving 12, and 8 random digits are appended to reach 20. A result of 20
        // or more characters is cut to its first 20.
        if (tradeNo.length() > 5) {
            tradeNo = tradeNo.substring(4, tradeNo.length());
        }

        // 如果小于20位，后面补随机数
        if (tradeNo.length() < 20) {
            Random random = new Random();
            int round = 20 - tradeNo.length();
            for (int i = 0; i < round; i++) {
                tradeNo += random.nextInt(10);
            }
        } else {
            tradeNo = tradeNo.substring(0, 20);
        }

        return tradeNo;
    }
}
