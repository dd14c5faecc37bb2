/*
 * Shows a read-only task detail screen. It inflates its layout, looks up the labels for route,
 * dispatch confirmation, hand-over, refuel, mileage, travel time and completion, and wires the
 * bottom button to close the screen. No code here sets the label texts, so they show whatever the
 * layout gives them. The refuel screen's title icon opens this screen without extras.
 */
package com.jd.mrd.jdhelp.function.car.function.currtask.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;

public class TaskDetailActivty extends BaseActivity {

    /**
     * Package-private view fields, grouped by the task stage they show; getFocusedEditText is the
     * only place that fills them.
     */
    TextView departText;
    TextView destinationText;

    TextView confirmPersonText;
    TextView confirmDateText;
    TextView initOdometerText;

    TextView confirmDetailPersonText;
    TextView confirmDetailDateText;

    TextView takeOverPersonText;
    TextView takeOverDateText;
    TextView passbyText;

    TextView takeOverDetailPersonText;
    TextView takeOverDetailDateText;

    TextView refuelText;
    TextView refuelPersonText;
    TextView refuelDateText;

    TextView takeOverDetailOdometerText;
    TextView travelTimeText;
    TextView totalTravelTimeText;

    TextView completeDateText;
    TextView completePersonText;

    Button submitButton;

    /**
     * Looks up every label in car_activity_task_detail. The button id has the same resource name
     * the refuel screen uses, but it is resolved in this layout, so the button must exist here or
     * bindListeners fails on a null field.
     */
    public void getFocusedEditText() {
        initTitleBar();
        setTitleText("任务详情");

        departText = (TextView) findViewById(R.id.task_detail_depart_tv);
        destinationText = (TextView) findViewById(R.id.task_detail_destination_tv);


        confirmPersonText = (TextView) findViewById(R.id.task_confirm_person_txt);
        confirmDateText = (TextView) findViewById(R.id.task_confirm_date_txt);
        initOdometerText = (TextView) findViewById(R.id.task_confirm_init_odemtere_txt);


        confirmDetailPersonText = (TextView) findViewById(R.id.task_confirm_detail_person_txt);
        confirmDetailDateText = (TextView) findViewById(R.id.task_confirm_detail_date_txt);


        takeOverPersonText = (TextView) findViewById(R.id.task_take_over_person_txt);
        takeOverDateText = (TextView) findViewById(R.id.task_take_over_date_txt);
        passbyText = (TextView) findViewById(R.id.task_take_over_passby_txt);

        takeOverDetailPersonText = (TextView) findViewById(R.id.task_take_over_detail_person_txt);
        takeOverDetailDateText = (TextView) findViewById(R.id.task_take_over_detail_date_txt);

        refuelText = (TextView) findViewById(R.id.task_take_over_refuel_txt);
        refuelPersonText = (TextView) findViewById(R.id.task_take_over_refuel_person_txt);
        refuelDateText = (TextView) findViewById(R.id.task_take_over_refuel_date_txt);

        takeOverDetailOdometerText = (TextView) findViewById(R.id.task_take_over_detail_odemeter_txt);
        travelTimeText = (TextView) findViewById(R.id.task_take_over_detail_travel_time_txt);
        totalTravelTimeText = (TextView) findViewById(R.id.total_travel_time);


        completeDateText = (TextView) findViewById(R.id.task_take_over_complete_date_txt);
        completePersonText = (TextView) findViewById(R.id.task_take_over_complete_person_txt);

        submitButton = (Button) findViewById(R.id.submit_refuel_info_btn);
    }

    /**
     * There is no intent data to read, yet onCreate still calls this so the three setup steps keep
     * the same order as on the other screens.
     */
    public void navigateToLogin() {

    }

    public void bindListeners() {
        // An inline listener is used instead of the activity's onClick, so the button only calls
        // finish and returns to whatever screen opened this one.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /********************
     * 接口调用回掉、onCreate 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_activity_task_detail);
        getFocusedEditText();
        navigateToLogin();
        bindListeners();
    }

}
