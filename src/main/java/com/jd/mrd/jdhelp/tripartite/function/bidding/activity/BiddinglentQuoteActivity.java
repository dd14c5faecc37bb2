/*
 * Screen for entering a less-than-truckload quote on the bid bill passed in the launching Intent.
 * On creation it binds the views, shows the point, loading and unloading fee rows the bill asks
 * for, and requests the bill's earlier quotes, whose reply fills quoteId. Tapping submit parses
 * the filled price fields into a quote DTO carrying that id and sends it. Both replies come back
 * through onSuccessCallBack, which tells them apart by their request tag.
 */
package com.jd.mrd.jdhelp.tripartite.function.bidding.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidQuoteBillDto;
import com.jd.mrd.jdhelp.tripartite.function.bidding.request.BiddingRequestControl;
import com.jd.mrd.jdhelp.tripartite.request.BiddingLongResulCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.util.List;

/**
 * 零担报价
 */
public class BiddinglentQuoteActivity extends BaseActivity {

	/**
	 * Price inputs read on submit; an empty field leaves the matching DTO price unset rather than
	 * zero.
	 */
	private EditText weightEdit;
	private EditText volumeEdit;
	private EditText pointPriceEdit;
	private EditText loadPriceEdit;
	private EditText dischargePriceEdit;
	private Button submitButton;
	private View backLayout;
	private FastBidBillDto bidBill;
	/**
	 * Id of the bill's first earlier quote, set only by the quote-history reply; it stays null
	 * until then, and submit sends whatever it holds at that moment.
	 */
	private Long quoteId;

	private View pointCostLayout;
	private View loadingLayout;

	private View dischargeLayout;

	@SuppressWarnings("unused")
	private EditText vehiclePriceEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.triple_activity_bidding_lent_quote_layout);
		// Views must be bound before initData, because showServiceLayouts changes the fee rows
		// found here; listeners come last since they use the bound views and the bill.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		pointCostLayout = (View) findViewById(R.id.lay_point_cost);
		loadingLayout = (View) findViewById(R.id.lay_loading);
		dischargeLayout = (View) findViewById(R.id.lay_discharge);
		vehiclePriceEdit = (EditText) findViewById(R.id.et_vehicle_price);
		pointPriceEdit = (EditText) findViewById(R.id.et_point_price);
		loadPriceEdit = (EditText) findViewById(R.id.et_loading_price);
		dischargePriceEdit = (EditText) findViewById(R.id.et_dischargeg_price);
		weightEdit = (EditText) findViewById(R.id.et_weight);
		volumeEdit = (EditText) findViewById(R.id.et_volume_unit);
		submitButton = (Button) findViewById(R.id.btn_submit);
		backLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
		// The title view field is inherited, not declared in this class.
		tv_bar_titel_titel = (TextView)findViewById(R.id.tv_bar_titel_titel);
		tv_bar_titel_titel.setText("零担报价");
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Without a bill under the key "FastBidBillDto", no fee rows are shown and no earlier
		// quote is fetched, so quoteId stays null.
		bidBill = (FastBidBillDto) getIntent().getSerializableExtra(
				"FastBidBillDto");
		if (bidBill != null) {
			showServiceLayouts();
			queryQuoteBills(CommonBase.getInterfaceParam(),
					bidBill.getBidBillCode());
		}
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh DTO is built on every tap, carrying quoteId, null when no earlier quote
				// was found, and the bill code.
				FastBidQuoteBillDto quoteDto = new FastBidQuoteBillDto();
				quoteDto.setId(quoteId);
				quoteDto.setBidBillCode(bidBill.getBidBillCode());
				// Each non-empty field goes through Double.valueOf, e.g. "12.5" becomes 12.5; text
				// such as "12,5" throws NumberFormatException, which shows a toast and returns
				// before anything is sent, dropping prices already parsed.
				try {
				/** 称重报价 */
				if (!TextUtils.isEmpty(weightEdit.getText())) {
					quoteDto.setWeightPrice(Double.valueOf(weightEdit.getText()
							.toString()));
				}
				/** 体积报价 */
				if (!TextUtils.isEmpty(volumeEdit.getText())) {
					quoteDto.setVolumePrice(Double.valueOf(volumeEdit.getText()
							.toString()));
				}
				/** 点设报价 */
				if (!TextUtils.isEmpty(pointPriceEdit.getText())) {
					quoteDto.setPointPrice(Double
							.valueOf(
									pointPriceEdit.getText().toString()));
				}
				/** 装货费用 */
				if (!TextUtils.isEmpty(loadPriceEdit.getText())) {
					quoteDto
							.setLoadPrice(Double.valueOf(loadPriceEdit.getText()
									.toString()));
				}
				/** 卸货费用 */
				if (!TextUtils.isEmpty(dischargePriceEdit.getText())) {
					quoteDto.setUnloadPrice(Double
							.valueOf(dischargePriceEdit.getText().toString()));
				}
				} catch (NumberFormatException e) {
					ToastUtil.text(BiddinglentQuoteActivity.this, "请输入正确的价格", 1);
					return;
				}
				submitQuote(quoteDto);
			}
		});

	}

	/**
	 * 获取报价记录
	 * 
	 * @param Mobile
	 *            标准化参数
	 * @param bidBillCode
	 *            竞价单号
	 */
	private void queryQuoteBills(String Mobile, String bidBillCode) {
		BiddingRequestControl.queryFastBidQuoteBills(
				BiddinglentQuoteActivity.this, this, Mobile, bidBillCode);
	}

	/**
	 * 提交报价
	 * 
	 * @param dto
	 */
	private void submitQuote(FastBidQuoteBillDto dto) {
		// The reply arrives in onSuccessCallBack under the tag doSaveQuoteBill.
		BiddingRequestControl.saveQuoteBill(this, this,
				CommonBase.getInterfaceParam(), dto);
	}

	/**
	 * 控制显示增值服务
	 */
	private void showServiceLayouts() {
		// The point-fee row is shown only when the pathway amount's integer value is above zero,
		// e.g. 2 shows it while 0 leaves the layout's default.
		if (bidBill.getPathwayAmountTo().intValue() > 0) {
			pointCostLayout.setVisibility(View.VISIBLE);
		}
		// Matching is by substring: a service name containing both 装 and 卸 shows both rows, and
		// one with neither shows none.
		if (!TextUtils.isEmpty(bidBill.getValueAddedServiceName())) {
			if (bidBill.getValueAddedServiceName().contains("装")) {
				loadingLayout.setVisibility(View.VISIBLE);
			}
			if (bidBill.getValueAddedServiceName().contains("卸")) {
				dischargeLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public <T> void onSuccessCallBack(T JdResponse, String tag) {
		super.onSuccessCallBack(JdResponse, tag);
		// Replies are routed by the tags set in BiddingRequestControl, matched with endsWith.
		if (tag.endsWith("doSaveQuoteBill")) {
			ResponseCommonDto t = (ResponseCommonDto) JdResponse;
			// A save counts as done only when its code is 1; any other code shows the server
			// message and keeps the screen open for another try.
			if (t.getCode() == 1) {
				ToastUtil
						.text(BiddinglentQuoteActivity.this, "报价成功!", 1);
				Intent intent = new Intent();
				intent.setClass(BiddinglentQuoteActivity.this,
						BiddingHomePageActivity.class);
				// RESULT_OK tells the launching screen the quote was saved; the intent carries no
				// extras.
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				ToastUtil.text(BiddinglentQuoteActivity.this,
						t.getMessage(), 1);
			}
		} else if (tag.endsWith("getFastBidQuoteBillByJdCount")) {
			BiddingLongResulCommonDto t = (BiddingLongResulCommonDto) JdResponse;
			// The history reply is read only when its code is 0; only the first quote's id is
			// kept, and a null or empty list leaves quoteId unchanged.
			if (t.getCode() == 0) {
				List<FastBidQuoteBillDto> quotes = t.getData();
				if (quotes != null && quotes.size() > 0) {
					quoteId = quotes.get(0).getId();
				}
			}
		}
	}
}
