/*
 * Shows the customer details and goods lines of one order. The order number comes from the
 * "orderid" extra, or, when that is empty, from a search field filled by typing or by a barcode
 * scan. Each path calls queryOrderDetail with this activity as the callback. onSuccessCallBack
 * then fills the customer views, refills the shared skus list in place for the adapter, and shows
 * the summed item quantity.
 */
package com.jd.mrd.jdhelp.multistage.function.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessOrderDetailDto;
import com.jd.mrd.jdhelp.function.pickup.model.OrderDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.SkuDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.adapter.SkusListAdapter;
import com.jd.mrd.jdhelp.multistage.util.MultistageConstants;
import com.jd.mrd.jdhelp.multistage.util.MultistageSendRequestControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情查询
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

	private LinearLayout searchLayout;
	private TextView orderIdView;
	private TextView usernameView;
	private TextView userPhoneView;
	private TextView userAddressView;
	private TextView goodsCountView;
	private EditText searchEdit;
	private ListView goodsListView;
	private ImageView scanButton;
	private SkusListAdapter skusAdapter;
	/**
	 * The adapter is built on this same list object, so it is refreshed by clearing and refilling
	 * the list, never by assigning a new one.
	 */
	private List<SkuDto> skus = new ArrayList<SkuDto>();
	/**
	 * Overwritten by every lookup; the success handler displays this field rather than a value
	 * from the response, so the heading shows the last number requested.
	 */
	private String orderId = "";
	private int waybillType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multistage_activity_order_detail);
		// Views must be bound before initData, which writes to them and sets the adapter.
		this.initView(savedInstanceState);
		this.initData(savedInstanceState);
		this.setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		orderIdView = (TextView) findViewById(R.id.tv_order_detail_orderid);
		usernameView = (TextView) findViewById(R.id.tv_order_detail_orderid_username);
		userPhoneView = (TextView) findViewById(R.id.tv_order_detail_orderid_userphone);
		userAddressView = (TextView) findViewById(R.id.tv_order_detail_orderid_useraddress);
		goodsCountView = (TextView) findViewById(R.id.tv_order_detail_goodss);
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchLayout = (LinearLayout) findViewById(R.id.lv_edit_search);
		goodsListView = (ListView) findViewById(R.id.lview_order_detail_goods);
		scanButton = (ImageView) findViewById(R.id.img_scan);
		this.setBackBtn();
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		this.setBarTitel("订单详情查询");
		orderId = this.getIntent().getStringExtra("orderid");
		// Falls back to 1 when the extra is absent, replacing the field's initial 0.
		waybillType = this.getIntent().getIntExtra("waybillType", 1);

		// When an order id is passed in, the search bar is hidden and the lookup starts at once;
		// otherwise the user must search.
		if (!TextUtils.isEmpty(orderId)) {
			orderIdView.setText(orderId);
			searchLayout.setVisibility(View.GONE);
			MultistageSendRequestControl.queryOrderDetail(orderId, waybillType,
					this, this);
		} else {
			searchLayout.setVisibility(View.VISIBLE);
		}

		skusAdapter = new SkusListAdapter(this, skus);
		goodsListView.setAdapter(skusAdapter);

	}

	@Override
	public void setListener() {
		scanButton.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.img_scan) {
			startActivityForResult(new Intent(this, CaptureActivity.class),
					MultistageConstants.SCAN_REQUEST_CODE);
			return;
		}
	}

	@Override
	public <T> void onSuccessCallBack(T response, String apiName) {

		super.onSuccessCallBack(response, apiName);
		// Matches on the end of the API name, so other calls routed to this callback are ignored
		// here.
		if (apiName.endsWith("orderDetail")) {
			BusinessOrderDetailDto orderDetailResult = (BusinessOrderDetailDto) response;
			OrderDetailDto orderDetail = orderDetailResult.getItems();

			usernameView.setText(orderDetail.getCustomerName());
			userPhoneView.setText(orderDetail.getCustomerTel());
			userAddressView.setText(orderDetail.getCustomerAddress());
			orderIdView.setText(orderId);

			skus.clear();
			skus.addAll(orderDetail.getSkus());
			skusAdapter.notifyDataSetChanged();

			// Recomputed from the new list each time; for example, quantities 2 and 3 display
			// "商品数：5".
			int sum = 0;
			for (SkuDto sku : skus) {
				sum += sku.getQuantity().intValue();
			}
			goodsCountView.setText("商品数：" + sum);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Accepts the keyboard's Next or Done action, or a hardware Enter only on key down, so one
		// Enter press sends one query.
		if (actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null
						&& KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event
						.getAction() == KeyEvent.ACTION_DOWN)) {
			CommonUtil.hideSoftInput(v, this);
			orderId = searchEdit.getText().toString().trim();
			if (orderId != null && "".equals(orderId) == false) {
				MultistageSendRequestControl.queryOrderDetail(orderId, waybillType,
						this, this);
			} else {
				this.toast("请输入订单号", 1);
			}
		}
		// Returning false leaves the event unconsumed, so the editor's default handling still
		// runs.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Ignores cancelled scans and results from other requests.
		if (resultCode != RESULT_OK
				|| requestCode != MultistageConstants.SCAN_REQUEST_CODE)
			return;

		String data_scan = data.getStringExtra("result");
		searchEdit.setText(data_scan);
		// Reads the field back so the query uses the trimmed scan text.
		orderId = searchEdit.getText().toString().trim();

		MultistageSendRequestControl.queryOrderDetail(orderId, waybillType,
				this, this);
	}

}
