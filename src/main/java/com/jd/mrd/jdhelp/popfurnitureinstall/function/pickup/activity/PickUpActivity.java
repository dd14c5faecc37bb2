/*
 * Pickup screen that loads pending pickup orders grouped into an always-expanded list and lets the
 * user pick orders for a batch pickup. The orders list is shared with PickUpAdapter, so replacing
 * its contents and calling notifyDataSetChanged is how new server data reaches the screen. The
 * adapter also gets the handler, whose message 100 recomputes the checked count and the select-all
 * box from each order's check flag. Server replies come back through onSuccessCallBack, keyed on
 * the method name's suffix. Searching, a batch submit or returning from the detail screen each end
 * in a fresh list request.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.base.PopfurnitureInstallBaseActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.adapter.PickUpAdapter;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean.PickGoodListBusiness;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean.PickGoodOrder;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean.PickGoodsOrdersVo;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallSendRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提货
 */
public class PickUpActivity extends PopfurnitureInstallBaseActivity implements TextView.OnEditorActionListener {

    private ExpandableListView pickUpListView;
    private TextView pickUpCountTv;
    private TextView checkHintTv;
    private CheckBox allCheckBox;
    private LinearLayout batchPickUpLayout, searchLayout;

    /**
     * Group list owned by this screen and passed by reference to the adapter, so it must be
     * changed in place (clear and addAll) rather than reassigned.
     */
    private List<PickGoodsOrdersVo> orders = new ArrayList<PickGoodsOrdersVo>();
    private PickUpAdapter adapter;
    private EditText searchEdit;

    /**
     * Written only as a side effect of getCheckedOrders, so it is current only right after that
     * method runs.
     */
    private boolean allChecked = false;

    @Override
    public int getLayoutId() {
        return R.layout.popfurnitureinstall_pick_up_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        pickUpListView = (ExpandableListView) findViewById(R.id.pick_up_listview);
        pickUpCountTv = (TextView) findViewById(R.id.pick_up_count_tv);
        checkHintTv = (TextView) findViewById(R.id.check_hint_tv);
        allCheckBox = (CheckBox) findViewById(R.id.all_check_rbox);
        batchPickUpLayout = (LinearLayout) findViewById(R.id.batch_pick_up_layout);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        searchEdit = (EditText) findViewById(R.id.search_edit);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("提货");
        // The adapter gets the same orders list and the handler below, so the adapter is the piece
        // that can post message 100 when a row's check changes.
        adapter = new PickUpAdapter(orders, handler);
        pickUpListView.setAdapter(adapter);
        PopfurnitureInstallSendRequest.fetchPickGoodsList(this, this);
    }

    @Override
    public void setListener() {
        super.setListener();
        pickUpListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Returning true consumes group taps, so a group can't be collapsed or expanded by
                // touch and stays expanded as set after each load.
                return true;
            }
        });

        allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    checkHintTv.setText("全选");
                } else {
                    checkHintTv.setText("取消");
                }
            }
        });

        // By the time this click listener runs, CompoundButton has already toggled the box and the
        // change listener above has already set the hint text. onClick therefore reads the new
        // state from the text.
        allCheckBox.setOnClickListener(this);
        checkHintTv.setOnClickListener(this);
        batchPickUpLayout.setOnClickListener(this);

        pickUpListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(PickUpActivity.this, PickUpInfoActivity.class);
                intent.putExtra("serviceOrderNo", orders.get(groupPosition).getPuckGoodsOrders().get(childPosition).getBillNo());
                // Request code 100 is not checked on return, because onActivityResult reloads the
                // list for any result.
                startActivityForResult(intent, 100);
                return false;
            }
        });
        searchEdit.setOnEditorActionListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public <T> void onSuccessCallBack(T returnT, String method) {
        super.onSuccessCallBack(returnT, method);
        // Both the full-list reply and the search reply replace the list the same way. Selection
        // is reset before the new groups are added, and each group is then expanded, since tapping
        // cannot expand them.
        if (method.endsWith("getPuckGoodsList")) {
            orders.clear();
            resetSelection();
            orders.addAll(((PickGoodListBusiness) returnT).getPuckGoodsOrdersVoList());
            adapter.notifyDataSetChanged();
            for (int i = 0; i < orders.size(); i++) {
                pickUpListView.expandGroup(i);
            }
        } else if (method.endsWith("getPuckUpGoodsOrder")) {
            orders.clear();
            resetSelection();
            orders.addAll(((PickGoodListBusiness) returnT).getPuckGoodsOrdersVoList());
            adapter.notifyDataSetChanged();
            for (int i = 0; i < orders.size(); i++) {
                pickUpListView.expandGroup(i);
            }
        } else if (method.endsWith("batchPickUpGoods")) {
            toast("提交成功", 1);
            // After a batch submit the list is fetched again, so picked-up orders drop out and the
            // checks start clear.
            PopfurnitureInstallSendRequest.fetchPickGoodsList(this, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return from the detail screen, whatever the request or result code,
        // including a plain back press.
        PopfurnitureInstallSendRequest.fetchPickGoodsList(this, this);
    }

    private void resetSelection() {
        // setChecked(false) also fires the change listener, which sets the same hint text. The
        // count is set to plain "0", while the handler writes counts with the "件" suffix.
        allCheckBox.setChecked(false);
        checkHintTv.setText("全选");
        pickUpCountTv.setText("0");
    }

    private int getCheckedCount() {
        return getCheckedOrders().size();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == allCheckBox) {
            for (PickGoodsOrdersVo ordersVo : orders) {
                for (PickGoodOrder order : ordersVo.getPuckGoodsOrders()) {
                    // The box has already toggled. If it is now checked, the hint reads "取消" and
                    // every order is checked. If it is now unchecked, the hint reads "全选" and
                    // every order is cleared.
                    if ("全选".equals(checkHintTv.getText().toString())) {
                        order.setCheck(false);
                    } else {
                        order.setCheck(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else if (v == checkHintTv) {
            // Tapping the hint text does not toggle the box, so the current text decides. "取消"
            // means all are selected, so all are cleared. Anything else checks all. The box and
            // count are not updated here.
            for (PickGoodsOrdersVo ordersVo : orders) {
                for (PickGoodOrder order : ordersVo.getPuckGoodsOrders()) {
                    if ("取消".equals(checkHintTv.getText().toString())) {
                        order.setCheck(false);
                    } else {
                        order.setCheck(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else if (v == batchPickUpLayout) {
            List<String> billNos = new ArrayList<String>();
            List<PickGoodOrder> checkedOrder = getCheckedOrders();
            for (PickGoodOrder order : checkedOrder) {
                // The first checked order flagged "1" as an exception stops the whole batch with a
                // toast, and no request is sent. With nothing checked, the request is still sent
                // with an empty list.
                if ("1".equals(order.getIsException())) {
                    toast("服务单号：" + order.getBillNo() + "为异常单，不能进行提货操作", 1);
                    return;
                }
                billNos.add(order.getBillNo());
            }
            PopfurnitureInstallSendRequest.batchPickUpGoods(billNos, this, this);
        } else if (v == searchLayout) {
            CommonUtil.hideSoftInput(v, this);
            String content = searchEdit.getText().toString().trim();
            // Selecting the text lets the next typed query replace the old one.
            searchEdit.selectAll();
            Map<String, String> params = new HashMap<String, String>();
            // The same search text is sent both as the order id and as the logistics name.
            params.put("orderId", content);
            params.put("logisticsName", content);
            PopfurnitureInstallSendRequest.fetchPickUpGoodsOrder(params, this, this);
        }
    }

    private List<PickGoodOrder> getCheckedOrders() {
        List<PickGoodOrder> result = new ArrayList<PickGoodOrder>();
        // Starts true and is cleared by any unchecked order. When there are no orders at all, it
        // stays true and the result is empty.
        allChecked = true;
        for (PickGoodsOrdersVo ordersVo : orders) {
            for (PickGoodOrder order : ordersVo.getPuckGoodsOrders()) {
                if (order.isCheck()) {
                    result.add(order);
                } else {
                    allChecked = false;
                }
            }
        }
        // Example: with three orders across the groups and two of them checked, this returns those
        // two and leaves allChecked false.
        return result;
    }

    @Override
    public void fillIntent(Intent intent) {
        super.fillIntent(intent);
        //重组已选择的服务单
        StringBuilder sb = new StringBuilder();
        // Also refreshes allChecked as a side effect. Checked bills A and B build "A,B," and the
        // trailing comma is cut, giving "A,B".
        List<PickGoodOrder> result = getCheckedOrders();
        for (PickGoodOrder order : result) {
            sb.append(order.getBillNo());
            sb.append(",");
        }
        // With no checked orders the builder is empty and no billNo extra is added.
        if (!TextUtils.isEmpty(sb.toString())) {
            intent.putExtra("billNo", sb.toString().substring(0, sb.toString().length() - 1));
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // getCheckedCount must run before allChecked is read, because that call is what
                // sets allChecked. Example: 2 of 2 checked gives "2件" and a checked box.
                int count = getCheckedCount();
                pickUpCountTv.setText(String.valueOf(count) + "件");
                allCheckBox.setChecked(allChecked);
            }
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Next, Done or a hardware Enter key-down all run the same search as tapping the search
        // area.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
            searchLayout.performClick();
        }
        // Returning false leaves the editor's default action handling in place.
        return false;
    }
}
