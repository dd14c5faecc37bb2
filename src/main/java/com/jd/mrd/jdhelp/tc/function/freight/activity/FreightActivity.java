/*
 * Estimates freight cost and delivery period for a shipment. The user picks origin and destination
 * through CityListActivity, started for a result with request code 0 or 1. onActivityResult then
 * stores that side's province, city and district ids and shows its name. The calculate button
 * checks that all six ids and both weight and volume text are present, then sends a price request
 * through TCSendRequestControl. onSuccessCallBack fills in cost, period and cargo type and reveals
 * the result layout, and a help label opens a dialog explaining how cargo type is decided.
 */
package com.jd.mrd.jdhelp.tc.function.freight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.base.view.Dialog_Confirm;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.bean.CustomerPriceResponse;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.jdhelp.tc.utils.TcConstants;
import com.tencent.stat.StatService;

public class FreightActivity extends BaseActivity {

    private TextView originText, destinationText;

    private RelativeLayout beginLayout, destinationLayout;

    private EditText weightInput, volumeInput;

    private ImageView calculateButton;

    private TextView resultText, infoText, costText, statuteText, typeText,
            typeHelpText;

    private String logTag = "FreightActivity_new";

    private RelativeLayout resultLayout;

    private Handler handler = new Handler();

    /**
     * The six id fields stay null until onActivityResult fills them, and the calculate button
     * treats any null among them as incomplete input.
     */
    private Integer originCityId;// 出发城市id

    private Integer originProvinceId;// 出发省id

    private Integer originDistrictId;//出发县/区id

    private Integer destinationCityId;// 目的城市id

    private Integer destinationProvinceId;// 目的省id

    private Integer destinationDistrictId;//目的地县/区id

    private String originName, destinationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight);
        setupViews();
        setupLogic();
        setListener();
    }

    public void setupViews() {
        setBackBtn();
        setBarTitel("运费时效估算");
        originText = (TextView) findViewById(R.id.origin);
        destinationText = (TextView) findViewById(R.id.destination);

        beginLayout = (RelativeLayout) findViewById(R.id.begin_layout);
        destinationLayout = (RelativeLayout) findViewById(R.id.des_layout);

        weightInput = (EditText) findViewById(R.id.weight);
        volumeInput = (EditText) findViewById(R.id.volume);

        resultText = (TextView) findViewById(R.id.result);
        calculateButton = (ImageView) findViewById(R.id.calculate_btn);

        infoText = (TextView) findViewById(R.id.tv_info);

        resultLayout = (RelativeLayout) findViewById(R.id.rl_freight_result_show);
        costText = (TextView) findViewById(R.id.tv_freight_calulate_result_cost);
        statuteText = (TextView) findViewById(R.id.tv_freight_calulate_result_statute);
        typeText = (TextView) findViewById(R.id.tv_freight_calulate_result_type);
        typeHelpText = (TextView) findViewById(R.id.tv_freight_calulate_result_type_help);
    }

    public void setupLogic() {

    }

    @Override
    public void setListener() {

        // Both pickers open the same CityListActivity. The "type" extra sets its mode, and the
        // request code tells onActivityResult which side to update: 0 for origin, 1 for
        // destination.
        View.OnClickListener beginClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreightActivity.this,
                        CityListActivity.class);
                intent.putExtra("type", "0");
                startActivityForResult(intent, 0);
            }
        };

        View.OnClickListener desClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreightActivity.this,
                        CityListActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
            }
        };

        beginLayout.setOnClickListener(beginClick);
        destinationLayout.setOnClickListener(desClick);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonUtil.hideSoftInput(calculateButton, FreightActivity.this);
                StatService.trackCustomKVEvent(FreightActivity.this,
                        "tc_start_compute", null);
                // Input counts as complete only when both places have been picked, so all six ids
                // are non-null, and when weight and volume are non-blank after trimming.
                // Whitespace-only text fails the check. Both values go out as trimmed strings,
                // volume before weight, with no numeric check here.
                if (originText.getText() != null
                        && destinationText.getText() != null
                        && originProvinceId != null && originCityId != null && originDistrictId != null &&
                        destinationProvinceId != null && destinationCityId != null && destinationDistrictId != null
                        && weightInput.getText() != null
                        && volumeInput.getText() != null
                        && !volumeInput.getText().toString().trim().equals("")
                        && !weightInput.getText().toString().trim().equals("")) {
                    // 请求运费接口
                    TCSendRequestControl.requestFreightPrice(FreightActivity.this, FreightActivity.this, originProvinceId, originCityId,
                            originDistrictId, destinationProvinceId, destinationCityId, destinationDistrictId, volumeInput
                            .getText().toString().trim(), weightInput.getText().toString().trim());
                } else {
                    Toast.makeText(FreightActivity.this, "请补全信息！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        typeHelpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog text gives the cargo-type rule: total weight in kg divided by total
                // volume in m3 at 330 or more is heavy cargo billed by weight, and below 330 is
                // light cargo billed by volume. For example, 660 kg over 2 m3 gives 330, which is
                // heavy.
                Dialog_Confirm dialog = new Dialog_Confirm(
                        FreightActivity.this,R.style.dialog_style,
                        handler,
                        "重货与泡货的区分为：货物的总重量（KG）和总体积（m3）的比值大于或等于330为重货，按重量计费；若比值低于330为泡货，按体积计费。如有疑问请联系当地转运中心咨询。");
                Window dialogWindow = dialog.getWindow();
                // Fresh LayoutParams centre the dialog window, and setCanceledOnTouchOutside lets
                // a tap outside close it.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent, as when the picker finishes without setting a result, is ignored,
        // and only resultCode 0 is accepted. Bundle.getInt yields 0 for a missing key, so a reply
        // without ids still makes them non-null and passes the calculate check.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (requestCode == 0 && resultCode == 0) {
                originName = bundle.getString("cityDes");
                originCityId = bundle.getInt("city");
                originProvinceId = bundle.getInt("province");
                originDistrictId = bundle.getInt("district");
                originText.setText(originName);
            }
            if (requestCode == 1 && resultCode == 0) {
                destinationName = bundle.getString("cityDes");
                destinationCityId = bundle.getInt("city");
                destinationProvinceId = bundle.getInt("province");
                destinationDistrictId = bundle.getInt("district");
                destinationText.setText(destinationName);
            }

        }

    }

    @Override
    public void onStartCallBack(String methods) {

    }

    @Override
    public void onCancelCallBack(String methods) {

    }

    @Override
    public void onFailureCallBack(String methods, String msg) {

    }

    @Override
    public <T> void onSuccessCallBack(T object, String methods) {
        JDLog.debug(logTag, "======onSuccessCallBack====" + object.toString());
        // Only a reply whose method name ends with TcConstants.priceMethod is read as a
        // CustomerPriceResponse, and any other success reply shows a failure toast. getIsDiscard
        // true displays light cargo (泡货), and false displays heavy cargo (重货).
        if (methods.endsWith(TcConstants.priceMethod)) {
            CustomerPriceResponse price = (CustomerPriceResponse) object;
            costText.setText(price.getPrice() + "");
            statuteText.setText(price.getPeriodDay());
            String type = price.getIsDiscard() ? "泡货" : "重货";
            typeText.setText(type);
            resultLayout.setVisibility(View.VISIBLE);
        } else {
            toast("请求数据失败！", Toast.LENGTH_LONG);
        }
    }
}
