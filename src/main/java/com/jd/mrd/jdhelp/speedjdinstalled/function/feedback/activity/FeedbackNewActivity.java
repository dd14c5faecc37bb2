/*
 * Shows one order's details and lets the worker switch between three feedback panels (complete,
 * modify, cancel), hosted as fragments in content_layout. onCreate binds the views first. initData
 * then reads the OrderInfo from saved state or the launching intent, sets the badges, adds or
 * reuses the three tagged fragments with complete shown, and requests the order detail.
 * onSuccessCallBack routes each reply by the suffix of its flag. The detail reply fills the text
 * fields and feeds the complete and cancel fragments. It also builds the latlngs list for the map
 * fragment, may start the visit countdown, and triggers the warranty lookup, whose reply may
 * reveal viewYbText. The countdown Timer posts a tick to the UI thread each second until the count
 * goes below zero or onDestroy runs.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.activity.JDWebViewActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.ViewRecommGoodsRequestBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.ViewRecommGoodsResponseBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallSendRequest;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.NewOrderDetailInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.NewOrderDetailResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.fragment.ResultFeedbackCancelFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.fragment.ResultFeedbackCompleteFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.fragment.ResultFeedbackModifyFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.activtiy.ReservationMapActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.TLatlng;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.fragment.TencentMapFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.jdhelp.speedjdinstalled.util.Utils;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * `this` is passed as the click listener to setListener's views and as the callback target to the
 * request helpers, so onClick and onSuccessCallBack receive those events.
 */
public class FeedbackNewActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
{

    private TextView orderText;
    // 收货人信息
    private TextView customerNameText;
    private TextView phoneText;
    private TextView addressText;

    //调度人员信息
    private TextView dispatchPhoneText;
    private TextView dispatchTelephoneText;
    private TextView dispatchCustomerNameText;
    private TextView dispatchAddressText;
    private LinearLayout dispatchLayout;
    private LinearLayout dispatchPhoneLayout;
    private LinearLayout dispatchCustomerNameLayout;
    private LinearLayout dispatchAddressLayout;

    // 订单信息
    private TextView orderNoNameText;
    private TextView orderNoText;
    private TextView goodNameText;
    private TextView categoryNameText;
    private TextView brandText;
    private TextView malfunctionReasonText;
    private TextView remarkText;

    // 安装信息
    private LinearLayout showTimeLayout;
    private LinearLayout installLayout;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView speedNameText;  // 极速达
    private LinearLayout showMapLayout;
    private ImageView freeImage;     // 免费用安装
    private ImageView newImage;      // 新订单
    private ImageView no1ShopImage;
    private ImageView onlineShopImage;
    private LinearLayout mapLayout;
    private LinearLayout mapTopLayout;


    // 预约 改约 取消 结果反馈
    private RadioGroup serviceRadioGroup;
    private BaseFragment completeFragment;
    private BaseFragment modifyFragment;
    private BaseFragment cancelFragment;
    /**
     * Reassigned for every panel switch, because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;

    // 传递过来的的数据
    private OrderInfo orderInfo;
    /**
     * Raw number from the detail reply; the TextView shows only the masked form, so calls must use
     * this field. It is null until the detail arrives.
     */
    private String customerPhone;
    /**
     * Set only when the detail reply carries a non-empty dispatch mobile; otherwise it stays null.
     */
    private String dispatchPhone;  // 调度人员电话
    private String dispatchTelephone;
    /**
     * Copied from orderInfo in initData. imOrderId keys the detail request and is passed to the
     * map screen as orderNo.
     */
    private String imOrderId = "";
    private String orderType = "";
    private String serviceDate = "";
    private String serviceTime = "";

    private ScrollView scrollView;

    /**
     * Created lazily by startCountdown and reset to null by stopCountdown, so a new Timer is built
     * after each stop.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Starts from the detail's latest home time and drops by one on every tick; it is only changed
     * inside the UI-thread runnable and onSuccessCallBack.
     */
    private int remainingSeconds;
    private TencentMapFragment mapFragment;
    /**
     * Map points: at most two. The delivered position comes first (type 2, or type 3 when the
     * status is "7"), then the client (type 1). A point is left out when its coordinates fail to
     * parse.
     */
    private ArrayList<TLatlng> latlngs = new ArrayList<>();
    private LinearLayout receiptTimeLayout;
    private TextView receiptTimeText;
    private LinearLayout deliveryGoodTimeLayout;
    private TextView deliveryGoodTimeText;
    private TextView orderStateText;
    /**
     * True when the detail's order status is "7"; it is forwarded to ReservationMapActivity.
     */
    private boolean isDelivery = false;
    /**
     * 查看延保
     */
    private TextView viewYbText;
    /**
     * Last warranty lookup reply. It is null until that reply arrives, and clicks on viewYbText do
     * nothing while it is null.
     */
    private ViewRecommGoodsResponseBean recommGoodsResponse;
    /**
     * Parsed from the intent's type string in initData.
     */
    private int serviceType;
    private int deliveryStatus;
    private LinearLayout userStarLayout;
    /**
     * Set from the detail reply; the map screen receives an empty string if it is opened before
     * the reply arrives.
     */
    private String orderId = "";

    /**
     * Order matters: initView must bind the views before initData writes to them, and setListener
     * attaches to those same views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedjdinstalled_feedback_new);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    /**
     * Only binds views. Visibility and text are set later, by initData and by the detail callback.
     */
    @Override
    public void initView(Bundle savedInstanceState){
        serviceRadioGroup = (RadioGroup) findViewById(R.id.select_service_rg);
        scrollView = (ScrollView) findViewById(R.id.layout_scroll);
        showMapLayout = (LinearLayout) findViewById(R.id.show_map_layout);
        showTimeLayout = (LinearLayout) findViewById(R.id.show_time_layout);
        phoneText = (TextView) findViewById(R.id.phone_text);
        dispatchPhoneText = (TextView) findViewById(R.id.dispatch_phone_text);
        dispatchTelephoneText = (TextView) findViewById(R.id.dispatch_telephone_text);
        dispatchCustomerNameText = (TextView) findViewById(R.id.dispatch_customer_name_text);
        dispatchAddressText = (TextView) findViewById(R.id.dispatch_address_text);
        customerNameText = (TextView) findViewById(R.id.customer_name_text);
        addressText = (TextView) findViewById(R.id.address_text);
        orderNoNameText = (TextView) findViewById(R.id.order_no_name_text);
        orderNoText = (TextView) findViewById(R.id.order_no_text);
        orderText = (TextView) findViewById(R.id.order_text);
        goodNameText = (TextView) findViewById(R.id.good_name_text);
        categoryNameText = (TextView) findViewById(R.id.category_name_text);
        brandText = (TextView) findViewById(R.id.brand_text);
        malfunctionReasonText = (TextView) findViewById(R.id.malfunction_reson_text);
        remarkText = (TextView) findViewById(R.id.remark_text);
        dispatchLayout = (LinearLayout) findViewById(R.id.dispatch_layout);
        dispatchPhoneLayout = (LinearLayout) findViewById(R.id.dispatch_phone_layout);
        dispatchCustomerNameLayout = (LinearLayout) findViewById(R.id.dispatch_customer_name_layout);
        dispatchAddressLayout = (LinearLayout) findViewById(R.id.dispatch_address_layout);
        installLayout = (LinearLayout) findViewById(R.id.install_layout);
        hourText = (TextView) findViewById(R.id.hour_tv);
        minuteText = (TextView) findViewById(R.id.minute_tv);
        secondText = (TextView) findViewById(R.id.second_tv);
        speedNameText = (TextView) findViewById(R.id.speed_name_text);
        freeImage = (ImageView) findViewById(R.id.free_image);
        newImage = (ImageView) findViewById(R.id.new_image);
        no1ShopImage = (ImageView) findViewById(R.id.no1shop_image);
        onlineShopImage = (ImageView) findViewById(R.id.online_shop_image);
        mapLayout = (LinearLayout) findViewById(R.id.map_layout);
        mapTopLayout = (LinearLayout) findViewById(R.id.map_top_layout);
        orderStateText = (TextView) findViewById(R.id.order_state_tv);
        receiptTimeText = (TextView) findViewById(R.id.receipt_time_tv);
        deliveryGoodTimeText = (TextView) findViewById(R.id.delivery_good_time_tv);
        receiptTimeLayout = (LinearLayout) findViewById(R.id.receipt_time_layout);
        deliveryGoodTimeLayout = (LinearLayout) findViewById(R.id.delivery_good_time_layout);
        userStarLayout = (LinearLayout) findViewById(R.id.user_star_layout);
        viewYbText = (TextView) findViewById(R.id.tv_view_yb);


    }

    @Override
    public void initData(Bundle savedInstanceState){
        setBackBtn();
        setBarTitel(getString(R.string.speedjdinstalled_feedback));

        // Integer.valueOf throws if the intent type is null or not numeric, so this screen must be
        // launched with a numeric type.
        serviceType = Integer.valueOf(getIntent().getType());
        // After recreation the parcel comes from onSaveInstanceState. Either way orderInfo must be
        // non-null, since the next lines dereference it.
        if (savedInstanceState != null){
            orderInfo = savedInstanceState.getParcelable("orderInfo");
        }else {
            orderInfo = getIntent().getParcelableExtra("orderInfo");
        }
        imOrderId = orderInfo.getImOrderId();
        orderType = orderInfo.getOrderType();
        serviceDate = orderInfo.getServiceDate();
        serviceTime = orderInfo.getServiceTime();
        deliveryStatus=orderInfo.getDeliveryStatus();
        // deliveryStatus 1 shows the countdown row. The detail callback later repeats this test on
        // its own string status and may override it.
        if(deliveryStatus==1){
            showTimeLayout.setVisibility(View.VISIBLE);
        } else {
            showTimeLayout.setVisibility(View.GONE);
        }
        // 订单类型 1：极速达
        if (orderInfo.getIsFast() == 1){
            speedNameText.setVisibility(View.VISIBLE);
        }
        // Unlike the shop and channel flags below, these badges are only switched on. When the
        // flag is off they keep whatever visibility the layout declares.
        if (orderInfo.getFreeinstall() == 1){
            freeImage.setVisibility(View.VISIBLE);
        }
        if (orderInfo.isNew()){
            newImage.setVisibility(View.VISIBLE);
        }
        if ("1".equals(orderInfo.getOneShopFlag())){
            no1ShopImage.setVisibility(View.VISIBLE);
        } else {
            no1ShopImage.setVisibility(View.GONE);
        }
        if ("2".equals(orderInfo.getBillChannel())){
            onlineShopImage.setVisibility(View.VISIBLE);
        }else {
            onlineShopImage.setVisibility(View.GONE);
        }
        orderNoText.setText(imOrderId);
        // Underlines the three phone numbers, which are click targets in onClick.
        phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        dispatchPhoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        dispatchTelephoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // One transaction adds whichever fragments are missing, hides modify and cancel, and shows
        // complete.
        fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // The same Bundle object becomes the arguments of every fragment newly created below.
        Bundle bundle = new Bundle();
        bundle.putString("time", serviceTime);
        bundle.putString("order", orderInfo.getOrderState() + "");
        bundle.putParcelable("order", orderInfo);
        bundle.putString("orderType", orderInfo.getOrderType());
        // Looking up by tag first reuses fragments the FragmentManager restored after recreation,
        // so they are not added twice. Only newly created fragments get the arguments.
        completeFragment = (BaseFragment) this.getSupportFragmentManager().findFragmentByTag("completeFragment");
        if (completeFragment == null){
            completeFragment = new ResultFeedbackCompleteFragment();
            completeFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.content_layout, completeFragment, "completeFragment");
        }

        modifyFragment = (BaseFragment) this.getSupportFragmentManager().findFragmentByTag("modifyFragment");
        if (modifyFragment == null){
            modifyFragment = new ResultFeedbackModifyFragment();
            modifyFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.content_layout, modifyFragment, "modifyFragment");
        }

        cancelFragment = (BaseFragment) this.getSupportFragmentManager().findFragmentByTag("cancelFragment");
        if (cancelFragment == null){
            cancelFragment = new ResultFeedbackCancelFragment();
            cancelFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.content_layout, cancelFragment, "cancelFragment");
        }

        fragmentTransaction.hide(modifyFragment);
        fragmentTransaction.hide(cancelFragment);
        // commitAllowingStateLoss lets the commit go through even if state was already saved.
        // executePendingTransactions applies it at once, not on a later pass of the main loop.
        fragmentTransaction.show(completeFragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();

        // The reply arrives in onSuccessCallBack with a flag ending in
        // getOrderDetailCompatibleSatisfyPay.
        SpeedJDInstalledSendRequestControl.getOrderDetailCompatibleSatisfyPay(imOrderId, this, this);
    }

    @Override
    public void setListener(){
        showMapLayout.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        dispatchPhoneText.setOnClickListener(this);
        dispatchTelephoneText.setOnClickListener(this);
        serviceRadioGroup.setOnCheckedChangeListener(this);
        mapTopLayout.setOnClickListener(this);
        viewYbText.setOnClickListener(this);
    }

    /**
     * Puts a new map fragment into map_layout, in place of any earlier one, with the current
     * latlngs. Call it only after latlngs is filled: the list is copied into the arguments as JSON
     * at this point.
     */
    private void addMapFragment(){
        Bundle bundle = new Bundle();
        bundle.putString("latlngs", MyJSONUtil.toJSONString(latlngs));
        mapFragment = new TencentMapFragment();
        mapFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Activity.isDestroyed exists only from API 17. On older devices only isFinishing is
        // checked, and either way no replace happens while the screen is closing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (!mapFragment.isAdded() && (Activity) FeedbackNewActivity.this != null && !((Activity) FeedbackNewActivity.this).isFinishing() && !((Activity) FeedbackNewActivity.this).isDestroyed()){
                // replace removes any map fragment already in map_layout, so each detail reply
                // leaves a single map showing the newest points.
                fragmentTransaction.replace(R.id.map_layout, mapFragment).commitAllowingStateLoss();
            }
        }else {
            if (!mapFragment.isAdded() && (Activity) FeedbackNewActivity.this != null && !((Activity) FeedbackNewActivity.this).isFinishing()){
                fragmentTransaction.replace(R.id.map_layout, mapFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        if (v.getId() == R.id.show_map_layout){
        }else if (v.getId() == R.id.phone_text){
            StatService.trackCustomKVEvent(this, "install_appintment_call_phone", null);
            // Dials the raw number kept from the detail reply, not the masked text; customerPhone
            // is null until that reply arrives.
            CommonUtil.callPhone(this, customerPhone);
        }else if (v.getId() == R.id.dispatch_phone_text){
            CommonUtil.callPhone(this, dispatchPhone);
        }else if (v.getId() == R.id.dispatch_telephone_text){
            // 调度人员座机
            CommonUtil.callPhone(this, dispatchTelephone);
        }else if (v.getId() == R.id.tv_view_yb){
            // Ignored until the warranty reply has been stored.
            if (null != recommGoodsResponse){
                Intent intent = new Intent(this, JDWebViewActivity.class);
                intent.putExtra("url", recommGoodsResponse.getLinkUrl());
                intent.putExtra("title", getResources().getString(R.string.popfurnitureinstall_view_yb));
                startActivity(intent);
            }
        }else if (v.getId() == R.id.map_top_layout){
            // Hands the same points, as JSON, to the full-screen map, together with both order ids
            // and the delivery flag.
            Intent intent = new Intent();
            intent.setClass(this, ReservationMapActivity.class);
            intent.putExtra("latlngs", MyJSONUtil.toJSONString(latlngs));
            intent.putExtra("orderNo", imOrderId);
            intent.putExtra("orderId", orderId);
            intent.putExtra("isDelivery", isDelivery);
            startActivity(intent);
        }
    }

    /**
     * 上门倒计时
     */
    private void startCountdown(){
        // Timer and task are reused while non-null. stopCountdown nulls both so the next call
        // builds fresh ones, because a cancelled Timer or TimerTask cannot be scheduled again.
        if (countdownTimer == null){
            countdownTimer = new Timer();
        }

        if (countdownTask == null){
            countdownTask = new TimerTask(){
                @Override
                public void run(){
                    // The timer thread only posts work; the counter change and the view updates
                    // run on the UI thread.
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run(){
                            // The decrement happens before display, and the first tick fires at
                            // once (delay 0). So a start value of 3725 first shows 01:02:04.
                            remainingSeconds--;
                            if (remainingSeconds >= 0){
                                // Despite their names, "minutes" holds [seconds left in the hour,
                                // hours] and "seconds" holds [seconds, minutes]. For 3724 that
                                // gives [124, 1] and then [4, 2].
                                int minutes[] = splitHours(remainingSeconds);
                                int seconds[] = splitMinutes(minutes[0]);
                                // Each part is zero-padded below 10. Hours have no cap, so 100
                                // hours prints as 100.
                                hourText.setText((minutes[1] < 10 ? "0" : "") + minutes[1]);
                                // 设置分钟
                                minuteText.setText((seconds[1] < 10 ? "0" : "") + seconds[1] + "");
                                // 显示秒
                                secondText.setText((seconds[0] < 10 ? "0" : "") + seconds[0] + "");
                            }else {
                                // Reached when the count hits -1, so the display keeps 00:00:00
                                // from the previous tick.
                                stopCountdown();
                            }
                        }
                    });
                }
            };
        }

        if (countdownTimer != null && countdownTask != null){
            // Timer.schedule with a period uses fixed delay, so ticks can drift behind wall-clock
            // time.
            countdownTimer.schedule(countdownTask, 0, 1000);
        }
    }

    /**
     * Returns [seconds within the hour, whole hours]; for 3724 that is [124, 1].
     */
    private int[] splitHours(int seconds){
        int[] time = new int[2];
        time[0] = seconds % 3600; // 剩余秒数
        time[1] = seconds / 3600;// 小时
        return time;
    }

    /**
     * Returns [seconds within the minute, whole minutes]; for 124 that is [4, 2].
     */
    private int[] splitMinutes(int seconds){
        int[] times = new int[2];
        times[0] = seconds % 60; // 剩余秒数
        times[1] = seconds / 60;// 分钟
        return times;
    }

    /**
     * The null checks let this run both from the last tick and again from onDestroy without effect
     * the second time.
     */
    private void stopCountdown(){
        if (countdownTimer != null){
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (countdownTask != null){
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        stopCountdown();
    }

    @Override
    public <T> void onSuccessCallBack(T values, String flag){
        super.onSuccessCallBack(values, flag);
        if (flag.endsWith("getOrderDetailCompatibleSatisfyPay")){
            NewOrderDetailResponseBean orderDetailResponse = (NewOrderDetailResponseBean) values;
            final NewOrderDetailInfo orderDetailInfo = orderDetailResponse.getOrderDetail(); // 订单详情
            // The warranty lookup is sent before the null check; requestRecommGoods itself toasts
            // and returns when the detail is null.
            requestRecommGoods(orderDetailInfo);
            if (orderDetailInfo == null){
                return;
            }
            customerPhone = orderDetailInfo.getCustomerMobile();
            // The screen shows the masked number, while the raw one is kept for dialing.
            phoneText.setText(Utils.maskPhoneNumber(customerPhone));
            customerNameText.setText(orderDetailInfo.getCustomerName());
            addressText.setText(orderDetailInfo.getCustomerAddress());
            orderText.setText(orderDetailInfo.getOrderId());
            goodNameText.setText(orderDetailInfo.getProductName());
            categoryNameText.setText(orderDetailInfo.getProductcategoryName());
            brandText.setText(orderDetailInfo.getProductBrandName());
            malfunctionReasonText.setText(orderDetailInfo.getFaultDesc());
            remarkText.setText(orderDetailInfo.getRemark());
            // Each dispatch value reveals dispatchLayout and its own row only when it is
            // non-empty; nothing here hides those views again.
            if (orderDetailInfo.getDispatchCustomerMobile() != null && !"".equals(orderDetailInfo.getDispatchCustomerMobile())){
                dispatchPhone = orderDetailInfo.getDispatchCustomerMobile();
                dispatchPhoneText.setText(Utils.maskPhoneNumber(dispatchPhone));
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchPhoneLayout.setVisibility(View.VISIBLE);
            }
            if (orderDetailInfo.getDiscustomerPhone() != null && !"".equals(orderDetailInfo.getDiscustomerPhone())){
                dispatchTelephone = orderDetailInfo.getDiscustomerPhone();
                dispatchTelephoneText.setText(Utils.maskPhoneNumber(dispatchTelephone));
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchTelephoneText.setVisibility(View.VISIBLE);
            }
            if (orderDetailInfo.getDispatchCustomerName() != null && !"".equals(orderDetailInfo.getDispatchCustomerName())){
                dispatchCustomerNameText.setText(orderDetailInfo.getDispatchCustomerName());
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchCustomerNameLayout.setVisibility(View.VISIBLE);
            }
            if (orderDetailInfo.getDispatchCustomerAddress() != null && !"".equals(orderDetailInfo.getDispatchCustomerAddress())){
                dispatchAddressText.setText(orderDetailInfo.getDispatchCustomerAddress());
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchAddressLayout.setVisibility(View.VISIBLE);
            }
            // The status is a string here. "1" shows the countdown row, overriding what initData
            // chose from orderInfo.
            if (orderDetailInfo.getDeliveryStatus()!=null && "1".equals(orderDetailInfo.getDeliveryStatus())){
                showTimeLayout.setVisibility(View.VISIBLE);
            } else {
                showTimeLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderDetailInfo.getDeliverystaffPoints())){
                String[] staffPoints = orderDetailInfo.getDeliverystaffPoints().split(",");
                if (staffPoints.length == 2){
                    // 师傅的定位未使用
                    double userLat = Double.valueOf(staffPoints[0]);
                    double userLng = Double.valueOf(staffPoints[1]);
                }
            }
            if (!TextUtils.isEmpty(orderDetailInfo.getCustomerPoints())){
                String[] customerPoints = orderDetailInfo.getCustomerPoints().split(",");
                if (customerPoints.length == 2){
                    // 客户的定位未使用
                    double clientLat = Double.valueOf(customerPoints[0]);
                    double clientLng = Double.valueOf(customerPoints[1]);
                }
            }
            // Seconds left before the visit. The timer starts only when this is positive and the
            // status is "1".
            remainingSeconds = orderDetailInfo.getLatestHomeTime();
            // 配送状态为1并且要有上门时间
            if (orderDetailInfo.getDeliveryStatus()!=null && "1".equals(orderDetailInfo.getDeliveryStatus())&&remainingSeconds > 0){
                startCountdown();
            }
            ((ResultFeedbackCompleteFragment) completeFragment).setInstallMode(orderDetailInfo.getSatisfyPayFlag()); // 安装模式
            ((ResultFeedbackCompleteFragment) completeFragment).parseFlags(orderDetailInfo.getIsBarcodeRequired(), orderDetailInfo.getIsPictureRequired());
            ((ResultFeedbackCompleteFragment) completeFragment).setChargeList(orderDetailInfo.getImBaseSatisfyPayRuleResultDtos(), orderDetailInfo.getTotalCost());
            ((ResultFeedbackCancelFragment) cancelFragment).setServiceCode(orderDetailInfo.getServerCode());
            // Kept for the map screen launched from map_top_layout.
            orderId = orderDetailInfo.getOrderId();
            // Each point is parsed in its own try, so a bad delivered coordinate still lets the
            // client point be added. Double.valueOf throws on null or non-numeric text.
            try{
                // The list is replaced before parsing, so a failed parse leaves fewer points
                // rather than stale ones from an earlier reply.
                latlngs = new ArrayList<>();
                double lat = Double.valueOf(orderDetailInfo.getDelieveredLatitude());
                double lng = Double.valueOf(orderDetailInfo.getDelieveredLongitude());
                TLatlng tLatlng = new TLatlng(lat, lng);
                // Status "7" gives the delivered point type 3 and otherwise type 2; the same
                // status sets isDelivery below.
                if ("7".equals(orderDetailInfo.getOrderOrderStatus())){
                    tLatlng.setType(3);
                }else {
                    tLatlng.setType(2);
                }
                if (!TextUtils.isEmpty(orderDetailInfo.getDistanceToClient())){
                    // For example, a distance of "3.5" becomes the label "3.5公里".
                    tLatlng.setContextStr(orderDetailInfo.getDistanceToClient() + "公里");
                }
                latlngs.add(tLatlng);
            }catch (Exception e){
                e.printStackTrace();
            }

            try{
                double lat2 = Double.valueOf(orderDetailInfo.getClientLatitude());
                double lng2 = Double.valueOf(orderDetailInfo.getClientLongitude());
                TLatlng latlng2 = new TLatlng(lat2, lng2);
                latlng2.setType(1);
                latlngs.add(latlng2);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The map is built only now, after latlngs holds whichever points parsed.
            addMapFragment();
            orderStateText.setText(orderDetailInfo.getOrderOrderStatusName());
            // Status "7" shows the actual delivery time. Any other status shows the estimated
            // time, and the old text stays if that value is empty.
            if ("7".equals(orderDetailInfo.getOrderOrderStatus())){
                isDelivery = true;
                deliveryGoodTimeLayout.setVisibility(View.VISIBLE);
                receiptTimeLayout.setVisibility(View.GONE);
                deliveryGoodTimeText.setText(orderDetailInfo.getDeliveryTime());
            }else {
                isDelivery = false;
                deliveryGoodTimeLayout.setVisibility(View.GONE);
                receiptTimeLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderDetailInfo.getEstimatedDeliveryTime())){
                    receiptTimeText.setText(orderDetailInfo.getEstimatedDeliveryTime());
                }
            }
            // Passes the star container and the customer level to Utils.setChildrenVisible.
            Utils.setChildrenVisible(userStarLayout, orderDetailInfo.getCustomerLevel());
        }else if (flag.endsWith("commitReserveTime")){
            toast("预约成功，等待上门反馈", Toast.LENGTH_LONG);
            // Result code 101 tells the calling screen the reservation was submitted, just before
            // this one closes.
            setResult(101);
            finish();
        }else if (flag.endsWith("searchJdInstallFuwuInfo")){
            recommGoodsResponse = (ViewRecommGoodsResponseBean) values;
            // "00000" is treated as success. Only then, and only with a non-empty link, is the
            // warranty text underlined and shown.
            if ("00000".equals(recommGoodsResponse.getResponseCode())){
                if (!TextUtils.isEmpty(recommGoodsResponse.getLinkUrl())){
                    viewYbText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    viewYbText.setVisibility(View.VISIBLE);
                    viewYbText.setText(recommGoodsResponse.getLinkMessage());
                }
            }else {
                toast("获取延保信息失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 请求推荐商品
     */
    private void requestRecommGoods(NewOrderDetailInfo orderDetail){
        // Reached when the detail reply had no detail object; no lookup is sent.
        if (orderDetail == null){
            toast("安装单详情为空！", Toast.LENGTH_SHORT);
            return;
        }
        ViewRecommGoodsRequestBean requestBean = new ViewRecommGoodsRequestBean();
        requestBean.setRequestCode("INSTALL_APP");
        // The send time is the device's local time in 24-hour form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        requestBean.setSendTime(dateFormat.format(new Date()));
        requestBean.setOrderId(orderDetail.getOrderId());
        // The SKU from the passed-in orderInfo is preferred; the detail's SKU is used only when
        // orderInfo is null.
        if (orderInfo != null){
            requestBean.setMainSku(orderInfo.getProductSKU());
        }else {
            requestBean.setMainSku(orderDetail.getProductSKU());
        }
        // The reply comes back through onSuccessCallBack with a flag ending in
        // searchJdInstallFuwuInfo.
        PopfurnitureInstallSendRequest.searchInstallService(requestBean, this, this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId){
        if (checkedId == R.id.modify_appintment_rbtn){
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(modifyFragment);
            fragmentTransaction.hide(completeFragment);
            fragmentTransaction.hide(cancelFragment).commit();
        }else if (checkedId == R.id.cancel_service_rbtn){
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(cancelFragment);
            fragmentTransaction.hide(completeFragment);
            fragmentTransaction.hide(modifyFragment).commit();
        }else if (checkedId == R.id.complete_service_rbtn){
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(modifyFragment);
            fragmentTransaction.hide(cancelFragment);
            fragmentTransaction.show(completeFragment).commit();
        }
        // The 200 ms delay gives the newly shown panel time to lay out, so fullScroll reaches its
        // real bottom.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            @Override
            public void run(){
                // 滚动到底部
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 200);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("orderInfo", orderInfo);
    }

}
