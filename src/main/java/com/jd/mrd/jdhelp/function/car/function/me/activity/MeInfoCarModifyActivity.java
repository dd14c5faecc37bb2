/*
 * Edit screen for one profile field, opened from MeInfoCarActivity. onCreate inflates the layout
 * and finds the single EditText, then reads the launching Intent: btn_num picks the title and text
 * prefills the field.
 */
package com.jd.mrd.jdhelp.function.car.function.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;

public class MeInfoCarModifyActivity extends BaseActivity {
    private EditText editText;

    /**
     * btn_num defaults to 0 when absent; 0 matches no case, so no title is set here. editText must
     * already be found, so getFocusedEditText has to run first, as it does in onCreate.
     */
    public void navigateToLogin() {
        Intent intent = getIntent();
        int num = intent.getIntExtra("btn_num", 0);

        initBackButton();                               //显示返回键
        switch (num) {
            case R.id.lv_car_meinfo_name:
                setTitleText("修改姓名");
                break;
            case R.id.lv_car_meinfo_phone:
                setTitleText("修改电话");
                break;
            case R.id.lv_car_meinfo_type:
                setTitleText("修改类型");
                break;
            case R.id.lv_car_meinfo_company:
                setTitleText("修改公司");
                break;
            case R.id.lv_car_meinfo_erp:
                setTitleText("修改ERP");
                break;
            case R.id.lv_car_meinfo_IDcard:
                setTitleText("修改身份证");
                break;
            default:
                break;
        }
        CharSequence str = intent.getCharSequenceExtra("text");
        editText.setText(str);
    }

    public void getFocusedEditText() {
        editText = (EditText) findViewById(R.id.et_car_me_info_str);
    }

    public void setupListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_me_info_modify_activity_layout);
        getFocusedEditText();
        navigateToLogin();
        setupListeners();
    }
}
