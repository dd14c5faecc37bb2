/*
 * Describes a combined-payment offer: tips, a go-back action, a recommended channel id, a channel
 * to move to the top and the list of channels to combine. setCombinePayParam writes this offer
 * into a PayInfo request. It first stores topChannel's pid as combinId and, for a baitiao top
 * channel, that channel's default plan and coupon. It then converts the channel in combinList
 * whose pid equals commendChannel with getCPPayChannel and sets it as payChannel, along with that
 * channel's default plan. getCommendChannel performs that lookup.
 */
package com.talrinor.payment.quanotor.counter.entity;

import com.talrinor.payment.quanotor.util.ListUtils;

import java.io.Serializable;
import java.util.List;

public class CombinePayInfo implements Serializable {

    public static final String GO_BACK_TYPE_TO_SELTCT_PAY_CHANNEL = "TOSELECTPAYCHANNEL";   // 后续选择新的支付方式
    public static final String GO_BACK_TYPE_TO_PAY_CASHIER = "TOPAYCASHIER";  // 返回支付收银台

    public String desc;

    private String combinTips;

    private String goBack;//再次返回的动作，见上文常量

    public String commendChannel; // 推荐支付方式

    public PayChannelInfo topChannel;   // 移动到最顶部的支付方式

    public List<PayChannelInfo> combinList;   // 合并支付列表


    public String getCombineTips() {
        return combinTips;
    }


    public String getGoBack() {
        return goBack;
    }

    /**
     * Returns the first non-null entry whose pid equals commendChannel. When commendChannel is
     * null, the list is empty or nothing matches, it returns a new empty PayChannelInfo rather
     * than null. An entry with a null pid throws NullPointerException.
     */
    public PayChannelInfo getCommendChannel() {

        PayChannelInfo payChannelInfo = new PayChannelInfo();

        if (commendChannel != null) {
            if (ListUtils.isNotEmpty(combinList)) {
                for (PayChannelInfo info : combinList) {
                    if (info == null) {
                        continue;
                    }
                    if (info.pid.equals(commendChannel)) {
                        return info;
                    }
                }
            }
        }
        return payChannelInfo;
    }

    /**
     * Changes the passed payParam in place and returns that same object.
     */
    public PayInfo setCombinePayParam(PayInfo payParam) {

        // Creating extraInfo first keeps every later write into it from hitting null.
        if (payParam.extraInfo == null) {
            payParam.extraInfo = new ExtraInfo();
        }

        // 合并支付，指定支付id
        if (this.topChannel != null) {
            payParam.extraInfo.combinId = this.topChannel.pid;
        }


        if (this.topChannel != null && this.topChannel.isBaiTiaoChannel()) {
            if (this.topChannel.planInfo != null) {
                payParam.extraInfo.planId = this.topChannel.planInfo.defaultPlanId;
                payParam.extraInfo.planPayInfo = this.topChannel.planInfo.getPlanPayInfoByPlanId(this.topChannel.planInfo.defaultPlanId);
            }
            CouponInfo couponInfo = this.topChannel.getCouponInfo();
            if (couponInfo != null) {
                payParam.extraInfo.couponId = couponInfo.defaultCouponId;
            }
        }

        //commendChannel代表默认的支付方式
        PayChannelInfo payChannelInfo = getCommendChannel();
        if (payChannelInfo == null) {
            return payParam;
        }
        // payParam.payChannel is replaced only when the conversion yields a channel; otherwise the
        // caller's channel stays.
        PayChannel payChannel = payChannelInfo.getCPPayChannel();
        if (payChannel == null) {
            return payParam;
        }
        //支付方式信息填充
        payParam.payChannel = payChannel;

        // For a baitiao commended channel with plan info, its default plan overwrites any planId
        // taken from topChannel, e.g. a top plan "3" and a commended plan "6" leave planId "6".
        // The couponId from topChannel is kept.
        if (payChannel.isBaiTiaoChannel() && payChannel.planInfo != null) {
            payParam.extraInfo.planId = payChannel.planInfo.defaultPlanId;
            payParam.extraInfo.planPayInfo = payChannel.planInfo.getPlanPayInfoByPlanId(payChannel.planInfo.defaultPlanId);
        }
        return payParam;
    }

    public void setGoBack(String goBack) {
        this.goBack = goBack;
    }
}
