/*
 * Estimates the freight cost and the time limit for a shipment from an origin, a destination, a
 * weight and a volume. The user picks each place on a screen that returns a result, and
 * onActivityResult stores the region codes and names in fields. requestPrice later reads those
 * fields together with the typed weight and volume, packs them into one JSON parameter and sends
 * it through RequestSender, with this activity as the callback. onSuccessCallBack unwraps the
 * gateway response and then the price response, fills the result labels and shows the result
 * panel.
 */
package com.jd.mrd.jdhelp.function.tc.freight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.http.TCHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.customerprice.dto.CustomerPriceResponse;

import java.math.BigDecimal;
import java.util.HashMap;

public class FreightActivity_new extends BaseActivity implements HttpCallback {
	private String logTag = "FreightActivity_new";
	/**
	 * Region codes for the origin and the destination. They stay null until that place is picked,
	 * and requestPrice sends them as they are, so an unpicked place goes out as null.
	 */
	Integer startProvince, startCity, startDistrict, endProvince, endCity,
			endDistrict;
	private String startCityDes, endCityDes;
	TextView originText, destinationText;
	EditText weightInput;
	EditText volumeInput;
	private RelativeLayout beginLayout;
	private RelativeLayout desLayout;
	private TextView resultText;
	ImageView calculateButton;// 计算
	private RelativeLayout resultLayout;// ：运单运费布局
	private TextView costText;// 参考运费：
	private TextView statuteText;// 法定时效：
	private TextView typeText;// 物品类型：
	private TextView typeHelpText;//类型帮助
	private TextView infoText;

	Handler handler = new Handler();

	public void initData() {

	}

	public void setListeners() {
		View.OnClickListener beginClickListener = new OriginClickListener(
				this);
		View.OnClickListener desClickListener = new DestinationClickListener(
				this);
		beginLayout.setOnClickListener(beginClickListener);
		desLayout.setOnClickListener(desClickListener);
		calculateButton.setOnClickListener(new CalculateClickListener(this));
		typeHelpText.setOnClickListener(new TypeHelpClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_freight_new);
		// Views must be bound first, because setListeners attaches listeners to beginLayout,
		// desLayout, calculateButton and typeHelpText and would hit null fields otherwise.
		getFocusedEditText();
		initData();
		setListeners();
	}

	/**
	 * Binds every view field from activity_freight_new and sets up the back button and the title.
	 */
	public void getFocusedEditText() {
		initBackButton();
		setTitleText("运费时效估算");
		originText = (TextView) findViewById(R.id.origin);
		destinationText = (TextView) findViewById(R.id.destination);
		beginLayout = (RelativeLayout) findViewById(R.id.begin_layout);
		desLayout = (RelativeLayout) findViewById(R.id.des_layout);
		weightInput = (EditText) findViewById(R.id.weight);
		volumeInput = (EditText) findViewById(R.id.volume);
		resultText = (TextView) findViewById(R.id.result);
		calculateButton = (ImageView) findViewById(R.id.calculate_btn);
		infoText = (TextView) findViewById(R.id.tv_info);
		resultLayout=(RelativeLayout) findViewById(R.id.rl_freight_result_show);
		costText=(TextView) findViewById(R.id.tv_freight_calulate_result_cost);
		statuteText=(TextView) findViewById(R.id.tv_freight_calulate_result_statute);
		typeText=(TextView) findViewById(R.id.tv_freight_calulate_result_type);
		typeHelpText=(TextView) findViewById(R.id.tv_freight_calulate_result_type_help);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Bundle b = data.getExtras();
			// Request code 0 is the origin pick and 1 the destination pick. A result code other
			// than 0 leaves the stored place unchanged. Bundle.getInt returns 0 for a missing key,
			// so an absent code is stored as 0, not null.
			if (requestCode == 0 && resultCode == 0) {
				startCityDes = b.getString("cityDes");
				startCity = b.getInt("city");
				startProvince = b.getInt("province");
				startDistrict = b.getInt("district");
				originText.setText(startCityDes);
			}
			if (requestCode == 1 && resultCode == 0) {
				endCityDes = b.getString("cityDes");
				endCity = b.getInt("city");
				endProvince = b.getInt("province");
				endDistrict = b.getInt("district");
				destinationText.setText(endCityDes);
			}
			// Logs both places after every result, so a place not yet picked prints as null.
			Logger.info(logTag, "===cityDes:" + startCityDes);
			Logger.info(logTag, "===startCity:" + startCity);
			Logger.info(logTag, "===startProvince:" + startProvince);
			Logger.info(logTag, "===startDistrict:" + startDistrict);
			Logger.info(logTag, "===endcityDes:" + endCityDes);
			Logger.info(logTag, "===endCity:" + endCity);
			Logger.info(logTag, "===endProvince:" + endProvince);
			Logger.info(logTag, "===endDistrict:" + endDistrict);
		}
	}

	/**
	 * The method argument selects the CustomerPriceService operation and messageType becomes the
	 * request tag. The reply comes back through this activity's HttpCallback methods.
	 */
	final void requestPrice(String method, String messageType) {
		JSONObject mObject = new JSONObject();
		mObject.put("sourceID", "1");
		mObject.put("sourceName", "app");
		// The pin is read from preferences under interface_param, with JdHelpApp.pin as the
		// fallback when that key has no value.
		mObject.put("pin",PreferenceHelper.getPreferences().getString("interface_param",JdHelpApp.pin));
		mObject.put("startProvince", startProvince);
		mObject.put("startCity", startCity);
		mObject.put("startDistrict", startDistrict);
		mObject.put("endProvince", endProvince);
		mObject.put("endCity", endCity);
		mObject.put("endDistrict", endDistrict);
		// BigDecimal keeps the typed decimal exactly, for example "2.5" stays 2.5. An empty or
		// non-numeric field makes the constructor throw NumberFormatException before any request
		// is built.
		BigDecimal volume = new BigDecimal(volumeInput.getText().toString());
		mObject.put("volume", volume);
		BigDecimal weight = new BigDecimal(weightInput.getText().toString());
		mObject.put("weight", weight);
		TCHttpRequestBean<String> mRequestBean = new TCHttpRequestBean<String>();
		HashMap<String, String> mBodyMap = new HashMap<String, String>();
		mBodyMap.put("service", "com.jd.transportation.mobile.api.service.CustomerPriceService");
		mBodyMap.put("method", method);
		// The whole parameter object travels as one JSON string under the param key of the body.
		mBodyMap.put("param", mObject.toString());
		Logger.info(logTag, "data===" + mObject.toString());
		mRequestBean.setBodyMap(mBodyMap);
		mRequestBean.setCallBack(this);
		mRequestBean.setTag(messageType);
		mRequestBean.setType(101);
		RequestSender.sendRequest(mRequestBean, this);
	}

	@Override
	public void onStartCallBack(String messageType) {

	}

	@Override
	public void onCancelCallBack(String messageType) {
	}

	@Override
	public void onFailureCallBack(String messageType, String errorMessage) {
	}

	@Override
	public <T> void onSuccessCallBack(T t, String messageType) {
		Logger.info(logTag, "======onSuccessCallBack====" + t.toString());
		WGResponse mWGResponse = JsonUtil.parseObject(t.toString(),
				WGResponse.class);
		// There are two levels of status here. Code 0 on the outer WGResponse lets its data string
		// be parsed as a CustomerPriceResponse, and that inner response must report 200 before a
		// price is shown.
		if (mWGResponse.getCode() == 0) {
			String data = mWGResponse.getData();
			Logger.info(logTag, "===data:" + data);
			CustomerPriceResponse customerPriceResponse = JsonUtil
					.parseObject(data,CustomerPriceResponse.class);
			if (customerPriceResponse != null
					&& customerPriceResponse.getCode() == 200) {
				// Concatenating with "" turns the price into its string form for setText.
				costText.setText(""+customerPriceResponse.getPrice());
				statuteText.setText(customerPriceResponse.getPeriodDay());
				String type="重货";//是否为泡货 true是，泡货，false重货
				if(customerPriceResponse.getIsDiscard()){
					type="泡货";
				}
				typeText.setText(type);
				// The panel is revealed only on a successful price reply. A later failure shows a
				// toast but leaves earlier results visible.
				resultLayout.setVisibility(View.VISIBLE);
			} else {
				Logger.info(logTag, "===customerPriceResponse.getMessage:"
						+ (customerPriceResponse != null ? customerPriceResponse.getMessage() : null));
				Toast.makeText(this, "请求数据失败！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "请求返回值错误：" + mWGResponse.getMsg(),
					Toast.LENGTH_SHORT).show();
		}
	}

}
