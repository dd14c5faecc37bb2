/*
 * Collects the delivery distance, floor and a mattress yes/no choice for one waybill, then drives
 * a chain of uploads that ends in either a delivery confirmation or a rejection. The confirm click
 * checks the input and sends the distribution data. onSuccessCallBack then picks the next step by
 * the suffix of the callback type: after the distribution data, submitPayment for pageType 0 or
 * submitRefuseOrder otherwise; after the delivery upload it sets the local order state to "2" and
 * offers photos; after the return upload it sets state "3" and goes back to the distribution
 * person list. The order row loaded in initData is shared by these steps.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.gps.service.LargeDeliveryGpsService;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderPhotoActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DistanceRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.WaybillOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http.BackDistributionPersonUtil;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.ResultBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity.DistributionPersonListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.SequenceMatchingDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.OpenAppUtil;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InstallGoodsInputActivity extends LDBaseActivity {

    /**
     * 配送距离
     */
    private EditText distanceInput;
    /**
     * 楼层，可为空
     */
    private EditText floorInput;

    private RadioGroup packageGroup;
    private RadioButton packageYesButton;
    private RadioButton packageNoButton;
    private Button confirmButton;

    /**
     * Stays 0 until a radio button is checked, then 1 for yes and 2 for no; it is sent as
     * mattressOnly.
     */
    private int mattressOption;
    /**
     * 订单号
     */
    private String orderId;
    /**
     * 原因编号
     */
    private String reasonCode;
    /**
     * 页面类型,如果是0，是妥投，1：拒收
     */
    private int pageType;

    /**
     * payType and payPrice are read only for pageType 0 and must both be non-empty there, or the
     * page closes.
     */
    private String payType;

    private String payPrice;

    private PS_Orders order;


    /**
     * 是否核验
     */
    private boolean isVerification;

    /**
     * Taken from the intent only when pageType is 1 and later passed to uploadQuickInstall.
     */
    private DistanceRequestBean distanceRequest;

    /**
     * Replaced by the intent's list when pageType is 1; sent with the refusal as its order
     * details.
     */
    private List<OrderDetail> productList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_install_input;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        distanceInput = (EditText) findViewById(R.id.edit_delivery_distance);
        floorInput = (EditText) findViewById(R.id.edit_delivery_floor);

        packageGroup = (RadioGroup) findViewById(R.id.radiogroup_package);
        packageYesButton = (RadioButton) findViewById(R.id.radio_package_true);
        packageNoButton = (RadioButton) findViewById(R.id.radio_package_false);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        setBarTitel("配送信息录入");
        setBackBtn();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        /**获得运单号*/
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        pageType = intent.getIntExtra("page_type", 0);
        // Each page type reads its own extras; any other value reads neither group, yet it still
        // takes the refusal path after the distribution upload.
        if (pageType == 0) {
            payType = intent.getStringExtra("payType");
            payPrice = intent.getStringExtra("payPrice");
        } else if (pageType == 1) {
            reasonCode = intent.getStringExtra("mReasonCode");
            isVerification = intent.getBooleanExtra("IsVerification", false);
            productList = intent.getParcelableArrayListExtra("mProductBeanList");
            distanceRequest = intent.getParcelableExtra("DistanceRequestBean");
        }
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        if (pageType == 0 && (TextUtils.isEmpty(payType) || TextUtils.isEmpty(payPrice))) {
            finish();
            return;
        }
        // Only pageType 0 gets the delivery label; every other value shows the refusal label.
        confirmButton.setText(pageType == 0 ? "确认妥投" : "确认拒收");
        // The local order row is needed later for the state update and the photo-page extras, so a
        // waybill with no row closes the page.
        order = OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId)));
        if (order == null) {
            finish();
            return;
        }
    }


    @Override
    public void setListener() {
        packageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                /**获得点击的单选按钮id*/
                if (packageYesButton.getId() == checkedId) {
                    mattressOption = 1;
                } else if (packageNoButton.getId() == checkedId) {
                    mattressOption = 2;
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /**点击确定，提交配送信息*/

                if (mattressOption == 0) {
                    toast("请选择是否全部床垫", 0);
                    return;
                }

                String distance = distanceInput.getText().toString();
                String floor = floorInput.getText().toString();
                WaybillOrderInfo waybillOrderInfo = new WaybillOrderInfo();
                waybillOrderInfo.waybillCode = orderId;
                // An empty distance is sent as 0. Example: "12.5" becomes BigDecimal 12.5, while
                // "abc" throws NumberFormatException, shows a toast and sends nothing. The floor
                // is sent exactly as typed, even when empty.
                if (TextUtils.isEmpty(distance)) {
                    waybillOrderInfo.deliveryDistance = new BigDecimal(0);
                } else {
                    try {
                        waybillOrderInfo.deliveryDistance = new BigDecimal(distance);
                    } catch (NumberFormatException e) {
                        toast("请输入正确的配送距离", 0);
                        return;
                    }
                }
                waybillOrderInfo.floor = floor;
                waybillOrderInfo.mattressOnly = mattressOption;
                submitWaybillInfo(waybillOrderInfo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void submitWaybillInfo(WaybillOrderInfo waybillOrderInfo) {
        // The reply arrives in onSuccessCallBack with a type ending in "uploadDistributionData",
        // which starts the second upload.
        LargedeLiverySentRequestControl.uploadDistributionData(waybillOrderInfo, this, this);
    }

    private void submitPayment() {
        // The reply's type ends in "TUOTOU" and is handled in onSuccessCallBack.
        LargedeLiverySentRequestControl.uploadTuotouOrder(orderId, payType, payPrice, this, this);
    }

    private void submitRefuseOrder() {
        // This PS_Orders comes from the orderProcessing package, not the local-table entity
        // imported above; it is built only for the returnGoods upload.
        com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Orders status = new com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Orders();
        status.setState("3");
        status.setOrderID(orderId);
        status.setRemark("拒收");
        // The same formatted time is used for both the state time and the creation time.
        String updateTime = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss").format(new Date());
        status.setTimeState(updateTime);
        status.setCreateTime(updateTime);
        status.setThType("0");
        status.setYYID(reasonCode);
        status.setOrderDetails_List(productList);
        status.setOperatorID(CommonBase.getOperatorId());
        status.setOperatorName(CommonBase.getOperatorName());
        status.setZDID(CommonBase.getZDID());
        status.setZDName(CommonBase.getZDZdName());
        // Applies only to waybills that start with Q or q; initData closes the page on an empty
        // orderId, so a first character is present.
        if ("Q".equals(orderId.substring(0, 1).toUpperCase())) {
            String matched = SequenceMatchingDBHelper.getInstance().buildSequenceSummary(orderId);
            if (!TextUtils.isEmpty(matched)) {
                status.setGoodSequencePair(matched);
            }
            if (isVerification) {
                status.setWaybillFlag("2");
            }
        }
        ArrayList<com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Orders> statuslist = new ArrayList<>();
        statuslist.add(status);
        // The list holds this one order; the reply's type ends in "TUIHUO".
        LargedeLiverySentRequestControl.returnGoods(statuslist, this, this);
    }

    private void showInstallDialog() {
        // Checked once when the dialog is built; the button label and its click action both use
        // this same value.
        final boolean installAppInstalled = OpenAppUtil.isWangmasterInstalled(this);
        DialogUtil dialogUtil = new DialogUtil(this);

        dialogUtil.showFullDialog("", "订单已妥投", installAppInstalled ? "去安装" : "下载汪师傅", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (installAppInstalled) {
                    OpenAppUtil.launchWangmaster(InstallGoodsInputActivity.this);
                } else {
                    OpenAppUtil.downloadWangmaster(InstallGoodsInputActivity.this);
                }
                // Whichever action runs, the user is then sent back to
                // DistributionPersonListActivity with the activities above it cleared.
                BackDistributionPersonUtil.openActivityClearTop(InstallGoodsInputActivity.this, DistributionPersonListActivity.class);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                BackDistributionPersonUtil.openActivityClearTop(InstallGoodsInputActivity.this, DistributionPersonListActivity.class);
            }
        }, true);
    }

    @Override
    public <T> void onSuccessCallBack(T json, String type) {
        super.onSuccessCallBack(json, type);
        // Callback types are matched by suffix. When the server rejects the data, its message is
        // shown if present and the chain stops here, so the next upload is never sent.
        if (type.endsWith("uploadDistributionData")) {
            ResultBean resultBean = (ResultBean) json;
            if (!resultBean.result) {
                if (!TextUtils.isEmpty(resultBean.message)) {
                    toast(resultBean.message, 0);
                }
                return;
            }

            if (pageType == 0) {
                submitPayment();

            } else {
                submitRefuseOrder();
            }
            return;
        } else if (type.endsWith("TUOTOU")) {
            //上传成功后，更新本地订单状态
            if (type.endsWith("TUOTOU")) {
                // The local state becomes "2" only after the server has accepted the delivery.
                order.setState("2");
                String updateTime = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss").format(new Date());
                order.setUpdateTime(updateTime);
                OrdersDBHelper.getInstance().updateOrder(order);
                // initData fills distanceRequest only when pageType is 1, so in this delivery
                // branch it holds whatever that step left in it.
                LargedeLiverySentRequestControl.uploadQuickInstall(distanceRequest, this, this);

                // A forcePhoto of 1 shows a dialog whose only button opens the photo page;
                // otherwise the user may decline taking photos.
                if (order.getForcePhoto() == 1) {
                    /**显示提示消息*/
                    DialogUtil dialogUtil = new DialogUtil(this);
                    dialogUtil.showPositiveDialog("妥投成功，请对商品或单据进行拍照!", new DialogInterface.OnClickListener() {
                        /**点击弹框后，进入拍照界面*/
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    InstallGoodsInputActivity.this,
                                    OrderPhotoActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("title", "订单妥投拍照");
                            intent.putExtra("networkType", order.getNetworkType());
                            intent.putExtra("isDeliverInstall", order.getIsDeliverInstall());
                            intent.putExtra("forcePhoto", 1);
                            startActivity(intent);
                        }
                    });
                } else {
                    /**显示提示消息*/
                    DialogUtil dialogUtil = new DialogUtil(this);
                    dialogUtil.showConfirmDialog("妥投成功,是否对商品进行拍照?",
                            new DialogInterface.OnClickListener() {
                                /**点击弹框后，进入拍照界面*/
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(
                                            InstallGoodsInputActivity.this,
                                            OrderPhotoActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("title", "订单妥投拍照");
                                    intent.putExtra("networkType", order.getNetworkType());
                                    intent.putExtra("isDeliverInstall", order.getIsDeliverInstall());
                                    intent.putExtra("forcePhoto", 0);
                                    startActivity(intent);
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // When photos are declined, the next page is chosen by
                                    // networkType and isDeliverInstall: 1 and "1" offers the
                                    // install dialog, "0" returns to the distribution person list,
                                    // "1" opens the unserviced list, and any other value opens the
                                    // delivery goods list.
                                    if (order.getNetworkType() == 1
                                            && TextUtils.equals(order.getIsDeliverInstall()
                                            , "1")) {
                                        showInstallDialog();
                                    } else {
                                        if ("0".equals(order.getIsDeliverInstall())) {
                                            BackDistributionPersonUtil.openActivityClearTop(InstallGoodsInputActivity.this, DistributionPersonListActivity.class);
                                        } else if ("1".equals(order.getIsDeliverInstall())) {
                                            BackDistributionPersonUtil.openUnServiceList(InstallGoodsInputActivity.this, orderId);
                                        } else {
                                            BackDistributionPersonUtil.openDeliveryGoodsInfoList(InstallGoodsInputActivity.this, orderId);
                                        }
                                    }
                                }
                            });
                }

            }
        } else if (type.endsWith("TUIHUO")) {
            // Reloads the local row, then marks it state "3" once the server has accepted the
            // return.
            PS_Orders status = OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId)));
            if (distanceRequest != null) {
                LargedeLiverySentRequestControl.uploadQuickInstall(distanceRequest, this, this);
            }
            status.setState("3");
            String updateTime = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss").format(new Date());
            status.setUpdateTime(updateTime);
            OrdersDBHelper.getInstance().updateOrder(status);

            // A second quick-install upload is sent with the distance bean from the GPS service,
            // whether or not the first one ran.
            LargedeLiverySentRequestControl.uploadQuickInstall(LargeDeliveryGpsService.getDistanceBean(), this, this);
            BackDistributionPersonUtil.openActivityClearTop(this, DistributionPersonListActivity.class);
        }
    }

    /**
     * Failures and errors get no handling here beyond the base class, so no local state is changed
     * and no further upload is sent.
     */
    @Override
    public void onFailureCallBack(String failure, String type) {
        super.onFailureCallBack(failure, type);

    }

    @Override
    public void onError(NetworkError mError, String type, String message) {
        super.onError(mError, type, message);

    }
}
