/*
 * Lets the user backfill the actual departure or arrival time of a train run. The user types a
 * train number, picks a departure date from yesterday, today or tomorrow, and picks begin and end
 * stations in StationListActivity; onActivityResult stores the station codes in beginNodeCode and
 * endNodeCode. The query button sends getRailwayTrainTimeByCondition, and onSuccessCallBack fills
 * in the planned times. The confirm button only passes validation once a query has filled the
 * planned departure time. It then checks the chosen actual time against the plan and the current
 * minute, asks for confirmation, and sends submitRailTrainTimesInfo. A successful submit closes
 * the screen.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.BasicRailTrainDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.BasicRailwayTrainTimeDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.BasicRailwayTrainTimeResponseDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailTrainTimesDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.StationEntity;
import com.jd.mrd.jdhelp.railwayexpress.dialog.RailwayexpressDialogUtil;
import com.jd.mrd.jdhelp.railwayexpress.request.RailwayexpressRequest;
import com.jd.mrd.jdhelp.railwayexpress.utils.DateTimePickerDialog;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailwayExpressCommonBase;
import com.tencent.stat.StatService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdditionalRecordingActivity extends BaseActivity {
    /**
     * Request codes for the two station pickers; onActivityResult matches them to decide which
     * view and which code field the chosen station fills.
     */
    private final int departStationRequestCode = 200;
    private final int destinationStationRequestCode = 201;
    private EditText trainNumberEdit;
    private TextView departTimeView;
    private TextView departStationView;
    private TextView destinationStationView;
    private Button queryButton;
    private TextView planDepartTimeView;
    private TextView planArrivalTimeView;
    private RadioButton addDepartTimeRadio;
    private RadioButton addArrivalTimeRadio;
    private TextView actualTimeView;
    private Button confirmButton;
    private TextView companyNameView;

    /**
     * Rebuilt by fillDateOptions each time the date dialog opens, so the index the dialog returns
     * always points into the current three entries.
     */
    private List<String> departDateOptions = new ArrayList();
    /**
     * Station codes start empty and are set only in onActivityResult. The query and the submit
     * send them as they are, while validateQueryInput checks only the station view texts, which
     * are set together with these codes.
     */
    private String beginNodeCode = "";
    private String endNodeCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.railwayexpress_activity_additional_recording);
        // initView must run before setListener, because setListener registers handlers on the
        // views that initView looks up.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("发到车补录");
        companyNameView = (TextView) findViewById(R.id.tv_company_name);
        companyNameView.setText(CommonBase.getCompanyName());
        trainNumberEdit = (EditText) findViewById(R.id.et_train_number);
        departTimeView = (TextView) findViewById(R.id.tv_train_depart_time);
        departStationView = (TextView) findViewById(R.id.tv_train_depart_station);
        destinationStationView = (TextView) findViewById(R.id.tv_train_destination_station);
        queryButton = (Button) findViewById(R.id.btn_station_info_query);
        planDepartTimeView = (TextView) findViewById(R.id.tv_plan_train_depart_time);
        planArrivalTimeView = (TextView) findViewById(R.id.tv_plan_train_arrival_time);
        addDepartTimeRadio = (RadioButton) findViewById(R.id.rb_add_train_depart_time);
        addArrivalTimeRadio = (RadioButton) findViewById(R.id.rb_add_train_arrival_time);
        actualTimeView = (TextView) findViewById(R.id.tv_actual_train_time_info);
        confirmButton = (Button) findViewById(R.id.btn_confirm_train_info);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        // The activity is the listener for every one of these views, and onClick tells them apart
        // by view id. The radio buttons are not registered; their checked state is read only when
        // confirming and submitting.
        departTimeView.setOnClickListener(this);
        departStationView.setOnClickListener(this);
        destinationStationView.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        actualTimeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 请选择发车日期
        if (R.id.tv_train_depart_time == v.getId()) {
            // Refilling here makes the three dates relative to the moment the dialog opens, so a
            // dialog opened after midnight offers a new set of days.
            fillDateOptions();
            // The -1 leaves no item preselected; which is the picked index, 0 to 2.
            new AlertDialog.Builder(this).setTitle("请选择发车日期")
                    .setSingleChoiceItems(departDateOptions.toArray(new String[departDateOptions.size()]), -1,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    departTimeView.setText(departDateOptions.get(which));
                                    dialog.dismiss();
                                }
                            }).create().show();
        } else if (R.id.tv_actual_train_time_info == v.getId()) {
            DateTimePickerDialog dialog = new DateTimePickerDialog(this);
            // validateConfirmInput parses this view's text with the pattern yyyy-MM-dd HH:mm, and
            // submitSupplement appends ":00" to it, so the picker is expected to write text in
            // that form.
            dialog.showDateTimePicker(actualTimeView, 0);
        }
        // 发车站
        else if (R.id.tv_train_depart_station == v.getId()) {
            Intent intent = new Intent(this, StationListActivity.class);
            startActivityForResult(intent, departStationRequestCode);
        }
        // 目的车站
        else if (R.id.tv_train_destination_station == v.getId()) {
            Intent intent = new Intent(this, StationListActivity.class);
            startActivityForResult(intent, destinationStationRequestCode);
        }
        // 补录信息查询
        else if (R.id.btn_station_info_query == v.getId()) {
            if (validateQueryInput()) {
                // 查询车次信息
                BasicRailTrainDto params = new BasicRailTrainDto();
                params.setTrainNumber(trainNumberEdit.getText().toString().trim());
                // The picker yields only yyyy-MM-dd, so " 00:00:00" turns it into a midnight
                // timestamp string.
                params.setSendCarDate(departTimeView.getText().toString().trim() + " 00:00:00");
                params.setBeginNodeCode(this.beginNodeCode);
                params.setEndNodeCode(this.endNodeCode);
                // The activity is passed as the callback, so the reply arrives in
                // onSuccessCallBack and is recognised by the URL suffix.
                RailwayexpressRequest.getRailwayTrainTimeByCondition(this, params, this);
            }
        }
        // 确认
        else if (R.id.btn_confirm_train_info == v.getId()) {
            if (validateConfirmInput()) {
                // Only the positive button tracks the event and submits; the negative button has
                // no listener and simply closes the dialog.
                RailwayexpressDialogUtil.showAlertDialog(this, "确认", "是否确认补录时间？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatService.trackCustomKVEvent(AdditionalRecordingActivity.this, "railwaytrans_Supplement", null);
                        submitSupplement();
                    }
                }, null);
            }
        }
    }

    /**
     *  时间格式化
     */
    public String formatDateTime(Date datetime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A null date becomes an empty string. onSuccessCallBack and validateConfirmInput then
        // treat that empty text as "no plan time".
        if (datetime == null) {
            return "";
        }

        return format.format(datetime);
    }

    /**
     *  时间格式解析
     */
    public Date parseDateTime(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;

        try {
            // The pattern has no seconds. Text that does not match is logged and the method
            // returns null.
            date = format.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     *  判断时间id1不晚于时间id2(id1若为空，则返回false)
     */
    public boolean isNotAfter(String id1, String id2) {
        // Equal times count as "not after", so the result is true. For example, 10:00 against
        // 10:00 gives true, 10:00 against 10:30 gives true, and 10:30 against 10:00 gives false.
        // An empty id1 gives false.
        if (TextUtils.isEmpty(id1)) {
            return false;
        }
        return !parseDateTime(id1).after(parseDateTime(id2));
    }

    /**
     *  获取日期的偏移量
     */
    public String getDateOffset(int detaday) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so -1 on the first of a month yields
        // the last day of the previous month.
        calendar.add(Calendar.DATE, detaday);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String departdate = dateFormat.format(calendar.getTime());

        return !TextUtils.isEmpty(departdate) ? departdate : "";
    }

    /**
     *  设置发车日期选项（昨天、今天、明天）
     */
    private void fillDateOptions() {
        // Clearing first stops repeated openings from piling up more than three entries.
        departDateOptions.clear();
        departDateOptions.add(getDateOffset(-1));
        departDateOptions.add(getDateOffset(0));
        departDateOptions.add(getDateOffset(1));
    }

    /**
     *  检查查询的输入
     */
    public boolean validateQueryInput() {
        // 校验信息
        if (TextUtils.isEmpty(trainNumberEdit.getText().toString().trim())) {
            // The checks run in form order and return on the first gap, so only the first missing
            // field is reported.
            toast("请输入车次号！", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(departTimeView.getText().toString().trim())) {
            toast("请选择发车日期！", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(departStationView.getText().toString().trim())) {
            toast("请选择始发车站！", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(destinationStationView.getText().toString().trim())) {
            toast("请选择目的车站！", Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    /**
     *  检查确认的输入
     */
    public boolean validateConfirmInput() {
        // 获取时间值信息
        String planDepartTime = planDepartTimeView.getText().toString().trim();
        String planArrivalTime = planArrivalTimeView.getText().toString().trim();
        String actualTime = actualTimeView.getText().toString().trim();

        // An empty planned departure time means no successful query has filled the view yet, so
        // confirming is refused.
        if (TextUtils.isEmpty(planDepartTime)) {
            toast("请先查询车次信息！", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(actualTime)) {
            toast("请选择实际时间！", Toast.LENGTH_SHORT);
            return false;
        }
        // The planned arrival time is required only when backfilling an arrival; a departure
        // backfill needs only the departure plan.
        if (addArrivalTimeRadio.isChecked() && TextUtils.isEmpty(planArrivalTime)) {
            toast("请先查询车次信息！", Toast.LENGTH_SHORT);
            return false;
        }

        // 验证补录发车
        if (addDepartTimeRadio.isChecked()
                && (isNotAfter(actualTime, planDepartTime) || isNotAfter(formatDateTime(new Date()), actualTime))) {
            toast("补录发车时间不可早于计划发车时间,且不可晚于当前时间！", Toast.LENGTH_LONG);
            return false;
        }

        // 到车补录
        if (addArrivalTimeRadio.isChecked()
                && (isNotAfter(actualTime, planArrivalTime) || isNotAfter(formatDateTime(new Date()), actualTime))) {
            toast("补录到车时间不可早于计划到车时间，且不可晚于当前时间！", Toast.LENGTH_LONG);
            return false;
        }

        return true;
    }

    /**
     *  发起后台补录请求
     */
    public void submitSupplement() {
        RailTrainTimesDto params = new RailTrainTimesDto();
        params.setTrainNumber(trainNumberEdit.getText().toString().trim());
        // The date gets a midnight time and the actual time gets ":00" seconds, so both reach the
        // server as full timestamps.
        params.setTrainDate(departTimeView.getText().toString().trim() + " 00:00:00");
        params.setBeginStationCode(this.beginNodeCode);
        params.setEndStationCode(this.endNodeCode);
        params.setInputTime(actualTimeView.getText().toString().trim() + ":00");
        params.setCarrierDriverCode(RailwayExpressCommonBase.getCarrierDriverCode());
        // 1：发车 2：到车
        params.setOperateType(addDepartTimeRadio.isChecked() ? 1 : 2);
        RailwayexpressRequest.submitRailTrainTimesInfo(this, params, this);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String url) {
        super.onSuccessCallBack(t, url);
        // Both requests share this callback and are told apart by URL suffix; a successful submit
        // closes the screen.
        if (url.endsWith("submitRailTrainTimesInfo")) {
            toast("补录提交成功!", Toast.LENGTH_SHORT);
            finish();
        } else if (url.endsWith("getRailwayTrainTimeByCondition")) {
            BasicRailwayTrainTimeResponseDto response = ((BasicRailwayTrainTimeResponseDto) t);
            BasicRailwayTrainTimeDto data = response.getData();
            // A response with data but no planned departure date also shows the empty toast. It
            // still falls through below, leaving the departure view empty, which blocks
            // confirming.
            if (data == null || TextUtils.isEmpty(formatDateTime(data.getPlanDepartDate()))) {
                toast("查询结果为空!", Toast.LENGTH_SHORT);
            }
            // With no data, the plan times from an earlier query are cleared.
            if (data == null) {
                planDepartTimeView.setText("");
                planArrivalTimeView.setText("");
                return;
            }
            // 更新数据
            planDepartTimeView.setText(formatDateTime(data.getPlanDepartDate()));
            planArrivalTimeView.setText(formatDateTime(data.getPlanArriveDate()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and null intents change nothing. The station code used for the
        // requests is read from getPhone().
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == departStationRequestCode) {
                // 车站信息
                StationEntity station = (StationEntity) data.getSerializableExtra("station_choice_result");
                if (station != null) {
                    departStationView.setText(station.getName());
                    this.beginNodeCode = station.getPhone();
                }
            } else if (requestCode == destinationStationRequestCode) {
                // 车站信息
                StationEntity station = (StationEntity) data.getSerializableExtra("station_choice_result");
                if (station != null) {
                    destinationStationView.setText(station.getName());
                    this.endNodeCode = station.getPhone();
                }
            }

        }
    }
}
