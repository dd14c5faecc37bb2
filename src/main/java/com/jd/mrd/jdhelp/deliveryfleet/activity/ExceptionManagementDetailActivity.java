/*
 * Shows one transport task's details and its recorded exceptions, and opens the registration
 * screen for that task. The task code comes in as the "transWorkCode" intent extra. initData binds
 * the adapter to a list field and requests the detail. onResume requests it again, so the screen
 * reloads after returning from registration; on first launch both calls run. onSuccessCallBack
 * fills the header views and refills the list in place, so the adapter keeps pointing at the same
 * list object.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.ExceptionDetailListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkAbnormalDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkBillAbnormalDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkBillAbnormalDtoResponse;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 异常管理-任务详情
 *
 */
public class ExceptionManagementDetailActivity extends BaseActivity {
    private View mView;

    private TextView mTCOrderNo;
    private TextView mExceptionState;
    private TextView mTaskStartTime;
    private RelativeLayout mRlTaskEndTime;
    private TextView mTaskEndTime;

    private TextView mCarrierName;
    private TextView mCarrierPlateNumber;
    private TextView mVehicleType;
    private TextView mDriverName;

    private ListView mExceptionList;
    private LinearLayout mExceptionCommit;
    private Button mExceptionRegister;

    /**
     * Shared with exceptionDetailListAdapter, so it is only ever cleared and refilled, never
     * reassigned; a new list object would not be seen by the adapter.
     */
    private List<TransWorkAbnormalDto> transWorkAbnormalDtoList = new ArrayList<>();

    private ExceptionDetailListAdapter exceptionDetailListAdapter;
    /**
     * Replaced in initData by the intent extra, which is null when the extra is absent.
     */
    private String transWorkCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = getLayoutInflater().inflate(R.layout.activity_exception_management_detail,null);
        setContentView(mView);

        // Order matters: initData writes to views that initView looks up, and setListener needs
        // mExceptionRegister to be set.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("任务详情");

        mTCOrderNo = (TextView) findViewById(R.id.tv_tc_order_no);
        mExceptionState = (TextView) findViewById(R.id.tv_exception_state);
        mTaskStartTime = (TextView) findViewById(R.id.tv_task_start_time);
        mRlTaskEndTime = (RelativeLayout) findViewById(R.id.rv_task_end_time);
        mTaskEndTime = (TextView) findViewById(R.id.tv_task_end_time);

        mCarrierName = (TextView) findViewById(R.id.tv_carrier_name);
        mCarrierPlateNumber = (TextView) findViewById(R.id.tv_carrier_plate_number);
        mVehicleType = (TextView) findViewById(R.id.tv_vehicle_type);
        mDriverName = (TextView) findViewById(R.id.tv_driver_name);

        mExceptionList = (ListView) findViewById(R.id.lv_exception_list);
        mExceptionCommit = (LinearLayout) findViewById(R.id.lv_exception_commit);
        mExceptionRegister = (Button) findViewById(R.id.btn_exception_register);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        transWorkCode = getIntent().getStringExtra("transWorkCode");
        mTCOrderNo.setText(transWorkCode);
        exceptionDetailListAdapter = new ExceptionDetailListAdapter(this, transWorkAbnormalDtoList);
        mExceptionList.setAdapter(exceptionDetailListAdapter);
        DeliveryFleetSendRequestControl.getTransWorkBillAbnormalDetailByCode(this,this,transWorkCode);
    }

    @Override
    public void setListener() {
        mExceptionRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Both branches open ExceptionRegistrationActivity with the same task code; only the first
        // also logs a statistics event.
        if (v.getId() == R.id.lv_exception_commit) {
            StatService.trackCustomKVEvent(ExceptionManagementDetailActivity.this,"unusual submit",null);
            Intent intent = new Intent();
            intent.setClass(ExceptionManagementDetailActivity.this,ExceptionRegistrationActivity.class);
            intent.putExtra("transWorkCode", transWorkCode);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_exception_register) {
            Intent intent = new Intent();
            intent.setClass(ExceptionManagementDetailActivity.this,ExceptionRegistrationActivity.class);
            intent.putExtra("transWorkCode", transWorkCode);
            startActivity(intent);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String requestUrl) {
        super.onSuccessCallBack(t, requestUrl);
        // Every request result from this activity arrives here, so the response is chosen by the
        // URL suffix before casting.
        if (requestUrl.endsWith("getTransWorkBillAbnormalDetailByCode")) {
            TransWorkBillAbnormalDtoResponse transWorkBillAbnormalDtoResponse = (TransWorkBillAbnormalDtoResponse) t;
            TransWorkBillAbnormalDto dto = transWorkBillAbnormalDtoResponse.getData();
            // The pattern keeps minutes and drops seconds; start and end times use the same
            // format.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (dto.getWorkBeginTime() != null) {
                String time = format.format(dto.getWorkBeginTime());
                mTaskStartTime.setText(time);
            }
            // Status 20 shows the in-progress label in green and hides the end-time row; 30 shows
            // the ended label in grey with the end-time row visible; any other value leaves the
            // label and row as they were.
            if (dto.getWorkStatus() == 20) {
                mExceptionState.setTextColor(Color.parseColor("#88D51F"));
                mExceptionState.setBackgroundResource(R.drawable.delivery_exception_on_state_bg_shape);
                mExceptionState.setText("进行中");
                mRlTaskEndTime.setVisibility(View.GONE);

            } else if (dto.getWorkStatus() == 30) {
                mExceptionState.setTextColor(Color.parseColor("#cccccc"));
                mExceptionState.setText("已结束");
                mExceptionState.setBackgroundResource(R.drawable.delivery_exception_off_state_bg_shape);
                mRlTaskEndTime.setVisibility(View.VISIBLE);
                // A null end time leaves the previous end-time text in place.
                if (dto.getWorkEndTime() != null) {
                    String time = format.format(dto.getWorkEndTime());
                    mTaskEndTime.setText(time);
                }
            }
            mCarrierName.setText(dto.getCarrierName());
            mCarrierPlateNumber.setText(dto.getVehicleNumber());
            mVehicleType.setText(dto.getRealVehicleTypeName());
            mDriverName.setText(dto.getCarrierDriverName());
            // Clearing before addAll keeps repeated loads from onResume from stacking duplicate
            // rows.
            transWorkAbnormalDtoList.clear();
            transWorkAbnormalDtoList.addAll(dto.getAbnormalLists());
            exceptionDetailListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so exceptions just registered
        // appear in the list.
        DeliveryFleetSendRequestControl.getTransWorkBillAbnormalDetailByCode(this,this,transWorkCode);
    }
}
