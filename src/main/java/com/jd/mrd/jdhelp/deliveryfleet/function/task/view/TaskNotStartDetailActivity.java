/*
 * Shows a transport task that has not yet started and lets the driver start it. The task code
 * comes from the intent, and every onResume asks the presenter for the details again; showDetail
 * then fills the header fields and rebuilds the item list. The start button asks for confirmation,
 * then calls the presenter's requestLocation. When refreshView is called, the screen records the
 * start, returns RESULT_OK to its caller, closes itself and opens the ongoing-task screen. Item
 * taps open that item's dispatch detail, and navigation taps let the driver pick the item's begin
 * or end node, then open the navigation screen with that node's name and code.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskNotStartDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter.TaskNotStartDetailPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;
import com.tencent.stat.StatService;

import java.io.Serializable;
import java.util.Properties;

public class TaskNotStartDetailActivity extends BaseActivity implements TaskNotStartDetailIContract.IUView,
        TaskDetailAdapter.OnTaskItemClickLitener {

    private View rootView;
    private TextView taskNumView, beginTimeView,  carrierNameView, vehicleNumberView, vehicleTypeView;
    private RecyclerView recyclerView;
    private TextView startTaskButton;
    private TaskNotStartDetailPresenter presenter;
    private String transWorkCode;
    /**
     * Starts as an empty object and is replaced on each showDetail; the item click handlers index
     * into its item list by adapter position.
     */
    TransWorkDetailDto transWorkDetail = new TransWorkDetailDto();
    private TaskDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.delivery_activity_task_not_start_detail,null);
        setContentView(rootView);
        presenter = new TaskNotStartDetailPresenter(this, this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("任务详情");
        taskNumView = (TextView) findViewById(R.id.tv_task_num);
        beginTimeView = (TextView) findViewById(R.id.tv_task_begin_time);
        carrierNameView = (TextView) findViewById(R.id.tv_carrier_name);
        vehicleNumberView = (TextView) findViewById(R.id.tv_vehicle_number);
        vehicleTypeView = (TextView) findViewById(R.id.tv_vehicle_type);
        // Cleared here so the placeholder layout text stays hidden until the first showDetail
        // fills in real values.
        beginTimeView.setText("");
        carrierNameView.setText("");
        vehicleNumberView.setText("");
        vehicleTypeView.setText("");
        recyclerView = (RecyclerView) findViewById(R.id.task_recycler_view);
        startTaskButton = (TextView) findViewById(R.id.btn_start_task);
    }
    public void initData(Bundle savedInstanceState) {
        // Only stored here; the actual query runs in onResume, so the first load also happens
        // there.
        transWorkCode = getIntent().getStringExtra("transWorkCode");
        taskNumView.setText("");
    }
    public void setListener() {
        startTaskButton.setOnClickListener(this);
    }

    @Override
    public void showDetail(TransWorkDetailDto transWorkDetailDto) {
        transWorkDetail = transWorkDetailDto;
        // A new adapter is built on every showDetail, which runs after each resume. Mode 1 differs
        // from the ongoing screen's mode 2.
        adapter = new TaskDetailAdapter(this, this, transWorkDetailDto, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        taskNumView.setText(transWorkDetailDto.getTransWorkCode());
        beginTimeView.setText(DateUtils.formatDate(transWorkDetailDto.getRequirePickupTime(),"yyyy-MM-dd HH:mm"));
        carrierNameView.setText(transWorkDetailDto.getCarrierName());
        vehicleNumberView.setText(transWorkDetailDto.getVehicleNumber());
        vehicleTypeView.setText(transWorkDetailDto.getRealVehicleTypeName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_start_task){
            // This click event has no properties, and it is logged as soon as the button is
            // tapped, even if the dialog is then cancelled.
            StatService.trackCustomKVEvent(this,"start mission", null);
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this)
                    .setMessage("是否开始任务?");
            builder.setPositiveButton("确认",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Starting the task continues in the presenter, which begins with a
                            // location request; this screen only reacts later through refreshView
                            // or showError.
                            presenter.requestLocation();
                        }
                    }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();

        }
    }

    @Override
    public void showError(String errorMsg) {
        toast(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void refreshView() {
        reportStartTaskStat();
        // The result is set before finish so the calling screen receives RESULT_OK. finish only
        // marks the activity for closing, so the startActivity call below still opens the
        // ongoing-task screen.
        setResult(Activity.RESULT_OK,new Intent());
        finish();
        startActivity(new Intent(this, TaskOngoingDetailActivity.class));
    }

    /**
     * 上报开始任务统计
     */
    private void reportStartTaskStat(){
        Properties properties = new Properties();
        properties.put("deliveryfleet_name", CommonBase.getAppUsername());
        StatService.trackCustomKVEvent(this,"deliveryfleet_appintment_task_StartTask", properties);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, TaskSendCarDetailActivity.class);
        Bundle bundle = new Bundle();
        // The item is cast to Serializable under the key "TransWorkItemDetailDto"; the receiving
        // screen must read the same key.
        bundle.putSerializable("TransWorkItemDetailDto", (Serializable) transWorkDetail.getTransWorkItems().get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onNavigationClick(View view, int position) {
        final TransWorkItemDetailDto transWorkItemDetailDto = transWorkDetail.getTransWorkItems().get(position);
        SelectDestinationDialog.Builder builder = new SelectDestinationDialog.Builder(this);
        // This screen always sends node_code and never node_address. If a node's code is empty,
        // TaskNavigationActivity finds neither extra and loads nothing.
        builder.setBeginNode(transWorkItemDetailDto.getBeginNodeName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TaskNotStartDetailActivity.this, TaskNavigationActivity.class);
                intent.putExtra("node_name", transWorkItemDetailDto.getBeginNodeName());
                intent.putExtra("node_code", transWorkItemDetailDto.getBeginNodeCode());
                startActivity(intent);
            }
        }).setEndNode(transWorkItemDetailDto.getEndNodeName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TaskNotStartDetailActivity.this, TaskNavigationActivity.class);
                intent.putExtra("node_name", transWorkItemDetailDto.getEndNodeName());
                intent.putExtra("node_code", transWorkItemDetailDto.getEndNodeCode());
                startActivity(intent);
            }
        });
        SelectDestinationDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the details after returning from the
        // dispatch-detail or navigation screens.
        presenter.queryTransWorkDetail(transWorkCode);
    }
}
