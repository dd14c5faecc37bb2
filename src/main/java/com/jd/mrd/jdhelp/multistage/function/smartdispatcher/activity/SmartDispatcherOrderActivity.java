/*
 * Shows the orders passed in the "orderList" extra as a checkable list. A header above the list
 * shows the station name, operator id and delivery time. Running selected and total counts of
 * orders, goods and volume are kept for the bottom bar. Every order starts selected; row taps and
 * the select-all box adjust the selected counters, and refreshBottomBar renders them. Creating a
 * route needs a delivery time, at least one selected order and a location fix; submitOrder then
 * sends the selected order numbers, and a non-empty sequence reply opens the map screen with the
 * orders, position and time.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.location.TencentLocationHelper;
import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter.DispatchDockOrderInfoAdapter;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.OrderWithDockNum;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Position;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartOrderBeanDto;
import com.jd.mrd.jdhelp.multistage.util.SmartSendRequestControl;
import com.jd.mrd.jdhelp.multistage.util.TimePickerUtil;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;

public class SmartDispatcherOrderActivity extends BaseActivity implements
    TimePickerUtil.OnTimeListener {

  private ListView orderListView;
  private View listHeader;

  private TextView barChooseTv;
  private CheckBox choiceCheckBox;
  private ViewGroup createContainer;

  private TextView companyNameTv;
  private TextView dispatchIdValue;
  private TextView orderTimeValue;

  private TextView orderSelectTv; // 头部显示多少个订单

  private TextView bottomOrderNum;
  private TextView bottomTotalOrderNum;
  private TextView bottomGoodsNum;
  private TextView bottomTotalGoodsNum;
  private TextView bottomVolume;
  private TextView bottomTotalVolume;

  /**
   * Same list the adapter shows; each Order's select flag is what submitOrder reads to decide
   * which orders to send.
   */
  private ArrayList<OrderWithDockNum> orderList;
  private DispatchDockOrderInfoAdapter orderAdapter;
  private TencentLocationHelper locationHelper;
  /**
   * Null until the first location fix arrives with no error; submitOrder refuses to run while it
   * is null.
   */
  private Position position;
  /**
   * Delivery time from the intent or the picker; -1 when no "time" extra was passed, and every
   * check here treats a value not above zero as unset.
   */
  private long selectedTime;

  /**
   * The selected counters move with each row toggle and are overwritten by select-all; the totals
   * are set only by calculateTotals. Bulk stays in raw units and is converted only for display.
   */
  private int selectedGoodsCount = 0;
  private int selectedOrderCount = 0;
  private int totalGoodsCount = 0;
  private int totalOrderCount = 0;
  private double selectedBulk = 0.00;
  private double totalBulk = 0.00;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.multistage_activity_dispatch_order_info);
    initView(savedInstanceState);
    initData(savedInstanceState);
    setListener();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    listHeader = inflate.inflate(
        R.layout.multistage_activity_dispatch_order_list_header, orderListView,
        false);

    orderListView = (ListView) findViewById(R.id.dispatch_order_list);

    orderListView.addHeaderView(listHeader);

    companyNameTv = (TextView) listHeader
        .findViewById(R.id.dispatch_company_name_tv);
    dispatchIdValue = (TextView) listHeader
        .findViewById(R.id.tv_dispatch_id_value);
    orderTimeValue = (TextView) listHeader
        .findViewById(R.id.tv_dispatch_order_time_value);

    orderSelectTv = (TextView) listHeader
        .findViewById(R.id.dispatch_order_select_tv);

    barChooseTv = (TextView) findViewById(R.id.bar_choose_tv);

    bottomOrderNum = (TextView) findViewById(R.id.tv_dispatch_bootom_num_order);
    bottomTotalOrderNum = (TextView) findViewById(R.id.tv_dispatch_bootom_total_num_order);
    bottomGoodsNum = (TextView) findViewById(R.id.tv_dispatch_bootom_num_goods);
    bottomTotalGoodsNum = (TextView) findViewById(R.id.tv_dispatch_bootom_total_num_goods);
    bottomVolume = (TextView) findViewById(R.id.tv_dispatch_bootom_volume);
    bottomTotalVolume = (TextView) findViewById(R.id.tv_dispatch_bootom_total_volume);

    createContainer = (ViewGroup) findViewById(R.id.fl_dispatch_bootom_create);
    choiceCheckBox = (CheckBox) findViewById(R.id.cb_dispatch_bottom_choice);
    setBackBtn();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    orderList = getIntent().getParcelableArrayListExtra(
        "orderList");
    // Without the list there is nothing to show, so the screen closes before any view is filled or
    // the adapter is created.
    if (orderList == null) {
      finish();
      return;
    }
    selectedTime = getIntent().getLongExtra("time", -1);
    setBarTitel("装车单选择");
    companyNameTv.setText(CommonBase.getZdName());
    dispatchIdValue.setText(CommonBase.getOperatorId());

    // Only a positive time is shown; with -1 the time row keeps the text from its layout.
    if (selectedTime > 0) {
      orderTimeValue
          .setText(DateUtil.formatDate(selectedTime, "yyyy-MM-dd HH:mm"));
    }

    orderAdapter = new DispatchDockOrderInfoAdapter(this, orderList);

    orderListView.setAdapter(orderAdapter);

    // Counts every non-null order into the totals and starts with all of them selected.
    calculateTotals();
  }

  @Override
  public void setListener() {
    barChooseTv.setOnClickListener(this);
    createContainer.setOnClickListener(this);
    choiceCheckBox.setOnClickListener(this);
    // Each fix that arrives without an error overwrites the latitude and longitude, stored as
    // strings, so submitOrder always sends the latest known position.
    locationHelper = new TencentLocationHelper(this) {

      @Override
      protected void onStatusChanged(String provider, int status, String msg) {

      }

      @Override
      protected void onRequestFailed() {

      }

      @Override
      protected void onLocationReceived(TencentLocation location, int error,
          String reason) {

        if (error != TencentLocation.ERROR_OK || location == null) {
          return;
        }
        location.getLatitude();
        if (position == null) {
          position = new Position();
        }
        position.setLatitude(location.getLatitude() + "");
        position.setLongitude(location.getLongitude() + "");
      }
    };
    locationHelper.startLocationUpdates(0, true);

    // ListView条目点击事件
    orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {
        // Position 0 is the list header, so a tap there opens the delivery-time picker with auto
        // off; if the header view carries no ViewHolder tag, the holder check below ends the
        // handler.
        if (position == 0) {
          // 点击了列表头部，弹出时间选择
          TimePickerUtil.showExpectedDeliveryPicker(
              SmartDispatcherOrderActivity.this, SmartDispatcherOrderActivity.this,
              false, orderTimeValue);
        }

        DispatchDockOrderInfoAdapter.ViewHolder holder = (DispatchDockOrderInfoAdapter.ViewHolder) view.getTag();
        if (holder == null) {
          return;
        }
        // The checkbox is toggled first, and its new state decides whether the order's goods and
        // bulk are added to the selected counters or taken from them.
        holder.choiceBox.toggle();
        // Reading through parent's adapter, which includes the header, keeps positions aligned:
        // position 1 maps to the first entry of orderList.
        OrderWithDockNum orderWithDockNum = (OrderWithDockNum) parent.getAdapter()
            .getItem(position);
        if (orderWithDockNum == null) {
          return;
        }

        // 标记数据是否选中
        if (holder.choiceBox.isChecked()) {
          orderWithDockNum.getOrder().setSelect(true);
          // 计算选中体积和商品数
          selectedGoodsCount += orderWithDockNum.getOrder().getTotalGoods();
          selectedBulk += orderWithDockNum.getOrder().getBulk();
          ++selectedOrderCount;
        } else {
          orderWithDockNum.getOrder().setSelect(false);
          selectedGoodsCount -= orderWithDockNum.getOrder().getTotalGoods();
          selectedBulk -= orderWithDockNum.getOrder().getBulk();

          // Repeated double subtraction can leave a tiny negative remainder that would show as a
          // negative volume; the goods and order counters are integers and are not clamped.
          if (selectedBulk < 0) {
            selectedBulk = 0;
          }
          --selectedOrderCount;
        }

        orderAdapter.notifyDataSetChanged();
        refreshBottomBar();
      }
    });
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    int id = v.getId();
    // Views with this id are expected to carry their OrderWithDockNum as a tag, which
    // showSingleOrderInfo reads.
    if (id == R.id.tv_dispatch_single_order_item_info) {
      showSingleOrderInfo(v);
    } else if (id == R.id.bar_choose_tv) {
      Intent intent = new Intent(this, SmartDispatcherEntryActivity.class);
      // CLEAR_TOP returns to an existing entry screen in the task and drops the dispatch screens
      // above it.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    } else if (id == R.id.fl_dispatch_bootom_create) {
      if (selectedTime > 0) {
        submitOrder();
      } else {
        TimePickerUtil.showExpectedDeliveryPicker(
            SmartDispatcherOrderActivity.this, this,
            true, orderTimeValue);
        toast("请设置送货时间", Toast.LENGTH_LONG);
      }
    } else if (id == R.id.cb_dispatch_bottom_choice) {
      // 选中或者取消全选
      setAllChecked(choiceCheckBox.isChecked());

    }
  }

  /**
   * Sets every Order flag through the adapter and copies the totals into the selected counters, or
   * zeroes them, so counters and flags agree without walking the list.
   */
  private void setAllChecked(boolean checked) {
    orderAdapter.selectAll(checked);
    if (checked) {
      selectedGoodsCount = totalGoodsCount;
      selectedOrderCount = totalOrderCount;
      selectedBulk = totalBulk;
    } else {
      selectedGoodsCount = 0;
      selectedOrderCount = 0;
      selectedBulk = 0;
    }
    refreshBottomBar();
  }

  /**
   * 展示某条订单的详情
   */
  private void showSingleOrderInfo(View v) {
    OrderWithDockNum data = (OrderWithDockNum) v.getTag();
    if (data == null) {
      toast("订单数据不能为空！", Toast.LENGTH_LONG);
      return;
    }
    Intent intent = new Intent(this, SmartDispatcherSingleInfoActivity.class);
    intent.putExtra("SmartDispatcherSingleInfoActivity",
        data.getOrder());
    startActivity(intent);
  }

  /**
   * 计算总数和总体积
   */
  private void calculateTotals() {
    totalGoodsCount = 0;
    totalOrderCount = 0;

    totalBulk = 0.00;

    // Null entries are skipped for both counts. Each pass also copies the running totals into the
    // selected counters, so after the loop all orders count as selected. Example: orders with 3
    // and 5 goods give totalGoodsCount 8 and selectedGoodsCount 8.
    for (int i = 0; i < orderList.size(); i++) {
      OrderWithDockNum od = orderList.get(i);
      if (od == null) {
        continue;
      }
      totalBulk += od.getOrder().getBulk();

      ++totalOrderCount;
      totalGoodsCount += od.getOrder().getTotalGoods();

      selectedBulk = totalBulk;
      selectedGoodsCount = totalGoodsCount;
      selectedOrderCount = totalOrderCount;
    }
    refreshBottomBar();
  }

  private void refreshBottomBar() {
    // 订单数量
    bottomOrderNum.setText("" + selectedOrderCount);
    bottomTotalOrderNum.setText(String.format(
        getString(R.string.multistage_dispatch_bottom_order), totalOrderCount));

    orderSelectTv.setText(String.format(getString(R.string.multistage_dispatch_radio_single_order),
        selectedOrderCount, totalOrderCount));
    // 商品数量
    bottomGoodsNum.setText("" + selectedGoodsCount);
    bottomTotalGoodsNum.setText(String.format(
        getString(R.string.multistage_dispatch_bottom_goods), totalGoodsCount));
    // 体积
    bottomVolume.setText(String.format("%.2f", convertVolume(selectedBulk)));
    bottomTotalVolume
        .setText(String.format(getString(R.string.multistage_dispatch_bottom_volume),
            convertVolume(totalBulk)));

    // The select-all box is checked only when something is selected and everything is: 0 of 0
    // leaves it unchecked, while 4 of 4 checks it.
    choiceCheckBox.setChecked(selectedOrderCount > 0
        && selectedOrderCount == totalOrderCount);
  }

  /**
   * 生成配送序列
   */
  public void submitOrder() {
    // Preconditions are checked in order: at least one selected order, then a location fix.
    // Without a fix a new location request starts, and the user must tap create again.
    if (selectedOrderCount == 0) {
      toast("请最少选择一个订单", Toast.LENGTH_SHORT);
      return;
    }
    // 检查是否有坐标
    if (position == null) {
      toast("获取当前坐标失败,请稍后再试！", Toast.LENGTH_LONG);
      locationHelper.startLocationUpdates(0, true);
      return;
    }
    // 组装数据
    ArrayList<String> deliveryIds = new ArrayList<String>();
    // Order numbers are collected in list order from entries whose Order flag is set; null entries
    // and null orders are skipped.
    for (int i = 0; i < orderList.size(); i++) {
      OrderWithDockNum orderWithDockNum = orderList.get(i);
      if (orderWithDockNum == null) {
        continue;
      }
      Order order = orderWithDockNum.getOrder();
      if (order == null || !order.isSelect()) {
        continue;
      }
      deliveryIds.add(order.getOrderNo());
    }

    // 请求服务器生成配送序列
    SmartSendRequestControl.queryOrderDeliverySequenceListWithTime(
        CommonBase.getAppUsername(), position, selectedTime,
        new ArrayList<String>(), deliveryIds, this, this);
  }

  @Override
  public <T> void onSuccessCallBack(T object, String methodName) {
    super.onSuccessCallBack(object, methodName);
    // Only the sequence request is handled here, and its method name is matched by suffix.
    if (methodName.endsWith("getOrderDeliverySequenceListWithTime")) {
      ArrayList<Order> data = ((SmartOrderBeanDto) object).getData();
      // An empty reply goes straight to the base failure handler, so the override below does not
      // replace this message.
      if (data == null || data.isEmpty()) {
        super.onFailureCallBack("生成顺序失败！", methodName);
        return;
      }
      Intent intent = new Intent(this, SmartDispatcherTencentMapActivity.class);
      intent.putParcelableArrayListExtra("order", data);
      intent.putExtra("position", position);
      intent.putExtra("time", selectedTime);
      startActivity(intent);
    }
  }

  @Override
  public void onFailureCallBack(String message, String methodName) {
    // Any failure of the sequence request, whatever the server sent, is shown as one fixed hint;
    // other requests keep their own message.
    super.onFailureCallBack(methodName
        .endsWith("getOrderDeliverySequenceListWithTime") ? "单子太多咯/距离太远咯，算不太出来呢!"
        : message, methodName);
  }

  @Override
  protected void onDestroy() {
    // Updates still waiting for a fix end with the screen, so the listener does not outlive it.
    locationHelper.stopLocationUpdates();
    super.onDestroy();
  }

  @Override
  public void onTimeSelected(boolean auto, long time) {
    // auto is true only when the picker was opened from the create button, so choosing a time
    // there continues straight into submitOrder.
    selectedTime = time;
    if (auto) {
      submitOrder();
    }

  }

  /**
   * 体积转化为多少立方米
   */
  public double convertVolume(double bulk) {
    // Divides by one million; per the doc comment the result is in cubic meters. A bulk of 2500000
    // becomes 2.5, which the bottom bar shows as "2.50".
    return bulk / 1000000;
  }
}
