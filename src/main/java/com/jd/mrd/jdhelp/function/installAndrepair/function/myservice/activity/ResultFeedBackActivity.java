/*
 * Result-feedback screen for an install or after-sales order: it fills the order summary from the
 * "orderInfo" extra, then stacks three action fragments (complete, cancel, change appointment) in
 * one container. They share one argument Bundle, and only the complete fragment is shown at first.
 * The radio group then shows one fragment and hides the other two on each change.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.ResultFeedbackAftermarketCompleteFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.ResultFeedbackCancelFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.ResultFeedbackCompleteFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.ResultFeedbackModifyFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo;

/**
 * 安装单结果反馈
 */
public class ResultFeedBackActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private RadioGroup radioGroup;
	
	private int orderType;
	
	private FragmentTransaction transaction;
	
	private BaseFragment completeFragment;
	
	private BaseFragment cancelFragment;
	
	private BaseFragment modifyFragment;
	
	private TextView orderTypeNameText;
	
	private TextView appointmentTimeText;
	
	private TextView goodNameText;
	
	private TextView goodCategoryText;
	
	private TextView goodBrandText;
	
	private OrderInfo orderInfo;
	
	/**
	 * Replaced in initData by the order's own service time before it is passed to the fragments.
	 */
	private String serviceTime = "13:00-17:00";
	
	public void initData() {
		initBackButton();
		setTitleText("结果反馈");
		// The order type comes from the intent's type field, which must hold a decimal integer
		// string or Integer.valueOf throws NumberFormatException.
		orderType = Integer.valueOf(getIntent().getType());
		// The "orderInfo" extra is required; each line below dereferences it.
		orderInfo =(OrderInfo) getIntent().getParcelableExtra("orderInfo");
		serviceTime = orderInfo.getServiceTime();
		appointmentTimeText.setText(orderInfo.getServiceDate()+"\t"+orderInfo.getServiceTime());
		goodNameText.setText(orderInfo.getProductSKU());
		goodCategoryText.setText(orderInfo.getProductcategoryName());
		goodBrandText.setText(orderInfo.getProductBrandName());
		// Type 102 is an install order; any other value uses the after-sales completion form and
		// relabels the header.
		if (orderType == 102) {//安装单
			completeFragment = new ResultFeedbackCompleteFragment();
		}else {//售后服务单
			completeFragment = new ResultFeedbackAftermarketCompleteFragment();
			orderTypeNameText.setText("售后服务单");
		}
     	cancelFragment = new ResultFeedbackCancelFragment();
		modifyFragment = new ResultFeedbackModifyFragment();
		Bundle bundle = new Bundle();
		bundle.putString("time", serviceTime);
		bundle.putString("order", orderInfo.getOrderState()+"");
		bundle.putParcelable("order", orderInfo);
		bundle.putString("orderType", orderInfo.getOrderType());
		// All three fragments get the same Bundle object as arguments.
		modifyFragment.setArguments(bundle);
		completeFragment.setArguments(bundle);
		cancelFragment.setArguments(bundle);
		transaction = getSupportFragmentManager().beginTransaction();
		// replace clears anything already in the container before the other two are added hidden,
		// leaving the complete fragment as the only visible one.
		transaction.replace(R.id.fragment_content_layout, completeFragment);
		transaction.add(R.id.fragment_content_layout, cancelFragment);
		transaction.add(R.id.fragment_content_layout, modifyFragment);
		transaction.hide(cancelFragment);
		transaction.hide(modifyFragment);
		transaction.show(completeFragment).commit();
	}
	
	public void bindListeners() {
		radioGroup.setOnCheckedChangeListener(this);
		//非点击事件统一放这里
	}

	public void findViews() {
		radioGroup = (RadioGroup) findViewById(R.id.select_service_rg);
		orderTypeNameText = (TextView) findViewById(R.id.order_type_name_tv);
		appointmentTimeText = (TextView) findViewById(R.id.appintment_time_tv);
		goodNameText = (TextView) findViewById(R.id.good_name_tv);
		goodCategoryText = (TextView) findViewById(R.id.good_category_tv);
		goodBrandText = (TextView) findViewById(R.id.good_brand_tv);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_repair_result_main_layout_activity);
		findViews();
		initData();
		bindListeners();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A committed transaction cannot be reused, so each change starts a new one; every case
		// hides two fragments and shows the third.
		transaction = getSupportFragmentManager().beginTransaction();
		switch (checkedId) {
		case  R.id.modify_appintment_rbtn://修改预约时间
			transaction.hide(completeFragment);
			transaction.hide(cancelFragment);
			transaction.show(modifyFragment).commit();
			break;
		case  R.id.cancel_service_rbtn:
			transaction.hide(modifyFragment);
			transaction.hide(completeFragment);
			transaction.show(cancelFragment).commit();
			break;
		case  R.id.complete_service_rbtn:
			transaction.hide(modifyFragment);
			transaction.hide(cancelFragment);
			transaction.show(completeFragment).commit();
			break;

		default:
			break;
		}
	}
}
