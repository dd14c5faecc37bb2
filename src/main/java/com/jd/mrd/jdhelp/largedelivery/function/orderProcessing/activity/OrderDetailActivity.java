/*
 * Lists the goods lines of one order from the local database and can offer a sign button. The
 * order id, source, type and a show-button flag come from the intent, and a missing id closes the
 * screen. When the button is pressed, an order with any serial-number row goes to serial
 * verification. Otherwise type 0 opens a sign screen chosen by order source, type 17 opens the
 * payment page, and every other type does nothing.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.adapter.OrderDetailListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity.VerificationSerialNumberActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Sequence;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.SequenceDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.view.DelayedButton;
import com.jd.mrd.jdhelp.largedelivery.utils.PayUtil;
import com.jd.mrd.network_common.xutils.db.sqlite.DbModelSelector;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.db.table.DbModel;

import java.util.List;

public class OrderDetailActivity extends LDBaseActivity {
    private ListView goodsListView;
    private TextView orderNoText;
    private String orderId;
    private OrderDetailListAdapter adapter;
    private boolean isClick;
    private String orderSource;
    private int orderType;
    /**
     * Only these columns of PS_OrderDetail are loaded; the adapter receives them as DbModel rows.
     */
    private String[] columns = new String[]{
            "productId",
            "productName",
            "quantity",
            "Code69",
            "InstallationType",
            "checkMachine"
    };
    private List<DbModel> details;
    private DelayedButton delayedButton;


    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_detail_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("订单信息");
        orderNoText = (TextView) findViewById(R.id.order_no_tv);
        goodsListView = (ListView) findViewById(R.id.lv_detail_goods);
        delayedButton = (DelayedButton) findViewById(R.id.bt_order_sign);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        orderSource = getIntent().getStringExtra("orderSource");
        orderType = getIntent().getIntExtra("orderType", 0);
        // The sign button is made visible and started only when this flag is true; it defaults to
        // false.
        isClick = getIntent().getBooleanExtra("isClick", false);
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        if (isClick) {
            delayedButton.setVisibility(View.VISIBLE);
            delayedButton.scheduleNextTick();
        }
        orderNoText.setText(orderId);
        // Selects the listed columns for every detail row whose orderId equals the current order.
        DbModelSelector selector = Selector.from(PS_OrderDetail.class).select(columns).where(WhereBuilder.b("orderId", "=", orderId));
        details = OrderDetailDBHelper.getInstance().findDbModels(selector);
        adapter = new OrderDetailListAdapter(details, this);
        goodsListView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        delayedButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_order_sign) {
            // Passes the type read from the intent, which is 0 when the extra is absent.
            handleSign(orderType);
        }
    }

    private void handleSign(int orderType) {
        // This check runs before the type switch, so an order with any serial-number row always
        // goes to verification, whatever its type.
        if (SequenceDBHelper.getInstance().findFirstSequence(Selector.from(PS_Sequence.class).where(WhereBuilder.b("orderId", "=", orderId))) != null) {
            Intent intent = new Intent(this, VerificationSerialNumberActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", orderType);
            startActivity(intent);
            return;
        }
        switch (orderType) {
            case 0:
                List<PS_Orders> orders = OrdersDBHelper.getInstance().findOrders(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId)));
                // No matching row ends silently; more than one row shows a toast and also stops,
                // so the sign screen only opens for exactly one match.
                if (orders == null || orders.size() < 1)
                    return;
                if (orders.size() > 1) {
                    toast("数据库里面有多条这样的工单号的信息！", 1);
                    return;
                }
                PS_Orders ps_orders = orders.get(0);
                Intent intent = new Intent();
                // Calling equals on the literal keeps a missing source from throwing; a null
                // source opens OrderSignActivity.
                if ("13".equals(orderSource)) {
                    intent.setClass(this, SecondOrderSignActivity.class);
                } else {
                    intent.setClass(this, OrderSignActivity.class);
                }
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            default:
                // Types other than 0 and 17 fall through here without any action.
                if (orderType == 17) {
                    PayUtil.getInstance().openPayPage(this, orderId, this.orderType);
                }
                break;
        }
    }
}
