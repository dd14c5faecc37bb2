/*
 * Runs the delivery screen for one carriage plan, where a driver types or scans a waybill number
 * and then signs it, rejects it or books a second delivery. A number is accepted only if it is in
 * the plan's order list read from the launching intent. DeliveryPresenter loads the waybill's
 * detail, and bindOrderInfo stores it in billDto. Every action then depends on billDto, so editing
 * the number clears it and a fresh query is needed. Signing either opens a child step with request
 * code 7, whose OK result shows a success dialog, or submits directly after a confirm dialog.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.bbusinesshalllib.dialog.CommitOperationDialog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import com.jd.mrd.jdhelp.deliveryfleet.dialog.JDDialogInferface;
import com.jd.mrd.jdhelp.deliveryfleet.dialog.inputdialog.InputDialog;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.view.OrderDetailPartSignListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.DeliveryContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.OrderRejectRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.OrderRetryRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.OrderSignRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.presenter.DeliveryPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.view.MyDialog;
import com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.view.PackageHalfReceiveScanActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ScreenUtils;
import com.jd.mrd.jdhelp.deliveryfleet.view.wheelPicker.DateTimePicker;
import com.jd.mrd.scan.CaptureActivity;
import com.jd.mrd.security.sdk.utils.ToastUtil;
import com.tencent.stat.StatService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the DView contract, so the presenter created in initData reports back through
 * bindOrderInfo, the success dialogs, the message toasts and the reason-list setters below.
 */
public class DeliveryActivity extends BaseActivity implements DeliveryContract.DView {
    private EditText orderNumEdit;
    private RelativeLayout orderInfoLayout;
    private ImageView scanImage;
    private ImageView clearImage;
    private TextView tvOrderNum;
    private TextView tvReceiverName;
    private TextView tvPhone;
    private TextView tvGoodsCount;
    private Button halfReceiveButton;
    private Button signButton;
    private Button rejectButton;
    private Button retryButton;

    private RelativeLayout signPageLayout;
    private RelativeLayout rejectPageLayout;
    private RelativeLayout retryPageLayout;
    private Button rejectSureButton;
    private Button retrySureButton;
    private Spinner rejectSpinner;
    private Spinner retrySpinner;
    private ImageView calendarImage;
    private TextView retryTimeText;

    private InputDialog temperatureDialog;
    private String temperatureInput;
    private DeliveryPresenter presenter;
    private View rootView;
    /**
     * Holds the detail of the currently loaded waybill. A null value means nothing is loaded or
     * the number was edited since the last load. While it is null, the sign button re-queries and
     * checkCanOperate refuses every other action.
     */
    private BillInCarriagePlanDto billDto;
    /**
     * These page ids are passed to showPage. Its switch matches only 2 and 3; any other value,
     * including pageSign, shows the sign page.
     */
    private int pageSign = 1;
    private int pageReject = 2;
    private int pageRetry = 3;

    /**
     * Each array runs parallel to the adapter positions of its spinner, so slot i holds the code
     * for reason i. An array stays null until the presenter delivers its reasons, and touching a
     * spinner while its array is null asks the presenter to load them.
     */
    private int[] rejectCodes = null;
    private int[] retryCodes = null;
    /**
     * The value -1 means no reason has been picked, and checkRejectReason and checkRetryInput
     * block submission while it stays at -1.
     */
    private int rejectReasonCode = -1;
    private int retryReasonCode = -1;
    private SpinnerRejectAdapter rejectAdapter;
    private SpinnerRetryAdapter retryAdapter;
    /**
     * Both values are copied from the carriage plan extra in initData. They go into every request
     * DTO and into the intents for the half-receive screens.
     */
    private String scheduleBillCode;
    private String carriagePlanCode;
    /**
     * Both are refreshed from each bound order. They drive the SMS, payment, image-upload and
     * consult-redelivery checks.
     */
    private String waybillSign;
    private String specialNeeds;
    /**
     * Set only by the date-time picker callback. The month is 1-based as the picker delivers it,
     * so each Calendar.set call subtracts 1; picked month 3 becomes Calendar index 2.
     */
    private int retryYear;
    private int retryMonth;
    private int retryDay;
    private int retryHour;
    private int retryMinute;
    /**
     * Transbill codes of the plan's orders. checkOrderInList matches against this list exactly,
     * without changing case or trimming.
     */
    private List<String> orderCodes = new ArrayList<String>();


    /**
     * currentState records which page is showing. The back key and the title back button use it to
     * return from the reject or retry page to the sign page before they finish the activity.
     */
    private int STATE_SIGN = 1;
    private int STATE_REJECT = 2;
    private int STATE_RETRY = 3;
    private int currentState = STATE_SIGN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters: initView looks up every view, initData creates the
        // presenter that queries need, and setListener attaches handlers to views that must
        // already be found.
        super.onCreate(savedInstanceState);
        // The layout is inflated into rootView, which is kept as a field, and then set as the
        // content.
        this.rootView = getLayoutInflater().inflate(R.layout.fleet_activity_order_delivery, null);
        this.setContentView(rootView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.setBackBtn();
        this.setBarTitel(getString(R.string.string_delivery_title));
        tvOrderNum = (TextView) findViewById(R.id.tv_delivery_order_num);
        tvReceiverName = (TextView) findViewById(R.id.tv_receiver_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvGoodsCount = (TextView) findViewById(R.id.tv_goods_count);
        signPageLayout = (RelativeLayout) findViewById(R.id.include_sign_page);
        rejectPageLayout = (RelativeLayout) findViewById(R.id.include_reject_page);
        retryPageLayout = (RelativeLayout) findViewById(R.id.include_retry_page);
        // Must run after the three page layouts are looked up just above, because showPage changes
        // their visibility.
        showPage(pageSign);
        calendarImage = (ImageView) findViewById(R.id.iv_calendar);
        retryTimeText = (TextView) findViewById(R.id.tv_retry_time);
        rejectSureButton = (Button) findViewById(R.id.btn_delivery_reject_sure);
        retrySureButton = (Button) findViewById(R.id.btn_delivery_retry_sure);
        retrySpinner = (Spinner) findViewById(R.id.spinner_delivery_retry);
        rejectSpinner = (Spinner) findViewById(R.id.spinner_delivery_reject);
        // initSpinners needs both spinners to be found first, and it installs their placeholder
        // items and listeners.
        initSpinners();
        signButton = (Button) findViewById(R.id.btn_delivery_sign);
        rejectButton = (Button) findViewById(R.id.btn_delivery_reject);
        retryButton = (Button) findViewById(R.id.btn_delivery_retry);
        clearImage = (ImageView) findViewById(R.id.iv_delivery_clear_edt);
        // The clear icon stays hidden until the text watcher or a query finds text in the box.
        clearImage.setVisibility(View.INVISIBLE);
        scanImage = (ImageView) findViewById(R.id.iv_delivery_scan);
        orderInfoLayout = (RelativeLayout) findViewById(R.id.rl_delivery_order_info);
        // The order info card stays hidden until bindOrderInfo fills it for a loaded waybill.
        orderInfoLayout.setVisibility(View.GONE);
        orderNumEdit = (EditText) findViewById(R.id.edt_delivery_order_num);
        orderNumEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String orderNum = OrderUtil.removeUnderLine(orderNumEdit.getText().toString());
                    if (!TextUtils.isEmpty(orderNum)) {
                        queryOrder(orderNum);
                    } else {
                        ToastUtil.text(DeliveryActivity.this, getString(R.string.string_schedule_invalid_order), Toast.LENGTH_SHORT);
                    }
                }
                return false;
            }
        });
        // Reacts to Send, Done, or a hardware Enter key-down. For non-blank text it shows the
        // clear icon and queries the number after OrderUtil.removeUnderLine. Returning false
        // leaves the editor's default handling in place.
        orderNumEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME can pass a null event for editor actions, so the event is checked for
                // null before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(orderNumEdit.getText().toString().trim())) {
                        clearImage.setVisibility(View.VISIBLE);
                        String orderNum = OrderUtil.removeUnderLine(orderNumEdit.getText().toString());
                        queryOrder(orderNum);
                    }
                }
                return false;
            }
        });
        orderNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            // Any edit drops the loaded bill, so detail loaded for one number can never be signed
            // under a different number. It also shows or hides the clear icon by whether any text
            // is left.
            @Override
            public void afterTextChanged(Editable editable) {
                billDto = null;
                if (editable.length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The half-receive button starts hidden. bindOrderInfo shows it and sets its label only
        // when the order's receive flag supports detail or package half receive.
        halfReceiveButton = (Button) findViewById(R.id.btn_half_receive);
        halfReceiveButton.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is given this view and must exist before any query or reason load runs.
        presenter = new DeliveryPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Without this extra, orderCodes stays empty, so every number fails checkOrderInList
            // and nothing can be operated on.
            CarriagePlanDto carriagePlanDetail = (CarriagePlanDto) intent.getSerializableExtra("carriagePlanDetail");
            if (carriagePlanDetail != null) {
                scheduleBillCode = carriagePlanDetail.getScheduleBillCode();
                carriagePlanCode = carriagePlanDetail.getCarriagePlanCode();
                if (carriagePlanDetail.getOrderInPlanList() != null && carriagePlanDetail.getOrderInPlanList().size() > 0) {
                    // Null entries are skipped, but each non-null entry adds its code as it is,
                    // even when that code is null.
                    for (BillInCarriagePlanDto orderDto : carriagePlanDetail.getOrderInPlanList()) {
                        if (orderDto != null) {
                            String transbillCode = orderDto.getTransbillCode();
                            orderCodes.add(transbillCode);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the temperature dialog without showing it. bindOrderInfo rebuilds it for each loaded
     * order with that order's required min and max, and the sign branch of onClick shows it when a
     * reading is still missing.
     */
    private void showTemperatureDialog(BigDecimal min, BigDecimal max) {
        InputDialog.Builder builder = new InputDialog.Builder(this);
        builder.setTitle("请采集温度")
                .setMaxTemp(max)
                .setMinTemp(min)
                .setListener(new JDDialogInferface.IInputListener<String>() {
                    @Override
                    public void onConfirm(Dialog dialog, String input) {
                        // An empty entry only closes the dialog. temperatureInput stays null, so
                        // the next sign click asks for the reading again.
                        if (TextUtils.isEmpty(input)) {
                            dialog.dismiss();
                        } else {
                            // The reading is stored before onClick is re-entered below. That lets
                            // the temperature test in the sign branch pass and lets the reading be
                            // copied into the request sent to the next step.
                            temperatureInput = input;
                            OrderSignRequestDto orderSignDto = new OrderSignRequestDto();
                            orderSignDto.transbillCode = orderNumEdit.getText().toString().toUpperCase();
                            orderSignDto.carrierDriverCode = CommonBase.getDriverCode();
                            orderSignDto.carrierType = CommonBase.getCarrierType();
                            orderSignDto.operateTime = new Date();
                            orderSignDto.scheduleBillCode = scheduleBillCode;
                            orderSignDto.inputTemperature = Double.valueOf(temperatureInput);
                            dialog.dismiss();
                            // A confirmed temperature continues through the sign path, which
                            // applies the SMS, box, payment or image steps.
                            DeliveryActivity.this.onClick(signButton);
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        temperatureDialog = builder.create();
    }

    @Override
    public void setListener() {
        // Every button and image routes to this activity's onClick, which tells them apart by view
        // id.
        signButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        rejectSureButton.setOnClickListener(this);
        retrySureButton.setOnClickListener(this);
        calendarImage.setOnClickListener(this);
        retryTimeText.setOnClickListener(this);
        halfReceiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The sign flow checks the input, loads the bill if it is missing, checks the waybill
        // state, collects a temperature if needed, and then takes the first matching step in a
        // fixed order.
        if (R.id.btn_delivery_sign == v.getId()) {
            StatService.trackCustomKVEvent(this, "Delivered", null);
            boolean isInputValidate = checkOrderInput();
            if (isInputValidate) {
                // With no bill loaded, a click only starts a query. After the detail arrives the
                // driver has to click sign again.
                if (billDto == null) {
                    queryOrder(orderNumEdit.getText().toString().trim());
                } else {
                    if (!checkCanOperate()) {
                        return;
                    }
                    // Example: for a temperature-controlled waybill with no reading, the dialog
                    // opens. Confirming a value sets temperatureInput and calls
                    // onClick(signButton), which now skips this branch.
                    if (DeliveryUtils.isTemperatureCollection(billDto.getWaybillSign())
                            && TextUtils.isEmpty(temperatureInput)) {
                        // 需要采集温度
                        temperatureDialog.show();
                    } else {
                        // The bill, doCommitTag 0 and the prepared request travel to whichever
                        // child screen is chosen. Each child screen is started with request code
                        // 7, so its OK result ends in the success dialog in onActivityResult.
                        Intent intent = new Intent();
                        intent.putExtra("mBillInCarriagePlanDto", billDto);
                        intent.putExtra("doCommitTag", 0);
                        OrderSignRequestDto orderSignDto = new OrderSignRequestDto();
                        orderSignDto.transbillCode = orderNumEdit.getText().toString().toUpperCase();
                        orderSignDto.carrierDriverCode = CommonBase.getDriverCode();
                        orderSignDto.carrierType = CommonBase.getCarrierType();
                        orderSignDto.operateTime = new Date();
                        orderSignDto.scheduleBillCode = scheduleBillCode;
                        if (!TextUtils.isEmpty(temperatureInput)) {
                            orderSignDto.inputTemperature = Double.valueOf(temperatureInput);
                        }
                        intent.putExtra("OrderSignRequestDto", orderSignDto);
                        // Only the first matching step runs, in this order: SMS check, box scan,
                        // payment, image upload, then the plain confirm. For example, a waybill
                        // with 3 boxes and COD money "12.50" goes to box scanning and not to
                        // payment, because boxes are checked earlier.
                        if (DeliveryUtils.isNeedVerifySms(waybillSign)) {
                            // 需要短信校验
                            intent.setClass(DeliveryActivity.this, InputSmsActivity.class);
                            startActivityForResult(intent, 7);
                        } else if (billDto.getBoxAmount() != null && billDto.getBoxAmount().intValue() > 0) {
                            // 需要扫描箱号
                            intent.setClass(DeliveryActivity.this, DeliveryScanBoxNumber.class);
                            startActivityForResult(intent, 7);
                        } else if (billDto.getPaymentType() != null && billDto.getPaymentType().intValue() == 1
                                || !TextUtils.isEmpty(billDto.getCodMoney()) && new BigDecimal(billDto.getCodMoney()).compareTo(BigDecimal.ZERO) > 0
                                || DeliveryUtils.isNeedPay(waybillSign)) {
                            // 需要支付
                            intent.setClass(DeliveryActivity.this, DeliveryPayActivity.class);
                            startActivityForResult(intent, 7);
                        } else if (DeliveryUtils.isContainsSpecialTag(specialNeeds, "10")) {
                            intent.setClass(DeliveryActivity.this, OrderSignUploadImgActivity.class);
                            startActivityForResult(intent, 7);
                        } else {
                            showSignConfirm(orderSignDto);
                        }
                    }
                }
            }
        } else if (R.id.btn_delivery_retry == v.getId()) {
            // checkCanOperate runs before checkOrderInput, so with no bill loaded this returns
            // silently without any toast or dialog.
            if (!checkCanOperate()) {
                return;
            }
            if (!checkOrderInput()) {
                return;
            }
            // This only switches to the retry page. The request is submitted from the retry
            // confirm button once a reason and a time are chosen.
            showPage(pageRetry);
        } else if (R.id.btn_delivery_reject == v.getId()) {
            if (!checkCanOperate()) {
                return;
            }
            StatService.trackCustomKVEvent(DeliveryActivity.this, "rejection", null);
            if (!checkOrderInput()) {
                return;
            }
            showPage(pageReject);
        } else if (R.id.iv_delivery_clear_edt == v.getId()) {
            // setText("") also fires afterTextChanged, which clears billDto and hides the icon
            // through the watcher.
            orderNumEdit.setText("");
            clearImage.setVisibility(View.INVISIBLE);
            orderInfoLayout.setVisibility(View.GONE);
            billDto = null;
        } else if (R.id.iv_delivery_scan == v.getId()) {
            orderNumEdit.setText("");
            clearImage.setVisibility(View.INVISIBLE);
            orderInfoLayout.setVisibility(View.GONE);
            // The scanner runs with request code 0. Its OK result reaches the non-7 branch of
            // onActivityResult, which reads the number from the "result" extra.
            startActivityForResult(new Intent(DeliveryActivity.this, CaptureActivity.class), 0);
        } else if (R.id.btn_delivery_reject_sure == v.getId()) {
            if (!checkCanOperate()) {
                return;
            }
            StatService.trackCustomKVEvent(this, "rejection", null);
            if (!checkRejectReason()) {
                return;
            }
            // The label set by bindOrderInfo picks the request. The plain reject label submits a
            // reject. The pending-audit label submits a consult request through submitConsult,
            // which carries the reject reason code in its retryReasonCode field.
            if (rejectButton.getText().toString().equals("拒收")) {
                OrderRejectRequestDto requestDto = new OrderRejectRequestDto();
                // The code is upper-cased for the server, while the list check in checkOrderInList
                // compares the raw typed text.
                requestDto.transbillCode = orderNumEdit.getText().toString().toUpperCase();
                requestDto.rejectReasonCode = rejectReasonCode;
                requestDto.operateTime = new Date();
                requestDto.scheduleBillCode = scheduleBillCode;
                presenter.submitReject(requestDto);
            } else {
                OrderRetryRequestDto requestDto = new OrderRetryRequestDto();
                requestDto.transbillCode = orderNumEdit.getText().toString().toUpperCase();
                requestDto.retryReasonCode = rejectReasonCode;
                requestDto.operateTime = new Date();
                requestDto.scheduleBillCode = scheduleBillCode;
                presenter.submitConsult(requestDto);
            }
        } else if (R.id.btn_delivery_retry_sure == v.getId()) {
            if (!checkCanOperate()) {
                return;
            }
            StatService.trackCustomKVEvent(this, "resubmit", null);
            if (!checkRetryInput()) {
                return;
            }
            // Unlike the reject request, the retry request also carries the driver code and
            // carrier type.
            OrderRetryRequestDto requestDto = new OrderRetryRequestDto();
            requestDto.transbillCode = orderNumEdit.getText().toString().toUpperCase();
            requestDto.carrierDriverCode = CommonBase.getDriverCode();
            requestDto.carrierType = CommonBase.getCarrierType();
            requestDto.retryReasonCode = retryReasonCode;
            requestDto.operateTime = new Date();
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance starts at the current moment and only year through minute are
            // overwritten, so the seconds and milliseconds of "now" stay in the submitted time.
            calendar.set(retryYear, retryMonth - 1, retryDay, retryHour, retryMinute);//定义时间
            requestDto.retryDeliveryTime = calendar.getTime();
            requestDto.scheduleBillCode = scheduleBillCode;
            presenter.submitRetry(requestDto);

        } else if (R.id.iv_calendar == v.getId() || R.id.tv_retry_time == v.getId()) {
            // The picker opens on tomorrow at 00:00. Adding one day rolls over month and year
            // ends, and MONTH + 1 turns Calendar's 0-based month into the 1-based month the picker
            // takes.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 1);
            showDateTimePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        } else if (R.id.lv_bar_titel_back == v.getId()) {
            // Behaves the same as onBackPressed: the sign page closes the screen, and the reject
            // or retry page returns to the sign page.
            if (currentState == STATE_SIGN) {
                finish();
            } else if (currentState == STATE_REJECT || currentState == STATE_RETRY) {
                showPage(pageSign);
            }
        } else if (R.id.btn_half_receive == v.getId()) {
            if (!checkCanOperate()) {
                return;
            }
            Intent intent = new Intent();
            // When the receive flag supports detail half receive, a payment or COD waybill is
            // refused with a toast, using the same payment test as the sign flow. Otherwise the
            // detail part-sign list opens. If only package half receive is supported, the package
            // scan screen opens instead.
            if (DeliveryUtils.isSupportDetailHalfReceive(billDto.getReceiveFlag())) {
                if (billDto.getPaymentType() != null && billDto.getPaymentType().intValue() == 1
                        || !TextUtils.isEmpty(billDto.getCodMoney()) && new BigDecimal(billDto.getCodMoney()).compareTo(BigDecimal.ZERO) > 0
                        || DeliveryUtils.isNeedPay(waybillSign)) {
                    toast("到付运单无法进行明细半收", Toast.LENGTH_SHORT);
                    return;
                } else {
                    intent.setClass(DeliveryActivity.this, OrderDetailPartSignListActivity.class);
                    // The raw text is passed here without upper-casing, unlike the request DTOs.
                    intent.putExtra("transbillCode", orderNumEdit.getText().toString());
                    intent.putExtra("carriagePlanCode", carriagePlanCode);
                    intent.putExtra("mScheduleBillCode", scheduleBillCode);
                    intent.putExtra("mWayBillSign", waybillSign);
                    intent.putExtra("mSpecialNeeds", specialNeeds);
                }
            } else if (DeliveryUtils.isSupportPackageHalfReceive(billDto.getReceiveFlag())) {
                intent.setClass(DeliveryActivity.this, PackageHalfReceiveScanActivity.class);
                intent.putExtra("mBillInCarriagePlanDto", billDto);
                intent.putExtra("mScheduleBillCode", scheduleBillCode);
            }
            startActivity(intent);
        }

    }

    /**
     * This is the final sign step when no child screen is needed. The sign is submitted only if
     * the driver confirms, and cancelling just closes the dialog.
     */
    private void showSignConfirm(final OrderSignRequestDto orderSignDto) {
        new CommitOperationDialog.Builder(DeliveryActivity.this)
                .setMsg("是否确认妥投?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.submitSign(orderSignDto);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Returns false silently when no bill is loaded. For transbill states 10, 20, 40 and 50 it
     * returns false with a toast saying the waybill was already delivered, and any other state is
     * allowed.
     */
    private boolean checkCanOperate() {
        if (billDto == null) {
            return false;
        }
        if (billDto.getTransbillState().intValue() == 40 || billDto.getTransbillState().intValue() == 50
                || billDto.getTransbillState().intValue() == 10 || billDto.getTransbillState().intValue() == 20) {
            toast("本运单已投递，无法再次投递！", Toast.LENGTH_SHORT);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the screen from the reject or retry
        // page; it returns to the sign page instead.
        if (currentState == STATE_SIGN) {
            finish();
        } else if (currentState == STATE_REJECT || currentState == STATE_RETRY) {
            showPage(pageSign);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data or extras are ignored. Request code 7 comes
        // from a sign child step, and any other code is treated as a scan result.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (requestCode == 7) {
                // A completed child step means the sign went through, so a success dialog naming
                // the order is shown, and confirming it closes this screen.
                MyDialog.showDialog(DeliveryActivity.this, getString(R.string.string_schedule_tip),
                        getString(R.string.string_delivery_order) + orderNumEdit.getText().toString() + "\n" +
                                getString(R.string.string_delivery_succeed),
                        getString(R.string.string_schedule_sure), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DeliveryActivity.this.finish();
                            }
                        }, null);
            } else {
                // setText fires the watcher, which clears billDto, before queryOrder loads the
                // scanned number.
                String orderNum = OrderUtil.removeUnderLine(bundle.getString("result"));
                if (!TextUtils.isEmpty(orderNum)) {
                    orderNumEdit.setText(orderNum);
                    clearImage.setVisibility(View.VISIBLE);
                    queryOrder(orderNum);
                } else {
                    ToastUtil.text(DeliveryActivity.this, getString(R.string.string_schedule_rescan), Toast.LENGTH_SHORT);
                }
            }
        }

    }

    /**
     * The presenter calls this with the loaded detail. A null detail only shows a toast and leaves
     * billDto as queryOrder left it, which is null.
     */
    public void bindOrderInfo(BillInCarriagePlanDto orderDto) {
        if (orderDto == null) {
            ToastUtil.text(DeliveryActivity.this, getString(R.string.string_schedule_null_value), Toast.LENGTH_SHORT);
            return;
        }
        billDto = orderDto;
        // The reject label is reset on every bind, so a previous order's pending-audit label
        // cannot carry over to this order.
        rejectButton.setText("拒收");
        waybillSign = orderDto.getWaybillSign();
        specialNeeds = orderDto.getSpecialNeeds();
        String transbillCode = orderDto.getTransbillCode();
        String receiverName = orderDto.getReceiverName();
        String receiverPhone = orderDto.getReceiverMobile();
        Integer goodsCount = orderDto.getPackageAmount();
        // The temperature dialog is rebuilt for each order, so its limits always match the order
        // that is currently bound.
        showTemperatureDialog(orderDto.getRequiredMinTemperature(), orderDto.getRequiredMaxTemperature());
        if (TextUtils.isEmpty(transbillCode)
                || TextUtils.isEmpty(receiverName) && !TextUtils.isEmpty(receiverPhone) && goodsCount != null) {
            ToastUtil.text(DeliveryActivity.this, getString(R.string.string_schedule_null_value), Toast.LENGTH_SHORT);
            return;
        }
        tvOrderNum.setText(transbillCode);
        tvReceiverName.setText(receiverName);
        tvPhone.setText(receiverPhone);
        tvGoodsCount.setText("" + goodsCount);
        orderInfoLayout.setVisibility(View.VISIBLE);
        // Detail half receive takes precedence when the receive flag supports both kinds. With
        // neither, the button is hidden.
        if (DeliveryUtils.isSupportDetailHalfReceive(billDto.getReceiveFlag())) {
            halfReceiveButton.setVisibility(View.VISIBLE);
            halfReceiveButton.setText("明细半收");
        } else if (DeliveryUtils.isSupportPackageHalfReceive(billDto.getReceiveFlag())) {
            halfReceiveButton.setVisibility(View.VISIBLE);
            halfReceiveButton.setText("包裹半收");
        } else {
            halfReceiveButton.setVisibility(View.GONE);
            halfReceiveButton.setText("明细半收");
        }
        // 是否支持整单拒收待审核操作
        if (billDto.getTransbillState().intValue() == 0 || billDto.getTransbillState().intValue() == 30) {
            if (DeliveryUtils.isSupportWholeConsultRedelivery(specialNeeds)
                    || DeliveryUtils.isSupportPackageConsultRedelivery(specialNeeds)) {
                rejectButton.setText("拒收待审核");
            }
        }
    }

    /**
     * 无相关信息
     */
    public void showNullValueToast() {
        // Shown by the presenter when a lookup returns no usable detail.
        ToastUtil.text(DeliveryActivity.this, getString(R.string.string_schedule_null_value), Toast.LENGTH_SHORT);
    }

    /**
     * 妥投提交成功后弹出提示框，点击确定关闭页面
     */
    public void showSignSuccessDialog() {
        // The message joins the order prefix, the typed number and the success text on two lines.
        MyDialog.showDialog(DeliveryActivity.this, getString(R.string.string_schedule_tip),
                getString(R.string.string_delivery_order) + orderNumEdit.getText().toString() + "\n" +
                        getString(R.string.string_delivery_succeed),
                getString(R.string.string_schedule_sure), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeliveryActivity.this.finish();
                    }
                }, null);
    }

    /**
     * This and the other message methods show whatever text the presenter passes as a short toast.
     */
    public void showToast(String msg) {
        ToastUtil.text(DeliveryActivity.this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 拒收提交成功后弹出提示框，点击确定关闭页面
     */
    public void showRejectSuccessDialog() {
        MyDialog.showDialog(DeliveryActivity.this, getString(R.string.string_schedule_tip),
                getString(R.string.string_delivery_order) + orderNumEdit.getText().toString() + "\n" +
                        getString(R.string.string_delivery_reject_succeed),
                getString(R.string.string_schedule_sure), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeliveryActivity.this.finish();
                    }
                }, null);
    }

    public void showSignMessage(String msg) {
        ToastUtil.text(DeliveryActivity.this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 拒收待审核提交成功后弹出提示框，点击确定关闭页面
     */
    public void showRejectAuditSuccessDialog() {
        // Unlike the other success dialogs, the second line of this message is written inline
        // rather than read from a string resource.
        MyDialog.showDialog(DeliveryActivity.this, getString(R.string.string_schedule_tip),
                getString(R.string.string_delivery_order) + orderNumEdit.getText().toString() + "\n拒收待审核成功",
                getString(R.string.string_schedule_sure), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeliveryActivity.this.finish();
                    }
                }, null);
    }

    public void showRejectMessage(String msg) {
        ToastUtil.text(DeliveryActivity.this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 二次投放提交成功后弹出提示框，点击确定关闭页面
     */
    public void showRetrySuccessDialog() {
        MyDialog.showDialog(DeliveryActivity.this, getString(R.string.string_schedule_tip),
                getString(R.string.string_delivery_order) + orderNumEdit.getText().toString() + "\n" +
                        getString(R.string.string_delivery_retry_succeed),
                getString(R.string.string_schedule_sure), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeliveryActivity.this.finish();
                    }
                }, null);
    }

    public void showRetryMessage(String msg) {
        ToastUtil.text(DeliveryActivity.this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 拒收原因
     */
    public void setRejectReasons(List<DictDto> dictList) {
        // A null or empty list returns early, which leaves rejectCodes null, so the next touch on
        // the spinner asks the presenter again.
        if (dictList == null || dictList.size() <= 0) {
            return;
        }
        int count = dictList.size();
        // Codes and names are filled in the same loop, so reason i sits at adapter position i and
        // matches rejectCodes[i]. A blank code leaves 0 in its slot.
        rejectCodes = new int[count];
        rejectAdapter.clear();
        for (int i = 0; i < count; i++) {
            String rejectCode = dictList.get(i).getDictCode();
            if (!TextUtils.isEmpty(rejectCode)) {
                rejectCodes[i] = Integer.parseInt(rejectCode);
            }
            rejectAdapter.add(dictList.get(i).getDictName());
        }
        // The hint is added after the reasons, at position count, once the placeholder items have
        // been cleared.
        rejectAdapter.add(getString(R.string.string_delivery_reject_reason));//这里放界面提示spinner文字
        // Setting the adapter again makes the spinner show the newly loaded reasons.
        rejectSpinner.setAdapter(rejectAdapter);
    }

    /**
     * 拒收原因字典错误
     */
    public void showRejectDictError() {
        ToastUtil.text(DeliveryActivity.this, getString(R.string.string_abnormal_null_value), Toast.LENGTH_SHORT);
    }

    /**
     * 二次投放原因
     */
    public void setRetryReasons(List<DictDto> dictList) {
        // Works like setRejectReasons for the retry spinner: an empty list leaves retryCodes null,
        // and position i maps to retryCodes[i].
        if (dictList == null || dictList.size() <= 0) {
            return;
        }
        int count = dictList.size();
        retryCodes = new int[count];
        retryAdapter.clear();
        for (int i = 0; i < count; i++) {
            String retryCode = dictList.get(i).getDictCode();
            if (!TextUtils.isEmpty(retryCode)) {
                retryCodes[i] = Integer.parseInt(retryCode);
            }
            retryAdapter.add(dictList.get(i).getDictName());
        }
        // The hint goes last, at position count, after the retry reasons.
        retryAdapter.add(getString(R.string.string_delivery_retry_reason));//这里放界面提示spinner文字
        retrySpinner.setAdapter(retryAdapter);
    }

    /**
     * 二次投放字典错误
     */
    public void showRetryDictError() {
        ToastUtil.text(DeliveryActivity.this, getString(R.string.string_abnormal_null_value), Toast.LENGTH_SHORT);
    }

    /**
     * 检测输入
     *
     * @return 输入信息是否合法
     */
    private boolean checkOrderInput() {
        // 运单号
        if (TextUtils.isEmpty(orderNumEdit.getText().toString())) {
            // An empty box gets a toast. A non-empty number then has to pass checkOrderInList,
            // which shows its own dialog when it fails.
            ToastUtil.text(DeliveryActivity.this, getString(R.string.string_schedule_input_order), Toast.LENGTH_SHORT);
            return false;
        }
        if (!checkOrderInList(orderNumEdit.getText().toString())) {
            return false;
        }
        return true;
    }

    private boolean checkRejectReason() {
        // rejectReasonCode stays -1 until a reason is selected after the reasons have loaded.
        if (rejectReasonCode == -1) {
            ToastUtil.text(DeliveryActivity.this, getString(R.string.string_delivery_reject_reason), Toast.LENGTH_SHORT);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检测输入
     *
     * @return 输入信息是否合法
     */
    private boolean checkRetryInput() {
        // 二次投放原因
        if (retryReasonCode == -1) {
            // retryReasonCode stays -1 until a retry reason is selected after the reasons have
            // loaded.
            ToastUtil.text(DeliveryActivity.this, getString(R.string.string_delivery_retry_reason), Toast.LENGTH_SHORT);
            return false;
        }
        // 二次投放时间
        if (TextUtils.isEmpty(retryTimeText.getText())) {
            // Only the picker callback writes this text, so non-empty text means all five retry
            // fields have been set.
            ToastUtil.text(DeliveryActivity.this, getString(R.string.string_delivery_select_retry_time), Toast.LENGTH_SHORT);
            return false;
        }
        // 二次投放时间不能晚于当前时间的一个月之后
        Calendar retryCalendar = Calendar.getInstance();
        // The limit is the same moment one month from now. Calendar is lenient by default, so a
        // day that does not exist in the target month rolls forward; for example, day 31 in a
        // 30-day month becomes the 1st of the following month.
        retryCalendar.set(retryYear, retryMonth - 1, retryDay, retryHour, retryMinute);
        Date retryTime = retryCalendar.getTime();
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH) + 1);
        Date currentTime = currentCalendar.getTime();
        if (retryTime.compareTo(currentTime) > 0) {
            ToastUtil.text(DeliveryActivity.this, getString(R.string.string_delivery_invalid_time_bigger), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 根据单号查运单详情
     *
     * @param orderNum 单号
     */
    private void queryOrder(String orderNum) {
        // Clearing both values first means a reading taken for a previous order is never reused,
        // and the sign click re-queries until the new detail is bound.
        billDto = null;
        temperatureInput = null;
        // A number containing "-" is refused with a toast before any lookup.
        if (orderNum.contains("-")) {
            ToastUtil.text(DeliveryActivity.this, getString(R.string.string_delivery_input_order), Toast.LENGTH_SHORT);
            return;
        }
        // Membership is checked on the edit box's current text, not on the cleaned orderNum
        // parameter.
        if (!checkOrderInList(orderNumEdit.getText().toString())) {
            return;
        }
        BillInCarriagePlanDto dto = new BillInCarriagePlanDto();
        // The lookup carries the upper-cased number, the plan code and the driver code. Its result
        // arrives later through bindOrderInfo or showNullValueToast.
        dto.setTransbillCode(orderNum.toUpperCase());
        dto.setCarriagePlanCode(carriagePlanCode);
        dto.setDriverCode(CommonBase.getDriverCode());
        presenter.loadBillDetail(dto);
    }

    /**
     * 根据类型显示不同页面
     *
     * @param state 页面类型常量
     */
    private void showPage(int state) {
        // Exactly one of the three pages is visible after any call, and currentState follows it so
        // the back handling knows where to return.
        switch (state) {
            default:
                signPageLayout.setVisibility(View.VISIBLE);
                rejectPageLayout.setVisibility(View.GONE);
                retryPageLayout.setVisibility(View.GONE);
                currentState = STATE_SIGN;
                break;
            case 2:
                signPageLayout.setVisibility(View.GONE);
                rejectPageLayout.setVisibility(View.VISIBLE);
                retryPageLayout.setVisibility(View.GONE);
                currentState = STATE_REJECT;
                break;
            case 3:
                signPageLayout.setVisibility(View.GONE);
                rejectPageLayout.setVisibility(View.GONE);
                retryPageLayout.setVisibility(View.VISIBLE);
                currentState = STATE_RETRY;
                break;
        }
    }

    /**
     * 判断运单号是否在本计划的运单列表中
     *
     * @param orderNum 用户输入的运单号
     * @return 是否合法
     */
    private boolean checkOrderInList(String orderNum) {
        // An empty string or any text not found in orderCodes fails. The failure shows a tip
        // dialog, and the whole text is selected so the next typing replaces it.
        boolean isValidateOrder = (!TextUtils.isEmpty(orderNum) && orderCodes.contains(orderNum));
        if (!isValidateOrder) {
            MyDialog.showDialog(DeliveryActivity.this, getString(R.string.string_schedule_tip),
                    getString(R.string.string_delivery_invalid_order)
                            + getString(R.string.string_delivery_cannot_sign),
                    getString(R.string.string_schedule_sure), null, null, null);
            // 让输入框重新选中
            orderNumEdit.setText(orderNumEdit.getText().toString());
            // setText on the line above also fires afterTextChanged, so billDto is cleared
            // whenever the check fails.
            Selection.selectAll(orderNumEdit.getText());
        }
        return isValidateOrder;
    }

    private void initSpinners() {
        // Before any reasons load, each adapter holds a blank item and a hint, and the spinner is
        // pointed at the hint.
        rejectAdapter = new SpinnerRejectAdapter(this, R.layout.spinner_showed_item);
        rejectAdapter.setDropDownViewResource(R.layout.spinner_option_items);
        rejectAdapter.add(" ");
        rejectAdapter.add(getString(R.string.string_delivery_reject_reason));
        rejectSpinner.setAdapter(rejectAdapter);
        rejectSpinner.setSelection(rejectAdapter.getCount());//显示hint
        rejectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Until rejectCodes is loaded, selection events leave rejectReasonCode at -1, so
                // the reject confirm stays blocked.
                if (rejectCodes != null) {
                    rejectReasonCode = rejectCodes[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        rejectSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rejectCodes == null) {
                    // Reasons are fetched lazily on the first touch. Returning false lets the
                    // spinner still open on the same touch.
                    presenter.loadRejectReasons();
                }
                return false;
            }
        });

        // The retry spinner gets the same placeholder items, selection mapping and lazy loading as
        // the reject spinner.
        retryAdapter = new SpinnerRetryAdapter(this, R.layout.spinner_showed_item);
        retryAdapter.setDropDownViewResource(R.layout.spinner_option_items);// 弹出item布局
        retryAdapter.add(" ");
        retryAdapter.add(getString(R.string.string_delivery_retry_reason));
        retrySpinner.setAdapter(retryAdapter);
        retrySpinner.setSelection(retryAdapter.getCount());//显示hint
        retrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (retryCodes != null) {
                    // Until retryCodes is loaded, selection events leave retryReasonCode at -1.
                    retryReasonCode = retryCodes[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        retrySpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (retryCodes == null) {
                    // Retry reasons are fetched on the first touch and again on each later touch
                    // while retryCodes is still null.
                    presenter.loadRetryReasons();
                }
                return false;
            }
        });
    }

    public void showDateTimePicker(int year, int month, int day, int hour, int minute) {

        // The selectable dates start at the given day. Times start at hour 0 and the given minute
        // and end at 23:59, and the picker opens on the given date and time.
        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(year, month, day);
        picker.setDateRangeEnd(2045, 12, 31);
        picker.setTimeRangeStart(0, minute);
        picker.setTimeRangeEnd(23, 59);
        picker.setSelectedItem(year, month, day, hour, minute);
        picker.setTitleText(R.string.string_delivery_select_time);

        picker.setTitleTextSize(16);
        // The sheet is a third of the screen height plus 30 pixels. For example, 1920 pixels gives
        // 670. When the reported height is 100 or less, it falls back to 620.
        int height = ScreenUtils.heightPixels(this);
        if (height > 100) {
            picker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, height / 3 + 30);
        } else {

            picker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 620);
        }
        picker.setTextSize(14);
        picker.setTextColor(Color.parseColor("#232323"));
        picker.setCancelTextSize(16);
        picker.setSubmitTextColor(Color.parseColor("#FF983B"));
        picker.setSubmitTextSize(16);
        picker.setCancelTextColor(Color.parseColor("#ACACAC"));

        picker.setTimeMode(1);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour,
                                String minute) {
                // The picker returns strings that are parsed into the retry fields used by
                // checkRetryInput and the retry request.
                retryYear = Integer.parseInt(year);
                retryMonth = Integer.parseInt(month);
                retryDay = Integer.parseInt(day);
                retryHour = Integer.parseInt(hour);
                retryMinute = Integer.parseInt(minute);
                // The display text is built from the picker's strings as they are. It only needs
                // to be non-empty for checkRetryInput, because the request uses the parsed fields.
                retryTimeText.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }


}
