/*
 * Lets the operator pick dispatch sheets and received orders for a delivery run. It keeps
 * selected-versus-total counts for the bottom bar, then submits the picks with the current
 * location and a delivery time to get a delivery sequence. Setup starts two list requests whose
 * replies arrive in onSuccessCallBack or onFailureCallBack, and each loaded list triggers
 * calculateTotals and updateBottomBar. Row taps, select-all and results from the sheet detail
 * screen change the shared selected counters in place rather than recounting. A location listener
 * fills position, and submitSelection will not send until a location fix and a delivery time
 * exist; a successful sequence reply opens the map screen.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.location.TencentLocationHelper;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter.DispatchScrollMainListAdapter;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.CarOrderInfoPassIntentBean;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.CarSet;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Dispatcher;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Position;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartDispatcherBeanDto;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartOrderBeanDto;
import com.jd.mrd.jdhelp.multistage.util.SmartSendRequestControl;
import com.jd.mrd.jdhelp.multistage.util.TimePickerUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 装车单选择页面
 */
public class SmartDispatcherScrollMainActivity extends BaseActivity implements TimePickerUtil.OnTimeListener {

    /**
     * Raw bulk summed from every sheet and received order; scaleVolume divides it by 1,000,000
     * only for display.
     */
    private double totalBulk;

    /**
     * Bulk of the current selection, in the same raw unit as totalBulk; the toggle handlers never
     * let it go below zero.
     */
    private double selectedBulk;

    private TextView usernameText;

    private TextView idValueText;

    private TextView carValueText;

    private TextView companyValueText;

    private TencentLocationHelper locationHelper;

    /**
     * Null until the first successful location fix; submitSelection will not send a request
     * without it.
     */
    private Position position;

    /**
     * Request code for the sheet detail screen; onActivityResult only acts on this code.
     */
    private final int carInfoRequestCode = 1001;

    private final int singleInfoRequestCode = 1002;

    private RadioButton carOrderRadio;

    private RadioButton singleOrderRadio;

    private ViewGroup createButtonLayout;

    private CheckBox selectAllCheckBox;

    private ListView listView;

    private DispatchScrollMainListAdapter listAdapter;

    private List<Dispatcher> dispatcherList;

    /**
     * Keyed by dispatch number; holds the order picks returned from the sheet detail screen. A
     * selected sheet with an entry and a non-empty order list is submitted as its picked orders
     * instead of as the whole sheet.
     */
    private HashMap<String, CarOrderInfoPassIntentBean> carOrderInfoMap;

    private List<Order> receivedOrderList;

    /**
     * Orders inside all sheets plus one per received order; this is the order total shown in the
     * bottom bar.
     */
    private int totalOrderNum;

    private int totalGoodsNum;

    /**
     * Number of sheets, shown in the sheet tab title.
     */
    private int totalDispatcherCount;

    /**
     * Number of received orders, shown in the order tab title; calculateTotals reads zero here as
     * a first load of orders.
     */
    private int totalOrderCount;

    private int selectedOrderNum;

    private int selectedGoodsNum;

    private int selectedDispatcherCount;

    private int selectedOrderCount;

    private TextView volumeText;

    private TextView errorMsgText;

    private TextView totalVolumeText;

    private TextView selectedOrderNumText;

    private TextView totalOrderNumText;

    private TextView selectedGoodsNumText;

    private TextView totalGoodsNumText;

    private TextView orderTimeText;

    private View errorView;

    /**
     * Set when the sheet list request fails or returns nothing; showTab then shows the error view
     * over an empty list.
     */
    private boolean dispatcherLoadFailed;

    private boolean orderLoadFailed;

    /**
     * Vehicle numbers of the loaded sheets; its toString output is shown as the header's vehicle
     * value.
     */
    private CarSet<String> vehicleNoSet;

    /**
     * This and the following format strings are loaded from resources by updateBottomBar whenever
     * they are empty.
     */
    public String carOrderTabTitle;

    public String singleOrderTabTitle;

    public String bottomOrderFormat;

    public String bottomGoodsFormat;

    public String bottomVolumeFormat;

    public String submitButtonText;

    /**
     * Expected delivery time from the picker; -1 means none chosen, and any value at or below zero
     * blocks submitting.
     */
    private long deliveryTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.trackCustomKVEvent(this, "multistage-smartload-start", null);
        setContentView(R.layout.multistage_activity_dispatch_scroll_main);
        // The steps run in this order because initData fills the views found by initView, and
        // setListener creates the location helper that onDestroy later stops.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Updates still waiting for a fix end with the screen, so the listener does not outlive it.
        locationHelper.stopLocationUpdates();
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.lv_dispatch_car_order);
        View headerView = LayoutInflater.from(this).inflate(R.layout.multistage_dispatch_userinfo_scroll_layout, null);
        // The header row is added before initData sets the adapter, as older ListView versions
        // require; it also makes list item positions start at 1.
        listView.addHeaderView(headerView);
        carOrderRadio = (RadioButton) findViewById(R.id.radio_dispatch_car_order);
        singleOrderRadio = (RadioButton) findViewById(R.id.radio_dispatch_single_order);
        selectAllCheckBox = (CheckBox) findViewById(R.id.cb_dispatch_bottom_choice);
        selectedOrderNumText = (TextView) findViewById(R.id.tv_dispatch_bootom_num_order);
        totalOrderNumText = (TextView) findViewById(R.id.tv_dispatch_bootom_total_num_order);
        selectedOrderNumText = (TextView) findViewById(R.id.tv_dispatch_bootom_num_order);
        selectedGoodsNumText = (TextView) findViewById(R.id.tv_dispatch_bootom_num_goods);
        totalGoodsNumText = (TextView) findViewById(R.id.tv_dispatch_bootom_total_num_goods);
        volumeText = (TextView) findViewById(R.id.tv_dispatch_bootom_volume);
        totalVolumeText = (TextView) findViewById(R.id.tv_dispatch_bootom_total_volume);
        createButtonLayout = (ViewGroup) findViewById(R.id.fl_dispatch_bootom_create);
        usernameText = (TextView) findViewById(R.id.tv_dispatch_username);
        idValueText = (TextView) findViewById(R.id.tv_dispatch_id_value);
        carValueText = (TextView) findViewById(R.id.tv_dispatch_car_value);
        companyValueText = (TextView) findViewById(R.id.tv_dispatch_company_value);
        errorView = findViewById(R.id.ic_dispatch_car_error);
        errorMsgText = (TextView) errorView.findViewById(R.id.error_msg_tv);
        orderTimeText = (TextView) findViewById(R.id.tv_dispatch_order_time_value);
        super.setBackBtn();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        usernameText.setText(CommonBase.getOperatorName());
        idValueText.setText(CommonBase.getOperatorId());
        companyValueText.setText(CommonBase.getZdName());
        setBarTitel("装车单选择");
        carOrderInfoMap = new HashMap<>();
        dispatcherList = new ArrayList<>();
        receivedOrderList = new ArrayList<>();
        vehicleNoSet = new CarSet<>();
        // The adapter starts on the empty sheet list; onSuccessCallBack later replaces the list
        // and hands it over through showTab.
        listAdapter = new DispatchScrollMainListAdapter(this, dispatcherList);
        listView.setAdapter(listAdapter);

        // Both list requests run at once, and each reply is routed by its tag. Either order of
        // arrival works because calculateTotals recounts both lists.
        SmartSendRequestControl.queryDispatcherList(CommonBase.getAppUsername(), this, this);
        SmartSendRequestControl.queryReceivedOrders(CommonBase.getAppUsername(), this, this);
    }

    /**
     * Shown in place of a list whose load failed, so the tab shows no rows under the error view.
     */
    private List<Dispatcher> emptyDispatcherList = new ArrayList<>();

    private List<Order> emptyOrderList = new ArrayList<>();

    /**
     * Recomputes every total from both lists. Newly arrived items start selected, and amounts
     * deselected before a recount stay deselected. It runs after each list loads, and each run counts
     * whichever lists have arrived so far. For example, dispatcher bulk 2,000,000 plus order bulk
     * 500,000 gives a total bulk of 2,500,000, which shows as 2.50.
     */
    private void calculateTotals() {
        double allBulk = 0;
        // Unselected amounts are taken before the totals are reset, so a recount keeps them. For
        // example, with 10 goods in total and 7 selected, 3 are unselected; if the total becomes
        // 15, selected becomes 12.
        int unselectedGoods = totalGoodsNum - selectedGoodsNum;
        int unselectedOrders = totalOrderNum - selectedOrderNum;
        double unselectedBulk = totalBulk - selectedBulk;
        int unselectedDispatchers = totalDispatcherCount - selectedDispatcherCount;
        int unselectedOrderItems = totalOrderCount - selectedOrderCount;
        // A first load of orders is recognized by no received orders having been counted yet.
        boolean ordersNew = totalOrderCount == 0;
        totalBulk = allBulk;
        totalGoodsNum = 0;
        totalOrderNum = 0;
        for (int i = 0; i < dispatcherList.size(); i++) {
            Dispatcher d = dispatcherList.get(i);
            if (d == null) {
                continue;
            }
            totalBulk += d.getBulk();
            totalGoodsNum += d.getGoodsCount();
            totalOrderNum += d.getOrderCount();
            // The selected values set inside the loops are overwritten after both loops by the new
            // total minus the carried-over unselected amounts.
            selectedGoodsNum = totalGoodsNum;
            selectedOrderNum = totalOrderNum;
            selectedBulk = totalBulk;
            vehicleNoSet.add(d.getVehicleNo());
        }
        totalDispatcherCount = dispatcherList.size();
        // Sheet selection is carried over the same way, as the sheet count minus the sheets
        // unselected before.
        selectedDispatcherCount = totalDispatcherCount - unselectedDispatchers;
        for (int i = 0; i < receivedOrderList.size(); i++) {
            Order o = receivedOrderList.get(i);
            if (o == null) {
                continue;
            }
            // A received order starts out selected when first counted; a later recount keeps its state.
            if (ordersNew) {
                o.setSelect(true);
            }
            totalBulk += o.getBulk();
            totalGoodsNum += o.getTotalGoods();
            totalOrderNum++;
            selectedGoodsNum = totalGoodsNum;
            selectedOrderNum = totalOrderNum;
            selectedBulk = totalBulk;
        }
        totalOrderCount = receivedOrderList.size();
        selectedOrderCount = totalOrderCount - unselectedOrderItems;
        selectedGoodsNum = totalGoodsNum - unselectedGoods;
        selectedOrderNum = totalOrderNum - unselectedOrders;
        selectedBulk = totalBulk - unselectedBulk;
        updateBottomBar();
    }

    /**
     * Refreshes the header vehicle value, both tab titles and the bottom bar from the counters. It
     * only reads state, so callers change the counters first.
     */
    private void updateBottomBar() {
        if (TextUtils.isEmpty(carOrderTabTitle)) {
            carOrderTabTitle = getString(R.string.multistage_dispatch_radio_car_order);
        }
        if (TextUtils.isEmpty(singleOrderTabTitle)) {
            singleOrderTabTitle = getString(R.string.multistage_dispatch_radio_single_order);
        }
        if (TextUtils.isEmpty(bottomOrderFormat)) {
            bottomOrderFormat = getString(R.string.multistage_dispatch_bottom_order);
        }
        if (TextUtils.isEmpty(bottomGoodsFormat)) {
            bottomGoodsFormat = getString(R.string.multistage_dispatch_bottom_goods);
        }
        if (TextUtils.isEmpty(bottomVolumeFormat)) {
            bottomVolumeFormat = getString(R.string.multistage_dispatch_bottom_volume);
        }
        if (TextUtils.isEmpty(submitButtonText)) {
            submitButtonText = getString(R.string.multistage_dispatch_bottom_button_value);
        }

        carValueText.setText(vehicleNoSet.toString());
        // Tab titles take the selected count and then the total count as format arguments; 2
        // selected of 5 sheets pass as 2 and 5.
        String carOrderText = String.format(carOrderTabTitle, selectedDispatcherCount, totalDispatcherCount);
        String singleOrderText = String.format(singleOrderTabTitle, selectedOrderCount, totalOrderCount);
        carOrderRadio.setText(carOrderText);
        singleOrderRadio.setText(singleOrderText);

        selectedOrderNumText.setText(selectedOrderNum + "");
        totalOrderNumText.setText(String.format(bottomOrderFormat, totalOrderNum));

        selectedGoodsNumText.setText(selectedGoodsNum + "");
        totalGoodsNumText.setText(String.format(bottomGoodsFormat, totalGoodsNum));
        // Volumes show with two decimals after scaling, so a selected bulk of 750,000 shows as
        // 0.75.
        volumeText.setText(String.format("%.2f", scaleVolume(selectedBulk)));
        totalVolumeText.setText(String.format(bottomVolumeFormat, scaleVolume(totalBulk)));
        // Select-all shows checked only when some goods exist and all of them are selected; with
        // nothing loaded it stays unchecked.
        selectAllCheckBox.setChecked(selectedGoodsNum > 0 && selectedGoodsNum == totalGoodsNum);
    }

    /**
     * All click listeners route to onClick. The location helper and the list item listener are
     * also set up here, and location updates start at the end.
     */
    @Override
    public void setListener() {
        selectAllCheckBox.setOnClickListener(this);
        carOrderRadio.setOnClickListener(this);
        singleOrderRadio.setOnClickListener(this);
        createButtonLayout.setOnClickListener(this);

        findViewById(R.id.rl_dispatch_user_info).setOnClickListener(this);

        locationHelper = new TencentLocationHelper(this) {
            @Override
            protected void onStatusChanged(String provider, int status, String description) {

            }

            @Override
            protected void onRequestFailed() {

            }

            @Override
            protected void onLocationReceived(TencentLocation location, int changeType, String changeDesc) {
                // Errors and missing locations are ignored, leaving position as it was, which may
                // still be null.
                if (changeType != TencentLocation.ERROR_OK || location == null) {
                    return;
                }
                location.getLatitude();
                // Position is created on the first fix and updated in place on later fixes, with
                // latitude and longitude stored as text.
                if (SmartDispatcherScrollMainActivity.this.position == null) {
                    SmartDispatcherScrollMainActivity.this.position = new Position();
                }
                SmartDispatcherScrollMainActivity.this.position.setLatitude(location.getLatitude() + "");
                SmartDispatcherScrollMainActivity.this.position.setLongitude(location.getLongitude() + "");
            }
        };

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第0项为列表头
                if (position < 1) {
                    return;
                }
                // 0 表示列表当前显示派车单
                if (listAdapter.listMode == 0) {
                    toggleDispatcherItem(parent, view, position, id);
                } else {
                    toggleOrderItem(parent, view, position, id);
                }
                // The adapter is redrawn and the bottom bar refreshed only after the toggle has
                // changed the counters.
                listAdapter.notifyDataSetChanged();
                updateBottomBar();
            }
        });
        locationHelper.startLocationUpdates(0, true);
    }

    /**
     * Flips a sheet row's checkbox through the holder stored as the row's tag, then moves the
     * sheet's chosen amounts into or out of the selected counters. The chosen amounts may be only
     * part of the sheet, as set by the detail screen. List position minus one gives the index,
     * because the header is row 0.
     */
    private void toggleDispatcherItem(AdapterView<?> parent, View view, int position, long id) {
        DispatchScrollMainListAdapter.CarHolder holder = (DispatchScrollMainListAdapter.CarHolder) view.getTag();
        holder.choiceBox.toggle();
        Dispatcher d = dispatcherList.get(position - 1);
        if (d == null) {
            return;
        }
        if (holder.choiceBox.isChecked()) {
            d.selectDis(true);
            selectedGoodsNum += d.getGoodsChoiceCount();
            selectedOrderNum += d.getOrderChoiceCount();
            selectedBulk += d.getBulkChoice();
            selectedDispatcherCount++;
        } else {
            selectedGoodsNum -= d.getGoodsChoiceCount();
            selectedOrderNum -= d.getOrderChoiceCount();
            selectedBulk -= d.getBulkChoice();
            // Only bulk is clamped at zero; the goods and order counters are not.
            if (selectedBulk < 0) {
                selectedBulk = 0;
            }
            d.selectDis(false);
            selectedDispatcherCount--;
        }
        // Toggling drops any order picks saved from the detail screen, so submitSelection then
        // sends this sheet by its dispatch number.
        if (carOrderInfoMap.containsKey(d.getDispatchNo())) {
            carOrderInfoMap.remove(d.getDispatchNo());
        }
    }

    /**
     * Works like toggleDispatcherItem for a received order, which counts as exactly one order in
     * the bottom bar.
     */
    public void toggleOrderItem(AdapterView<?> parent, View view, int position, long id) {
        DispatchScrollMainListAdapter.OrderHolder holder = (DispatchScrollMainListAdapter.OrderHolder) view.getTag();
        holder.choiceBox.toggle();
        Order d = receivedOrderList.get(position - 1);
        if (d == null) {
            return;
        }
        if (holder.choiceBox.isChecked()) {
            d.setSelect(true);
            selectedGoodsNum += d.getTotalGoods();
            selectedOrderNum += 1;
            selectedBulk += d.getBulk();
            selectedOrderCount++;
        } else {
            d.setSelect(false);
            selectedGoodsNum -= d.getTotalGoods();
            selectedOrderNum--;
            selectedBulk -= d.getBulk();
            if (selectedBulk < 0) {
                selectedBulk = 0;
            }
            selectedOrderCount--;
        }
    }

    /**
     * Routes clicks by view id, including the info links inside list rows, whose tags hold that
     * row's sheet or order.
     */
    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        int vid = arg0.getId();
        if (vid == R.id.tv_dispatch_car_order_item_info) {
            openDispatcherInfo(arg0);
        } else if (vid == R.id.tv_dispatch_single_order_item_info) {
            openOrderInfo(arg0);
        } else if (vid == R.id.radio_dispatch_car_order) {
            StatService.trackCustomKVEvent(this, "multistage-smartload-select-set-tab", null);
            showTab(true);
        } else if (vid == R.id.radio_dispatch_single_order) {
            StatService.trackCustomKVEvent(this, "multistage-smartload-select-oder-tab", null);
            showTab(false);
        } else if (vid == R.id.fl_dispatch_bootom_create) {
            StatService.trackCustomKVEvent(this, "multistage-smartload-select-submit", null);
            // Without a delivery time the picker opens with submit set, so onTimeSelected submits
            // as soon as a time is chosen.
            if (deliveryTime <= 0) {
                TimePickerUtil.showExpectedDeliveryPicker(this, this, true, orderTimeText);
                toast("请设置送货时间", Toast.LENGTH_SHORT);
            } else {
                submitSelection();
            }
        } else if (vid == R.id.rl_dispatch_user_info) {
            // Tapping the header only sets the time; the picker is opened with submit unset.
            TimePickerUtil.showExpectedDeliveryPicker(this, this, false, orderTimeText);
        } else if (vid == R.id.cb_dispatch_bottom_choice) {
            // The checkbox has already changed state on click, so its new state tells whether to
            // select or clear all.
            selectAll(selectAllCheckBox.isChecked());
        }
    }

    /**
     * Sets every row through the adapter and either copies the totals into the selected counters
     * or zeros them. Selecting all also clears the saved detail-screen picks, so every sheet is
     * submitted whole; clearing all leaves the picks in place.
     */
    private void selectAll(boolean check) {
        listAdapter.selectAll(check);
        if (check) {
            selectedGoodsNum = totalGoodsNum;
            selectedOrderNum = totalOrderNum;
            selectedBulk = totalBulk;
            selectedDispatcherCount = totalDispatcherCount;
            selectedOrderCount = totalOrderCount;

            if (carOrderInfoMap == null) {
                carOrderInfoMap = new HashMap<>();
            } else {
                carOrderInfoMap.clear();
            }
        } else {
            selectedDispatcherCount = 0;
            selectedGoodsNum = 0;
            selectedOrderNum = 0;
            selectedBulk = 0;
            selectedOrderCount = 0;
        }
        updateBottomBar();
    }

    /**
     * Builds the delivery sequence request from the current selection. Each selected sheet adds
     * its dispatch number when it has no saved picks or an empty pick list. Otherwise it adds the
     * order numbers picked on the detail screen. Each selected received order adds its own order
     * number, and the reply arrives in onSuccessCallBack.
     */
    public void submitSelection() {
        if (selectedDispatcherCount == 0 && selectedOrderCount == 0) {
            toast("请最少选择一个订单或者派车单", Toast.LENGTH_SHORT);
            return;
        }
        // Without a location fix the user is told to retry and updates are started again; nothing
        // is queued, so the user must submit again.
        if (position == null) {
            toast("获取当前坐标失败,请稍后再试！", Toast.LENGTH_LONG);
            locationHelper.startLocationUpdates(0, true);
            return;
        }
        List<String> dispatchNos = new ArrayList<>();
        List<String> orderNos = new ArrayList<>();
        for (int i = 0; i < dispatcherList.size(); i++) {
            Dispatcher d = dispatcherList.get(i);
            if (d != null && d.isSelect()) {
                CarOrderInfoPassIntentBean bean = carOrderInfoMap.get(d.getDispatchNo());
                if (bean == null || bean.getOrderList().isEmpty()) {
                    dispatchNos.add(d.getDispatchNo());
                } else {
                    orderNos.addAll(bean.getOrderList());
                }
            }
        }
        for (int i = 0; i < receivedOrderList.size(); i++) {
            Order o = receivedOrderList.get(i);
            if (o != null && o.isSelect()) {
                orderNos.add(o.getOrderNo());
            }
        }
        SmartSendRequestControl.queryOrderDeliverySequenceListWithTime(CommonBase.getAppUsername(), position, deliveryTime, dispatchNos, orderNos, this, this);
    }

    /**
     * Switches the shared adapter between the sheet list and the order list. After a failed or
     * empty load it shows the error view over an empty list instead.
     */
    private void showTab(boolean isCarOrder) {
        if (isCarOrder) {
            if (dispatcherLoadFailed) {
                errorView.setVisibility(View.VISIBLE);
                errorMsgText.setText("目前您暂无派车单可排序");
                listAdapter.setDispatchers(emptyDispatcherList);
            } else {
                errorView.setVisibility(View.GONE);
                listAdapter.setDispatchers(dispatcherList);
            }
        } else {
            if (orderLoadFailed) {
                errorView.setVisibility(View.VISIBLE);
                errorMsgText.setText("请对需要排序订单收货，才能在此排序");
                listAdapter.setOrders(emptyOrderList);
            } else {
                errorView.setVisibility(View.GONE);
                listAdapter.setOrders(receivedOrderList);
            }
        }
    }

    /**
     * Opens the sheet detail screen for a result. A saved bean is reused so earlier order picks
     * carry over, then refreshed from the sheet's current chosen amounts and selection.
     */
    private void openDispatcherInfo(View view) {
        Dispatcher d = (Dispatcher) view.getTag();
        if (d == null) {
            toast("派车单数据不能为null", Toast.LENGTH_LONG);
            return;
        }
        Intent in = new Intent(this, SmartDispatcherCarInfoActivity.class);
        CarOrderInfoPassIntentBean intentBean = carOrderInfoMap.get(d.getDispatchNo());
        if (intentBean == null) {
            intentBean = new CarOrderInfoPassIntentBean();
        }
        intentBean.setCarOrderId(d.getDispatchNo());
        intentBean.setChoiceGoodsNum(d.getGoodsChoiceCount());
        intentBean.setChoiceOrderNum(d.getOrderChoiceCount());
        intentBean.setChoiceVolume(d.getBulkChoice());
        // This position comes back in the result and is used as the sheet's index in
        // dispatcherList, so it must match that index.
        intentBean.setPosition(d.getPosition());
        intentBean.setChoice(d.isSelect());
        intentBean.setGroupNo(d.getGroupNo());
        in.putExtra("SmartDispatcherCarInfoActivity", intentBean);
        startActivityForResult(in, carInfoRequestCode);
    }

    /**
     * Opens the order detail screen without expecting a result, so nothing here changes the
     * selection.
     */
    private void openOrderInfo(View view) {
        Order order = (Order) view.getTag();
        if (order == null) {
            toast("订单数据不能为null", Toast.LENGTH_LONG);
            return;
        }
        Intent in = new Intent(this, SmartDispatcherSingleInfoActivity.class);
        in.putExtra("SmartDispatcherSingleInfoActivity", order);
        startActivity(in);
    }

    /**
     * Applies a sheet's order picks returned from the detail screen; only results with RESULT_OK
     * and the sheet request code are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The request code field is a final int with a constant initializer, which lets it
            // serve as a case label.
            case carInfoRequestCode:
                CarOrderInfoPassIntentBean intentBean = data.getParcelableExtra("result_smart");
                if (carOrderInfoMap == null) {
                    carOrderInfoMap = new HashMap<>();
                }
                if (intentBean != null) {
                    carOrderInfoMap.put(intentBean.getCarOrderId(), intentBean);
                    int position = intentBean.getPosition();
                    Dispatcher d = dispatcherList.get(position);
                    // The sheet's old chosen amounts leave the selected counters before the new
                    // ones are added, and the new ones count only if orders were picked. For
                    // example, selected goods 30, this sheet's chosen goods 10 and 4 newly picked
                    // goods give 30 - 10 + 4 = 24.
                    if (d.isSelect()) {
                        selectedBulk = selectedBulk - d.getBulkChoice();
                        selectedGoodsNum = selectedGoodsNum - d.getGoodsChoiceCount();
                        selectedOrderNum = selectedOrderNum - d.getOrderChoiceCount();
                    }
                    if (!intentBean.getOrderList().isEmpty()) {
                        selectedBulk = selectedBulk + intentBean.getChoiceVolume();
                        selectedGoodsNum = selectedGoodsNum + intentBean.getChoiceGoodsNum();
                        selectedOrderNum = selectedOrderNum + intentBean.getChoiceOrderNum();
                    }
                    d.setBulkChoice(intentBean.getChoiceVolume());
                    d.setGoodsChoiceCount(intentBean.getChoiceGoodsNum());
                    d.setOrderChoiceCount(intentBean.getChoiceOrderNum());
                    // An empty pick list deselects the sheet and a non-empty one selects it,
                    // keeping selectedDispatcherCount in step.
                    if (intentBean.getOrderList().isEmpty()) {
                        if (d.isSelect()) {
                            d.setSelect(false);
                            selectedDispatcherCount--;
                        }
                    } else {
                        if (!d.isSelect()) {
                            d.setSelect(true);
                            selectedDispatcherCount++;
                        }
                    }

                    listAdapter.notifyDataSetChanged();
                    updateBottomBar();
                }
                break;
        }
    }

    /**
     * Handles replies by the end of their request tag. An empty list reply is passed to
     * onFailureCallBack, so it is treated like a failed load.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> void onSuccessCallBack(T o, String requestTaskTag) {
        super.onSuccessCallBack(o, requestTaskTag);
        if (requestTaskTag.endsWith("getDispatcherList")) {
            // The list field is replaced, not filled; showTab(true) then hands the new list to the
            // adapter.
            dispatcherList = ((SmartDispatcherBeanDto) o).getData();
            if (dispatcherList == null) {
                dispatcherList = new ArrayList<>();
            }
            if (dispatcherList.isEmpty()) {
                onFailureCallBack("该用户没有派车单数据", requestTaskTag);
                return;
            }
            listAdapter.notifyDataSetChanged();
            calculateTotals();
            showTab(true);
        } else if (requestTaskTag.endsWith("getReceivedOrders")) {
            // The new order list reaches the adapter only when showTab(false) runs from the order
            // tab.
            receivedOrderList = ((SmartOrderBeanDto) o).getData();
            if (receivedOrderList == null) {
                receivedOrderList = new ArrayList<>();
            }
            if (receivedOrderList.isEmpty()) {
                onFailureCallBack("该用户没有订单数据", requestTaskTag);
                return;
            }
            listAdapter.notifyDataSetChanged();
            calculateTotals();
        } else if (requestTaskTag.endsWith("getOrderDeliverySequenceListWithTime")) {
            // A sequence reply with orders opens the map screen with those orders, the position
            // and the delivery time used in the request.
            ArrayList<Order> data = ((SmartOrderBeanDto) o).getData();
            if (data == null || data.isEmpty()) {
                // An empty sequence is reported with a blank message, which onFailureCallBack
                // replaces.
                onFailureCallBack("", requestTaskTag);
                return;
            }
            StatService.trackCustomKVEvent(this, " multistage-smartload-select-submit-success", null);
            Intent in = new Intent(this, SmartDispatcherTencentMapActivity.class);
            in.putParcelableArrayListExtra("order", data);
            in.putExtra("position", position);
            in.putExtra("time", deliveryTime);
            startActivity(in);

        }
    }

    /**
     * Records which list failed so showTab can show its error, then hands the message to the base
     * class. A sheet failure shows the error view at once; an order failure shows only when the
     * order tab is opened. A failed or empty sequence reply always gets a fixed message in place
     * of the incoming one.
     */
    @Override
    public void onFailureCallBack(String errMsg, String requestTaskTag) {
        if (requestTaskTag.endsWith("getDispatcherList")) {
            dispatcherLoadFailed = true;
            errorView.setVisibility(View.VISIBLE);
        } else if (requestTaskTag.endsWith("getReceivedOrders")) {
            orderLoadFailed = true;
        } else if (requestTaskTag.endsWith("getOrderDeliverySequenceListWithTime")) {
            errMsg = "单子太多咯/距离太远咯，算不太出来呢!";
        }
        super.onFailureCallBack(errMsg, requestTaskTag);
    }

    /**
     * Called by the time picker; submit is true when the picker was opened from the submit button.
     */
    @Override
    public void onTimeSelected(boolean submit, long time) {
        this.deliveryTime = time;
        if (submit) {
            submitSelection();
        }
    }

    /**
     * Divides raw bulk by 1,000,000 for display, so 1,250,000 becomes 1.25.
     */
    public double scaleVolume(double num) {
        return num / 1000000.0;
    }
}
