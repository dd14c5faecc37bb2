/*
 * Shows one transport bill on a package partial sign-off screen and moves it through two modes
 * keyed by the bill's state. The bill comes from the launching intent, or else from a server
 * request whose reply arrives in onSuccessCallBack. Either way refreshView repaints the counts and
 * relabels both buttons with integer tags that onClick dispatches on. Confirming builds a receipt
 * from the bill's packages and either hands it to an SMS, payment or photo activity under request
 * code 7, or submits it directly. Success sets the local bill to state 50, which switches the
 * buttons to printing and abnormal registration and makes going back open the carriage plan
 * detail.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PackageInfoDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryReceiptDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.request.B2BJobHalfReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.OrderInCarriagePlanResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view.CarriagePlanDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.view.AbnormalRegistrationActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view.DeliveryPayActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view.InputSmsActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view.OrderSignUploadImgActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.bean.B2BPackageHalfReceiveTransBillPrintEntity;
import com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.bean.DeliveryPackageDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.print.B2BPackageHalfReceiveTransBillPrintLabel;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;
import com.jd.mrd.printlib.printer.PrintHelper;
import com.jd.mrd.printlib.printer.SimplePrintCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PackageHalfReceiveSignActivity extends BaseActivity {

    private TextView lv_transbill_state;
    private TextView tv_transbill_info;
    private TextView tv_goods_amount;
    private TextView tv_delivery_goods_amount;
    private TextView tv_reject_goods_amount;
    private Button btn_ope1;
    private Button btn_ope2;
    private LinearLayout lv_bar_titel_back;
    /**
     * The bill that refreshView renders and the click handlers read. A detail reply replaces it
     * whole, and signing changes its state in place.
     */
    private BillInCarriagePlanDto billDto;
    /**
     * Holds the receipt most recently built by buildReceipt; each call replaces it with a new
     * object.
     */
    DeliveryReceiptDto deliveryReceipt;
    DeliveryReceiptDto receiptDto = new DeliveryReceiptDto();
    private TextView tv_redelivery_goods_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleet_activity_package_detail_part_sign);
        // initView must run before initData, because refreshView writes to the views it looks up.
        // setListener comes last.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("包裹部分签收");
        lv_transbill_state = (TextView) findViewById(R.id.tv_transbill_state);
        tv_transbill_info = (TextView) findViewById(R.id.tv_transbill_info);
        tv_goods_amount = (TextView) findViewById(R.id.tv_goods_amount);
        tv_delivery_goods_amount = (TextView) findViewById(R.id.tv_delivery_goods_amount);
        tv_reject_goods_amount = (TextView) findViewById(R.id.tv_reject_goods_amount);
        btn_ope1 = (Button) findViewById(R.id.btn_ope1);
        btn_ope2 = (Button) findViewById(R.id.btn_ope2);
        lv_bar_titel_back = (LinearLayout) findViewById(com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back);
        tv_redelivery_goods_amount = (TextView) findViewById(R.id.tv_redelivery_goods_amount);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller passes the bill under the same key that this screen later puts into the
        // intents for its child activities.
        billDto = (BillInCarriagePlanDto) getIntent().getSerializableExtra("mBillInCarriagePlanDto");
        if (billDto != null) {
            refreshView();
            if (billDto != null) {
                //状态为0或30，且支持包裹半收和协商再投时，显示再投数量，否则显示拒收数量
                if ((billDto.getTransbillState() == 0 || billDto.getTransbillState() == 30)
                        && (DeliveryUtils.isSupportPackageHalfReceive(billDto.getReceiveFlag())
                        && DeliveryUtils.isSupportPackageConsultRedelivery(billDto.getSpecialNeeds()))) {

                    ((View) tv_redelivery_goods_amount.getParent()).setVisibility(View.VISIBLE);
                    ((View) tv_reject_goods_amount.getParent()).setVisibility(View.GONE);
                } else {
                    ((View) tv_redelivery_goods_amount.getParent()).setVisibility(View.GONE);
                    ((View) tv_reject_goods_amount.getParent()).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no bill in the intent, the codes from the intent extras are sent to the server,
            // and the view is painted only when the reply reaches onSuccessCallBack.
            loadBillDetail();
        }
    }

    @Override
    public void setListener() {
        // Both buttons and the back bar share this activity as their listener, and onClick tells
        // them apart by view id.
        btn_ope1.setOnClickListener(this);
        btn_ope2.setOnClickListener(this);
        lv_bar_titel_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == btn_ope1.getId()) {
            // Only refreshView sets tags: 1 for states 0, 30 and 35, and 2 for state 50. For any
            // other state the buttons stay untagged and clicks on them do nothing.
            if (v.getTag() == null) {
                return;
            }
            // Tag 1 leaves the screen as a previous step. Tag 2 asks the server for package
            // details, and printing starts from the reply.
            if ((Integer) v.getTag() == 1) {
                this.finish();
            } else {
                requestPackageDetail();
            }
        } else if (v.getId() == btn_ope2.getId()) {
            if (v.getTag() == null) {
                return;
            }
            if ((Integer) v.getTag() == 1) {
                // Signing needs a confirmation first; the positive button then picks the next
                // step.
                CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(
                        this).setMessage("是否确认签收？");
                builder.setPositiveButton("确认",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The intent carries the bill, doCommitTag 2 and a freshly built
                                // receipt. The target is chosen in a fixed order: SMS verification
                                // first, then payment (payment type 1, a COD amount above 0, or a
                                // waybill sign that needs pay), then photo upload for special need
                                // "10", else direct submit. A bill needing both SMS and payment
                                // goes only to the SMS screen from here. Every child uses request
                                // code 7.
                                Intent intent = new Intent();
                                intent.putExtra("mBillInCarriagePlanDto", billDto);
                                intent.putExtra("doCommitTag", 2);
                                intent.putExtra("mDeliveryReceiptDto", buildReceipt());
                                if (DeliveryUtils.isNeedVerifySms(billDto.getWaybillSign())) {
                                    intent.setClass(PackageHalfReceiveSignActivity.this, InputSmsActivity.class);
                                    PackageHalfReceiveSignActivity.this.startActivityForResult(intent, 7);
                                } else if (billDto.getPaymentType() == 1
                                        || (!StringUtil.isBlank(billDto.getCodMoney()) && Double.parseDouble(billDto.getCodMoney()) > 0)
                                        || DeliveryUtils.isNeedPay(billDto.getWaybillSign())) {
                                    intent.setClass(PackageHalfReceiveSignActivity.this, DeliveryPayActivity.class);
                                    PackageHalfReceiveSignActivity.this.startActivityForResult(intent, 7);
                                } else {
                                    if (DeliveryUtils.isContainsSpecialTag(billDto.getSpecialNeeds(), "10")) {
                                        intent.setClass(PackageHalfReceiveSignActivity.this, OrderSignUploadImgActivity.class);
                                        PackageHalfReceiveSignActivity.this.startActivityForResult(intent, 7);
                                    } else {
                                        // Direct submit builds another receipt, and the reply
                                        // comes back under the doPackageReceipt tag.
                                        B2BJobHalfReceiveSendRequestControl.doPackageReceipt(PackageHalfReceiveSignActivity.this, PackageHalfReceiveSignActivity.this, buildReceipt());
                                    }
                                }
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } else {
                // After signing, abnormal registration gets only the bill code and is started
                // without waiting for a result.
                Intent intent = new Intent(this, AbnormalRegistrationActivity.class);
                intent.putExtra("transbillCode", billDto.getTransbillCode());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.lv_bar_titel_back) {
            goBack();
        }
    }

    /**
     * The receipt copies the bill code, the schedule bill code from the intent, the current time
     * and the driver's code, type and name. It adds one detail per package with its operation
     * type, time and reject reason, and uses the schedule bill code as the job code. A bill with
     * no packages yields an empty detail list.
     */
    private DeliveryReceiptDto buildReceipt() {
        deliveryReceipt = new DeliveryReceiptDto();
        deliveryReceipt.setTransbillCode(billDto.getTransbillCode());
        deliveryReceipt.setScheduleBillCode(getIntent().getStringExtra("scheduleBillCode"));
        deliveryReceipt.setOperateTime(new Date());
        deliveryReceipt.setCarrierDriverCode(DeliveryFleetBase.getDriverCode());
        deliveryReceipt.setCarrierType(DeliveryFleetBase.getCarrierType());
        deliveryReceipt.setCarrierDriverName(CommonBase.getCarrierName());
        List<DeliveryPackageDetailDto> list = new ArrayList<>();
        for (PackageInfoDto item : billDto.getPackageInfoDtos()) {
            DeliveryPackageDetailDto dto = new DeliveryPackageDetailDto();
            dto.setOperateType(item.getOperateType());
            dto.setOperateTime(item.getOperateTime());
            dto.setTransbillCode(billDto.getTransbillCode());
            dto.setJobCode(getIntent().getStringExtra("scheduleBillCode"));
            dto.setPackageCode(item.getPackageCode());
            dto.setRejectReasonCode(item.getRejectReasonCode());
            dto.setRejectReasonName(item.getRejectReasonName());
            list.add(dto);
        }
        deliveryReceipt.setPackageDetails(list);
        return deliveryReceipt;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 with RESULT_OK counts, so backing out of a child leaves the state
        // unchanged. As with direct submit, the state is set locally without fetching the bill
        // again.
        if (resultCode == RESULT_OK && requestCode == 7) {
            billDto.setTransbillState(50);
            billDto.setTransbillStateName("包裹半收");
            refreshView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through goBack, so a signed bill returns to its carriage plan detail
        // and not to the previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void goBack() {
        // In state 50, this opens the carriage plan detail for the bill's plan code and then
        // finishes. In any other state it only finishes.
        if (billDto != null && billDto.getTransbillState() == 50) {
            Intent intent = new Intent();
            intent.setClass(this, CarriagePlanDetailActivity.class);
            intent.putExtra("carriagePlanCode", billDto.getCarriagePlanCode());
            startActivity(intent);
            finish();
        } else {
            this.finish();
        }
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        super.onSuccessCallBack(data, tag);
        JDLog.log(TAG, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        // Replies are told apart by the end of their tag, so each branch matches any request tag
        // that ends in that method name.
        if (tag.endsWith("getOneOrderBillDetails")) {
            OrderInCarriagePlanResponseDto dto = (OrderInCarriagePlanResponseDto) data;
            billDto = dto.getData();
            if (dto != null && dto.getData() != null) {
                refreshView();
            }
        } else if (tag.endsWith("doPackageReceipt")) {
            CommonDto dto = (CommonDto) data;
            // Only code 1 counts as success. Any other code leaves the screen as it was, with no
            // message from this branch.
            if (dto.getCode() == 1) {
                toast("签收成功", Toast.LENGTH_SHORT);
                billDto.setTransbillState(50);
                billDto.setTransbillStateName("包裹半收");
                refreshView();
            }
        } else if (tag.endsWith("getPackageDetailInfoByCode")) {
            CommonDto dto = (CommonDto) data;
            try {
                // The data is JSON text for an array of package details. A parse failure falls
                // into the catch with a retry message, and a null result gets its own toast.
                List<DeliveryPackageDetailDto> codes = JSON.parseArray(dto.getData(), DeliveryPackageDetailDto.class);
                if (codes != null) {
                    printDetails(codes);
                } else {
                    toast("获取打印数据未空", Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                toast("数据转换异常,请重试", Toast.LENGTH_SHORT);
                e.printStackTrace();
            }

        }
    }

    /**
     * The request is keyed by the bill code and the schedule bill code (as job code), the same
     * pair buildReceipt uses.
     */
    private void requestPackageDetail() {
        DeliveryPackageDetailDto dto = new DeliveryPackageDetailDto();
        dto.setTransbillCode(billDto.getTransbillCode());
        dto.setJobCode(getIntent().getStringExtra("scheduleBillCode"));
        B2BJobHalfReceiveSendRequestControl.getPackageDetailInfoByCode(this, this, dto);
    }

    private void refreshView() {
        // States 0, 30 and 35 are the pre-sign mode and 50 is the signed mode. Any other state
        // keeps the previous labels and tags.
        if (billDto.getTransbillState() == 0 || billDto.getTransbillState() == 30 || billDto.getTransbillState() == 35) {
            lv_transbill_state.setText(billDto.getTransbillStateName());
            lv_transbill_state.setBackgroundResource(R.drawable.fleet_order_undelivery_shape);
            lv_transbill_state.setTextColor(getResources().getColor(R.color.color_red));
            btn_ope1.setText("上一步");
            btn_ope1.setTag(1);
            btn_ope2.setText("确认签收");
            btn_ope2.setTag(1);
        } else if (billDto.getTransbillState() == 50) {
            lv_transbill_state.setText("包裹半收");
            lv_transbill_state.setBackgroundResource(R.drawable.fleet_4dp_radius_green_shape);
            lv_transbill_state.setTextColor(getResources().getColor(R.color.delivery_green_bg_color));
            btn_ope1.setText("打印交接单");
            btn_ope1.setTag(2);
            btn_ope2.setText("异常登记");
            btn_ope2.setTag(2);
        }
        // The counts are recomputed from the package list on every refresh, so state changes made
        // in place show up. Five packages with types 10, 10, 20, 30 and null give delivered 2,
        // reject 1, redelivery 1 and total 5; the null type counts only in the total.
        tv_delivery_goods_amount.setText(countDeliveredPackages() + "");
        tv_reject_goods_amount.setText(countRefusedPackages() + "");
        tv_redelivery_goods_amount.setText(countRedeliveredPackages() + "");

        tv_goods_amount.setText(billDto.getPackageInfoDtos().size() + "");
        // Four fields are joined with newlines, and a blank one becomes an empty string, so the
        // text always keeps four lines. A missing receiver name shows as an empty second line.
        tv_transbill_info.setText((StringUtil.isBlank(billDto.getTransbillCode()) ? "" : billDto.getTransbillCode()) + "\n" + (StringUtil.isBlank(billDto.getReceiverName()) ? "" : billDto.getReceiverName()) + "\n" + (StringUtil.isBlank(billDto.getReceiverMobile()) ? "" : billDto.getReceiverMobile()) + "\n" + (StringUtil.isBlank(billDto.getDestAddress()) ? "" : billDto.getDestAddress()));
    }

    /**
     * The request body takes its codes from the current bill if there is one, otherwise from the
     * intent extras. Carrier type and driver code always come from DeliveryFleetBase.
     */
    public void loadBillDetail() {
        BillInCarriagePlanDto dto = new BillInCarriagePlanDto();
        if (billDto != null) {
            dto.setTransbillCode(billDto.getTransbillCode());
            dto.setCarriagePlanCode(billDto.getCarriagePlanCode());
            dto.setScheduleBillCode(getIntent().getStringExtra("scheduleBillCode"));
        } else {
            dto.setTransbillCode(getIntent().getStringExtra("transbillCode"));
            dto.setCarriagePlanCode(getIntent().getStringExtra("carriagePlanCode"));
            dto.setScheduleBillCode(getIntent().getStringExtra("scheduleBillCode"));
        }
        dto.setCarrierType(DeliveryFleetBase.getCarrierType());
        dto.setDriverCode(DeliveryFleetBase.getDriverCode());
        DeliveryFleetSendRequestControl.getBillInCarriagePlanDetailByDriver(this, this, dto);
    }

    /**
     * Counts packages whose operateType is 10 and skips null types. The result fills the delivered
     * amount.
     */
    private int countDeliveredPackages() {
        int count = 0;
        for (PackageInfoDto dto : billDto.getPackageInfoDtos()) {
            if (dto.getOperateType() != null && dto.getOperateType() == 10) {
                count++;
            }
        }
        return count;
    }

    /**
     * Same scan as above for operateType 30, shown as the redelivery amount.
     */
    private int countRedeliveredPackages() {
        int count = 0;
        for (PackageInfoDto dto : billDto.getPackageInfoDtos()) {
            if (dto.getOperateType() != null && dto.getOperateType() == 30) {
                count++;
            }
        }
        return count;
    }

    /**
     * Same scan for operateType 20, shown as the reject amount.
     */
    private int countRefusedPackages() {
        int count = 0;
        for (PackageInfoDto dto : billDto.getPackageInfoDtos()) {
            if (dto.getOperateType() != null && dto.getOperateType() == 20) {
                count++;
            }
        }
        return count;
    }

    private void printDetails(List<DeliveryPackageDetailDto> codes) {
        // Printing happens only when checkPrinter passes, and otherwise nothing happens here. All
        // details go into a single entity, so each print produces one handover document, and the
        // outcome is reported by toast.
        if (PrintHelper.checkPrinter(this)) {
            B2BPackageHalfReceiveTransBillPrintLabel labelPrinter = new B2BPackageHalfReceiveTransBillPrintLabel();
            List<B2BPackageHalfReceiveTransBillPrintEntity> entities = new ArrayList<>();
            B2BPackageHalfReceiveTransBillPrintEntity entity = new B2BPackageHalfReceiveTransBillPrintEntity(codes);
            entities.add(entity);
            PrintHelper.print(this, labelPrinter, entities, new SimplePrintCallback() {
                @Override
                public void onPrintSuccess() {
                    toast("打印成功", Toast.LENGTH_SHORT);
                }

                @Override
                public void onPrintFailure(String msg, int code) {
                    toast("打印失败 - "+msg, Toast.LENGTH_SHORT);
                }
            });
        }
    }
}
