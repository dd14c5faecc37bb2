/*
 * Runs the shipping registration screen for one rail bill. It loads the bill by transport bill
 * code, shows its read-only fields and pre-fills the train number and vehicle date. The user then
 * enters or scans the main waybill number, edits the train number, remark and date, and submits.
 * Data flows: initData requests the bill; onSuccessCallBack stores it in bill and calls fillViews.
 * The submit button runs validateInput, then a confirm dialog, then submitRailDepartInfo. Its
 * success callback shows a toast, starts another app through the app manager and finishes. The
 * bill field is shared by loading and validation, so nothing can be submitted before the bill
 * arrives.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.GetRailBillByTransbillCodeRes;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailDepartInfoDto;
import com.jd.mrd.jdhelp.railwayexpress.dialog.RailwayexpressDialogUtil;
import com.jd.mrd.jdhelp.railwayexpress.request.RailwayexpressRequest;
import com.jd.mrd.jdhelp.railwayexpress.utils.DateTimePickerDialog;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailWayExpressStringUtil;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailwayExpressCommonBase;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.scan.CaptureActivity;
import com.tencent.stat.StatService;

public class SGRDetailActivity extends BaseActivity {
    /**
     * Intent extra key shared by createIntent and initData.
     */
    private static final String TRANS_BILL_CODE = "TRANS_BILL_CODE";

    private EditText mainOrderNumInput;
    private EditText carNumInput;
    private EditText remarkInput;
    private TextView remarkCountView;
    private Button submitButton;
    /**
     * Kept from the intent because the submit payload needs the code even if the bill never loads.
     */
    private String transBillCode;
    private ImageView scanIcon;

    private TextView transportOrderNumView;
    private TextView orderNumView;
    private TextView transportPersonView;
    private TextView siteFromView;
    private TextView siteToView;
    private TextView startCarTimeView;
    private TextView actualPieceView;
    private TextView actualWeightView;
    private TextView connectNameView;
    private TextView connectIdCardView;
    private TextView sendTimeView;
    private TextView dateView;
    /**
     * Null until the load response arrives; validateInput refuses to submit while it is null.
     */
    private RailBillMixedDto bill;

    // for this vehicle type the main waybill number is optional
    private final String vehicleTypeCode = "6";

    public static Intent createIntent(Context from, String transBillCode) {
        Intent intent = new Intent(from, SGRDetailActivity.class);
        intent.putExtra(TRANS_BILL_CODE, transBillCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.railwayexpress_sgr_detail);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("发货登记详情");
        setBackBtn();
        TextView companyNameView = (TextView) findViewById(R.id.rwe_company_name_tv);
        companyNameView.setText(CommonBase.getCarrierName());
        submitButton = (Button) findViewById(R.id.rsd_submit_btn);
        scanIcon = (ImageView) findViewById(R.id.rdd_scan_main_order_num_iv);
        mainOrderNumInput = (EditText) findViewById(R.id.rsd_input_main_order_num_et);
        carNumInput = (EditText) findViewById(R.id.rsd_input_car_num_et);
        remarkInput = (EditText) findViewById(R.id.rsd_input_remark_et);
        remarkCountView = (TextView) findViewById(R.id.rsd_remark_count_hint_tv);

        transportOrderNumView = (TextView) findViewById(R.id.rsd_transport_order_num_tv);
        orderNumView = (TextView) findViewById(R.id.rsd_order_num_tv);
        transportPersonView = (TextView) findViewById(R.id.rsd_transport_person_tv);
        siteFromView = (TextView) findViewById(R.id.rsd_site_from_tv);
        siteToView = (TextView) findViewById(R.id.rsd_site_to_tv);
        startCarTimeView = (TextView) findViewById(R.id.rsd_start_car_time_tv);
        actualPieceView = (TextView) findViewById(R.id.rsd_actual_piece_tv);
        actualWeightView = (TextView) findViewById(R.id.rsd_actual_weight_tv);
        connectNameView = (TextView) findViewById(R.id.rsd_connect_name_tv);
        connectIdCardView = (TextView) findViewById(R.id.rsd_connect_id_card_tv);
        sendTimeView = (TextView) findViewById(R.id.rsd_send_time_tv);
        dateView = (TextView) findViewById(R.id.et_receive_good_date_simple);
        // The date view's listener is set here, not in setListener, but onClick handles it the
        // same way.
        dateView.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (null != getIntent()) {
            // Stored in a field so the confirm dialog's callback can put it into the submit
            // payload.
            transBillCode = getIntent().getStringExtra(TRANS_BILL_CODE);
            RailwayexpressRequest.requestRailBillByTransbillCode(this, transBillCode, this);
        }
    }

    @Override
    public void setListener() {
        submitButton.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        // Keeps the remark counter in step with the remark text as the user types.
        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length, so "  ab " displays 2, matching the
                // trimmed remark that is submitted.
                remarkCountView.setText(String.valueOf(s.toString().trim().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then this activity dispatches on the view
        // id.
        super.onClick(v);
        if (v.getId() == R.id.rsd_submit_btn) {
            // The confirm dialog appears only after validation passes, and the submission happens
            // only in its positive-button listener; the cancel listener is null.
            if (validateInput()) {
                RailwayexpressDialogUtil.showAlertDialogByResId(this, R.string.railwayexpress_confirm, R.string.railwayexpress_sysprompt_sgr_commit,
                        R.string.railwayexpress_confirm, R.string.railwayexpress_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // A custom analytics event is recorded when the submission is
                                // confirmed, before the payload is built.
                                StatService.trackCustomKVEvent(SGRDetailActivity.this, "railwaytrans_Ship", null);

                                // Every text input is trimmed; the date is parsed with yyyy-MM-dd,
                                // the same pattern fillViews uses to pre-fill it.
                                RailDepartInfoDto railDepartInfo = new RailDepartInfoDto();
                                railDepartInfo.setCarrierType(CommonBase.getCarrierType());
                                railDepartInfo.setDepartRemark(remarkInput.getText().toString().trim());
                                railDepartInfo.setDepartUserCode(RailwayExpressCommonBase.getUserCode());
                                railDepartInfo.setTplBillCode(mainOrderNumInput.getText().toString().trim());
                                railDepartInfo.setTrainNumber(carNumInput.getText().toString().trim());
                                railDepartInfo.setTransbillCode(transBillCode);
                                railDepartInfo.setVehicleDate(DateUtil.parse(dateView.getText().toString().trim(),
                                        "yyyy-MM-dd"));
                                RailwayexpressRequest.submitRailDepartInfo(SGRDetailActivity.this, railDepartInfo, SGRDetailActivity.this);
                            }
                        }, null);
            }
        } else if (v.getId() == R.id.rdd_scan_main_order_num_iv) {
            // Request code 0 is the one onActivityResult checks to read the scan result.
            startActivityForResult(new Intent(this, CaptureActivity.class), 0);
        } else if (v.getId() == R.id.et_receive_good_date_simple) {
            // The picker writes its chosen value straight into dateView, which the submit later
            // parses.
            new DateTimePickerDialog(this).show(dateView, 1);
        }


    }

    @Override
    public <T> void onSuccessCallBack(T t, String requestClient) {
        super.onSuccessCallBack(t, requestClient);
        // Responses are told apart by substrings of requestClient.
        if (requestClient.contains("getRailBillByTransbillCode")) {
            GetRailBillByTransbillCodeRes res = (GetRailBillByTransbillCodeRes) t;
            // The bill is stored before the views are filled so validateInput can check its
            // vehicle type; a null data value leaves bill null and keeps submit blocked.
            bill = res.getData();
            fillViews(res.getData());
        } else if (requestClient.contains("submitRailDepartInfo")) {
            toast("提交成功！", Toast.LENGTH_SHORT);
            try {
                // Any exception from launching the other app is printed and swallowed, so finish
                // below still closes this screen.
                MrdApplication.getInstance().getAppManager().startApp("jdhelp_000022",
                        "jdhelp_00001", null, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    private void fillViews(RailBillMixedDto bill) {
        // Without data the views keep their layout text, and validation keeps rejecting
        // submission.
        if (null == bill) {
            return;
        }
        transportOrderNumView.setText(getString(R.string.transport_order_num, bill.getTransBillCode()));
        orderNumView.setText(getString(R.string.order_num, bill.getEclpOrderCode()));
        transportPersonView.setText(getString(R.string.railwayexpress_transport_person, bill.getSenderName(), RailWayExpressStringUtil.format(bill.getSenderPhone())));
        siteFromView.setText(bill.getBeginNodeName());
        siteToView.setText(bill.getEndNodeName());
        startCarTimeView.setText(getString(R.string.start_car_time, DateUtil.format(bill.getPlanDepartTime(), "yyyy-MM-dd HH:mm")));
        // A null received count is shown as 0 rather than passed on as null.
        actualPieceView.setText(getString(R.string.railwayexpress_number_piece, bill.getReceiveCargoAmount() == null ? 0 : bill.getReceiveCargoAmount()));
        actualWeightView.setText(getString(R.string.railwayexpress_number_weight, RailWayExpressStringUtil.format(bill.getReceiveCargoWeight())));
        connectNameView.setText(bill.getReceiveSenderName());
        connectIdCardView.setText(bill.getReceiveSenderIdCard());
        sendTimeView.setText(DateUtil.format(bill.getReceiveOperateTime(), "yyyy-MM-dd HH:mm"));
        // Train number and vehicle date are pre-filled from the bill, so the user can submit
        // without retyping them.
        carNumInput.setText(bill.getVehicleNumber());
        dateView.setText(DateUtil.format(bill.getPlanDepartTime(), "yyyy-MM-dd"));
        // The hint is first reset to required and then switched to optional for the vehicle type
        // held in vehicleTypeCode; the hint alone does not enforce anything, which validateInput
        // does.
        mainOrderNumInput.setHint("必填");
        if (bill.getVehicleType() != null && vehicleTypeCode.equals(RailWayExpressStringUtil.format(bill.getVehicleType()))) {
            mainOrderNumInput.setHint("选填");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan started with request code 0 is handled; RESULT_OK copies the "result"
        // extra into the main waybill input, and any other result shows a retry toast.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                mainOrderNumInput.setText(result);
            } else {
                toast("扫描失败，请重试", Toast.LENGTH_SHORT);
            }
        }


    }

    /**
     * Returns true only when the bill is loaded, the date and train number are non-empty, and, if
     * the vehicle type is known and not the value in vehicleTypeCode, the main waybill number is
     * non-empty. It shows a toast for the first rule that fails.
     */
    private boolean validateInput() {
        if (null == bill) {
            toast("数据加载失败，请重新加载", Toast.LENGTH_SHORT);
            return false;
        }
        String mainOrderCode = mainOrderNumInput.getText().toString().trim();
        String carNumber = carNumInput.getText().toString().trim();

        // The date and train number are required for every vehicle type.
        if (TextUtils.isEmpty(dateView.getText().toString().trim()) || TextUtils.isEmpty(carNumber)) {
            toast("请将信息填写完整", Toast.LENGTH_SHORT);
            return false;
        }

        // A null vehicle type skips the main waybill check entirely, so, for example, a bill
        // without a vehicle type passes with an empty main waybill.
        if (bill.getVehicleType() != null) {
            // The comparison uses the formatted string form of the vehicle type, the same form
            // fillViews uses to choose the hint.
            if (vehicleTypeCode.equals(RailWayExpressStringUtil.format(bill.getVehicleType()))) {
                return true;
            }
            if (TextUtils.isEmpty(mainOrderCode)) {
                toast("主运单号不能为空", Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }
}
