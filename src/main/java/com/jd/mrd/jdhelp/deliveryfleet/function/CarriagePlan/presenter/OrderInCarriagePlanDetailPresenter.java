/*
 * Drives the detail screen for one bill inside a carriage plan. The constructor takes the plan
 * code, bill code, schedule bill code and status from the launching Intent. requestBillDetail asks
 * the server for the bill, and onSuccessCallBack stores the reply in billDetail and shows it.
 * Unloading (a doSpotDispatch commit) and inspection submits (a doDeliveryReceive commit) reply to
 * the same callback, which routes each reply by the end of its tag. The unload dialog's confirm
 * branch, openAbnormalRegistration and both submit paths read billDetail, so they need a loaded
 * detail first.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.interf.OrderInCarriagePlanDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.OrderInCarriagePlanResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.view.AbnormalRegistrationActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.NetEngineDelivery;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model.NetEngineScheduling;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model.SchedulingRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.model.DeliveryTransbillDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DriverInspectSpfs;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.Date;
import java.util.List;

public class OrderInCarriagePlanDetailPresenter implements OrderInCarriagePlanDetailIContract.IPresent, IHttpCallBack {

    /**
     * Runtime simple class name, used as the tag of the debug log in onSuccessCallBack.
     */
    public final String logTag = getClass().getSimpleName();

    private Context context;

    private OrderInCarriagePlanDetailIContract.IUView view;

    private String carriagePlanCode;

    private String transbillCode;

    private String scheduleBillCode;

    /**
     * Status from the Intent, 10 when the extra is absent; showUnloadDialog gives status 30 only
     * an information dialog that sends no unload request.
     */
    private int status;


    /**
     * Null until a reply whose tag ends with getOneOrderBillDetails arrives; each such reply
     * overwrites it.
     */
    BillInCarriagePlanDto billDetail;

    public OrderInCarriagePlanDetailPresenter(Context context, BaseIView view, Intent intent) {
        // The view must implement the IUView contract; any other BaseIView fails this cast with a
        // ClassCastException.
        this.view = (OrderInCarriagePlanDetailIContract.IUView) view;
        this.context = context;
        this.carriagePlanCode = intent.getStringExtra("carriagePlanCode");
        this.transbillCode = intent.getStringExtra("transbillCode");
        this.status = intent.getIntExtra("status", 10);
        this.scheduleBillCode = intent.getStringExtra("scheduleBillCode");
    }

    /**
     * The reply comes back through onSuccessCallBack or the failure callbacks, because this
     * presenter is passed in as the callback.
     */
    public void requestBillDetail() {
        BillInCarriagePlanDto requestDto = new BillInCarriagePlanDto();
        requestDto.setTransbillCode(transbillCode);
        requestDto.setCarriagePlanCode(carriagePlanCode);
        requestDto.setDriverCode(CommonBase.getDriverCode());

        DeliveryFleetSendRequestControl.getBillInCarriagePlanDetailByDriver(context, this, requestDto);
    }

    /**
     * 打开异常登记页面
     */
    public void openAbnormalRegistration() {
        Intent lookDetailIntent = new Intent(context, AbnormalRegistrationActivity.class);
        lookDetailIntent.putExtra("transbillCode", billDetail.getTransbillCode());
        context.startActivity(lookDetailIntent);
    }

    /**
     * 卸载确认对话框
     */
    public void showUnloadDialog() {
        if (status == 30) {
            FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(context);
            builder.setMessage("已提交的订单无法进行\n卸载操作");
            builder.setTitle("卸载订单");
            builder.setPositiveButton("确认",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else {
            FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(context);
            builder.setMessage("订单号: " + billDetail.getTransbillCode() + "\n总包裹数: " + billDetail.getPackageAmount());
            builder.setTitle("卸载订单");
            builder.setPositiveButton("确认",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // operateType 2 is sent with the doSpotDispatch tag, and the success
                            // reply matching that tag calls showRollBackSuccess on the view.
                            SchedulingRequestDto requestDto = new SchedulingRequestDto();
                            requestDto.carriagePlanCode = carriagePlanCode;
                            requestDto.transbillCode = transbillCode;
                            requestDto.operateType = 2;
                            NetEngineScheduling.getInstance().doWithSchedulingCommit(context, requestDto, "doSpotDispatch", "doSpotDispatch",OrderInCarriagePlanDetailPresenter.this);
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }
    /**
     * 提交本地验货的缓存
     */
    public void submitCachedInspect() {
        // Nothing is sent when the bill's examine state is 1.
        if (billDetail.getExamineState() == 1) {
            return;
        }
        //获取本地缓存,并提交
        List<String> codeList = DriverInspectSpfs.getInstance(context).getCodeList(billDetail.getCarriagePlanCode() + billDetail.getTransbillCode());
        // The cache, keyed by plan code and bill code joined with no separator, is sent only when
        // it holds as many codes as the bill has packages and each cached code is one of them:
        // with packages A, B, C, a cache of A, B fails the size test and A, B, D fails
        // containsAll.
        if (codeList != null && billDetail.getPackageCodes().containsAll(codeList) && billDetail.getPackageCodes().size() == codeList.size()) {
            commitDeliveryReceive(codeList);
        }
    }

    /**
     * Sends the inspection without a package list; the cached box count is still read and sent.
     */
    public void submitInspectWithoutCodes() {
        commitDeliveryReceive(null);
    }

    /**
     * 提交 验货信息
     */
    private void commitDeliveryReceive(List<String> packageCodes) {
        DeliveryTransbillDto requestDto = new DeliveryTransbillDto();
        requestDto.setTransbillCode(billDetail.getTransbillCode());
        requestDto.setScheduleBillCode(scheduleBillCode);
        // The box count lives under a different key from the code list: plan code and bill code
        // joined by an underscore. onSuccessCallBack removes both keys in the same two forms, so
        // the key formats must change together.
        requestDto.setBoxAmount(DriverInspectSpfs
                .getInstance(context)
                .getBoxNumber(billDetail.getCarriagePlanCode() + "_" +billDetail.getTransbillCode())
        );

        if (packageCodes != null) {
            requestDto.setPackageCodeList(packageCodes);
        }

        // The operation time is the device clock at the moment of submitting.
        requestDto.setOperateTime(new Date());

        // The doDeliveryReceive tag routes the reply to the cache cleanup in onSuccessCallBack.
        NetEngineDelivery.getInstance().doDriverInspectCommit(context, requestDto, "doDeliveryReceive", "doDeliveryReceive", this);
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        JDLog.debug(logTag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());

        // Replies are told apart by the suffix of their tag.
        if (tag.endsWith("getOneOrderBillDetails")) {
            OrderInCarriagePlanResponseDto response = (OrderInCarriagePlanResponseDto) data;
            // billDetail takes the new data before the check, and the view is only updated when
            // that data is present.
            billDetail = response.getData();
            if (response != null && response.getData() != null) {
                view.showDetail(billDetail);
            }
        } else if (tag.endsWith("doSpotDispatch")) {
            view.showRollBackSuccess();
        } else if (tag.endsWith("doDeliveryReceive")) {
            //清理本地缓存
            DriverInspectSpfs.getInstance(context).removeSpfs(billDetail.getCarriagePlanCode() + billDetail.getTransbillCode());
            DriverInspectSpfs.getInstance(context).removeBoxNumber(billDetail.getCarriagePlanCode() + "_" + billDetail.getTransbillCode());
            view.showSendCarSuccess();
        }
    }

    @Override
    public void onFailureCallBack(String s, String s1) {
        // Failures show the first string the network layer passes; the second is ignored.
        view.showError(s);
    }

    /**
     * Start and cancel events need no handling here.
     */
    @Override
    public void onStartCallBack(String s) {

    }

    @Override
    public void onCancelCallBack(String s) {

    }

    @Override
    public void onError(NetworkError networkError, String s, String s1) {

        // Errors report the first string, as the failure callback does; the NetworkError object
        // itself is not used.
        view.showError(s);
    }
}
