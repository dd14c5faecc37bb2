/*
 * Fetches and shows the details of one installation fee. initData reads the order number and fee
 * id from the intent and sends a detail request. onSuccessCallBack checks the transaction name and
 * state code, then hands the data to bindCostDetail. That method fills the fixed text fields and
 * builds one row per charge item with addChargeItem. Every amount passes through formatAmount,
 * which cuts the decimals to two places.
 */
package com.jd.mrd.jdhelp.installandrepair.function.installcost.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.bean.InstallCostDetailBean;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.bean.InstallCostDetailRequestBean;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.bean.InstallCostDetailResponseBean;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.ChargeInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.util.DeviceUtil;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.math.BigDecimal;
import java.util.List;

/**
 * 安装费查询详情界面
 * 
 *
 */
public class InstallCostDetailActivity extends BaseActivity {
	private TextView titleView;
	private ImageView backButton;
	/**
	 * These are filled only by bindCostDetail once a successful reply arrives; until then they
	 * keep whatever the layout sets.
	 */
	private TextView timeText, statusText,feeDescText,feeText,serviceNoText,accountDateText,
		orderNoText,ysAmtText,ssAmtText;
	private LinearLayout detailContainer;
	private View detailDivider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_repair_install_cost_detail_activity);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		titleView = (TextView) findViewById(R.id.installandrepair_tv_title);
		backButton=(ImageView) findViewById(R.id.installandrepair_iv_title_back);
		timeText=(TextView) findViewById(R.id.installandrepair_tv_item_time);
		statusText=(TextView) findViewById(R.id.installandrepair_tv_item_status);
		feeDescText=(TextView) findViewById(R.id.installandrepair_tv_item_fee_desc);
		feeText=(TextView) findViewById(R.id.installandrepair_tv_item_fee);
		serviceNoText=(TextView) findViewById(R.id.installandrepair_tv_item_service_no);
		accountDateText=(TextView) findViewById(R.id.installandrepair_tv_item_account_date);
		orderNoText=(TextView) findViewById(R.id.installandrepair_tv_item_order_no);
		ysAmtText=(TextView) findViewById(R.id.installandrepair_tv_ys_amt);
		ssAmtText=(TextView) findViewById(R.id.installandrepair_tv_ss_amt);
		detailContainer=(LinearLayout)findViewById(R.id.installandrepair_ll_cost_detail);
		// The divider is made visible only when at least one charge row is added.
		detailDivider=(View)this.findViewById(R.id.installandrepair_vv_4);
	}

	/**
	 * A null payload changes nothing. The fee line and the paid amount both show getActualCost,
	 * and the receivable amount shows getTotalCost. Rows are appended to detailContainer without
	 * clearing it, so each call adds another set.
	 */
	private void bindCostDetail(InstallCostDetailBean data){
		if(data==null){
			return ;
		}
		
		timeText.setText(data.getCreateTime());
		statusText.setText(InstallAndRepairConstants.getPayStatusName(data.getPayStatus()));
		feeDescText.setText(InstallAndRepairConstants.getPayTypeName(data.getPayType()));
		feeText.setText(formatAmount(data.getActualCost(), 2)+"元");
		serviceNoText.setText(TextUtils.isEmpty(data.getImOrderId()) ? "服务单号：--" : "服务单号：" + data.getImOrderId());
		accountDateText.setText(InstallAndRepairConstants.getAccountDateText(data.getPayStatus(), data.getPayTime()));
		orderNoText.setText(TextUtils.isEmpty(data.getOrderId()) ? "订单号：--" : "订单号：" + data.getOrderId());

		// A null or empty charge list adds no rows and leaves the divider as the layout sets it.
		if(data.getPayResultDetail()!=null&&data.getPayResultDetail().size()>0){
			List<ChargeInfo> infos=data.getPayResultDetail();
			int size=infos.size();
			for (int i = 0; i < size; i++) {
				ChargeInfo item=infos.get(i);
				addChargeItem(item);
			}
			detailDivider.setVisibility(View.VISIBLE);
		}
		ysAmtText.setText(formatAmount(data.getTotalCost(),2)+"元");
		ssAmtText.setText(formatAmount(data.getActualCost(),2)+"元");
	}

	/**
	 * Cuts the decimals rather than rounding them. With num 2, 12.345 gives "12.34", 3 gives "3"
	 * and 1.5 gives "1.5", because shorter fractions are not padded. A null value yields "0.00".
	 * toPlainString keeps large or small values out of exponent form.
	 */
	private String formatAmount(BigDecimal decimal,int num){
		if(decimal==null){
			return "0.00";
		}
		String result = decimal.toPlainString();
		if(result.contains(".")){
			int index=result.indexOf(".");
			if(result.length()-index-1>num){
				result=result.substring(0, index+1+num);
			}
			if(index==0){
				result="0"+result;
			}
		}
		return result;
	}

	private void addChargeItem(ChargeInfo item) {
		if (item == null) {
			return;
		}
		// Passed to setPadding(left, top, right, bottom) below, these give 0 on the left and right
		// and 8dp on the top and bottom of each row.
		int padding_v = DeviceUtil.dip2px(MrdApplication.getInstance(), 0F);
		int padding_h = DeviceUtil.dip2px(MrdApplication.getInstance(), 8F);
		LinearLayout layout=new LinearLayout(this);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setPadding(padding_v, padding_h, padding_v, padding_h);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		TextView nameText=new TextView(this);
		nameText.setText(item.getName());
		// Name, unit price and line total share the row width in weights 3:2:2. Each has zero
		// width, so the weights alone decide the split.
		LinearLayout.LayoutParams nameParams=new LinearLayout.LayoutParams(
				0,ViewGroup.LayoutParams.WRAP_CONTENT,3.0F);
		nameText.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		nameText.setLayoutParams(nameParams);
		nameText.setTextSize(13);
		nameText.setTextColor(getResources().getColor(R.color.speedjdinstalled_tab_text_normal));
		layout.addView(nameText);
		TextView priceText=new TextView(this);
		// The unit price text is the cut value followed by the item's own unit string.
		priceText.setText(formatAmount(item.getValue(), 2)+item.getPriceUnit());
		LinearLayout.LayoutParams priceParams=new LinearLayout.LayoutParams(
				0,ViewGroup.LayoutParams.WRAP_CONTENT,2.0F);
		priceText.setLayoutParams(priceParams);
		priceText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		priceText.setTextSize(13);
		priceText.setTextColor(getResources().getColor(R.color.speedjdinstalled_tab_text_normal));
		layout.addView(priceText);
		BigDecimal snValue = null;
		BigDecimal sumValue = new BigDecimal(0);
		// An empty quantity counts as 0. A non-empty one must be a decimal string, since the
		// BigDecimal constructor throws NumberFormatException otherwise.
		if (TextUtils.isEmpty(item.getNumber())) {
			snValue = new BigDecimal(0);
		} else {
			snValue = new BigDecimal(item.getNumber());
		}
		// The line total is quantity times unit price: "2" × 35.50 = 71.00, shown as "71.00元". A
		// null price leaves the total at 0.
		if (item.getValue() != null){sumValue = snValue.multiply(item.getValue());}
		TextView amtText=new TextView(this);
		LinearLayout.LayoutParams amtParams=new LinearLayout.LayoutParams(
				0,ViewGroup.LayoutParams.WRAP_CONTENT,2.0F);
		amtText.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		amtText.setText(formatAmount(sumValue,2)+"元");
		amtText.setLayoutParams(amtParams);
		amtText.setTextSize(13);
		amtText.setTextColor(getResources().getColor(R.color.speedjdinstalled_tab_text_normal));
		layout.addView(amtText);

		detailContainer.addView(layout);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titleView.setText("安装费详情");

		InstallCostDetailRequestBean requestBean=new InstallCostDetailRequestBean();

		String orderNo=this.getIntent().getStringExtra("bindle_install_cost_imorderid");
		// A missing fee id is sent as 0, and a missing order number as null.
		long feeId=this.getIntent().getLongExtra("bindle_install_cost_feeid",0L);
		requestBean.setFeeId(feeId);
		requestBean.setImOrderId(orderNo);
		// onSuccessCallBack below handles the reply whose transaction name ends with
		// getPayResultDetailOfEngineer.
		InstallAndRepairSendRequsetControl.requestInstallCostDetail(requestBean,this,this);

	}

	@Override
	public void setListener() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; other clicks do nothing here.
		if(v== backButton)
		{
			finish();
		}

	}

	@Override
	public <T> void onSuccessCallBack(T response, String transaction) {
		 
		super.onSuccessCallBack(response, transaction);
		// Other transactions are ignored. A state code of 0 means success. Any other code goes to
		// onFailureCallBack, with the reply's message and this activity's class name as the
		// transaction.
		if(transaction.endsWith("getPayResultDetailOfEngineer"))
		{		
			InstallCostDetailResponseBean responseBean=(InstallCostDetailResponseBean) response;
			if(responseBean.getStateCode()==0){
				bindCostDetail(responseBean.getData());				 
			}
			else{
 				this.onFailureCallBack(responseBean.getMsg(), this.getLocalClassName());
			}
		}
		
	}

 
}
