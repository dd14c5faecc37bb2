/*
 * Shows a paged list of dispatch work orders for the current captain, loaded five per page by a
 * remote query. The request is an AssignOrder built either from filters in a right-side drawer
 * (status and a creation date range) or from an order number typed into the search field.
 * requestOrders then adds the captain id and paging before sending it. Replies arrive in
 * onSuccessCallBack, where successful pages are appended to orders, the list passed to the
 * adapter. Submitting, resetting, pulling down or clearing the search first sets pageNo to 1 and
 * empties orders, while loading more only advances the page. Rows with status 0 can be withdrawn
 * after confirmation; other rows open the dialer with the order's phone number.
 */
package com.jd.mrd.jdhelp.deliverylabour.function.captain.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliverylabour.R;
import com.jd.mrd.jdhelp.deliverylabour.bean.AssignOrder;
import com.jd.mrd.jdhelp.deliverylabour.bean.WorkOrder;
import com.jd.mrd.jdhelp.deliverylabour.callbacks.OnOrderCancelListener;
import com.jd.mrd.jdhelp.deliverylabour.dialog.LabourCommitOperationDialog;
import com.jd.mrd.jdhelp.deliverylabour.function.captain.adapter.WorkOrderListAdapter;
import com.jd.mrd.jdhelp.deliverylabour.jsf.DeliveryLabourSendRequestControl;
import com.jd.mrd.jdhelp.deliverylabour.jsf.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliverylabour.jsf.ResponseCommonDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 工单列表页面
 */
public class WorkOrderListActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener, OnOrderCancelListener, EditTextWithDel.DeleteButtonListener {

    private EditTextWithDel searchEdit;
    private DrawerLayout drawerLayout;
    private TextView chooseView, submitView, resetView, startTimeView, endTimeView;
    private RadioGroup statusGroup;
    private RadioButton waitCheckRadio, waitEnsureRadio, hasEnsureRadio;
    private PullToRefreshView refreshLayout;
    private ListView listView;
    private RelativeLayout rightMenu;
    //状态 -1全部 0待审核 1待确认,2已确认
    private int status = -1;
    /**
     * -1L means no bound; loadOrdersByFilter leaves the matching AssignOrder field unset for that
     * value.
     */
    private Long startTime = -1L, endTime = -1L;
    private List<WorkOrder> orders = new ArrayList<>();
    WorkOrderListAdapter adapter;
    /**
     * Set together with selectedOrder when a withdrawal is confirmed, and reset to -1 after a
     * successful cancel reply; a reply that arrives while it is -1 changes nothing.
     */
    private int selectedPosition = -1;
    private WorkOrder selectedOrder;
    /**
     * 1-based page number sent as pageStart; it is reset to 1 whenever the list is rebuilt from
     * scratch.
     */
    private Integer pageNo = 1; //当前页数
    private static final Integer PAGE_SIZE = 5; //每页条数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.labour_activity_work_order);
        // initData must run before initView, because the adapter created there is attached to the
        // ListView in initView; reversing them would attach null.
        initData(savedInstanceState);
        initView(savedInstanceState);
        setListener();
        // The first load sends an AssignOrder with no status, date or number set, so only the
        // captain and paging fields narrow it.
        requestOrders(new AssignOrder());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        searchEdit = (EditTextWithDel) findViewById(R.id.work_order_input_order_et);
        drawerLayout = (DrawerLayout) findViewById(R.id.work_order_drawer_layout);
        chooseView = (TextView) findViewById(R.id.work_order_choose_tv);
        statusGroup = (RadioGroup) findViewById(R.id.work_order_status_rg);
        waitCheckRadio = (RadioButton) findViewById(R.id.work_order_wait_check_rb);
        waitEnsureRadio = (RadioButton) findViewById(R.id.work_order_wait_ensure_rb);
        hasEnsureRadio = (RadioButton) findViewById(R.id.work_order_has_ensure_rb);
        submitView = (TextView) findViewById(R.id.work_order_submit_tv);
        resetView = (TextView) findViewById(R.id.work_order_reset_tv);
        startTimeView = (TextView) findViewById(R.id.work_order_start_time_tv);
        endTimeView = (TextView) findViewById(R.id.work_order_end_time_tv);
        listView = (ListView) findViewById(R.id.list_work_order);
        listView.setAdapter(adapter);
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
        rightMenu = (RelativeLayout) findViewById(R.id.lay_rightmenu);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("派工单列表");
        adapter = new WorkOrderListAdapter(this, orders, this);
    }

    @Override
    public void setListener() {
        chooseView.setOnClickListener(this);
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        // Maps each radio button to status 0, 1 or 2 and colours the chosen one red; the value is
        // used only on the next load.
        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.work_order_wait_check_rb) {
                    WorkOrderListActivity.this.status = 0;
                    waitCheckRadio.setTextColor(Color.RED);
                    waitEnsureRadio.setTextColor(Color.BLACK);
                    hasEnsureRadio.setTextColor(Color.BLACK);
                } else if (checkedId == R.id.work_order_wait_ensure_rb) {
                    WorkOrderListActivity.this.status = 1;
                    waitCheckRadio.setTextColor(Color.BLACK);
                    waitEnsureRadio.setTextColor(Color.RED);
                    hasEnsureRadio.setTextColor(Color.BLACK);
                } else if (checkedId == R.id.work_order_has_ensure_rb) {
                    WorkOrderListActivity.this.status = 2;
                    waitCheckRadio.setTextColor(Color.BLACK);
                    waitEnsureRadio.setTextColor(Color.BLACK);
                    hasEnsureRadio.setTextColor(Color.RED);
                }
            }
        });
        submitView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter is handled, so a single press triggers one search
                // rather than one each for down and up.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        orders.clear();
                        pageNo = 1;
                        loadOrdersBySn(searchEdit.getText().toString().trim());
                    } else {
                        toast("派工单号不能为空!", Toast.LENGTH_SHORT);
                    }
                    // Returning true consumes Enter even when the field is empty, and shows the
                    // toast instead.
                    return true;
                }
                return false;
            }
        });
        searchEdit.setDeleteButtonListener(this);
        rightMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.work_order_choose_tv) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (v.getId() == R.id.work_order_submit_tv) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            // The list is cleared and the page reset before the query, so results replace the old
            // rows instead of being appended.
            orders.clear();
            pageNo = 1;
            loadOrdersByFilter(status, startTime, endTime);
        } else if (v.getId() == R.id.work_order_reset_tv) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            orders.clear();
            pageNo = 1;
            // Filters are cleared before loading, so this request carries no status or date
            // bounds.
            resetFilters();
            loadOrdersByFilter(status, startTime, endTime);
        } else if (v.getId() == R.id.work_order_start_time_tv) {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The deprecated Date constructor takes the year minus 1900 and a 0-based
                    // month, as DatePicker supplies it, giving local midnight at the start of the
                    // chosen day.
                    Date date = new Date(year - 1900, month, dayOfMonth);
                    startTime = date.getTime();
                    startTimeView.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (v.getId() == R.id.work_order_end_time_tv) {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // One day is added so the end bound is midnight after the chosen day, and the
                    // whole end day is included; picking day 15 stores the start of day 16, while
                    // the label still shows 15.
                    Date date = new Date(year - 1900, month, dayOfMonth + 1);
                    endTime = date.getTime();
                    endTimeView.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    // 过滤框重置
    private void resetFilters() {
        startTimeView.setText("");
        endTimeView.setText("");
        // Unchecking the buttons here does not reliably reset status through the listener, so
        // status is set to -1 explicitly below.
        waitCheckRadio.setChecked(false);
        waitEnsureRadio.setChecked(false);
        hasEnsureRadio.setChecked(false);
        waitCheckRadio.setTextColor(Color.BLACK);
        waitEnsureRadio.setTextColor(Color.BLACK);
        hasEnsureRadio.setTextColor(Color.BLACK);
        startTime = -1L;
        endTime = -1L;
        status = -1;
    }

    @Override
    public <T> void onSuccessCallBack(T response, String requestCode) {
        super.onSuccessCallBack(response, requestCode);
        // Replies are told apart by a substring of the request code, not by an exact match.
        if (requestCode.contains("cancelAssignOrder")) {
            if (((MsgResponseInfo) response).getCode() == 0 && selectedPosition != -1) {
                toast("撤回成功", Toast.LENGTH_SHORT);
                // The order is removed by object, not by selectedPosition, so the right row goes
                // even if indexes have shifted.
                orders.remove(selectedOrder);
                selectedOrder = null;
                selectedPosition = -1;
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode.contains("queryAssignOrder")) {
            ResponseCommonDto responseCommonDto = (ResponseCommonDto) response;
            // Both refresh indicators are stopped before the code check, so a failed reply does
            // not leave a spinner running.
            refreshLayout.onHeaderRefreshComplete();
            refreshLayout.onFooterRefreshComplete();
            if (responseCommonDto != null && responseCommonDto.getCode() == 0) {
                List<WorkOrder> onPageList = JSON.parseArray(responseCommonDto.getData(), WorkOrder.class);
                // Each page is appended to what is already loaded; callers that want a fresh list
                // must clear orders beforehand.
                orders.addAll(onPageList);
                adapter.notifyDataSetChanged();
                // The toast appears only when nothing at all has been loaded, not when a later
                // page comes back empty.
                if (orders.size() == 0) {
                    toast("暂无派工单数据", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // An open filter drawer takes the back press first; only a closed drawer lets the activity
        // go back.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 根据过滤条件查询派工单列表
     */
    private void loadOrdersByFilter(int status, long startTime, long endTime) {
        AssignOrder assignOrder = new AssignOrder();
        // Each -1 sentinel leaves its field unset, so the query applies only the filters the user
        // actually chose.
        if (status != -1) {
            assignOrder.setStatus(status);
        }
        if (startTime != -1) {
            assignOrder.setCreateTimeStart(startTime);
        }
        if (endTime != -1) {
            assignOrder.setCreateTimeEnd(endTime);
        }
        requestOrders(assignOrder);
    }

    /**
     * 根据派工单编号查询派工单
     *
     * @param assignSn
     */
    private void loadOrdersBySn(String assignSn) {
        AssignOrder assignOrder = new AssignOrder();
        assignOrder.setAssignSn(assignSn);
        requestOrders(assignOrder);
    }

    /**
     * 查询工单接口
     *
     * @param assignOrder
     */
    private void requestOrders(AssignOrder assignOrder) {
        // Every query, whether filtered, searched or initial, gets the captain id, a fixed
        // fromFlag value and the current page fields added here.
        assignOrder.setCaptainPin(CommonBase.getInterfaceParam());
        assignOrder.setFromFlag(2);
        assignOrder.setPageStart(pageNo); //当前页数
        assignOrder.setPageSize(PAGE_SIZE); //每页条数
        DeliveryLabourSendRequestControl.queryAssignOrder(this, this, assignOrder);
    }

    /**
     * 撤回工单
     *
     * @param position
     */
    @Override
    public void onOrderCancel(final int position) {
        final WorkOrder workOrder = orders.get(position);
        // Status 0 is withdrawable; any other status instead dials the order's phone, and stops
        // with a toast if no number is present.
        if (workOrder.getStatus() != 0) {//电话联系
            if (TextUtils.isEmpty(workOrder.getErpTelephone())) {
                toast("联系电话为空", Toast.LENGTH_SHORT);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + workOrder.getErpTelephone());
            intent.setData(data);
            startActivity(intent);
        } else {
            // The index and order are stored before the dialog opens; the cancel callback removes
            // this order.
            selectedPosition = position; //选中的派工单
            selectedOrder = workOrder;
            LabourCommitOperationDialog.Builder builder = new LabourCommitOperationDialog.Builder(this);
            builder.setMessage("是否撤回该工单?");
            builder.setSubmitButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    AssignOrder order = new AssignOrder();
                    order.setCaptainPin(CommonBase.getInterfaceParam());
                    order.setAssignSn(workOrder.getAssignSn());
                    // Only the captain id and order number are sent; the result comes back in
                    // onSuccessCallBack under the cancelAssignOrder code.
                    DeliveryLabourSendRequestControl.cancelAssignOrder(WorkOrderListActivity.this, WorkOrderListActivity.this, order);
                }
            }).setCancelButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 加载更多
     *
     * @param view
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Loads the next page using the current drawer filters and appends the results to the
        // existing list.
        pageNo = pageNo + 1;
        loadOrdersByFilter(status, startTime, endTime);
    }

    /**
     * 下拉刷新
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Restarts from page 1 with an emptied list and the current filters.
        pageNo = 1;
        orders.clear();
        loadOrdersByFilter(status, startTime, endTime);
    }

    /**
     * 通过删除按钮重新加载
     *
     * @return
     */
    @Override
    public boolean onDeleteButtonClick() {
        // Clearing the search field reloads page 1 with the drawer filters, without any order
        // number.
        pageNo = 1;
        orders.clear();
        loadOrdersByFilter(status, startTime, endTime);
        return false;
    }
}
