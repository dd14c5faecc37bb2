/*
 * Shows a pickup order's details for the order ID passed in the "orderId" extra, then lets the
 * user move on to a refund or a serial-number check. initData loads the order and its pickup
 * record from the local database. If no pickup record is cached, requestOrderBarcode sends a
 * request, and onSuccessCallBack builds the record from the reply, fills the views and saves it.
 * fillOrderViews is the only place views get data, and it needs pickOrderInfo to be set. The sign
 * button appears only when the "isClick" extra is true, and onSignClicked picks the next screen
 * from two database counts.
 */
package com.jd.mrd.jdhelp.largedelivery.function.pickup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderRefundActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DistanceRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.bean.DBPickOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.bean.PS_Order_Barcode;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.bean.PickUpInfoRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.util.OrderBarCodeDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity.VerificationSerialNumberActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.OderInfDBBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_SequenceMatching;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.SequenceMatchingDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.view.DelayedButton;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PickOrderDetailActivity extends LDBaseActivity {
	private TextView orderIdView;
	private TextView oldOrderIdView;
	private TextView newOrderIdView;
	private TextView productNameView;
	private TextView partsView;
	private TextView remarkView;
	private TextView problemDescriptionView;
	private TextView auditReasonView;
	private LinearLayout invoiceLayout;
	private TextView invoiceIdView;
	private LinearLayout packingLayout;
	private TextView packingView;
	private LinearLayout afsContactsLayout;
	private TextView afsContactsTelView;

	private ImageView billImage;
	private ImageView billCopyImage;
	private ImageView reportImage;
	private ImageView paperImage;
	private ImageView changeImage;
	private ImageView packImage;

	/**
	 * Key for every database lookup here and forwarded as the "orderId" extra to whichever screen
	 * comes next.
	 */
	private String orderId;
	/**
	 * Null until found in the database or built from the network reply; fillOrderViews
	 * dereferences it without a check.
	 */
	private DBPickOrderInfo pickOrderInfo;
	/**
	 * May be null when the orders table has no row; it is only read to fill the packing and
	 * after-sale contact rows.
	 */
	private OderInfDBBean orderInfo;
	/**
	 * Taken from the incoming intent and forwarded to the next screen only when non-null.
	 */
	private DistanceRequestBean distanceRequest;
	private DelayedButton signButton;
	private boolean clickable;

	@Override
	public int getLayoutId() {
		return R.layout.largedelivery_activity_pickup_info;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBarTitel("取件单明细");

		orderIdView = (TextView) findViewById(R.id.tv_pickup_info_order_id);
		oldOrderIdView = (TextView) findViewById(R.id.tv_pickup_info_old_order_id);
		newOrderIdView = (TextView) findViewById(R.id.tv_pickup_info_new_order_id);
		productNameView = (TextView) findViewById(R.id.tv_pickup_info_product_name);
		partsView = (TextView) findViewById(R.id.tv_pickup_info_parts);
		remarkView = (TextView) findViewById(R.id.tv_pickup_info_remark);

		billImage = (ImageView) findViewById(R.id.iv_pickup_info_bill);
		billCopyImage = (ImageView) findViewById(R.id.iv_pickup_info_bill_copy);
		reportImage = (ImageView) findViewById(R.id.iv_pickup_info_report);
		paperImage = (ImageView) findViewById(R.id.iv_pickup_info_paper);
		changeImage = (ImageView) findViewById(R.id.iv_pickup_info_change);
		packImage = (ImageView) findViewById(R.id.iv_pickup_info_pack);

		problemDescriptionView = (TextView) findViewById(R.id.tv_pickup_problem_description);
		auditReasonView = (TextView) findViewById(R.id.tv_pickup_info_audit_reason);

		invoiceLayout = (LinearLayout) findViewById(R.id.ll_pickup_info_bill_order);
		invoiceIdView = (TextView) findViewById(R.id.tv_pickup_info_bill_order);

		packingLayout = (LinearLayout) findViewById(R.id.ll_pickup_packing);
		packingView = (TextView) findViewById(R.id.tv_pickup_packing);

		afsContactsLayout=(LinearLayout)findViewById(R.id.ll_pickup_afs_contacts_tel);
		afsContactsTelView=(TextView)findViewById(R.id.tv_pickup_afs_contacts_tel);
		signButton = (DelayedButton) findViewById(R.id.bt_order_sign);
	}

	/**
	 * Uses signButton, so initView must already have run for this method to work.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		Intent intent = this.getIntent();
		orderId = intent.getStringExtra("orderId");
		// Nothing can be looked up without an order ID, so the screen closes; the return is needed
		// because finish() does not stop the rest of this method from running.
		if (TextUtils.isEmpty(orderId)) {
			this.finish();
			return;
		}
		orderInfo = OrdersDBHelper.getInstance().findFirstOf(
				Selector.from(OderInfDBBean.class).where("orderId", "=", orderId), true);

		pickOrderInfo = OrderBarCodeDBHelper.getInstance().findByOrderId(
				orderId);

		this.distanceRequest = intent.getParcelableExtra("DistanceRequestBean");
		clickable = intent.getBooleanExtra("isClick", false);
		// When false, the sign button keeps the visibility set in the layout.
		if (clickable) {
			signButton.setVisibility(View.VISIBLE);
			signButton.scheduleNextTick();
		}
		// A cache miss goes to the network, and the views stay unfilled until the reply arrives in
		// onSuccessCallBack.
		if (pickOrderInfo == null) {
			requestOrderBarcode();
		} else {
			fillOrderViews();
		}
	}

	/**
	 * Sends a one-item list that carries only the order ID. The item's other fields keep the
	 * defaults set by the PS_Order_Barcode constructor, including the current time as its
	 * timestamps. The reply is handled in onSuccessCallBack.
	 */
	private void requestOrderBarcode() {
		List<PS_Order_Barcode> orderBarcodes = new ArrayList<PS_Order_Barcode>();
		PS_Order_Barcode orderBarcode = new PS_Order_Barcode();
		orderBarcode.setOrderId(orderId);
		orderBarcodes.add(orderBarcode);
		LargedeLiverySentRequestControl.uploadOrderBarcodes(orderBarcodes,
				this, this);
	}

	private void fillOrderViews() {
		orderIdView.setText(pickOrderInfo.getOrderId());
		oldOrderIdView.setText(pickOrderInfo.getOldOrderId());
		newOrderIdView.setText(pickOrderInfo.getNewOrderId());
		String productName = pickOrderInfo.getProductName();
		if (!TextUtils.isEmpty(productName)) {
			// Each ASCII colon becomes a full-width colon plus a line break, so "A:B" is shown as
			// "A：" on one line and "B" on the next; a null or empty name leaves the view
			// untouched.
			String productNametemp = productName.replace(":", "：\n");
			productNameView.setText(productNametemp);
		}
		// The invoice row is hidden when the invoice ID is null or empty.
		if (TextUtils.isEmpty(pickOrderInfo.getInvoiceId())) {
			this.invoiceLayout.setVisibility(View.GONE);
		} else {
			this.invoiceLayout.setVisibility(View.VISIBLE);
			this.invoiceIdView.setText(pickOrderInfo.getInvoiceId());
		}
		partsView.setText(pickOrderInfo.getAttaches());
		remarkView.setText(pickOrderInfo.getRemark());
		auditReasonView.setText(pickOrderInfo.getAmsAuditReason());

		// These flags are stored as 1 or 0; any value other than 1 leaves the icon unselected.
		billImage.setSelected(pickOrderInfo.getIsInvoice() == 1);
		billCopyImage.setSelected(pickOrderInfo.getIsInvoiceCopy() == 1);
		reportImage.setSelected(pickOrderInfo.getIsTestReport() == 1);
		// Type "4" selects paperImage and type "3" selects changeImage; any other type selects
		// neither, and neither icon is ever cleared here.
		if ("4".equals(pickOrderInfo.getOrderType())) {
			paperImage.setSelected(true);
		} else if ("3".equals(pickOrderInfo.getOrderType())) {
			changeImage.setSelected(true);
		}
		packImage.setSelected(pickOrderInfo.getIsPacking() == 1);
		problemDescriptionView.setText(pickOrderInfo.getProblemDescription());
		// The packing and contact rows are shown only when the order row exists and its source is
		// "20" or "50"; otherwise they keep the layout's visibility.
		if (orderInfo != null && ("20".equals(orderInfo.getOrderSource())
				|| "50".equals(orderInfo.getOrderSource()))) {
			this.packingLayout.setVisibility(View.VISIBLE);
			this.afsContactsLayout.setVisibility(View.VISIBLE);
			this.packingView.setText(orderInfo.getPackingDetailsString());
			this.afsContactsTelView.setText(orderInfo.getAfsContactsTel());
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		setBackBtn();
		signButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bt_order_sign) {
			onSignClicked();
		}
	}

	/**
	 * Decides between serial-number verification and refund by comparing the size of the product
	 * map with the number of matching rows. For example, 3 products with 2 matchings opens
	 * VerificationSerialNumberActivity, while 3 with 3 opens OrderRefundActivity. With 0 products
	 * the refund screen opens directly, whatever the matchings hold.
	 */
	private void onSignClicked() {
		TreeMap<String, String> pros = new TreeMap<String, String>();
		OrderDetailDBHelper.getInstance().loadProductMap(orderId, pros);
		int proSize = pros.size();
		List<PS_SequenceMatching> sequenceMatchings = SequenceMatchingDBHelper
				.getInstance().findMatchings(
						Selector.from(PS_SequenceMatching.class).where(
								WhereBuilder.b("orderId", "=", orderId)));

		if (proSize > 0) {
			// A null matching list counts as a mismatch, so verification is required.
			if (sequenceMatchings == null
					|| (sequenceMatchings != null && proSize != sequenceMatchings
					.size())) {
				Intent intent = new Intent(this,
						VerificationSerialNumberActivity.class);
				intent.putExtra("orderId", orderId);
				if (distanceRequest != null) {
					intent.putExtra("DistanceRequestBean", distanceRequest);
				}
				// Only this path adds the "OpType" extra; the refund screen launched through
				// openNextActivity never receives it.
				intent.putExtra("OpType", "OP_REFUSE");
				startActivity(intent);
			} else {
				openNextActivity(OrderRefundActivity.class);
			}
		} else {
			openNextActivity(OrderRefundActivity.class);
		}
	}

	/**
	 * Starts clazz with the same "orderId" and optional "DistanceRequestBean" extras used on the
	 * verification path.
	 */
	public void openNextActivity(Class<?> clazz) {
		Intent intent = new Intent(this, clazz);
		if (distanceRequest != null) {
			intent.putExtra("DistanceRequestBean", distanceRequest);
		}
		intent.putExtra("orderId", orderId);
		startActivity(intent);
	}

	@Override
	public <T> void onSuccessCallBack(T result, String methodName) {
		super.onSuccessCallBack(result, methodName);
		// Replies are matched by the suffix of the method name; any other reply is left to the
		// base class.
		if (methodName.endsWith("OrderBarcodeUpload")) {
			PickUpInfoRequestBean pickInfoRequestBean = (PickUpInfoRequestBean) result;
			// Only the first returned record is used; a null or empty list leaves the screen
			// unfilled and saves nothing.
			PS_Order_Barcode orderBarcode = pickInfoRequestBean.getPS_Order_Barcode_List() == null
					|| pickInfoRequestBean.getPS_Order_Barcode_List().isEmpty() ? null
					: pickInfoRequestBean.getPS_Order_Barcode_List().get(0);
			if (orderBarcode != null) {
				// The conversion turns the record's boolean flags into the 1/0 ints that
				// fillOrderViews compares against.
				pickOrderInfo = new DBPickOrderInfo(orderBarcode);
				if (pickOrderInfo != null) {
					fillOrderViews();
				}
				// Saving the record means the next initData for this order finds it in the
				// database and sends no request.
				OrderBarCodeDBHelper.getInstance().saveOrderInfo(pickOrderInfo);
			}
		}
	}

}
