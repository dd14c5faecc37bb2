/*
 * Runs the screen where a driver records a vehicle's arrival for a carriage job passed in through
 * the intent. It fills read-only job fields, asks for a vehicle type dictionary, and tracks the
 * device position through two location sources that both write the shared latitude and longitude
 * fields. Photos are kept in the static Bimp.tempSelectBitmap list. The send button leads to a
 * confirmation dialog, then compression and upload of each photo, then a coordinate fence check,
 * and then the arrival submission. Each network step reports back through onSuccessCallBack, and
 * the method name's suffix chooses what happens next.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.ImageGridAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.ArriveCarDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.Bimp;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriageJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.FileUtils;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetCarArrivalResponse;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.JudgeCoordFenceDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateTimePickerDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.MyLocationUtils;
import com.jd.mrd.jdhelp.deliveryfleet.view.MyGridView;
import com.jd.mrd.jdhelp.deliveryfleet.view.PopupWindows;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.stat.StatService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 到车
 */
public class CarArrivalActivity extends DeliveryBaseActivity implements MyLocationUtils.MyLocationInter,IHttpUploadAndDownloadCallBack,TencentLocationListener {

    /**
     * Created when the grid's add cell is tapped; the popup button branches in onClick dismiss it,
     * so they rely on this having been set first.
     */
    private PopupWindow pw = null;
    private TextView taskInfoText, deliveryCodeText, beginStationText, endStationText, departTimeText, orderNumberText, carNumberText,
            volumeText, weightText, arriveTimeText, vehicleTypeText;
    private EditText arriveDistanceEdit;
    private MyGridView imageGrid;
    private Button sendButton;
    /**
     * Absolute path of the last image picked from the gallery, resolved in onActivityResult.
     */
    private String selectedImagePath = "";
    /**
     * Path returned by Bimp.photo when the camera button is pressed; it is added to the photo list
     * only after a successful camera result.
     */
    private String cameraImagePath = "";
    /**
     * Latitude and longitude start at 0.0 and are overwritten by whichever location callback fires
     * last; if no fix arrives, 0.0 is what the fence check and submission send.
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;
    /**
     * These two lists work as a pair: an upload round is complete when uploadedImageUrls has as
     * many entries as compressedImagePaths.
     */
    private List<String> compressedImagePaths = new ArrayList<String>(); //压缩图片地址集合
    private List<String> uploadedImageUrls = new ArrayList<String>(); //上传图片地址集合
    /**
     * Replaced in initData by the "taskDetail" intent extra, so this default instance is only a
     * placeholder until then.
     */
    private CarriageJobDto carriageJob = new CarriageJobDto();
    private TencentLocationManager locationManager;              //定位
    /**
     * Guards startLocationUpdates so the Tencent listener is registered at most once per activity.
     */
    private boolean locationRequested;                           //是否开启定位
    /**
     * Kept so PopupWindows can be shown against the inflated layout.
     */
    private View rootView;                                       //activity提供view


    /**
     * 监听图片变化
     */
    BroadcastReceiver dataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            imageGridAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Created in initData, which the receiver, onActivityResult and onRestart all rely on having
     * run.
     */
    private ImageGridAdapter imageGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = this.getLayoutInflater().inflate(R.layout.activity_cararrival, null);
        setContentView(rootView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
        // Registered after initData so that imageGridAdapter already exists when a broadcast comes
        // in.
        IntentFilter intentFilter = new IntentFilter("data.broadcast.action");
        registerReceiver(dataChangeReceiver, intentFilter);
        StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_menu_arrivecar", null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("到车");
        taskInfoText = (TextView) findViewById(R.id.tv_task_info);
        deliveryCodeText = (TextView) findViewById(R.id.tv_delivery_code);
        beginStationText = (TextView) findViewById(R.id.tv_begin_station);
        endStationText = (TextView) findViewById(R.id.tv_end_station);
        departTimeText = (TextView) findViewById(R.id.tv_departcar_time);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        carNumberText = (TextView) findViewById(R.id.tv_car_number);
        volumeText = (TextView) findViewById(R.id.tv_volume);
        weightText = (TextView) findViewById(R.id.tv_weight);
        arriveTimeText = (TextView) findViewById(R.id.tv_car_arrivaltime);
        vehicleTypeText = (TextView) findViewById(R.id.tv_vehicle_type);
        arriveDistanceEdit = (EditText) findViewById(R.id.et_car_arrivaldistance);
        imageGrid = (MyGridView) findViewById(R.id.gv_cararrival_imgs);
        sendButton = (Button) findViewById(R.id.btn_send);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is missing, the job fields stay empty and no dictionary request is sent,
        // but the grid and location are still set up below.
        carriageJob = (CarriageJobDto) getIntent().getSerializableExtra("taskDetail");
        if (carriageJob != null) {
            // Status codes 10, 20, 40, 50, 60 and 70 each get their own label; any other value,
            // for example 30, falls through to the cancelled-departure label.
            if (carriageJob.getJobStatus() == 10) {
                taskInfoText.setText("一体机发车-" + CommonBase.getDriverName());
            } else if (carriageJob.getJobStatus() == 20) {
                taskInfoText.setText("车辆出发-" + CommonBase.getDriverName());
            } else if (carriageJob.getJobStatus() == 40) {
                taskInfoText.setText("车辆到达-" + CommonBase.getDriverName());
            } else if (carriageJob.getJobStatus() == 50) {
                taskInfoText.setText("一体机到车-" + CommonBase.getDriverName());
            } else if (carriageJob.getJobStatus() == 60) {
                taskInfoText.setText("一体机完成-" + CommonBase.getDriverName());
            } else if (carriageJob.getJobStatus() == 70) {
                taskInfoText.setText("已中转-" + CommonBase.getDriverName());
            } else {
                taskInfoText.setText("已取消发车-" + CommonBase.getDriverName());
            }
            deliveryCodeText.setText(carriageJob.getTransportCode());
            beginStationText.setText(carriageJob.getStartSiteName());
            endStationText.setText(carriageJob.getEndSiteName());
            // Departure time is shown with seconds, while the arrival time entered on this screen
            // is parsed without them.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //设置日期格式
            String date = sdf.format(carriageJob.getSendCarTime());
            departTimeText.setText(date);
            orderNumberText.setText(carriageJob.getHandoverCode());
            carNumberText.setText(carriageJob.getSealCode());
            volumeText.setText(carriageJob.getVolume()+"");
            weightText.setText(carriageJob.getWeight()+"");
            // The reply arrives in onSuccessCallBack under a method ending in "getDictList" and is
            // used to show the vehicle type name.
            DeliveryFleetSendRequestControl.getDictList(this ,this ,"1019",2,"1019");
        }
        imageGridAdapter = new ImageGridAdapter(this);
        imageGrid.setAdapter(imageGridAdapter);
        // Two location sources run: continuous Tencent updates plus a one-off MyLocationUtils
        // request, and both update the same coordinate fields.
        startLocationUpdates();
        MyLocationUtils myLocationUtils = new MyLocationUtils(this, this);
        myLocationUtils.getLocation(0);
    }

    @Override
    public void setListener() {
        arriveTimeText.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid shows one cell per selected photo plus a trailing add cell, so a
                // position equal to the list size is the add cell; for example, with 2 photos,
                // position 2 opens the picker popup.
                if (position == Bimp.tempSelectBitmap.size()) {
                    pw = new PopupWindows(CarArrivalActivity.this, rootView);
                } else {
                    Intent intent = new Intent(CarArrivalActivity.this,ImageGalleryActivity.class);
                    // Position 0 through size-1 are existing photos; the index is passed as "ID"
                    // so the gallery opens on that photo.
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });

        arriveTimeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // These ids belong to the popup's buttons, which route their clicks to this activity's
        // onClick.
        if (R.id.pop_parent == v.getId()) {
            pw.dismiss();
        } else if (R.id.btn_popupwindows_camera == v.getId()) {
            // Only the returned path is stored here; the photo joins the list in onActivityResult
            // under request code 1.
            cameraImagePath = Bimp.photo(CarArrivalActivity.this);
            pw.dismiss();
        } else if (R.id.btn_popupwindows_Photo == v.getId()) {
            // Opens the system content picker for any image type; the result comes back under
            // request code 0.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, 0);
            pw.dismiss();
        } else if (R.id.btn_popupwindows_cancel == v.getId()) {
            pw.dismiss();
        } else if (R.id.btn_send == v.getId()) {  //到车
            // Two checks run before the dialog: the time must be non-blank, and it must not be
            // later than now; a future time is also cleared from the field.
            if (!isInputFilled(arriveTimeText.getText().toString())) {
                toast("请输入到车时间！", Toast.LENGTH_SHORT);
                return;
            } else {
                if (!isArriveTimeValid(arriveTimeText.getText().toString())) {
                    arriveTimeText.setText("");
                    toast("到车时间不能晚于当前时间！", Toast.LENGTH_SHORT);
                    return;
                }
            }
            StatService.trackCustomKVEvent(this, "arrive", null);
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("是否确认到车？");
            builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both lists are cleared so that URLs from an earlier attempt cannot make the
                    // size comparison in onSuccessCallBack match too early.
                    dialog.dismiss();
                    //清理上次保存的上传图片地址
                    uploadedImageUrls.clear();
                    compressedImagePaths.clear();
                    //获取图片
                    if ((Bimp.tempSelectBitmap.size()) > 0) {
                        NetworkConstant.getDialog().showDialog(CarArrivalActivity.this);
                        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                            // Images whose compression returns an empty path are skipped, so
                            // compressedImagePaths can be shorter than the selection.
                            String imgPath = FileUtils.compressImage(Bimp.tempSelectBitmap.get(i));
                            if (!TextUtils.isEmpty(imgPath)) {
                                compressedImagePaths.add(imgPath);
                            }
                        }
                        //上传图片
                        uploadImages(compressedImagePaths);
                    } else {
                        // With no photos, the flow goes straight to the fence check and then to
                        // the submission.
                        judgeCoordFence();
                    }
                }
            });

            builder.setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else if (R.id.tv_car_arrivaltime == v.getId()) {
            // The picker writes the chosen value into arriveTimeText, which is the text later
            // validated and parsed.
            DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog(this);
            dateTimePicKDialog.dateTimePicKDialog(arriveTimeText, 0);
        }

    }

    /**
     * Returns true when the parsed time is at or before now, since Date.after is strict, so a time
     * equal to the current moment passes; empty text returns false.
     */
    public boolean isArriveTimeValid(String arriveTime) {
        if (TextUtils.isEmpty(arriveTime)) {
            return false;
        }
        SimpleDateFormat sdfDestination = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date parseLeaveTime = null;
        try {
            parseLeaveTime = sdfDestination.parse(arriveTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //大于当前时间返回false
        return parseLeaveTime.after(new Date()) ? false : true;
    }

    /**
     * Starts one asynchronous upload per path; each result arrives separately in
     * onSuccessCallBack, in no guaranteed order.
     */
    public void uploadImages(List<String> compressedImagePaths) {
        uploadedImageUrls.clear();
        for (int i = 0; i < compressedImagePaths.size(); i++) {
            DeliveryFleetSendRequestControl.mUploadImage(this, this, compressedImagePaths.get(i));
        }
    }

    /**
     * Trims first, so text made only of spaces counts as not filled; the argument must not be
     * null.
     */
    private boolean isInputFilled(String text) {
        boolean result;
        if (TextUtils.isEmpty(text.trim())) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Parses with the same minute-precision pattern as isArriveTimeValid; on a ParseException it
     * prints the trace and returns null.
     */
    public Date parseArriveTime(String arriveTime) {
        SimpleDateFormat sdfDestination = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date parseDestination = null;
        try {
            parseDestination = sdfDestination.parse(arriveTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parseDestination;
    }

    /**
     * 判断坐标围栏
     */
    private void judgeCoordFence() {
        // Sends the job's transport code and the current coordinates; the reply, handled under
        // "judgeCoordFence", decides whether submitArriveCar runs.
        JudgeCoordFenceDto judgeCoordFenceDto = new JudgeCoordFenceDto();
        judgeCoordFenceDto.setTransportCode(carriageJob.getTransportCode());
        judgeCoordFenceDto.setLat(latitude);
        judgeCoordFenceDto.setLng(longitude);
        judgeCoordFenceDto.setOperateType(2);
        DeliveryFleetSendRequestControl.doJudgeCoordFence(this ,this ,judgeCoordFenceDto);
    }

    private void submitArriveCar() {
        ArriveCarDto arriveCarDto = new ArriveCarDto();
        // Builds the arrival record from the job's send-car code, the parsed arrival time, the
        // current coordinates and the driver code.
        Long code = carriageJob.getSendCarCode();
        arriveCarDto.setSendCarCode(code);
        arriveCarDto.setArriveCarTime(parseArriveTime(arriveTimeText.getText().toString().trim()));
        arriveCarDto.setArriveCarLat(latitude);
        arriveCarDto.setArriveCarLng(longitude);
        arriveCarDto.setOperateUserCode(CommonBase.getDriverCode());
        arriveCarDto.setOperateUserName(CommonBase.getDriverCode());
        // The arrival mileage is always sent as 0.0.
        arriveCarDto.setArriveMile(0.0);
        // The photo URL list is attached only when at least one upload succeeded, so a submission
        // without photos leaves that field at the DTO default.
        if (!uploadedImageUrls.isEmpty()) {
            arriveCarDto.setArriveCarPhotoUrlList(uploadedImageUrls);
        }
        DeliveryFleetSendRequestControl.doArriveCar(this ,this,arriveCarDto);
    }

    //开启定位
    private void startLocationUpdates() {
        if (!locationRequested) {
            locationRequested = true;
            // The interval is 30 * 1000 = 30000 ms, so updates are requested every 30 seconds.
            TencentLocationRequest request = TencentLocationRequest.create()
                    .setRequestLevel(0)
                    .setInterval(30 * 1000);
            locationManager = TencentLocationManager.getInstance(this);
            if (locationManager != null) {
                try {
                    // Any exception from registration is swallowed, leaving the one-off
                    // MyLocationUtils request as the only position source.
                    locationManager.requestLocationUpdates(request, this);
                } catch (Exception pe) {
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery branch does not check resultCode; a cancelled pick gives null data, and the
        // resulting exception is caught and printed.
        if (requestCode == 0) {
            try {
                Uri uri = data.getData();
                selectedImagePath = ImageUtil.getImageAbsolutePath(this, uri);
                if (!TextUtils.isEmpty(selectedImagePath)) {
                    Bimp.tempSelectBitmap.add(selectedImagePath);
                    imageGridAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            // A camera photo is added only if fewer than 3 photos are already selected, the
            // capture succeeded, and a path was recorded.
            if ((Bimp.tempSelectBitmap.size()) < 3 && resultCode == RESULT_OK && !TextUtils.isEmpty(cameraImagePath)) {
                Bimp.tempSelectBitmap.add(cameraImagePath);
                imageGridAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T data, String method)
    {
        // Responses are told apart by the suffix of the method name: upload_image, doArriveCar,
        // getDictList and judgeCoordFence.
        super.onSuccessCallBack(data, method);
        JDLog.debug(TAG, "========onSuccessCallBack==========tag:" + method + "===data:" + data.toString());

        if (method.endsWith("upload_image")) {
            UploadImageBean imageUploadBean = (UploadImageBean) data;
            Map<String, Object> bodyMap = imageUploadBean.getData();
            // The server's "result" value is a string; Boolean.parseBoolean is true only for
            // "true" in any letter case, and anything else, including null, counts as failure.
            if (!Boolean.parseBoolean((String) bodyMap.get("result"))) {
                Toast.makeText(this, "图片上传失败！", Toast.LENGTH_LONG).show();
                // After a failed upload, the URL count can no longer reach the path count, so this
                // attempt ends here and the user has to press send again.
                return;
            }
            uploadedImageUrls.add((String) bodyMap.get("imageUrl"));
            // For example, with 3 compressed paths, the first two successes only collect URLs and
            // the third triggers the fence check.
            if (uploadedImageUrls.size() == compressedImagePaths.size()) {
                judgeCoordFence();
            }
        } else if (method.endsWith("doArriveCar")) {
            Intent intentDis = new Intent();
            // Tells listeners of this action that an arrival succeeded, then returns result code 1
            // to the caller before closing.
            intentDis.setAction("com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity.arrive.ok");
            sendBroadcast(intentDis);
            GetCarArrivalResponse arriveCarResponseBean = (GetCarArrivalResponse) data;
            toast("到车成功！", Toast.LENGTH_SHORT);
            setResult(1, new Intent());
            finish();
        }else if (method.endsWith("getDictList")) {
            GetDictDto getDictDto = (GetDictDto) data;
            // A null response or an empty list only shows a toast; the vehicle type label stays
            // blank.
            if (getDictDto == null || getDictDto.getData().isEmpty()) {
                toast("车型列表为空！", Toast.LENGTH_SHORT);
            } else {
                List<DictDto> list = getDictDto.getData();
                for (DictDto dictDto : list) {
                    // Dictionary codes are strings compared numerically with the job's vehicle
                    // type code; if several match, the last one sets the label.
                    if (Integer.parseInt(dictDto.getDictCode()) == carriageJob.getRealityVehicleTypeCode()) {
                        vehicleTypeText.setText(dictDto.getDictName());
                    }
                }
            }
        }else if(method.endsWith("judgeCoordFence")){
            CommonDto result = (CommonDto) data;
            try {
                // The data field holds JSON text that is parsed into the same DTO type the request
                // used, and parse or null errors fall to the catch below.
                JudgeCoordFenceDto judgeCoordFenceDto = JSON.parseObject(result.getData(),JudgeCoordFenceDto.class);
                int mustJudge = judgeCoordFenceDto.getMustJudge();
                int inFence = judgeCoordFenceDto.getInFence();
                // When mustJudge is 1 the fence is strict: only inFence 1 submits, 2 and 3 each
                // show a refusal, and any other value does nothing.
                if(mustJudge == 1){
                    if(inFence == 1){
                        submitArriveCar();
                    }else if(inFence == 2){
                        toast("当前操作不在围栏内无法操作", Toast.LENGTH_SHORT);
                    }else if(inFence == 3){
                        toast("没有维护围栏信息,无法操作", Toast.LENGTH_SHORT);
                    }
                }else if(mustJudge == 2){
                    if(inFence == 1){
                        submitArriveCar();
                    }else if(inFence == 2){
                        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older
                        // devices check only isFinishing before a dialog is shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (null == this || isFinishing() || isDestroyed()) {
                                return;
                            }
                        }else {
                            if (null == this || isFinishing()) {
                                return;
                            }
                        }
                        CommitOperationDialog.Builder builder1 = new CommitOperationDialog.Builder(this).setMessage("当前操作不在围栏内，是否继续操作？");
                        builder1.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                submitArriveCar();
                            }
                        });

                        builder1.setNegativeButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder1.create().show();
                    }else if(inFence == 3){
                        submitArriveCar();
                    }
                }
            }catch (Exception e){
                toast("数据解析异常,请重新请求", Toast.LENGTH_SHORT);
                e.printStackTrace();
            }

        }
    }



    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Only a successful fix updates the coordinates; on failure the previous values, possibly
        // still 0.0, are kept.
        if (error == TencentLocation.ERROR_OK) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            JDLog.debug(TAG, "=====获取经纬度===" + " Longitude：" + longitude + "   Latitude:" + latitude);
        } else {
            String msg = " 定位失败: " + reason;
            JDLog.debug(TAG, "=====获取经纬度===" + msg);
        }
    }

    @Override
    protected void onRestart() {
        // Refreshes the grid when the user returns, since the photo list may have changed while
        // another screen was on top.
        imageGridAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The photo list is static, so it is cleared here so that the next arrival screen starts
        // with no photos; the compressed files are deleted too.
        Bimp.tempSelectBitmap.clear();
        FileUtils.deleteComoressDir();
        unregisterReceiver(dataChangeReceiver);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void locationSuccess(TencentLocation tencentLocation) {
        // Result of the one-off MyLocationUtils request; it writes the same fields as
        // onLocationChanged, so whichever source reports last wins.
        latitude = tencentLocation.getLatitude();
        longitude = tencentLocation.getLongitude();
    }

    @Override
    public void locationError() {
        // Only shows a toast; the coordinates keep their earlier values.
        toast("获取定位信息失败!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onLoading(long l, long l1, boolean b) {

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
}
