/*
 * Lists pickup orders waiting for assignment and lets the user select some or all of them, pick a
 * courier and submit the assignment. The courier comes either from a dialog built from the
 * queryReceive reply or from a number typed or scanned into the search box; in both cases a
 * courierDetail request fills in the courier's name and counts. The list is paged through
 * pageIndex: page 1 replaces the rows and later pages append to them. The selection lives in
 * selectedOrders, and the handler keeps it in step with the select-all label. Every reply returns
 * through onSuccessCallBack, which picks a branch by the end of the method name; a successful save
 * clears all lists and reloads the summary and page 1.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.adapter.PickUpOperateListAdapter;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierReceivedOrderList;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCourierDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCourierRsp;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CourierDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CourierRsp;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.multistage.util.MultistageConstants;
import com.jd.mrd.jdhelp.multistage.util.MultistageSendRequestControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 取件单指派配送页
 */
public class PickupOperateActivity extends BaseActivity implements View.OnClickListener
        , TextView.OnEditorActionListener, PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {
    /**
     * 搜索输入栏
     */
    private EditText   searchInput;

    /**
     * 全选按钮
     */
    private TextView   selectAllText;

    /**
     * 选择配送员的按钮
     */
    private ImageView  arrowImage;

    /**
     * 任务数量
     */
    private TextView   taskNumText;

    /**
     * 商品数量
     */
    private TextView   goodsNumText;

    /**
     * 配送员名称
     */
    private TextView   courierNameText;

    /**
     * 配送员订单数
     */
    private TextView   shopperOrderNumText;

    /**
     * 配送员商品数
     */
    private TextView   shopperGoodsNumText;

    /**
     * 扫码按钮
     */
    private ImageView   scanButton;

    /**
     * 页码
     */
    private int                              pageIndex       = 1;

    /**
     * 下拉刷新布局
     */
    private PullToRefreshView   refreshLayout;

    /**
     * 提交按钮
     */
    private TextView             commitButton;

    /**
     * 可指派订单列表
     */
    private ListView             orderListView;

    /*
     * 可指派订单列表的适配器
     */
    private PickUpOperateListAdapter orderAdapter;

    /*
     * 被选中的配送员的序列号
     */
    private int        selectedCourier          = -1;

    /*
     * 配送员列表
     */
    private List<CourierRsp>   couriers                 = new ArrayList<CourierRsp>();

    /*
     * 被选中的待指派的父任务订单
     */
    private List<OrderDto>     orders                   = new ArrayList<OrderDto>();

    /**
     * 日志标记
     */
    private String logTag = "PickupOperateActivity";

    /*
     * 可指派的订单
     */
    private List<CarrierReceivedOrderDto> receivedOrders     =
            new ArrayList<CarrierReceivedOrderDto>();

    /*
     * 被选中的可指派的订单
     */
    private List<CarrierReceivedOrderDto> selectedOrders    =
            new ArrayList<CarrierReceivedOrderDto>();

    /*
     * 配送员编号
     */
    private String     courierNo    ;

    /*
     * 配送员名字
     */
    private String     courierName;

    /**
     * Created with no looper argument, so it runs on the thread that built the activity; it keeps
     * selectedOrders and the select-all label in step. Cases 100 and 101 expect a
     * CarrierReceivedOrderDto row in obj and add or remove it; the handler is handed to the list
     * adapter. Cases 102 and 103 are sent after a list page arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // The contains check keeps a row from being counted twice, which keeps the
                    // size comparison meaningful: with 5 rows loaded, the fifth distinct selection
                    // switches the label to 取消.
                    if (!selectedOrders.contains(msg.obj)) {
                        selectedOrders.add((CarrierReceivedOrderDto) msg.obj);
                    }
                    JDLog.log(logTag,
                            "add========selectModelList.size===" + selectedOrders.size());
                    if (selectedOrders.size() == receivedOrders.size()) {
                        selectAllText.setText("取消");
                    }
                    orderAdapter.notifyDataSetChanged();

                    break;
                case 101:
                    // Any removal leaves fewer rows selected than loaded, so the label goes back
                    // to 全选.
                    if (selectedOrders.contains(msg.obj)) {
                        selectedOrders.remove(msg.obj);
                    }
                    if (selectedOrders.size() < receivedOrders.size()) {
                        selectAllText.setText("全选");
                    }
                    orderAdapter.notifyDataSetChanged();
                    JDLog.log(logTag,
                            "delete=======selectModelList.size===" + selectedOrders.size());

                    break;
                case 102:
                    // Sent when page 1 replaces the rows, so a previous selection no longer refers
                    // to any loaded row.
                    if (selectedOrders != null) {
                        selectedOrders.clear();
                    }
                    selectAllText.setText("全选");
                    break;
                // Sent after a later page loads. Newly appended rows are unselected, so "全选"
                // is shown again unless every loaded order is still selected.
                case 103:
                    if (selectedOrders.size() < receivedOrders.size()) {
                        selectAllText.setText("全选");
                    }
                    break;
            }
        }
    };

    /**
     * Runs initView, initData and setListener in this order because each step uses the views set
     * up by the one before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multistage_activity_pickup_operate);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        scanButton = (ImageView) findViewById(R.id.img_scan);
        taskNumText = (TextView) findViewById(R.id.tv_task_num);
        goodsNumText = (TextView) findViewById(R.id.tv_goods_num);
        courierNameText = (TextView) findViewById(R.id.tv_pickup_courrier_name);
        shopperOrderNumText = (TextView) findViewById(R.id.tv_pickup_operate_shopper_order_num);
        shopperGoodsNumText = (TextView) findViewById(R.id.tv_pickup_operate_shopper_goods_num);
        searchInput = (EditText) findViewById(R.id.et_search);
        arrowImage = (ImageView) findViewById(R.id.image_arrow);
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
        commitButton = (TextView) findViewById(R.id.tv_foot_buttom_commit);
        orderListView = (ListView) findViewById(R.id.lview_pickup_orderlist);
        selectAllText = (TextView) findViewById(R.id.tv_listview_select);

        setBackBtn();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setBarTitel("取件单指派配送员");
        commitButton.setText("指派该配送员");
        searchInput.setHint(getResources().getString(R.string.multistage_pick_up_distribution));
        arrowImage.setVisibility(View.VISIBLE);
        // The adapter shares receivedOrders and receives the handler, so a list reply only has to
        // refill receivedOrders and notify the adapter.
        orderAdapter = new PickUpOperateListAdapter(this, receivedOrders, handler);
        // Once the adapter is attached, three requests load the courier list, the order summary
        // and page 1 of the orders; each reply is handled in onSuccessCallBack.
        orderListView.setAdapter(orderAdapter);
        //发送请求查询取件单可指派快递员信息
        MultistageSendRequestControl.queryCourier(this, this);
        //发送请求查询可指派订单的统计信息
        MultistageSendRequestControl.queryCarrierReceivedPickupSummary(Integer.valueOf(1), Integer.valueOf(1), null, this, this);
        //发送查询可指派订单的列表的请求
        MultistageSendRequestControl.queryCarrierReceivedPickupList(Integer.valueOf(1), Integer.valueOf(1), pageIndex, null, this, this);
    }

    @Override
    public void setListener() {

        arrowImage.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        searchInput.setOnEditorActionListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        if (v.getId() == R.id.iv_bar_titel_back) {
            this.finish();
        } else if (v.getId() == R.id.image_arrow) {
            // The names follow the order of the couriers field, so the dialog's index maps
            // directly to a courier.
            ArrayList<String> couriers = new ArrayList<String>();
            for (CourierRsp courier : PickupOperateActivity.this.couriers) {
                couriers.add(courier.getUserName());
            }
            showCourierDialog(selectedCourier, couriers);
        } else if (v.getId() == R.id.tv_listview_select) {
            // Select-all toggles. If every loaded row is selected, all rows are unflagged and the
            // selection is emptied; otherwise every row is flagged and any missing row is added,
            // so 2 selected out of 5 become all 5.
            if (selectedOrders.size() == receivedOrders.size()) {
                selectedOrders.clear();
                for (CarrierReceivedOrderDto modele : receivedOrders) {
                    modele.setSelect(false);
                }
                selectAllText.setText("全选");
            } else {
                for (CarrierReceivedOrderDto modele : receivedOrders) {
                    modele.setSelect(true);
                    if (!selectedOrders.contains(modele)) {
                        selectedOrders.add(modele);
                    }
                }
                selectAllText.setText("取消");
            }
            orderAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_foot_buttom_commit) {
            // An empty selection is refused; when every loaded row is selected, the user is asked
            // to confirm first, and Cancel leaves everything unchanged.
            if (selectedOrders.size() == 0) {
                toast("请选择订单", 1);
                return;
            }
            if (selectedOrders.size() == receivedOrders.size()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("提示").setMessage("是否要全部指派？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        submitAssignment();
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            } else {
                submitAssignment();
            }
        } else if (v.getId() == R.id.img_scan) {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, MultistageConstants.REQUEST_CODE_FIRST);
        }
    }

    /**
     * Requires both courierNo and courierName. Typing or scanning a number resets courierName to
     * empty, so that number can only be submitted once the courierDetail reply has supplied a
     * name.
     */
    private void submitAssignment() {
        if (courierNo == null || "".equals(courierNo)) {
            toast("请选择配送员", 1);
            return;
        }
        if (courierName == null || "".equals(courierName)) {
            toast("请选择配送员", 1);
            return;
        }
        // Several selected rows can share one parent order, so each parent is added once. orders
        // is rebuilt from the current selection on every submission.
        orders.clear();
        // For example, selected rows whose parents are A, A and B give orders [A, B].
        for (CarrierReceivedOrderDto dto : selectedOrders) {
            if (!orders.contains(dto.getOrder())) {
                orders.add(dto.getOrder());
            }
        }
        if (orders.isEmpty()) {
            toast("请选择订单", 1);
            return;
        }
        //发送请求进行订单指派
        MultistageSendRequestControl.saveManualAssignment(courierNo, courierName, orders, this, this);
    }

    /**
     * Shows a single-choice list of courier names with checkedItem pre-checked; the index maps to
     * the couriers field. A new pick stores the courier's number and name, hides the keyboard and
     * requests that courier's counts; picking the checked courier again only closes the dialog.
     */
    private void showCourierDialog(int checkedItem, final ArrayList<String> couriers) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PickupOperateActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        alertDialogBuilder.setSingleChoiceItems(couriers.toArray(new String[0])
            , checkedItem
            , new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (selectedCourier != which) {
                        selectedCourier = which;
                        courierNo = PickupOperateActivity.this.couriers.get(which).getUserNo();
                        courierName = PickupOperateActivity.this.couriers.get(which).getUserName();
                        CommonUtil.hideSoftInput(searchInput, PickupOperateActivity.this);
                        MultistageSendRequestControl.queryCourierDetail(courierNo, PickupOperateActivity.this, PickupOperateActivity.this);
                    }
                    dialog.dismiss();

                }
            });
        alertDialogBuilder.create().show();
    }

    /**
     * Requests the page held in pageIndex, which the list reply has already moved past the last
     * loaded page, so the result is appended.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        //发送查询可指派订单的列表的请求
        MultistageSendRequestControl.queryCarrierReceivedPickupList(Integer.valueOf(1), Integer.valueOf(1), pageIndex, null, this, this);
    }

    /**
     * Going back to page 1 makes the list reply replace the rows and reset the selection.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        //重置页码为1
        pageIndex = 1;
        //发送查询可指派订单的列表的请求
        MultistageSendRequestControl.queryCarrierReceivedPickupList(Integer.valueOf(1), Integer.valueOf(1), pageIndex, null, this, this);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String method) {
        super.onSuccessCallBack(t, method);
        // 发送请求查询可指派订单的统计信息回调
        if (method.endsWith("carrierReceivedPickuSummary")){
            CarrierOrderSummaryDto bao = ((BusinessCarrierOrderSummaryDto) t).getItems();
            // The empty-string prefix turns the numbers into text, so setText shows them instead
            // of treating an int as a resource id.
            taskNumText.setText(""+bao.getTotalOrderCount());
            goodsNumText.setText(""+bao.getTotalQuantity());
        } else if (method.endsWith("courierDetail")){
            //发送请求根据配送员编号查询配送员统计信息的回调
            CourierDetailDto bcd = ((BusinessCourierDetailDto) t).getItems();
            // A null name means the courier does not exist. The name text is blanked and
            // courierName is left unchanged, so after a typed or scanned number it stays empty and
            // submitAssignment refuses to send.
            if (bcd.getUserName()!=null){
                courierNameText.setText(""+bcd.getUserName());
                courierName = bcd.getUserName();
            } else {
                courierNameText.setText("");
                toast("该配送员不存在", 1);
            }
            // The counts are shown whether or not a name came back.
            shopperOrderNumText.setText(""+bcd.getWaybillTatal());
            shopperGoodsNumText.setText(""+bcd.getGoodsTatal());

        } else if (method.endsWith("queryReceive")){
            //发送请求查询可指派快递员信息回调
            couriers.clear();
            // Replaces the list that the courier dialog reads from.
            couriers.addAll(((BusinessCourierRsp)t).getItems());
        } else if (method.endsWith("saveWayBillPdaAssigmentMant")) {
            //发送指派请求信息回调
            if (((BusinessCarrierReceivedOrderList)t).getItems().isEmpty()) {
                toast("指派成功", 1);
            } else {
                toast("部分成功！", 1);
            }
            // All selections and rows are dropped, then the summary and page 1 are reloaded;
            // pageIndex is reset before the list request so that its reply replaces the rows.
            orders.clear();
            selectedOrders.clear();
            receivedOrders.clear();
            orderAdapter.notifyDataSetChanged();
            //重新查询统计信息
            MultistageSendRequestControl.queryCarrierReceivedPickupSummary(Integer.valueOf(1), Integer.valueOf(1), null, this, this);
            pageIndex = 1;
            //重新查询可指派的订单列表
            MultistageSendRequestControl.queryCarrierReceivedPickupList(Integer.valueOf(1), Integer.valueOf(1), pageIndex, null, this, this);
        } else if (method.endsWith("carrierReceivedPickupList")) {
            // Page 1 replaces the rows and queues a selection reset (102); later pages append rows
            // and queue a label check (103).
            if (pageIndex == 1) {
                receivedOrders.clear();
                //重置全选按钮
                Message msg = handler.obtainMessage();
                msg.what = 102;
                handler.sendMessage(msg);
            } else {
                Message msg = handler.obtainMessage();
                msg.what = 103;
                handler.sendMessage(msg);
            }
            // pageIndex now points at the next page: the first reply moves it from 1 to 2, so the
            // next footer pull asks for page 2 and leaves it at 3.
            pageIndex++;
            // Stops whichever pull indicator started this request.
            if (refreshLayout.isHeaderRefreshing()) {
                refreshLayout.onHeaderRefreshComplete();
            }
            if (refreshLayout.isFooterRefreshing()) {
                refreshLayout.onFooterRefreshComplete();
            }
            //发送查询可指派订单的列表的回调
            receivedOrders.addAll(((BusinessCarrierReceivedOrderList) t).getItems());
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts only on Next, Done or an Enter key-down; the method returns false either way.
        if ((actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_DONE) || (
                (event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
            CommonUtil.hideSoftInput(v, this);
            // A typed courier number drops the previous choice: courierName is emptied and
            // selectedCourier is set to -1, so the dialog shows nothing checked next time.
            courierName = "";
            selectedCourier = -1;
            courierNo = searchInput.getText().toString().trim();
            if (courierNo == null || "".equals(courierNo)) {
                toast("请输入配送员编号", 1);
            } else {
                MultistageSendRequestControl.queryCourierDetail(courierNo, this, this);
                // Blanks the previous courier's name and counts; the courierDetail reply fills
                // them in again.
                clearDetailTexts();
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 100 carries an "orderId"; the row whose parent order has that
        // waybill code is removed from both the loaded rows and the selected rows.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            for (CarrierReceivedOrderDto dto : receivedOrders) {
                if (dto.getOrder().getWaybillCode().equals(data.getStringExtra("orderId"))) {
                    receivedOrders.remove(dto);
                    selectedOrders.remove(dto);
                    // Stopping after the first match is required, because continuing a for-each
                    // loop after removing from its list could throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            orderAdapter.notifyDataSetChanged();
        } else {
            switch (requestCode) {
                case MultistageConstants.REQUEST_CODE_FIRST:
                    if (RESULT_OK == resultCode) {
                        // A scanned courier number follows the same path as a typed one.
                        String result = data.getStringExtra("result");
                        searchInput.setText(result);
                        courierName = "";
                        selectedCourier = -1;
                        courierNo = searchInput.getText().toString().trim();
                        //根据扫码回来的配送员编号, 发送查询请求通过配送员编号查询配送员统计信息
                        MultistageSendRequestControl.queryCourierDetail(courierNo, this, this);
                        clearDetailTexts();
                    }
                    break;
            }
        }
    }

    /**
     * 清空配送员信息
     */
    private void clearDetailTexts() {
        shopperOrderNumText.setText("");
        shopperGoodsNumText.setText("");
        courierNameText.setText("");
    }
}
