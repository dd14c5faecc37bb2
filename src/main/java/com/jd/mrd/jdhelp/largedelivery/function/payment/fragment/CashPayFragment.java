/*
 * Shows a cash payment screen for one order. It reads the order id and type from the fragment
 * arguments, asks the server for the order's transaction amount, subtracts any compensation
 * amount, and lets the courier confirm the remaining sum. Server replies arrive in
 * onSuccessCallBack and onFailureCallBack. These either fill in the amount, show an error panel
 * with a retry button, or hand off to the online payment activity and finish the host. trxAmount
 * and discountAmount are the shared state from which payPriceFen is recomputed, both on resume and
 * when a query reply arrives.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.activity.CompensateListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderPayOnlineAcitivity;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.JDJRResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDCashConfirmResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDCashQueryResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.AmountUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.IntegerUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.SoundPoolUtils;

import java.text.DecimalFormat;

/**
 * 现金支付Fragment
 */
public class CashPayFragment extends BaseFragment {
	private View rootView;

	private TextView orderIdText;
	private TextView priceText;

	private Button compensateButton;
	private Button payButton;

	private String orderId;
	/**
	 * Compensation amount in yuan; it is converted to fen by multiplying by 100 and rounding.
	 */
	private float  discountAmount;
	/**
	 * Transaction amount in fen as a string, taken from the queryOrder reply; it stays empty until
	 * the first successful query.
	 */
	private String trxAmount;
	/**
	 * Amount still to collect, in fen: trxAmount minus the rounded discount. It can be zero or
	 * negative.
	 */
	private long   payPriceFen;
	private int    orderType;
	/**
	 * Looked up from the local order database and used for confirmation and for every re-query
	 * after the first.
	 */
	private String payOrderNo;

	private LinearLayout applyLayout;
	private TextView applySumText;

	private ViewGroup contentLayout;
	private ViewGroup errorLayout;
	private Button researchButton;


	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.largedelivery_fragment_cashpay_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: initView must find the views before initData writes the order id into
		// them and setListener attaches click handlers.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		orderIdText = (TextView) rootView.findViewById(R.id.tv_cash_order_id);
		priceText = (TextView) rootView.findViewById(R.id.tv_cash_order_price);

		compensateButton = (Button) rootView.findViewById(R.id.bt_cash_compensate);
		payButton = (Button) rootView.findViewById(R.id.bt_cash_pay);

		applyLayout = (LinearLayout) rootView.findViewById(R.id.ll_cash_apply);
		applySumText = (TextView) rootView.findViewById(R.id.tv_cash_apply_sum);

		contentLayout = (ViewGroup)rootView.findViewById(R.id.ll_pay_content);
		errorLayout = (ViewGroup)rootView.findViewById(R.id.ll_pay_error);
		researchButton = (Button)rootView.findViewById(R.id.bt_research);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		orderId = bundle.getString("orderId");
		orderType = bundle.getInt("orderType", 0);
		orderIdText.setText(orderId);

		payOrderNo = OrdersDBHelper.getInstance().getCustomerOrderCode(orderId);
		// The first query passes orderId, while the pay and retry paths below pass payOrderNo.
		LargedeLiverySentRequestControl.queryJrOrder(mActivity, this, orderId);
		//播放提示音
		SoundPoolUtils.getInstance(mActivity).playSound(8193);
	}

	@Override
	public void setListener() {
		payButton.setOnClickListener(this);
		researchButton.setOnClickListener(this);
		// For order type 17, the compensation button is greyed out and gets no listener, so the
		// compensation list cannot be opened.
		if(orderType== 17){
			compensateButton.setBackgroundResource(R.color.largedelivery_gray);
		}else{
			compensateButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.bt_cash_compensate) {
			// 申请赔付
			openCompensateList();
		} else if (id == R.id.bt_cash_pay) {
			//请求支付
			new DialogUtil(mActivity).showConfirmDialog("支付金额为 " + AmountUtil.centsToYuan(payPriceFen)
					+ " ,确定要提交吗?", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A non-positive amount, for example when the discount covers the whole sum or
					// no query has returned yet, triggers a fresh query instead of a payment
					// confirmation.
					if (payPriceFen > 0) {
						LargedeLiverySentRequestControl.confirmJrPayment(mActivity, CashPayFragment.this, payOrderNo, payPriceFen);
					} else {
						LargedeLiverySentRequestControl.queryJrOrder(mActivity, CashPayFragment.this, payOrderNo);
					}
				}
			}, null);
		} else if (id == R.id.bt_research) {
			//重新查询
			LargedeLiverySentRequestControl.queryJrOrder(mActivity, this, payOrderNo);
		}
	}

	/**
	 * 申请赔付
	 */
	private void openCompensateList(){
		Intent compensate = new Intent(mActivity, CompensateListActivity.class);
		compensate.putExtra("orderId", orderId);
		startActivityForResult(compensate, 1001);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so a discount set while another screen was in front shows up when
		// the user comes back.
		refreshPayAmount();
	}

	/**
	 * 申请赔付金额
	 */
	public void setDiscountAmount(float discountAmount) {
		this.discountAmount = discountAmount;
	}

	/**
	 * 刷新应支付金额
	 */
	public void refreshPayAmount(){
		// Type 17 skips the whole refresh, so for it payPriceFen is only set by the queryOrder
		// reply and no discount is ever subtracted.
		if(orderType==17){
			return;
		}
		//申请赔付金额
		if (discountAmount > 0) {
			applyLayout.setVisibility(View.VISIBLE);
			DecimalFormat format = new DecimalFormat("##0.00");
			String discount = format.format(discountAmount);
			applySumText.setText(discount);
			compensateButton.setText("修改赔付");
		} else {
			applyLayout.setVisibility(View.GONE);
			compensateButton.setText("申请赔付");
		}

		// Example: trxAmount "12345" with discountAmount 23.45 gives 12345 - 2345 = 10000 fen.
		payPriceFen = IntegerUtil.parseLongSafe(trxAmount) - Math.round(discountAmount * 100);
		//交易金额
		if (!TextUtils.isEmpty(trxAmount)) {
			priceText.setText("¥" +AmountUtil.centsToYuan(payPriceFen));
		}
	}

	@Override
	public <T> void onSuccessCallBack(T t, String targetUrl) {
		super.onSuccessCallBack(t, targetUrl);

		JDJRResponseBean bean = (JDJRResponseBean)t;
		if(bean==null){
			return;
		}
		int code = bean.getCode();
		// Codes 300002, 300006 and 300007 hand off to the online payment page with pay types "0",
		// "5" and "6", whichever request produced them.
		switch (code){
			case 300002:
				startPayOnlineActivity("0");
				break;
			case 300006:
				startPayOnlineActivity("5");
				break;
			case 300007:
				startPayOnlineActivity("6");
				break;
			default:
				// The request is told apart only by the suffix of its URL.
				if(targetUrl.endsWith("queryOrder")){
					if(code==0){
						LDCashQueryResponseBean responseBean = (LDCashQueryResponseBean)t;
						trxAmount = responseBean.getTrxAmount();
						// Same formula as refreshPayAmount, so a discount already set is applied
						// to the fresh amount.
						payPriceFen = IntegerUtil.parseLongSafe(trxAmount) - Math.round(discountAmount * 100);
						priceText.setText("¥" +AmountUtil.centsToYuan(payPriceFen));
						setErrorVisible(false);
					}else{
						setErrorVisible(true);
					}
				}else if(targetUrl.endsWith("paymentConfirm")) {
					LDCashConfirmResponseBean responseBean = (LDCashConfirmResponseBean)t;
					if(code==0){
						startPayOnlineActivity("0");
					}else{
						String message = responseBean.getMessage();
						// Falls back to a fixed message when the server sends none.
						toast(TextUtils.isEmpty(message)?"现金支付确认失败,请稍后再试":message, 0);
					}
				}
				break;
		}
	}

	@Override
	public void onFailureCallBack(String errorCode, String targetUrl) {
		super.onFailureCallBack(errorCode, targetUrl);
		// Only query failures switch to the error panel; a failed confirmation leaves the screen
		// unchanged.
		if(targetUrl.endsWith("queryOrder")){
			setErrorVisible(true);
		}
	}

	/**
	 * 跳转线上支付页面
	 */
	private void startPayOnlineActivity(String payType){
		Intent intent = new Intent(mActivity, OrderPayOnlineAcitivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderType", orderType);
		intent.putExtra("payType", payType);
		// With no positive amount, the price already stored in the database is passed on.
		// Otherwise the computed yuan value is passed and also written back to the database.
		if(payPriceFen<=0){
			intent.putExtra("payPrice", OrdersDBHelper.getInstance().getRcvJdPay(orderId));
		}else{
			intent.putExtra("payPrice", AmountUtil.centsToYuan(payPriceFen));
			OrdersDBHelper.getInstance().updateRcvJdPay(orderId,AmountUtil.centsToYuan(payPriceFen));
		}
		mActivity.startActivity(intent);
		// Finishing the host means Back does not return to this payment screen.
		mActivity.finish();
	}
	/**
	 * Shows exactly one of the content panel and the error panel.
	 */
	private void setErrorVisible(boolean show){
		if(show){
			contentLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}else{
			contentLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		}
	}
}
