/*
 * Registers a transport abnormality against a waybill, a main waybill or a flight number. The user
 * picks the bill type, then looks up the flight or airport details through AirlineexpressRequest.
 * Next comes a four-level dictionary cascade of process, type, reason and result, optionally with
 * photos, before the report is submitted. Every network result returns through onSuccessCallBack,
 * which tells the calls apart by function name and writes into the shared abnormalParam. The
 * dictType field records which dictionary level the latest request was for. When the screen is
 * opened with the abnormalProcess, billType and num extras, the bill type and process are fixed
 * and the lookup starts straight away.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.device.DeviceUtils;
import com.jd.mrd.common.device.SoftInputUtils;
import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirPortDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.BasicAirFlightDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.BasicDictDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.EcpTransbillAbnormalParam;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.airlineexpress.utils.AirlineExpressDialogUtil;
import com.jd.mrd.jdhelp.airlineexpress.view.AirplaneDialog;
import com.jd.mrd.jdhelp.airlineexpress.view.DateTimePickerDialog;
import com.jd.mrd.jdhelp.airlineexpress.view.EditDelText;
import com.jd.mrd.jdhelp.airlineexpress.view.flowlayout.ChooseFlowDialog;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.mrdAndroidlogin.util.CommonUtil;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.photopick.bean.PassportParams;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;
import com.jd.mrd.scan.CaptureActivity;

import java.util.List;

/**
 * Also acts as the listener for both the airport chooser and the dictionary chooser, so selections
 * from either dialog come back to onAirPortSelected and onDictSelected.
 */
public class ExcepetionRegisterActivity extends AirlineBaseActivity implements AirplaneDialog.OnReturnItemBeanListener, ChooseFlowDialog.OnReturnItemBeanListener {
    private RadioGroup rg_billType;
    private RadioButton rb_transbillCode;
    private RadioButton rb_tplBillCode;
    private RadioButton rb_flightNumber;
    private EditText et_transbillCode;
    private ImageView iv_scan;
    private TextView tv_airline_no;
    private TextView tv_airline_begin_time;
    private TextView tv_begin_airport;
    private TextView tv_airline_arrive_time;
    private TextView tv_end_airport;
    private EditDelText et_airlineNo;
    private TextView tv_airlineInfo;
    private TextView tv_flightDate;
    private TextView tv_abnormalProcess;
    private TextView tv_abnormalType;
    private TextView tv_abnormalReason;
    private TextView tv_abnormalResult;
    private EditText et_abnormalDesc;
    private TextView tv_remark_num;
    private TextView tv_transbillCode;
    private Button btn_submit, btn_query, btn_query_fightNumber;
    private LinearLayout ll_transbillCode;
    private LinearLayout ll_airline;
    private AirplaneDialog airplaneDialog;
    /**
     * onActivityResult compares against this code to tell a scanner result apart from results
     * meant for the photo uploader.
     */
    private final int requestCodeScan = 105;
    private ChooseFlowDialog flowDialog;
    /**
     * Request body built up across the screen: node codes come from the lookup callbacks,
     * dictionary codes from onDictSelected, and the rest is filled in submitException just before
     * sending.
     */
    private EcpTransbillAbnormalParam abnormalParam;
    /**
     * Stays -1 unless the launching intent supplied it; a value other than -1 makes the
     * getDictList callback resolve the process code silently instead of opening the chooser.
     */
    private int abnormalProcess;
    /**
     * Holds the selected images and the URLs returned after upload; it reports progress back
     * through the handler field.
     */
    private PhotoSelectUploadUtils photoUploader;

    /**
     * The order matters: initView must run first because initData uses the views it finds.
     * setListener runs last, so the setChecked calls in initData do not fire the bill-type
     * listener, whose clearForm would wipe the preset values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airlineexpress_activity_exception_register);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("异常登记");
        setBackBtn();
        ScrollView scrollView = findViewById(R.id.scrollView);
        // Starts the form at the top rather than wherever the initial focus would scroll it.
        scrollView.smoothScrollTo(0, 0);
        rg_billType = (RadioGroup) findViewById(R.id.rg_billType);
        rb_transbillCode = (RadioButton) findViewById(R.id.rb_transbillCode);
        rb_tplBillCode = (RadioButton) findViewById(R.id.rb_tplBillCode);
        rb_flightNumber = (RadioButton) findViewById(R.id.rb_flightNumber);
        et_transbillCode = (EditText) findViewById(R.id.et_transbillCode);
        iv_scan = (ImageView) findViewById(R.id.iv_scan);
        tv_airline_no = (TextView) findViewById(R.id.tv_airline_no);
        tv_airline_begin_time = (TextView) findViewById(R.id.tv_airline_begin_time);
        tv_begin_airport = (TextView) findViewById(R.id.tv_beginAirportName);
        tv_airline_arrive_time = (TextView) findViewById(R.id.tv_airline_arrive_time);
        tv_end_airport = (TextView) findViewById(R.id.tv_endAirportName);
        et_airlineNo = (EditDelText) findViewById(R.id.et_airlineNo);
        tv_airlineInfo = (TextView) findViewById(R.id.tv_airlineInfo);
        tv_flightDate = (TextView) findViewById(R.id.tv_flightDate);
        tv_abnormalProcess = (TextView) findViewById(R.id.tv_abnormalProcess);
        tv_abnormalType = (TextView) findViewById(R.id.tv_abnormalType);
        tv_abnormalReason = (TextView) findViewById(R.id.tv_abnormalReason);
        tv_abnormalResult = (TextView) findViewById(R.id.tv_abnormalResult);
        et_abnormalDesc = (EditText) findViewById(R.id.et_abnormalDesc);
        tv_remark_num = (TextView) findViewById(R.id.tv_remark_num);
        btn_submit = (Button) findViewById(R.id.btn_confirm);
        btn_query = (Button) findViewById(R.id.btn_query);
        btn_query_fightNumber = (Button) findViewById(R.id.btn_query_fightNumber);
        ll_transbillCode = (LinearLayout) findViewById(R.id.ll_transbillCode);
        ll_airline = (LinearLayout) findViewById(R.id.ll_airline);
        tv_transbillCode = findViewById(R.id.tv_transbillCode);
        // The chooser dialogs and the parameter object are created once and reused for every
        // selection on this screen.
        flowDialog = new ChooseFlowDialog(this);
        airplaneDialog = new AirplaneDialog(this);
        airplaneDialog.setOnReturnItemBeanListener(this);
        abnormalParam = new EcpTransbillAbnormalParam();
    }

    /**
     * Reads the launch extras; only when all three are present does the screen go into fixed mode.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The uploader gets the main-thread handler, so its messages reach handleMessage below.
        photoUploader = new PhotoSelectUploadUtils(this, handler, 4, R.id.gv_imageList, R.drawable.add_image, !CommonBase.isTestEnvironment(), true, buildPassportParams(this));
        abnormalProcess = getIntent().getIntExtra("abnormalProcess", -1);
        int type = getIntent().getIntExtra("billType", -1);
        String num = getIntent().getStringExtra("num");
        // In fixed mode the user cannot change the bill type, rescan or re-query, because the
        // identifying number comes from the caller.
        if (abnormalProcess != -1 && type != -1 && !TextUtils.isEmpty(num)) {
            rg_billType.setClickable(false);
            rb_tplBillCode.setClickable(false);
            rb_transbillCode.setClickable(false);
            rb_flightNumber.setClickable(false);
            tv_abnormalProcess.setEnabled(false);
            iv_scan.setVisibility(View.GONE);
            btn_query.setVisibility(View.GONE);
            btn_query_fightNumber.setVisibility(View.GONE);
            // Only process values 4, 5 and 6 get a label. Any other value leaves the field empty,
            // so the later name match finds nothing and validateSubmit blocks submission.
            switch (abnormalProcess) {
                case 4:
                    tv_abnormalProcess.setText("提货异常");
                    break;
                case 5:
                    tv_abnormalProcess.setText("发货异常");
                    break;
                case 6:
                    tv_abnormalProcess.setText("签收环节");
                    break;
            }
            String transbillCodeflightNumber = num;
            // Bill type 3 means a flight number. Any other value is handled as a waybill, with 2
            // selecting the main waybill variant.
            if (type == 3) {
                //航班号
                rb_flightNumber.setChecked(true);
                ll_transbillCode.setVisibility(View.GONE);
                ll_airline.setVisibility(View.VISIBLE);
                et_airlineNo.setText(transbillCodeflightNumber);
                // Made unfocusable so the preset number cannot be edited, yet it still feeds the
                // query below.
                et_airlineNo.setFocusable(false);
                queryByFlightNumber(transbillCodeflightNumber);
            } else {
                //运单号 or 主运单号
                if (type == 2) {
                    tv_transbillCode.setText("主运单号");
                    rb_tplBillCode.setChecked(true);
                } else {
                    tv_transbillCode.setText("运单号");
                    rb_transbillCode.setChecked(true);
                }
                ll_transbillCode.setVisibility(View.VISIBLE);
                ll_airline.setVisibility(View.GONE);
                et_transbillCode.setText(transbillCodeflightNumber);
                et_transbillCode.setFocusable(false);
                queryByBillCode(transbillCodeflightNumber);
            }
            // dictType is still 0 here, and abnormalProcess is not -1. The getDictList callback
            // therefore matches the preset label against the returned names to fill
            // abnormalParam's process code, and no dialog opens.
            AirlineexpressRequest.getDictList(this, "1200", 2, "1200", this);
        } else {
            // Normal mode defaults to the plain waybill type with the waybill input shown.
            rb_transbillCode.setChecked(true);
            ll_transbillCode.setVisibility(View.VISIBLE);
            ll_airline.setVisibility(View.GONE);
            tv_transbillCode.setText("运单号");
        }
    }

    /**
     * Builds the identity block the photo uploader sends, using the app package name, version name
     * and app code plus the pin and A2 of the logged-in user.
     */
    public static PassportParams buildPassportParams(Activity activity) {
        PassportParams params = new PassportParams();
        params.setPackageName(DeviceUtils.getPackageInfo(activity).packageName);
        params.setPlatform("Android");
        params.setVersionName(DeviceUtils.getPackageInfo(activity).versionName);
        params.setPin(LoginUtils.getLoginUser(activity.getApplication()).getPin());
        params.setA2(LoginUtils.getLoginUser(activity.getApplication()).getA2());
        params.setAppCode(String.valueOf(CommonUtil.getAppCode(activity)));
        return params;
    }


    /**
     * Description:   清空表
     */
    private void clearForm() {
        // Runs on every bill-type switch, so no number, flight data or dictionary choice from the
        // previous type can be submitted under the new one.
        et_transbillCode.setText("");
        et_airlineNo.setText("");
        tv_airline_no.setText("");
        tv_airline_begin_time.setText("");
        tv_begin_airport.setText("");
        tv_airline_arrive_time.setText("");
        tv_end_airport.setText("");

        tv_airlineInfo.setText("");
        tv_flightDate.setText("");
        tv_abnormalProcess.setText("");
        tv_abnormalType.setText("");
        tv_abnormalReason.setText("");
        tv_abnormalResult.setText("");
        // The parameter fields are reset as well as the labels, because submitException sends
        // whatever abnormalParam still holds.
        abnormalParam.setAbnormalProcess(null);
        abnormalParam.setAbnormalType(null);
        abnormalParam.setAbnormalReason(null);
        abnormalParam.setAbnormalResult(null);
        abnormalParam.setBeginNodeCode(null);
        abnormalParam.setEndNodeCode(null);
    }

    /**
     * Wires the bill-type switch, the click targets, the IME done actions and the two text
     * watchers.
     */
    @Override
    public void setListener() {
        // Captured before any switch changes it, so choosing the plain waybill type again restores
        // the original keyboard behaviour.
        final KeyListener defaultKeyListener = et_transbillCode.getKeyListener();
        rg_billType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                clearForm();
                if (checkedId == R.id.rb_flightNumber) {
                    et_airlineNo.requestFocus();
                    ll_transbillCode.setVisibility(View.GONE);
                    ll_airline.setVisibility(View.VISIBLE);
                } else {
                    ll_transbillCode.setVisibility(View.VISIBLE);
                    ll_airline.setVisibility(View.GONE);
                    et_transbillCode.requestFocus();
                    if (checkedId == R.id.rb_transbillCode) {
                        tv_transbillCode.setText("运单号");
                        // Plain waybills accept any characters up to 30 long.
                        InputFilter[] filters = {new InputFilter.LengthFilter(30),};
                        et_transbillCode.setFilters(filters);
                        et_transbillCode.setKeyListener(defaultKeyListener);
                    } else {
                        tv_transbillCode.setText("主运单号");
                        // Main waybill numbers are limited to 12 characters of digits and dashes,
                        // which matches the 3-digit, dash, 8-digit layout that isValidMainBillCode
                        // expects.
                        InputFilter[] filters = {new InputFilter.LengthFilter(12),};
                        et_transbillCode.setFilters(filters);
                        et_transbillCode.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
                    }
                }
            }
        });
        iv_scan.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        btn_query_fightNumber.setOnClickListener(this);
        tv_flightDate.setOnClickListener(this);
        tv_airlineInfo.setOnClickListener(this);
        tv_abnormalProcess.setOnClickListener(this);
        tv_abnormalType.setOnClickListener(this);
        tv_abnormalReason.setOnClickListener(this);
        tv_abnormalResult.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        et_abnormalDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the trimmed description, so leading and trailing spaces are not included
                // in the displayed length.
                tv_remark_num.setText(String.valueOf(et_abnormalDesc.getText().toString().trim().length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Pressing done on the flight-number keyboard runs the same lookup as the query button.
        et_airlineNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(et_airlineNo.getText().toString().trim())) {
                        toast("请输入航班号", Toast.LENGTH_SHORT);
                    } else {
                        queryByFlightNumber(et_airlineNo.getText().toString().trim());
                    }

                }

                // Returning false leaves the done event unconsumed, so the default IME handling
                // still runs after the lookup.
                return false;
            }
        });

        et_transbillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(et_transbillCode.getText().toString().trim())) {
                        toast("请输入单号", Toast.LENGTH_SHORT);
                    } else {
                        String billcode = et_transbillCode.getText().toString().trim();
                        // Main waybill numbers must pass the check-digit test before any request
                        // is sent; isValidMainBillCode shows its own toast on failure.
                        if (rb_tplBillCode.isChecked()) {//主运单号
                            if (!isValidMainBillCode(billcode)) {
                                return false;
                            }
                        }
                        queryByBillCode(et_transbillCode.getText().toString().trim());
                    }
                }
                return false;
            }
        });
        // Formats main waybill input as it is typed into the form of three characters, a dash,
        // then the rest.
        et_transbillCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Plain waybill input passes through untouched.
                if (rb_tplBillCode.isChecked()) {
                    if (s == null || s.length() == 0) return;
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < s.length(); i++) {
                        // A dash is dropped anywhere except position 3, so pasted or mistyped
                        // dashes do not pile up. For example, "12-" becomes "12".
                        if (i != 3 && '-' == s.charAt(i)) {
                            continue;
                        } else {
                            sb.append(s.charAt(i));
                            // When the rebuilt text reaches four characters without a dash at the
                            // end, a dash is inserted before the fourth. Typing "1234" becomes
                            // "123-4".
                            if ((sb.length() == 4) && sb.charAt(sb.length() - 1) != '-') {
                                sb.insert(sb.length() - 1, '-');
                            }
                        }

                    }
                    // Without this equality check the setText below would trigger the watcher
                    // again without end. The second pass rebuilds the same string and stops here.
                    if (!sb.toString().equals(s.toString())) {
                        // Starts the cursor just after the edited character, then shifts it past
                        // or back over a dash the reformat added or removed.
                        int index = start + 1;
                        // Example: typing "4" after "123" gives start 3 and before 0; sb is
                        // "123-4", the character at index 3 is a dash, so index goes from 4 to 5,
                        // the end of the text.
                        if (start < sb.length() && sb.charAt(start) == '-') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                        // Replacing the text moves the cursor, so it is placed again right after,
                        // capped at the new length.
                        et_transbillCode.setText(sb.toString());
                        et_transbillCode.setSelection(Math.min(index, sb.length()));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Dispatches every click registered in setListener after the base class has handled the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == iv_scan) {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, requestCodeScan);
        } else if (v == btn_query) {
            if (TextUtils.isEmpty(et_transbillCode.getText().toString().trim())) {
                toast("请输入单号", Toast.LENGTH_SHORT);
            } else {
                if (rb_tplBillCode.isChecked()) {//主运单号
                    if (!isValidMainBillCode(et_transbillCode.getText().toString().trim())) {
                        return;
                    }
                }
                queryByBillCode(et_transbillCode.getText().toString().trim());

            }

        } else if (v == btn_query_fightNumber) {
            if (TextUtils.isEmpty(et_airlineNo.getText().toString().trim())) {
                toast("请输入航班号", Toast.LENGTH_SHORT);
            } else {
                queryByFlightNumber(et_airlineNo.getText().toString().trim());
            }

        } else if (v == tv_airlineInfo) {
            // With exactly one airport pair, the flight lookup has already filled the field, so
            // the dialog only opens when there is a real choice.
            if (airplaneDialog.getAirPortList().size() > 1) {
                airplaneDialog.show();

            }

        } else if (v == tv_flightDate)
        //点击时间选择
        {
            DateTimePickerDialog timePicker = new DateTimePickerDialog(this);
            timePicker.showPicker(tv_flightDate, 1);
        } else if (v == tv_abnormalProcess) {
            // Each dictionary level sets dictType before sending its request, so the response
            // opens the chooser with the matching title and onDictSelected writes the right field.
            dictType = 0;
            AirlineexpressRequest.getDictList(ExcepetionRegisterActivity.this, "1200", 2, "1200", ExcepetionRegisterActivity.this);
        } else if (v == tv_abnormalType) {
            dictType = 1;
            if (TextUtils.isEmpty(tv_abnormalProcess.getText().toString())) {
                toast("请先选择异常环节!", Toast.LENGTH_SHORT);
            } else {
                // Every level below the process is requested with the code chosen one level up as
                // its parent, and the numbers 3, 4 and 5 follow the process level's 2.
                if (abnormalParam.getAbnormalProcess() != null)
                    AirlineexpressRequest.getDictList(this, abnormalParam.getAbnormalProcess() + "", 3, "1200", this);
            }
        } else if (v == tv_abnormalReason) {
            dictType = 2;
            if (TextUtils.isEmpty(tv_abnormalProcess.getText().toString())) {
                toast("请先选择异常环节!", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(tv_abnormalType.getText().toString())) {
                toast("请先选择异常类型!", Toast.LENGTH_SHORT);
            } else
                if (abnormalParam.getAbnormalType() != null) {
                    // Nothing happens without a stored type code, even when a label is shown.
                    AirlineexpressRequest.getDictList(this, abnormalParam.getAbnormalType() + "", 4, "1200", this);
                }
        } else if (v == tv_abnormalResult) {
            dictType = 3;
            if (TextUtils.isEmpty(tv_abnormalProcess.getText().toString())) {
                toast("请先选择异常环节!", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(tv_abnormalType.getText().toString())) {
                toast("请先选择异常类型!", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(tv_abnormalReason.getText().toString())) {
                toast("请先选择异常原因!", Toast.LENGTH_SHORT);
            } else {
                if (abnormalParam.getAbnormalReason() != null)
                    AirlineexpressRequest.getDictList(this, abnormalParam.getAbnormalReason() + "", 5, "1200", this);
            }
        } else if (v == btn_submit) {
            // Submission needs a confirmation first; if images are selected, sending waits until
            // the upload has finished.
            if (validateSubmit()) {
                AirlineExpressDialogUtil.showConfirmDialog(this, "提示", "是否确认提交异常", "确认", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // With photos, the report is sent from the handler's
                                // upload-finished case rather than here.
                                if (photoUploader.getImageCount() > 0) {
                                    photoUploader.reuploadAll();
                                } else {
                                    submitException();
                                }
                            }
                        }, null);
            }

        }
    }

    /**
     * Checks the identifying fields for the current bill type, then the four dictionary levels
     * from top to bottom, and toasts the first missing item. The checks read the labels, not
     * abnormalParam.
     */
    private boolean validateSubmit() {
        if (rb_flightNumber.isChecked()) {
            if (TextUtils.isEmpty(et_airlineNo.getText().toString().trim())) {
                toast("请输入航班号", Toast.LENGTH_SHORT);
                return false;
            }
            if (TextUtils.isEmpty(tv_airlineInfo.getText().toString().trim())) {
                toast("请输入机场", Toast.LENGTH_SHORT);
                return false;
            }
            if (TextUtils.isEmpty(tv_flightDate.getText().toString().trim())) {
                toast("请输入起飞日期", Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(et_transbillCode.getText().toString().trim())) {
                toast("请输入单号", Toast.LENGTH_SHORT);
                return false;
            }
            if (rb_tplBillCode.isChecked()) {//主运单号
                if (!isValidMainBillCode(et_transbillCode.getText().toString().trim())) {
                    return false;
                }
            }
            // For waybill types the flight number is filled only by a successful
            // getBasicAirFlightByBillCode lookup, so a number that was never looked up cannot be
            // submitted.
            if (TextUtils.isEmpty(tv_airline_no.getText().toString().trim())) {
                toast("航班号不能为空", Toast.LENGTH_SHORT);
                return false;
            }
        }
        // Because choosing an upper level clears the labels below it, a changed process or type
        // forces the lower levels to be chosen again.
        if (TextUtils.isEmpty(tv_abnormalProcess.getText().toString().trim())) {
            toast("请选择异常环节", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(tv_abnormalType.getText().toString().trim())) {
            toast("请选择异常类型", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(tv_abnormalReason.getText().toString().trim())) {
            toast("请选择异常原因", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(tv_abnormalResult.getText().toString().trim())) {
            toast("请选择异常结果", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Accepts exactly 12 characters where the 7 characters at indexes 4 to 10 form a number whose
     * remainder modulo 7 equals the final digit. The character at index 3 is not inspected.
     */
    public boolean isValidMainBillCode(String mainBillCode) {
        if (mainBillCode.length() == 12) {
            // Example: for "123-45678905" the body "4567890" is 7 × 652555 + 5, the check digit is
            // 5, and the code is accepted.
            String mainBillNum = mainBillCode.substring(4, 11);
            String mainBillCheckNum = mainBillCode.substring(11);
            boolean valid;
            try {
                // A non-numeric body or check character throws, and that counts as invalid rather
                // than crashing.
                valid = Integer.parseInt(mainBillNum) % 7 == Integer.parseInt(mainBillCheckNum);
            } catch (NumberFormatException e) {
                valid = false;
            }
            if (valid) {
                return true;
            } else {
                toast("主运单号格式有误", Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            toast("主运单号格式有误", Toast.LENGTH_SHORT);
            return false;
        }

    }

    /**
     * Which dictionary level the most recent getDictList request was for: 0 process, 1 type, 2
     * reason, 3 result. Both the response handler and the chooser callback read it, so a reply is
     * tied to the last tap.
     */
    private int dictType = 0;

    /**
     * Stores the chosen entry's code as an Integer on abnormalParam and shows its name. A
     * non-numeric dictionary code would throw here.
     */
    @Override
    public void onDictSelected(BasicDictDto itrmBean) {
        if (itrmBean != null) {
            switch (dictType) {
                case 0:
                    tv_abnormalProcess.setText(itrmBean.getDictName());
                    abnormalParam.setAbnormalProcess(Integer.parseInt(itrmBean.getDictCode()));
                    // Lower-level labels are cleared so that validateSubmit and the click guards
                    // make the user pick them again under the new parent.
                    tv_abnormalType.setText("");
                    tv_abnormalReason.setText("");
                    tv_abnormalResult.setText("");
                    break;
                case 1:
                    tv_abnormalType.setText(itrmBean.getDictName());
                    abnormalParam.setAbnormalType(Integer.parseInt(itrmBean.getDictCode()));
                    tv_abnormalReason.setText("");
                    tv_abnormalResult.setText("");
                    break;
                case 2:
                    tv_abnormalReason.setText(itrmBean.getDictName());
                    abnormalParam.setAbnormalReason(Integer.parseInt(itrmBean.getDictCode()));
                    tv_abnormalResult.setText("");
                    break;
                case 3:
                    tv_abnormalResult.setText(itrmBean.getDictName());
                    abnormalParam.setAbnormalResult(Integer.parseInt(itrmBean.getDictCode()));
                    break;
            }
        }

    }


    /**
     * Chosen from the airport dialog when a flight lookup returned several routes; fills the same
     * node codes that a single-route lookup sets directly.
     */
    @Override
    public void onAirPortSelected(AirPortDto airPortBean) {
        abnormalParam.setBeginNodeCode(airPortBean.getBeginNodeCode());
        abnormalParam.setEndNodeCode(airPortBean.getEndNodeCode());
        tv_airlineInfo.setText(airPortBean.getBeginNodeName() + "-" + airPortBean.getEndNodeName());
    }


    /**
     * Handles the scanner result and hands every other result to the photo uploader.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not a successful scan, including a cancelled scan, goes to the
        // uploader in the else branch.
        if (resultCode == RESULT_OK && requestCode == requestCodeScan) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String scanCode = bundle.getString("result");
                if (!TextUtils.isEmpty(scanCode)) {
                    et_transbillCode.setText(scanCode);
                    if (rb_tplBillCode.isChecked()) {//主运单号
                        if (!isValidMainBillCode(scanCode)) {
                            return;
                        }
                    }
                    queryByBillCode(et_transbillCode.getText().toString().trim());
                }

            }
        } else {
            // Lets the uploader receive its own camera or gallery results.
            photoUploader.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Description: AirlineexpressRequest.getBasicAirFlightByBillCode(ExcepetionRegisterActivity.this, billCode, ExcepetionRegisterActivity.this);
     */
    private void queryByBillCode(String BillCode) {
        // Clears the previous flight details before the lookup, so a failed or pending query
        // leaves them empty and validateSubmit refuses to submit.
        tv_airline_no.setText("");
        tv_airline_begin_time.setText("");
        tv_begin_airport.setText("");
        tv_airline_arrive_time.setText("");
        tv_end_airport.setText("");
        // Hides the keyboard so the refreshed flight details are not covered.
        SoftInputUtils.closeSoftInput(this);
        AirlineexpressRequest.getBasicAirFlightByBillCode(ExcepetionRegisterActivity.this, BillCode, ExcepetionRegisterActivity.this);
    }

    /**
     * Description: AirlineexpressRequest.getAirPortListByFlightNumber(ExcepetionRegisterActivity.this, flightNumber, ExcepetionRegisterActivity.this);
     */
    private void queryByFlightNumber(String scanCode) {
        // Clears the chosen route so a previous flight's airports cannot stay attached to the new
        // number.
        tv_airlineInfo.setText("");
        SoftInputUtils.closeSoftInput(this);
        AirlineexpressRequest.getAirPortListByFlightNumber(ExcepetionRegisterActivity.this, scanCode, ExcepetionRegisterActivity.this);
    }

    /**
     * Upload-complete message code this handler waits for before sending a report with photos.
     */
    private static final int MSG_UPLOAD_FINISHED = 9999;
    /**
     * Bound to the main looper, so the uploader's messages can touch views even when they are sent
     * from a worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    toast("图片上传失败", Toast.LENGTH_SHORT);
                    break;
                // Sends the report only when at least one URL came back; an upload that produced
                // nothing leaves the screen open.
                case MSG_UPLOAD_FINISHED:
                    List<String> uploadedUrls = photoUploader.getUploadedUrls();
                    if (uploadedUrls != null && !uploadedUrls.isEmpty()) {
                        submitException();
                    }

                    break;
            }
        }
    };

    /**
     * Fills the remaining request fields from the form and sends the report. The request in the
     * finally block goes out even if filling the fields throws, so the body holds whatever was set
     * before that point.
     */
    private void submitException() {
        try {
            // Bill types 1, 2 and 3 follow the checked radio. The two waybill types send the
            // waybill text, and the flight type sends the flight number in the same field.
            if (rg_billType.getCheckedRadioButtonId() == rb_transbillCode.getId()) {
                abnormalParam.setBillType(1);
                abnormalParam.setTransbillCode(et_transbillCode.getText().toString());
            } else if (rg_billType.getCheckedRadioButtonId() == rb_tplBillCode.getId()) {
                abnormalParam.setBillType(2);
                abnormalParam.setTransbillCode(et_transbillCode.getText().toString());
            } else if (rg_billType.getCheckedRadioButtonId() == rb_flightNumber.getId()) {
                abnormalParam.setBillType(3);
                abnormalParam.setTransbillCode(et_airlineNo.getText().toString());
            }
            abnormalParam.setTransportWay(3);
            // The flight date is set only when one was picked, which validateSubmit requires only
            // for the flight type.
            if (!TextUtils.isEmpty(tv_flightDate.getText().toString()))
                abnormalParam.setFlightDate(tv_flightDate.getText().toString());
            abnormalParam.setAbnormalDesc(et_abnormalDesc.getText().toString());
            abnormalParam.setAbnormalTime(System.currentTimeMillis());
            // The uploaded URLs are copied into the four photo slots by position.
            if (!photoUploader.getUploadedUrls().isEmpty()) {
                abnormalParam.setPhoto1Url(photoUploader.getUploadedUrls().get(0));
                abnormalParam.setPhoto2Url(photoUploader.getUploadedUrls().get(1));
                abnormalParam.setPhoto3Url(photoUploader.getUploadedUrls().get(2));
                abnormalParam.setPhoto4Url(photoUploader.getUploadedUrls().get(3));
            }
        } catch (Exception e) {
            // A failure while filling the fields is only printed here, and the finally block still
            // runs.
            e.printStackTrace();
        } finally {
            // The reply comes back through onSuccessCallBack under receiveEcpTransbillAbnormal.
            AirlineexpressRequest.receiveEcpTransbillAbnormal(ExcepetionRegisterActivity.this, abnormalParam, ExcepetionRegisterActivity.this);
        }

    }

    /**
     * Routes each reply by the suffix of its function name; every result is unwrapped from a
     * JDBusinessCodeBean before use.
     */
    @Override
    public <T> void onSuccessCallBack(T mResult, String functionName) {
        super.onSuccessCallBack(mResult, functionName);
        // Shows the flight found for the waybill and copies its node codes into the request, which
        // also fills tv_airline_no for validateSubmit.
        if (functionName.endsWith("getBasicAirFlightByBillCode")) {
            BasicAirFlightDto itemBean = (BasicAirFlightDto) ((JDBusinessCodeBean) mResult).getData();
            tv_airline_no.setText(itemBean.getFlightNumber());
            tv_airline_begin_time.setText(itemBean.getTakeOffTime());
            tv_begin_airport.setText(itemBean.getBeginNodeName());
            tv_airline_arrive_time.setText(itemBean.getTouchDownTime());
            tv_end_airport.setText(itemBean.getEndNodeName());
            abnormalParam.setBeginNodeCode(itemBean.getBeginNodeCode());
            abnormalParam.setEndNodeCode(itemBean.getEndNodeCode());
        } else if (functionName.endsWith("getAirPortListByFlightNumber")) {
            JDBusinessCodeBean bean = (JDBusinessCodeBean) mResult;
            List<AirPortDto> itemBeans = (List<AirPortDto>) bean.getData();

            // An empty list leaves the route field blank, so flight-type submission stays blocked.
            if (!itemBeans.isEmpty()) {
                airplaneDialog.setAirPortList((List<AirPortDto>) bean.getData());
                // A single route is applied directly; several routes open the dialog, whose choice
                // arrives in onAirPortSelected.
                if (((List) bean.getData()).size() == 1) {
                    abnormalParam.setBeginNodeCode(((List<AirPortDto>) bean.getData()).get(0).getBeginNodeCode());
                    abnormalParam.setEndNodeCode(((List<AirPortDto>) bean.getData()).get(0).getEndNodeCode());
                    tv_airlineInfo.setText(((List<AirPortDto>) bean.getData()).get(0).getBeginNodeName() + "-" + ((List<AirPortDto>) bean.getData()).get(0).getEndNodeName());
                } else {
                    airplaneDialog.show();
                }
            }
        } else if (functionName.endsWith("receiveEcpTransbillAbnormal")) {
             // Shows the server message and closes the screen after a successful submission.
             toast(((JDBusinessCodeBean) mResult).getMessage(),Toast.LENGTH_SHORT);
            finish();
        } else if (functionName.endsWith("getDictList")) {
            JDBusinessCodeBean bean = (JDBusinessCodeBean) mResult;
            if (bean.getData() != null) {
                List<BasicDictDto> itemBeans = (List<BasicDictDto>) bean.getData();
                if (!itemBeans.isEmpty()) {
                    // Fixed mode: the process label is preset and locked, so the code is found
                    // instead of opening a chooser. It takes the entry whose name contains the
                    // label's first two characters, and the last match wins when several match.
                    if (dictType == 0 && abnormalProcess != -1) {
                        for (int i = 0; i < itemBeans.size(); i++) {
                            // The length check only lets through labels longer than three
                            // characters, and the preset labels have four.
                            if (tv_abnormalProcess.getText().toString().length() > 3 && itemBeans.get(i).getDictName().contains(tv_abnormalProcess.getText().toString().substring(0, 2))) {
                                abnormalParam.setAbnormalProcess(Integer.parseInt(itemBeans.get(i).getDictCode()));
                            }

                        }
                    } else {
                        // Otherwise the chooser opens with the title for the requested level and
                        // the returned entries, and the selection comes back through
                        // onDictSelected.
                        flowDialog.show();
                        switch (dictType) {
                            case 0:
                                flowDialog.setDialogTitle("异常环节");
                                break;
                            case 1:
                                flowDialog.setDialogTitle("异常类型");
                                break;
                            case 2:
                                flowDialog.setDialogTitle("异常原因");
                                break;
                            case 3:
                                flowDialog.setDialogTitle("异常结果");
                                break;
                        }
                        flowDialog.setDictList(itemBeans);
                        flowDialog.setOnReturnItemBeanListener(this);
                    }

                }
            }

        }
    }
}
