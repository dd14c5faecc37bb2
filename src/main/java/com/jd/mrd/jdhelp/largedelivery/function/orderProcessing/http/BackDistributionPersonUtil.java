/*
 * Static helpers that leave the current screen for another one. Each builds an Intent from the
 * given activity, starts the target and then finishes the caller, so the caller drops off the back
 * stack. Two of them also pass the order number as the "orderId" extra.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import android.content.Intent;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.install.activity.DeliveryGoodsInfoListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.UnServiceListActivity;

public class BackDistributionPersonUtil {

    /**
     * 返回到已有的目标activity并关闭当前activity
     * @param activity  activity
     * @param cls       目标activity
     */
    public static void openActivityClearTop(BaseActivity activity, Class<?> cls){
        Intent intent = new Intent(activity, cls);
        // With CLEAR_TOP, if an instance of cls is already in the task, the activities above it
        // are closed and that instance gets this Intent. Otherwise a new instance starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing after startActivity keeps the calling screen from coming back when the user
        // presses back.
        activity.finish();
    }

    /**
     * 跳转到发货商品信息列表并关闭当前activity
     * @param activity  当前activity
     * @param orderId   订单号
     */
    public static void openDeliveryGoodsInfoList(BaseActivity activity, String orderId){
        Intent intent = new Intent(activity, DeliveryGoodsInfoListActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 跳转到未服务列表并关闭当前activity
     * @param activity  当前activity
     * @param orderId   订单号
     */
    public static void openUnServiceList(BaseActivity activity, String orderId){
        Intent intent = new Intent(activity, UnServiceListActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
        activity.finish();
    }
}
