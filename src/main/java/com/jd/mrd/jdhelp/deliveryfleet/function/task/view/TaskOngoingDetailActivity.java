/*
 * Shows the transport task that is currently in progress and offers exception registration, log
 * entry and finishing the task. No task code is read from the intent; each onResume asks the
 * presenter for the ongoing task, and the content stays invisible until the first showDetail fills
 * it. The exception and log buttons pass the task code on to their screens. Finishing requires
 * every dispatch item to be marked as arrived, then a confirmation, and then the presenter's
 * requestLocation. refreshView then records the end of the task and shows a dialog that closes the
 * screen. Navigation works as on the not-started screen, except that two specific node codes are
 * sent to navigation as an address instead of a code.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.activity.ExceptionRegistrationActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.view.LogEntryActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskOngoingDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter.TaskOngoingDetailPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;
import com.jd.mrd.security.sdk.utils.ToastUtil;
import com.tencent.stat.StatService;

import java.io.Serializable;
import java.util.Properties;

public class TaskOngoingDetailActivity extends BaseActivity implements TaskOngoingDetailIContract.IUView,
        TaskDetailAdapter.OnTaskItemClickLitener {

    private View rootView;
    private TextView taskNumView, planBeginTimeView, realBeginTimeView, carrierNameView, vehicleNumberView, vehicleTypeView,
            driverNameView;
    private RecyclerView recyclerView;
    private Button exceptionButton, finishTaskButton, logEntryButton;
    private TaskOngoingDetailPresenter presenter;
    private TaskDetailAdapter adapter;
    private LinearLayout contentLayout;
    private RelativeLayout operationLayout;
    /**
     * Null until the first showDetail; onClick checks it so the three buttons do nothing before
     * the data arrives.
     */
    private TransWorkDetailDto transWorkDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.delivery_activity_task_ongoing_detail, null);
        setContentView(rootView);
        presenter = new TaskOngoingDetailPresenter(this, this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
        // Logged once per creation of the screen, not on each resume.
        trackEvent("deliveryfleet_appintment_menu_OngoingTask");
    }

    /**
     * Sends an event tagged with CommonBase.getAppUsername() under deliveryfleet_name. It is used for both the
     * menu-open event and the end-task event.
     */
    private void trackEvent(String event){
        Properties properties = new Properties();
        properties.put("deliveryfleet_name", CommonBase.getAppUsername());
        StatService.trackCustomKVEvent(this,event, properties);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("任务详情");
        taskNumView = (TextView) findViewById(R.id.tv_task_num);
        taskNumView.setText("");
        planBeginTimeView = (TextView)findViewById(R.id.tv_task_plan_begin_time);
        planBeginTimeView.setText("");
        realBeginTimeView = (TextView) findViewById(R.id.tv_task_real_begin_time) ;
        realBeginTimeView.setText("");
        carrierNameView = (TextView) findViewById(R.id.tv_carrier_name);
        carrierNameView .setText("");
        vehicleNumberView = (TextView) findViewById(R.id.tv_vehicle_number);
        vehicleNumberView.setText("");
        vehicleTypeView = (TextView) findViewById(R.id.tv_vehicle_type);
        vehicleTypeView.setText("");
        driverNameView = (TextView) findViewById(R.id.tv_driver_name);
        driverNameView.setText("");
        recyclerView = (RecyclerView) findViewById(R.id.task_recycler_view);
        exceptionButton = (Button) findViewById(R.id.btn_exception_register);
        finishTaskButton = (Button) findViewById(R.id.btn_finish_task);
        logEntryButton = (Button) findViewById(R.id.btn_log_entry);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        operationLayout = (RelativeLayout) findViewById(R.id.layout_operation);
        // INVISIBLE rather than GONE keeps the space for these layouts, so the page does not
        // reflow when the details arrive.
        setContentVisible(false);
    }
    /**
     * Left empty because the data comes from onResume, which the system calls after onCreate.
     */
    public void initData(Bundle savedInstanceState) {

    }
    public void setListener() {
        exceptionButton.setOnClickListener(this);
        finishTaskButton.setOnClickListener(this);
        logEntryButton.setOnClickListener(this);
    }

    @Override
    public void showDetail(TransWorkDetailDto transWorkDetailDto) {
        // The content is made visible on the first successful load and stays visible afterwards.
        setContentVisible(true);
        transWorkDetail = transWorkDetailDto;
        // Mode 2 marks the ongoing layout for the shared adapter, as opposed to mode 1 on the
        // not-started screen.
        adapter = new TaskDetailAdapter(this, this, transWorkDetailDto, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        taskNumView.setText(transWorkDetailDto.getTransWorkCode());
        planBeginTimeView.setText(DateUtils.formatDate(transWorkDetailDto.getRequirePickupTime(),"yyyy-MM-dd HH:mm"));
        // Unlike the not-started screen, both the planned pickup time and the actual start time
        // are shown.
        realBeginTimeView.setText(DateUtils.formatDate(transWorkDetailDto.getWorkBeginTime(),"yyyy-MM-dd HH:mm"));
        carrierNameView.setText(transWorkDetailDto.getCarrierName());
        vehicleNumberView.setText(transWorkDetailDto.getVehicleNumber());
        vehicleTypeView.setText(transWorkDetailDto.getRealVehicleTypeName());
        driverNameView.setText(transWorkDetailDto.getCarrierDriverName());
    }

    @Override
    public void showError(String errorMsg) {
        toast(errorMsg, Toast.LENGTH_LONG);
    }

    @Override
    public void refreshView() {
        // isDestroyed exists only from API 17, so older devices check only isFinishing. Either
        // way, the result is dropped when the screen is closing, and no dialog is shown on a
        // window that is going away.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(this==null||this.isFinishing()||this.isDestroyed()){
                return;}
        }else {
         if(this==null||this.isFinishing()){
             return;
         }
        }
        trackEvent("deliveryfleet_appintment_task_EndTask");
        FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
        builder.setMessage("该任务已结束!");
        builder.setTitle("结束成功");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closing the screen only after the driver confirms lets them see that the
                        // task has ended.
                        finish();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, TaskOngoingSendCarDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TransWorkItemDetailDto", (Serializable) transWorkDetail.getTransWorkItems().get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onNavigationClick(View view, int position) {
        final TransWorkItemDetailDto transWorkItemDetailDto = transWorkDetail.getTransWorkItems().get(position);
        SelectDestinationDialog.Builder builder = new SelectDestinationDialog.Builder(this);
        builder.setBeginNode(transWorkItemDetailDto.getBeginNodeName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TaskOngoingDetailActivity.this, TaskNavigationActivity.class);
                // TextUtils.equals treats null as unequal to both codes, so a null code takes the
                // node-code branch. TaskNavigationActivity then gets an empty code and no address,
                // and loads nothing.
                if (!TextUtils.equals(transWorkItemDetailDto.getBeginNodeCode(),"B000001") && !TextUtils.equals(transWorkItemDetailDto.getBeginNodeCode(),"B000002")){
                    intent.putExtra("node_name", transWorkItemDetailDto.getBeginNodeName());
                    intent.putExtra("node_code", transWorkItemDetailDto.getBeginNodeCode());
                }else {
                    // For either of these two codes only the address is sent, so the navigation
                    // screen looks up coordinates from the address text.
                    intent.putExtra("node_address", transWorkItemDetailDto.getBeginAddress());
                }
                startActivity(intent);
            }
        }).setEndNode(transWorkItemDetailDto.getEndNodeName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TaskOngoingDetailActivity.this, TaskNavigationActivity.class);
                // The end node uses the same rule as the begin node: the two listed codes switch
                // navigation to the item's end address.
                if (!TextUtils.equals(transWorkItemDetailDto.getEndNodeCode(),"B000001") && !TextUtils.equals(transWorkItemDetailDto.getEndNodeCode(),"B000002")){
                    intent.putExtra("node_name", transWorkItemDetailDto.getEndNodeName());
                    intent.putExtra("node_code", transWorkItemDetailDto.getEndNodeCode());
                }else {
                    intent.putExtra("node_address", transWorkItemDetailDto.getEndAddress());
                }
                startActivity(intent);
            }
        });
        SelectDestinationDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (transWorkDetail == null){
            return;
        }
        if (v.getId() == R.id.btn_exception_register){
            Intent intent = new Intent(this, ExceptionRegistrationActivity.class);
            intent.putExtra("transWorkCode", transWorkDetail.getTransWorkCode());
            startActivity(intent);
        } else if (v.getId() == R.id.btn_finish_task){
            // The event is logged before the arrival check, so it is counted even when finishing
            // is then refused.
            StatService.trackCustomKVEvent(this,"colse mission", null);
            // Finishing is blocked until every item is marked as arrived; the toast explains this
            // and no confirmation is shown.
            if (!allCarsArrived()){
                ToastUtil.text(this, "请确认所有派车明细已操作到车", Toast.LENGTH_SHORT);
                return;
            }
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this)
                    .setMessage("是否结束任务?");
            builder.setPositiveButton("确认",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // After confirmation the finish step continues in the presenter's
                            // requestLocation. Success comes back through refreshView and failures
                            // through showError.
                            presenter.requestLocation();
                        }
                    }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else if (v.getId() == R.id.btn_log_entry){
            Intent intent = new Intent(this, LogEntryActivity.class);
            intent.putExtra("transWorkCode", transWorkDetail.getTransWorkCode());
            startActivity(intent);
        }
    }

    /**
     * Returns false on the first item whose status is null or not 1; e.g. statuses [1, null] give
     * false at the second item. An empty item list, or a null detail, gives true.
     */
    private boolean allCarsArrived(){
        if (transWorkDetail != null){
            for (TransWorkItemDetailDto dto: transWorkDetail.getTransWorkItems()
                 ) {
                if (dto.getArriveCarStatus() == null ||dto.getArriveCarStatus() != 1){
                    return false;
                }
            }
        }
        return true;
    }

    private void setContentVisible(boolean visible){
        if (visible){
            contentLayout.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.VISIBLE);
        }else {
            // Both layouts are hidden together, so the action buttons cannot be pressed while the
            // content is blank.
            contentLayout.setVisibility(View.INVISIBLE);
            operationLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the exception, log entry or
        // dispatch-detail screens.
        presenter.loadOngoingTransWorkDetail();
    }

}
