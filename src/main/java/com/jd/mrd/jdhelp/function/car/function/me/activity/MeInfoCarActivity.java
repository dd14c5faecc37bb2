/*
 * Shows the driver's profile screen: six rows, each a RelativeLayout holding a TextView for name,
 * phone, type, company, ERP and ID card. onCreate inflates the layout, stores the twelve views in
 * fields, then sets the back button and title. Clicking a row opens MeInfoCarModifyActivity with
 * the row id and its current text, so that screen can pick its title and prefill its edit box. The
 * network callbacks log their outcome and show a centred toast on failure. A successful
 * getDriverInfo reply is only written to the log.
 */
package com.jd.mrd.jdhelp.function.car.function.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;

public class MeInfoCarActivity extends BaseActivity {
    private RelativeLayout nameLayout;
    private TextView nameText;
    private RelativeLayout phoneLayout;
    private TextView phoneText;
    private RelativeLayout typeLayout;
    private TextView typeText;
    private RelativeLayout companyLayout;
    private TextView companyText;
    private RelativeLayout erpLayout;
    private TextView erpText;
    private RelativeLayout idCardLayout;
    private TextView idCardText;
    /**
     * Log tag taken from the runtime class's simple name, so it reads MeInfoCarActivity here.
     */
    private String tag2 = getClass().getSimpleName();

    /**
     * Only sets up the title bar: shows the back button and sets the title; onCreate calls it
     * after the views are found.
     */
    public void navigateToLogin() {
        initBackButton();                               //显示返回键
        setTitleText("我的信息");                       //标题
    }

    /**
     * findViewById returns null unless setContentView has already run, which is why onCreate calls
     * this right after it. The TextView fields are read later by onClick.
     */
    public void getFocusedEditText() {
        nameLayout = (RelativeLayout) findViewById(R.id.lv_car_meinfo_name);
        nameText = (TextView) findViewById(R.id.tv_car_meinfo_name);
        phoneLayout = (RelativeLayout) findViewById(R.id.lv_car_meinfo_phone);
        phoneText = (TextView) findViewById(R.id.tv_car_meinfo_phone);
        typeLayout = (RelativeLayout) findViewById(R.id.lv_car_meinfo_type);
        typeText = (TextView) findViewById(R.id.tv_car_meinfo_type);
        companyLayout = (RelativeLayout) findViewById(R.id.lv_car_meinfo_company);
        companyText = (TextView) findViewById(R.id.tv_car_meinfo_company);
        erpLayout = (RelativeLayout) findViewById(R.id.lv_car_meinfo_erp);
        erpText = (TextView) findViewById(R.id.tv_car_meinfo_erp);
        idCardLayout = (RelativeLayout) findViewById(R.id.lv_car_meinfo_IDcard);
        idCardText = (TextView) findViewById(R.id.tv_car_meinfo_IDcard);
    }

    @Override
    public void onCancelCallBack(String url) {
        super.onCancelCallBack(url);
    }

    /**
     * Each case starts the same edit screen with two extras: btn_num carries the clicked row's
     * view id and text carries that row's current text. For example, a click on the phone row
     * sends lv_car_meinfo_phone plus whatever phoneText shows. Ids that are not listed reach
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lv_car_meinfo_name: {
                Intent intent = new Intent(MeInfoCarActivity.this, MeInfoCarModifyActivity.class);
                intent.putExtra("btn_num", R.id.lv_car_meinfo_name);
                intent.putExtra("text", nameText.getText());
                startActivity(intent);
                break;
            }
            case R.id.lv_car_meinfo_phone: {
                Intent intent = new Intent(MeInfoCarActivity.this, MeInfoCarModifyActivity.class);
                intent.putExtra("btn_num", R.id.lv_car_meinfo_phone);
                intent.putExtra("text", phoneText.getText());
                startActivity(intent);
                break;
            }
            case R.id.lv_car_meinfo_type: {
                Intent intent = new Intent(MeInfoCarActivity.this, MeInfoCarModifyActivity.class);
                intent.putExtra("btn_num", R.id.lv_car_meinfo_type);
                intent.putExtra("text", typeText.getText());
                startActivity(intent);
                break;
            }
            case R.id.lv_car_meinfo_company: {
                Intent intent = new Intent(MeInfoCarActivity.this, MeInfoCarModifyActivity.class);
                intent.putExtra("btn_num", R.id.lv_car_meinfo_company);
                intent.putExtra("text", companyText.getText());
                startActivity(intent);
                break;
            }
            case R.id.lv_car_meinfo_erp: {
                Intent intent = new Intent(MeInfoCarActivity.this, MeInfoCarModifyActivity.class);
                intent.putExtra("btn_num", R.id.lv_car_meinfo_erp);
                intent.putExtra("text", erpText.getText());
                startActivity(intent);
                break;
            }
            case R.id.lv_car_meinfo_IDcard: {
                Intent intent = new Intent(MeInfoCarActivity.this, MeInfoCarModifyActivity.class);
                intent.putExtra("btn_num", R.id.lv_car_meinfo_IDcard);
                intent.putExtra("text", idCardText.getText());
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before getFocusedEditText looks up views, and the views are found
        // before navigateToLogin sets the title.
        setContentView(R.layout.car_meinfo_activity_layout);
        getFocusedEditText();
        navigateToLogin();
    }

    /**
     * Logs which request failed and shows one long toast in the screen centre; exceptionMsg is
     * only passed on to the base class.
     */
    @Override
    public void onFailureCallBack(String requestName, String exceptionMsg) {
        super.onFailureCallBack(requestName, exceptionMsg);
        Logger.log(tag2, " onFailureCallBack===" + requestName);
        Toast toast = Toast.makeText(getApplicationContext(), "网络异常或当前无网络，请稍后再试", Toast.LENGTH_LONG);
        //设置Toast显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        //显示Toast
        toast.show();
    }

    /**
     * Two status levels are checked: the outer WGResponse code must be 0, then its data string is
     * parsed as JSON whose own code must be 200. Example: {"code":200} on a uri ending in
     * getDriverInfo only logs data; {"code":500,"message":"x"} shows a toast ending in x; an outer
     * code of 1 shows the generic failure toast.
     */
    @Override
    public <T> void onSuccessCallBack(T result, String uri) {
        super.onSuccessCallBack(result, uri);
        WGResponse wgResponse = JsonUtil.fromJson(result.toString(),
                WGResponse.class);
        if (wgResponse.getCode() == 0) {
            String data = wgResponse.getData();
            Logger.log(tag2, "====data:" + data);
            JSONObject resultObject = (JSONObject) JSONObject.parse(data);
            int code = resultObject.getInteger("code");
            if (code == 200) {
                // Only the getDriverInfo reply is handled, and only by logging it; the profile
                // TextViews are not filled from it here.
                if (uri.endsWith("getDriverInfo")) {
                    if (!TextUtils.isEmpty(data)) {
                        Log.d(tag2, data);
                    }
                }
            } else {
                // The log reports the outer gateway code and message, while the toast shows the
                // inner JSON message.
                Logger.log(tag2, "===获取失败:===" + wgResponse.getCode() + ":"
                        + wgResponse.getMsg());
                Toast toast = Toast.makeText(getApplicationContext(), "请求问卷调研数据失败，" + resultObject.getString("message"), Toast.LENGTH_LONG);
                //设置Toast显示的位置
                toast.setGravity(Gravity.CENTER, 0, 0);
                //显示Toast
                toast.show();
            }
        } else {
            Logger.log(tag2, "=====wgResponse.getMsg()===" + wgResponse.getCode() + ":"
                    + wgResponse.getMsg());
            Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败！", Toast.LENGTH_LONG);
            //设置Toast显示的位置
            toast.setGravity(Gravity.CENTER, 0, 0);
            //显示Toast
            toast.show();
        }
    }
}
