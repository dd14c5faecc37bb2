/*
 * Shows one installation order so a worker can contact the customer and either confirm the booked
 * time or open a modify or cancel form. Setup reads the order from the intent or saved state, sets
 * the header badges, attaches both form fragments hidden, then requests the full order detail. The
 * detail callback fills the page, sends a second request for an extended-service link, builds the
 * map points for the embedded map and the full-screen map screen, and may start a one-second
 * countdown. The radio group swaps which form is visible, and the countdown's timer is cancelled
 * in onDestroy.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.activtiy;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessOrderDetail;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.OrderDetail;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.TLatlng;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.fragment.AppintmentCustomerCancelFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.fragment.AppintmentCustomerModifyFragment;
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
 * Registered as the click listener for its views and as the radio group's listener; network
 * results arrive through onSuccessCallBack, told apart by the request's method name.
 */
public class ReservationCustomerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Order number from orderInfo; it goes to both fragments, the detail and commit requests, and
     * the map screen.
     */
    private String     imOrderId     = "";
    private String     orderType     = "";
    /**
     * Booked date and time from orderInfo, handed to the modify fragment as its starting values.
     */
    private String     serviceDate   = "";
    private String     serviceTime   = "";
    private RadioGroup serviceRadioGroup;
    private ScrollView scrollView;
    private TextView orderNoNameText;
    private TextView orderNoText;
    private TextView orderText;
    private TextView remarkText;
    private TextView orderStateText;
    private TextView goodNameText;
    private TextView categoryNameText;
    private TextView brandText;
    private TextView malfunctionReasonText;
    private TextView appintmentDateTimeText;
    private TextView phoneText;
    private TextView customerNameText;
    private TextView addressText;
    private TextView dispatchPhoneText;
    private TextView dispatchTelephoneText;
    private TextView dispatchCustomerNameText;
    private TextView dispatchAddressText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView submitAppintmentText;
    private TextView speedNameText;
    private TextView receiptTimeText;
    private TextView deliveryGoodTimeText;
    private TextView viewYbText;
    private ImageView freeImage;
    private ImageView newImage;
    private ImageView no1ShopImage;
    private ImageView onlineShopImage;
    private LinearLayout installLayout;
    private LinearLayout mapLayout;
    private LinearLayout showTimeLayout;
    private LinearLayout showMapLayout;
    private LinearLayout receiptTimeLayout;
    private LinearLayout deliveryGoodTimeLayout;
    private LinearLayout dispatchLayout;
    private LinearLayout dispatchPhoneLayout;
    private LinearLayout dispatchCustomerNameLayout;
    private LinearLayout dispatchAddressLayout;
    private LinearLayout mapTopLayout;
    private LinearLayout userStarLayout;
    /**
     * Used for the initial add and for each show/hide swap; every swap begins a fresh transaction
     * because a committed one cannot be reused.
     */
    private FragmentTransaction         fragmentTransaction;
    private BaseFragment                modifyFragment;
    private BaseFragment                cancelFragment;
    private TencentMapFragment          mapFragment;
    /**
     * Created lazily in startCountdown and set back to null in stopCountdown, since a cancelled
     * Timer cannot schedule again.
     */
    private Timer                       timer;
    private TimerTask                   timerTask;
    /**
     * Read straight away in initData without a null check and written back out in
     * onSaveInstanceState.
     */
    private OrderInfo                   orderInfo;
    /**
     * Unmasked numbers kept for dialing while the text views show masked versions; they stay null
     * until the detail response sets them, and the two dispatch numbers are set only when
     * non-empty.
     */
    private String                      customerMobile;
    private String                      dispatchPhone;
    private String                      dispatchTelephone;
    private int                         deliveryStatus;
    /**
     * Seconds left, seeded from the detail's latest home time and decremented once per tick on the
     * UI thread.
     */
    private int                         countdownSeconds;
    private int                         serviceType;
    /**
     * Map points in order: the delivered location, then the client location. Rebuilt on each
     * detail response and sent as JSON both to the embedded map fragment and to
     * ReservationMapActivity.
     */
    private ArrayList<TLatlng>          latlngList    = new ArrayList<>();
    /**
     * Set by the extended-service response; the view link opens something only when this is
     * non-null.
     */
    private ViewRecommGoodsResponseBean recommGoodsResponse;
    private String                      serverOrderId = "";
    /**
     * True when the order status is "7"; forwarded to ReservationMapActivity.
     */
    private boolean                     isDelivery    = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks views up; initData then writes into those
        // views, and setListener relies on the fields initView assigned.
        setContentView(R.layout.speedjdinstalled_appintment);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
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
        appintmentDateTimeText = (TextView) findViewById(R.id.appintment_date_time_tv);
        remarkText = (TextView) findViewById(R.id.remark_text);
        submitAppintmentText = (TextView) findViewById(R.id.submit_appintment_tv);
        dispatchLayout = (LinearLayout) findViewById(R.id.dispatch_layout);
        dispatchPhoneLayout = (LinearLayout) findViewById(R.id.dispatch_phone_layout);
        dispatchCustomerNameLayout = (LinearLayout) findViewById(R.id.dispatch_customer_name_layout);
        dispatchAddressLayout = (LinearLayout) findViewById(R.id.dispatch_address_layout);
        installLayout = (LinearLayout) findViewById(R.id.install_layout);
        serviceRadioGroup = (RadioGroup) findViewById(R.id.select_service_rg);
        scrollView = (ScrollView) findViewById(R.id.layout_scroll);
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
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel(getString(R.string.speedjdinstalled_appintent_customer));
        // The intent's type slot carries the service type as a decimal string; Integer.valueOf
        // throws NumberFormatException if it is null or not numeric, so the launcher must set it.
        serviceType = Integer.valueOf(getIntent().getType());
        // After recreation the saved copy is used instead of the launching intent, under the same
        // key written in onSaveInstanceState.
        if (savedInstanceState != null) {
            orderInfo = savedInstanceState.getParcelable("orderInfo");
        } else {
            orderInfo = getIntent().getParcelableExtra("orderInfo");
        }
        // orderInfo is dereferenced here without a check, so the launcher must always supply an
        // "orderInfo" extra.
        imOrderId = orderInfo.getImOrderId();
        orderType = orderInfo.getOrderType();
        serviceDate = orderInfo.getServiceDate();
        serviceTime = orderInfo.getServiceTime();
        deliveryStatus = orderInfo.getDeliveryStatus();
        // The speed, free and new flags only turn their views on and otherwise leave the layout's
        // visibility; the two shop badges below are set explicitly both ways.
        if (orderInfo.getIsFast() == 1) {
            speedNameText.setVisibility(View.VISIBLE);
        }
        if (orderInfo.getFreeinstall() == 1) {
            freeImage.setVisibility(View.VISIBLE);
        }
        if (orderInfo.isNew()) {
            newImage.setVisibility(View.VISIBLE);
        }
        if("1".equals(orderInfo.getOneShopFlag())){
            no1ShopImage.setVisibility(View.VISIBLE);
        }else{
            no1ShopImage.setVisibility(View.GONE);
        }
        if("2".equals(orderInfo.getBillChannel())){
            onlineShopImage.setVisibility(View.VISIBLE);
        }else{
            onlineShopImage.setVisibility(View.GONE);
        }
        orderNoText.setText(imOrderId);
        // Underlines the tappable phone numbers; setFlags replaces any flags the paint already
        // had.
        phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        dispatchPhoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        dispatchTelephoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Both forms are built once with the order id; modify also gets the booked date and time,
        // cancel gets the order type.
        modifyFragment = new AppintmentCustomerModifyFragment();
        Bundle modifyFragBundle = new Bundle();
        modifyFragBundle.putString("imOrderId", imOrderId);
        modifyFragBundle.putString("appintmentData", serviceDate);
        modifyFragBundle.putString("appintmentTime", serviceTime);
        modifyFragment.setArguments(modifyFragBundle);
        cancelFragment = new AppintmentCustomerCancelFragment();
        Bundle cancelFragBundle = new Bundle();
        cancelFragBundle.putString("imOrderId", imOrderId);
        cancelFragBundle.putString("orderType", orderType);
        cancelFragment.setArguments(cancelFragBundle);
        // On recreation the fragment manager re-adds fragments saved under these tags, so they are
        // removed first; otherwise a second pair would be stacked in content_layout and the new
        // instances would not be the ones the activity shows and hides.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        removeRestoredFragment(fragmentTransaction, "modifyFragment");
        removeRestoredFragment(fragmentTransaction, "cancelFragment");
        fragmentTransaction.add(R.id.content_layout, modifyFragment, "modifyFragment");
        fragmentTransaction.add(R.id.content_layout, cancelFragment, "cancelFragment");
        fragmentTransaction.hide(modifyFragment);
        // Both start hidden, so neither form appears until a radio button is chosen;
        // commitAllowingStateLoss lets this commit go through even if state was already saved.
        fragmentTransaction.hide(cancelFragment).commitAllowingStateLoss();

        // Runs the transaction now, so both fragments are added before onCheckedChanged can show
        // or hide them.
        getSupportFragmentManager().executePendingTransactions();

        // The activity is both context and callback; the reply comes back in onSuccessCallBack
        // under a name ending in getOrderDetailNew.
        SpeedJDInstalledSendRequestControl.getOrderDetailNew(imOrderId, this, this);
    }

    /**
     * Looks the tag up in the fragment manager's current state and queues a remove on the given
     * transaction only when a fragment is found; committing is left to the caller.
     */
    private void removeRestoredFragment(FragmentTransaction transaction, String tag) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
        if (restored != null) {
            transaction.remove(restored);
        }
    }

    @Override
    public void setListener() {
        // onClick branches on each of these view ids.
        showMapLayout.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        dispatchPhoneText.setOnClickListener(this);
        dispatchTelephoneText.setOnClickListener(this);
        serviceRadioGroup.setOnCheckedChangeListener(this);
        submitAppintmentText.setOnClickListener(this);
        mapTopLayout.setOnClickListener(this);
        viewYbText.setOnClickListener(this);
    }

    /**
     * Builds a fresh map fragment with the current points serialized as JSON under "latlngs" and
     * adds it to map_layout; called from the detail callback after latlngList is rebuilt.
     */
    private void  showMapFragment(){
        Bundle bundle = new Bundle();
        bundle.putString("latlngs", MyJSONUtil.toJSONString(latlngList)) ;
        mapFragment = new TencentMapFragment();
        mapFragment.setArguments(bundle);
        // 开启一个Fragment事物
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 显示Fragment
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Activity.isDestroyed exists only from API 17, so on older devices only isFinishing
            // is checked before committing.
            if (!mapFragment.isAdded() && this != null && !this.isFinishing()
                    && !this.isDestroyed()) {
                transaction.add(R.id.map_layout, mapFragment).commitAllowingStateLoss();
            }
        } else {
            if (!mapFragment.isAdded() && this != null && !this.isFinishing()) {
                transaction.add(R.id.map_layout, mapFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.show_map_layout) {

        } else if (view.getId() == R.id.phone_text) {
            // Logs a custom analytics event before dialing the customer's unmasked number.
            StatService.trackCustomKVEvent(ReservationCustomerActivity.this, "install_appintment_call_phone", null);
            CommonUtil.callPhone(ReservationCustomerActivity.this, customerMobile);
        } else if (view.getId() == R.id.dispatch_phone_text) {
            CommonUtil.callPhone(ReservationCustomerActivity.this, dispatchPhone);
        } else if (view.getId() == R.id.dispatch_telephone_text) {
            CommonUtil.callPhone(ReservationCustomerActivity.this, dispatchTelephone);
        } else if (view.getId() == R.id.submit_appintment_tv) {
            // The dialog warns that the time cannot be changed once confirmed; only the positive
            // button sends commitReserveTime, and the negative button is given no listener.
            alert("提示信息", "确认后预约时间不可更改，是否确认提交", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
					StatService.trackCustomKVEvent(ReservationCustomerActivity.this, "install_appintment_commit_time", null);
                    SpeedJDInstalledSendRequestControl.commitReserveTime(imOrderId, ReservationCustomerActivity.this,
                            ReservationCustomerActivity.this);
                }
            }, "取消", null);
        } else if (view.getId() == R.id.tv_view_yb) {
            // Null until the extended-service response arrives, so taps before then do nothing.
            if (recommGoodsResponse != null) {
                Intent intent = new Intent(this, JDWebViewActivity.class);
                intent.putExtra("url", recommGoodsResponse.getLinkUrl());
                intent.putExtra("title", getResources().getString(R.string.popfurnitureinstall_view_yb));
                startActivity(intent);
            }
        } else if(view.getId() == R.id.map_top_layout){
            // Opens the full map screen with the same JSON points as the embedded map, both order
            // numbers (display number and server id) and the shipped flag.
            Intent intent = new Intent() ;
            intent.setClass(this,ReservationMapActivity.class);
            intent.putExtra("latlngs",MyJSONUtil.toJSONString(latlngList));
            intent.putExtra("orderNo",imOrderId);
            intent.putExtra("orderId",serverOrderId);
            intent.putExtra("isDelivery",isDelivery);
            startActivity(intent);
        }
    }

    /**
     * 开始计时
     */
    private void startCountdown() {
        // An existing timer and task are reused; new ones are created only when the fields are
        // null.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer callbacks run on a background thread, so each tick is posted to the UI
                    // thread, where countdownSeconds and the text views are touched.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Decrements before displaying, so the first tick, fired at once,
                            // already shows one second less than the server value. Example: 3725
                            // becomes 3724; splitHours gives remainder 124 and 1 hour,
                            // splitMinutes(124) gives 4 seconds and 2 minutes, shown as 01:02:04.
                            countdownSeconds--;
                            if (countdownSeconds >= 0) {
                                int[] hourArr = splitHours(countdownSeconds);
                                int[] minateArr = splitMinutes(hourArr[0]);
                                // Hours, minutes and seconds are padded only when below 10.
                                hourText.setText((hourArr[1] < 10 ? "0" : "") + hourArr[1]);
                                minuteText.setText((minateArr[1] < 10 ? "0" : "") + minateArr[1] + "");
                                secondText.setText((minateArr[0] < 10 ? "0" : "") + minateArr[0] + "");
                            } else {
                                // Once the value drops below zero the timer and task are cancelled
                                // and cleared, leaving the last display of 00:00:00.
                                stopCountdown();
                            }
                        }
                    });
                }
            };
        }
        if (timer != null && timerTask != null) {
            // First run immediately, then every 1000 ms.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 将秒转换成时：秒
     *
     * @param second
     * @return int[] 第0个元素为转换后的秒，最后一个元素为时
     */
    private int[] splitHours(int second) {
        // Example: 7384 seconds gives remainder 184 and 2 hours.
        int hourTime = second % 3600;
        int hour = second / 3600;
        return new int[] { hourTime, hour };
    }

    /**
     * 将秒转换成分：秒
     *
     * @param second
     * @return int[] 第0个元素为转换后的秒，最后一个元素为分
     */
    private int[] splitMinutes(int second) {
        // Example: 184 seconds gives 4 seconds and 3 minutes.
        int minuteTime = second % 60;
        int minute = second / 60;
        return new int[] { minuteTime, minute };
    }

    /**
     * 停止计时
     */
    private void stopCountdown() {
        // Both are cancelled and nulled so a later startCountdown builds new objects instead of
        // reusing cancelled ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the background timer so no more ticks are posted to a destroyed activity.
        stopCountdown();
    }

    @Override
    public <T> void onSuccessCallBack(T resData, String methodName) {
        super.onSuccessCallBack(resData, methodName);
        // Names are matched with endsWith, so a prefixed request name still matches; a name
        // matching none of the three branches gets only the superclass handling.
        if (methodName.endsWith("getOrderDetailNew")) {
            BusinessOrderDetail businessOrderDetail = (BusinessOrderDetail) resData ;
            OrderDetail orderDetail = businessOrderDetail.getOrderDetail();
            // With no detail the page keeps only what initData filled in, and neither the
            // extended-service request nor the map is made.
            if (orderDetail == null) {
                return;
            }
            // Sends the extended-service lookup before filling the page; its reply arrives later
            // in this same method.
            sendRecommGoodsRequest(orderDetail);
            customerMobile = orderDetail.getCustomerMobile();
            phoneText.setText(Utils.maskPhoneNumber(customerMobile));
            customerNameText.setText(orderDetail.getCustomerName());
            addressText.setText(orderDetail.getCustomerAddress());
            orderText.setText(orderDetail.getOrderId());
            goodNameText.setText(orderDetail.getProductName());
            categoryNameText.setText(orderDetail.getProductcategoryName());
            brandText.setText(orderDetail.getProductBrandName());
            malfunctionReasonText.setText(orderDetail.getFaultDesc());
            remarkText.setText(orderDetail.getRemark());
            // Each non-empty dispatch value reveals the dispatch section plus its own row; a null
            // or empty value leaves that row as the layout set it.
            if (orderDetail.getDispatchCustomerMobile() != null && !"".equals(orderDetail.getDispatchCustomerMobile())) {
                dispatchPhone = orderDetail.getDispatchCustomerMobile();
                dispatchPhoneText.setText(Utils.maskPhoneNumber(dispatchPhone));
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchPhoneLayout.setVisibility(View.VISIBLE);
            }
            if (orderDetail.getDiscustomerPhone() != null && !"".equals(orderDetail.getDiscustomerPhone())) {
                dispatchTelephone = orderDetail.getDiscustomerPhone();
                dispatchTelephoneText.setText(Utils.maskPhoneNumber(dispatchTelephone));
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchTelephoneText.setVisibility(View.VISIBLE);

            }
            if (orderDetail.getDispatchCustomerName() != null && !"".equals(orderDetail.getDispatchCustomerName())) {

                dispatchCustomerNameText.setText(orderDetail.getDispatchCustomerName());
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchCustomerNameLayout.setVisibility(View.VISIBLE);
            }
            if (orderDetail.getDispatchCustomerAddress() != null && !"".equals(orderDetail.getDispatchCustomerAddress())) {
                dispatchAddressText.setText(orderDetail.getDispatchCustomerAddress());
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchAddressLayout.setVisibility(View.VISIBLE);
            }
            // Only delivery status "1" shows the time block, and the same condition gates the
            // countdown below.
            if (orderDetail.getDeliveryStatus() != null && "1".equals(orderDetail.getDeliveryStatus())) {
                showTimeLayout.setVisibility(View.VISIBLE);
            } else {
                showTimeLayout.setVisibility(View.GONE);
            }
            // Date and time are joined with two tab characters.
            appintmentDateTimeText.setText(orderDetail.getServiceDate() + "\t\t" + orderDetail.getServiceTime());
            if(!TextUtils.isEmpty(orderDetail.getDeliverystaffPoints())) {
                String tempLeftPoints = orderDetail.getDeliverystaffPoints();
                String[] leftArray = tempLeftPoints.split(",");
                if (leftArray.length == 2) {
                    double latitude = Double.valueOf(leftArray[0]);
                    double longitude = Double.valueOf(leftArray[1]);
                }
            }
            if(!TextUtils.isEmpty(orderDetail.getCustomerPoints())) {
                String tempRightPoints = orderDetail.getCustomerPoints();
                String[] rightArray = tempRightPoints.split(",");
                if (rightArray.length == 2) {
                    double latitude = Double.valueOf(rightArray[0]);
                    double longitude = Double.valueOf(rightArray[1]);
                }
            }
            // The countdown starts only when the status is "1" and the seconds are positive; zero
            // or a negative value leaves the timer untouched.
            countdownSeconds = orderDetail.getLatestHomeTime();
            if (orderDetail.getDeliveryStatus() != null && "1".equals(orderDetail.getDeliveryStatus()) && countdownSeconds > 0) {
                startCountdown();
            }
            ((AppintmentCustomerCancelFragment) cancelFragment).setServiceCode(orderDetail.getServerCode());


            // Server-side order id kept for ReservationMapActivity.
            serverOrderId = orderDetail.getOrderId() ;

            // The list is replaced first, so points from an earlier response never remain. Each
            // point is parsed in its own try, so a null or non-numeric coordinate, which makes
            // Double.valueOf throw, drops only that point.
            try {
                latlngList = new ArrayList<TLatlng>();
                double latitude = Double.valueOf(orderDetail.getDelieveredLatitude());
                double longitude = Double.valueOf(orderDetail.getDelieveredLongitude());
                TLatlng latlng = new TLatlng(latitude, longitude);
                // The delivered point gets type 3 when the status is "7" and type 2 otherwise; the
                // client point below is type 1.
                if("7".equals(orderDetail.getOrderOrderStatus())){
                    //已发货
                    latlng.setType(3);
                }else{
                    latlng.setType(2);
                }
                // The distance label is attached only when the detail supplies a non-empty value.
                if(!TextUtils.isEmpty(orderDetail.getDistanceToClient())){
                    latlng.setContextStr(orderDetail.getDistanceToClient() + "公里");
                }
                latlngList.add(latlng);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                double latitude = Double.valueOf(orderDetail.getClientLatitude());
                double longitude = Double.valueOf(orderDetail.getClientLongitude());
                TLatlng latlng = new TLatlng(latitude, longitude);
                latlng.setType(1);
                latlngList.add(latlng);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The map is rebuilt only after both points have been attempted, so it always reflects
            // the new list.
            showMapFragment() ;

            orderStateText.setText(orderDetail.getOrderOrderStatusName());
            // Status "7" shows the delivery time row and hides the expected receipt row; any other
            // status does the reverse, and the receipt text is set only when non-empty.
            if("7".equals(orderDetail.getOrderOrderStatus())){
                //已发货
                isDelivery = true;
                deliveryGoodTimeLayout.setVisibility(View.VISIBLE);
                receiptTimeLayout.setVisibility(View.GONE);
                deliveryGoodTimeText.setText(orderDetail.getDeliveryTime());
            }else{
                isDelivery = false;
                deliveryGoodTimeLayout.setVisibility(View.GONE);
                receiptTimeLayout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(orderDetail.getEstimatedDeliveryTime())){
                    receiptTimeText.setText(orderDetail.getEstimatedDeliveryTime());
                }
            }
            // Hands the customer level to the helper that drives the star row's children.
            Utils.setChildrenVisible(userStarLayout, orderDetail.getCustomerLevel());
        } else if (methodName.endsWith("commitReserveTime")) {
            // After a successful commit, result code 101 is returned to the caller and the screen
            // closes.
            toast("预约成功，等待上门反馈", Toast.LENGTH_LONG);
            setResult(101);
            finish();
        } else if (methodName.endsWith("searchJdInstallFuwuInfo")) {
            // Stored even when the code is not "00000"; the link row is shown only for that code
            // with a non-empty URL, labelled with the response's message.
            recommGoodsResponse = (ViewRecommGoodsResponseBean) resData;
            if ("00000".equals(recommGoodsResponse.getResponseCode())) {
                if (!TextUtils.isEmpty(recommGoodsResponse.getLinkUrl())) {
                    viewYbText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    viewYbText.setVisibility(View.VISIBLE);
                    viewYbText.setText(recommGoodsResponse.getLinkMessage());
                }
            } else {
                toast("获取延保信息失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Builds the extended-service request: a fixed request code, the current local time as
     * "yyyy-MM-dd HH:mm:ss", the detail's order id and a main SKU.
     */
    private void sendRecommGoodsRequest(OrderDetail orderDetail) {
        ViewRecommGoodsRequestBean request = new ViewRecommGoodsRequestBean();
        request.setRequestCode("INSTALL_APP");
        String pattern = "yyyy-MM-dd HH:mm:ss";
        String timeStr = new SimpleDateFormat(pattern).format(new Date());
        request.setSendTime(timeStr);
        request.setOrderId(orderDetail.getOrderId());
        // Uses the SKU from the launching orderInfo when it is present and falls back to the
        // detail's SKU.
        if (orderInfo != null) {
            request.setMainSku(orderInfo.getProductSKU());
        } else {
            request.setMainSku(orderDetail.getProductSKU());
        }


        // The activity is passed as both context and callback, so the result comes back through
        // onSuccessCallBack.
        PopfurnitureInstallSendRequest.searchInstallService(request, this, this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows the chosen form and hides the other in a single transaction; any other checked id
        // changes nothing.
        if (checkedId == R.id.modify_appintment_rbtn) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(modifyFragment);
            fragmentTransaction.hide(cancelFragment).commit();
            // The scroll waits 200 ms so it runs after the newly shown fragment has been laid out,
            // bringing the bottom of the page into view.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 200);
        } else if (checkedId == R.id.cancel_service_rbtn) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(cancelFragment);
            fragmentTransaction.hide(modifyFragment).commit();
            // Same delayed scroll as the modify branch.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 200);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves orderInfo under the key initData reads back on recreation; the rest of the page is
        // reloaded by the detail request.
        super.onSaveInstanceState(outState);
        outState.putParcelable("orderInfo", orderInfo);
    }
}
