/*
 * Lets a user edit a shipment record passed in by the caller and send the changes to the server.
 * The record arrives as an AirTplBillDto parcel under the "detailInfo" extra, and initData copies
 * it into the form and asks AirlineexpressRequest for the airport pairs of its flight number.
 * Every server call passes this activity as its callback, and onSuccessCallBack and
 * onFailureCallBack choose a branch by the suffix of the request type. The chosen airport pair
 * (airPort) and cargo type code (goodsType) are fields set by dialog callbacks or by a
 * single-result reply. validateForm requires them before the confirm dialog lets submitUpdate send
 * the edit, and a successful update returns the new bill code to the caller and closes the screen.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineExpressCommonBase;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirDepartUpdateDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirPortDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTplBillDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.BasicDictDto;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.airlineexpress.utils.AirlineExpressDialogUtil;
import com.jd.mrd.jdhelp.airlineexpress.view.AirplaneDialog;
import com.jd.mrd.jdhelp.airlineexpress.view.DateTimePickerDialog;
import com.jd.mrd.jdhelp.airlineexpress.view.EditDelText;
import com.jd.mrd.jdhelp.airlineexpress.view.flowlayout.ChooseFlowDialog;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.scan.CaptureActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 发货历史详情编辑
 */

public class SendGoodsRegisterDetailEditActivity extends AirlineBaseActivity implements  AirplaneDialog.OnReturnItemBeanListener, ChooseFlowDialog.OnReturnItemBeanListener {
    /**
     * 返回按钮
     */
    private LinearLayout barBackLayout;

    /**
     *主运单号加扫描
     */
    private EditDelText transbillNoEdit;
    /**
     * Tapping it starts CaptureActivity for a result under scanRequestCode, and the scanned text
     * is handled in onActivityResult.
     */
    private ImageView scanImage;
    /**
     *货物类型选择
     */
    private RelativeLayout goodsTypeLayout;
    /**
     * Cargo type code sent by submitUpdate; it is seeded from the passed record and replaced by
     * onReturnDictItem when the user picks from the dictionary dialog.
     */
    private Integer goodsType;
    private TextView goodsTypeText;
    /**
     * 航班号
     */
    private EditDelText flightNumberEdit;
    /**
     * 起落机场选择
     */
    private RelativeLayout airportLayout;
    /**
     * Shows the pair as begin and end node names; validateForm checks only that it is non-empty
     * together with airPort, so clearing it forces a new selection.
     */
    private TextView airportText;
    /**
     * 发货件数
     */
    private EditDelText sendGoodsNumEdit;
    /**
     * 实际重量
     */
    private EditDelText sendGoodsWeightEdit;
    /**
     * 计费重量
     */
    private EditDelText chargedWeightEdit;
    /**
     *备注
     */
    private EditText remarkEdit;
    /**
     * Live count of remark characters, rewritten by the remark TextWatcher on each change.
     */
    private TextView remarkNumText;
    /**
     * 提交按钮
     */
    private Button confirmButton;
    /**
     * 起飞时间
     */
    private TextView takeoffTimeText;
    /**
     * 弹出框
     */
    private AirplaneDialog airportDialog;

    /**
     * Record being edited; submitUpdate reuses its original bill code and container kind even when
     * the user changes the bill number.
     */
    private AirTplBillDto tplBill;

    /**
     * 选中的起落机场
     */
    private AirPortDto airPort;

    /**
     * Cargo type picker, built once in initView and filled only when the dictionary request
     * returns a non-empty list.
     */
    private ChooseFlowDialog goodsTypeDialog;

    /**
     * 跳转到扫描页请求码
     */
    private final  int scanRequestCode =1101;

    /**
     * Starts with an empty record so tplBill is non-null before onCreate; initData replaces it
     * with the parcel from the intent, which is null when the extra is absent.
     */
    public SendGoodsRegisterDetailEditActivity() {
        this.tplBill = new AirTplBillDto();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airline_express_sendgoodsregister_detail_edit);
        // Order matters: initView binds the views that initData fills, and setListener attaches
        // the watchers only after initData has set the starting text, so the prefilled values do
        // not pass through the zero-prefix and dash-format watchers.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("发货历史详情");
        barBackLayout = (LinearLayout)findViewById(R.id.lv_bar_titel_back);
        transbillNoEdit = (EditDelText)findViewById(R.id.et_main_transbill_no);
        scanImage = (ImageView)findViewById(R.id.iv_scan);
        goodsTypeLayout = (RelativeLayout)findViewById(R.id.rv_goods_type_select);
        goodsTypeText = (TextView)findViewById(R.id.tv_good_type);
        flightNumberEdit = (EditDelText)findViewById(R.id.et_flight_number);
        airportText = (TextView)findViewById(R.id.tv_flight_airport);
        airportLayout = (RelativeLayout)findViewById(R.id.rv_airport_info_select);
        sendGoodsNumEdit = (EditDelText)findViewById(R.id.et_sendgoods_num);
        sendGoodsWeightEdit = (EditDelText)findViewById(R.id.et_sendgoods_weight);
        chargedWeightEdit = (EditDelText)findViewById(R.id.et_charging_goods_weight);
        remarkEdit = (EditText)findViewById(R.id.et_remark);
        remarkNumText = (TextView)findViewById(R.id.tv_remark_num);
        confirmButton = (Button)findViewById(R.id.btn_confirm);
        takeoffTimeText = (TextView)findViewById(R.id.tv_takeoff_time);
        // Only the dialog object is made here; its title, items and listener are set each time a
        // dictionary reply arrives.
        goodsTypeDialog = new ChooseFlowDialog(SendGoodsRegisterDetailEditActivity.this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The airport dialog must exist before the flight request below, because the reply stores
        // the airport list in it.
        airportDialog = new AirplaneDialog(this);
        airportDialog.setOnReturnItemBeanListener(this);
        // Replaces the constructor's placeholder; when the extra is absent every field keeps its
        // layout default.
        tplBill =(AirTplBillDto) getIntent().getParcelableExtra("detailInfo");
        if(tplBill != null){
            transbillNoEdit.setText(tplBill.getTplBillCode());
            flightNumberEdit.setText(tplBill.getFlightNumber());
            // Only the names are shown here; airPort stays null until the airport reply or a
            // dialog choice, so validateForm rejects a submit until one of those has happened.
            airportText.setText(tplBill.getBeginNodeName() + "-" + tplBill.getEndNodeName());
            goodsTypeText.setText(tplBill.getDepartCargoTypeName());
            // Taking the code straight from the record means an untouched cargo type is
            // resubmitted unchanged.
            goodsType = tplBill.getDepartCargoType();
            // Concatenation with an empty string turns each numeric value into its decimal text
            // for the edit field.
            sendGoodsNumEdit.setText(tplBill.getDepartCargoAmount() + "");
            sendGoodsWeightEdit.setText(tplBill.getDepartCargoRealWeight() + "");
            chargedWeightEdit.setText(tplBill.getDepartCargoChargedWeight() + "");
            remarkEdit.setText(tplBill.getDepartRemark());
            // Counts the untrimmed remark here, while the watcher later counts trimmed text; a
            // null remark counts as 0.
            remarkNumText.setText((tplBill.getDepartRemark() == null ? 0 : tplBill.getDepartRemark().length()) + "");
            // formatDate gives an empty string for a null date, which then fails the date check in
            // validateForm.
            takeoffTimeText.setText(formatDate(tplBill.getPlanTakeOffTime()));
        }

        // Loads the airport pairs for the prefilled flight number; the reply fills airportDialog
        // and, when exactly one pair comes back, selects it automatically.
        AirlineexpressRequest.getAirPortListByFlightNumber(this,flightNumberEdit.getText().toString(), SendGoodsRegisterDetailEditActivity.this);
    }

    @Override
    public void setListener() {
        barBackLayout.setOnClickListener(this);
        takeoffTimeText.setOnClickListener(this);
        // Reformats the bill number as it is typed, keeping a dash after the third character.
        transbillNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(charSequence==null || charSequence.length()==0){
                    return;
                }
                // For plain digits this rebuilds the text with a dash at index 3: dashes are
                // dropped except one already at index 3, and when the fourth kept character is not
                // a dash one is inserted before it. Pasting 123456789 gives 123-456789.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < charSequence.length(); i++) {
                    if (i != 3 && charSequence.charAt(i) == '-') {
                        continue;
                    } else {
                        sb.append(charSequence.charAt(i));
                        if ((sb.length() == 4) && (sb.charAt(sb.length() - 1) != '-')) {
                            sb.insert(sb.length() - 1, '-');
                        }
                    }
                }
                // Rewrites only when formatting changed something; setText re-enters this watcher,
                // and that second pass finds the text already formatted and stops.
                if (!sb.toString().equals(charSequence.toString())) {
                    // Puts the cursor after the edited character and steps over an inserted dash.
                    // Typing 4 after 123 gives start 3, before 0 and sb 123-4; sb.charAt(3) is the
                    // dash, so index rises from 4 to 5, just past the 4. When one character was
                    // removed (before 1) the index moves back one.
                    int index = start + 1;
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
                    transbillNoEdit.setText(sb.toString());
                    // Math.min keeps the cursor inside the rebuilt text, which can be shorter than
                    // the edited text after dashes are dropped.
                    transbillNoEdit.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        transbillNoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // On Done, an empty bill number only shows a toast; a number passing the local
                // check is then verified by the server through checkBillCode. Returning false
                // leaves the keyboard's default handling of the action in place.
                if(i==EditorInfo.IME_ACTION_DONE){
                    String text = transbillNoEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(text)) {
                        toast("请输入主运单号", Toast.LENGTH_SHORT);
                        return false;
                    }
                    if(isValidBillCode(text)){
                        checkBillCode(text);
                    }
                }
                return false;
            }
        });

        flightNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // On Done, a non-empty flight number clears the shown pair before fetching new
                // pairs, so a failed or empty reply leaves no old pair on screen.
                if(i==EditorInfo.IME_ACTION_DONE){
                    String text = flightNumberEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(text)){
                        toast("请输入航班号",Toast.LENGTH_SHORT);
                        return false;
                    }
                    //非空刷新起落站点信息
                    airportText.setText("");
                    AirlineexpressRequest.getAirPortListByFlightNumber(SendGoodsRegisterDetailEditActivity.this,text,SendGoodsRegisterDetailEditActivity.this);
                }
                return false;
            }
        });

        //发货件数的输入数字不能以0开始
        sendGoodsNumEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done on the count field checks for non-empty text and moves focus on to the
                // actual weight field.
                if(i==EditorInfo.IME_ACTION_DONE){
                    if(TextUtils.isEmpty(sendGoodsNumEdit.getText().toString().trim())){
                        toast("发货件数不能为空且必须大于0!",Toast.LENGTH_SHORT);
                        return false;
                    }
                    sendGoodsWeightEdit.requestFocus();
                }
                return false;
            }
        });
        sendGoodsNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the whole field when its first character is 0, so a count cannot start
                // with zero; the resulting empty text re-enters this watcher and stops at the
                // length check. A first character that is not a digit makes parseInt throw, which
                // is caught and leaves the text as it is.
                try {
                    if (sendGoodsNumEdit.getText().toString().length() > 0) {
                        if (Integer.parseInt(sendGoodsNumEdit.getText().toString().substring(0,1)) == 0){
                            sendGoodsNumEdit.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //发货重量的输入数字不能以0开始
        sendGoodsWeightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same first-character rule as the count field, applied to the actual weight.
                try {
                    if (sendGoodsWeightEdit.getText().toString().length() > 0) {
                        if (Integer.parseInt(sendGoodsWeightEdit.getText().toString().substring(0,1)) == 0){
                            sendGoodsWeightEdit.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //计费重量的输入数字不能以0开始
        chargedWeightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same first-character rule again, for the charged weight.
                try {
                    if (chargedWeightEdit.getText().toString().length() > 0) {
                        if (Integer.parseInt(chargedWeightEdit.getText().toString().substring(0,1)) == 0){
                            chargedWeightEdit.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        sendGoodsWeightEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i==EditorInfo.IME_ACTION_DONE){
                    if(TextUtils.isEmpty(sendGoodsWeightEdit.getText().toString().trim())){
                        toast("实际重量不能为空且必须大于0!",Toast.LENGTH_SHORT);
                        return false;
                    }
                    // Moves focus on to the charged weight field, as the count field's handler
                    // does for the weight.
                    chargedWeightEdit.requestFocus();
                }
                return false;
            }
        });

        scanImage.setOnClickListener(this);
        goodsTypeLayout.setOnClickListener(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the trimmed length, so leading and trailing spaces are not counted.
                remarkNumText.setText(String.valueOf(s.toString().trim().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        airportLayout.setOnClickListener(this);

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onReturnDictItem(BasicDictDto item) {
        // Stores the picked dictionary code as the numeric cargo type for submitUpdate and shows
        // its name, which validateForm checks for emptiness.
        goodsType =Integer.valueOf(item.getDictCode());
        goodsTypeText.setText(item.getDictName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the scanner started in onClick; other request
        // codes and cancelled scans are ignored.
        if(resultCode == Activity.RESULT_OK&&requestCode==scanRequestCode){
            if(data==null){
                return;
            }
            // The scanner returns its text under the "result" extra.
            String value=data.getExtras().getString("result");
            if(!TextUtils.isEmpty(value)){
                // setText sends the value through the dash-formatting watcher, but the checks
                // below use the scanned value itself, not the reformatted field text.
                transbillNoEdit.setText(value);
                transbillNoEdit.clearFocus();
                //校验单号规则
                if(isValidBillCode(value)){
                    checkBillCode(value);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.lv_bar_titel_back){
            finish();
        }
        else if(v.getId()==R.id.iv_scan){    //扫描
            Intent scanIntent = new Intent(this,CaptureActivity.class);
            startActivityForResult(scanIntent,scanRequestCode);


        } else if (v.getId() == R.id.rv_goods_type_select) {  //货物类型选择
            // Requests the cargo type dictionary; the dialog opens only from the getDictList
            // branch of onSuccessCallBack, and only when the list is non-empty.
            AirlineexpressRequest.getDictList(this,"3",3,"1209",SendGoodsRegisterDetailEditActivity.this);

        } else if (v.getId() == R.id.rv_airport_info_select) { //起落机场信息
            // Opens the picker only for more than one pair; a single pair is already selected by
            // the airport reply handler, so there is nothing to choose.
            if(airportDialog.getAirPortList().size()>1) {
                airportDialog.show();
            }

        } else if (v.getId() == R.id.btn_confirm) {
            // Submitting needs both a passing validateForm and the user's confirmation; the cancel
            // button has no listener.
            if(validateForm()){
                AirlineExpressDialogUtil.showConfirmDialog(this, "提示", "\n确认运单修改完成?", "确认", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The confirm button is the only path into submitUpdate.
                                submitUpdate();
                            }
                        },null);
            }

        }else if (v.getId() == R.id.tv_takeoff_time) {
            // The picker writes the chosen date into takeoffTimeText, and validateForm and
            // submitUpdate read it back from that text.
            DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(SendGoodsRegisterDetailEditActivity.this);
            dateTimePickerDialog.showPicker(takeoffTimeText,1);
        }
    }

    @Override
    public void onReturnAirPort(AirPortDto item) {
        // Sets the pair that validateForm requires and whose begin and end codes submitUpdate
        // sends.
        airPort = item;
        airportText.setText(item.getBeginNodeName() + "-" + item.getEndNodeName());
    }

    /**
     * 日期格式化(yyyy-MM-dd)
     * @param date
     * @return
     */
    public String formatDate(Date date) {
        // The yyyy-MM-dd pattern matches the one parseDate reads, so isValidPlanDate can compare
        // the strings directly.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        if (date == null) {
            return "";
        }
        return parser.format(date);
    }


    /**
     * 将xxxx-xx-xx 格式转成 Date类型
     * @param dateStr
     * @return
     */
    public Date parseDate(String dateStr){
        // Returns null when the text does not match yyyy-MM-dd; the ParseException is only
        // printed.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        try {
             date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 计划日期是否有效
     * 不小于当前系统日期
     * @param planDate 2017-11-12
     * @return
     */
    public boolean isValidPlanDate(String planDate){
        if(TextUtils.isEmpty(planDate)){
            return false;
        }

        Date pilanDate = parseDate(planDate);
        Date currentDate=new Date();

        // Compares by day: the plan string parses to midnight of its day, which is earlier than
        // the current time even for today, so today is accepted by string equality first. With D
        // as today, D passes by equality, D+1 parses to a moment after now and passes, and D-1
        // fails.
        String currentDateStr = formatDate(currentDate);
        if(currentDateStr.equals(planDate))
        {
            return  true;
        }
        return  currentDate.before(pilanDate)?true:false;
    }

    /**
     * 表单校验
     * @return
     */
    private boolean validateForm(){
        // Checks run in screen order and stop at the first failure, each with its own toast;
        // isValidBillCode shows its toast itself when it fails.
        if(!isValidBillCode(transbillNoEdit.getText().toString().trim())){
            return false;
        }

        if(TextUtils.isEmpty(transbillNoEdit.getText().toString().trim())){
            toast("主运单号不能为空!",Toast.LENGTH_SHORT);
            transbillNoEdit.requestFocus();
            return false;
        }

        if(TextUtils.isEmpty(goodsTypeText.getText().toString().trim())){
            toast("请选择货物类型!",Toast.LENGTH_SHORT);
            return false;
        }


        if(TextUtils.isEmpty(flightNumberEdit.getText().toString().trim())){
            toast("航班号不能为空!",Toast.LENGTH_SHORT);
            flightNumberEdit.requestFocus();
            return false;
        }

        // Empty text or a date before today fails.
        if(TextUtils.isEmpty(takeoffTimeText.getText().toString().trim()) || !isValidPlanDate(takeoffTimeText.getText().toString().trim())){
            toast("请选择计划起飞日期且不能早于今日!",Toast.LENGTH_SHORT);
            return false;
        }

        // Both the shown text and a selected airPort are needed, since submitUpdate reads the node
        // codes from airPort.
        if(TextUtils.isEmpty(airportText.getText().toString().trim()) || airPort == null){
            toast("请选择起落机场!",Toast.LENGTH_SHORT);
            return false;
        }

        // Only emptiness is checked for the count and weights; their watchers already clear
        // entries that start with 0.
        if(TextUtils.isEmpty(sendGoodsNumEdit.getText().toString().trim())){
            toast("发货件数不能为空且必须大于0!",Toast.LENGTH_SHORT);
            //发货件数
            sendGoodsNumEdit.requestFocus();
            return false;
        }

        if(TextUtils.isEmpty(sendGoodsWeightEdit.getText().toString().trim())){
            toast("实际重量不能为空且必须大于0!",Toast.LENGTH_SHORT);
            //实际重量
            sendGoodsWeightEdit.requestFocus();
            return false;
        }

        if(TextUtils.isEmpty(chargedWeightEdit.getText().toString().trim())){
            toast("计费重量不能为空且必须大于0!",Toast.LENGTH_SHORT);
            //计费重量
            chargedWeightEdit.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Expects 12 characters: index 4 to 10 is a seven-digit number and index 11 a check digit
     * equal to that number modulo 7. For example 1234567 mod 7 is 5, so a code whose last eight
     * characters are 12345675 passes; the first four characters, such as three digits and the
     * watcher's dash, are not checked.
     */
    public boolean isValidBillCode(String billCodeValue){
        //1.校验规则
        if (billCodeValue.length() != 12) {
            toast("主运单号格式有误", Toast.LENGTH_SHORT);
            return false;
        }
        String real = billCodeValue.substring(4, 11);
        String watch = billCodeValue.substring(11);
        // A non-digit character in either part makes parseInt throw, and that falls through to the
        // same error toast as a wrong check digit.
        try {
            if(Integer.parseInt(real) % 7 == Integer.parseInt(watch)){
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        toast("主运单号格式有误", Toast.LENGTH_SHORT);
        return false;
    }

    /**
     * 发货运单信息修改
     */
    private void submitUpdate(){
        // Builds the update from the form and relies on validateForm having passed: the takeoff
        // text must parse and airPort must be set. The count is read with Integer.valueOf and both
        // weights with Double.valueOf, which throw NumberFormatException on text they cannot read.
        AirDepartUpdateDto updateDto = new AirDepartUpdateDto();
        // The original code from tplBill names the record being edited, next to the new code taken
        // from the field.
        updateDto.setTplBillCode(tplBill.getTplBillCode());
        //新主运单号
        updateDto.setNewTplBillCode(transbillNoEdit.getText().toString().trim());
        //航班号
        updateDto.setFlightNumber(flightNumberEdit.getText().toString().trim());
        //计划起飞日期
        updateDto.setFlightDate(parseDate(takeoffTimeText.getText().toString().trim()).getTime());
        //订舱起始站代码
        updateDto.setBeginNodeCode(airPort.getBeginNodeCode());
        //订舱到达站代码
        updateDto.setEndNodeCode(airPort.getEndNodeCode());
        //发货货物类型
        updateDto.setDepartCargoType(goodsType);
        //发货件数
        updateDto.setDepartCargoAmount(Integer.valueOf(sendGoodsNumEdit.getText().toString().trim()));
        //实际重量
        updateDto.setDepartCargoRealWeight(Double.valueOf(sendGoodsWeightEdit.getText().toString().trim()));
        //计费重量
        updateDto.setDepartCargoChargedWeight(Double.valueOf(chargedWeightEdit.getText().toString().trim()));
        //备注
        updateDto.setDepartRemark(remarkEdit.getText().toString().trim());
        //操作人pin
        updateDto.setJdPin(CommonBase.getJdPin());
        //操作人编码
        updateDto.setDepartUserCode(AirlineExpressCommonBase.getAccountCode());
        //操作人名称
        updateDto.setDepartUserName(AirlineExpressCommonBase.getAccountName());
        //容器类型
        updateDto.setContainerKindCode(tplBill.getContainerKindCode());
        // The reply arrives in onSuccessCallBack under updateDepartInfo, which hands the new code
        // back to the caller and closes this screen.
        AirlineexpressRequest.updateDepartInfo(this,updateDto,SendGoodsRegisterDetailEditActivity.this);
    }

    /**
     * 校验主运单号
     */
    public void checkBillCode(String billCode){
        // Wraps the code in a query for the server check; success changes nothing and failure
        // selects the field text for re-entry.
        AirBillCondtionDto  query = new AirBillCondtionDto();
        query.setBillCode(billCode);
        AirlineexpressRequest.checkTplBillCode(this,query,SendGoodsRegisterDetailEditActivity.this);
    }

    @Override
    public <T> void onSuccessCallBack(T data, String type) {
        // Runs the base handler first, then branches on the suffix of the request type name.
        super.onSuccessCallBack(data, type);
        if (type.endsWith("checkTplBillCode")) {
            // A passing server check needs no change to the screen.
            return;
        } else if (type.endsWith("getDictList")) {
            JDBusinessCodeBean<List<BasicDictDto>> dictListBean = (JDBusinessCodeBean<List<BasicDictDto>>) data;
            if(dictListBean.getData() != null && !dictListBean.getData().isEmpty()){
                // Shows the dialog, then fills in its title, items and selection listener.
                goodsTypeDialog.show();
                goodsTypeDialog.setTitleText("货物类型");
                goodsTypeDialog.setDataList(dictListBean.getData());
                goodsTypeDialog.setOnReturnItemBeanListener(this);
            }
        } else if(type.endsWith("getAirPortListByFlightNumber")){
            JDBusinessCodeBean<List<AirPortDto>> laneBean = (JDBusinessCodeBean<List<AirPortDto>>)data;
            if(laneBean.getData() != null && !laneBean.getData().isEmpty()) {
                List<AirPortDto> dataLane = (List<AirPortDto>) laneBean.getData();
                // Keeps the full list in the dialog for onClick; exactly one pair is selected at
                // once, while several wait for the user to pick one.
                airportDialog.setAirPortList(dataLane);
                if (dataLane.size() == 1) {
                    airPort = ((JDBusinessCodeBean<List<AirPortDto>>) data).getData().get(0);
                    airportText.setText(airPort.getBeginNodeName() + "-" + airPort.getEndNodeName());
                }
            }
        }else if (type.endsWith("updateDepartInfo")){
            JDBusinessCodeBean<Object> result = (JDBusinessCodeBean<Object>)data;

            toast("修改成功", Toast.LENGTH_SHORT);

            Intent intent = new Intent();
            // Returns the trimmed new bill code under "tplbillcode" with RESULT_OK before
            // finishing.
            intent.putExtra("tplbillcode",transbillNoEdit.getText().toString().trim());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onFailureCallBack(String msg, String type) {
        super.onFailureCallBack(msg, type);
        if (type.endsWith("checkTplBillCode")) {
            // A rejected bill code is selected and focused so the user can retype it straight
            // away.
            transbillNoEdit.selectAll();
            transbillNoEdit.requestFocus();
        }
        if (type.endsWith("getAirPortListByFlightNumber")){
            // Clears the shown pair after a failed airport lookup, so validateForm asks for a
            // selection.
            airportText.setText("");
        }
    }

}
