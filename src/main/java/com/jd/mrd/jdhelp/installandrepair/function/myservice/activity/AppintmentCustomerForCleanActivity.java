/*
 * Shows one cleaning order so a customer appointment can be confirmed, changed or cancelled. It
 * reads an OrderInfo parcel, from saved state or the intent, and requests the order detail from
 * the server. The response, routed through onSuccessCallBack by interface key, fills the customer,
 * product and time views and attaches a modify fragment and a cancel fragment, both hidden. The
 * radio group then shows one of the two. Submit asks for confirmation, then sends the reserve-time
 * commit, whose success sets a result code and closes the screen.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessCleanOrderDetailInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.CleanOrderDetailInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.GoodsOrder;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.AppintmentCustomerCancelFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.AppintmentCustomerModifyForCleanFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.AppointmentFragment;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.installandrepair.util.Utils;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.tencent.stat.StatService;

import java.util.ArrayList;

//清洗预约用户界面
@SuppressLint("ResourceAsColor")
public class AppintmentCustomerForCleanActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener  {

    /**
     * Log tag used when printing each successful callback.
     */
    private String simpleClassName = this.getClass().getSimpleName();
    private String imOrderId = "";
    private String orderType = "";
    private FragmentTransaction fragmentTransaction;
    private TextView phoneText,customerNameText,addressText,orderNoText,categoryNameText,priceText;
    private LinearLayout comboDetailLayout;
    private View productDividerLine;
    private TextView dateTimeText,submitText;
    private RadioGroup serviceRadioGroup;
    private BaseFragment modifyFragment,cancelFragment;

    /**
     * Starts as "1" but is overwritten in initData from orderType, and again by the server's value
     * when the detail response arrives.
     */
    private String cleanType = "1";//服务类型
    private String customerMobile,dispatchPhone,dispatchTelephone;
    /**
     * These defaults are replaced in initData by the order's service date and time, which are only
     * passed on to the modify fragment.
     */
    private String appointmentDate = "2015-06-22",appointmentTime = "19:00-21:00";

    private ScrollView scrollView;
    /**
     * Product order ids of a combo order, handed to the cancel fragment as productsArray; cleared
     * and refilled on each detail response.
     */
    private ArrayList<String> imOrderIds = new ArrayList<String>();
    /**
     * Kept so onSaveInstanceState can put it back into the bundle.
     */
    private OrderInfo orderInfo;
    private ImageView onlineShopImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_appintment_customer_forclean_activity);
        // initView must run first because initData writes into the views it finds; listeners are
        // attached last.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        phoneText = (TextView) findViewById(R.id.phone_text);
        customerNameText = (TextView) findViewById(R.id.customer_name_text);//顾客姓名
        addressText= (TextView) findViewById(R.id.address_text);//地址
        orderNoText = (TextView) findViewById(R.id.order_no_text);//订单编号
        categoryNameText = (TextView) findViewById(R.id.category_name_text);//商品名
        priceText = (TextView) findViewById(R.id.tv_price);//金额

        dateTimeText = (TextView) findViewById(R.id.appintment_date_time_tv);//预约时间

        submitText = (TextView) findViewById(R.id.submit_appintment_tv);//提交按钮
        comboDetailLayout = (LinearLayout) findViewById(R.id.combo_detail_layout);//套餐明细

        productDividerLine = findViewById(R.id.v_product_divider_line);//内容分割线
        serviceRadioGroup = (RadioGroup) findViewById(R.id.select_service_rg);
        scrollView = (ScrollView)findViewById(R.id.layout_scroll);
        onlineShopImage = (ImageView)findViewById(R.id.online_shop_image);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("预约客户");

        if (savedInstanceState != null) {
            // A restored instance takes its order from the saved bundle rather than from the
            // launching intent.
            orderInfo = savedInstanceState.getParcelable("orderInfo");
        }else{
            orderInfo = getIntent().getParcelableExtra("orderInfo");
        }
        // An OrderInfo must come from one of the two sources; a null one fails here with a
        // NullPointerException.
        imOrderId = orderInfo.getImOrderId();
        orderType = orderInfo.getOrderType();
        appointmentDate = orderInfo.getServiceDate();
        appointmentTime = orderInfo.getServiceTime();
        // Drops the first character of orderType, e.g. "12" gives cleanType "2"; an empty
        // orderType throws StringIndexOutOfBoundsException.
        cleanType = orderType.substring(1);
        // Only bill channel "2" shows the shop image; any other value, including null, hides it.
        if ("2".equals(orderInfo.getBillChannel())){
            onlineShopImage.setVisibility(View.VISIBLE);
        }else {
            onlineShopImage.setVisibility(View.GONE);
        }

        orderNoText.setText(imOrderId);
        // The phone number is underlined; clicking it dials the customer's number.
        phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // The reply arrives in onSuccessCallBack under a key ending in "orderDetailInfo".
        InstallAndRepairSendRequsetControl.requestCleanOrderDetail(imOrderId, cleanType, this, this);
        // The fragments get the cleanType derived from orderType. The detail response later
        // writes the server's value into their arguments, before they are attached.
        modifyFragment = new AppintmentCustomerModifyForCleanFragment();
        Bundle argument = new Bundle();
        argument.putString("imOrderId", imOrderId);
        argument.putString("appintmentData", appointmentDate);
        argument.putString("appintmentTime", appointmentTime);
        argument.putString("cleanType", cleanType);
        modifyFragment.setArguments(argument);
        cancelFragment = new AppintmentCustomerCancelFragment();
        Bundle arg = new Bundle();
        arg.putString("imOrderId", imOrderId);
        arg.putString("orderType", orderType);
        arg.putString("cleanType", cleanType);
        // The list is still empty here; it is filled only when the detail response reports
        // cleanType "2".
        arg.putStringArrayList("productsArray", imOrderIds);
        cancelFragment.setArguments(arg);
    }

    @Override
    public void setListener() {
        // Only the customer phone and submit views are registered; clicks come back to onClick.
        phoneText.setOnClickListener(this);
        serviceRadioGroup.setOnCheckedChangeListener(this);
        submitText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.phone_text) {
            StatService.trackCustomKVEvent(this, "install_appintment_call_phone", null);
            // customerMobile stays null until the detail response has been handled.
            CommonUtil.callPhone(this,customerMobile);

        } else if (v.getId() == R.id.dispatch_phone_text) {
            CommonUtil.callPhone(this,dispatchPhone);

        }else if (v.getId() == R.id.dispatch_telephone_text) {
            CommonUtil.callPhone(this,dispatchTelephone);

        } else if (v.getId() == R.id.submit_appintment_tv) {
            // Only the confirm button sends the commit; the cancel button has a null listener and
            // just closes the dialog.
            alert("提示信息", "确认后预约时间不可更改，是否确认提交", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StatService.trackCustomKVEvent(AppintmentCustomerForCleanActivity.this, "install_appintment_commit_time", null);

                    // Uses the server's cleanType if the detail response has arrived, otherwise
                    // the one derived from orderType.
                    InstallAndRepairSendRequsetControl.commitReserveTimeForClean(imOrderId, cleanType, AppintmentCustomerForCleanActivity.this, AppintmentCustomerForCleanActivity.this);

                }
            }, "取消", null);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T result, String interfaceKey) {
        super.onSuccessCallBack(result, interfaceKey);
        Log.i(simpleClassName, "=====onsuccess==" + interfaceKey + "=====" + result.toString());

        // Responses are told apart by the suffix of the interface key; any other key is only
        // logged.
        if (interfaceKey.endsWith("orderDetailInfo")) {
            BusinessCleanOrderDetailInfo entity = (BusinessCleanOrderDetailInfo) result;
            CleanOrderDetailInfo data = entity.getOrderDetail();
            cleanType = data.getCleanType();
            // Writing into the fragments' existing argument bundles before the transaction below
            // attaches them lets both fragments read the server's cleanType.
            modifyFragment.getArguments().putString("cleanType", cleanType);
            cancelFragment.getArguments().putString("cleanType", cleanType);
            customerMobile = data.getCustomerMobile();
            // The label shows a masked number while the raw one is kept for dialing.
            phoneText.setText(Utils.maskPhone(customerMobile));
            customerNameText.setText(data.getCustomerName());
            addressText.setText(data.getCustomerAddress());
            categoryNameText.setText(data.getProductCategoryName());
            priceText.setText(data.getAmount());

            //判断是否展示自定义套餐明细
            if ("2".equals(data.getCleanType())) {
                comboDetailLayout.setVisibility(View.VISIBLE);
                productDividerLine.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated responses from duplicating ids in the list shared
                // with the cancel fragment.
                imOrderIds.clear();
                if (data.getProductList().size()>0) {
                    // One LayoutParams object serves every product line: right-aligned, 10dp top
                    // margin and 20dp right margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, CommonUtil.dip2px(this, 10.0F), CommonUtil.dip2px(this, 20.0F), 0);
                    layoutParams.gravity = Gravity.RIGHT;
                    for (GoodsOrder goodsOrder:data.getProductList()){
                        imOrderIds.add(goodsOrder.getImOrderId());
                        TextView nameTextView = new TextView(this);
                        nameTextView.setLayoutParams(layoutParams);
                        nameTextView.setText(goodsOrder.getProductcategoryName());
                        nameTextView.setSingleLine();
                        nameTextView.setTextColor(getResources().getColor(R.color.installandrepair_appintment_item_name_color));
                        // Product names are drawn at 12sp in a single line.
                        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                        comboDetailLayout.addView(nameTextView);
                    }
                }
            } else {
                comboDetailLayout.setVisibility(View.GONE);
                productDividerLine.setVisibility(View.GONE);
            }
            // Date and time are separated by two tab characters.
            dateTimeText.setText(data.getServiceDate() +"\t\t"+ data.getServiceTime() );
            // replace puts the modify fragment in content_layout, add stacks the cancel fragment
            // with it, and both start hidden until a radio button is chosen;
            // commitAllowingStateLoss keeps a response after state saving from throwing.
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_layout, modifyFragment);
            fragmentTransaction.add(R.id.content_layout, cancelFragment);
            fragmentTransaction.hide(modifyFragment);
            fragmentTransaction.hide(cancelFragment).commitAllowingStateLoss();
        } else if (interfaceKey.endsWith("commitReserveTime")) {
            // Reservation confirmed: the caller gets AppointmentFragment.resultCode and this
            // screen closes.
            Toast.makeText(this, "预约成功，等待上门反馈!", Toast.LENGTH_LONG).show();
            setResult(AppointmentFragment.resultCode);
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows the modify panel and hides the cancel panel in one transaction.
        if (checkedId == R.id.modify_appintment_rbtn) {//预约申请确认
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(modifyFragment);
            fragmentTransaction.hide(cancelFragment).commitAllowingStateLoss();
            // The scroll to the bottom is posted 200 ms after the commit so the newly shown panel
            // is brought into view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 200);
        } else if (checkedId == R.id.cancel_service_rbtn) {//取消服务
            // Mirror of the branch above: shows the cancel panel and hides the modify panel.
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(cancelFragment);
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only orderInfo is saved; all other state is rebuilt from it in initData and by a fresh
        // detail request.
        outState.putParcelable("orderInfo", orderInfo);
    }
}
