/*
 * Opens the half-payment screen for an order entered as text of the form orderId-orderStatus. Only
 * the part before the first dash is used, so 123-2 gives 123. The order must be in the local
 * database with SpecialMark 4 and state 2. Otherwise a toast explains why and no screen opens.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.mrd.jdhelp.largedelivery.function.halfPay.activity.HalfPayInfoActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

public class SearchOrderUtil {

    /**
     * 打开半收页面
     * @param text orderId-orderStatus
     */
    public static void openHalfPayOrder(String text,Activity activity){
        if(activity==null){
            return;
        }
        if(TextUtils.isEmpty(text)){
            Toast.makeText(activity,"订单号不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        String[] orderInfo = text.split("-");
        // Text with no dash is used whole as the order id, and the status part is never read.
        String orderId=orderInfo[0];
        PS_Orders orders = OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class).where(
                WhereBuilder.b("orderId", "=", orderId).and("SpecialMark", "=", 4)
                        .and("state","=", "2")
        ));

        if(orders==null){
            Toast.makeText(activity,"订单"+orderId+"没有妥投,或者不是半收订单",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent=new Intent(activity,HalfPayInfoActivity.class);
        intent.putExtra("orderId",orderId);
        activity.startActivity(intent);
    }

}
