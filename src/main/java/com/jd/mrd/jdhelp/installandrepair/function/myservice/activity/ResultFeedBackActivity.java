/*
 * Records the result of one order: complete it, cancel it or set a new appointment. Each choice is
 * a fragment in the same container, and only one is visible at a time. The OrderInfo and the
 * numeric type come from the intent on first start and from the saved state after a recreation,
 * and they fill the header views. All three fragments get the same argument bundle. On first start
 * they are added under the tags "complete", "cancel" and "modify", and after that the radio group
 * swaps which one is shown.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.ResultFeedbackAftermarketCompleteFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.ResultFeedbackCancelFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.ResultFeedbackCompleteFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.ResultFeedbackModifyFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

/**
 * @ClassName: ResultFeedBackActivity
 * @Description: 结果反馈页面，取消，完成，重新预约三个状态作为碎片加载
 */

public class ResultFeedBackActivity extends  BaseActivity
        implements  RadioGroup.OnCheckedChangeListener {

    /**
     * 选择服务
     */
    private RadioGroup serviceRadioGroup;
    /**
     * 标签类型
     */
    private TextView orderTypeNameTv;
    /**
     * 预约时间
     */
    private TextView appointmentTimeTv;
    /**
     * 待反馈订单的类型
     */
    private int type;

    /**
     * 一号店标识，标志为"1"时显示
     */
    private ImageView no1ShopImage;
    /**
     *     线上渠道标识，渠道为"2"时显示
     */
    private ImageView onlineShopImage;

    /**
     * 商品名称
     */
    private TextView goodNameTv;

    /**
     * 商品品类
     */
    private TextView goodCategoryTv;
    /**
     * 商品品牌
     */
    private TextView goodBrandTv;

    /**
     * Order being reported on; read in initData and written back in onSaveInstanceState.
     */
    private OrderInfo orderInfo ;

    /**
     * Latest transaction; a fresh one is begun for each switch because a committed transaction
     * cannot be committed again.
     */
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

    /** 订单的服务时间 */
    private String serviceTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_repair_result_main_layout_activity);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        serviceRadioGroup = (RadioGroup)findViewById(R.id.select_service_rg);
		orderTypeNameTv = (TextView) findViewById(R.id.order_type_name_tv);
        appointmentTimeTv = (TextView) findViewById(R.id.appintment_time_tv);
        goodNameTv = (TextView) findViewById(R.id.good_name_tv);
        goodCategoryTv = (TextView) findViewById(R.id.good_category_tv);
        goodBrandTv = (TextView) findViewById(R.id.good_brand_tv);
        no1ShopImage = (ImageView) findViewById(R.id.no1shop_image);
        onlineShopImage = (ImageView) findViewById(R.id.online_shop_image);
        
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("结果反馈");
        if(savedInstanceState!=null){
            orderInfo = savedInstanceState.getParcelable("orderInfo");
            type = savedInstanceState.getInt("type");
        }else {
            // On first start the numeric type travels as the intent's type string and is parsed
            // here; a null or non-numeric value makes Integer.valueOf throw NumberFormatException.
            type = Integer.valueOf(getIntent().getType());
            orderInfo = getIntent().getParcelableExtra("orderInfo");
        }
		// The header badges depend on order flags: one image shows only when the one-shop flag is
		// "1", the other only when the bill channel is "2".
		if ("1".equals(orderInfo.getOneShopFlag()))
			no1ShopImage.setVisibility(View.VISIBLE);
		else
			no1ShopImage.setVisibility(View.GONE);
    	
        if ("2".equals(orderInfo.getBillChannel()))
			onlineShopImage.setVisibility(View.VISIBLE);
		else
			onlineShopImage.setVisibility(View.GONE);
        
        serviceTime = orderInfo.getServiceTime();
        // Date and time are joined with a tab character.
        appointmentTimeTv.setText(orderInfo.getServiceDate()+"\t"+orderInfo.getServiceTime());
        goodNameTv.setText(orderInfo.getProductSKU());
        goodCategoryTv.setText(orderInfo.getProductcategoryName());
        goodBrandTv.setText(orderInfo.getProductBrandName());
        
        // Type 102 is the installation case and gets the installation completion form; every other
        // type gets the after-sales completion form and the after-sales label.
        if(type==102){
        	//安装单和售后单的完成服务反馈界面不一样
			completeFragment = new ResultFeedbackCompleteFragment();
		}else {
			completeFragment = new ResultFeedbackAftermarketCompleteFragment();
			orderTypeNameTv.setText("售后服务单");
		}
        cancelFragment = new ResultFeedbackCancelFragment();
        modifyFragment = new ResultFeedbackModifyFragment();
        // One bundle serves all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("time",serviceTime);
        bundle.putString("order",""+orderInfo.getOrderState());
        // This reuses the key "order"; a Bundle keeps only the last value stored under a key, so
        // the fragments find the OrderInfo Parcelable there rather than the state string.
        bundle.putParcelable("order",orderInfo);
        bundle.putString("orderType", orderInfo.getOrderType());
        modifyFragment.setArguments(bundle);
        completeFragment.setArguments(bundle);
        cancelFragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        // After a recreation the FragmentManager has already re-added the three fragments, so the
        // restored instances replace the fresh ones just built; adding them again would put a
        // second set in the container.
        if(savedInstanceState!=null && getSupportFragmentManager().findFragmentByTag("complete")!=null){
            completeFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("complete");
            cancelFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("cancel");
            modifyFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("modify");
        }else {
            transaction.add(R.id.fragment_content_layout,completeFragment,"complete");
            transaction.add(R.id.fragment_content_layout,cancelFragment,"cancel");
            transaction.add(R.id.fragment_content_layout,modifyFragment,"modify");
        }

        // The completion form is shown at start with the other two hidden, both on first start and
        // after a restore.
        transaction.hide(cancelFragment);
        transaction.hide(modifyFragment);
        transaction.show(completeFragment).commit();

    }

    @Override
    public void setListener() {
        serviceRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows the fragment that matches the checked button and hides the other two; an unknown
        // id leaves the transaction uncommitted, so nothing changes.
        transaction = getSupportFragmentManager().beginTransaction();
        if(checkedId == R.id.complete_service_rbtn){
            transaction.hide(modifyFragment);
            transaction.hide(cancelFragment);
            transaction.show(completeFragment).commit();

        }else if(checkedId == R.id.cancel_service_rbtn){
            transaction.hide(modifyFragment);
            transaction.hide(completeFragment);
            transaction.show(cancelFragment).commit();

        }else if(checkedId ==R.id.modify_appintment_rbtn){
            transaction.hide(completeFragment);
            transaction.hide(cancelFragment);
            transaction.show(modifyFragment).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so initData can rebuild the header without the intent.
        outState.putParcelable("orderInfo",orderInfo);
        outState.putInt("type",type);
    }
}
