/*
 * Result-feedback screen for a cleaning order. initData reads the order from the intent, prepares
 * a shared argument Bundle for the three action fragments and sends a detail request. The detail
 * response in onSuccessCallBack fills the customer and price fields, builds a product checkbox
 * list for cleaning type "2", updates "cleanType" in the shared Bundle and only then attaches the
 * fragments. From then on the radio group shows one fragment at a time and scrolls the page to the
 * bottom.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.ResultFeedbackCancelFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.ResultFeedbackCompleteForCleanFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.ResultFeedbackModifyFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessCleanOrderDetailInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.CleanOrderDetailInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.GoodsOrder;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.helper.PhoneMasker;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 清洗服务单结果反馈
 * 
 */
public class ResultFeedBackforCleanActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	private RadioGroup radioGroup;

	/**
	 * Parsed from the intent's type field in initData.
	 */
	private int type;

	private FragmentTransaction transaction;

	private BaseFragment completeFragment;

	private BaseFragment cancelFragment;

	private BaseFragment modifyFragment;

	private TextView totalPriceText;

	private TextView phoneText;

	private TextView customerNameText;

	private TextView addressText;

	private TextView orderNoText;

	private TextView categoryNameText;

	private OrderInfo orderInfo;

	private LinearLayout comboDetailLayout;

	private LinearLayout productsLayout;

	private EditText realPriceEdit;

	/**
	 * Log tag; it is a separate field from the request tag passed to onSuccessCallBack.
	 */
	private String tag = this.getClass().getSimpleName();

	public String orderId = "";

	private String remark = "";

	private String orderType = "";

	private String cleanType = "";

	/**
	 * Filled with the product order ids from the detail response, in list order, so index i-1
	 * matches the checkbox with view id i.
	 */
	private ArrayList<String> selectedProductIds = new ArrayList<String>();

	/**
	 * Passed to the fragments as "time"; this class does not reassign it.
	 */
	private String serviceTime = "13:00-17:00";

	public String productType = "";

	public String extraNote = "";

	/**
	 * Request tag used to recognise the detail response in onSuccessCallBack.
	 */
	private String orderDetailKey = "orderDetailInfo";

	ScrollView scrollView;

	/**
	 * Kept as a field so the response handler can update "cleanType" in the same Bundle the three
	 * fragments already hold.
	 */
	private Bundle fragmentArgs;

	/**
	 * 加载订单详细信息
	 * 
	 */
	private void loadOrderDetail(String orderId) {
		// A LinkedHashMap keeps the body keys in the order they are put.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("method", "getOrderDetail4Clean");
		params.put("imOrderId", orderId);
		params.put("cleanType", cleanType);
		params.put("service",
				"com.jd.las.im.appserver.service.common.CommonService");
		RequestBean requestBean = new RequestBean(
				BusinessCleanOrderDetailInfo.class);
		requestBean.setBodyMap(params);
		requestBean.setTag(orderDetailKey);
		// The response comes back to onSuccessCallBack with orderDetailKey as its tag.
		requestBean.setCallBack(this);
		requestBean.setTypeReference(new OrderDetailTypeReference(this));
		RequestSender.send(requestBean, this);
	}

	public void initData() {
		initBackButton();
		setTitleText("结果反馈");
		// The intent's type field must hold a decimal integer string or Integer.valueOf throws
		// NumberFormatException.
		type = Integer.valueOf(getIntent().getType());
		orderInfo = (OrderInfo) getIntent().getParcelableExtra("orderInfo");
		orderNoText.setText(orderInfo.getImOrderId());
		orderType = orderInfo.getOrderType();
		// The initial cleaning type is the order type without its first character, e.g. "12" gives
		// "2"; an empty order type makes substring throw. The detail response later replaces this
		// value.
		cleanType = orderType.substring(1);
		phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// The request runs asynchronously, so the fragments built below are attached only when its
		// response arrives.
		loadOrderDetail(orderInfo.getImOrderId());

		// 初始化三个操作界面的Fragment
		completeFragment = new ResultFeedbackCompleteForCleanFragment();
		cancelFragment = new ResultFeedbackCancelFragment();
		modifyFragment = new ResultFeedbackModifyFragment();

		// The arguments are captured now. "realPrice" holds the value at this moment, and later
		// edits do not reach the Bundle. "cleanType" is updated when the detail response arrives.
		fragmentArgs = new Bundle();
		fragmentArgs.putString("time", serviceTime);
		fragmentArgs.putString("order", orderInfo.getOrderState() + "");
		fragmentArgs.putParcelable("order", orderInfo);
		fragmentArgs.putString("orderType", orderInfo.getOrderType());
		fragmentArgs.putString("realPrice", realPriceEdit.getText().toString());
		fragmentArgs.putString("cleanType", cleanType);
		fragmentArgs.putStringArrayList("productsArray", selectedProductIds);
		modifyFragment.setArguments(fragmentArgs);
		completeFragment.setArguments(fragmentArgs);
		cancelFragment.setArguments(fragmentArgs);
	}

	public void bindListeners() {
		radioGroup.setOnCheckedChangeListener(this);
		// 非点击事件统一放这里
	}

	public void findViews() {
		phoneText = (TextView) findViewById(R.id.phone_text);
		customerNameText = (TextView) findViewById(R.id.customer_name_text);
		addressText = (TextView) findViewById(R.id.address_text);
		orderNoText = (TextView) findViewById(R.id.order_no_text);
		categoryNameText = (TextView) findViewById(R.id.category_name_text);
		totalPriceText = (TextView) findViewById(R.id.tv_totalPrice);
		comboDetailLayout = (LinearLayout) findViewById(R.id.combo_detail_layout);
		productsLayout = (LinearLayout) findViewById(R.id.lv_products);
		radioGroup = (RadioGroup) findViewById(R.id.select_service_rg);
		scrollView = (ScrollView) findViewById(R.id.layout_scroll);
		realPriceEdit = (EditText) findViewById(R.id.et_realPrice);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_repair_result_forclean_activity);
		findViews();
		initData();
		bindListeners();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each change needs a new transaction because a committed one cannot be reused.
		transaction = getSupportFragmentManager().beginTransaction();
		switch (checkedId) {
		case R.id.modify_appintment_rbtn:// 修改预约时间
			transaction.hide(completeFragment);
			transaction.hide(cancelFragment);
			transaction.show(modifyFragment).commit();
			// The 200 ms delay gives the newly shown fragment time to lay out, so the scroll
			// reaches its real bottom.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 200);
			break;
		case R.id.cancel_service_rbtn:
			transaction.hide(modifyFragment);
			transaction.hide(completeFragment);
			transaction.show(cancelFragment).commit();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 200);
			break;
		case R.id.complete_service_rbtn:
			transaction.hide(modifyFragment);
			transaction.hide(cancelFragment);
			transaction.show(completeFragment).commit();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 200);
			break;

		default:
			break;
		}
	}

	@Override
	public <T> void onSuccessCallBack(T response, String tag) {

		super.onSuccessCallBack(response, tag);
		Log.i(this.tag, "=====onsuccess==" + tag + "=====" + response.toString());
		// endsWith still matches if the tag comes back with a prefix added to orderDetailKey.
		if (tag.endsWith(orderDetailKey)) {
			BusinessCleanOrderDetailInfo detailInfo = (BusinessCleanOrderDetailInfo) response;
			CleanOrderDetailInfo orderDetail = detailInfo.getOrderDetail();
			cleanType = orderDetail.getCleanType();
			// The fragments are not yet attached, so updating the shared Bundle here still reaches
			// them.
			fragmentArgs.putString("cleanType", cleanType);
			phoneText.setText(PhoneMasker.mask(orderDetail
					.getCustomerMobile()));
			customerNameText.setText(orderDetail.getCustomerName());
			addressText.setText(orderDetail.getCustomerAddress());
			categoryNameText.setText(orderDetail.getProductCategoryName());
			totalPriceText.setText(orderDetail.getAmount());
			// Only cleaning type "2" shows the product list; any other type hides it.
			if ("2".equals(orderDetail.getCleanType())) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, DeviceUtil.dpToPx(this, 10.0F), 0, 0);
				comboDetailLayout.setVisibility(View.VISIBLE);
				List<GoodsOrder> products = orderDetail.getProductList();
				// An empty product list leaves the section visible but without checkboxes.
				if (products.size() > 0) {
					selectedProductIds.clear();
					int i = 1;
					for (GoodsOrder goodsOrder : products) {
						selectedProductIds.add(goodsOrder.getImOrderId());
						CheckBox checkBox = new CheckBox(this);
						checkBox.setLayoutParams(layoutParams);
						checkBox.setChecked(false);
						checkBox.setText("  " + goodsOrder.getProductcategoryName());
						checkBox.setTextColor(getResources().getColor(
								R.color.appintment_item_data_color));
						checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
						checkBox.setButtonDrawable(R.drawable.installandrepair_forclean_selector);
						// View ids run 1, 2, 3… in list order; for three products the ids are 1 to
						// 3, matching selectedProductIds positions 0 to 2.
						checkBox.setId(i);
						productsLayout.addView(checkBox);
						i++;
					}
				}

			} else {
				comboDetailLayout.setVisibility(View.GONE);
			}
			transaction = getSupportFragmentManager().beginTransaction();
			// replace clears the container, then cancel and modify are added hidden so the
			// complete fragment is the only one visible.
			transaction.replace(R.id.fragment_content_layout, completeFragment);
			transaction.add(R.id.fragment_content_layout, cancelFragment);
			transaction.add(R.id.fragment_content_layout, modifyFragment);
			transaction.hide(cancelFragment);
			transaction.hide(modifyFragment);
			// commitAllowingStateLoss avoids the exception plain commit throws if the response
			// arrives after the activity's state has been saved.
			transaction.show(completeFragment).commitAllowingStateLoss();
		}
	}
}
