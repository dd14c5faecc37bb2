/*
 * Lets the dispatcher pick up to three loading docks from the list the server returns, then
 * fetches the orders of those docks and hands them to the order list screen. The dock-list request
 * starts in initData and fills dockNos, which the grid adapter shows. Grid taps keep
 * selectedDockNos, selectedDockCount and the summary text in step. 下一步 sends the chosen dock
 * numbers, and the order-detail reply goes to openOrderPage, which merges orders shared by several
 * docks before starting SmartDispatcherOrderActivity. A failed request hides the grid behind an
 * error icon and message.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter.DispatchPlatformGridAdapter;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.DockNo;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.DockWithOrders;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.OrderWithDockNum;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartDockBeanDto;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartDockWithOrdersBeanDto;
import com.jd.mrd.jdhelp.multistage.util.SmartSendRequestControl;
import com.jd.mrd.jdhelp.multistage.util.TimePickerUtil;

import java.util.ArrayList;
import java.util.List;

public class SmartDispatcherPlatformActivity extends BaseActivity implements
    TimePickerUtil.OnTimeListener {

  private TextView dispatchIdValue;
  private TextView orderTimeValue;
  private TextView barChooseTv;
  private RelativeLayout companyInfoLayout;

  private TextView companyNameTv;
  private TextView platformSelectTv;
  private GridView platformGrid;
  private TextView dispatchTaskTv;
  private ViewGroup nextContainer;

  private View errorIcon;
  private TextView errorMsgTv;// 获取接口数据异常显示文字

  /**
   * Grid model, filled from the dock-list reply; the adapter is created with this same list.
   */
  private List<DockNo> dockNos;
  private List<DockWithOrders> dockOrders;
  private List<String> dockNoList;
  /**
   * Dock numbers in the order they were selected, kept alongside selectedDockCount and sent as
   * they are with 下一步.
   */
  private List<String> selectedDockNos;
  private DispatchPlatformGridAdapter platformGridAdapter;
  private int selectedDockCount;
  private int totalDockCount;
  private int dockOrderCount;

  /**
   * -1 until a time is picked; it is passed on unchanged, so the order screen treats it as unset.
   */
  private long selectedTime = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.multistage_activity_dispatcher_platform);
    initView(savedInstanceState);
    initData(savedInstanceState);
    setListener();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    companyNameTv = (TextView) findViewById(R.id.dispatch_company_name_tv);
    dispatchIdValue = (TextView) findViewById(R.id.tv_dispatch_id_value);
    orderTimeValue = (TextView) findViewById(R.id.tv_dispatch_order_time_value);
    companyInfoLayout = (RelativeLayout) findViewById(R.id.rl_dispatch_company_info);
    platformSelectTv = (TextView) findViewById(R.id.platform_select_tv);
    dispatchTaskTv = (TextView) findViewById(R.id.dispatch_task_tv);

    nextContainer = (ViewGroup) findViewById(R.id.fl_dispatch_bootom_next);

    barChooseTv = (TextView) findViewById(R.id.bar_choose_tv);

    errorIcon = findViewById(R.id.ic_dock_error);
    errorMsgTv = (TextView) findViewById(R.id.error_msg_tv);
    platformGrid = (GridView) findViewById(R.id.dispath_platform_no_grid);
    setBackBtn();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setBarTitel("装车单选择");
    companyNameTv.setText(CommonBase.getZdName());
    dispatchIdValue.setText(CommonBase.getOperatorId());

    dockNos = new ArrayList<DockNo>();

    selectedDockNos = new ArrayList<String>();
    // The adapter below starts on the still-empty dockNos, and the summary shows 0 of 0 until the
    // dock-list reply arrives.
    SmartSendRequestControl.queryDockNoList(CommonBase.getAppUsername(), this,
        this);

    platformGridAdapter = new DispatchPlatformGridAdapter(this, dockNos);
    platformGrid.setAdapter(platformGridAdapter);

    updateSummary();

  }

  /**
   * 更新月台数量提示信息
   */
  private void updateSummary() {
    platformSelectTv.setText(String.format(
        getString(R.string.multistage_dispath_platform_num), selectedDockCount,
        totalDockCount));
    dispatchTaskTv.setText(String.format(
        getString(R.string.multistage_dispath_task_num),
        selectedDockCount));
  }

  @Override
  public void setListener() {
    barChooseTv.setOnClickListener(this);
    companyInfoLayout.setOnClickListener(this);
    nextContainer.setOnClickListener(this);

    platformGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {
        DispatchPlatformGridAdapter.ViewHolder holder = (DispatchPlatformGridAdapter.ViewHolder) view
            .getTag();
        DockNo dockNum = dockNos.get(position);
        if (dockNum == null) {
          return;
        }
        // The limit check runs before the toggle: at three selected docks, unchecking is still
        // allowed but a fourth check is refused.
        if (selectedDockCount >= 3 && !holder.checkBox.isChecked()) {
          toast("最多只能选择三个月台号！", Toast.LENGTH_LONG);
          return;
        }
        holder.checkBox.toggle();
        // 更新选择状态
        if (holder.checkBox.isChecked()) {
          dockNum.setSelect(true);
          ++selectedDockCount;
          selectedDockNos.add(dockNum.getDockNo());
        } else {
          dockNum.setSelect(false);
          --selectedDockCount;
          // Removes by value, dropping the first matching dock number.
          selectedDockNos.remove(dockNum.getDockNo());
        }

        platformGridAdapter.notifyDataSetChanged();
        updateSummary();
      }

    });

  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v == barChooseTv) {
      Intent intent = new Intent(this, SmartDispatcherEntryActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    } else if (v == companyInfoLayout) {
      // The picker is opened with auto off, so choosing a time here only stores it; openOrderPage
      // still waits for the order-detail reply.
      TimePickerUtil.showExpectedDeliveryPicker(
          SmartDispatcherPlatformActivity.this, this, false, orderTimeValue);
    } else if (v == nextContainer) {
      if (selectedDockNos.isEmpty()) {
        toast("请至少选择一个月台号！", Toast.LENGTH_LONG);
        return;
      }

      SmartSendRequestControl.queryOrderDetailByDockNo(
          CommonBase.getAppUsername(), selectedDockNos, this, this);

    }
  }

  @Override
  public void onTimeSelected(boolean auto, long time) {
    selectedTime = time;
    if (auto) {
      openOrderPage();
    }

  }

  /**
   * 打开订单列表页
   */
  private void openOrderPage() {
    // Needs dockOrders from the order-detail reply; only entries whose select flag is set are
    // used.
    ArrayList<OrderWithDockNum> orderWithDockNums = new ArrayList<OrderWithDockNum>();
    for (int i = 0; i < dockOrders.size(); i++) {
      DockWithOrders dockWithOrders = dockOrders.get(i);
      if (dockWithOrders == null || !dockWithOrders.isSelect()) {
        continue;
      }

      // Each order is marked selected so the order screen starts with everything chosen. An order
      // already in the list, by OrderWithDockNum's equality, gets this dock appended instead: an
      // order under docks A1 and then A2 ends up as one entry with dock number "A1,A2".
      for (Order order : dockWithOrders.getOrderList()) {
        // 默认选中
        order.setSelect(true);

        OrderWithDockNum o = new OrderWithDockNum();
        o.setDockNum(dockWithOrders.getDockNo());
        o.setOrder(order);
        if (!orderWithDockNums.contains(o)) {

          orderWithDockNums.add(o);
        } else {
          OrderWithDockNum o2 = orderWithDockNums.get(orderWithDockNums
              .indexOf(o));
          o2.setDockNum(o2.getDockNum() + "," + o.getDockNum());
        }
      }
    }

    Intent intent = new Intent(this, SmartDispatcherOrderActivity.class);
    intent.putExtra("time", selectedTime);
    intent.putParcelableArrayListExtra("orderList", orderWithDockNums);
    startActivity(intent);
  }

  @Override
  public <T> void onSuccessCallBack(T object, String methodName) {
    super.onSuccessCallBack(object, methodName);
    // Any success first restores the grid and hides the error view that an earlier failure may
    // have shown.
    platformGrid.setVisibility(View.VISIBLE);
    errorIcon.setVisibility(View.GONE);
    if (methodName.endsWith("getDockNoList")) {
      dockNoList = ((SmartDockBeanDto) object).getData();
      // An empty list is treated as a failure through this class's handler, which shows its fixed
      // message.
      if (dockNoList == null || dockNoList.isEmpty()) {
        onFailureCallBack("获取月台号数据失败!", methodName);
        return;
      }
      // Each dock starts unselected; totalDockCount comes from the size of the reply.
      for (String dockNo : dockNoList) {
        DockNo dockNum = new DockNo(dockNo, false);
        dockNos.add(dockNum);
      }
      platformGridAdapter.setDockNos(dockNos);

      totalDockCount = dockNoList.size();
      updateSummary();
    } else if (methodName.endsWith("getOrderDetailByDockNo")) {
      dockOrders = ((SmartDockWithOrdersBeanDto) object).getData();
      if (dockOrders == null || dockOrders.isEmpty()) {
        onFailureCallBack("获取月台号详情失败！", methodName);
        return;
      }
      openOrderPage();

    }
  }

  @Override
  public void onFailureCallBack(String message, String methodName) {
    String errMsg;
    // Known requests get a fixed message in place of the server's; any other request keeps the
    // message passed in.
    if (methodName.endsWith("getDockNoList")) {
      errMsg = "获取月台号数据失败";
    } else if (methodName.endsWith("getOrderDetailByDockNo")) {
      errMsg = "获取月台号详情失败";
    } else if (methodName.endsWith("getWaybillOrderCountByDockNo")) {
      errMsg = "查询订单数量失败";
    } else {
      errMsg = message;
    }
    platformGrid.setVisibility(View.GONE);
    errorIcon.setVisibility(View.VISIBLE);
    errorMsgTv.setText(errMsg);

    // After a failure the docks still loaded keep their selection and counters, so 下一步 can
    // send them again.
    dockOrderCount = 0;
    updateSummary();

    super.onFailureCallBack(errMsg, methodName);
  }

}
