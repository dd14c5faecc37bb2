/*
 * Lets the operator pick dispatch (car) orders and loose single orders, shows running selected and
 * total counts of waybills, goods and volume, and submits the picks for a delivery-sequence
 * request whose result opens a map screen. onCreate runs initView, initData and setListener in
 * that order; initData starts the dispatcher and order queries, and each result arrives in
 * onSuccessCallBack or onFailureCallBack, matched by the api name's suffix. A successful load
 * replaces its list and calls computeTotals, which rebuilds every counter from both lists and then
 * calls refreshView. Item clicks, select-all and the car detail screen's result change the
 * selected counters step by step and call refreshView. Submission needs at least one selected
 * item, a positive deliverTime and a location fix in position.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.location.TencentLocationHelper;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter.DispatchCarOrderSimpleListAdapter;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter.DispatchSingleOrderSimpleListAdapter;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.CarOrderInfoPassIntentBean;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.CarSet;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Dispatcher;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Position;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartDispatcherBeanDto;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartOrderBeanDto;
import com.jd.mrd.jdhelp.multistage.util.ListViewUtil;
import com.jd.mrd.jdhelp.multistage.util.SmartSendRequestControl;
import com.jd.mrd.jdhelp.multistage.util.TimePickerUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the time picker's listener, so a picked delivery time comes back through
 * onTimeSelected.
 */
public class SmartDispatcherMainActivity extends BaseActivity implements TimePickerUtil.OnTimeListener {
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Logged on every creation of the screen, including re-creation from a saved state.
        StatService.trackCustomKVEvent(SmartDispatcherMainActivity.this,
            "multistage-smartload-start", null);
        setContentView(R.layout.multistage_activity_dispatch_main);
        // initData writes into views and builds adapters that setListener and the callbacks use,
        // so views must be looked up first and listeners attached last.
        initView(icicle);
        initData(icicle);
        setListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        scrollView.smoothScrollBy(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Updates still waiting for a fix end with the screen, so the listener does not outlive it.
        locationHelper.stopLocationUpdates();
        super.onDestroy();
    }

    /**
     * 车单列表
     */
    private ListView carListView;

    /**
     * 需要展示的子单列表
     */
    private ExpandableListView singleListView;

    /**
     * 切换车单的radio
     */
    private RadioButton carRadio;

    /**
     * 切换子单的radio
     */
    private RadioButton singleRadio;

    /**
     * 底部全选勾选框
     */
    private CheckBox checkAllBox;

    /**
     * 已挑选的运单条数
     */
    private TextView bottomOrderNumText;

    /**
     * 总共的运单条数
     */
    private TextView bottomTotalOrderText;

    /**
     * 已挑选的货物件数
     */
    private TextView bottomGoodsNumText;

    /**
     * 总共的货物件数
     */
    private TextView bottomTotalGoodsText;

    /**
     * 已挑选的体积
     */
    private TextView bottomVolumeText;

    /**
     * 总共的体积
     */
    private TextView bottomTotalVolumeText;

    /**
     * 点击创建的布局
     */
    private ViewGroup createLayout;

    /**
     * 用户名称
     */
    private TextView usernameText;

    /**
     * 用户id
     */
    private TextView idText;

    /**
     * 车牌号码的字符串
     */
    private TextView carText;

    /**
     * 单位名称
     */
    private TextView companyText;

    /**
     * 车单请求失败的错误提示view
     */
    private View carErrorView;

    /**
     * 单子请求失败的错误提示view
     */
    private View singleErrorView;

    /**
     * 送货时间
     */
    private TextView orderTimeText;

    /**
     * 车单、运单列表的滚动容器
     */
    private ScrollView scrollView;

    /**
     * 车单一栏的统计
     */
    public String carTitle;

    /**
     * 运单一栏的统计
     */
    public String singleTitle;

    /**
     * 底部显示总共运单的拼接语句
     */
    public String orderLabel;

    /**
     * 底部显示总共货物件数的文字
     */
    public String goodsLabel;

    /**
     * 底部显示总共体积数的文字
     */
    public String volumeLabel;

    /**
     * 生成信息按钮的文字
     */
    public String buttonLabel;

    @Override
    public void initView(Bundle state) {
        carListView = (ListView) findViewById(R.id.lv_dispatch_car_order);
        singleListView = (ExpandableListView) findViewById(R.id.lv_dispatch_single_order);
        // Removes the default expand/collapse arrow from each group row.
        singleListView.setGroupIndicator(null);
        carRadio = (RadioButton) findViewById(R.id.radio_dispatch_car_order);
        singleRadio = (RadioButton) findViewById(R.id.radio_dispatch_single_order);
        checkAllBox = (CheckBox) findViewById(R.id.cb_dispatch_bottom_choice);
        bottomOrderNumText = (TextView) findViewById(R.id.tv_dispatch_bootom_num_order);
        bottomTotalOrderText = (TextView) findViewById(R.id.tv_dispatch_bootom_total_num_order);
        bottomOrderNumText = (TextView) findViewById(R.id.tv_dispatch_bootom_num_order);
        bottomGoodsNumText = (TextView) findViewById(R.id.tv_dispatch_bootom_num_goods);
        bottomTotalGoodsText = (TextView) findViewById(R.id.tv_dispatch_bootom_total_num_goods);
        bottomVolumeText = (TextView) findViewById(R.id.tv_dispatch_bootom_volume);
        bottomTotalVolumeText = (TextView) findViewById(R.id.tv_dispatch_bootom_total_volume);
        createLayout = (ViewGroup) findViewById(R.id.fl_dispatch_bootom_create);
        usernameText = (TextView) findViewById(R.id.tv_dispatch_username);
        idText = (TextView) findViewById(R.id.tv_dispatch_id_value);
        carText = (TextView) findViewById(R.id.tv_dispatch_car_value);
        companyText = (TextView) findViewById(R.id.tv_dispatch_company_value);
        carErrorView = findViewById(R.id.ic_dispatch_car_error);
        singleErrorView = findViewById(R.id.ic_dispatch_single_error);
        orderTimeText = (TextView) findViewById(R.id.tv_dispatch_order_time_value);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

    }

    @Override
    public void initData(Bundle state) {

        /** 获取登录信息 **/
        usernameText.setText(CommonBase.getOperatorName());
        idText.setText(CommonBase.getOperatorId());
        companyText.setText(CommonBase.getZdName());
        setBarTitel("装车单选择");

        // Empty containers exist before the adapters are built, so the adapters and click handlers
        // never see a null list while the two queries are still running.
        selectedCarOrders = new HashMap<String, CarOrderInfoPassIntentBean>();
        dispatchers = new ArrayList<Dispatcher>();
        orders = new ArrayList<Order>();
        carNumbers = new CarSet<String>();

        /** 初始化适配器，暂时没值 **/
        carOrderAdapter = new DispatchCarOrderSimpleListAdapter(this, dispatchers);
        carListView.setAdapter(carOrderAdapter);

        singleOrderAdapter = new DispatchSingleOrderSimpleListAdapter(this, orders);
        singleListView.setAdapter(singleOrderAdapter);

        /** 更新ListView展示框高度 **/
        ListViewUtil.setListViewHeightBasedOnChildren(carListView);
        // Both lists are re-measured again in onSuccessCallBack once real data has replaced the
        // empty lists.
        ListViewUtil.setListViewHeightBasedOnChildren(singleListView);
        // Returns the scroll container to the top after the list heights change.
        scrollView.smoothScrollTo(0, 0);

        /** 查询车单和订单 **/
        SmartSendRequestControl.queryDispatcherList(CommonBase.getAppUsername(), this, this);
        // The two queries run independently and may return in either order; each success calls
        // computeTotals, which reads both lists, so the totals are right whichever arrives first.
        SmartSendRequestControl.queryReceivedOrders(CommonBase.getAppUsername(), this, this);
    }

    /**
     * 计算单子的的总共的值并更新view
     */
    private void computeTotals() {

        /** 先统计所有车单，再统计子单，子单需要额外设置为选中 **/
        totalVolume = 0;
        totalGoodsNum = 0;
        totalOrderNum = 0;
        selectedVolume = 0;
        selectedGoodsNum = 0;
        selectedOrderNum = 0;
        selectedCarCount = 0;

        // Totals use each car's full bulk, goods and order counts, while the selected side uses
        // its "choice" values, which can be smaller after a partial pick on the car detail screen.
        for (int k = 0; k < dispatchers.size(); k++) {
            Dispatcher dispatch = dispatchers.get(k);
            if (dispatch == null) {
                continue;
            }
            totalVolume += dispatch.getBulk();
            totalGoodsNum += dispatch.getGoodsCount();
            totalOrderNum += dispatch.getOrderCount();

            /** 默认需要选中新进来的车单 **/
            if (dispatch.isSelect()) {
                selectedGoodsNum += dispatch.getGoodsChoiceCount();
                selectedOrderNum += dispatch.getOrderChoiceCount();
                selectedVolume += dispatch.getBulkChoice();
                selectedCarCount++;
            }

            String carNo = dispatch.getVehicleNo();
            // Each vehicle number is collected into carNumbers, whose toString becomes the vehicle
            // header text in refreshView.
            carNumbers.add(carNo);
        }
        totalCarCount = dispatchers.size();

        // Example: two cars with 3 and 5 orders plus 4 single orders give totalOrderNum 12,
        // totalCarCount 2 and totalSingleCount 4.
        for (int k = 0; k < orders.size(); k++) {
            Order order = orders.get(k);
            if (order == null) {
                continue;
            }
            /** 子单默认选中 **/
            order.setSelect(true);

            totalVolume += order.getBulk();
            totalGoodsNum += order.getTotalGoods();
            // A single order counts as exactly one waybill, unlike a car, which adds its own order
            // count.
            totalOrderNum++;

            selectedGoodsNum += order.getTotalGoods();
            selectedOrderNum++;
            selectedVolume += order.getBulk();
        }
        totalSingleCount = orders.size();
        // Matches the forced selection above: all single orders count as selected after a reload.
        selectedSingleCount = totalSingleCount;
        refreshView();
    }

    /**
     * 更新底部ui的数据
     */
    private void refreshView() {
        /** 格式化文字为空时从资源中读取 **/
        if (TextUtils.isEmpty(carTitle)) {
            // Labels are read from resources only while empty, so a non-empty value already placed
            // in these public fields is used as it is.
            carTitle = getString(R.string.multistage_dispatch_radio_car_order);
        }
        if (TextUtils.isEmpty(singleTitle)) {
            singleTitle = getString(R.string.multistage_dispatch_radio_single_order);
        }
        if (TextUtils.isEmpty(orderLabel)) {
            orderLabel = getString(R.string.multistage_dispatch_bottom_order);
        }
        if (TextUtils.isEmpty(goodsLabel)) {
            goodsLabel = getString(R.string.multistage_dispatch_bottom_goods);
        }
        if (TextUtils.isEmpty(volumeLabel)) {
            volumeLabel = getString(R.string.multistage_dispatch_bottom_volume);
        }
        if (TextUtils.isEmpty(buttonLabel)) {
            buttonLabel = getString(R.string.multistage_dispatch_bottom_button_value);
        }

        // Shows the vehicle numbers gathered by computeTotals.
        carText.setText(carNumbers.toString());

        /** 更新左上的选择板 **/
        carRadio.setText(String.format(carTitle, selectedCarCount, totalCarCount));
        singleRadio.setText(String.format(singleTitle, selectedSingleCount, totalSingleCount));

        /** 更新底部的总共条数 **/
        bottomOrderNumText.setText("" + selectedOrderNum);
        // orderLabel and goodsLabel each take one integer, the total.
        bottomTotalOrderText.setText(String.format(orderLabel, totalOrderNum));
        bottomGoodsNumText.setText("" + selectedGoodsNum);
        bottomTotalGoodsText.setText(String.format(goodsLabel, totalGoodsNum));

        // Volumes are stored unscaled and divided by one million for display; 1,234,567 is shown
        // as "1.23".
        bottomVolumeText.setText(String.format("%.2f", convertVolume(selectedVolume)));
        bottomTotalVolumeText.setText(String.format(volumeLabel,
            convertVolume(totalVolume)));

        /** 如果都为0，或者配载的货物的总数小于系统分配的货物的总数，则取消全选 **/
        checkAllBox.setChecked(selectedGoodsNum > 0 && selectedGoodsNum == totalGoodsNum);

    }

    @Override
    public void setListener() {
        /** 返回按钮监听 **/
        setBackBtn();
        /** 底部的全选按钮监听 **/
        checkAllBox.setOnClickListener(this);

        /** 车单运单选中监听 **/
        carRadio.setOnClickListener(this);
        singleRadio.setOnClickListener(this);

        /** 点击下一步操作 **/
        createLayout.setOnClickListener(this);

        /** 顶部的预计送货时间 **/
        findViewById(R.id.rl_dispatch_user_info).setOnClickListener(this);

        /** 获取定位 **/
        locationHelper = new TencentLocationHelper(this) {
            @Override
            protected void onStatusChanged(String provider, int status, String desc) {
            }

            @Override
            protected void onRequestFailed() {
            }

            @Override
            protected void onLocationReceived(TencentLocation result, int level, String desc) {
                // Fixes with an error level or no result are ignored, and the previous coordinates
                // are kept.
                if (level != TencentLocation.ERROR_OK || result == null) {
                    return;
                }
                result.getLatitude();
                // The same Position object is reused and updated in place, so later fixes
                // overwrite the coordinates sent with a submission.
                if (position == null) {
                    position = new Position();
                }
                // Coordinates are kept as strings built by concatenating the double values.
                position.setLatitude(result.getLatitude() + "");
                position.setLongitude(result.getLongitude() + "");
            }
        };
        // Updates started here are stopped in onDestroy.
        locationHelper.startLocationUpdates(0, true);

        /** 车单item的点击监听 **/
        carListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                /** 处理选择和不选择逻辑，取得选择框 **/
                DispatchCarOrderSimpleListAdapter.ViewHolder holder =
                    (DispatchCarOrderSimpleListAdapter.ViewHolder) view
                        .getTag();
                holder.checkBox.toggle();
                Dispatcher dis = dispatchers.get(position);
                if (dis == null) {
                    return;
                }
                if (holder.checkBox.isChecked()) {
                    dis.selectDis(true);
                    // Adds the car's current choice values, which onActivityResult may have
                    // replaced with a partial pick from the detail screen.
                    selectedGoodsNum = selectedGoodsNum + dis.getGoodsChoiceCount();
                    selectedOrderNum = selectedOrderNum + dis.getOrderChoiceCount();
                    selectedVolume = selectedVolume + dis.getBulkChoice();
                    selectedCarCount++;
                } else {
                    selectedGoodsNum = selectedGoodsNum - dis.getGoodsChoiceCount();
                    selectedOrderNum = selectedOrderNum - dis.getOrderChoiceCount();
                    selectedVolume = selectedVolume - dis.getBulkChoice();
                    // The subtracted volume is a double, so the running value is clamped at zero
                    // and the display never shows a negative volume.
                    if (selectedVolume < 0) {
                        selectedVolume = 0.0;
                    }
                    dis.selectDis(false);
                    selectedCarCount--;
                }

                // Any toggle drops the detail-screen pick for this car, so a later submitSelected
                // sends the car by its dispatch number rather than by its picked order list.
                if (selectedCarOrders.containsKey(dis.getDispatchNo())) {
                    selectedCarOrders.remove(dis.getDispatchNo());
                }
                carOrderAdapter.notifyDataSetChanged();
                // refreshView redraws from the counters changed above; it does not recount the
                // lists.
                refreshView();
            }
        });

        /** 子单分组的点击监听 **/
        singleListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Same pattern as a car row, but each single order is one waybill and one selected
                // single item.
                DispatchSingleOrderSimpleListAdapter.GroupHolder holder =
                    (DispatchSingleOrderSimpleListAdapter.GroupHolder) v.getTag();
                holder.choiceBox.toggle();
                Order order = orders.get(groupPosition);
                if (order == null) {
                    return true;
                }
                if (holder.choiceBox.isChecked()) {
                    order.setSelect(true);
                    selectedGoodsNum = selectedGoodsNum + order.getTotalGoods();
                    selectedOrderNum = selectedOrderNum + 1;
                    selectedVolume = selectedVolume + order.getBulk();
                    selectedSingleCount++;
                } else {
                    order.setSelect(false);
                    selectedGoodsNum = selectedGoodsNum - order.getTotalGoods();
                    selectedOrderNum = selectedOrderNum - 1;
                    selectedVolume = selectedVolume - order.getBulk();
                    if (selectedVolume < 0) {
                        selectedVolume = 0.0;
                    }
                    selectedSingleCount--;
                }
                singleOrderAdapter.notifyDataSetChanged();
                refreshView();
                // Returning true marks the click as handled, so the group does not expand or
                // collapse when it is tapped.
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this method dispatches on the view id.
        super.onClick(v);
        int id = v.getId();
        // The info views inside list rows carry their Dispatcher or Order as the view tag, which
        // the open methods read.
        if (id == R.id.tv_dispatch_car_order_item_info) {
            /** 打开车单详情 **/
            openCarInfo(v);
        } else if (id == R.id.tv_dispatch_single_order_item_info) {
            openSingleInfo(v);
        } else if (id == R.id.radio_dispatch_car_order) {
            StatService.trackCustomKVEvent(SmartDispatcherMainActivity.this,
                "multistage-smartload-select-set-tab", null);
            switchTab(true);
        } else if (id == R.id.radio_dispatch_single_order) {
            StatService.trackCustomKVEvent(SmartDispatcherMainActivity.this,
                "multistage-smartload-select-oder-tab", null);
            switchTab(false);
        } else if (id == R.id.fl_dispatch_bootom_create) {
            StatService.trackCustomKVEvent(SmartDispatcherMainActivity.this,
                "multistage-smartload-select-submit", null);
            // deliverTime starts at -1 and only becomes positive through onTimeSelected; without
            // it the picker opens and submission waits.
            if (deliverTime <= 0) {
                // The picker is opened with true here and with false from the header;
                // onTimeSelected submits only when its isConfirm argument is true.
                TimePickerUtil.showExpectedDeliveryPicker(this, this, true, orderTimeText);
                toast("请设置送货时间", Toast.LENGTH_SHORT);
            } else {
                submitSelected();
            }
        } else if (id == R.id.rl_dispatch_user_info) {
            TimePickerUtil.showExpectedDeliveryPicker(this, this, false, orderTimeText);
        } else if (id == R.id.cb_dispatch_bottom_choice) {
            // By the time onClick runs the box has already toggled, so isChecked gives the state
            // the user just chose.
            selectAll(checkAllBox.isChecked());
        }
    }

    /**
     * 全部选中
     *
     * @param isAll
     */
    private void selectAll(boolean isAll) {
        /** 这里需要更新选择框选择效果 **/
        carOrderAdapter.selectAll(isAll);
        singleOrderAdapter.selectAll(isAll);

        if (isAll) {
            // Selected values copy the totals, which use each car's full values, so any stored
            // partial picks are cleared below to keep submission consistent with these counts.
            selectedGoodsNum = totalGoodsNum;
            selectedOrderNum = totalOrderNum;
            selectedVolume = totalVolume;
            selectedCarCount = totalCarCount;
            selectedSingleCount = totalSingleCount;

            if (selectedCarOrders == null) {
                selectedCarOrders = new HashMap<String, CarOrderInfoPassIntentBean>();
            } else {
                // With no detail-screen picks left, submitSelected sends every selected car by its
                // dispatch number.
                selectedCarOrders.clear();
            }
        } else {
            // Deselecting zeroes every counter but leaves selectedCarOrders as it is.
            selectedCarCount = 0;
            selectedGoodsNum = 0;
            selectedOrderNum = 0;
            selectedVolume = 0;
            selectedSingleCount = 0;
        }
        refreshView();
    }

    /**
     * 提交选中的单
     */
    public void submitSelected() {

        // The two selected counts are checked, not the waybill or goods numbers, so one selected
        // car with no orders is still enough to continue.
        if ((selectedCarCount == 0) && (selectedSingleCount == 0)) {
            toast("请最少选择一个订单或者派车单", Toast.LENGTH_SHORT);
            return;
        }
        if (position == null) {
            // Without a fix, location updates are restarted and the user has to submit again once
            // a fix has arrived.
            toast("获取当前坐标失败,请稍后再试！", Toast.LENGTH_LONG);
            locationHelper.startLocationUpdates(0, true);
            return;
        }

        /** 组装车单号和子单号进行请求 **/
        List<String> carOderNos = new ArrayList<String>();
        List<String> orderNos = new ArrayList<String>();

        /** 拿出所有选中的车单号，在拿出经过二次拉取之后的子单新数据 **/
        for (int k = 0; k < dispatchers.size(); k++) {
            Dispatcher dispatch = dispatchers.get(k);
            if (dispatch == null) {
                continue;
            }
            // A selected car with a non-empty pick from its detail screen contributes those order
            // numbers; otherwise its dispatch number goes into carOderNos. The stored bean's order
            // list must be non-null for this check.
            if (dispatch.isSelect()) {
                CarOrderInfoPassIntentBean bean = selectedCarOrders.get(dispatch.getDispatchNo());
                if ((bean != null) && !bean.getOrderList().isEmpty()) {
                    orderNos.addAll(bean.getOrderList());
                } else {
                    /** 这里的carordernos只有车单号有效 **/
                    carOderNos.add(dispatch.getDispatchNo());
                }
            }
        }

        /** 拿出所有的单子选中的id **/
        for (int i = 0; i < orders.size(); i++) {
            // Example: car A picked with orders o1 and o2, car B selected with no pick, and single
            // order s1 selected give carOderNos [B] and orderNos [o1, o2, s1].
            Order order = orders.get(i);
            if (order == null) {
                continue;
            }
            if (order.isSelect()) {
                orderNos.add(order.getOrderNo());
            }

        }

        /** 最后将最后的单号和车单号带入进行排序 **/
        SmartSendRequestControl.queryOrderDeliverySequenceListWithTime(CommonBase.getAppUsername(),
            position, deliverTime, carOderNos, orderNos, this, this);

    }

    /**
     * 切换tab
     *
     * @param isCarTab
     */
    private void switchTab(boolean isCarTab) {

        if (isCarTab) {
            // Each branch shows either the chosen tab's list or its error view, according to the
            // load-failure flag, and hides both views of the other tab.
            scrollView.smoothScrollBy(0, 0);
            if (carLoadFailed) {
                carErrorView.setVisibility(View.VISIBLE);
                carListView.setVisibility(View.GONE);
            } else {
                carErrorView.setVisibility(View.GONE);
                carListView.setVisibility(View.VISIBLE);
            }
            singleErrorView.setVisibility(View.GONE);
            singleListView.setVisibility(View.GONE);
        } else {
            scrollView.smoothScrollBy(0, 0);
            // For the orders request this is the only place its error view is shown, because
            // onFailureCallBack sets only the flag for that api.
            if (orderLoadFailed) {
                singleErrorView.setVisibility(View.VISIBLE);
                singleListView.setVisibility(View.GONE);
            } else {
                singleErrorView.setVisibility(View.GONE);
                singleListView.setVisibility(View.VISIBLE);
            }
            carErrorView.setVisibility(View.GONE);
            carListView.setVisibility(View.GONE);
        }
    }

    /**
     * 打开车单的单子子单的详细页面来看具体的信息
     */
    private void openCarInfo(View view) {
        // The tag is set on the row's info view; a missing tag only shows a toast.
        Dispatcher dis = (Dispatcher) view.getTag();
        if (dis == null) {
            toast("派车单数据不能为null", Toast.LENGTH_LONG);
            return;
        }
        Intent intent = new Intent(SmartDispatcherMainActivity.this, SmartDispatcherCarInfoActivity.class);
        // An earlier pick for this car is reused, so its order list goes back to the detail screen
        // with the current summary values written over it.
        CarOrderInfoPassIntentBean bean = selectedCarOrders.get(dis.getDispatchNo());
        if (bean == null) {
            bean = new CarOrderInfoPassIntentBean();
        }
        bean.setCarOrderId(dis.getDispatchNo());
        bean.setChoiceGoodsNum(dis.getGoodsChoiceCount());
        bean.setChoiceOrderNum(dis.getOrderChoiceCount());
        bean.setChoiceVolume(dis.getBulkChoice());
        // The detail screen returns this value, and onActivityResult uses it as an index into
        // dispatchers, so it has to match the car's position in that list.
        bean.setPosition(dis.getPosition());
        bean.setChoice(dis.isSelect());
        bean.setGroupNo(dis.getGroupNo());
        // The extra key is the detail class's simple name.
        intent.putExtra(SmartDispatcherCarInfoActivity.class.getSimpleName(), bean);

        // The result comes back in onActivityResult under REQUEST_CAR_INFO.
        startActivityForResult(intent, REQUEST_CAR_INFO);
    }

    /**
     * 打开单样的详细信息
     */
    private void openSingleInfo(View view) {
        Order order = (Order) view.getTag();
        if (order == null) {
            toast("订单数据不能为null", Toast.LENGTH_LONG);
            return;
        }
        Intent intent = new Intent(SmartDispatcherMainActivity.this, SmartDispatcherSingleInfoActivity.class);
        intent.putExtra(SmartDispatcherSingleInfoActivity.class.getSimpleName(), order);

        // Opened without a result; the single-order detail cannot change the selection here.
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns change nothing; only RESULT_OK goes on to read data.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAR_INFO:
                /** 车单详情页返回的配载结果 **/
                CarOrderInfoPassIntentBean bean = data.getParcelableExtra("result_smart");
                if (selectedCarOrders == null) {
                    selectedCarOrders = new HashMap<String, CarOrderInfoPassIntentBean>();
                }

                if (bean != null) {
                    // Replaces any earlier pick for the same car id.
                    selectedCarOrders.put(bean.getCarOrderId(), bean);
                    /** 更新车单的数据和状态 **/
                    int position = bean.getPosition();
                    // This local int hides the location field position for the rest of this case.
                    Dispatcher dis = dispatchers.get(position);
                    /** 更新总体的统计数量 **/
                    if (dis.isSelect()) {
                        selectedVolume = selectedVolume - dis.getBulkChoice();
                        selectedGoodsNum = selectedGoodsNum - dis.getGoodsChoiceCount();
                        selectedOrderNum = selectedOrderNum - dis.getOrderChoiceCount();
                    }
                    // Example: a selected car counted with 10 goods that returns 6 goods with
                    // orders gives a net change of -4 and stays selected; the same car returning
                    // an empty list loses 10 and becomes deselected.
                    if (!bean.getOrderList().isEmpty()) {
                        selectedVolume = selectedVolume + bean.getChoiceVolume();
                        selectedGoodsNum = selectedGoodsNum + bean.getChoiceGoodsNum();
                        selectedOrderNum = selectedOrderNum + bean.getChoiceOrderNum();
                    }

                    /**
                     * 如果子单没有找到派车单内部的数据则当前的状态设置为不选中
                     */
                    dis.setBulkChoice(bean.getChoiceVolume());
                    dis.setGoodsChoiceCount(bean.getChoiceGoodsNum());
                    dis.setOrderChoiceCount(bean.getChoiceOrderNum());
                    // A car ends up selected exactly when its returned pick has orders, and
                    // selectedCarCount moves by one only when that state actually changes.
                    if (bean.getOrderList().isEmpty()) {
                        if (dis.isSelect()) {
                            dis.setSelect(false);
                            selectedCarCount--;
                        }
                    } else {
                        if (dis.isSelect() == false) {
                            dis.setSelect(true);
                            selectedCarCount++;
                        }
                    }
                    carOrderAdapter.notifyDataSetChanged();
                    refreshView();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onSuccessCallBack(T obj, String apiName) {
        // The base handler runs first for every api; the branches below then match on the api
        // name's suffix.
        super.onSuccessCallBack(obj, apiName);
        if (apiName.endsWith("getDispatcherList")) {

            /** 查询所有的派车单 **/
            SmartDispatcherBeanDto beanDto = (SmartDispatcherBeanDto) obj;
            // The field is reassigned to the new list, and setDispatchers below gives the adapter
            // the same instance, so the positions used by the click handlers index the list that
            // is shown.
            dispatchers = beanDto.getData();
            if (dispatchers == null) {
                dispatchers = new ArrayList<Dispatcher>();
            }
            if (dispatchers.isEmpty()) {
                // An empty result is handled as a failure, which sets carLoadFailed and shows the
                // error view, and returns before computeTotals.
                onFailureCallBack("该用户没有派车单数据", apiName);
                return;
            }

            /** 更新车单适配器的数据 **/
            carOrderAdapter.setDispatchers(dispatchers);
            ListViewUtil.setListViewHeightBasedOnChildren(carListView);
            // The totals are rebuilt from both lists, including orders that may already have
            // loaded.
            computeTotals();

        } else if (apiName.endsWith("getReceivedOrders")) {
            /*
             * 查询所有的订单
			 */

            SmartOrderBeanDto beanDto = (SmartOrderBeanDto) obj;
            orders = beanDto.getData();
            if (orders == null) {
                orders = new ArrayList<Order>();
            }
            if (orders.isEmpty()) {
                // An empty result only sets orderLoadFailed; its error view appears when the
                // orders tab is selected.
                onFailureCallBack("该用户没有订单数据", apiName);
                return;
            }

            singleOrderAdapter.setOrders(orders);
            ListViewUtil.setListViewHeightBasedOnChildren(singleListView);
            computeTotals();

        } else if (apiName.endsWith("getOrderDeliverySequenceListWithTime")) {

            /*
             * 获取送货的顺序位置，并在地图上进行画图,如果获得的结果为空页面跳转也需要进行容错处理
			 */
            SmartOrderBeanDto beanDto = (SmartOrderBeanDto) obj;
            ArrayList<Order> finalOrders = beanDto.getData();
            // A missing or empty sequence is routed to onFailureCallBack, which replaces the empty
            // message with a fixed text.
            if (finalOrders == null || finalOrders.isEmpty()) {
                onFailureCallBack("", apiName);
                return;
            }
            StatService.trackCustomKVEvent(SmartDispatcherMainActivity.this,
                " multistage-smartload-select-submit-success", null);
            Intent intent = new Intent(SmartDispatcherMainActivity.this, SmartDispatcherTencentMapActivity.class);
            // The map screen receives the ordered list, the Position object and the delivery time
            // under the keys "order", "position" and "time".
            intent.putParcelableArrayListExtra("order",
                finalOrders);
            intent.putExtra("position", position);
            intent.putExtra("time", deliverTime);

            startActivity(intent);

        }
    }

    @Override
    public void onFailureCallBack(String faultMess, String apiName) {
        // 处理异常结果
        if (apiName.endsWith("getDispatcherList")) {
            carLoadFailed = true;
            carErrorView.setVisibility(View.VISIBLE);
            carListView.setVisibility(View.GONE);
        } else if (apiName.endsWith("getReceivedOrders")) {
            orderLoadFailed = true;
        } else if (apiName.endsWith("getOrderDeliverySequenceListWithTime")) {
            // Any message from a sequence request failure is replaced with a fixed text before the
            // base handler receives it.
            faultMess = "单子太多咯/距离太远咯，算不太出来呢!";
        }
        super.onFailureCallBack(faultMess, apiName);
    }

    /** **************成员变量************************ */

    /**
     * 定位
     */
    private TencentLocationHelper locationHelper;

    /**
     * 当前定位坐标
     */
    private Position position;

    /**
     * 拿到的的更新的车单
     */
    private List<Dispatcher> dispatchers;

    /**
     * 拿到的所有的子单数据
     */
    private List<Order> orders;

    /**
     * 车单列表的适配器
     */
    private DispatchCarOrderSimpleListAdapter carOrderAdapter;

    /**
     * 子单列表的适配器
     */
    private DispatchSingleOrderSimpleListAdapter singleOrderAdapter;

    /**
     * 车单详情页返回的配载数据，以车单号为键
     */
    private HashMap<String, CarOrderInfoPassIntentBean> selectedCarOrders;

    /**
     * 选中的车辆数(车单模式)
     */
    private int selectedCarCount;

    /**
     * 总的车辆数(车单模式)
     */
    private int totalCarCount;

    /**
     * 选中的订单数(订单模式)
     */
    private int selectedSingleCount;

    /**
     * 总共的订单数(订单模式)
     */
    private int totalSingleCount;

    /**
     * 选中的运单条数
     */
    private int selectedOrderNum;

    /**
     * 总共的运单条数
     */
    private int totalOrderNum;

    /**
     * 选中的货物总数
     */
    private int selectedGoodsNum;

    /**
     * 订单的总货物数量
     */
    private int totalGoodsNum;

    /**
     * 选中的货物总体积
     */
    private double selectedVolume;

    /**
     * 总共的货物体积
     */
    private double totalVolume;

    /**
     * 车辆的号码的集合用于展示不同的车，
     */
    private CarSet<String> carNumbers;

    /**
     * 车单"请求数据为空"或"请求失败"的标志位
     */
    private boolean carLoadFailed;

    /**
     * 订单"请求数据为空"或"请求失败"的标志位
     */
    private boolean orderLoadFailed;

    /**
     * 请求车单时的常量
     */
    private final int REQUEST_CAR_INFO = 1001;

    /**
     * 请求子单时的常量
     */
    private final int REQUEST_SINGLE_INFO = 1002;

    /**
     * 送货时间
     */
    private long deliverTime = -1;

    @Override
    public void onTimeSelected(boolean isConfirm, long deliverTime) {
        // The time is stored even when not confirmed, so a later submit click finds it positive
        // and submits directly.
        this.deliverTime = deliverTime;
        if (isConfirm) {
            // Submits right away, and submitSelected still checks the selections and the location
            // fix.
            submitSelected();
        }
    }

    public double convertVolume(double volume) {
        // Example: 3,500,000 becomes 3.5, which refreshView shows as "3.50".
        return volume / 1000000;
    }
}
