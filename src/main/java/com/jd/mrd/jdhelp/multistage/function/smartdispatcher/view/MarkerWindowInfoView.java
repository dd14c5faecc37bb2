/*
 * Builds the tappable info window for an order marker. bindOrder fills in the order number and
 * wires the two click targets. A tap then opens an order-details dialog or starts navigation from
 * the bound position to the order's own position and address. Both actions need a host activity,
 * and only the BaseActivity constructor supplies one. A view made through the Context constructors
 * shows the number but does nothing when tapped.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Position;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.fragment.OrderInfoDialogFragment;
import com.jd.mrd.jdhelp.multistage.util.NavigationLauncher;

public class MarkerWindowInfoView extends LinearLayout implements View.OnClickListener{
    private TextView orderNoView;
    private Order order;
    private BaseActivity activity;
    private Position position;

    public MarkerWindowInfoView(BaseActivity activity) {
        // Inflation runs inside the constructor called here, before activity is assigned, so
        // nothing on the inflation path can use activity.
        this(activity,null);
        this.activity=activity;
    }

    public MarkerWindowInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MarkerWindowInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.multistage_activity_dispatch_marker_info, this);
        orderNoView = (TextView) findViewById(R.id.tv_dispatch_marker_order_value);
    }

    /**
     * 绑定订单
     * @param order 订单
     */
    public MarkerWindowInfoView bindOrder(Order order, Position position) {
        // A null order is ignored: the previous order, position and listeners stay as they were,
        // and the view is still returned for chaining.
        if(order!=null){
            // position is the start point passed to navigation; the destination comes from the
            // order itself.
            this.position=position;
            orderNoView.setText(order.getOrderNo());
            this.order=order;
            findViewById(R.id.rl_marker_order_info).setOnClickListener(this);
            findViewById(R.id.iv_marker_order_info_navigation).setOnClickListener(this);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rl_marker_order_info){
            showOrderInfo();
        }else if(v.getId()==R.id.iv_marker_order_info_navigation){
            navigateToOrder();
        }
    }

    /**
     * 进入导航
     */
    public void navigateToOrder(){
        if(activity!=null && order!=null){
            new NavigationLauncher().startNavigation(activity,position,order.getPosition(),order.getCustomerAddress());
        }
    }

    /**
     * 显示订单信息
     */
    public void showOrderInfo(){
        if(activity!=null && order!=null) {
            OrderInfoDialogFragment orderInfoDialogFragment = new OrderInfoDialogFragment();
            orderInfoDialogFragment.setOrder(order);
            orderInfoDialogFragment.show(activity.getSupportFragmentManager(), "OrderInfoDialogFragment");
        }
    }
}
