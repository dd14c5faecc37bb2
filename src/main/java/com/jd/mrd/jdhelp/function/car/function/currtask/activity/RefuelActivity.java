/*
 * Shows the refuel form for the current task. The route comes from the launching intent, the four
 * fuel fields must all be filled in, and the next screen depends on the refuel state extra. A
 * passing submit and a server reply tagged updateVehicleFuelConsumption both go through
 * navigateByState, so they lead to the same place. onCreate must look up the views before it reads
 * the intent or binds listeners, because both of those steps use the looked-up fields.
 */
package com.jd.mrd.jdhelp.function.car.function.currtask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.car.function.main.MainMeunActivity;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;

public class RefuelActivity extends BaseActivity {

    private String startCity;
    private String destination;
    /** 打开加油界面时 intent 里的状态键，值为 201、202 或 203 */
    public static final String REFUEL_STATE = "refuelStateKey";

    public static final int REFUEL_STATE_THREE = 203;

    /**
     * Set once in navigateToLogin, and 201 when the extra is absent. navigateByState switches on
     * it, and REFUEL_STATE_THREE names its 203 case.
     */
    private int refuelState;

    private TextView departText;
    private TextView terminalText;
    private EditText totalAmountEdit;
    private EditText refuelNumEdit;
    private EditText unitPriceEdit;
    private EditText odometerEdit;

    private RadioGroup refuelRadioGroup;
    private Button submitButton;

    private LinearLayout titleBarLayout;
    private ImageView titleBarImage;


    /**
     * Looks up every view and shows the title-bar icon that opens the task details. It needs
     * setContentView to run first, because findViewById searches the inflated layout.
     */
    public void getFocusedEditText() {
        initTitleBar();
        setTitleText("当前任务");

        titleBarLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_set);
        titleBarLayout.setVisibility(View.VISIBLE);
        titleBarImage = (ImageView) findViewById(R.id.iv_bar_titel_set);
        titleBarImage.setBackgroundResource(R.drawable.curr_task_task_detail_selector);

        departText = (TextView) findViewById(R.id.depart_tv);
        terminalText = (TextView) findViewById(R.id.ternimal_point_tv);
        totalAmountEdit = (EditText) findViewById(R.id.total_amount_edit);
        refuelNumEdit = (EditText) findViewById(R.id.refuel_num_edit);
        unitPriceEdit = (EditText) findViewById(R.id.unit_price_edit);
        odometerEdit = (EditText) findViewById(R.id.odometer_edit);
        refuelRadioGroup = (RadioGroup) findViewById(R.id.refuel_radio_group);
        submitButton = (Button) findViewById(R.id.submit_refuel_info_btn);
    }

    /**
     * The literal key here is the same string as REFUEL_STATE, so a caller that puts 202 under
     * that constant gets 202 here. Without that extra the state is 201.
     */
    public void navigateToLogin() {
        Intent intent = getIntent();
        startCity = intent.getStringExtra("startCity");
        departText.setText(startCity);
        destination = intent.getStringExtra("destination");
        terminalText.setText(destination);

        refuelState = intent.getIntExtra("refuelStateKey", 201);
    }

    public void bindListeners() {
        titleBarImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        refuelRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
    }

    /**
     * Tests the fields in screen order and stops at the first empty one, so only one prompt shows
     * per call. For example, with the amount filled and the litres empty, it prompts for litres
     * and returns false without checking price or odometer. Only emptiness is tested, not the
     * number format.
     */
    private boolean checkInputs() {
        if (TextUtils.isEmpty(totalAmountEdit.getText())) {
            Toast.makeText(RefuelActivity.this, "请输入总金额",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(refuelNumEdit.getText())) {
            Toast.makeText(RefuelActivity.this, "请输入加油升数",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(unitPriceEdit.getText())) {
            Toast.makeText(RefuelActivity.this, "请输入单价",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(odometerEdit.getText())) {
            Toast.makeText(RefuelActivity.this, "请输入里程表",Toast.LENGTH_SHORT).show();
        }else {
            return true;
        }
        return false;
    }

    @Override
    public void onCancelCallBack(String serverTag) {
        // A cancelled request only reports itself, and the form keeps what was typed.
        Toast.makeText(RefuelActivity.this, "请求取消",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_bar_titel_set:
                Intent todayTaskIntent = new Intent(this, TaskDetailActivty.class);
                startActivity(todayTaskIntent);
                break;
            case R.id.submit_refuel_info_btn:
                // Navigation happens only after all four fields are filled in.
                if (checkInputs()) {
                    Toast.makeText(RefuelActivity.this, "网络不可用",Toast.LENGTH_SHORT).show();
                    navigateByState();
                }
                break;
        }
    }

    /**
     * 任务状态确定点击后不同的跳转，
     * 与大的流程有关
     */
    private void navigateByState() {
        // 201 opens the main menu. 202 starts the hand-over screen with the very intent that
        // opened this screen, so its startCity, destination and state extras carry over. 203
        // closes this screen to reveal the one beneath it. Any other value does nothing.
        switch (refuelState) {
            case 201:
                Intent intent = new Intent(this, MainMeunActivity.class);
                startActivity(intent);
                break;
            case 202:
                Intent secondIntent = getIntent();
                secondIntent.setClass(this, HandOverActivity.class);
                startActivity(secondIntent);
                break;
            case 203:
                finish();
                break;
        }
    }

    /********************
     * 接口调用回掉、onCreate 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_activity_refuel);
        getFocusedEditText();
        navigateToLogin();
        bindListeners();
    }
    @Override
    public void onStartCallBack(String serverTag) {
        super.onStartCallBack(serverTag);
    }

    @Override
    public void onFailureCallBack(String message, String serverTag) {
        super.onFailureCallBack(message, serverTag);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String serverTag) {
        // t is read as a JSON gateway wrapper. Its code 0 means the call went through, and its
        // data string holds a second JSON document with its own code and message.
        WGResponse wgResponse = JsonUtil.parseObject(t.toString(), WGResponse.class);

        if (wgResponse.getCode() == 0) {

            String data = wgResponse.getData();
            Logger.log("RefuelActivity", "====data:" + data);
            JSONObject jsonObject = (JSONObject) JSONObject.parse(data);

            // Inner code 200 means success. Only a tag ending in updateVehicleFuelConsumption
            // leads on, so other successful replies change nothing on screen.
            if (jsonObject.getInteger("code") == 200) {
                if (serverTag.endsWith("updateVehicleFuelConsumption")) {
                    navigateByState();
                }
            } else {
                // The log records the outer wrapper's code and msg, while the toast shows the
                // inner JSON's message.
                Logger.log("RefuelActivity", "===获取失败:===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
                Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败," + jsonObject.getString("message"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {

            // The outer failure toast carries no server text; the code and msg go only to the log.
            Logger.log("RefuelActivity", "=====wgResponse.getMsg()===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
            Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败！", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
