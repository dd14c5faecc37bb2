/*
 * Collects the data for dispatching a vehicle and submits it: transport code, comma-joined batch
 * numbers, seal code, car type, weight, volume, handover numbers, plate, box and pallet barcode
 * lists, and up to three photos. Pressing send checks the required fields and asks for
 * confirmation. It then compresses and uploads the selected photos, and when every upload has
 * returned a URL it runs a geofence check with the current coordinates. The fence reply decides
 * whether submitSendCar sends the form directly, after a second confirmation, or not at all. All
 * network replies come through onSuccessCallBack and onFailureCallBack and are told apart by the
 * suffix of their tag, while two location sources keep latitude and longitude current.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.ImageGridAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.Bimp;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.FileUtils;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetSendCarReturnDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.JudgeCoordFenceDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.SendCarDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransportResourceDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean;
import com.jd.mrd.jdhelp.deliveryfleet.function.dispatchCar.DispatchCarScanBoxOrPalletActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 发车
 */
public class DispatchCarActivity extends DeliveryBaseActivity implements MyLocationUtils.MyLocationInter, IHttpUploadAndDownloadCallBack, TencentLocationListener {

    private TextView taskInfoText;// 任务号
    private EditText deliverCodeEdit;// 运力编码
    private EditText batchNumberEdit;// 发货批次号 多个，拼接的时候用逗号拼接
    private EditText carNumberEdit;//车封签号 一次只能扫一个
    private TextView carTypeText;// 车型
    private EditText weightEdit;// 重量
    private EditText volumeEdit;// 体积
    private EditText orderNumberEdit;// 交接单号
    private EditText carLicenseEdit;// 车牌/工卡号
    private MyGridView imageGridView;// 发车图片
    private Button sendButton;

    private ImageView deliverCodeScanIcon;
    private ImageView batchNumberScanIcon;
    private ImageView carNumberScanIcon;
    private ImageView orderNumberScanIcon;
    private ImageView carLicenseScanIcon;

    private TextView palletCountText; //托数量
    private TextView boxCountText; //箱数量
    private TextView plateTitleText; //车牌名
    private RelativeLayout boxNumLayout; //箱数量选择条目
    private RelativeLayout palletNumLayout; //托数量选择条目

    private CheckBox agingGoodsCheckBox; //效期运输标识


    private ImageGridAdapter imageAdapter;

    /**
     * Created when the grid's add cell is tapped; the camera, album, cancel and background clicks
     * in onClick dismiss it, so those clicks rely on it having been created first.
     */
    private PopupWindow popupWindow = null;
    private View rootView;
    /**
     * Set by Bimp.photo just before the camera opens, and read back in the request-code-1 branch
     * of onActivityResult.
     */
    private String cameraPhotoPath = ""; // 拍照图片路径
    private String albumPhotoPath = "";// 相册图片路径

    /**
     * Display strings from R.array.carNos; plateTitleCodes is read as a parallel array, so index i
     * in both refers to the same plate prefix.
     */
    private String[] plateTitles; //车牌头内容
    private String[] plateTitleCodes; //车牌头内容编号码
    /**
     * Restored from DeliveryFleetBase in initData, changed by the prefix picker, and saved again
     * by saveSignCarInfo on submit.
     */
    private int plateTitleIndex = 0;

    /**
     * Request codes for the scanner screen; onActivityResult also uses the literals 0 (album), 1
     * (camera), 69 (box list) and 70 (pallet list).
     */
    private final int requestScanDeliverCode = 103;
    private final int requestScanBatchNumber = 100;
    private final int requestScanCarNumber = 101;
    private final int requestScanOrderNumber = 102;
    private final int requestScanCarLicense = 104;

    private TencentLocationManager locationManager;
    private TencentLocation currentLocation;
    /**
     * Guards startLocationUpdates so the Tencent listener is registered at most once per activity.
     */
    private boolean locationRequested;//定位中

    /**
     * Paths of the compressed photos for the current submission; its size is the number of upload
     * replies that must succeed before the fence check runs.
     */
    private List<String> photoPaths = new ArrayList<>();// 需要上传的图片路径列表
    /**
     * Grows by one URL for each successful upload reply and is sent with the form; cleared on
     * every send press and before each upload round.
     */
    private List<String> uploadedImageUrls = new ArrayList<>(); // 已上传图片路径列表

    /**
     * Parallel to carTypeCodes: both are refilled from the dictionary reply, and carTypeIndex
     * picks the same entry in each.
     */
    private List<String> carTypeNames = new ArrayList<>();
    private List<String> carTypeCodes = new ArrayList<>();

    /**
     * Handed to the box/pallet scan screen as its starting list and replaced by the list that
     * screen returns; sent unchanged in SendCarDto.
     */
    private ArrayList<String> boxBarcodes = new ArrayList<>(); //箱条码
    private ArrayList<String> palletBarcodes = new ArrayList<>(); //板条码

    /**
     * Set to true when the fetched transport resource has type 5, 6, 10, 11 or 18, and to false
     * for any other type.
     */
    private boolean specialTransType = false;
    /**
     * -1 means no car type chosen; it is reset to -1 when the dictionary reply is empty.
     */
    private int carTypeIndex = -1;
    /**
     * Latitude and longitude stay 0 until a location fix arrives, and those zeros are then what
     * checkFence and submitSendCar send.
     */
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Null until a transport-code lookup succeeds, and set back to null when a lookup fails; the
     * box and pallet entries refuse to open while it is null.
     */
    private TransportResourceDto transportResource = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into the views it looks up;
        // listeners are attached last.
        super.onCreate(savedInstanceState);
        // The inflated root is kept because PopupWindows is anchored to it when the photo source
        // popup opens.
        rootView = getLayoutInflater().inflate(R.layout.activity_dispatchcar, null);
        setContentView(rootView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
        // The receiver only refreshes the photo grid; it is unregistered in onDestroy.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("data.broadcast.action");
        registerReceiver(dataChangeReceiver, myIntentFilter);
        StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_menu_startcar", null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("发车");
        taskInfoText = findViewById(R.id.tv_task_info);
        deliverCodeEdit = findViewById(R.id.et_delivercode);
        batchNumberEdit = findViewById(R.id.et_delivergoods_number);
        carNumberEdit = findViewById(R.id.et_car_number);
        carTypeText = findViewById(R.id.tv_cartype);
        weightEdit = findViewById(R.id.et_weight);
        volumeEdit = findViewById(R.id.et_volume);
        orderNumberEdit = findViewById(R.id.et_order_number);
        carLicenseEdit = findViewById(R.id.et_carlicense_no);
        imageGridView = findViewById(R.id.gv_orderimgs);
        sendButton = findViewById(R.id.btn_send);
        deliverCodeScanIcon = findViewById(R.id.iv_sweep_delivercode);
        batchNumberScanIcon = findViewById(R.id.iv_sweep_batch_number);
        carNumberScanIcon = findViewById(R.id.iv_sweep_car_number);
        orderNumberScanIcon = findViewById(R.id.iv_sweep_order_number);
        carLicenseScanIcon = findViewById(R.id.iv_sweep_carlicense_no);

        boxNumLayout = findViewById(R.id.layout_box_num);
        palletNumLayout = findViewById(R.id.layout_pallet_num);
        boxCountText = findViewById(R.id.tv_box_barcode_num);
        palletCountText = findViewById(R.id.tv_pallet_barcode_num);
        plateTitleText = findViewById(R.id.tv_plate_title_number);

        agingGoodsCheckBox = findViewById(R.id.check_aging_goods_flag);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        plateTitles = getResources().getStringArray(R.array.carNos);
        plateTitleCodes = getResources().getStringArray(R.array.carNosIndex);
        taskInfoText.setText(CommonBase.getTaskInfoHead() + "-" + CommonBase.getTaskInfoTail());
        // Bimp.tempSelectBitmap is a static list, so it is cleared here to keep photos from an
        // earlier screen out of this grid.
        Bimp.tempSelectBitmap.clear();
        imageAdapter = new ImageGridAdapter(this);
        imageGridView.setAdapter(imageAdapter);

        // Restores the plate prefix index and the plate number stored by saveSignCarInfo on the
        // last submission; the index is used directly into plateTitles.
        plateTitleIndex = DeliveryFleetBase.getSignCarTitleIndex();
        plateTitleText.setText(plateTitles[plateTitleIndex]);
        carLicenseEdit.setText(DeliveryFleetBase.getSignCarNo());

        // 获取位置信息
        startLocationUpdates();
        new MyLocationUtils(this, this).getLocation(0);

    }

    @Override
    public void setListener() {
        deliverCodeScanIcon.setOnClickListener(this);
        batchNumberScanIcon.setOnClickListener(this);
        carNumberScanIcon.setOnClickListener(this);
        orderNumberScanIcon.setOnClickListener(this);
        carLicenseScanIcon.setOnClickListener(this);
        boxNumLayout.setOnClickListener(this);
        palletNumLayout.setOnClickListener(this);


        carTypeText.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        plateTitleText.setOnClickListener(this);
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell just past the last photo opens the photo source popup; any other cell
                // opens the gallery at that photo's index.
                if (position == Bimp.tempSelectBitmap.size()) {
                    popupWindow = new PopupWindows(DispatchCarActivity.this, rootView);
                } else {
                    Intent intent = new Intent(DispatchCarActivity.this, ImageGalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
        deliverCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Looks up the transport resource when the code field loses focus with a non-blank
                // value; the actual request is skipped if the code has not changed.
                if (!hasFocus) {
                    if (StringUtil.isEmpty(deliverCodeEdit.getText().toString().trim())) {
                        return;
                    }
                    queryTransportResource();
                }
            }
        });

        DeliveryFleetSendRequestControl.setTwoPoint(weightEdit);
        DeliveryFleetSendRequestControl.setTwoPoint(volumeEdit);

    }

    @Override
    public void onClick(View v) {
        // The base class handles shared clicks first; the branches below are specific to this
        // screen.
        super.onClick(v);
        if (R.id.pop_parent == v.getId()) { //相机弹窗
            popupWindow.dismiss();
        } else if (R.id.btn_popupwindows_camera == v.getId()) { //拍照事件
            // 拍照事件
            cameraPhotoPath = Bimp.photo(this);

            popupWindow.dismiss();
        } else if (R.id.btn_popupwindows_Photo == v.getId()) { //相册事件
            // 相册事件
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, 0);
            popupWindow.dismiss();
        } else if (R.id.btn_popupwindows_cancel == v.getId()) { //取消事件
            popupWindow.dismiss();
        } else if (R.id.iv_sweep_delivercode == v.getId()) { //运力编码扫码
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, requestScanDeliverCode);
        } else if (R.id.iv_sweep_batch_number == v.getId()) { //批次号扫码
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, requestScanBatchNumber);
        } else if (R.id.iv_sweep_car_number == v.getId()) { //车封签号扫码
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, requestScanCarNumber);
        } else if (R.id.iv_sweep_order_number == v.getId()) { //交接单号扫码
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, requestScanOrderNumber);
        } else if (R.id.iv_sweep_carlicense_no == v.getId()) { //车牌号扫码
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, requestScanCarLicense);
        } else if (R.id.tv_car_title_number == v.getId()) { //车牌名选择
            showPlateTitleDialogIfAlive();
        } else if (R.id.btn_send == v.getId()) { //发车

            // Starting from an empty URL list lets the upload count be compared against photoPaths
            // from zero on this attempt.
            uploadedImageUrls.clear();
            // Required fields are checked in form order; the first blank one gets a toast and
            // focus, and the rest are not checked. Seal code and plate number are optional here.
            if (!isNotBlank(deliverCodeEdit.getText().toString())) { //运力编码
                toast("请输入运力编码！", Toast.LENGTH_SHORT);
                deliverCodeEdit.requestFocus();
                return;
            }

            if (!isNotBlank(batchNumberEdit.getText().toString())) { //发货批次号
                toast("请输入发货批次号！", Toast.LENGTH_SHORT);
                batchNumberEdit.requestFocus();
                return;
            }

            if (!isNotBlank(carTypeText.getText().toString())) { //车型
                toast("请选择车型！", Toast.LENGTH_SHORT);
                carTypeText.requestFocus();
                return;
            }

            if (!isNotBlank(weightEdit.getText().toString())) { //重量
                toast("请输入重量！", Toast.LENGTH_SHORT);
                weightEdit.requestFocus();
                return;
            }

            if (!isNotBlank(volumeEdit.getText().toString())) { //体积
                toast("请输入体积！", Toast.LENGTH_SHORT);
                volumeEdit.requestFocus();
                return;
            }

            if (!isNotBlank(orderNumberEdit.getText().toString())) { //交接单号
                toast("请输入交接单号！", Toast.LENGTH_SHORT);
                orderNumberEdit.requestFocus();
                return;
            }

            // On confirmation the flow splits: with photos it compresses and uploads them, and the
            // last successful upload reply starts the fence check; without photos it goes straight
            // to the fence check.
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(DispatchCarActivity.this).setMessage("是否确认发车？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (Bimp.tempSelectBitmap.size() > 0) {
                        NetworkConstant.getDialog().showDialog(DispatchCarActivity.this);
                        photoPaths.clear();

                        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {

                            // A photo whose compression returns an empty path is dropped, so
                            // photoPaths can be shorter than the selected list, and the completion
                            // count uses photoPaths.
                            String compressImage = FileUtils.compressImage(Bimp.tempSelectBitmap.get(i));
                            if (!TextUtils.isEmpty(compressImage)) {
                                photoPaths.add(compressImage);
                            }
                        }
                        uploadImages(photoPaths);
                    } else {
                        checkFence();
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

        } else if (R.id.tv_cartype == v.getId()) { //车型选择
            // Requests the car type dictionary; the getDictList branch of onSuccessCallBack fills
            // the type lists and opens the picker.
            DeliveryFleetSendRequestControl.getDictList(this, DispatchCarActivity.this, "1019", 2, "1019");
        } else if (R.id.layout_box_num == v.getId()) {
            // Box and pallet scanning need a resolved transport resource, and the scan screen
            // receives the trimmed transport code.
            if (transportResource == null) {
                toast("请输入正确的动力编码", Toast.LENGTH_SHORT);
                return;
            }
            // The current list is passed in so earlier scans are kept; the list returned with
            // request code 69 replaces boxBarcodes.
            Intent boxIntent = new Intent(this, DispatchCarScanBoxOrPalletActivity.class);
            boxIntent.putStringArrayListExtra("barcodeList", boxBarcodes);
            boxIntent.putExtra("isScanBox", true);
            boxIntent.putExtra("transportCode", deliverCodeEdit.getText().toString().trim());
            startActivityForResult(boxIntent, 69);
        } else if (R.id.layout_pallet_num == v.getId()) {
            if (transportResource == null) {
                toast("请输入正确的动力编码", Toast.LENGTH_SHORT);
                return;
            }
            // Same as the box entry, but with isScanBox false; the result under request code 70
            // replaces palletBarcodes.
            Intent palletIntent = new Intent(this, DispatchCarScanBoxOrPalletActivity.class);
            palletIntent.putStringArrayListExtra("barcodeList", palletBarcodes);
            palletIntent.putExtra("isScanBox", false);
            palletIntent.putExtra("transportCode", deliverCodeEdit.getText().toString().trim());
            startActivityForResult(palletIntent, 70);
        }


        // Checked outside the else-if chain; plateTitleText has id tv_plate_title_number, so taps
        // on it open the prefix picker here.
        if (v.getId() == R.id.tv_plate_title_number) {
            showPlateTitleDialog();
        }

    }

    /**
     * Tapping an item only stores its index; 确定 copies the chosen title into plateTitleText.
     */
    private void showPlateTitleDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle("请选择")
                .setSingleChoiceItems(
                        plateTitles,
                        plateTitleIndex,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                plateTitleIndex = which;
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (plateTitleIndex > -1) {
                            plateTitleText.setText(plateTitles[plateTitleIndex]);
                            dialog.dismiss();
                        }
                    }
                });

        dialog.show();
    }


    /**
     * True only for a non-empty string strictly longer than minLength: with minLength 3, "AB12"
     * gives true and "AB1" gives false.
     */
    private boolean isLongerThan(String source, int minLength) {
        if (TextUtils.isEmpty(source)) {
            return false;
        } else if (source.length() <= minLength) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends the trimmed transport code, the current coordinates and operate type 1; the
     * judgeCoordFence branch of onSuccessCallBack acts on the reply.
     */
    private void checkFence() {
        JudgeCoordFenceDto judgeCoordFenceDto = new JudgeCoordFenceDto();
        judgeCoordFenceDto.setTransportCode(deliverCodeEdit.getText().toString().trim());
        judgeCoordFenceDto.setLat(latitude);
        judgeCoordFenceDto.setLng(longitude);
        judgeCoordFenceDto.setOperateType(1);
        DeliveryFleetSendRequestControl.doJudgeCoordFence(this, this, judgeCoordFenceDto);
    }

    /**
     * Runs only after the fence check allows it. It builds the dispatch request from the form, the
     * uploaded URLs, the barcode lists and the coordinates.
     */
    private void submitSendCar() {
        SendCarDto d = new SendCarDto();
        d.setTransportCode(deliverCodeEdit.getText().toString().trim());//运力编码
        if (isNotBlank(batchNumberEdit.getText().toString())) {
            // Splits the comma-joined batch field and skips empty pieces: "A,,B" becomes
            // ["A","B"].
            String batchNumberStr[] = batchNumberEdit.getText().toString().trim().split(",");
            List<String> listBatchNumber = new ArrayList<String>();

            for (int i = 0; i < batchNumberStr.length; i++) {
                if (!TextUtils.isEmpty(batchNumberStr[i])) {
                    listBatchNumber.add(batchNumberStr[i].trim());
                }
            }
            d.setBatchCodeList(listBatchNumber);//发货批次号
        }

        if (!TextUtils.isEmpty(carNumberEdit.getText().toString().trim())) { //车封签号
            d.setSealCode(carNumberEdit.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(carTypeText.getText().toString().trim())) { //车型
            // Parses the dictionary code at carTypeIndex as an integer; the index is set when a
            // type is confirmed in showCarTypeDialog.
            d.setRealityVehicleTypeCode(new Integer(carTypeCodes.get(carTypeIndex)));
        }
        if (!TextUtils.isEmpty(weightEdit.getText().toString().trim())) { //重量
            // Weight and volume are read through getTwoPointText and parsed as doubles.
            d.setWeight(Double.valueOf(DeliveryFleetSendRequestControl.getTwoPointText(weightEdit)));
        }
        if (!TextUtils.isEmpty(volumeEdit.getText().toString().trim())) {//体积
            d.setVolume(Double.valueOf(DeliveryFleetSendRequestControl.getTwoPointText(volumeEdit)));
        }
        if (!TextUtils.isEmpty(orderNumberEdit.getText().toString().trim())) {//交接单号
            d.setHandoverCode(orderNumberEdit.getText().toString().trim());
        }

        // A plate number, if entered, must be longer than three characters. Returning here stops
        // the submission after the uploads and fence check have already run, so the user must
        // press send again.
        if (!TextUtils.isEmpty(carLicenseEdit.getText().toString().trim())) {
            if (!isLongerThan(carLicenseEdit.getText().toString().trim(), 3)) {
                toast("请输入至少3位车牌号！", Toast.LENGTH_SHORT);
                carLicenseEdit.requestFocus();
                return;
            }
        }

        // The plate sent is the prefix text followed by the trimmed number, for example prefix "X"
        // and number "12345" give "X12345".
        d.setCarLicense(plateTitleText.getText().toString() + carLicenseEdit.getText().toString().trim());

        // Image URLs are attached only when at least one upload succeeded on this attempt.
        if (!uploadedImageUrls.isEmpty()) {
            d.setSendCarPhotoUrlList(uploadedImageUrls);//发车图片
        }

        d.setUserCode(CommonBase.getOperatorCode());//操作人ID
        d.setUsername(CommonBase.getOperatorCode());//操作人
        // Dispatch time is the device's local time, in a form such as "2000-01-02 13:04:05".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        d.setSendCarTime(sdf.format(new Date()));
        d.setSendCarLat(latitude);
        d.setSendCarLng(longitude);
        d.setDeviceType(2);//操作设备类型
        d.setCarGoCodeList(boxBarcodes);
        d.setPalletCodeList(palletBarcodes);
        if (agingGoodsCheckBox.isChecked()) {
            d.setAgingGoodsFlag(1); //是否运输效期商品，0：否1是
        } else {
            d.setAgingGoodsFlag(0); //是否运输效期商品，0：否1是
        }
        // Saves the prefix index and plate number before sending, so initData can refill them next
        // time whatever the reply is.
        saveSignCarInfo();
        DeliveryFleetSendRequestControl.doSendCarNew(this, DispatchCarActivity.this, d);
    }


    /**
     * Sends one upload request per path; each reply is handled on its own in the upload_image
     * branch, which adds its URL.
     */
    public void uploadImages(List<String> pathList) {
        uploadedImageUrls.clear();
        for (int i = 0; i < pathList.size(); i++) {
            DeliveryFleetSendRequestControl.mUploadImage(this, DispatchCarActivity.this, pathList.get(i));
        }
    }

    /**
     * Trims before the emptiness check, so a field with only spaces counts as blank; text must not
     * be null.
     */
    private boolean isNotBlank(String text) {
        return !TextUtils.isEmpty(text.trim());
    }

    /**
     * Registers for Tencent location updates at request level 0 every 30 seconds. If registration
     * throws, the coordinates rely only on the MyLocationUtils request.
     */
    private void startLocationUpdates() {
        if (locationRequested) {
            return;
        }
        locationRequested = true;
        TencentLocationRequest request = TencentLocationRequest.create()
                .setRequestLevel(0).setInterval(30 * 1000);
        locationManager = TencentLocationManager.getInstance(this);

        if (null != locationManager) {
            try {
                locationManager.requestLocationUpdates(request, this);
            } catch (Exception e) {
            }
        }
    }



    /**
     * Returns without a dialog when the activity is finishing; otherwise it behaves like
     * showPlateTitleDialog.
     */
    private void showPlateTitleDialogIfAlive() {
        if (this == null || isFinishing()) {
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle("请选择")
                .setSingleChoiceItems(
                        plateTitles,
                        plateTitleIndex,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                plateTitleIndex = which;
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (plateTitleIndex > -1) {
                            plateTitleText.setText(plateTitles[plateTitleIndex]);
                            dialog.dismiss();
                        }

                    }
                });

        dialog.show();
    }


    /**
     * Shows the names from the last dictionary reply with the current carTypeIndex checked (none
     * when -1); 确定 copies the chosen name into carTypeText.
     */
    private void showCarTypeDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle("请选择")
                .setSingleChoiceItems(
                        carTypeNames.toArray(new String[0]),
                        carTypeIndex,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                carTypeIndex = which;
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (carTypeIndex > -1) {
                            carTypeText.setText(carTypeNames.get(carTypeIndex));
                            dialog.dismiss();
                        }

                    }
                });

        dialog.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a cancelled pick the data is null; the exception that follows is caught and printed,
        // and the list stays unchanged.
        if (requestCode == 0) {//相册图片回调
            try {
                Uri potoUri = data.getData();
                albumPhotoPath = ImageUtil.getImageAbsolutePath(this, potoUri);
                // Caps the selection at three photos; a fourth pick or shot is ignored.
                if (Bimp.tempSelectBitmap.size() < 3 && !TextUtils.isEmpty(albumPhotoPath)) {
                    Bimp.tempSelectBitmap.add(albumPhotoPath);
                    imageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) { //相机回调
            // A cancelled camera leaves the list unchanged.
            if (Bimp.tempSelectBitmap.size() < 3 && resultCode == RESULT_OK && !TextUtils.isEmpty(cameraPhotoPath)) {
                Bimp.tempSelectBitmap.add(cameraPhotoPath);

                imageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == requestScanBatchNumber) {// 扫描批次号回调
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");

                // Each scanned batch number is appended after a comma: field "A" plus scan "B"
                // gives "A,B", which submitSendCar splits again.
                if (!TextUtils.isEmpty(batchNumberEdit.getText().toString())) {
                    String tempStr = batchNumberEdit.getText().toString().trim();
                    batchNumberEdit.setText(tempStr + "," + result);
                } else {
                    batchNumberEdit.setText(result);
                }
                batchNumberEdit.setSelection(batchNumberEdit.getText().toString().length());
                batchNumberEdit.requestFocus();
            }
        } else if (requestCode == requestScanCarNumber) {// 扫描车封签号回调
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                // Only one seal code is kept, so a new scan replaces the old one.
                carNumberEdit.setText(result);
                carNumberEdit.setSelection(carNumberEdit.getText().toString().length());
                carNumberEdit.clearFocus();
            }
        } else if (requestCode == requestScanOrderNumber) {// 扫描交接单号回调
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                // Handover numbers are appended with commas, just like batch numbers.
                if (!TextUtils.isEmpty(orderNumberEdit.getText().toString())) {
                    String tempStr = orderNumberEdit.getText().toString().trim();
                    orderNumberEdit.setText(tempStr + "," + result);
                } else {
                    orderNumberEdit.setText(result);
                }
                orderNumberEdit.setSelection(orderNumberEdit.getText().toString().length());
                orderNumberEdit.requestFocus();
            }
        } else if (requestCode == 103) {// 扫描运力编码回调
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                deliverCodeEdit.setText(result);
                deliverCodeEdit.setSelection(deliverCodeEdit.getText().toString().length());
                deliverCodeEdit.requestFocus();
                queryTransportResource();
            }
        } else if (requestCode == requestScanCarLicense) {// 扫描车牌号回调
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");

                // A scanned plate must be longer than three characters. Its first three characters
                // are matched against plateTitleCodes; with a match, the display title plus the
                // rest goes into the number field, and without one the raw scan is kept.
                if (!isLongerThan(result, 3)) {
                    toast("请输入至少3位车牌号！", Toast.LENGTH_SHORT);
                    carLicenseEdit.requestFocus();
                    return;
                }

                String title = result.substring(0, 3);
                int titleIndex = findPlateTitleIndex(title);
                String licenseNumber = result.substring(3);
                if (titleIndex > -1) {
                    carLicenseEdit.setText(plateTitles[titleIndex] + licenseNumber);
                } else {
                    carLicenseEdit.setText(result);
                    carLicenseEdit.setSelection(carLicenseEdit.getText().toString().length());
                }
            }
        } else if (requestCode == 69 && resultCode == RESULT_OK) {
            // The returned list replaces the old one in place, and the count label shows its size.
            boxBarcodes.clear();
            boxBarcodes.addAll(data.getStringArrayListExtra("barcodeList"));
            boxCountText.setText(String.valueOf(boxBarcodes.size()));
        } else if (requestCode == 70 && resultCode == RESULT_OK) {
            palletBarcodes.clear();
            palletBarcodes.addAll(data.getStringArrayListExtra("barcodeList"));
            palletCountText.setText(String.valueOf(palletBarcodes.size()));
        }
    }

    /**
     * Linear search that returns the first index whose code equals title, or -1 when none matches.
     */
    private int findPlateTitleIndex(String title) {
        int index = -1;
        for (int i = 0; i < plateTitleCodes.length; i++) {
            if (title.equals(plateTitleCodes[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        super.onSuccessCallBack(data, tag);
        JDLog.log(TAG, "========onSuccessCallBack==========" + "tag:" + tag + "===data:" + data.toString());
        // A reply whose result is not "true" shows a toast and adds no URL, so the count never
        // reaches photoPaths.size() and the fence check does not start from this round.
        if (tag.endsWith("upload_image")) {
            UploadImageBean res = (UploadImageBean) data;
            Map<String, Object> dataMap = res.getData();
            String result = (String) dataMap.get("result");
            if (!Boolean.parseBoolean(result)) {
                Toast.makeText(this, "图片上传失败！", Toast.LENGTH_LONG).show();
                return;
            }
            uploadedImageUrls.add((String) dataMap.get("imageUrl"));

            // 已经完成全部图片的上传request
            if (uploadedImageUrls.size() == photoPaths.size()) {
                checkFence();
            }

        } else if (tag.endsWith("sendTruckJob")) {
            // With no failed batch codes the screen closes; otherwise it stays open and lists
            // them. The send-ok broadcast goes out in both cases.
            GetSendCarReturnDto getSendCarReturnDto = (GetSendCarReturnDto) data;
            if (getSendCarReturnDto != null) {
                List<String> batchCodeFailList = getSendCarReturnDto.getData().getBatchCodeFailList();
                String joinWithComma = joinWithComma(batchCodeFailList);
                // joinWithComma returns null for a null or empty list, which isEmpty treats as
                // empty.
                if (TextUtils.isEmpty(joinWithComma)) {
                    toast("发车完成！", Toast.LENGTH_SHORT);
                    finish();
                } else {
                    toast("发车完成！" + ",失败批次号为: " + joinWithComma, Toast.LENGTH_SHORT);
                }
                Intent itBroad = new Intent("com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity.send.ok");
                itBroad.putExtra("carNo", DeliveryFleetConstants.carNo);
                sendBroadcast(itBroad);
            }
        } else if (tag.endsWith("getDictList")) {
            GetDictDto response = (GetDictDto) data;

            // Both lists are cleared before refilling, so names and codes stay index-aligned.
            carTypeCodes.clear();
            carTypeNames.clear();
            if (response == null || response.getData().isEmpty()) {
                toast("车型列表为空！", Toast.LENGTH_SHORT);
                carTypeIndex = -1;
                carTypeText.setText("");
            } else {
                for (DictDto dictDto : response.getData()) {
                    carTypeCodes.add(dictDto.getDictCode());
                    carTypeNames.add(dictDto.getDictName());
                }
                showCarTypeDialog();
            }
        } else if (tag.endsWith("judgeCoordFence")) {
            CommonDto res = (CommonDto) data;

            try {
                // mustJudge 1 submits only inside the fence (inFence 1) and otherwise just toasts.
                // mustJudge 2 submits inside the fence or when no fence is maintained (3), and
                // asks first when outside (2). Other values do nothing.
                JudgeCoordFenceDto cd = JSON.parseObject(res.getData(), JudgeCoordFenceDto.class);
                int mustJudge = cd.getMustJudge();//是否卡围栏 1必须卡 2非必须卡
                int inFence = cd.getInFence();//是否在围栏内  1是 2否 3未维护围栏
                if (mustJudge == 1) {
                    if (inFence == 1) {
                        submitSendCar();
                    } else if (inFence == 2) {
                        toast("当前操作不在围栏内无法操作", Toast.LENGTH_SHORT);
                    } else if (inFence == 3) {
                        toast("没有维护围栏信息,无法操作", Toast.LENGTH_SHORT);
                    }
                } else if (mustJudge == 2) {
                    if (inFence == 1) {
                        submitSendCar();
                    } else if (inFence == 2) {
                        // The reply can arrive after the activity is closing, so no dialog is
                        // shown then; isDestroyed is only available from API 17.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (this == null || isFinishing() || isDestroyed()) {
                                return;
                            }
                        } else {
                            if (this == null || isFinishing()) {
                                return;
                            }
                        }
                        CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(DispatchCarActivity.this).setMessage("当前操作不在围栏内，是否继续操作？");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                submitSendCar();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else if (inFence == 3) {
                        submitSendCar();
                    }
                }
            } catch (Exception e) {
                toast("数据解析异常,请重新请求", Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        } else if (tag.endsWith("getTransportResourceByTransCode")) {
            CommonDto res = (CommonDto) data;

            try {
                // The parsed resource lets queryTransportResource skip repeat lookups and unlocks
                // the box and pallet entries.
                transportResource = JSON.parseObject(res.getData(), TransportResourceDto.class);

                if (transportResource.getTransType() == 5
                        || transportResource.getTransType() == 6
                        || transportResource.getTransType() == 10
                        || transportResource.getTransType() == 11
                        || transportResource.getTransType() == 18
                ) {
                    specialTransType = true;
                } else {
                    specialTransType = false;
                }
            } catch (Exception e) {
                toast("数据解析异常,请重新请求", Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailureCallBack(String error_msg, String tag) {
        // A failed transport lookup clears the resource and the code field, which blocks box and
        // pallet scanning until a valid code is resolved. Every failure shows its message.
        if (tag.endsWith("getTransportResourceByTransCode")) {
            transportResource = null;
            deliverCodeEdit.setText("");
            deliverCodeEdit.requestFocus();
        }
        toast(error_msg, Toast.LENGTH_SHORT);
    }


    /**
     * Joins items with commas, for example ["A","B"] gives "A,B"; a null or empty list gives null,
     * not "".
     */
    private String joinWithComma(List<String> list) {
        String joined = "";
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (String item : list) {
            if (!TextUtils.isEmpty(joined)) {
                joined += ("," + item);
            } else {
                joined += item;
            }
        }

        return joined;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        String str = "";
        if (i == TencentLocation.ERROR_OK) {
            latitude = tencentLocation.getLatitude();
            longitude = tencentLocation.getLongitude();
            str = "=====获取经纬度===" + " Longitude：" + longitude + "   Latitude:" + latitude;
            JDLog.log(TAG, str);

        } else {
            str = " 定位失败: " + s;
            JDLog.log(TAG, "=====获取经纬度===" + str);
        }
    }

    /**
     * Required by the upload/download callback interface; progress is not shown.
     */
    @Override
    public void onLoading(long l, long l1, boolean b) {

    }

    /**
     * Required by TencentLocationListener; provider status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }


    @Override
    protected void onRestart() {
        // Refreshes the grid when the activity comes back, because the static photo list may have
        // changed while it was stopped.
        imageAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // Cleans up shared state: clears the static photo list, deletes the compressed files,
        // unregisters the receiver and stops location updates.
        super.onDestroy();
        Bimp.tempSelectBitmap.clear();
        FileUtils.deleteComoressDir();
        unregisterReceiver(dataChangeReceiver);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    BroadcastReceiver dataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the registered action redraws the grid from
            // Bimp.tempSelectBitmap.
            imageAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Skips the request when the cached resource's code equals the trimmed field, so repeated
     * focus changes on the same code send one lookup.
     */
    private void queryTransportResource() {
        if (transportResource == null || !transportResource.getTransCode().equals(deliverCodeEdit.getText().toString().trim())) {
            DeliveryFleetSendRequestControl.getTransportResource(this, this, deliverCodeEdit.getText().toString().trim());
        }
    }

    @Override
    public void locationSuccess(TencentLocation tencentLocation) {
        // The one-shot MyLocationUtils fix overwrites whatever coordinates the Tencent listener
        // stored.
        currentLocation = tencentLocation;
        latitude = tencentLocation.getLatitude();
        longitude = tencentLocation.getLongitude();
    }

    @Override
    public void locationError() {
        // Latitude and longitude keep their previous values, which are 0 if no fix has arrived
        // yet.
        currentLocation = null;
        toast("获取定位信息失败!", Toast.LENGTH_SHORT);
    }

    //保存车牌头索引
    private void saveSignCarInfo() {

        // Also saves the trimmed plate number; initData reads both back on the next open.
        DeliveryFleetBase.setSignCarTitleIndex(plateTitleIndex);
        DeliveryFleetBase.setSignCarNo(carLicenseEdit.getText().toString().trim());
    }

}
