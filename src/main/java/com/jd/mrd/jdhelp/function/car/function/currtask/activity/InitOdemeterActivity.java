/*
 * Shows a task's origin and destination from the intent extras, with a field for the starting
 * odometer reading. The submit button and the title icon both open the main menu and finish this
 * screen; the shown code never reads the entered value.
 */
package com.jd.mrd.jdhelp.function.car.function.currtask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.car.function.main.MainMeunActivity;

/**
 * 初始里程填写页面
 */
public class InitOdemeterActivity extends BaseActivity {

private LinearLayout titleSetLl;
    
    private ImageView titleSetIv;
    
    private TextView departTv,terminalPointTv;
    
    EditText initOdometerEdit;
    
    private Button submitBtn;
    private String startCity;
    private String destination;
        

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_activity_init_odemeter);
        // Data is set before listeners. Both rely on initView having found the views.
        initView();
        initData();
        setListener();
    }
    
    @SuppressWarnings("deprecation")
    /**
     * 资源找到
     */
    public void initView() {
        initTitleBar();
        setBarTitle("当前任务");
        titleSetLl = (LinearLayout) findViewById(R.id.lv_bar_titel_set);
        titleSetLl.setVisibility(View.VISIBLE);
        titleSetIv = (ImageView) findViewById(R.id.iv_bar_titel_set);
        titleSetIv.setBackgroundResource(R.drawable.curr_task_task_detail_selector);
        departTv = (TextView) findViewById(R.id.depart_tv);
        terminalPointTv = (TextView) findViewById(R.id.ternimal_point_tv);
        initOdometerEdit = (EditText) findViewById(R.id.init_odemeter_edit);
        submitBtn = (Button) findViewById(R.id.submit_odemeter_info_btn);
    }
    
    public void initData() {
        Intent intent = getIntent();
        startCity = intent.getStringExtra("startCity");
        departTv.setText(startCity);
        destination = intent.getStringExtra("destination");
        terminalPointTv.setText(destination);
    }

    /**
     * 监听器设置
     */
    public void setListener() {
        // Submitting goes to the main menu and finishes, so back from the menu does not return
        // here.
        submitBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(InitOdemeterActivity.this,MainMeunActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The title icon does exactly what submit does: it opens the main menu and finishes.
        titleSetIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InitOdemeterActivity.this,MainMeunActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
