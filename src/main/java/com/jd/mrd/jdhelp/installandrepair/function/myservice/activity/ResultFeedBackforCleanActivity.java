/*
 * Records the result of a cleaning order with the same complete, cancel and reschedule fragments
 * as the general result screen, but most of the header comes from a server request. initData shows
 * what OrderInfo already holds, derives the clean type from the order type, sends the detail
 * request and prepares one argument bundle for the three fragments. When the detail reply arrives,
 * onSuccessCallBack fills the customer and price views and lists combo products as check boxes.
 * Only then does it place the fragments in the container. The radio group then switches the
 * visible fragment and scrolls the page to the bottom so that form is in view.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessCleanOrderDetailInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.CleanOrderDetailInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.GoodsOrder;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.ResultFeedbackCancelFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.ResultFeedbackCompleteForCleanFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.ResultFeedbackModifyFragment;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.installandrepair.util.Utils;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ResultFeedBackforCleanActivity
 * @Description: 保洁单结果反馈页面，取消，完成，重新预约三个状态作为碎片加载
 */

public class ResultFeedBackforCleanActivity extends  BaseActivity
        implements  RadioGroup.OnCheckedChangeListener {

    /**
     * 选择服务
     */
    private RadioGroup serviceRadioGroup;

    private TextView phoneText;
    private TextView customerNameText;
    private TextView addressText;
    private TextView orderNoText;
    private TextView categoryNameText;
    private LinearLayout comboDetailLayout;
    /**
     * Receives one generated CheckBox per combo product.
     */
    private LinearLayout productsLayout;
    private TextView totalPriceText;

    /**
     * 容器
     */
    private ScrollView scrollView;

    /**
     * 实际金额
     */
    private EditText realPriceEdit;
    /**
     * 订单类型
     */
    private String orderType = "";
    /**
     *     线上渠道标识，渠道为"2"时显示
     */
    private ImageView onlineShopImage;

    /**
     * 保洁单类型, "2" 为组合
     */
    private String cleanType = "";
    /**
     * 组合内商品的订单号
     */
    private ArrayList<String> productIds = new ArrayList<String>();
    /**
     * Order being reported on, taken from the intent or, after recreation, from saved state;
     * initData dereferences it at once, so it has to be present.
     */
    private OrderInfo orderInfo ;

    private FragmentTransaction transaction;
    /**
     * 完成服务继续填写界面
     */
    private BaseFragment completeFragment;
    /**
     * 取消服务填写界面
     */
    private BaseFragment cancelFragment;
    /**
     * 修改预约时间界面
     */
    private BaseFragment modifyFragment;
    /**
     * Argument bundle shared by all three fragments; onSuccessCallBack updates its cleanType entry
     * once the detail reply arrives.
     */
    private Bundle fragmentArgs;

    /**
     * 默认预约时间段
     */
    private String defaultTime = "13:00-17:00";
    public String selectedTimeSlot = "";
    /**
     * 备注
     */
    public String remark = "";

    public String extraInfo = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_repair_result_forclean_activity);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        phoneText =  (TextView) findViewById(R.id.phone_text);
        customerNameText = (TextView) findViewById(R.id.customer_name_text);
        addressText = (TextView) findViewById(R.id.address_text);
        orderNoText = (TextView) findViewById(R.id.order_no_text);
        categoryNameText = (TextView) findViewById(R.id.category_name_text);
        totalPriceText = (TextView)findViewById(R.id.tv_totalPrice);
        comboDetailLayout = (LinearLayout) findViewById(R.id.combo_detail_layout);
        productsLayout = (LinearLayout) findViewById(R.id.lv_products);
        serviceRadioGroup = (RadioGroup)findViewById(R.id.select_service_rg);
        scrollView = (ScrollView) findViewById(R.id.layout_scroll);
        realPriceEdit = (EditText) findViewById(R.id.et_realPrice);
        onlineShopImage = (ImageView) findViewById(R.id.online_shop_image);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("结果反馈");
        if(savedInstanceState!=null){
            orderInfo = savedInstanceState.getParcelable("orderInfo");
        }else {
            orderInfo = getIntent().getParcelableExtra("orderInfo");
        }

        if ("2".equals(orderInfo.getBillChannel()))
            onlineShopImage.setVisibility(View.VISIBLE);
        else
            onlineShopImage.setVisibility(View.GONE);

        orderNoText.setText(orderInfo.getImOrderId());
        orderType = orderInfo.getOrderType();
        // The clean type is the order type without its first character, so "abc" gives "bc". An
        // empty order type makes substring throw StringIndexOutOfBoundsException, and a null one
        // throws NullPointerException.
        cleanType = orderType.substring(1);
        phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The activity is passed as both context and callback, and the reply arrives in
        // onSuccessCallBack. A recreated activity sends the request again because only orderInfo
        // is saved.
        InstallAndRepairSendRequsetControl.requestCleanOrderDetail(orderInfo.getImOrderId(), cleanType, this, this);

        completeFragment = new ResultFeedbackCompleteForCleanFragment();
        cancelFragment = new ResultFeedbackCancelFragment();
        modifyFragment = new ResultFeedbackModifyFragment();
        fragmentArgs = new Bundle();
        // The fragments get the default slot here rather than a time taken from the order.
        fragmentArgs.putString("time",defaultTime);
        fragmentArgs.putString("order",""+orderInfo.getOrderState());
        fragmentArgs.putParcelable("order",orderInfo);
        fragmentArgs.putString("orderType", orderInfo.getOrderType());
        fragmentArgs.putString("realPrice", realPriceEdit.getText().toString());
        fragmentArgs.putString("cleanType", cleanType);
        // productIds is still empty here; onSuccessCallBack fills it later with one order id per
        // combo product.
        fragmentArgs.putStringArrayList("productsArray", productIds);
        modifyFragment.setArguments(fragmentArgs);   //默认传13:00-17:00这个时间段
        completeFragment.setArguments(fragmentArgs);
        cancelFragment.setArguments(fragmentArgs);

    }

    @Override
    public void setListener() {
        serviceRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public <T> void onSuccessCallBack(T MBean, String methoTag) {
        super.onSuccessCallBack(MBean, methoTag);
        // Only the order-detail reply is handled, matched by tag suffix; other tags get only the
        // base class handling.
        if(methoTag.endsWith("orderDetailInfo")){
            BusinessCleanOrderDetailInfo info = (BusinessCleanOrderDetailInfo) MBean;
            CleanOrderDetailInfo info1 = info.getOrderDetail();
            // The server's clean type replaces the one derived from orderType, both in the field
            // and in the shared bundle.
            cleanType = info1.getCleanType();
            fragmentArgs.putString("cleanType", cleanType);
            // The phone number is shown masked through Utils.maskPhone.
            phoneText.setText(Utils.maskPhone(info1.getCustomerMobile()));
            customerNameText.setText(info1.getCustomerName());
            addressText.setText(info1.getCustomerAddress());
            categoryNameText.setText(info1.getProductCategoryName());
            totalPriceText.setText(info1.getAmount());
            // Clean type "2" is a combo, so the combo section is shown and filled with products;
            // any other value hides it.
            if("2".equals(info1.getCleanType())){
                comboDetailLayout.setVisibility(View.VISIBLE);
                List<GoodsOrder> list1 = info1.getProductList();
                // An empty product list leaves the section visible but with no check boxes.
                if(list1.size()>0){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // All check boxes share one params object with a 10 dp top margin, converted
                    // to pixels for this screen.
                    params.setMargins(0, CommonUtil.dip2px(this, 10), 0, 0);
                    // Earlier ids are cleared before refilling, so the list follows the reply's
                    // product order.
                    productIds.clear();
                    // Check box ids start at 1 and follow list order, so the box with id k belongs
                    // to productIds.get(k - 1); three products get the ids 1, 2 and 3.
                    int id = 1;
                    for(GoodsOrder goodsOrder : list1){
                        productIds.add(goodsOrder.getImOrderId());
                        CheckBox checkBox = new CheckBox(this);
                        checkBox.setLayoutParams(params);
                        checkBox.setChecked(false);
                        checkBox.setText("  "+goodsOrder.getProductcategoryName());
                        checkBox.setTextColor(getResources().getColor(R.color.installandrepair_appintment_item_data_color));
                        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        checkBox.setButtonDrawable(R.drawable.installandrepair_forclean_selector);
                        checkBox.setId(id);
                        productsLayout.addView(checkBox);
                        id++;
                    }

                }
            }else {
                comboDetailLayout.setVisibility(View.GONE);
            }
            // The fragments enter the container only after the detail has arrived. replace clears
            // whatever the container held and adds the completion form, then the other two are
            // added and hidden.
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_content_layout,completeFragment);
            transaction.add(R.id.fragment_content_layout, cancelFragment);
            transaction.add(R.id.fragment_content_layout, modifyFragment);

            transaction.hide(cancelFragment);
            transaction.hide(modifyFragment);
            // commitAllowingStateLoss lets the change go through even if the reply arrives after
            // the activity's state was saved, where commit would throw IllegalStateException.
            transaction.show(completeFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch shows one fragment, hides the other two and schedules a scroll; an unknown
        // id commits nothing.
        transaction = getSupportFragmentManager().beginTransaction();
        //完成服务
        if(checkedId == R.id.complete_service_rbtn){
            transaction.hide(modifyFragment);
            transaction.hide(cancelFragment);
            transaction.show(completeFragment).commit();
            //滚到底部
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The scroll runs 200 ms later because commit is applied asynchronously, and
                    // the newly shown fragment must be laid out before the bottom of the
                    // ScrollView is known.
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }

            }, 200);

        //取消服务
        }else if(checkedId == R.id.cancel_service_rbtn){
            transaction.hide(modifyFragment);
            transaction.hide(completeFragment);
            transaction.show(cancelFragment).commit();
            //滚到底部
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }

            }, 200);

        //重新预约
        }else if(checkedId ==R.id.modify_appintment_rbtn){
            transaction.hide(completeFragment);
            transaction.hide(cancelFragment);
            transaction.show(modifyFragment).commit();
            //滚到底部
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
        super.onSaveInstanceState(outState);
        // Only orderInfo is kept; the clean type, product ids and header fields are rebuilt by
        // initData and the repeated detail request.
        outState.putParcelable("orderInfo",orderInfo);
    }
}
