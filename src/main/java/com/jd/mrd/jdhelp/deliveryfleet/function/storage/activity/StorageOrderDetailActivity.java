/*
 * Lets a courier open a storage pickup order. The screen shows the sender, three box categories
 * (customized, big, medium), packing entries, a storage duration in 30-day steps and the payment
 * type. On create it reads the transbill from the intent and asks the server for the insured-value
 * percent limits and for saved storage parameters; that second response replaces the box and
 * packing state and redraws the screen. Submitting runs a capacity check. Pay-now bills then fetch
 * a freight detail whose dialog leads to QR payment, while other bills complete the pickup
 * directly. Once the server reports a QR code was created, entry is locked and submit goes
 * straight to the freight query.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.storage.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.activity.QRCodePayActivity;
import com.jd.mrd.bbusinesshalllib.activity.packing.PackingListEnteringActivity;
import com.jd.mrd.bbusinesshalllib.bean.BoxInfoDto;
import com.jd.mrd.bbusinesshalllib.bean.ErrorInfoDto;
import com.jd.mrd.bbusinesshalllib.bean.FreightDetailDto;
import com.jd.mrd.bbusinesshalllib.bean.FunctionItemRuleDto;
import com.jd.mrd.bbusinesshalllib.bean.FunctionItemRuleRequest;
import com.jd.mrd.bbusinesshalllib.bean.PackingInfoDto;
import com.jd.mrd.bbusinesshalllib.bean.PackingMessDto;
import com.jd.mrd.bbusinesshalllib.bean.PayDto;
import com.jd.mrd.bbusinesshalllib.bean.PriceQueryDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillOperateDto;
import com.jd.mrd.bbusinesshalllib.bean.StorageCheckResultDto;
import com.jd.mrd.bbusinesshalllib.dialog.PayDetailChoiceDialog;
import com.jd.mrd.bbusinesshalllib.utils.Arith;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;
import com.jd.mrd.bbusinesshalllib.utils.ObjectItemTranslateUtils;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.ProductCenterResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.request.B2BJobReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.NetRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.view.B2BHallTransBillDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.storage.request.StorageRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.StorageOperationDialog;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.stat.StatService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Click handlers, network callbacks and activity results all read and write the same fields. The
 * three box objects are replaced as whole objects by the entry screen and by the server response,
 * so they are never edited in place here.
 */
public class StorageOrderDetailActivity extends BaseActivity{

    // 寄件人姓名及电话
    private TextView senderInfoView;
    // 寄件人地址
    private TextView senderAddressView;
    private RelativeLayout customizedBoxLayout;
    private TextView customizedBoxText;
    private RelativeLayout bigBoxLayout;
    private TextView bigBoxText;
    private RelativeLayout smallBoxLayout;
    private TextView smallBoxText;
    private RelativeLayout packingLayout;
    private TextView packingText;
    private TextView storeTimeText;
    private ImageView subImage;
    private ImageView addImage;
    private TextView payTypeText;
    private Button submitButton;
    private RelativeLayout storageTimeLayout;

    /**
     * Bill received through start. Its planStorageDays value is changed in place as the working
     * storage duration and is read by every request builder below.
     */
    protected ReceiveTransbillDto transbill;

    /**
     * Each category carries a fixed box type code (3 customized, 4 big, 5 medium).
     * onSuccessCallBack uses the same codes to sort server boxes into these slots.
     */
    private BoxInfoDto customizedBox;
    private BoxInfoDto bigBox;
    private BoxInfoDto smallBox;
    /**
     * Both limits stay null until a queryFunctionItemRule response with exactly two rules parses.
     * Box entry refuses to open while either one is null.
     */
    private Integer upperLimit;
    private Integer lowerLimit;

    /**
     * Null means no packing entries. An empty list returned from the packing screen is turned into
     * null, so callers only need the null and size checks.
     */
    private PackingMessDto packingMess;
    /**
     * Created on each successful freight detail response. Its QR pay button is handled in onClick
     * by the button's id.
     */
    private PayDetailChoiceDialog payDetailDialog;
    private PayDto payDto;
    /**
     * Request code that tells the payment result apart from the box and packing results in
     * onActivityResult.
     */
    private int payRequestCode = 100;

    /**
     * Starts as a fresh object so the null checks in onClick pass before the server answers. It is
     * replaced by the parsed storage parameters, whose qrCodeCreated flag drives the entry lock.
     */
    private PriceQueryDto priceQuery = new PriceQueryDto();
    /**
     * Dash-joined names of the packing types counted in the volume. calcPackingVolume matches by
     * substring search, so a type name counts whenever it occurs anywhere in this string.
     */
    private String packingTypeNames = "纸箱-木架-木箱-其他体积";

    /**
     * The bill travels as a parcelable under "intent_parcel_receive", the key initData reads back.
     * The caller gets this screen's result through requestCode.
     */
    public static void start(Activity activity, ReceiveTransbillDto transbillDto, int requestCode) {
        Intent intent = new Intent(activity, StorageOrderDetailActivity.class);
        intent.putExtra("intent_parcel_receive", transbillDto);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views. The views must exist before
        // initData, because refreshBasicInfo writes to them.
        setContentView(R.layout.fleet_storage_order_detail_activity_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("开单详情");

        senderInfoView = findViewById(R.id.tv_sender_info);
        senderAddressView = findViewById(R.id.tv_sender_address);
        customizedBoxLayout = findViewById(R.id.layout_customized_box);
        customizedBoxText = findViewById(R.id.tv_customized_box);
        bigBoxLayout = findViewById(R.id.layout_big_box);
        bigBoxText = findViewById(R.id.tv_big_box);
        smallBoxLayout = findViewById(R.id.layout_small_box);
        smallBoxText = findViewById(R.id.tv_small_box);
        packingLayout = findViewById(R.id.layout_packing);
        packingText = findViewById(R.id.tv_packing);
        storeTimeText = findViewById(R.id.tv_store_time);
        subImage = findViewById(R.id.iv_sub);
        addImage = findViewById(R.id.iv_add);
        payTypeText = findViewById(R.id.tv_pay_type);
        submitButton = findViewById(R.id.btn_submit);
        storageTimeLayout = findViewById(R.id.layout_storage_time);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bill must be in the intent. Box counts are seeded from the planned numbers:
        // customized from planBoxNum, big from planLargeNum and medium from planMidNum. These hold
        // until the storage parameter response replaces them.
        transbill = (ReceiveTransbillDto) getIntent().getParcelableExtra("intent_parcel_receive");
        customizedBox = new BoxInfoDto(3, transbill.getPlanBoxNum());
        bigBox = new BoxInfoDto(4, transbill.getPlanLargeNum());
        smallBox = new BoxInfoDto(5, transbill.getPlanMidNum());

        // Shows the planned values at once. The two requests answer asynchronously in
        // onSuccessCallBack and may overwrite what is shown here.
        refreshBasicInfo();
        requestFunctionRule();
        requestStorageInfo();
    }

    /**
     * 请求存储计算必须参数集合
     */
    private void requestStorageInfo() {
        // A separate object carrying only the transbill code. The priceQuery field is replaced
        // only when the response arrives.
        PriceQueryDto priceQuery = new PriceQueryDto();
        priceQuery.setTransbillCode(transbill.getTransbillCode());
        StorageRequestControl.requestStorageParams(this, this, priceQuery);
    }

    /**
     * 请求保价比例最高最低上限
     */
    private void requestFunctionRule() {
        FunctionItemRuleRequest requestDto = new FunctionItemRuleRequest(DeliveryFleetConstants.getProductCenterServiceParamKey(), 1, CommonBase.getCarrierUserCode());
        StorageRequestControl.queryFunctionItemRule(this, this, requestDto);
    }

    @Override
    public void setListener() {
        customizedBoxLayout.setOnClickListener(this);
        bigBoxLayout.setOnClickListener(this);
        smallBoxLayout.setOnClickListener(this);
        packingLayout.setOnClickListener(this);
        subImage.setOnClickListener(this);
        addImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When the server has marked the QR code as created (qrCodeCreated equals 1), the six
        // entry controls only show a toast. Submit, back and the QR button still go through.
        int id = v.getId();
        // 已生成支付信息，不允许重复录入信息
        if (null != priceQuery && priceQuery.getQrCodeCreated() == 1 && (id == R.id.layout_customized_box
                || id == R.id.layout_big_box || id == R.id.layout_small_box || id == R.id.layout_packing
                || id == R.id.iv_sub || id == R.id.iv_add)) {
            toast("已生成支付信息,请进行揽收操作", Toast.LENGTH_SHORT);
            return;
        }
        if (id == R.id.layout_customized_box) {
            // The entry screen needs both limits. If they are missing, a tap only re-requests the
            // rules, and the user must tap again after the response arrives.
            if (upperLimit == null || lowerLimit == null) {
                requestFunctionRule();
                return;
            }
            // Each category uses its own request code (257, 258, 259), which tells
            // onActivityResult which box field to replace with the returned object.
            Intent intent = new Intent(this, StorageBoxesEntryActivity.class);
            intent.putExtra("intent_parcel_box", customizedBox);
            intent.putExtra("INTENT_PARCEL_UPPERLIMIT", upperLimit);
            intent.putExtra("INTENT_PARCEL_LOWERLIMIT", lowerLimit);
            startActivityForResult(intent, 257);
        } else if (id == R.id.layout_big_box) {
            if (upperLimit == null || lowerLimit == null) {
                requestFunctionRule();
                return;
            }
            Intent intent = new Intent(this, StorageBoxesEntryActivity.class);
            intent.putExtra("intent_parcel_box", bigBox);
            intent.putExtra("INTENT_PARCEL_UPPERLIMIT", upperLimit);
            intent.putExtra("INTENT_PARCEL_LOWERLIMIT", lowerLimit);
            startActivityForResult(intent, 258);
        } else if (id == R.id.layout_small_box) {
            if (upperLimit == null || lowerLimit == null) {
                requestFunctionRule();
                return;
            }
            Intent intent = new Intent(this, StorageBoxesEntryActivity.class);
            intent.putExtra("intent_parcel_box", smallBox);
            intent.putExtra("INTENT_PARCEL_UPPERLIMIT", upperLimit);
            intent.putExtra("INTENT_PARCEL_LOWERLIMIT", lowerLimit);
            startActivityForResult(intent, 259);
        } else if (id == R.id.layout_packing) {
            // Passes the current packing entries, possibly null, for editing. The result comes
            // back under request code 8198.
            Intent intent = new Intent(this, PackingListEnteringActivity.class);
            intent.putExtra("netInterName", NetRequestControl.class.getName());
            intent.putExtra("packingMessDto", packingMess);
            intent.putExtra("isStorage", true);
            startActivityForResult(intent, 8198);
        } else if (id == R.id.iv_sub) {  //减少存储时间30天，最小时长为1个月
            // adjustStorageDays ignores a step that would leave the 30 to 360 day range, so at 30
            // days this tap only redraws the label.
            adjustStorageDays(-30);
        } else if (id == R.id.iv_add) { //存储时间30天递增
            adjustStorageDays(30);
        } else if (id == R.id.btn_submit) {
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("是否确认揽收？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    // With a QR code already created, box checks and the capacity check are
                    // skipped and the freight amount is queried again for payment.
                    if (priceQuery != null && priceQuery.getQrCodeCreated() == 1) {
                        submitStorageOrder();
                        return;
                    }
                    // At least one category must have boxes, and every category with a nonzero
                    // count must have its detail list entered in the box entry screen.
                    if (customizedBox.getBoxNum() + bigBox.getBoxNum() + smallBox.getBoxNum() == 0) {
                        toast("定制箱/大件/中件,数量不能同时为0", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (customizedBox.getBoxNum() > 0 && customizedBox.getBoxMessList() == null) {
                        toast("请选录入定制箱信息", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (bigBox.getBoxNum() > 0 && bigBox.getBoxMessList() == null) {
                        toast("请选录入大件信息", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (smallBox.getBoxNum() > 0 && smallBox.getBoxMessList() == null) {
                        toast("请选录入中件信息", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Starts the capacity check. Its answer decides the next step in
                    // onSuccessCallBack under checkReceiveInfoAndAddGoods.
                    submitStorageRequest();
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else if (v.getId() == com.jd.mrd.bbusinesshalllib.R.id.bt_qrcode_pay) {// 扫码支付
            // Records an analytics event for the QR pay choice before launching payment.
            StatService.trackCustomKVEvent(this, "two-dimension code pay", null);
            startQrCodePay();
            if (payDetailDialog != null) {
                payDetailDialog.closeDialog();
            }
        } else if (v.getId() == com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back) {// 标题栏返回
            // The title bar back arrow uses the same confirmation as the hardware back key.
            showBackConfirm();
        } else {
            super.onClick(v);
        }
    }

    /**
     * 启动扫码支付
     */
    private void startQrCodePay() {
        // Sets the payment library's preferences (network class name, non-PDA flag) before
        // QRCodePayActivity starts.
        BBusinesshalllibSpfsUtils.getJdSharedPreferences(getApplication());
        BBusinesshalllibSpfsUtils.setNetReflexPath(NetRequestControl.class.getName());
        BBusinesshalllibSpfsUtils.setPDA(false);

        Intent intent = new Intent(this, QRCodePayActivity.class);
        // payDto exists only after a successful freight detail response. This method is reached
        // from that response's dialog, which then has the job code copied in.
        payDto.setReceiveJobCode(transbill.getReceiveJobCode());
        intent.putExtra("intent_parcel_pay", payDto);
        intent.putExtra("isReceive", true);
        intent.putExtra("isStorage", true);
        // The completion payload is built now, so its operateTime is the moment payment starts.
        intent.putExtra("receiveTransbillOperateDto", buildReceiveOperateDto());
        startActivityForResult(intent, payRequestCode);
    }

    /**
     * 校验存储容量是否满足
     */
    private void submitStorageRequest() {
        // Same filter as getBoxList: only categories with boxes are sent.
        List<BoxInfoDto> list = new ArrayList<>();
        if (customizedBox.getBoxNum() > 0) {
            list.add(customizedBox);
        }
        if (bigBox.getBoxNum() > 0) {
            list.add(bigBox);
        }
        if (smallBox.getBoxNum() > 0) {
            list.add(smallBox);
        }
        // Unlike the freight and completion requests, this request always includes
        // planStorageDays, package-storage bills included.
        PriceQueryDto priceQueryDto = new PriceQueryDto(transbill.getTransbillCode(), CommonBase.getCarrierType(), CommonBase.getCarrierUserCode(),
                transbill.getPlanStorageDays(), list);
        StorageRequestControl.checkReceiveAndAddGoods(this, StorageOrderDetailActivity.this, priceQueryDto);
    }

    @Override
    public <V> void onSuccessCallBack(V result, String requestName) {
        super.onSuccessCallBack(result, requestName);
        // Responses are routed by the suffix of the request name. Names not listed here get only
        // the base class handling.
        if (requestName.endsWith("queryFunctionItemRule")) {
            ProductCenterResponseDto functionItemRuleResponseDto = (ProductCenterResponseDto) result;
            if (functionItemRuleResponseDto != null) {
                try {
                    // Limits are read only when the list holds exactly two rules, matched by key.
                    // For example, a rule value "30" sets the limit to 30. A parse failure is
                    // caught and leaves any limit already set in place.
                    if (functionItemRuleResponseDto.getFunctionItemRuleDtoList() != null && functionItemRuleResponseDto.getFunctionItemRuleDtoList().size() == 2) {
                        Iterator<FunctionItemRuleDto> iterator = functionItemRuleResponseDto.getFunctionItemRuleDtoList().iterator();
                        while (iterator.hasNext()) {
                            FunctionItemRuleDto functionItemRuleDto = iterator.next();
                            if (functionItemRuleDto.getRuleKey().equals("inquiryPercentUpperLimit")) {
                                upperLimit = Integer.parseInt(functionItemRuleDto.getRuleValue());
                            } else if (functionItemRuleDto.getRuleKey().equals("inquiryPercentLowerLimit")) {
                                lowerLimit = Integer.parseInt(functionItemRuleDto.getRuleValue());
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestName.endsWith("checkReceiveInfoAndAddGoods")) {
            CommonDto responseDto = (CommonDto) result;
            if (responseDto != null && responseDto.getData() != null) {
                StorageCheckResultDto storageCheckResultDto = JSON.parseObject(responseDto.getData(), StorageCheckResultDto.class);
                if (storageCheckResultDto != null) {
                    // Passing needs both code 1 and checkResult 1. Code 2 with checkResult 2 means
                    // too little capacity, 3 means past the contract date (worded differently for
                    // package-storage bills) and 4 means the package storage is overdue. Any other
                    // pair shows the server message.
                    if (responseDto.getCode() == 1 && storageCheckResultDto.getCheckResult() == 1) {
                        // Pay-now bills go to the freight amount and payment; other bills complete
                        // the pickup with no payment step.
                        if (DeliveryUtils.isPayNow(transbill.getWaybillSign())) {
                            submitStorageOrder();
                        } else {
                            submitReceiveJob();
                        }
                    } else if (responseDto.getCode() == 2 && storageCheckResultDto.getCheckResult() == 2) {
                        showTipDialog("用户包仓仓容小于\n本次揽收容量,请重新修改", "修改存储信息", "您可引导用户通过小程序进行升仓");
                    } else if (responseDto.getCode() == 2 && storageCheckResultDto.getCheckResult() == 3) {
                        if (OrderUtil.isPackageStorageBill(transbill)) {
                            showTipDialog("包仓超过合同期限\n无法揽收！", "确认", "");
                        } else {
                            showTipDialog("存储时长超过合同\n到期日期,请重新修改", "修改存储信息", "");
                        }
                    } else if (responseDto.getCode() == 2 && storageCheckResultDto.getCheckResult() == 4) {
                        showTipDialog("包仓超期\n请引导客户通过小程序续仓后\n再进行揽收", "确认", "");
                    } else {
                        toast(responseDto.getMessage(), Toast.LENGTH_SHORT);
                    }
                } else {
                    toast(responseDto.getMessage(), Toast.LENGTH_SHORT);
                }
            } else {
                toast(responseDto.getMessage(), Toast.LENGTH_SHORT);
            }
        } else if (requestName.endsWith("getFreightDetailByParam")) {
            CommonDto responseDto = (CommonDto) result;
            // Blank data is ignored with no message.
            if (!StringUtil.isBlank(responseDto.getData())) {
                try {
                    FreightDetailDto resultDto = JSON.parseObject(responseDto.getData(), FreightDetailDto.class);
                    if (resultDto == null) {
                        toast("获取金额明细失败", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (responseDto.getCode() == 1) {// 获取金额明细成功
                        // The dialog shows the amount breakdown. payDto is built from the same
                        // result, to be handed to the QR payment screen.
                        payDetailDialog = new PayDetailChoiceDialog(this, this, resultDto, true);
                        payDetailDialog.createDialog();
                        payDto = new PayDto(resultDto);
                        //录入重新赋值，方便使用
                        if (packingMess != null && packingMess.packingInfoList != null && packingMess.packingInfoList.size() >= 1) {
                            payDto.setDeliveryPackingInfoList(ObjectItemTranslateUtils.packingInfoDtoToDeliveryPackingInfoDto(packingMess.packingInfoList));
                        }
                    } else if (responseDto.getCode() == 2) {
                        if (resultDto.getErrorInfoDtoList() != null && resultDto.getErrorInfoDtoList().size() > 0) {
                            boolean ifOrderReceived = false;//是否订单已支付
                            for (ErrorInfoDto errorInfoDto : resultDto.getErrorInfoDtoList()) {
                                if (errorInfoDto.getErrorCode().equals("54019")) {
                                    ifOrderReceived = true;
                                    break;
                                }
                            }
                            if (ifOrderReceived) {
                                toast("订单已支付,正在进行揽收...", Toast.LENGTH_LONG);
                                submitReceiveJob();
                            } else {
                                toast(responseDto.getMessage(), Toast.LENGTH_LONG);
                            }
                        } else {
                            toast(responseDto.getMessage(), Toast.LENGTH_LONG);
                        }
                    } else {
                        toast(responseDto.getMessage(), Toast.LENGTH_LONG);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestName.endsWith("doCompleteReceiveTransbill")) {
            // Completion succeeded. This screen hands over to the transbill detail screen and
            // finishes, so back does not return here. The payment success path in onActivityResult
            // does the same.
            StatService.trackCustomKVEvent(MrdApplication.getInstance(), "delivery_storage_complete_success", null);

            ReceiveOrderDto orderDto = new ReceiveOrderDto();
            orderDto.setWaybillCode(transbill.getTransbillCode());
            orderDto.setReceiveJobCode(transbill.getReceiveJobCode());
            Intent intent = new Intent(this, B2BHallTransBillDetailActivity.class);
            intent.putExtra("intent_parcel_receive", orderDto);
            startActivity(intent);
            finish();
        } else if (requestName.endsWith("getRequestParamterForStorage")) {
            CommonDto responseDto = (CommonDto) result;
            if (!StringUtil.isBlank(responseDto.getData())) {
                try {
                    // Replaces priceQuery, including its qrCodeCreated flag, which from now on
                    // locks or unlocks entry.
                    priceQuery = JSON.parseObject(responseDto.getData(), PriceQueryDto.class);
                    // The server's real storage days overwrite the working duration that
                    // refreshBasicInfo then shows.
                    transbill.setPlanStorageDays(priceQuery.getRealStorageDays());

                    // All three slots reset to zero counts. Each server box of type 3, 4 or 5 then
                    // takes its slot, a later box of the same type wins, and other types are
                    // ignored.
                    customizedBox = new BoxInfoDto(3, 0);
                    bigBox = new BoxInfoDto(4, 0);
                    smallBox = new BoxInfoDto(5, 0);
                    for (BoxInfoDto box : priceQuery.getBoxInfoList()) {
                        if (box.getBoxType() == 3) {
                            customizedBox = box;
                        } else if (box.getBoxType() == 4) {
                            bigBox = box;
                        } else if (box.getBoxType() == 5) {
                            smallBox = box;
                        }
                    }
                    // Packing state is rebuilt only when the server has entries. Otherwise
                    // packingMess keeps its earlier value.
                    if (priceQuery.getDeliveryPackingInfoList() != null && priceQuery.getDeliveryPackingInfoList().size() > 0) {
                        packingMess = new PackingMessDto();
                        packingMess.packingInfoList = ObjectItemTranslateUtils.deliveryPackingInfoDtoToPackingInfoDto(priceQuery.getDeliveryPackingInfoList());
                        // The total volume uses the same rule and three-decimal rounding as the
                        // packing label.
                        packingMess.allVolume = BigDecimal.valueOf(calcPackingVolume(packingMess.packingInfoList));
                    }
                    refreshBasicInfo();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void submitReceiveJob() {
        // Completes the pickup with a payload built from the current boxes, packing and duration.
        // Success arrives under doCompleteReceiveTransbill.
        B2BJobReceiveSendRequestControl.completeReceiveTransbill(this, StorageOrderDetailActivity.this, buildReceiveOperateDto());
    }

    /**
     * 构建开单对象
     */
    private ReceiveTransbillOperateDto buildReceiveOperateDto() {
        ReceiveTransbillOperateDto receiveOperateDto = new ReceiveTransbillOperateDto();
        receiveOperateDto.receiveTransbillCode = transbill.getTransbillCode();
        receiveOperateDto.receiveJobCode = transbill.getReceiveJobCode();
        // The time is formatted from the device clock at build time.
        receiveOperateDto.operateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        receiveOperateDto.operateTerminal = 2;
        // The package count is the sum of the three categories, for example 2 customized, 1 big
        // and 0 medium give 3.
        receiveOperateDto.packageRealAmount = customizedBox.getBoxNum() + bigBox.getBoxNum() + smallBox.getBoxNum();
        if (packingMess != null && packingMess.packingInfoList != null && packingMess.packingInfoList.size() >= 1) {
            receiveOperateDto.packingInfoDtos = packingMess.packingInfoList;
        }
        //上面展示的是这个值除以30，如果是包仓，此值不上传
        if (!OrderUtil.isPackageStorageBill(transbill)) {
            receiveOperateDto.realStorageDays = transbill.getPlanStorageDays();
        }
        // Only categories with boxes are listed, so empty categories are never uploaded.
        receiveOperateDto.boxInfoList = getBoxList();
        return receiveOperateDto;
    }

    /**
     * 获取数量大于0的箱件数据
     */
    private List<BoxInfoDto> getBoxList() {
        // Returns the box objects themselves, not copies, in the order customized, big, medium.
        List<BoxInfoDto> list = new ArrayList<>();
        if (customizedBox.getBoxNum() > 0) {
            list.add(customizedBox);
        }
        if (bigBox.getBoxNum() > 0) {
            list.add(bigBox);
        }
        if (smallBox.getBoxNum() > 0) {
            list.add(smallBox);
        }
        return list;
    }

    /**
     * 获取揽收金额
     */
    private void submitStorageOrder() {
        // Asks for the freight amount. The answer lands in getFreightDetailByParam, where pay-now
        // bills get the payment dialog.
        PriceQueryDto priceQueryDto = new PriceQueryDto();
        priceQueryDto.setTransbillCode(transbill.getTransbillCode());
        priceQueryDto.setCarrierUserCode(CommonBase.getCarrierUserCode());
        priceQueryDto.setCarrierType(CommonBase.getCarrierType());
        priceQueryDto.setBoxInfoList(getBoxList());
        if (packingMess != null && packingMess.packingInfoList != null && packingMess.packingInfoList.size() >= 1) {
            priceQueryDto.setDeliveryPackingInfoList(ObjectItemTranslateUtils.packingInfoDtoToDeliveryPackingInfoDto(packingMess.packingInfoList));
        }

        //上面展示的是这个值除以30，如果是包仓，此值不上传
        if (!OrderUtil.isPackageStorageBill(transbill)) {
            priceQueryDto.setRealStorageDays(transbill.getPlanStorageDays());
        }
        StorageRequestControl.queryFreightDetail(this, StorageOrderDetailActivity.this, priceQueryDto);
    }

    /**
     * A single-button notice whose button only dismisses. Callers pass an empty string when there
     * is no bottom tip.
     */
    private void showTipDialog(String message,String positiveMsg,String bottomMsg) {
        StorageOperationDialog.Builder builder = new StorageOperationDialog.Builder(this).setMsg(message).setTips(bottomMsg);
        builder.setPositiveButton(positiveMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onFailureCallBack(final String resultStr, String requestName) {
        // The limits stay null, so every box tap keeps re-requesting them until one succeeds.
        if (requestName.endsWith("queryFunctionItemRule")) {
            toast("保价金额获取失败，无法录入信息", Toast.LENGTH_LONG);
        } else if (requestName.endsWith("getRequestParamterForStorage")) {
            //失败时不提示，沿用当前存储天数
        } else {
            // Any other failure falls to the base class handling.
            super.onFailureCallBack(resultStr, requestName);
        }
    }

    @Override
    public void onError(NetworkError error, String requestName, String joParamInfo) {
        super.onError(error, requestName, joParamInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result updates state, and data is then read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 257) {
                // The returned box replaces the old one whole, including its detail list and
                // insured value, which the label then shows.
                customizedBox = data.getParcelableExtra("intent_parcel_box");
                refreshBoxInfo();
            } else if (requestCode == 258) {
                bigBox = data.getParcelableExtra("intent_parcel_box");
                refreshBoxInfo();
            } else if (requestCode == 259) {
                smallBox = data.getParcelableExtra("intent_parcel_box");
                refreshBoxInfo();
            } else if (requestCode == 8198) {
                packingMess = data.getParcelableExtra("intent_parcel_packingmess");
                // An empty list is turned into null, so the label clears and the request builders
                // leave packing out.
                if (packingMess.packingInfoList == null || packingMess.packingInfoList.size() == 0) {
                    packingMess = null;
                }
                refreshBoxInfo();
            } else if (requestCode == payRequestCode) {
                // Payment succeeded: this screen opens the transbill detail screen and finishes,
                // as after completion.
                ReceiveOrderDto orderDto = new ReceiveOrderDto();
                orderDto.setWaybillCode(transbill.getTransbillCode());
                orderDto.setReceiveJobCode(transbill.getReceiveJobCode());
                Intent intent = new Intent(this, B2BHallTransBillDetailActivity.class);
                intent.putExtra("intent_parcel_receive", orderDto);
                startActivity(intent);
                finish();
            }
        } else {
            // When payment is cancelled or fails, the storage parameters are fetched again, so the
            // lock flag and boxes match the server.
            if (requestCode == payRequestCode) {
                requestStorageInfo();
            }
        }
    }


    /**
     * 刷新基础信息
     */
    private void refreshBasicInfo() {
        senderAddressView.setText(transbill.getBeginAddress());
        senderInfoView.setText(transbill.getSenderName() + " " + transbill.getSenderPhone());
        refreshBoxInfo();
        // Package-storage bills hide the duration row. Otherwise a zero step redraws the label
        // without changing the days, as long as they are in range.
        if (OrderUtil.isPackageStorageBill(transbill)) {
            storageTimeLayout.setVisibility(View.GONE);
        } else {
            adjustStorageDays(0);
        }
        if (DeliveryUtils.isPayNow(transbill.getWaybillSign())) {
            payTypeText.setText("寄付现结");
        } else {
            payTypeText.setText("月结");
        }
    }

    private void refreshBoxInfo() {
        // Each label reads count, then unit, then the category's total insured value, for example
        // "2箱,300元".
        customizedBoxText.setText(customizedBox.getBoxNum() + "箱," + customizedBox.getAllGuaranteeValue() + "元");
        bigBoxText.setText(bigBox.getBoxNum() + "件," + bigBox.getAllGuaranteeValue() + "元");
        smallBoxText.setText(smallBox.getBoxNum() + "件," + smallBox.getAllGuaranteeValue() + "元");
        if (packingMess != null) {
            // packingMess is non-null here only with at least one entry, so the list is safe to
            // iterate.
            packingText.setText(calcPackingVolume(packingMess.packingInfoList) + "m³");
        } else {
            packingText.setText("");
        }
    }

    /**
     * 调整存储天数，范围30至360天
     */
    private void adjustStorageDays(int changeValue) {
        // Only results from 30 to 360 are kept. From 330, +30 gives 360, and a further +30 is
        // rejected. From 30, -30 gives 0 and is rejected. Months use integer division, so 45 days
        // shows as 1.
        if (transbill.getPlanStorageDays() + changeValue >= 30 && transbill.getPlanStorageDays() + changeValue <= 360) {
            transbill.setPlanStorageDays(transbill.getPlanStorageDays() + changeValue);
        }
        storeTimeText.setText(transbill.getPlanStorageDays() / 30 + "个月");
    }

    @Override
    public void onBackPressed() {
        // Back always asks first, because leaving discards all entered data.
        showBackConfirm();
    }

    private void showBackConfirm() {
        CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("确认返回吗?\n返回后数据会清空");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // finish drops everything entered, with no result set for the caller.
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 计算总体积
     */
    private double calcPackingVolume(List<PackingInfoDto> packingInfoDtoList) {
        // Only types whose name occurs in packingTypeNames count. Cartons add count ×
        // packingVolume, and other types add count × volumeCoefficient. The sum is rounded to
        // three decimals: 2 cartons of 0.1234 give 0.2468, then round(246.8) = 247, then 0.247.
        Double d = 0d;
        for (PackingInfoDto packingInfoDto : packingInfoDtoList) {
            if (packingTypeNames.indexOf(packingInfoDto.packingTypeName) != -1) {
                if (packingInfoDto.packingTypeName.indexOf("纸箱") != -1) {//纸箱按体积计算，其他按体积系数计算
                    d = Arith.add(d, Arith.mul(packingInfoDto.initPackingNumber, packingInfoDto.packingVolume));
                } else {
                    d = Arith.add(d, Arith.mul(packingInfoDto.initPackingNumber, packingInfoDto.volumeCoefficient));
                }
            }
        }
        return Math.round(d * 1000) / 1000.0;
    }
}
