/*
 * Shows a vehicle job's details and starts the job once the user gives a plate number. initData
 * takes the job passed in the intent and requests its full record by job code. onSuccessCallBack
 * sorts replies by the request URI suffix: a fetched record fills the screen through
 * showTaskDetail, and a successful start ends the screen with RESULT_OK. The start button opens a
 * PopupWindows for the plate. Its prefix comes from carNos and can be picked from a list or filled
 * from a scan. The popup's save, dismiss, scan-result and prefix handlers all use the
 * carPopupWindows field that the start button sets.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.presenter.TaskVehicleDetailPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;
import com.jd.mrd.jdhelp.deliveryfleet.view.PopupWindows;
import com.jd.mrd.scan.CaptureActivity;

/**
 * 车辆任务详情，输入车牌号后开始任务
 */
public class TaskVehicleCarInfoActivity extends BaseActivity {
    //车牌号码
    private int carNoIndex = 0;
    /**
     * Plate prefixes. carNoIndex and getValueIndex both index into this array, so it must keep the
     * same length and order as carNoTitleCodes.
     */
    private String[] carNos = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣",
            "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};
    /**
     * Codes matched against the first three characters of a scan result. The code at index i maps
     * to the prefix at carNos[i], so a match on the fifth code gives the fifth prefix.
     */
    private String[] carNoTitleCodes = {"010", "022", "311", "351", "471", "024", "431", "451", "021", "025", "571",
            "551", "591", "791", "531", "371", "027", "731", "020", "771", "898", "023", "028", "851", "871", "891",
            "029", "931", "971", "951", "991"};

    private PopupWindows carPopupWindows;
    private TextView tvTaskNum, tvTaskPlanBeginTime, tvTaskPlanEndTime, tvTaskType, tvLineType, tvDeliveryType, tvVehicleType;
    private Button btn_start_task;
    private RecyclerView task_recycler_view;
    private TaskVehicleDetailAdapter adapter;
    private CarriageVehicleJobDto detailDto;
    private TaskVehicleDetailPresenter presenter;
    private View contentView;
    private LinearLayout layout_content;
    private LinearLayout layout_operation;
    /**
     * Request code checked in onActivityResult to pick out the plate scan's result.
     */
    private final int GET_PLATE_NUMBER = 101;//车牌号扫描

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept because it is passed to each PopupWindows built in onClick.
        contentView = getLayoutInflater().inflate(R.layout.delivery_activity_task_car_info, null);
        setContentView(contentView);
        // Views are bound before initData, because the request it starts replies into
        // showTaskDetail, which writes to them.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }
    
    @Override
    public void onResume(){
    	super.onResume();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTaskNum = (TextView) findViewById(R.id.tv_task_num);
        tvTaskPlanBeginTime = (TextView) findViewById(R.id.tv_task_plan_begin_time);
        tvTaskPlanEndTime = (TextView) findViewById(R.id.tv_task_plan_end_time);
        tvTaskType = (TextView) findViewById(R.id.tv_task_type);
        tvLineType = (TextView) findViewById(R.id.tv_line_type);
        tvDeliveryType = (TextView) findViewById(R.id.tv_delivery_type);
        tvVehicleType = (TextView) findViewById(R.id.tv_vehicle_type);

        task_recycler_view = (RecyclerView) findViewById(R.id.task_recycler_view);
        btn_start_task = (Button) findViewById(R.id.btn_start_task);
        layout_content = (LinearLayout) findViewById(R.id.layout_content);
        layout_operation = (LinearLayout) findViewById(R.id.layout_operation);
        // The content and operation areas stay hidden until showTaskDetail gets a non-null job, so
        // nothing is shown before the record loads.
        showLayout(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("任务详情");
        // The intent's job is used only for its job code. The screen is filled from the fetched
        // record, which replaces detailDto.
        detailDto = (CarriageVehicleJobDto) getIntent().getParcelableExtra("CarriageVehicleJobDto");
        // Without a job in the intent there is no code to fetch, so the screen closes at once.
        if (detailDto == null) {
            finish();
            return;
        }
        // The reply comes back in onSuccessCallBack under a URI ending in
        // getCarriageVehicleJobByJobCode, or in onFailureCallBack.
        DeliveryFleetSendRequestControl.getCarriageVehicleJobByJobCode(this, this, detailDto.getVehicleJobCode());
    }

    @Override
    public void setListener() {
        btn_start_task.setOnClickListener(this);
    }

    public void showTaskDetail(CarriageVehicleJobDto detailDto) {
        // A reply with no data leaves the layout hidden and keeps the job from the intent.
        if (detailDto == null) {
            return;
        }
        showLayout(true);
        this.detailDto = detailDto;
        // A new adapter is built on each call, so a repeated reply replaces the list instead of
        // adding to it.
        adapter = new TaskVehicleDetailAdapter(this, detailDto);
        task_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        task_recycler_view.setAdapter(adapter);

        tvTaskNum.setText(detailDto.getVehicleJobCode());
        tvTaskPlanBeginTime.setText(DateUtils.formatDate(detailDto.getStandardJobBeginTime(), "yyyy-MM-dd HH:mm"));
        tvTaskPlanEndTime.setText(DateUtils.formatDate(detailDto.getStandardJobEndTime(), "yyyy-MM-dd HH:mm"));
        tvTaskType.setText(detailDto.getVehicleJobTypeName());
        tvLineType.setText(detailDto.getTransTypeName());
        tvDeliveryType.setText(detailDto.getTransWayName());
        tvVehicleType.setText(detailDto.getVehicleTypeName());
    }


    public void showToast(String content) {
        toast(content, Toast.LENGTH_LONG);
    }

    /**
     * Shows a one-button notice that the job has ended. It does not close the screen.
     */
    public void finishTaskSuccess() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check only
        // isFinishing before a dialog is shown on a closing activity.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this == null || isFinishing() || isDestroyed()) {
                return;
            }
        } else {
            if (this == null || isFinishing()) {
                return;
            }
        }
        FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
        builder.setMessage("该任务已结束!");
        builder.setTitle("结束成功");

        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Handles clicks from this screen's button and from views inside the popup, which was given
     * this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every action needs the job code, so clicks are ignored without a job.
        if (detailDto == null) {
            return;
        }
        if (v.getId() == R.id.btn_start_task) {//开始任务
            // A fresh popup is built on every tap and opens with the last chosen prefix.
            carPopupWindows = new PopupWindows(this, contentView, this, true);
            carPopupWindows.setPlateTitle(carNos[carNoIndex]);
        } else if (R.id.pop_parent == v.getId()) {//隐藏操作弹层
            carPopupWindows.dismiss();
        } else if (R.id.btn_input_task == v.getId()) {//保存车牌号
            // Empty input gets its own message before the length rule is checked.
            if (TextUtils.isEmpty(carPopupWindows.getPlateNumber())) {
                showToast("请输入车牌号");
                return;
            }
            if (!TextUtils.isEmpty(carPopupWindows.getPlateNumber())) {//车牌号不能少于 或等于3位
                // lengthLimit passes only when the trimmed text is longer than 3 characters. For
                // example, "AB12" (4) passes and "AB1" (3) is rejected.
                if (!lengthLimit(carPopupWindows.getPlateNumber().trim(), 3)) {
                    toast("请输入至少3位车牌号！", Toast.LENGTH_SHORT);
                    return;
                }
            }
            // Prefix and number are read here, once, so the confirm handler sends exactly what was
            // entered at this moment.
            final String vehicleNumber = carPopupWindows.getPlateTitleAndNumber();
            //弹出确认对话框
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("是否" + "开始任务?");
            builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                public void onClick(android.content.DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The dialog and the popup both close before the start request. The outcome
                    // comes back in onSuccessCallBack under doStartVehicleJob.
                    carPopupWindows.dismiss();
                    //开始（启动）车辆任务
                    DeliveryFleetSendRequestControl.doStartVehicleJob(TaskVehicleCarInfoActivity.this, TaskVehicleCarInfoActivity.this,
                            detailDto.getVehicleJobCode(), vehicleNumber);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else if (R.id.iv_scan_plate_number == v.getId()) {
            // 扫描车牌号
            startActivityForResult(new Intent(this, CaptureActivity.class), GET_PLATE_NUMBER);
        } else if (R.id.tv_plate_title_number == v.getId()) {//车牌号title
            showCarNoTitleList();
        }
    }

    // 显示车牌号选项列表
    private void showCarNoTitleList() {
        if (this == null || isFinishing()) {
            return;
        }
        // The list opens with carNoIndex selected. Tapping a row updates carNoIndex at once, so
        // even Cancel keeps the new pick for the next popup, while only OK writes it into the
        // current popup's prefix.
        new AlertDialog.Builder(this)
                .setTitle("请选择")
                .setSingleChoiceItems(this.carNos,
                        carNoIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                carNoIndex = which;
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Writes the picked prefix into the open popup. The dialog stays
                                // open if the index is negative.
                                if (carNoIndex > -1) {
                                    // 显示选定的车牌号前缀
                                    carPopupWindows.setPlateTitle(carNos[carNoIndex]);
                                    dialog.dismiss();
                                }
                            }
                        }).show();
    }

    /**
     * Returns true only for non-empty text strictly longer than limit. Null or empty text returns
     * false.
     */
    private boolean lengthLimit(String name, int limit) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.length() > limit;
    }


    private void showLayout(boolean hasDatas) {
        // Both areas are toggled together, using GONE so hidden areas take no space.
        layout_content.setVisibility(hasDatas ? View.VISIBLE : View.GONE);
        layout_operation.setVisibility(hasDatas ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful plate scan is handled. A cancelled scan leaves the popup as it was.
        if (GET_PLATE_NUMBER == requestCode && resultCode == RESULT_OK) {
            String result = data.getExtras().getString("result");
            // A result shorter than 3 characters cannot hold a prefix code, so it is ignored.
            if (result.length() < 3) {
                return;
            }
            // The first 3 characters are a code looked up in carNoTitleCodes, and the rest is the
            // plate number. For "010AB123", the code "010" matches index 0, which gives carNos[0]
            // as the prefix and "AB123" as the number.
            String plateCode = result.substring(0, 3);
            String plateNumber = result.substring(3);
            carPopupWindows.setPlateInfo(carNos[getValueIndex(plateCode)], plateNumber);
        }
    }

    /**
     * Linear search for titleCode in carNoTitleCodes. An unknown code returns 0, so the scan falls
     * back to the first prefix.
     */
    private int getValueIndex(String titleCode) {
        for (int i = 0; i < carNoTitleCodes.length; i++) {
            String value = carNoTitleCodes[i];
            if (titleCode.equals(value)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public <T> void onSuccessCallBack(T result, String requestURI) {
        super.onSuccessCallBack(result, requestURI);
        // Replies are told apart only by the suffix of requestURI, so each request type must end
        // with its own method name.
        if (requestURI.endsWith("getCarriageVehicleJobByJobCode")) {
            CarriageVehicleJobResponseDto responseDto = (CarriageVehicleJobResponseDto) result;
            if (responseDto != null) {
                showTaskDetail(responseDto.getData());
            }
        } else if (requestURI.endsWith("doStartVehicleJob")) {
            CommonDto responseDto = (CommonDto) result;
            // Only code 1 counts as a started job: the message is shown, RESULT_OK tells the
            // caller, and the screen closes. Any other code, or a null reply, leaves the screen
            // open with no message.
            if (responseDto != null && responseDto.getCode() == 1) {
                showToast(responseDto.getMessage());
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onFailureCallBack(String errorMessage, String requestURI) {
        // Every failure, for either request, is shown only as a short toast, and the screen stays
        // as it was.
        toast(errorMessage, Toast.LENGTH_SHORT);
    }
}
