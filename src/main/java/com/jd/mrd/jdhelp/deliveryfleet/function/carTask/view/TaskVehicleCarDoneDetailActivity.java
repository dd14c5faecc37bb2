/*
 * Shows one carriage vehicle detail entry passed in the intent, fetches its full detail by code,
 * and lets the driver record arrival. Two location sources write the same latitude and longitude
 * fields: a Tencent listener updating every 30 seconds and a one-shot MyLocationUtils fix.
 * judgeLocation and carArrival read those fields. The arrive button leads to a confirmation, then
 * a server geofence check, and its result decides whether arrival is sent, blocked or confirmed
 * again. All network replies arrive in onSuccessCallBack and are routed by tag suffix. Clicks need
 * mVehicleDetailDto, which stays null until the detail reply arrives.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.activity.DeliveryBaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.ArriveCarDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetCarArrivalResponse;
import com.jd.mrd.jdhelp.deliveryfleet.bean.JudgeCoordFenceDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleDetailMiniDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.MyLocationUtils;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 任务-车辆详情
 */
public class TaskVehicleCarDoneDetailActivity extends DeliveryBaseActivity implements
        MyLocationUtils.MyLocationInter, IHttpUploadAndDownloadCallBack,TencentLocationListener {
    private View parentView;
    private TextView tv_task_info;
    private TextView tv_delivercode;
    private TextView et_delivergoods_number;//配送编码
    private TextView et_car_number;//封车编码
    private TextView tv_cartype;//车辆类型
    private TextView et_weight;//重量
    private TextView et_volume;//体积
    private Button btn_send;

    private RelativeLayout layout_box_num;// 箱号
    private RelativeLayout layout_pallet_num;//托盘号
    private TextView tv_box_barcode_num;//箱号
    private TextView tv_pallet_barcode_num;//托盘号
    /**
     * Summary entry from the intent. Without it the activity finishes at once.
     */
    private CarriageVehicleDetailMiniDto mVehicleDetailMiniDto;
    /**
     * Full detail from the server; null until getCarriageVehicleDetailByCode succeeds.
     */
    private CarriageVehicleDetailDto mVehicleDetailDto;

    private TextView tvDepartureCenterTime;//始发中心时间
    private TextView tvDepartureCenter;//始发中心
    private TextView tvDestinationCenterTime;//签收中心时间
    private TextView tvDestinationCenter;//签收中心

    private TextView tvTaskStatusStart;//待始发
    private TextView tvArriveCarTime;//到车时间
    private RelativeLayout rlSend;
    private TextView tvSendCarTime;//发车时间
    private TextView tvTaskStatusEnd;//已签收

    /*******  地图定位 *********/
    private final int GET_DELIVERCODE = 103;
    /**
     * Last fix from MyLocationUtils; set to null when that lookup fails.
     */
    private TencentLocation tencentLocation;
    /**
     * Makes startLocation register the Tencent listener only once.
     */
    private boolean mStarted;
    /**
     * Both coordinates start at 0 and stay 0 until a location callback delivers a fix, so a check
     * sent before any fix carries 0,0.
     */
    private double locationLatitude = 0;
    private double locationLongitude = 0;
    private TencentLocationManager mLocationManager;
    private LinearLayout llArriveCarTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activity_task_vehicle_done_detail, null);
        setContentView(parentView);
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
        et_delivergoods_number = (TextView) findViewById(R.id.et_delivergoods_number);
        et_car_number = (TextView) findViewById(R.id.et_car_number);
        tv_cartype = (TextView) findViewById(R.id.tv_cartype);
        et_weight = (TextView) findViewById(R.id.et_weight);
        et_volume = (TextView) findViewById(R.id.et_volume);
        btn_send = (Button) findViewById(R.id.btn_send);
        layout_box_num = (RelativeLayout) findViewById(R.id.layout_box_num);
        layout_pallet_num = (RelativeLayout) findViewById(R.id.layout_pallet_num);
        tv_box_barcode_num = (TextView) findViewById(R.id.tv_box_barcode_num);
        tv_pallet_barcode_num = (TextView) findViewById(R.id.tv_pallet_barcode_num);
        tvDepartureCenterTime = (TextView) findViewById(R.id.tv_departure_center_time);
        tvDepartureCenter = (TextView) findViewById(R.id.tv_departure_center);
        tvDestinationCenterTime = (TextView) findViewById(R.id.tv_destination_center_time);
        tvDestinationCenter = (TextView) findViewById(R.id.tv_destination_center);
        tvTaskStatusStart = (TextView) findViewById(R.id.tv_task_status_start);
        tvArriveCarTime = (TextView) findViewById(R.id.tv_arrive_car_time);
        rlSend = (RelativeLayout) findViewById(R.id.rl_send);
        tvSendCarTime = (TextView) findViewById(R.id.tv_send_car_time);
        tvTaskStatusEnd = (TextView) findViewById(R.id.tv_task_status_end);
        llArriveCarTime = (LinearLayout) findViewById(R.id.ll_arrive_car_time);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mVehicleDetailMiniDto = getIntent().getParcelableExtra("CarriageVehicleJobDto");
        // History entries always show the arrival-time row and hide the send row, whatever their
        // status.
        boolean isHistory = getIntent().getBooleanExtra("isHistory", false);
        if (mVehicleDetailMiniDto == null) {
            finish();
            return;
        }
        if (isHistory) {
            llArriveCarTime.setVisibility(View.VISIBLE);
            rlSend.setVisibility(View.GONE);
        }
        // Status 10 shows the start label. Status 50 shows the end label and also switches to the
        // arrival-time row. Other statuses show neither label.
        if (mVehicleDetailMiniDto.getJobStatus() == 10) {
            tvTaskStatusStart.setVisibility(View.VISIBLE);
        } else if (mVehicleDetailMiniDto.getJobStatus() == 50) {
            tvTaskStatusEnd.setVisibility(View.VISIBLE);

            llArriveCarTime.setVisibility(View.VISIBLE);
            rlSend.setVisibility(View.GONE);
        }
        // Placeholder text; setData later overwrites it with the vehicle detail code.
        tv_task_info.setText(CommonBase.getCarrierName() + "-" + CommonBase.getDriverName());
        // Both location sources start before the detail request, so a fix can arrive before the
        // user presses the arrive button.
        startLocation();
        new MyLocationUtils(this, this).getLocation(0);
        DeliveryFleetSendRequestControl.getCarriageVehicleDetailByCode(this, this, mVehicleDetailMiniDto.getVehicleDetailCode());
    }

    /**
     * Fills the views from mVehicleDetailDto and does nothing before that field is set.
     */
    private void setData() {
        if (mVehicleDetailDto == null) {
            return;
        }
        tv_task_info.setText(mVehicleDetailDto.getVehicleDetailCode());
        tv_delivercode.setText(mVehicleDetailDto.getVehicleNumber());
        String batchCodes="";
        // Joins batch codes with commas and skips empty entries, e.g. ["A", "", "B"] becomes
        // "A,B".
        if(mVehicleDetailDto.getBatchCodeList()!=null && mVehicleDetailDto.getBatchCodeList().size()>0){
            for(int i=0;i<mVehicleDetailDto.getBatchCodeList().size();i++){
                if(!TextUtils.isEmpty(mVehicleDetailDto.getBatchCodeList().get(i))){
                    if(!TextUtils.isEmpty(batchCodes)){
                        batchCodes=batchCodes+",";
                    }
                    batchCodes=batchCodes+mVehicleDetailDto.getBatchCodeList().get(i);
                }
            }
        }
        et_delivergoods_number.setText(batchCodes);
        et_car_number.setText(mVehicleDetailDto.getSealCode());
        tv_cartype.setText(mVehicleDetailDto.getVehicleTypeName());
        et_weight.setText(mVehicleDetailDto.getWeight() + "");
        et_volume.setText(mVehicleDetailDto.getVolume() + "");
        // Times are shown as "yyyy-MM-dd HH:mm"; a missing time leaves an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String startTime = mVehicleDetailDto.getStandardSendCarTime() == null ? "" : sdf.format(mVehicleDetailDto.getStandardSendCarTime());
        String endTime = mVehicleDetailDto.getStandardArriveCarTime() == null ? "" : sdf.format(mVehicleDetailDto.getStandardArriveCarTime());

        if (mVehicleDetailDto.getStandardArriveCarTime() != null) {
            String sendCarTime = sdf.format(mVehicleDetailDto.getStandardArriveCarTime());
            tvArriveCarTime.setText(sendCarTime);
        }
        if (mVehicleDetailDto.getStandardSendCarTime() != null) {
            String sendCarTime = sdf.format(mVehicleDetailDto.getStandardSendCarTime());
            tvSendCarTime.setText(sendCarTime);
        }

        tvDepartureCenterTime.setText(startTime);
        tvDepartureCenter.setText(mVehicleDetailDto.getBeginNodeName());
        tvDestinationCenterTime.setText(endTime);
        tvDestinationCenter.setText(mVehicleDetailDto.getEndNodeName());

        // The pallet and box rows show counts only; a null list leaves the previous text in place.
        // The full lists open in TaskVehicleCarNumListActivity.
        if (mVehicleDetailDto.getPalletCodeList() != null) {
            tv_pallet_barcode_num.setText(mVehicleDetailDto.getPalletCodeList().size() + "");
        }
        if (mVehicleDetailDto.getCarGoCodeList() != null) {
            tv_box_barcode_num.setText(mVehicleDetailDto.getCarGoCodeList().size() + "");
        }
    }

    @Override
    public void setListener() {
        layout_box_num.setOnClickListener(this);
        layout_pallet_num.setOnClickListener(this);
        btn_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, e.g. for the back button set up in initView.
        super.onClick(v);
        if (R.id.btn_send == v.getId()) {//到车
            // Ignored until the detail has loaded, because judgeLocation and carArrival read codes
            // from it.
            if (mVehicleDetailDto == null) {
                return;
            }
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("是否确认到车？");
            builder.setPositiveButton("确认",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Confirming does not send arrival directly; it first asks the server
                            // to check the current coordinates against the geofence.
                            judgeLocation();
                        }
                    }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else if (R.id.layout_box_num == v.getId()) {//箱号
            if (mVehicleDetailDto == null) {
                return;
            }
            Intent intent = new Intent(this, TaskVehicleCarNumListActivity.class);
            intent.putStringArrayListExtra("numList", mVehicleDetailDto.getCarGoCodeList());
            startActivity(intent);
        } else if (R.id.layout_pallet_num == v.getId()) {//托盘号
            if (mVehicleDetailDto == null) {
                return;
            }
            Intent intent = new Intent(this, TaskVehicleCarNumListActivity.class);
            intent.putStringArrayListExtra("numList", mVehicleDetailDto.getPalletCodeList());
            startActivity(intent);
        }
    }

    /**
     * Sends the transport code and the current coordinates; the reply is handled under the
     * "judgeCoordFence" tag in onSuccessCallBack.
     */
    private void judgeLocation() {
        JudgeCoordFenceDto requestDto = new JudgeCoordFenceDto();
        requestDto.setTransportCode(mVehicleDetailDto.getTransportCode());
        requestDto.setLat(locationLatitude);
        requestDto.setLng(locationLongitude);
        requestDto.setOperateType(2);
        DeliveryFleetSendRequestControl.doJudgeCoordFence(this, this, requestDto);
    }

    /**
     * 到车操作
     */
    private void carArrival() {
        ArriveCarDto arriveCarDto = new ArriveCarDto();
        arriveCarDto.setSendCarCode(mVehicleDetailDto.getSendCarCode());
        arriveCarDto.setVehicleDetailCode(mVehicleDetailDto.getVehicleDetailCode());
        // Arrival time is the device clock at the moment of sending, not the time of the location
        // fix.
        arriveCarDto.setArriveCarTime(new Date());
        arriveCarDto.setArriveCarLat(locationLatitude);
        arriveCarDto.setArriveCarLng(locationLongitude);
        arriveCarDto.setOperateUserCode(CommonBase.getDriverCode());
        arriveCarDto.setOperateUserName(CommonBase.getDriverCode());
        arriveCarDto.setDeviceType(2);
        DeliveryFleetSendRequestControl.doArriveCar(this, this, arriveCarDto);
    }

    private void startLocation() {
        if (!mStarted) {
            mStarted = true;
            // Asks for updates every 30000 ms, i.e. every 30 seconds, until onDestroy removes the
            // listener.
            TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(0).setInterval(30000);
            mLocationManager = TencentLocationManager.getInstance(this);
            if (mLocationManager != null) {
                // Any exception from registering is ignored; the coordinates then depend only on
                // the MyLocationUtils fix.
                try {
                    mLocationManager.requestLocationUpdates(request, this);
                } catch (Exception e) {
                }
            }
        }

    }


    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    public void onLoading(long count, long current, boolean complete){

    }

    @Override
    public <T> void onSuccessCallBack(T config, String tag) {
        // The base class sees each reply before the tag-specific handling below.
        super.onSuccessCallBack(config, tag);
        if (tag.endsWith("doArriveCar")) {
            GetCarArrivalResponse getCarArrivalResponseto = (GetCarArrivalResponse) config;
            // Only a non-null response gives the success toast. RESULT_OK then goes back to the
            // starting activity, and this screen closes.
            if (getCarArrivalResponseto != null) {
                toast("到车成功！", Toast.LENGTH_SHORT);
                setResult(RESULT_OK);
                finish();
            }
        } else if (tag.endsWith("judgeCoordFence")) {
            CommonDto commonDto = (CommonDto) config;
            // The fence result is a JSON string inside CommonDto.data, parsed with fastjson.
            JudgeCoordFenceDto judgeCoordFenceDto = JSON.parseObject(commonDto.getData(), JudgeCoordFenceDto.class);
            int mustJudge = judgeCoordFenceDto.getMustJudge();
            int inFence = judgeCoordFenceDto.getInFence();
            // With mustJudge 1 the fence is enforced: inFence 1 sends arrival, 2 (outside) and 3
            // (no fence set up) only show a toast.
            if (mustJudge == 1) {
                if (inFence == 1) {
                    carArrival();
                } else if (inFence == 2) {
                    toast("当前操作不在围栏内无法操作", Toast.LENGTH_SHORT);
                } else if (inFence == 3) {
                    toast("没有维护围栏信息,无法操作", Toast.LENGTH_SHORT);
                }
            } else if (mustJudge == 2) {
                if (inFence == 1) {
                    carArrival();
                } else if (inFence == 2) {
                    // The reply may arrive after the screen has closed, and showing a dialog then
                    // would fail. isDestroyed needs API 17, so older devices check isFinishing
                    // only.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if(this == null || isFinishing() || isDestroyed()){
                            return;
                        }
                    } else {
                        if(this == null || isFinishing()){
                            return;
                        }
                    }
                    CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("当前操作不在围栏内，是否继续操作？");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    carArrival();
                                }
                            }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else if (inFence == 3) {
                    carArrival();
                }
            }
        } else if (tag.endsWith("getCarriageVehicleDetailByCode")) {
            CarriageVehicleDetailResponseDto carriageVehicleDetailResponseDto = (CarriageVehicleDetailResponseDto) config;
            // A null response leaves the views as they were, and clicks stay disabled.
            if (carriageVehicleDetailResponseDto != null) {
                mVehicleDetailDto = carriageVehicleDetailResponseDto.getData();
                setData();
            }
        }
    }

    @Override
    public void onFailureCallBack(String data, String tag) {
        // A failure with this tag clears the field and refocuses it. Every failure message is then
        // shown as a toast.
        if (tag.endsWith("getTransportResourceByTransCode")) {
            tv_delivercode.setText("");
            tv_delivercode.requestFocus();
        }
        toast(data, Toast.LENGTH_SHORT);
    }

    /**
     * Joins non-empty lists with commas, e.g. ["a", "b"] becomes "a,b", and returns null for a
     * null or empty list. An empty first element adds no comma, so ["", "b"] becomes "b".
     */
    private String getStringFromList(List<String> list) {
        String listStr = "";
        if (list != null && !list.isEmpty()) {
            for (String str : list) {
                if (TextUtils.isEmpty(listStr)) {
                    listStr = listStr + str;
                } else {
                    listStr = listStr + "," + str;
                }
            }
            return listStr;
        } else {
            return null;
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int code, String reason) {
        // A code of 0 is treated as a good fix. Any other code is only logged, and the previous
        // coordinates stay in use.
        if (code == 0) {
            locationLatitude = tencentLocation.getLatitude();
            locationLongitude = tencentLocation.getLongitude();
            JDLog.debug(TAG,"=====获取经纬度===" +" Longitude："+locationLongitude+"   Latitude:"+locationLatitude);
        }else {
            String error = " 定位失败: " + reason;
            JDLog.debug(TAG,"=====获取经纬度===" +error);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener before the base teardown, so the location manager stops calling
        // back into a destroyed activity.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void locationSuccess(TencentLocation tencentLocation) {
        this.tencentLocation = tencentLocation;
        // Overwrites the same fields as onLocationChanged, so whichever source reports last
        // decides the coordinates that are sent.
        locationLatitude = tencentLocation.getLatitude();
        locationLongitude = tencentLocation.getLongitude();
    }

    @Override
    public void locationError() {
        // Only the stored fix is cleared; the latitude and longitude fields keep their last
        // values.
        tencentLocation = null;
        toast("获取定位信息失败!", Toast.LENGTH_SHORT);
    }
}
