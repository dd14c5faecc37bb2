/*
 * Shows one waybill of a delivery job and lets the user either open the delivery operation screen
 * for it or remove it from the job. onCreate builds the views, reads the job and waybill from the
 * launching Intent, starts an asynchronous request for the full waybill detail, and decides from
 * the Intent values whether the removal area is shown. The request callback fills the header,
 * detail fields, value-added service labels and package list, and keeps the response in
 * transDetail, which the delivery button later forwards. A RESULT_OK returned from a started
 * screen, or a successful removal, closes this screen.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.adapter.CDispatchTaskOrderPackageListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDetail;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryTransDetail;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryTransbillDetailResponse;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.request.CDeliveryRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ViewUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

public class CDispatchTaskOrderDetailActivity extends BaseActivity {

    private View rootView;

    // 详情相关
    private TextView tv_status;
    private TextView tv_order_num;
    private TextView tv_po_order_num;
    private TextView tv_valueadd_service_return;
    private TextView tv_valueadd_service_heavy;
    private TextView tv_valueadd_service_delivery;
    private TextView tv_shipper_keeper_name;
    private TextView tv_shipper_keeper_tel;
    private TextView tv_receiver_name;
    private TextView tv_contact_phone;
    private TextView tv_start_addr;
    private TextView tv_dest_addr;
    private TextView tv_package_amount;
    private ListView list_package;
    private Button btn_delivery;
    private Button btn_remove;
    /**
     * Built over the same packageCodes list object, so the list is refreshed by changing
     * packageCodes in place and calling notifyDataSetChanged.
     */
    private CDispatchTaskOrderPackageListAdapter packageListAdapter;

    // 传参进来的数据对象
    private DeliveryJobDto deliveryJob;

    // 运单号
    private String transbillCode;
    // 配送任务状态
    private int workStatus;
    // 运单的配送结果
    private int deliveryResult;

    // 返回成功时结束当前页面的请求码
    private final int requestCodeDetail = 100;
    // 配送操作的请求码
    private final int requestCodeDelivery = 101;
    private final int requestCodeOther = 102;

    // 运单详情数据对象
    private DeliveryTransDetail transDetail;
    // 包裹集合,ListView显示
    private List<String> packageCodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.fleet_activity_c_dispatch_task_order_detail, null);
        setContentView(rootView);

        // initView runs first because initData's visibility update and the request callback both
        // use the views it looks up; setListener needs the buttons to exist.
        this.initView(savedInstanceState);
        this.initData(savedInstanceState);
        this.setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("运单详情");
        // 详情表头数据
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);

        // 详情部分数据
        tv_receiver_name = (TextView) findViewById(R.id.tv_receiver_name);
        tv_contact_phone = (TextView) findViewById(R.id.tv_contact_phone);
        tv_start_addr = (TextView) findViewById(R.id.tv_start_addr);
        tv_dest_addr = (TextView) findViewById(R.id.tv_dest_addr);
        tv_package_amount = (TextView) findViewById(R.id.tv_package_amount);
        tv_po_order_num = (TextView) findViewById(R.id.tv_po_order_num);
        // 增值服务
        tv_valueadd_service_return = (TextView) findViewById(R.id.tv_valueadd_service_return);
        tv_valueadd_service_heavy = (TextView) findViewById(R.id.tv_valueadd_service_heavy);
        tv_valueadd_service_delivery = (TextView) findViewById(R.id.tv_valueadd_service_delivery);
        // 寄件人信息
        tv_shipper_keeper_name = (TextView) findViewById(R.id.tv_shipper_keeper_name);
        tv_shipper_keeper_tel = (TextView) findViewById(R.id.tv_shipper_keeper_tel);
        // 关于包裹的数据
        list_package = (ListView) findViewById(R.id.list_package);

        btn_delivery = (Button) findViewById(R.id.btn_delivery);
        btn_remove = (Button) findViewById(R.id.btn_remove);

        // The adapter holds this exact list instance, so the response handler must clear and
        // refill packageCodes rather than assign a new list, or the ListView would keep showing
        // the old one.
        packageListAdapter = new CDispatchTaskOrderPackageListAdapter(this, packageCodes);
        list_package.setAdapter(packageListAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 获取传值对象
        Intent intent = getIntent();
        // Either extra may be missing: without DeliveryJob, workStatus stays 0, and without the
        // detail, transbillCode stays null and deliveryResult stays 0; with workStatus 0 the
        // removal area ends up hidden.
        this.deliveryJob = (DeliveryJobDto) intent.getSerializableExtra("DeliveryJob");
        DeliveryJobDetail transbillDetail = (DeliveryJobDetail) intent.getSerializableExtra("DeliveryTransbillDetail");

        // 获取任务状态、运单号及配送结果
        if (deliveryJob != null) {
            this.workStatus = deliveryJob.workStatus;
        }
        if (transbillDetail != null) {
            this.transbillCode = transbillDetail.transbillCode;
            this.deliveryResult = transbillDetail.deliveryResult;
        }

        // Sent with whatever code the Intent gave, and the screen is filled only when the response
        // arrives.
        this.loadTransbillDetail(this.transbillCode);

        // Decided from the Intent values, not the loaded detail, so the removal area does not
        // change when the response arrives.
        this.updateDeliveryButtonVisibility();
    }

    @Override
    public void setListener() {
        // The activity itself handles both buttons; onClick tells them apart by view id.
        btn_delivery.setOnClickListener(this);
        btn_remove.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.btn_delivery) {
            // 跳转打开配送操作界面
            Intent intent = getIntent();
            intent.setClass(this, CDispatchTaskOrderDeliveryActivity.class);

            // 传递运单详情
            intent.putExtra("DeliveryTransDetail", this.transDetail);

            this.startActivityForResult(intent, requestCodeDelivery);

        } else if (v.getId()==R.id.btn_remove){
            // Removal sends a one-element list holding the waybill code itself, not the package
            // codes shown in the list.
            List<String> packageList = new ArrayList<>();
            packageList.add(this.transbillCode);
            this.showRemoveDialog(packageList);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any of the three codes with RESULT_OK closes this screen; any other result code, such as
        // RESULT_CANCELED from a back press, leaves it open.
        if ((requestCode == requestCodeDelivery || requestCode==requestCodeDetail||requestCode==requestCodeOther)
                && resultCode == RESULT_OK) {
            // 操作完成,结束当前页面
            this.finish();

        }
    }

    /**
     * 根据任务状态和配送结果控制移除按钮所在区域的显示
     */
    private void updateDeliveryButtonVisibility() {
        // The whole parent container of btn_remove is toggled, so views beside it in that
        // container share its visibility. It is shown only for workStatus 10 with deliveryResult
        // 0; for example, workStatus 20 with deliveryResult 0, or 10 with 10, hides it.
        if (this.workStatus == 10 && this.deliveryResult == 0) {
            ((View) btn_remove.getParent()).setVisibility(View.VISIBLE);
        } else if (this.workStatus == 20 && this.deliveryResult == 0) {
            ((View) btn_remove.getParent()).setVisibility(View.GONE);
        } else {
            ((View) btn_remove.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * 请求数据
     */
    private void loadTransbillDetail(String transbillCode) {
        CDeliveryRequestControl.getDeliveryTransbillDetail(this, transbillCode, new IHttpCallBack() {
            @Override
            public <T> void onSuccessCallBack(T result, String method) {
                // A null result skips every UI update, leaving the layout defaults in place.
                DeliveryTransbillDetailResponse transbillDetailResponse = (DeliveryTransbillDetailResponse) result;
                if (transbillDetailResponse != null) {
                    transDetail = transbillDetailResponse.data;


                    // Each recognised deliveryResult value sets the text, background and text
                    // color together; any other value leaves tv_status as the layout defines it.
                    if (transDetail.deliveryResult == 0) {
                        tv_status.setText(getResources().getString(R.string.fleet_tcsend_delivery_unsend));
                        tv_status.setBackgroundResource(R.drawable.fleet_shape_circle_e14640);
                        tv_status.setTextColor(getResources().getColor(R.color.color_E14640));
                    } else if (transDetail.deliveryResult == 10) {
                        tv_status.setText(getResources().getString(R.string.fleet_tcsend_delivery_endsend));
                        tv_status.setBackgroundResource(R.drawable.fleet_shape_circle_29a4dc);
                        tv_status.setTextColor(getResources().getColor(R.color.color_29A4DC));
                    } else if (transDetail.deliveryResult == 20) {
                        tv_status.setText(getResources().getString(R.string.fleet_tcsend_delivery_refuse_receive));
                        tv_status.setBackgroundResource(R.drawable.fleet_shape_circle_ff8800);
                        tv_status.setTextColor(getResources().getColor(R.color.color_FF8800));
                    } else if (transDetail.deliveryResult == 30) {
                        tv_status.setText(getResources().getString(R.string.fleet_tcsend_delivery_resend));
                        tv_status.setBackgroundResource(R.drawable.fleet_shape_circle_62b73b);
                        tv_status.setTextColor(getResources().getColor(R.color.color_62B73B));
                    }

                    tv_order_num.setText(transDetail.transbillCode);

                    // 展示运单数据
                    tv_receiver_name.setText(transDetail.receiverName);
                    tv_contact_phone.setText(transDetail.receiverPhone);
                    tv_start_addr.setText(transDetail.beginNodeName);
                    tv_dest_addr.setText(transDetail.endAddress);
                    // Appending "" turns the count into a String, so setText receives text rather
                    // than a number.
                    tv_package_amount.setText(transDetail.packageAmount + "");
                    tv_po_order_num.setText(transDetail.poCode);
                    tv_shipper_keeper_name.setText(transDetail.shipperKeeperName);
                    tv_shipper_keeper_tel.setText(transDetail.shipperKeeperTel);

                    // 增值服务 各个位置上(第4 49  42) 3==上门退服务,1==超重服务,1==送货上门
                    char returnService = transDetail.waybillSign.charAt(3);
                    char heavyService = transDetail.waybillSign.charAt(48);
                    char deliveryService = transDetail.waybillSign.charAt(41);
                    // Each label is shown only when its character exactly matches the tested
                    // digit; any other character hides it.
                    if (returnService == '3') {
                        ViewUtil.visible(tv_valueadd_service_return);
                        tv_valueadd_service_return.setVisibility(View.VISIBLE);
                    } else {
                        tv_valueadd_service_return.setVisibility(View.GONE);
                    }
                    if (heavyService == '1') {
                        ViewUtil.visible(tv_valueadd_service_heavy);
                        tv_valueadd_service_heavy.setVisibility(View.VISIBLE);
                    } else {
                        tv_valueadd_service_heavy.setVisibility(View.GONE);
                    }
                    if (deliveryService == '1') {
                        ViewUtil.visible(tv_valueadd_service_delivery);
                        tv_valueadd_service_delivery.setVisibility(View.VISIBLE);
                    } else {
                        tv_valueadd_service_delivery.setVisibility(View.GONE);
                    }


                    // 处理运单关联包裹数据
                    if (transDetail.packageCodeList != null && !transDetail.packageCodeList.isEmpty()) {
                        packageCodes.clear();
                        packageCodes.addAll(transDetail.packageCodeList);
                        packageListAdapter.notifyDataSetChanged();
                    }


                }
            }

            @Override
            public void onFailureCallBack(String message, String method) {
                // Failures only show the message; the fields keep their layout defaults and
                // transDetail stays unset.
                toast(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(NetworkError error, String message, String method) {
                toast(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onStartCallBack(String method) {

            }

            @Override
            public void onCancelCallBack(String method) {

            }
        });

    }

    /**
     * 移除操作请求
     */
    private void removePackages(final List<String> packageCodes) {
        // Needs the DeliveryJob extra to have been present, because the job code is read from
        // deliveryJob.
        CDeliveryRequestControl.unloadTransbill(this, this.deliveryJob.deliveryJobCode, packageCodes, new IHttpCallBack() {
            @Override
            public <T> void onSuccessCallBack(T result, String method) {
                // Finishes without setResult, so the launching screen receives the default
                // RESULT_CANCELED.
                finish();
            }

            @Override
            public void onFailureCallBack(String message, String method) {
                toast(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(NetworkError error, String message, String method) {
                toast(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onStartCallBack(String method) {

            }

            @Override
            public void onCancelCallBack(String method) {

            }
        });
    }

    private void showRemoveDialog(final List<String> removePackageList) {
        // The removal request is sent only from the confirm button; cancel just closes the dialog.
        final CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).
                setMessage("是否移除当前数据？");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes right after the request is sent, without waiting for
                        // the response; the result is handled in removePackages' callback.
                        removePackages(removePackageList);
                        dialog.dismiss();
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
