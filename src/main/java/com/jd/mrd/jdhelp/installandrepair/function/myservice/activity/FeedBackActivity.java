/*
 * Shows the result-feedback screen for an installation order. An OrderInfo comes from the
 * launching intent or from saved state. Three feedback fragments (complete, cancel, modify) are
 * stacked in one container, and the radio group shows one at a time. The order-detail request
 * follows, and its response in onSuccessCallBack fills the customer, product and dispatch fields,
 * configures the complete and cancel fragments, builds map points for a map fragment, and fires a
 * recommend-goods request whose reply may reveal a link. The fragments must exist before that
 * response arrives, because the callback casts and calls them directly.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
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
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.AppointmentFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.ResultFeedbackCancelFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.ResultFeedbackCompleteFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.ResultFeedbackModifyFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.activity.JDWebViewActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.ViewRecommGoodsRequestBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.ViewRecommGoodsResponseBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallSendRequest;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.NewOrderDetailInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.NewOrderDetailResponseBean;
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

/**
 * 结果反馈页面
 */
public class FeedBackActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * orderImId starts empty and is copied from orderInfo in initData. customerMobile is set on
     * every detail response. The two dispatch numbers are set only when the response carries a
     * non-empty value, so until then they stay null.
     */
    private String orderImId = "", customerMobile, dispatchMobile, dispatchPhone;
    /**
     * Reassigned to a fresh transaction on each radio change, because a committed transaction
     * cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Held as BaseFragment, but onSuccessCallBack casts completeFragment and cancelFragment to
     * their concrete result-feedback classes. After recreation the instances are found again by
     * tag.
     */
    private BaseFragment modifyFragment, cancelFragment, completeFragment;
    private ImageView freeImage, newImage;
    private ImageView no1ShopImage, onlineShopImage;
    private TextView orderText, goodNameText, categoryNameText, brandText, malfunctionReasonText, remarkText, customerNameText, orderNoText, addressText, orderNoNameText, phoneText, dispatchPhoneText, dispatchTelephoneText;
    private TextView dispatchCustomerNameText, dispatchAddressText, orderNameText, speedNameText;
    private LinearLayout dispatchLayout, dispatchPhoneLayout, dispatchCustomerNameLayout, dispatchAddressLayout, installLayout;
    private TextView orderStateText, receiptTimeText, deliveryGoodTimeText;
    private TextView viewYbText;
    private LinearLayout receiptTimeLayout, deliveryGoodTimeLayout;
    private RadioGroup serviceTypeGroup;
    private ScrollView scrollView;
    /**
     * Parsed from the launching intent's type string and carried across state saves together with
     * orderInfo.
     */
    private int type;

    /**
     * Both are copied from orderInfo; only serviceTime is passed to the fragments, under the key
     * "time".
     */
    private String serviceDate = "";
    private String serviceTime = "";

    private LinearLayout mapLayout, mapTopLayout;
    private TencentMapFragment tencentMapFragment;
    /**
     * Rebuilt on every detail response. It holds up to two points: the delivered coordinates (type
     * 3 when the status is "7", else type 2) and the client coordinates (type 1). It is passed as
     * JSON to both the map fragment and the map activity.
     */
    private ArrayList<TLatlng> latLngs = new ArrayList<>();
    /**
     * Empty until the detail response arrives, so a map tap before then sends an empty orderId.
     */
    private String orderId = "";
    /**
     * Set from the detail response: true only when the order status is "7". It is forwarded to the
     * map activity.
     */
    private boolean isDelivery = false;
    private LinearLayout userStarLayout;
    /**
     * Stays null until the recommend-goods reply arrives; the link click handler does nothing
     * while it is null.
     */
    private ViewRecommGoodsResponseBean recommendResponse;

    /**
     * Dereferenced without a check in initData, so it must be present in the intent extras or in
     * the saved bundle.
     */
    private OrderInfo orderInfo;
    private String orderType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData and setListener, since both use the views it finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_appintment_feedback_activity);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        orderNameText = (TextView) findViewById(R.id.order_name_text);
        goodNameText = (TextView) findViewById(R.id.good_name_text);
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
        categoryNameText = (TextView) findViewById(R.id.category_name_text);
        brandText = (TextView) findViewById(R.id.brand_text);
        malfunctionReasonText = (TextView) findViewById(R.id.malfunction_reson_text);
        remarkText = (TextView) findViewById(R.id.remark_text);
        dispatchLayout = (LinearLayout) findViewById(R.id.dispatch_layout);
        dispatchPhoneLayout = (LinearLayout) findViewById(R.id.dispatch_phone_layout);
        dispatchCustomerNameLayout = (LinearLayout) findViewById(R.id.dispatch_customer_name_layout);
        dispatchAddressLayout = (LinearLayout) findViewById(R.id.dispatch_address_layout);
        installLayout = (LinearLayout) findViewById(R.id.install_layout);
        serviceTypeGroup = (RadioGroup) findViewById(R.id.select_service_rg);
        scrollView = (ScrollView) findViewById(R.id.layout_scroll);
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
        setBarTitel("结果反馈");

        // A saved bundle wins over the intent. On first launch the intent's type must be a decimal
        // integer string, or Integer.valueOf throws.
        if (savedInstanceState != null) {
            orderInfo = savedInstanceState.getParcelable("orderInfo");
            type = savedInstanceState.getInt("type");
        } else {
            type = Integer.valueOf(getIntent().getType());
            orderInfo = getIntent().getParcelableExtra("orderInfo");
        }

        // Comparing from the literal side means a null flag simply hides the image instead of
        // throwing.
        if ("1".equals(orderInfo.getOneShopFlag())) {
            no1ShopImage.setVisibility(View.VISIBLE);
        } else {
            no1ShopImage.setVisibility(View.GONE);
        }

        if ("2".equals(orderInfo.getBillChannel())) {
            onlineShopImage.setVisibility(View.VISIBLE);
        } else {
            onlineShopImage.setVisibility(View.GONE);
        }


        orderImId = orderInfo.getImOrderId();
        orderType = orderInfo.getOrderType();

        serviceDate = orderInfo.getServiceDate();
        serviceTime = orderInfo.getServiceTime();


        orderNameText.setText("安装单");
        orderNoNameText.setText("安装单号");

        installLayout.setVisibility(View.GONE);
        orderNoText.setText(orderImId);
        // setFlags replaces every paint flag with the underline flag alone, rather than adding it
        // to the existing flags.
        phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        dispatchPhoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        dispatchTelephoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        // One Bundle is shared as arguments by all three newly created fragments.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("time", serviceTime);
        bundle.putString("order", orderInfo.getOrderState() + "");
        bundle.putParcelable("order", orderInfo);
        bundle.putString("orderType", orderInfo.getOrderType());
        // After recreation the FragmentManager has already restored the tagged fragments. Looking
        // them up by tag reuses them, so duplicates are not added on top.
        completeFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("install_completeFragment");
        if (completeFragment == null) {
            completeFragment = new ResultFeedbackCompleteFragment();
            completeFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment_content_layout, completeFragment, "install_completeFragment");
        }

        cancelFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("install_cancelFragment");
        if (cancelFragment == null) {
            cancelFragment = new ResultFeedbackCancelFragment();
            cancelFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment_content_layout, cancelFragment, "install_cancelFragment");
        }

        modifyFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("install_modifyFragment");
        if (modifyFragment == null) {
            modifyFragment = new ResultFeedbackModifyFragment();
            modifyFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment_content_layout, modifyFragment, "install_modifyFragment");
        }

        // Complete is the initial visible pane, which matches the complete option in the radio
        // group.
        fragmentTransaction.hide(cancelFragment);
        fragmentTransaction.hide(modifyFragment);
        fragmentTransaction.show(completeFragment).commitAllowingStateLoss();
        // Forces the commit to run now, so the fragments are attached before the detail callback
        // casts them and calls their setters.
        getSupportFragmentManager().executePendingTransactions();
        // The reply is handled in onSuccessCallBack, in the branch for method names ending in
        // getInstallOrderDetailCompatibleSatisfyPay.
        SpeedJDInstalledSendRequestControl.getInstallOrderDetailCompatibleSatisfyPay(orderImId, this, this);


    }

    @Override
    public void setListener() {
        // Clicks go to onClick; radio changes go to onCheckedChanged, which swaps the visible
        // fragment.
        phoneText.setOnClickListener(this);
        dispatchPhoneText.setOnClickListener(this);
        dispatchTelephoneText.setOnClickListener(this);
        serviceTypeGroup.setOnCheckedChangeListener(this);
        mapTopLayout.setOnClickListener(this);
        viewYbText.setOnClickListener(this);
    }

    /**
     * The points are serialized when this is called, so later edits to latLngs do not reach this
     * fragment. Each call builds a new fragment and replaces whatever map_layout held.
     */
    private void initMapFragment() {
        //初始化地图信息
        Bundle bundle = new Bundle();
        // Empty list example: if neither coordinate pair parsed, the fragment receives a JSON
        // empty array.
        bundle.putString("latlngs", MyJSONUtil.toJSONString(latLngs));
        tencentMapFragment = new TencentMapFragment();
        tencentMapFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        // commitAllowingStateLoss keeps a commit made after onSaveInstanceState from throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!tencentMapFragment.isAdded() && this != null && !isFinishing() && !isDestroyed()) {
                transaction.replace(R.id.map_layout, tencentMapFragment).commitAllowingStateLoss();
            }
        } else {
            if (!tencentMapFragment.isAdded() && this != null && !isFinishing()) {
                transaction.replace(R.id.map_layout, tencentMapFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle its own views, such as the back button, before the ids below
        // are matched.
        super.onClick(v);
        if (v.getId() == R.id.phone_text) {
            StatService.trackCustomKVEvent(this, "install_appintment_call_phone", null);
            // The label shows the masked number, but the raw number stored from the detail
            // response is dialed.
            CommonUtil.callPhone(this, customerMobile);
        } else if (v.getId() == R.id.dispatch_phone_text) {
            CommonUtil.callPhone(this, dispatchMobile);
        } else if (v.getId() == R.id.dispatch_telephone_text) {
            CommonUtil.callPhone(this, dispatchPhone);
        } else if (v.getId() == R.id.tv_view_yb) {
            // The link is made visible only for a "00000" reply with a non-empty URL, so taps
            // normally arrive only in that state.
            if (recommendResponse != null) {
                Intent intent = new Intent(this, JDWebViewActivity.class);
                intent.putExtra("url", recommendResponse.getLinkUrl());
                intent.putExtra("title", getResources().getString(R.string.popfurnitureinstall_view_yb));
                startActivity(intent);
            }

        } else if (v.getId() == R.id.map_top_layout) {
            // The map activity gets the same JSON points, orderImId as the order number, the
            // detail's orderId and the delivery flag.
            Intent intent = new Intent();
            intent.setClass(this, ReservationMapActivity.class);
            intent.putExtra("latlngs", MyJSONUtil.toJSONString(latLngs));
            intent.putExtra("orderNo", orderImId);
            intent.putExtra("orderId", orderId);
            intent.putExtra("isDelivery", isDelivery);
            startActivity(intent);
        }
    }

    /**
     * Builds the recommend-goods request from the current local time and the order id; the main
     * SKU is taken from orderInfo when it is present.
     */
    private void sendRecommendRequest(NewOrderDetailInfo detailInfo) {
        ViewRecommGoodsRequestBean requestBean = new ViewRecommGoodsRequestBean();

        requestBean.setRequestCode("INSTALL_APP");
        // Example send time: "2000-01-02 03:04:05", formatted with a 24-hour clock in the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        requestBean.setSendTime(sdf.format(new Date()));
        requestBean.setOrderId(detailInfo.getOrderId());

        if(orderInfo != null){
            requestBean.setMainSku(orderInfo.getProductSKU());
        }else {
            requestBean.setMainSku(detailInfo.getProductSKU());
        }


        // The only branch of onSuccessCallBack that casts to ViewRecommGoodsResponseBean is the
        // one for method names ending in searchJdInstallFuwuInfo.
        PopfurnitureInstallSendRequest.searchInstallService(requestBean, this, this);
    }

    @Override
    public <T> void onSuccessCallBack(T clz, String method) {
        super.onSuccessCallBack(clz, method);
        // clz.toString() means a null response would throw here before any branch runs.
        Log.i("info", "=====onsuccess==" + method + "=====" + clz.toString());

        if (method.endsWith("getInstallOrderDetailCompatibleSatisfyPay")) {

            NewOrderDetailResponseBean bean = (NewOrderDetailResponseBean) clz;
            NewOrderDetailInfo detailInfo = bean.getOrderDetail();
            // The recommend request goes out first, before any view is filled from the detail.
            sendRecommendRequest(detailInfo);

            customerMobile = detailInfo.getCustomerMobile();
            phoneText.setText(Utils.maskPhoneNumber(customerMobile));
            customerNameText.setText(detailInfo.getCustomerName());
            addressText.setText(detailInfo.getCustomerAddress());

            orderText.setText(detailInfo.getOrderId());
            goodNameText.setText(detailInfo.getProductSKU());
            categoryNameText.setText(detailInfo.getProductCategoryName());
            brandText.setText(detailInfo.getProductBrandName());
            malfunctionReasonText.setText(detailInfo.getFaultDesc());
            remarkText.setText(detailInfo.getRemark());

            // Each dispatch row is shown only for a non-empty value, and dispatchLayout appears if
            // any row does. Nothing here hides these views again, so rows shown by an earlier
            // response stay visible.
            if (detailInfo.getDispatchCustomerMobile() != null &&
                    !detailInfo.getDispatchCustomerMobile().equals("")) {
                dispatchMobile = detailInfo.getDispatchCustomerMobile();
                dispatchPhoneText.setText(Utils.maskPhoneNumber(dispatchMobile));
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchPhoneLayout.setVisibility(View.VISIBLE);
            }

            if (detailInfo.getDispatchCustomerPhone() != null &&
                    !detailInfo.getDispatchCustomerPhone().equals("")) {
                dispatchPhone = detailInfo.getDispatchCustomerPhone();
                dispatchTelephoneText.setText(Utils.maskPhoneNumber(dispatchPhone));
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchTelephoneText.setVisibility(View.VISIBLE);
            }

            if (detailInfo.getDispatchCustomerName() != null &&
                    !detailInfo.getDispatchCustomerName().equals("")) {
                dispatchCustomerNameText.setText(detailInfo.getDispatchCustomerName());
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchCustomerNameLayout.setVisibility(View.VISIBLE);
            }

            if (detailInfo.getDispatchCustomerAddress() != null &&
                    !detailInfo.getDispatchCustomerAddress().equals("")) {
                dispatchAddressText.setText(detailInfo.getDispatchCustomerAddress());
                dispatchLayout.setVisibility(View.VISIBLE);
                dispatchAddressLayout.setVisibility(View.VISIBLE);
            }

            // These casts hold because initData creates, or restores by tag, exactly these
            // concrete fragment classes.
            ResultFeedbackCompleteFragment completeFragment1 = (ResultFeedbackCompleteFragment) completeFragment;
            completeFragment1.setMyfFlag(detailInfo.getSatisfyPayFlag());
            completeFragment1.applyFlagStrings(detailInfo.getIsBarcodeRequired(), detailInfo.getIsPictureRequired());
            completeFragment1.setChargeInfo(detailInfo.getImBaseSatisfyPayRuleResultDtos(), detailInfo.getTotalCost());

            ResultFeedbackCancelFragment cancelFragment1 = (ResultFeedbackCancelFragment) cancelFragment;
            cancelFragment1.setServiceCode(detailInfo.getServerCode());
            // Stored for the map activity.
            orderId = detailInfo.getOrderId();
            try {
                // The two try blocks are independent. Double.valueOf throws on a null or
                // non-numeric string, and only that point is skipped. Example: a delivered
                // latitude of "39.9" with an empty longitude leaves only the client point. A
                // distance of "12.5" becomes the label "12.5公里".
                latLngs = new ArrayList<>();
                double clientLatitude = Double.valueOf(detailInfo.getDelieveredLatitude());
                double clientLongtitude = Double.valueOf(detailInfo.getDelieveredLongitude());
                TLatlng latlng = new TLatlng(clientLatitude, clientLongtitude);
                if ("7".equals(detailInfo.getOrderOrderStatus())) {
                    latlng.setType(3);
                } else {
                    latlng.setType(2);
                }
                if (!TextUtils.isEmpty(detailInfo.getDistanceToClient())) {
                    latlng.setContextStr(detailInfo.getDistanceToClient() + "公里");
                }
                latLngs.add(latlng);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Client coordinates always get type 1, whatever the order status.
            try {
                double jdLatitude = Double.valueOf(detailInfo.getClientLatitude());
                double jdLongtitude = Double.valueOf(detailInfo.getClientLongitude());
                TLatlng latlng = new TLatlng(jdLatitude, jdLongtitude);
                latlng.setType(1);
                latLngs.add(latlng);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Called once per detail response; each call creates a new map fragment and puts it
            // into map_layout in place of any earlier one, with the points passed as JSON.
            initMapFragment();

            // Status "7" shows the delivery time and hides the receipt row; any other status does
            // the reverse.
            orderStateText.setText(detailInfo.getOrderOrderStatusName());
            if ("7".equals(detailInfo.getOrderOrderStatus())) {
                isDelivery = true;
                deliveryGoodTimeLayout.setVisibility(View.VISIBLE);
                receiptTimeLayout.setVisibility(View.GONE);
                deliveryGoodTimeText.setText(detailInfo.getDeliveryTime());
            } else {
                isDelivery = false;
                deliveryGoodTimeLayout.setVisibility(View.GONE);
                receiptTimeLayout.setVisibility(View.VISIBLE);
                // An empty estimated time leaves whatever text the view already had.
                if (!TextUtils.isEmpty(detailInfo.getEstimatedDeliveryTime())) {
                    receiptTimeText.setText(detailInfo.getEstimatedDeliveryTime());
                }
            }
            // The customer level from the detail decides which children of the star row are
            // visible.
            Utils.setChildrenVisible(userStarLayout, detailInfo.getCustomerLevel());
        } else if (method.endsWith("commitReserveTime")) {
            // Reports success, hands AppointmentFragment.resultCode back to the caller, and closes
            // the screen.
            toast("预约成功，等待上门反馈", Toast.LENGTH_LONG);
            setResult(AppointmentFragment.resultCode);
            finish();
        } else if (method.endsWith("searchJdInstallFuwuInfo")) {
            recommendResponse = (ViewRecommGoodsResponseBean) clz;

            // Only the response code "00000" counts as success. Even then, the link appears only
            // when the URL is non-empty, and it shows the reply's link message.
            if ("00000".equals(recommendResponse.getResponseCode())) {
                if (!TextUtils.isEmpty(recommendResponse.getLinkUrl())) {
                    viewYbText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    viewYbText.setVisibility(View.VISIBLE);
                    viewYbText.setText(recommendResponse.getLinkMessage());
                }
            } else {
                // Any other code shows a failure toast. recommendResponse is still stored, but the
                // link stays hidden.
                toast("获取延保信息失败", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each option starts a new transaction that shows one pane and hides the other two; an
        // unknown id changes nothing. The commit runs asynchronously, so the scroll to the bottom
        // waits 200 ms for the new pane to be laid out.
        if (checkedId == R.id.modify_appintment_rbtn) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(modifyFragment);
            fragmentTransaction.hide(completeFragment);
            fragmentTransaction.hide(cancelFragment).commitAllowingStateLoss();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 200);
        } else if (checkedId == R.id.cancel_service_rbtn) {
            // Same pattern for the cancel pane: show it, hide the other two, then scroll down
            // after the delay.
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(cancelFragment);
            fragmentTransaction.hide(completeFragment);
            fragmentTransaction.hide(modifyFragment).commitAllowingStateLoss();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 200);
        } else if (checkedId == R.id.complete_service_rbtn) {
            // Same pattern for the complete pane, which is also the pane shown when the screen
            // first opens.
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(completeFragment);
            fragmentTransaction.hide(cancelFragment);
            fragmentTransaction.hide(modifyFragment).commitAllowingStateLoss();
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
        // initData reads orderInfo and type back from these keys after recreation, while the
        // FragmentManager restores the tagged fragments by itself.
        super.onSaveInstanceState(outState);
        outState.putParcelable("orderInfo", orderInfo);
        outState.putInt("type", type);
    }
}
