/*
 * A camera scanning screen for vehicle dispatch that collects box or pallet codes, starting from
 * the list the caller passes in. Codes come from decoded camera frames or from a manual-entry
 * screen, and the user can delete codes ticked in the list. On finish, scanning is paused and the
 * codes are sent with the transport code for verification. A result code of 1 returns the list to
 * the caller; any other result replaces the list with the server's valid and invalid codes, and
 * scanning cannot resume until the invalid ones are cleared. Every handler reads and changes the
 * three code lists, while scanEnabled gates decoding and preview restarts.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.dispatchCar;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.zxing.Result;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarGoTypeCodeDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.SendCarDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.SendTruckJobReturnDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.dispatchCar.adapter.ScanCodeListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DensityUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;
import com.jd.mrd.scan.camera.CameraManager;
import com.jd.mrd.scan.result.ResultHandler;
import com.jd.mrd.scan.result.ResultHandlerFactory;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 派车 箱号/托盘号扫描界面
 */

public class DispatchCarScanBoxOrPalletActivity extends CaptureActivity implements ScanCodeListAdapter.SelectBarcodeInter,
        IHttpCallBack {
    /**
     * Cached in onResume, where its custom framing rectangle is set from areaRatio, scaleRatio and
     * offsetPx.
     */
    private CameraManager cameraManager;
    /**
     * Read from the "isScanBox" extra (default true); chooses whether the finish request carries
     * the codes as cargo codes or as pallet codes.
     */
    private boolean scanBoxMode;
    /**
     * Cleared whenever the scan panel is hidden; while false, decodes are ignored and no preview
     * restart is posted, so the camera stays stopped until switchScanPanel(true).
     */
    private boolean scanEnabled = true;
    RelativeLayout contentLayout;
    /**
     * Newest code first; the adapter holds this same list, so changes appear after
     * notifyDataSetChanged, and it is what gets returned to the caller. After a failed
     * verification it holds only the codes the server marked valid.
     */
    private ArrayList<String> scannedBarcodes = new ArrayList<String>();
    /**
     * Codes the server rejected; while non-empty, scanning cannot be resumed and the bottom bar
     * offers only the clear-invalid action.
     */
    private List<String> invalidBarcodes = new ArrayList<String>();
    /**
     * Filled by the adapter through addBarcode and removeBarcode as rows are ticked, and used as
     * the target of the delete action.
     */
    private List<String> selectedBarcodes = new ArrayList<String>();
    private ListView barcodeListView;
    private ScanCodeListAdapter adapter;
    private TextView inputByHandView;
    private CheckBox flashlightCheckBox;
    private ImageView scanSwitchView;
    private TextView deleteView;
    private TextView finishView;
    private TextView clearInvalidView;
    private LinearLayout backLayout;
    private TextView titleView;
    private String transportCode;
    private TextView scanNumView;
    public final String logTag = getClass().getSimpleName();
    /**
     * Overlay that covers the scan area; its visibility is the panel state the switch button
     * toggles on.
     */
    RelativeLayout hideScanAreaLayout;

    /**
     * Taken in onResume and used by onWindowFocusChanged to line the panels up with the framing
     * rectangle.
     */
    private int screenHeight;


    /**
     * 扫描区域框距离屏幕顶部高度：%
     */
    private float areaRatio = 0.28f;

    /**
     * 扫描区域框缩放比例：%
     */
    private float scaleRatio = 1.0f;

    /**
     * 扫描区域框上下偏移量 单位：PX
     */
    private int offsetPx = 150;

    /**
     * Views must be looked up first, because initData uses the list view and count label and
     * bindListeners attaches to the buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleet_activity_dispatch_car_box_scan);
        initViews();
        initData();
        bindListeners();
    }


    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        titleView = (TextView) findViewById(R.id.tv_bar_titel_titel);
        titleView.setText("条码扫描");
        inputByHandView = (TextView) findViewById(R.id.tv_input_by_hand);
        flashlightCheckBox = (CheckBox) findViewById(R.id.check_flashlight);
        this.scanSwitchView = (ImageView) findViewById(R.id.iv_scan_switch);
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
        hideScanAreaLayout = (RelativeLayout) findViewById(R.id.layout_hide_scan_area);
        barcodeListView = (ListView) findViewById(R.id.list_barcode);
        deleteView = (TextView) findViewById(R.id.tv_delete);
        finishView = (TextView) findViewById(R.id.tv_finish);
        clearInvalidView = (TextView) findViewById(R.id.tv_clear_invalid);
        scanNumView = (TextView) findViewById(R.id.tv_scan_num);
    }

    /**
     * Callers must pass a "barcodeList" extra; addAll on a null list throws NullPointerException.
     */
    public void initData() {
        adapter = new ScanCodeListAdapter(this, scannedBarcodes, invalidBarcodes, this);
        barcodeListView.setAdapter(adapter);
        scanBoxMode = getIntent().getBooleanExtra("isScanBox", true);
        ArrayList<String> _datas = getIntent().getStringArrayListExtra("barcodeList");
        scannedBarcodes.addAll(_datas);
        updateCountText("已扫描: " + scannedBarcodes.size());
        transportCode = getIntent().getStringExtra("transportCode");
    }

    /**
     * Every clickable view here is routed to onClick below by its id.
     */
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        scanSwitchView.setOnClickListener(this);
        inputByHandView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        finishView.setOnClickListener(this);
        clearInvalidView.setOnClickListener(this);
        flashlightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The torch follows the checkbox, so unchecking it in switchScanPanel also turns
                // the light off.
                getCameraManager().setTorch(isChecked);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lv_bar_titel_back) {
            confirmExit();
        } else if (view.getId() == R.id.iv_scan_switch) {
            // A GONE overlay means scanning is showing, so a tap hides it; otherwise a tap tries
            // to show it, which switchScanPanel refuses while invalid codes remain.
            if (hideScanAreaLayout.getVisibility() == View.GONE) {
                switchScanPanel(false);
            } else {
                switchScanPanel(true);
            }
        } else if (view.getId() == R.id.tv_input_by_hand) {
            Intent intent = new Intent(DispatchCarScanBoxOrPalletActivity.this, DispatchCarInputCodeByHandActivity.class);
            // The manual entry screen receives scanned and invalid codes together under
            // "barcode_list"; its reply comes back under request code 23.
            ArrayList<String> _isExistBarcodes = new ArrayList<String>();
            _isExistBarcodes.addAll(scannedBarcodes);
            _isExistBarcodes.addAll(invalidBarcodes);
            intent.putStringArrayListExtra("barcode_list", _isExistBarcodes);
            startActivityForResult(intent, 23);
        } else if (view.getId() == R.id.tv_delete) {
            // With nothing ticked, no confirmation dialog is shown.
            if (selectedBarcodes.size() <= 0) {
                return;
            }
            final CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(
                    this).setMessage("是否删除已选中条码？");
            builder.setPositiveButton("确认",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                final DialogInterface dialog, int which) {
                            // Removes every ticked code, then empties both this selection and the
                            // adapter's checkedBarcodes so the row checkboxes reset too.
                            scannedBarcodes.removeAll(selectedBarcodes);
                            selectedBarcodes.clear();
                            updateCountText("已扫描: " + scannedBarcodes.size());
                            adapter.checkedBarcodes.clear();
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                final DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            CommitOperationDialog dialog = builder.create();
            dialog.show();
        } else if (view.getId() == R.id.tv_finish) {
            // An empty list goes straight to confirmExit, which then returns an empty result
            // without asking.
            if (scannedBarcodes == null) {
                confirmExit();
                return;
            } else if (scannedBarcodes.size() <= 0) {
                confirmExit();
                return;
            }
            // Scanning stays paused while the request is pending and afterwards, until the user
            // switches the panel back.
            switchScanPanel(false);
            SendCarDto dto = new SendCarDto();
            dto.setTransportCode(transportCode);
            if (scanBoxMode) {
                dto.setCarGoCodeList(scannedBarcodes);
            } else {
                dto.setPalletCodeList(scannedBarcodes);
            }
            // The reply arrives in onSuccessCallBack with a flag ending in
            // "verifySendTruckJobCodes", or in onFailureCallBack or onError.
            DeliveryFleetSendRequestControl.doVerifySendTruckJobCodes(this, this, dto);
        } else if (view.getId() == R.id.tv_clear_invalid) {
            if (invalidBarcodes.size() <= 0) {
                return;
            }
            final CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(
                    this).setMessage("是否删除无效条码？");
            builder.setPositiveButton("确认",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                final DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // After clearing, refreshButtons brings back delete and finish and
                            // makes rows checkable again; scanning remains paused until switched
                            // back on.
                            invalidBarcodes.clear();
                            updateCountText("已扫描: " + scannedBarcodes.size());
                            refreshButtons();
                        }
                    }).setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                final DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            CommitOperationDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The manually entered code is added through the same path as a camera scan.
            if (requestCode == 23) {// 手工输入
                String barcode = data.getStringExtra("input_barcode");
                addScannedBarcode(barcode);
            }
        }
    }

    /**
     * Called for each decoded frame; returning early while scanning is disabled also posts no
     * restart, which keeps the preview stopped.
     */
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        if (!scanEnabled) {
            return;
        }
        ResultHandler handler = ResultHandlerFactory.makeResultHandler(this, rawResult);
        if (null != handler) {
            String _barCode = handler.getDisplayText().toString();
            // A duplicate shows a toast inside isNotDuplicate and retries after one second,
            // without vibrating.
            if (!isNotDuplicate(_barCode)) {
                restartPreviewDelayed(1000L);
                return;
            }
            Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(180);

            if (!isNotDuplicate(_barCode)) {// 如果条码已存在
                restartPreviewDelayed(1000L);
                return;
            }

            addScannedBarcode(_barCode);
        } else {
            // Without a result handler the failure is shown, and control falls through to the same
            // one-second restart.
            showToast("扫描失败，请重试~");
        }
        // The one-second delay keeps the same code from being read again immediately.
        restartPreviewDelayed(1000L);
    }

    /**
     * 添加已经扫描的条码
     *
     * @param barcode 条码
     */
    private void addScannedBarcode(String barcode) {
        // Inserting at index 0 puts the newest code at the top of the list.
        scannedBarcodes.add(0, barcode);
        updateCountText("已扫描: " + scannedBarcodes.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新扫描
     *
     * @param delayMillis 延迟重新开始扫描的时间（单位：毫秒）
     */
    public void restartPreviewDelayed(long delayMillis) {
        // Posts R.id.restart_preview to the capture handler, but only when that handler exists and
        // scanning is enabled.
        if (getHandler() != null) {
            if (scanEnabled) {
                Message message = new Message();
                message.what = R.id.restart_preview;
                getHandler().sendMessageDelayed(message, delayMillis);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        cameraManager = getCameraManager();
        // These values match the margins computed in onWindowFocusChanged, so the framing
        // rectangle and the panels below it line up.
        if (cameraManager != null) {
            cameraManager.useCustomFramingRect = true;
            cameraManager.framingRectTopRatio = areaRatio;
            cameraManager.framingRectScale = scaleRatio;
            cameraManager.framingRectOffset = offsetPx;
        }
        // Replaces the viewfinder's caption with a single space so no hint text is drawn.
        getViewfinderView().setScanRectTextValue(" ");
    }

    // 调整布局高度
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
            // Top margin equals the framing rectangle's top plus the offset; for example, a 1920
            // px screen gives (int)(1920 × 0.28) = 537, plus 150, for 687 px.
            layoutParams.setMargins(0, (int) (screenHeight * areaRatio) + offsetPx, 0, 0);
            contentLayout.setLayoutParams(layoutParams);

            LayoutParams checkLayoutParams = (LayoutParams) flashlightCheckBox.getLayoutParams();
            // leftMargin is read before setMargins runs, so the lift uses the previous left
            // margin; with a 48 px margin the top becomes 687 − 144 = 543 px.
            checkLayoutParams.setMargins(DensityUtil.dip2px(this,16f), (int) (screenHeight * areaRatio) + offsetPx - checkLayoutParams.leftMargin * 3, 0, 0);
            flashlightCheckBox.setLayoutParams(checkLayoutParams);

            LayoutParams areaLayoutParams = (LayoutParams) hideScanAreaLayout.getLayoutParams();
            // The overlay's height is the framing top without the offset, 537 px for a 1920 px
            // screen.
            areaLayoutParams.height = (int) (screenHeight * areaRatio);
            hideScanAreaLayout.setLayoutParams(areaLayoutParams);
        }
    }

    /**
     * 判断扫描到的条码是否与已扫描条码重复
     *
     * @param barcode 要检测是否重复的条码
     * @return 如果新条码不重复，则返回true
     */
    private boolean isNotDuplicate(String barcode) {
        // A linear search of the scanned list only; invalid codes are not checked. A match also
        // shows the "already exists" toast.
        for (String _sn : scannedBarcodes) {
            if (_sn.equals(barcode)) {
                showToast("该条码已存在！");
                return false;
            }
        }
        return true;
    }

    private void showToast(String msg) {
        ToastUtil.text(this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void addBarcode(String barcode) {
        // Called by the adapter when a row is ticked.
        selectedBarcodes.add(barcode);
    }

    @Override
    public void removeBarcode(String barcode) {
        // Called when a row is unticked; removes the first equal entry.
        selectedBarcodes.remove(barcode);
    }


    @Override
    public <T> void onSuccessCallBack(T dto, String flag) {
        JDLog.log(logTag, "========onSuccessCallBack==========tag:" + flag + "===data:" + dto.toString());
        // Only the verification reply is handled; other flags are just logged.
        if (flag.endsWith("verifySendTruckJobCodes")) {
            CommonDto baseDto = (CommonDto) dto;
            try {
                // The reply's data field is a JSON string; a parse failure or a null result lands
                // in the catch below and asks the user to retry.
                SendTruckJobReturnDto rDto = JSON.parseObject(baseDto.getData(), SendTruckJobReturnDto.class);
                // 验证无误后当前页面解析数据显示成功的条码，不成功的条码
                if (rDto.getResultCode() == 1) {
                    //跳转页面 返回数据
                    Intent intent = new Intent();
                    // On success the whole scanned list is handed back under "barcodeList" and the
                    // screen closes.
                    intent.putExtra("barcodeList", scannedBarcodes);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // 验证异常 提示失败原因并处理条码
                    showToast(baseDto.getMessage());
                    // The server's message is shown, then the lists are rebuilt from its
                    // classification.
                    applyVerifyResult(rDto);
                }
            } catch (Exception e) {
                showToast("数据解析异常,请重新请求");
                e.printStackTrace();
            }
        }
    }

    /**
     * Both lists are rebuilt from the server's classification, so any sent code that appears in
     * neither list is dropped. A null list is skipped.
     */
    private void applyVerifyResult(SendTruckJobReturnDto dto) {
        List<CarGoTypeCodeDto> invalidCode = dto.getInvalidCodeList();
        List<CarGoTypeCodeDto> validCode = dto.getValidCodeList();
        scannedBarcodes.clear();
        invalidBarcodes.clear();
        if (invalidCode != null && invalidCode.size() >= 0) {
            for (CarGoTypeCodeDto invalid : invalidCode) {
                invalidBarcodes.add(invalid.getCode());
            }
        }
        if (validCode != null && validCode.size() >= 0) {
            for (CarGoTypeCodeDto valid : validCode) {
                scannedBarcodes.add(valid.getCode());
            }
        }
        // 设置成功的 和 失败的用作提示
        updateCountText("已扫描: " + (scannedBarcodes.size() + invalidBarcodes.size()));
        refreshButtons();
    }

    @Override
    public void onFailureCallBack(String error, String flag) {
        // Network and server failures only show a toast; the lists and paused scanning stay as
        // they are.
        showToast(error);
    }

    @Override
    public void onCancelCallBack(String flag) {

    }

    @Override
    public void onStartCallBack(String flag) {

    }

    @Override
    public void onError(NetworkError networkError, String jsonError, String flag) {
        showToast(jsonError);
    }

    /**
     * 返回按钮事件
     */
    @Override
    public void onBackPressed() {
        // The system back key follows the same confirmation path as the title bar's back button.
        confirmExit();
    }

    /**
     * 确认退出扫描界面
     */
    private void confirmExit() {
        // With no codes, the screen closes immediately with RESULT_OK and an empty list.
        if (scannedBarcodes.size() <= 0) {
            Intent intent = new Intent();
            intent.putExtra("barcodeList", scannedBarcodes);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            final CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(
                    this).setMessage("您已经添加了条码\n是否还要退出扫描？");
            builder.setPositiveButton("确认",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                final DialogInterface dialog, int which) {
                            // Confirming empties the scanned list before returning, so the caller
                            // receives an empty "barcodeList".
                            scannedBarcodes.clear();
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("barcodeList", scannedBarcodes);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }).setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                final DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            CommitOperationDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * 切换扫描区
     *
     * @param isShowScanArea true：显示扫描图标和条码列表；false：隐藏扫描图标和条码列表
     */
    private void switchScanPanel(boolean isShowScanArea) {
        // Showing the scan area requires the invalid list to be empty; otherwise a toast explains
        // why and nothing changes.
        if (isShowScanArea) {
            // 如果无效条码不为空 提示请先删除无效的条码
            if (invalidBarcodes.size() > 0) {
                showToast("请先删除无效的条码");
                return;
            }
            hideScanAreaLayout.setVisibility(View.GONE);
            flashlightCheckBox.setEnabled(true);
            scanEnabled = true;
            // A zero delay restarts the preview at once, since decoding may have been stopped
            // while the panel was hidden.
            restartPreviewDelayed(0);
        } else {
            hideScanAreaLayout.setVisibility(View.VISIBLE);
            // Unchecking before disabling fires the checkbox listener, which turns the torch off.
            flashlightCheckBox.setChecked(false);
            flashlightCheckBox.setEnabled(false);
            scanEnabled = false;
        }
    }

    /**
     * 刷新底部按钮状态
     */
    private void refreshButtons() {
        // While invalid codes exist, only the clear-invalid action is visible and rows cannot be
        // ticked; otherwise delete and finish return.
        if (invalidBarcodes.size() > 0) {
            deleteView.setVisibility(View.GONE);
            finishView.setVisibility(View.GONE);
            clearInvalidView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setCheckable(false);
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.setCheckable(true);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            deleteView.setVisibility(View.VISIBLE);
            finishView.setVisibility(View.VISIBLE);
            clearInvalidView.setVisibility(View.GONE);
        }
    }

    /**
     * Every caller passes the full label text, including the "已扫描: " prefix.
     */
    private void updateCountText(String desc) {
        scanNumView.setText(desc);

    }
}
