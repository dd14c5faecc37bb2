/*
 * A driver's screen for confirming that a vehicle leaves on a planned trip. It reads a task
 * summary from the launching intent, fetches the full task detail, and fills in the times and
 * nodes. The user then gathers batch numbers, a seal code, a vehicle type from a dictionary list,
 * weight, volume and box and pallet barcode lists. Sending runs confirm dialog, then field checks,
 * then a fence check request, then the dispatch request. Every server reply comes through
 * onSuccessCallBack, routed by the suffix of its tag, and two location sources share one pair of
 * coordinate fields.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.activity.DeliveryBaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetSendCarReturnDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.JudgeCoordFenceDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.SendCarDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleDetailMiniDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.dispatchCar.DispatchCarScanBoxOrPalletActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.MyLocationUtils;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发车任务计划详情
 */

public class TaskVehicleCarPlanDetailActivity extends DeliveryBaseActivity implements MyLocationUtils.MyLocationInter, IHttpUploadAndDownloadCallBack, TencentLocationListener {

    private View parentView;
    /**
     * Shows carrier and driver names until the task detail arrives, then the detail code.
     */
    private TextView tv_task_info;//发车任务-code
    private TextView tv_delivercode, tv_cartype;//车牌号
    private EditText et_delivergoods_number,et_car_number, et_weight, et_volume;
    private Button btn_send;
    private RelativeLayout layout_box_num, layout_pallet_num;
    private TextView tv_box_barcode_num, tv_pallet_barcode_num;

    private final int GET_DELIVERCODE = 103;
    /**
     * Request codes for the scanner: 100 feeds the batch-number field and 101 the seal-code field.
     */
    private final int GET_BATCH_NUMBER = 100;
    private final int GET_CAR_NUMBER = 101;
    private final int GET_ORDER_NUMBER = 102;

    private TencentLocationManager mLocationManager;
    /**
     * Guards startLocation so that location updates are requested at most once.
     */
    private boolean mStarted;//是否启动了
    /**
     * Full task detail, null until the getCarriageVehicleDetailByCode reply arrives; sending and
     * both barcode screens do nothing while it is null.
     */
    private CarriageVehicleDetailDto mVehicleDetailDto;
    /**
     * Task summary from the launching intent; without it the screen closes at once.
     */
    private CarriageVehicleDetailMiniDto mVehicleDetailMiniDto;

    private TextView  tvDepartureCenterTime, tvDepartureCenter, tvDestinationCenterTime, tvDestinationCenter;
    private RadioButton rbDelivergoodsNumber, rbCarNumberDesc, rbBoxBarcodeNum, rbPalletBarcodeNum;
    /**
     * The radio button currently checked; setCurRadioButton keeps at most one of the four checked.
     */
    private RadioButton curRadioButton;

    /**
     * Parallel lists from the vehicle-type dictionary reply: the same index gives a type's display
     * name and its code.
     */
    private List<String> carTypeNameList = new ArrayList<String>();
    private List<String> carTypeCodeList = new ArrayList<String>();

    /**
     * Used as request codes for the box and pallet scan screen, not as result codes.
     */
    public static final int SCAN_BOX_RESPONSE_CODE = 69;
    public static final int SCAN_PALLET_RESPONSE_CODE = 70;
    /**
     * Extra keys shared with DispatchCarScanBoxOrPalletActivity for the scan mode, the barcode
     * list passed both ways, and the transport code.
     */
    public static final String IS_SCAN_BOX = "isScanBox";
    public static final String BAR_CODE_LIST = "barcodeList";
    public static final String TRANSPORT_CODE = "transportCode";

    /**
     * 已扫描的箱码数组
     */
    private ArrayList<String> boxBarcodeList = new ArrayList<String>();
    /**
     * 已扫描的托寄码数组
     */
    private ArrayList<String> palletBarcodeList = new ArrayList<String>();

    /**
     * Index into the vehicle-type lists of the confirmed choice; -1 means nothing chosen yet, so
     * the dialog opens with no item preselected.
     */
    private int carTypeIndex = -1;

    /** 经纬度 */
    private double locationLatitude = 0d, locationLongitude = 0d;
    /**
     * Last location from MyLocationUtils; cleared when that source reports an error.
     */
    private TencentLocation tencentLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parentView = getLayoutInflater().inflate(
                R.layout.activity_task_vehicle_plan_detail, null);
        setContentView(parentView);

        // Views must be bound before initData writes to them, and listeners are attached last.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setBackBtn();
        setBarTitel("任务明细详情");
        tv_task_info = (TextView) findViewById(R.id.tv_task_info);
        tv_delivercode = (TextView) findViewById(R.id.tv_delivercode);
        et_delivergoods_number = (EditText) findViewById(R.id.et_delivergoods_number);
        et_car_number = (EditText) findViewById(R.id.et_car_number);
        tv_cartype = (TextView) findViewById(R.id.tv_cartype);
        et_weight = (EditText) findViewById(R.id.et_weight);
        et_volume = (EditText) findViewById(R.id.et_volume);
        btn_send = (Button) findViewById(R.id.btn_send);
        layout_box_num = (RelativeLayout) findViewById(R.id.layout_box_num);
        layout_pallet_num = (RelativeLayout) findViewById(R.id.layout_pallet_num);
        tv_box_barcode_num = (TextView) findViewById(R.id.tv_box_barcode_num);
        tv_pallet_barcode_num = (TextView) findViewById(R.id.tv_pallet_barcode_num);

        tvDepartureCenterTime = (TextView) findViewById(R.id.tv_departure_center_time);
        tvDepartureCenter = (TextView) findViewById(R.id.tv_departure_center);
        tvDestinationCenterTime = (TextView) findViewById(R.id.tv_destination_center_time);
        tvDestinationCenter = (TextView) findViewById(R.id.tv_destination_center);

        rbDelivergoodsNumber = (RadioButton)findViewById(R.id.rb_delivergoods_number);
        rbCarNumberDesc = (RadioButton)findViewById(R.id.rb_car_number_desc);
        rbBoxBarcodeNum = (RadioButton)findViewById(R.id.rb_box_barcode_num);
        rbPalletBarcodeNum = (RadioButton)findViewById(R.id.rb_pallet_barcode_num);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Key of the summary extra that the launching screen must supply.
        mVehicleDetailMiniDto = getIntent().getParcelableExtra("CarriageVehicleJobDto");
        if (mVehicleDetailMiniDto == null) {
            finish();
            return;
        }

        // Placeholder text; setData replaces it once the detail loads.
        tv_task_info.setText(CommonBase.getCarrierName() + "-" + CommonBase.getDriverName());

        // Starts both location sources; whichever reports last sets the coordinates used by the
        // fence check.
        startLocation();
        MyLocationUtils myLocationUtils = new MyLocationUtils(this, this);
        myLocationUtils.getLocation(0);

        //获取发车任务详情
        DeliveryFleetSendRequestControl.getCarriageVehicleDetailByCode(this, this, mVehicleDetailMiniDto.
                getVehicleDetailCode());
    }


    /**
     * 设置界面数据
     */
    private void setData() {

        if (mVehicleDetailDto == null) {
            return;
        }

        // Runs only from the detail reply, so every field here reflects the server's detail.
        tv_task_info.setText(mVehicleDetailDto.getVehicleDetailCode());
        tv_delivercode.setText(mVehicleDetailDto.getVehicleNumber());

        // Minute-precision display, e.g. "2024-05-01 08:30" style, for both standard times.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeStart = format.format(mVehicleDetailDto.getStandardSendCarTime());
        String timeEnd = format.format(mVehicleDetailDto.getStandardArriveCarTime());

        tvDepartureCenterTime.setText(timeStart);
        tvDepartureCenter.setText(mVehicleDetailDto.getBeginNodeName());
        tvDestinationCenterTime.setText(timeEnd);
        tvDestinationCenter.setText(mVehicleDetailDto.getEndNodeName());
    }

    @Override
    public void setListener() {
        layout_box_num.setOnClickListener(this);
        layout_pallet_num.setOnClickListener(this);
        tv_cartype.setOnClickListener(this);
        btn_send.setOnClickListener(this);

        // Weight and volume go through setTwoPoint here and are read back through getTwoPointText
        // in dispatchCar.
        DeliveryFleetSendRequestControl.setTwoPoint(et_weight);
        DeliveryFleetSendRequestControl.setTwoPoint(et_volume);

        rbDelivergoodsNumber.setOnClickListener(this);
        rbCarNumberDesc.setOnClickListener(this);
        rbBoxBarcodeNum.setOnClickListener(this);
        rbPalletBarcodeNum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each radio button both marks its row and opens the scanner; the result is routed by
        // request code in onActivityResult.
        if (R.id.rb_delivergoods_number == v.getId()){
            setCurRadioButton(rbDelivergoodsNumber);
            startActivityForResult(new Intent(this, CaptureActivity.class), GET_BATCH_NUMBER);
        } else if (R.id.rb_car_number_desc == v.getId()) {
            setCurRadioButton(rbCarNumberDesc);
            startActivityForResult(new Intent(this, CaptureActivity.class), GET_CAR_NUMBER);
        } else if (R.id.btn_send == v.getId()) {
            // Sending needs the loaded detail for the transport code and vehicle data.
            if (mVehicleDetailDto == null) {
                return;
            }

            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).
                    setMessage("是否确认发车？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // Confirming only starts validation; the dispatch request goes out later, from
                    // the fence check reply.
                    checkCarInfo();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

        } else if (R.id.tv_cartype == v.getId()) {//车型
            // Fetches the dictionary on every tap; the list dialog opens from the getDictList
            // reply, not here.
            DeliveryFleetSendRequestControl.getDictList(this, this, "1019", 2, "1019");

        } else if (R.id.layout_box_num == v.getId() || v.getId() == R.id.rb_box_barcode_num) {//扫箱码
            // The row is marked before the detail check, so it is highlighted even if the scan
            // screen does not open.
            setCurRadioButton(rbBoxBarcodeNum);
            if (mVehicleDetailDto == null) {
                return;
            }
            Intent intent = new Intent(this, DispatchCarScanBoxOrPalletActivity.class);
            // Passes the current list so the scan screen starts from earlier scans; its result
            // replaces the list.
            intent.putStringArrayListExtra(BAR_CODE_LIST, boxBarcodeList);
            intent.putExtra(IS_SCAN_BOX, true);
            intent.putExtra(TRANSPORT_CODE, mVehicleDetailDto.getTransportCode());

            startActivityForResult(intent, SCAN_BOX_RESPONSE_CODE);
        } else if (R.id.layout_pallet_num == v.getId() || v.getId() == R.id.rb_pallet_barcode_num) {//扫托寄码

            setCurRadioButton(rbPalletBarcodeNum);
            if (mVehicleDetailDto == null) {
                return;
            }
            Intent intent = new Intent(this, DispatchCarScanBoxOrPalletActivity.class);
            intent.putStringArrayListExtra(BAR_CODE_LIST, palletBarcodeList);
            intent.putExtra(IS_SCAN_BOX, false);
            intent.putExtra(TRANSPORT_CODE, mVehicleDetailDto.getTransportCode());

            startActivityForResult(intent, SCAN_PALLET_RESPONSE_CODE);
        }
    }

    private  void setCurRadioButton(RadioButton radioButton) {
        // Tapping the checked button again leaves it checked instead of toggling it off.
        if (radioButton == curRadioButton) {
            return;
        }
        if (this.curRadioButton != null) {
            this.curRadioButton.setChecked(false);
        }
        radioButton.setChecked(true);
        this.curRadioButton = radioButton;
    }

    /**
     * 数据填充完毕 可以发车
     */
    private void checkCarInfo() {
        // Fields are checked in this order and the first empty one stops with a toast; the seal
        // code is optional.
        if (!checkInputValidate(et_delivergoods_number.getText().toString())) {
            toast("请输入发货批次号！", Toast.LENGTH_SHORT);
            et_delivergoods_number.requestFocus();
            return;
        }

        if (!checkInputValidate(tv_cartype.getText().toString())) {
            toast("请选择车型！", Toast.LENGTH_SHORT);
            tv_cartype.requestFocus();
            return;
        }

        if (!checkInputValidate(et_weight.getText().toString())) {
            toast("请输入重量！", Toast.LENGTH_SHORT);
            return;
        }

        if (!checkInputValidate(et_volume.getText().toString())) {
            toast("请输入体积！", Toast.LENGTH_SHORT);
            return;
        }

        //判断坐标点在不在围栏内
        judgeLocation();
    }

    /**
     * 判断坐标点在不在围栏内
     */
    private void judgeLocation() {
        // Asks the server whether the current coordinates lie inside the fence for this transport
        // code; the reply decides whether dispatchCar runs.
        JudgeCoordFenceDto judgeCoordFenceDto = new JudgeCoordFenceDto();
        judgeCoordFenceDto.setTransportCode(mVehicleDetailDto.getTransportCode());
        judgeCoordFenceDto.setLat(locationLatitude);
        judgeCoordFenceDto.setLng(locationLongitude);
        judgeCoordFenceDto.setOperateType(1);
        DeliveryFleetSendRequestControl.doJudgeCoordFence(this, this, judgeCoordFenceDto);
    }

    /**
     * 发车
     */
    private void dispatchCar() {
        // Builds the dispatch request from the form, the barcode lists, the coordinates and the
        // loaded detail.
        SendCarDto sendCarDto = new SendCarDto();

        sendCarDto.setTransportCode(mVehicleDetailDto.getTransportCode());
        //设置批次号码
        if (checkInputValidate(et_delivergoods_number.getText().toString())) {
            String tempStr = et_delivergoods_number.getText().toString().trim();
            // Splits on commas, drops empty pieces and trims each, so "A, B" gives [A, B] and
            // "A,,B" gives [A, B].
            String[] batchCodeList = tempStr.split(",");
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < batchCodeList.length; i++) {
                if (!TextUtils.isEmpty(batchCodeList[i])) {
                    list.add(batchCodeList[i].trim());
                }
            }

            sendCarDto.setBatchCodeList(list);
        }
        //设置封车码
        if (!TextUtils.isEmpty(et_car_number.getText().toString().trim())) {
            sendCarDto.setSealCode(et_car_number.getText().toString().trim());
        }
        //设置车型
        if (!TextUtils.isEmpty(tv_cartype.getText().toString().trim())) {
            // Relies on the type text having been set by the dialog, which also sets carTypeIndex
            // to a valid index in carTypeCodeList.
            sendCarDto.setRealityVehicleTypeCode(new Integer(carTypeCodeList.get(carTypeIndex)));
        }
        //设置重量
        if (!TextUtils.isEmpty(et_weight.getText().toString().trim())) {
            // Reads the value through getTwoPointText rather than the raw text, matching how the
            // field was set up in setListener.
            sendCarDto.setWeight(Double.valueOf(DeliveryFleetSendRequestControl.getTwoPointText(et_weight)));
        }
        //设置体积
        if (!TextUtils.isEmpty(et_volume.getText().toString().trim())) {
            sendCarDto.setVolume(Double.valueOf(DeliveryFleetSendRequestControl.getTwoPointText(et_volume)));
        }

        sendCarDto.setUserCode(CommonBase.getDriverCode());
        sendCarDto.setUsername(CommonBase.getDriverCode());

        //发车时间
        sendCarDto.setSendCarTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        sendCarDto.setSendCarLat(locationLatitude);
        sendCarDto.setSendCarLng(locationLongitude);
        sendCarDto.setDeviceType(2);
        // The lists are set as they stand at send time; a later scan result changes the same list
        // objects.
        sendCarDto.setCarGoCodeList(boxBarcodeList);
        sendCarDto.setPalletCodeList(palletBarcodeList);
        sendCarDto.setVehicleDetailCode(mVehicleDetailDto.getVehicleDetailCode());
        sendCarDto.setCarLicense(mVehicleDetailDto.getVehicleNumber());

        DeliveryFleetSendRequestControl.doSendCarNew(this, this, sendCarDto);
    }

    private boolean checkInputValidate(String inputText) {
         // Whitespace-only text counts as empty.
         return !TextUtils.isEmpty(inputText.trim());
    }

    private void startLocation() {
        if (!mStarted) {
            mStarted = true;
            //设置定位参数
            TencentLocationRequest request = TencentLocationRequest.create()
                    .setRequestLevel(0)
                    .setInterval(30*1000);
            // Updates are requested only when a manager is present, and an exception from the
            // request is ignored, so the MyLocationUtils fix may be the only source.
            if(mLocationManager != null){
                try{
                    mLocationManager.requestLocationUpdates(request, this);
                }catch (Exception e){
                }
            }
        }
    }
    /**
     * 显示车型列表
     */
    private void showCarTypeList() {
        // One-element array so the anonymous listener can record the pending choice; it starts at
        // the current choice.
        final int[] selectedIndex = {carTypeIndex};
        new AlertDialog.Builder(this).setTitle("请选择")//设置对话框标题
                //第一个参数是文字列表，第二个参数是默认选中的,单选框默认选中的是列表中的第i+1个
                .setSingleChoiceItems(carTypeNameList.toArray(new String[0]), carTypeIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                selectedIndex[0] = which;

                            }
                        })
                //添加按钮，点击只关闭对话框
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                //添加按钮，点击显示选中的车型并关闭对话框
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // With nothing selected, the previous vehicle type and index stay as they
                        // were.
                        if (selectedIndex[0] > -1) {
                            carTypeIndex = selectedIndex[0];
                            tv_cartype.setText(carTypeNameList.get(carTypeIndex));
                            dialog.dismiss();
                        }
                    }
                }).show();//创建一个单选列表对话框
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Scanned batch numbers are appended with a comma, e.g. "B1" plus scan "B2" gives "B1,B2",
        // which dispatchCar splits again.
        if ((requestCode == GET_BATCH_NUMBER) && (resultCode == RESULT_OK)) {
            String scanResult = data.getExtras().getString("result");
            if (!TextUtils.isEmpty(et_delivergoods_number.getText().toString())) {
                String temp = et_delivergoods_number.getText().toString().trim();
                et_delivergoods_number.setText(temp + "," + scanResult);
            }else{
                et_delivergoods_number.setText(scanResult);
            }
            // Moves the cursor to the end so further typing appends after the last scan.
            et_delivergoods_number.setSelection(et_delivergoods_number.getText().toString().length());
            et_delivergoods_number.requestFocus();

        } else if ((requestCode == GET_CAR_NUMBER) && (resultCode == RESULT_OK)) {

            String scanResult = data.getExtras().getString("result");
            // The seal code is replaced, not appended: only one is kept.
            et_car_number.setText(scanResult);
            et_car_number.setSelection(et_car_number.getText().toString().length());
            et_car_number.clearFocus();

        } else if ((requestCode == SCAN_BOX_RESPONSE_CODE) && (resultCode == RESULT_OK)) {

            // The scan screen returns the whole list, so the old contents are cleared before
            // copying and the shown count matches the new size.
            boxBarcodeList.clear();
            boxBarcodeList.addAll(data.getStringArrayListExtra(BAR_CODE_LIST));
            tv_box_barcode_num.setText(String.valueOf(boxBarcodeList.size()));
        } else if ((requestCode == SCAN_PALLET_RESPONSE_CODE) && (resultCode == RESULT_OK)) {

            palletBarcodeList.clear();
            palletBarcodeList.addAll(data.getStringArrayListExtra(BAR_CODE_LIST));
            tv_pallet_barcode_num.setText(String.valueOf(palletBarcodeList.size()));
        }
    }

    @Override
    public <T> void onSuccessCallBack(T pInfo, String logoutString) {
        super.onSuccessCallBack(pInfo, logoutString);
        // Replies are told apart by the ending of their tag.
        if (logoutString.endsWith("sendTruckJob")) {
            GetSendCarReturnDto responseDto = (GetSendCarReturnDto) pInfo;
            if (responseDto != null) {
                // Joins the failed batch codes; null means none failed.
                String batchNumIds = getStringFromList(responseDto.getData().getBatchCodeFailList());

                if (TextUtils.isEmpty(batchNumIds)) {
                    toast("发车完成！", Toast.LENGTH_SHORT);
                    // Full success returns RESULT_OK to the caller and closes; with failures the
                    // screen stays open showing the failed codes.
                    setResult(RESULT_OK);
                    finish();

                } else {

                    toast("发车完成！,失败批次号为: "  + (batchNumIds), Toast.LENGTH_SHORT);
                }

                // Broadcast in both cases, carrying the car number held in DeliveryFleetConstants.
                Intent intent = new Intent("com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity.send.ok");
                intent.putExtra("carNo", DeliveryFleetConstants.carNo);
                sendBroadcast(intent);
            }
        } else if (logoutString.endsWith("getDictList")) {
            //车型数据
            GetDictDto responseDto = (GetDictDto) pInfo;
            // Lists are cleared before the emptiness check, so an empty reply leaves no types to
            // choose.
            carTypeCodeList.clear();
            carTypeNameList.clear();
            if (responseDto == null || responseDto.getData().isEmpty()) {
                toast("车型列表为空！", Toast.LENGTH_SHORT);
                return;
            }
            for (DictDto dto : responseDto.getData()) {
                carTypeCodeList.add(dto.getDictCode());
                carTypeNameList.add(dto.getDictName());
            }
            showCarTypeList();

        }else if(logoutString.endsWith("judgeCoordFence")){

            // The reply's data is a JSON string that is parsed into the fence result.
            JudgeCoordFenceDto responseDto = JSON.parseObject(((CommonDto) pInfo).getData() , JudgeCoordFenceDto.class);

            int mustJudge = responseDto.getMustJudge();
            int inFence = responseDto.getInFence();
            //1 是 2 否
            if(mustJudge == 1){
                if (inFence ==1){
                    dispatchCar();
                } else if (inFence ==2){
                    toast("当前操作不在围栏内无法操作", Toast.LENGTH_SHORT);
                } else if (inFence ==3){
                    toast("没有维护围栏信息,无法操作", Toast.LENGTH_SHORT);
                }
            }else if(mustJudge == 2){
                //inFence 1 是 2 否 3围栏数据为空
                if (inFence ==1){
                    dispatchCar();
                } else if (inFence ==2){
                    // The reply may come after the screen has begun closing; showing a dialog then
                    // would fail, and isDestroyed exists only from API 17.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                        if (this == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                    }else {
                        if (this == null || isFinishing()) {
                            return;
                        }
                    }

                    CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).
                            setMessage("当前操作不在围栏内，是否继续操作？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            dispatchCar();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.create().show();
                } else if (inFence ==3){
                    dispatchCar();
                }
            }
        }else if (logoutString.endsWith("getCarriageVehicleDetailByCode")){

            CarriageVehicleDetailResponseDto responseDto = (CarriageVehicleDetailResponseDto)pInfo;
            if (responseDto == null) {
                return;
            }

            // Storing the detail enables sending and the barcode screens.
            mVehicleDetailDto = responseDto.getData();
            setData();
        }
    }

    @Override
    public void onFailureCallBack(String pInfo, String logoutString) {
        // Clears the vehicle number only for that tag; every failure shows the server message.
        if (logoutString.endsWith("getTransportResourceByTransCode")) {
            tv_delivercode.setText("");
            tv_delivercode.requestFocus();
        }
        toast(pInfo, Toast.LENGTH_SHORT);
    }

    /**
     * Joins with commas, e.g. [B1, B2] gives "B1,B2"; null or empty input gives null, which the
     * caller treats as no failures.
     */
    private String getStringFromList(List<String> stringList) {
        if (stringList == null || stringList.isEmpty()) {
            return null;
        }

        String temp = "";
        for (String str : stringList) {
            if (!TextUtils.isEmpty(temp)) {
                temp += "," + str;
            } else {
                temp += str;
            }
        }

        return temp;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error , String reason) {
        // Only a successful fix updates the coordinates; on error the last known values are kept.
        if (error == TencentLocation.ERROR_OK) {
            //定位成功
            locationLatitude = tencentLocation.getLatitude();
            locationLongitude = tencentLocation.getLongitude();

            String msg = "=====获取经纬度===" + " Longitude：" + locationLongitude+ "   Latitude:" + locationLatitude;
            JDLog.debug(TAG, msg);
        }else{
            //定位异常

            String msg = "=====获取经纬度===" +  " 定位失败: " + reason;
            JDLog.debug(TAG, msg);
        }
    }
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void locationSuccess(TencentLocation location) {
        // Callback from MyLocationUtils; it writes the same coordinate fields as
        // onLocationChanged, so the most recent report wins.
        this.tencentLocation = location;
        locationLatitude = tencentLocation.getLatitude();
        locationLongitude = tencentLocation.getLongitude();
    }

    @Override
    public void locationError() {
        // Only the stored location is cleared; the coordinates keep their last values, or 0 if
        // none arrived.
        tencentLocation = null;
        toast("获取定位信息失败!", Toast.LENGTH_SHORT);
    }
}
