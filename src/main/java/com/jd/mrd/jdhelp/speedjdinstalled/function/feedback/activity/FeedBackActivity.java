/*
 * Shows the result-feedback screen for one order: it reads the order from the launching Intent,
 * stacks three feedback fragments in one container and switches between them from a radio group,
 * with the complete fragment shown first. It then requests the order detail by imOrderId, and
 * onSuccessCallBack fills in the product rows, collects map points and chooses between the
 * delivered and not-delivered layouts. In the delivered case a java.util.Timer ticks once a second
 * on a background thread, and CountdownTask posts each tick to the UI thread to count
 * latestHomeTime down into hour, minute and second fields. stopTimer, called when the count drops
 * below zero or from onDestroy, cancels and clears both timer objects.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.fragment.ResultFeedbackCancelFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.fragment.ResultFeedbackCompleteFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.fragment.ResultFeedbackModifyFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean.OrderInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.activtiy.ReservationMapActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessOrderDetail;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.OrderDetail;
import com.jd.mrd.jdhelp.speedjdinstalled.util.OrderDetailRequester;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FeedBackActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup selectServiceRg;
    private BaseFragment modifyFragment, cancelFragment, completeFragment;
    private FragmentTransaction fragmentTransaction;
    private TextView orderNameTv, goodNameTv, goodCategoryTv, goodBrandTv, appointmentTimeTv, receiptTimeTv, deliveryPhoneTv, deliveryStateTv;
    private LinearLayout showMapLayout, showTimeLayout, receiptTimeLayout, deliveryPhoneLayout;
    private ScrollView scrollView;
    /**
     * Package-private because CountdownTask writes the countdown digits into these views.
     */
    TextView hourTv, minuteTv, secondTv;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left in the countdown, set from the order detail and decremented by CountdownTask on
     * the UI thread once per tick.
     */
    int latestHomeTime;
    private OrderInfo orderInfo;
    private String time = "";
    private String imOrderId;
    /**
     * Filled by onSuccessCallBack with the delivery staff point first, then the customer point,
     * and handed as-is to ReservationMapActivity.
     */
    private ArrayList<LatLng> latLngs = new ArrayList<LatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedjdinstalled_feedback);
        // Views are looked up before initData and initListeners, which use them.
        this.initViews(savedInstanceState);
        this.initData(savedInstanceState);
        this.initListeners();
    }

    public void initViews(Bundle savedInstanceState) {
        selectServiceRg = (RadioGroup) findViewById(R.id.select_service_rg);
        scrollView = (ScrollView) findViewById(R.id.layout_scroll);
        showMapLayout = (LinearLayout) findViewById(R.id.show_map_layout);
        showTimeLayout = (LinearLayout) findViewById(R.id.show_time_layout);
        orderNameTv = (TextView) findViewById(R.id.order_name_tv);
        appointmentTimeTv = (TextView) findViewById(R.id.appintment_time_tv);
        goodNameTv = (TextView) findViewById(R.id.good_name_tv);
        goodCategoryTv = (TextView) findViewById(R.id.good_category_tv);
        goodBrandTv = (TextView) findViewById(R.id.good_brand_tv);
        hourTv = (TextView) findViewById(R.id.hour_tv);
        minuteTv = (TextView) findViewById(R.id.minute_tv);
        secondTv = (TextView) findViewById(R.id.second_tv);
        receiptTimeTv = (TextView) findViewById(R.id.receipt_time_tv);
        deliveryStateTv = (TextView) findViewById(R.id.delivery_state_tv);
        receiptTimeLayout = (LinearLayout) findViewById(R.id.receipt_time_layout);
        deliveryPhoneLayout = (LinearLayout) findViewById(R.id.delivery_phone_layout);
        deliveryPhoneTv = (TextView) findViewById(R.id.delivery_phone_tv);
    }

    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        setBarTitle(getString(R.string.speedjdinstalled_feedback));
        // orderInfo must be present in the Intent; the bundle lines below dereference it.
        orderInfo = getIntent().getParcelableExtra("orderInfo");
        completeFragment = new ResultFeedbackCompleteFragment();
        modifyFragment = new ResultFeedbackModifyFragment();
        cancelFragment = new ResultFeedbackCancelFragment();
        // One Bundle instance is set as the arguments of all three fragments, so each receives the
        // same time, order and orderType entries.
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        bundle.putString("order", orderInfo.getOrderState() + "");
        bundle.putParcelable("order", orderInfo);
        bundle.putString("orderType", orderInfo.getOrderType());
        modifyFragment.setArguments(bundle);
        completeFragment.setArguments(bundle);
        cancelFragment.setArguments(bundle);
        //默认显示完成的界面
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_layout, completeFragment);
        fragmentTransaction.add(R.id.content_layout, modifyFragment);
        fragmentTransaction.add(R.id.content_layout, cancelFragment);
        fragmentTransaction.hide(modifyFragment);
        fragmentTransaction.hide(cancelFragment);
        fragmentTransaction.show(completeFragment).commitAllowingStateLoss();
        imOrderId = getIntent().getStringExtra("imOrderId");
        // The reply is handled in onSuccessCallBack, which only reacts to tokens ending in
        // getOrderDetailNew.
        OrderDetailRequester.getOrderDetail(imOrderId, FeedBackActivity.this, FeedBackActivity.this);
    }

    public void initListeners() {
        selectServiceRg.setOnCheckedChangeListener(this);
        // The map row is wired to this activity's onClick.
        showMapLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.show_map_layout) {
            Intent intent = new Intent();
            intent.setClass(FeedBackActivity.this, ReservationMapActivity.class);
            // Sends whatever points have arrived so far; before the detail reply, or when neither
            // point string parses into two parts, the list is empty.
            intent.putParcelableArrayListExtra("latlngs", latLngs);
            startActivity(intent);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T data, String token) {
        super.onSuccessCallBack(data, token);
        if (token.endsWith("getOrderDetailNew")) {
            BusinessOrderDetail businessOrderDetail = (BusinessOrderDetail) data;
            OrderDetail orderDetail = businessOrderDetail.getOrderDetail();
            // Without a detail nothing on screen is changed and no countdown starts.
            if (orderDetail == null) {
                return;
            }
            appointmentTimeTv.setText(orderDetail.getServiceDate());
            goodNameTv.setText(orderDetail.getProductName());
            goodCategoryTv.setText(orderDetail.getProductcategoryName());
            goodBrandTv.setText(orderDetail.getProductBrandName());
            // Points arrive as a "latitude,longitude" string; only a split giving exactly two
            // parts adds a point, so "39.9,116.4" yields LatLng(39.9, 116.4) and anything else is
            // skipped.
            if (!TextUtils.isEmpty(orderDetail.getDeliverystaffPoints())) {
                String[] deliverystaffPoints = orderDetail.getDeliverystaffPoints().split(",");
                if (deliverystaffPoints.length == 2) {
                    double latitude = Double.valueOf(deliverystaffPoints[0]).doubleValue();
                    double longitude = Double.valueOf(deliverystaffPoints[1]).doubleValue();
                    LatLng latLng = new LatLng(latitude, longitude);
                    latLngs.add(latLng);
                }
            }
            if (!TextUtils.isEmpty(orderDetail.getCustomerPoints())) {
                String[] customerPoints = orderDetail.getCustomerPoints().split(",");
                if (customerPoints.length == 2) {
                    double latitude = Double.valueOf(customerPoints[0]).doubleValue();
                    double longitude = Double.valueOf(customerPoints[1]).doubleValue();
                    LatLng latLng = new LatLng(latitude, longitude);
                    latLngs.add(latLng);
                }
            } else {
                showMapLayout.setVisibility(View.GONE);
            }

            latestHomeTime = orderDetail.getLatestHomeTime();
            // The delivered layout needs both status "1" and a positive remaining time; a
            // delivered order whose time is 0 or less falls into the else branch and shows the
            // not-delivered layout.
            if (orderDetail.getDeliveryStatus() != null && "1".equals(orderDetail.getDeliveryStatus()) && latestHomeTime > 0) {
                deliveryStateTv.setText("已妥投");
                deliveryPhoneLayout.setVisibility(View.GONE);
                receiptTimeLayout.setVisibility(View.VISIBLE);
                // Starts the per-second countdown from latestHomeTime, set just above.
                startTimer();
                if (!TextUtils.isEmpty(orderDetail.getDeliveryTime())) {
                    receiptTimeTv.setText(orderDetail.getDeliveryTime());
                }
            } else {
                deliveryStateTv.setText("未妥投");
                deliveryPhoneLayout.setVisibility(View.VISIBLE);
                receiptTimeLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(orderDetail.getDeliverystaffMobile())) {
                    deliveryPhoneTv.setText(orderDetail.getDeliverystaffMobile());
                }
            }
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // The timer and task are created lazily and reused while non-null; stopTimer nulls both so
        // a later start builds fresh ones.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new CountdownTask(FeedBackActivity.this);
        }
        if (timer != null && timerTask != null) {
            // Delay 0 means the first tick runs at once, so the first value shown is
            // latestHomeTime minus one.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Returns {seconds left over after whole hours, whole hours}; for 3724 that is {124, 1}.
     */
    private int[] splitHours(int time) {
        int[] ints = new int[2];
        ints[0] = time % 3600; // 不足一小时的秒数
        ints[1] = time / 3600; // 时
        return ints;
    }

    /**
     * Returns {seconds, whole minutes}; for 124 that is {4, 2}.
     */
    private int[] splitMinutes(int time) {
        int[] ints = new int[2];
        ints[0] = time % 60; // 秒
        ints[1] = time / 60; // 分
        return ints;
    }


    /**
     * 停止计时
     */
    final void stopTimer() {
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
        // Stops ticks after the screen is gone, so no more UI updates are posted.
        stopTimer();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each change builds a fresh transaction that hides the two other fragments and shows the
        // one matching the checked button; an unmatched id changes nothing.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (checkedId == R.id.complete_service_rbtn) {
            fragmentTransaction.hide(modifyFragment);
            fragmentTransaction.hide(cancelFragment);
            fragmentTransaction.show(completeFragment).commit();
        } else if (checkedId == R.id.cancel_service_rbtn) {
            fragmentTransaction.hide(modifyFragment);
            fragmentTransaction.hide(completeFragment);
            fragmentTransaction.show(cancelFragment).commit();
        } else if (checkedId == R.id.modify_appintment_rbtn) {
            fragmentTransaction.hide(completeFragment);
            fragmentTransaction.hide(cancelFragment);
            fragmentTransaction.show(modifyFragment).commit();
        }
    }

    /**
     * 妥投后上门倒计时：每秒把 latestHomeTime 减一并刷新时、分、秒，减到 0 以下时停止计时
     */
    static class CountdownTask extends TimerTask {
        /**
         * A weak reference keeps the timer thread from holding the activity alive.
         */
        private final java.lang.ref.WeakReference<FeedBackActivity> activityRef;

        CountdownTask(FeedBackActivity activity) {
            activityRef = new java.lang.ref.WeakReference<FeedBackActivity>(activity);
        }

        @Override
        public void run() {
            final FeedBackActivity activity = activityRef.get();
            // Once the activity is collected or finishing, the task cancels itself instead of
            // posting more updates.
            if (activity == null || activity.isFinishing()) {
                cancel();
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Decrement and display run together on the UI thread, so they never race with
                    // onSuccessCallBack setting latestHomeTime there.
                    activity.latestHomeTime--;
                    if (activity.latestHomeTime >= 0) {
                        // From 3725 seconds: decrement to 3724, splitHours gives {124, 1},
                        // splitMinutes(124) gives {4, 2}, shown as 01, 02 and 04.
                        int[] hourArr = activity.splitHours(activity.latestHomeTime);
                        int[] minuteArr = activity.splitMinutes(hourArr[0]);
                        // Values under 10 get a leading zero so each field shows two digits.
                        activity.hourTv.setText((hourArr[1] < 10 ? "0" : "") + hourArr[1]);
                        activity.minuteTv.setText((minuteArr[1] < 10 ? "0" : "") + minuteArr[1]);
                        activity.secondTv.setText((minuteArr[0] < 10 ? "0" : "") + minuteArr[0]);
                    } else {
                        // Reached on the tick after 00:00:00 is shown, when the value drops to -1;
                        // the last display stays in place.
                        activity.stopTimer();
                    }
                }
            });
        }
    }
}
