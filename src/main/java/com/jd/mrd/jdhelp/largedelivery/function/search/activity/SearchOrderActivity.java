/*
 * Delivery search screen that looks up orders in the local order database for the current operator
 * from CommonBase. It offers three ways in: picking a filter in SelectReasonActivity, scanning a
 * barcode with CaptureActivity, or typing an order id and pressing Next, Done or Enter. Filter and
 * scan results come back through onActivityResult under request codes 8 and 1001. Every path
 * builds an xutils Selector limited to that operator and ends in loadOrders. loadOrders replaces
 * the orders field, updates the total label and pushes the list into the adapter. reasonPosition
 * keeps the chosen filter between trips to the chooser.
 */
package com.jd.mrd.jdhelp.largedelivery.function.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.search.adapter.SearchOrderAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.List;

public class SearchOrderActivity extends LDBaseActivity implements TextView.OnEditorActionListener{

    private EditText searchEdit;
    private LinearLayout scanLayout;
    private ListView searchList;

    private LinearLayout choiceReasonLayout;
    private TextView choiceReasonTv;

    //查询到的订单
    private List<PS_Orders> orders;

    private SearchOrderAdapter orderAdapter;
    private TextView totalTv;

    //默认全部订单
    private int reasonPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_search_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        searchEdit = findViewById(R.id.search_edit);
        scanLayout = findViewById(R.id.scan_layout);
        searchList = findViewById(R.id.search_list);
        choiceReasonLayout = findViewById(R.id.choice_reason_layout);
        choiceReasonTv = findViewById(R.id.choice_reason_tv);
        totalTv = findViewById(R.id.total_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("配送查询");
        // orders is still null at this point, so the adapter starts with a null list until the
        // first loadOrders. searchList must already have been bound by initView.
        orderAdapter = new SearchOrderAdapter(orders,this);
        searchList.setAdapter(orderAdapter);
    }

    @Override
    public void setListener() {
        setBackBtn();
        choiceReasonLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A click on the filter row opens the chooser. A click on the scan row starts
        // CaptureActivity with request code 1001, which must match the case 1001 branch of
        // onActivityResult.
        if(R.id.choice_reason_layout == view.getId()){
            openReasonChooser();
        }else if(R.id.scan_layout == view.getId()){
            //扫码
            startActivityForResult(new Intent(SearchOrderActivity.this,
                    CaptureActivity.class), 1001);
        }
    }

    private void openReasonChooser(){
        Intent intent = new Intent(SearchOrderActivity.this, SelectReasonActivity.class);
        // The chooser receives type 8 and the current position, and request code 8 must stay in
        // step with the case 8 branch of onActivityResult.
        intent.putExtra("type", 8);
        intent.putExtra("position",reasonPosition);
        startActivityForResult(intent, 8);
    }



    /**
     * 按所选筛选条件的位置查询订单，0 为全部订单
     * @param type
     */
    private void queryOrdersByState(int type){
        String operatorId = CommonBase.getOperatorId();
        Selector selector = null;
        // Each position maps to one filter, always limited to the operator. Positions 1, 2 and 3
        // match state 2, 3 and 4. Position 4 matches flag 300. Positions 5 and 7 match yn -2 and
        // -3. Position 6 needs both state 1 and flag -200. Any other value leaves selector null,
        // so loadOrders changes nothing.
        switch (type){
            case 0:
                selector =  Selector.from(PS_Orders.class).where(WhereBuilder.b("operatorid", "=", operatorId));
                break;
            case 1:
                selector =  Selector.from(PS_Orders.class)
                        .where(WhereBuilder.b("state", "=", "2")
                                .and("operatorid","=",operatorId));
                break;
            case 2:
                selector =  Selector.from(PS_Orders.class)
                        .where(WhereBuilder.b("state", "=", "3")
                                .and("operatorid","=",operatorId));
                break;
            case 3:
                selector =  Selector.from(PS_Orders.class)
                        .where(WhereBuilder.b("state", "=", "4")
                                .and("operatorid","=",operatorId));
                break;
            case 4:
                selector =  Selector.from(PS_Orders.class)
                        .where(WhereBuilder.b("flag", "=", "300")
                                .and("operatorid","=",operatorId));
                break;
            case 5:
                selector =  Selector.from(PS_Orders.class)
                        .where(WhereBuilder.b("yn", "=", "-2")
                                .and("operatorid","=",operatorId));
                break;
            case 6:
                selector =  Selector.from(PS_Orders.class)
                        .where(WhereBuilder.b("state", "=", "1")
                                .and("flag","=","-200")
                                .and("operatorid","=",operatorId));
                break;
            case 7:
                selector =  Selector.from(PS_Orders.class)
                        .where(WhereBuilder.b("yn", "=", "-3")
                                .and("operatorid","=",operatorId));
                break;
        }
        loadOrders(selector);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return leaves the screen unchanged.
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case 8:
                String reason = data.getStringExtra("reason");
                choiceReasonTv.setText(reason);
                // A missing position falls back to 0, the all-orders filter, and the list is
                // reloaded at once with the new filter.
                reasonPosition = data.getIntExtra("position",0);
                queryOrdersByState(reasonPosition);
                break;
            case 1001:
                String orderId = data.getStringExtra("result");
                // A scanned code keeps only the part before the first hyphen, so 12345-1-2 becomes
                // 12345. A code with no hyphen is kept whole, and an empty one reaches
                // queryOrderById, which shows the prompt.
                if (!TextUtils.isEmpty(orderId)) {
                    String[] tem = orderId.split("-");
                    orderId = tem[0];
                }
                // The trimmed id is searched, then shown in the box and selected, so the next
                // typing replaces it.
                queryOrderById(orderId);
                searchEdit.setText(orderId);
                searchEdit.selectAll();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Next, Done or an Enter key-down each trigger the search. The Enter check tests the event
        // for null first, because event can be null when the action comes from the IME.
        if (actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
            CommonUtil.hideSoftInput(v, SearchOrderActivity.this);
            queryOrderById(searchEdit.getText().toString().trim());
            searchEdit.selectAll();
        }
        // Returning false leaves the action unconsumed, so the system's default handling for the
        // key still runs.
        return false;
    }


    private void queryOrderById(String orderId){
        // An empty or null id shows a prompt and skips the query, which leaves the current list as
        // it was.
        if(TextUtils.isEmpty(orderId)){
            toast("请输入订单号", Toast.LENGTH_LONG);
            return;
        }

        Selector selector = null;

        String operatorId = CommonBase.getOperatorId();

        // Matches the exact order id for this operator and leaves out orders whose state is 1.
        selector =  Selector.from(PS_Orders.class)
                .where(WhereBuilder.b("orderId", "=", orderId)
                        .and("state","!=","1")
                        .and("operatorid","=",operatorId));

        loadOrders(selector);
    }

    private void loadOrders(Selector selector){
        // A null selector, which comes from an unknown filter position, leaves orders, the label
        // and the list as they were.
        if(selector != null){

            orders =  OrdersDBHelper.getInstance().findOrders(selector);
            // Null and empty results both count as none: the toast shows and the total reads 0.
            // Otherwise a result of three rows reads 共: 3单.
            if(orders == null || orders.isEmpty()){
                toast("查询不到订单", Toast.LENGTH_LONG);
                totalTv.setText("共: 0单");
            }else{
                totalTv.setText("共: "+orders.size()+"单");
            }
            // The adapter is given the new list in every case, including when it is empty or null.
            orderAdapter.setOrderList(orders);
        }
    }
}
