/*
 * Builds the info window for an order marker on the dispatch map. setData fills in the order
 * number and estimated time, shows the promise time for order types 5 and 6, and keeps the order,
 * the caller's position and the distance for later clicks. Tapping the info row opens
 * OrderInfoDialogFragment for that order. Tapping the navigation icon navigates through
 * MapLocationUtil from the kept position to the order's position, or shows a toast when distance
 * is over 40. Both actions need the BaseActivity constructor, since only it sets activity.
 */
package com.jd.mrd.jdhelp.multistage.function.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Position;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.fragment.OrderInfoDialogFragment;
import com.jd.mrd.jdhelp.multistage.util.MapLocationUtil;
import com.tencent.stat.StatService;

public class MarkerWindowInfoView extends LinearLayout implements View.OnClickListener {

    private Order order;

    private Position position;

    private int distance;

    private TextView orderValueView, timeValueView, timeKeyView, specialTimeKeyView, specialTimeView;

    /**
     * Only the BaseActivity constructor sets this. Views built through the XML constructors leave
     * it null, and then navigate and openDetailDialog return early.
     */
    private BaseActivity activity;

    public MarkerWindowInfoView(BaseActivity context) {
        this(context, null);
        // Assigned after the chained constructor has inflated the layout.
        this.activity = context;
    }

    public MarkerWindowInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MarkerWindowInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.multistage_activity_dispatch_marker_info, this);

        orderValueView = (TextView) findViewById(R.id.tv_dispatch_marker_order_value);
        timeValueView = (TextView) findViewById(R.id.tv_dispatch_marker_time_value);
        timeKeyView = (TextView) findViewById(R.id.tv_dispatch_marker_time_key);

        specialTimeKeyView = (TextView) findViewById(R.id.tv_dispatch_marker_special_time_key);
        specialTimeView = (TextView) findViewById(R.id.tv_dispatch_marker_special_time);
    }

    /**
     * Returns this for chaining. With a null order no field or listener is touched, so the view's
     * clicks stay inert.
     */
    public MarkerWindowInfoView setData(Order order, Position selfPosition, int distance) {
        if (order != null) {
            // Types 5 and 6 reveal the special-time row. For other types its visibility stays as
            // the layout set it.
            if (order.getOrderType() == 5 || order.getOrderType() == 6) {
                specialTimeKeyView.setVisibility(View.VISIBLE);
                specialTimeView.setVisibility(View.VISIBLE);
                specialTimeView.setText(order.getPromiseTimeStr());
            }

            // The same 40 cutoff gates navigation in onClick. For example, distance 40 shows 约
            // followed by the estimate, and 41 shows 无.
            if (distance <= 40) {
                timeValueView.setText("约" + order.getEstimatedTime());
            } else {
                timeValueView.setText("无");
            }

            position = selfPosition;

            orderValueView.setText(order.getOrderNo());
            this.order = order;

            // Click listeners are attached only once an order is set.
            findViewById(R.id.rl_marker_order_info).setOnClickListener(this);
            findViewById(R.id.iv_marker_order_info_navigation).setOnClickListener(this);

            this.distance = distance;
        }

        return this;
    }

    /**
     * 按钮点击
     * @param v 按钮控件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_marker_order_info) {
            openDetailDialog();
        } else if (v.getId() == R.id.iv_marker_order_info_navigation) {
            // Distances over 40 get a toast instead of navigation, matching the 无 time shown by
            // setData.
            if (distance <= 40) {
                navigate();
            } else {
                Toast.makeText(getContext(), "无路径规划，无法给您指路。", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 导航
     */
    public void navigate() {
        if (activity == null || order == null) {
			return;
		}

        new MapLocationUtil().navigateToPosition(activity, position, order.getPosition(), order.getCustomerAddress());
    }

    /**
     * 打开订单详情
     */
    public void openDetailDialog() {
        if (activity == null || order == null) {
			return;
		}

        // Logs a custom key-value event through StatService before the dialog opens.
        StatService.trackCustomKVEvent(activity, "multistage-smartload-map-details-pv", null);
        OrderInfoDialogFragment orderInfoDialogFragment = new OrderInfoDialogFragment();
        // The order has to be set before show, because onCreateView uses it to request the detail.
        orderInfoDialogFragment.setOrder(order);
        orderInfoDialogFragment.show(activity.getSupportFragmentManager(), "OrderInfoDialogFragment");
    }
}
