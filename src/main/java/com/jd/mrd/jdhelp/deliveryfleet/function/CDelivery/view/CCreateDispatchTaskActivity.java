/*
 * Collects a licence plate and a driver phone number for a list of scanned waybills, then sends
 * them to the server to create a delivery dispatch task. onCreate builds the window, reads the
 * waybill list from the starting Intent and wires the listeners. The plate field's scan action
 * opens the camera screen, whose result returns through onActivityResult into the plate field. The
 * confirm button opens a confirmation dialog, and only its positive button runs
 * createDispatchTask, which checks the phone number before calling CDeliveryRequestControl.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.request.CDeliveryRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.IVehicleEnterListener;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.VehicleEnterView;
import com.jd.mrd.jdhelp.deliveryfleet.view.ScanEditView;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;

import java.util.ArrayList;

public class CCreateDispatchTaskActivity extends BaseActivity {

    /**
     * 视图
     */
    private VehicleEnterView vehicleEnterView;
    /**
     * The phone input field; it reuses the plate field's listener interface and has its scan
     * button hidden.
     */
    private ScanEditView scanEditView;

    /**
     * 按钮
     */
    private Button confirmButton;

    /**
     * 请求码
     */
    private final int requestCode = 103;

    /**
     * 运单列表
     */
    private ArrayList<String> scanList = new ArrayList<>();

    /**
     * The window size is set after setContentView, so this screen is sized as a dialog: full
     * width, and only as tall as its content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 装载布局
        setContentView(R.layout.fleet_activity_c_create_dispatch_task);

        // 自定义Dialog的宽和高
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 初始化
        initView(savedInstanceState);
        initData(savedInstanceState);
        // Must run after initView, because every listener is attached to a view that initView
        // looks up.
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 获取控件
        vehicleEnterView = (VehicleEnterView) findViewById(R.id.view_vehicle_enter);
        scanEditView = (ScanEditView) findViewById(R.id.view_track_phone);

        // 设置提示
        vehicleEnterView.setHint("请输入车牌号");
        // Prefilled with the driver's mobile from CommonBase, so it can usually be confirmed
        // without typing.
        scanEditView.setHint("请输入手机号");

        // 隐藏扫描按钮
        scanEditView.hideScanButton();

        // 默认填入司机手机号
        scanEditView.setEditText(CommonBase.getDriverMobile());

        // 按钮
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    /**
     * Replaces the default empty list with the list passed under the "mScanList" extra; the dialog
     * count and the request both use this list.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 获取传递过来的运单列表
        scanList = getIntent().getStringArrayListExtra("mScanList");
    }

    @Override
    public void setListener() {
        /**
         * 监听车牌输入
         */
        vehicleEnterView.setListener(new IVehicleEnterListener() {
            @Override
            public void onInputListener(String vehicleNumber) {}

            @Override
            public void onScanListener() {
                // The request code 103 lets onActivityResult match this scan result and ignore
                // results from other activities.
                Intent intent = new Intent(CCreateDispatchTaskActivity.this, CaptureActivity.class);
                startActivityForResult(intent, requestCode);
            }
        });

        /**
         * 监听手机号输入
         */
        scanEditView.setListener(new IVehicleEnterListener() {
            // Both callbacks are empty, so typing in the phone field triggers no action until
            // confirm.
            @Override
            public void onInputListener(String driverPhone) {}

            @Override
            public void onScanListener() {}
        });

        /**
         * 新建派送任务
         */
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message shows the waybill count, for example "已添加3个运单" when three waybills
                // were passed in.
                CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(CCreateDispatchTaskActivity.this).setMessage("已添加" + scanList.size() + "个运单\n是否新建派送任务？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the request starts, so only the toasts
                        // report the result.
                        createDispatchTask();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // The scanner returns its text under the "result" key, and that text is written into
            // the plate field.
            String receiverNumber = data.getExtras().getString("result");
            vehicleEnterView.setEditText(receiverNumber);
        }
    }

    /**
     * 新建派送任务
     */
    private void createDispatchTask() {
        // 手机号为空则不提交
        if (TextUtils.isEmpty(scanEditView.getInput())) {
            return;
        }

        // 手机号须为11位且以1开头
        String deliveryPhone = scanEditView.getInput();
        // Only the length and the first character are checked: "13800000000" passes, while a
        // 10-character input or one starting with '2' shows the error toast.
        if (!(deliveryPhone.length() == 11 && deliveryPhone.charAt(0) == '1')) {
            toast("请输入正确的手机号码", 0);
            return;
        }

        // The plate text is sent exactly as entered, because only the phone number is checked.
        CDeliveryRequestControl.createDeliveryJob(this, vehicleEnterView.getInput(), deliveryPhone, scanList, new IHttpCallBack() {
            @Override
            public <T> void onSuccessCallBack(T response, String desc) {
                toast("新建成功", 0);

                // 跳转到派送任务列表
                Intent intent = new Intent(CCreateDispatchTaskActivity.this, CDispatchTaskListActivity.class);
                startActivity(intent);
                // Finishing here means Back from the task list does not reopen this form.
                finish();
            }

            @Override
            public void onStartCallBack(String desc) {}

            @Override
            public void onFailureCallBack(String code, String desc) {
                // The toast shows the error code rather than the description, and the form stays
                // open so the user can retry.
                toast(code, 0);
            }

            @Override
            public void onError(NetworkError error, String code, String desc) {
                toast(code, 0);

            }

            @Override
            public void onCancelCallBack(String desc) {}
        });
    }
}
