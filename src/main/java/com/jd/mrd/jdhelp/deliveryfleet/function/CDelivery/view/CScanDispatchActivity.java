/*
 * Camera scan screen that collects waybill codes into a list, either to start a new dispatch task
 * or to add codes to an existing one; the mode depends on whether the "prepath" extra is present.
 * Each scanned or typed code is cut down to its base waybill code, checked against the local list,
 * then sent to the server. The codes the server returns are put at the front of scanList, which
 * backs the list adapter and the count label. isScanStatus gates both decoding and preview
 * restarts, and it flips when the user switches between the scan area and manual input. The text
 * on the next button decides whether the list is passed on to CCreateDispatchTaskActivity or
 * submitted to deliveryJobCode after a confirmation.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.adapter.CCreateTaskScanAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryTransbillCheckResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.request.CDeliveryRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.IVehicleEnterListener;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.TrackEnterView;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DensityUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;
import com.jd.mrd.scan.camera.CameraManager;
import com.jd.mrd.scan.result.ResultHandler;
import com.jd.mrd.scan.result.ResultHandlerFactory;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CScanDispatchActivity extends CaptureActivity implements View.OnClickListener {
    /**
     * True while the scan area is shown; while false, handleDecode ignores results and
     * restartPreviewDelayed queues nothing.
     */
    private boolean isScanStatus = true;
    private boolean isContinue = true;

    /**
     * Empty or absent selects new-task mode; any non-empty value selects the replenish mode,
     * titled "补货" with a "确认" button.
     */
    private String prePath;
    /**
     * Delivery job that submitScanList sends the list to in replenish mode.
     */
    private String deliveryJobCode;
    private LinearLayout backLayout;

    private CameraManager cameraManager;

    private TextView titleView;
    private CheckBox flashlightCheck;
    private ImageView inputByHandView;
    private RelativeLayout contentLayout;
    private RelativeLayout hideScanAreaLayout;
    private ListView packageListView;
    private TrackEnterView trackEnterView;
    private Button nextButton;
    private TextView scanCountView;
    /**
     * Captured in onResume and used by onWindowFocusChanged to place views below the scan bar.
     */
    private int screenHeight;

    private CCreateTaskScanAdapter scanAdapter;
    public final String simpleName = getClass().getSimpleName();
    /**
     * Newest codes first, because entries are inserted at index 0. The adapter shares this list,
     * so every change is followed by notifyDataSetChanged and a refresh of the count label.
     */
    private ArrayList<String> scanList = new ArrayList<>();

    /**
     * Copied into the CameraManager in onResume and also used for the layout margins; with a 1920
     * px screen the bar height is (int)(1920 × 0.28) = 537 px.
     */
    private float scaleHeight = 0.28f;// 设置扫描条高度
    private float width = 1.f;// 条码宽度
    private int distanceY = 240;// 扫描线Y轴方向上的向下偏移量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleet_activity_c_scan_dispatch_task);

        // Must run before initViews, because initViews reads prePath to choose the title and
        // button text.
        readIntentExtras();
        initViews();
        bindListeners();
    }

    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        titleView = (TextView) findViewById(R.id.tv_bar_titel_titel);

        flashlightCheck = (CheckBox) findViewById(R.id.check_flashlight);
        inputByHandView = (ImageView) findViewById(R.id.iv_input_by_hand);
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
        hideScanAreaLayout = (RelativeLayout) findViewById(R.id.layout_hide_scan_area);

        packageListView = (ListView) findViewById(R.id.list_package_info);
        trackEnterView = (TrackEnterView) findViewById(R.id.view_track_enter);

        nextButton = (Button) findViewById(R.id.btn_next);
        scanCountView = (TextView) findViewById(R.id.tv_scan_count);

        scanAdapter = new CCreateTaskScanAdapter(this, scanList);
        packageListView.setAdapter(scanAdapter);
        // scanList is created with the field, so the null branch only guards; the label starts at
        // "已扫描(0)".
        String scanCountStr = String.format("已扫描(%d)", scanList == null ? 0 : scanList.size());
        scanCountView.setText(scanCountStr);

        if (TextUtils.isEmpty(prePath)) {
            titleView.setText("新建任务");
            nextButton.setText("下一步");
        } else {
            titleView.setText("补货");
            nextButton.setText("确认");
        }
    }

    public void readIntentExtras() {
        prePath = getIntent().getStringExtra("prepath");
        deliveryJobCode = getIntent().getStringExtra("deliveryJobCode");
    }

    public void bindListeners() {
        backLayout.setOnClickListener(this);
        inputByHandView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        flashlightCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the checkbox switches the camera torch directly.
                getCameraManager().setTorch(isChecked);
            }
        });

        trackEnterView.setListener(new IVehicleEnterListener() {
            @Override
            public void onScanListener() {
                // 打开扫描界面扫描条形码或二维码
                setScanAreaVisible(true);
            }

            @Override
            public void onInputListener(String number) {
                // Normalizes a typed code to its base waybill code. For example, "ABC12345-1-3-"
                // becomes "ABC12345", and "1000000N1S1V" is upper-cased and split at its first N,
                // giving "1000000". Any other code is used unchanged.
                String transbill = number;
                if (isDashedWaybillCode(number)) {
                    transbill = number.split("-")[0];
                } else if (isSlashWaybillCode(number)) {
                    transbill = number.toUpperCase().split("N")[0];
                }
                // This local duplicate check only covers the normalized code; the server reply may
                // still contain codes that are already in the list, and those are counted again in
                // checkTransbill.
                if (isNotScanned(transbill)) {
                    checkTransbill(transbill);
                } else {
                    showToast("该运单已存在！");
                }
            }
        });

        packageListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes scanList directly, which is the list the adapter was built
                // on.
                String path = scanList.get(position);
                confirmRemoveItem(path);

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.lv_bar_titel_back) {
            confirmExit();
        } else if (v.getId() == R.id.iv_input_by_hand) {
            // hideScanAreaLayout is GONE while scanning, so this icon flips between the camera and
            // manual input.
            if (hideScanAreaLayout.getVisibility() == View.GONE) {
                setScanAreaVisible(false);
            } else {
                setScanAreaVisible(true);
            }
        } else if (v.getId() == R.id.btn_next) {
            // The mode is read back from the button text set in initViews.
            if (TextUtils.equals(nextButton.getText(), "下一步")) {
                if (scanList == null || scanList.isEmpty()) {
                    showToast("请扫描委托书号/运单号/包裹号!");
                    return;
                }

                Intent intent = new Intent(this, CCreateDispatchTaskActivity.class);
                // The whole list is handed to the next screen, and this activity stays open.
                intent.putStringArrayListExtra("mScanList", scanList);
                startActivity(intent);
            } else if (TextUtils.equals(nextButton.getText(), "确认")) {
                confirmAddToTask();
            }
        }
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Decodes that arrive while manual input is active are dropped without restarting the
        // preview.
        if (!isScanStatus) {
            return;
        }

        ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(this, rawResult);
        if(resultHandler != null) {
            String resultStr = resultHandler.getDisplayText().toString();
            // Same normalization as the manual input path, so typed and scanned codes compare
            // equal in scanList.
            String transbill = resultStr;
            if (isDashedWaybillCode(resultStr)) {
                transbill = resultStr.split("-")[0];
            } else if (isSlashWaybillCode(resultStr)) {
                transbill = resultStr.toUpperCase().split("N")[0];
            }

            if (isNotScanned(transbill)) {
                // 震动一下
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                // Vibrates only for codes not yet in the list, before the server check.
                vibrator.vibrate(180);

                checkTransbill(transbill);
            } else {
                showToast("该运单已存在！");
            }
        } else {
            showToast("扫描无效，请重试~");
        }

        // 重新开始预览
        restartPreviewDelayed(1000);
    }

    public void restartPreviewDelayed(long delayMills) {
        // Does nothing when the capture handler is not ready or scanning is paused, so callers
        // need not check isScanStatus themselves.
        if (getHandler() != null && isScanStatus) {
            Message message = new Message();
            message.what = R.id.restart_preview;
            getHandler().sendMessageDelayed(message, delayMills);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();

        cameraManager = getCameraManager();
        if (cameraManager != null) {
            // Makes the camera manager use the custom bar height, width and offset set below
            // instead of its own framing rectangle.
            cameraManager.customFramingRect = true;
            cameraManager.scaleHeight = scaleHeight;
            cameraManager.width = width;
            cameraManager.distanceY = distanceY;
        }

        getViewfinderView().setScanRectTextValue(" ");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            // The content starts just under the scan bar; with a 1920 px screen the margin is 537
            // + 240 = 777 px.
            params1.setMargins(0, ((int) (screenHeight * scaleHeight)) + distanceY, 0, 0);
            contentLayout.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) flashlightCheck.getLayoutParams();
            // Raises the checkbox by three times its current left margin, then sets the left
            // margin to 16 dp. On the first focus gain the old margin comes from the layout; on
            // later focus gains it is the 16 dp value set here.
            params2.setMargins(DensityUtil.dip2px(this, 16.f), ((int) (screenHeight * scaleHeight)) + distanceY - params2.leftMargin * 3, 0, 0);
            flashlightCheck.setLayoutParams(params2);

            RelativeLayout.LayoutParams lab_params = (RelativeLayout.LayoutParams) inputByHandView.getLayoutParams();
            // Mirrors the flashlight placement on the right side, using the current right margin
            // in the same way.
            lab_params.setMargins(0, ((int) (screenHeight * scaleHeight)) + distanceY - lab_params.rightMargin * 3, DensityUtil.dip2px(this, 16.f), 0);
            inputByHandView.setLayoutParams(lab_params);

            RelativeLayout.LayoutParams hideParams = (RelativeLayout.LayoutParams) hideScanAreaLayout.getLayoutParams();
            // The cover is sized to the scan bar band, so showing it hides exactly the camera
            // area.
            hideParams.height = ((int) (screenHeight * scaleHeight));
            hideScanAreaLayout.setLayoutParams(hideParams);
        }
    }

    /**
     * Linear, case-sensitive exact match over scanList; an empty list returns true.
     */
    private boolean isNotScanned(String content) {
        boolean flag = true;
        for (String number : scanList) {
            if (number.equals(content)) {
                flag = false;
                break;
            }
        }

        return flag;
    }

    private void showToast(String contained) {
        ToastUtil.text(this, contained, Toast.LENGTH_SHORT);
    }

    /**
     * Asks the server to resolve a code. The server returns the waybill codes to add and the codes
     * it rejects; every callback except start resumes the preview while scanning.
     */
    private void checkTransbill(final String content) {
        CDeliveryRequestControl.checkDeliveryCode(this, content, new IHttpCallBack() {
            @Override
            public void onCancelCallBack(String tag) {
                if (isScanStatus) {
                    restartPreviewDelayed(1000);
                }
            }

            @Override
            public <T> void onSuccessCallBack(T obj, String tag) {
                DeliveryTransbillCheckResponseDto dto = (DeliveryTransbillCheckResponseDto) obj;

                // Each returned code is checked again and put at the front of the list. For
                // example, if the server returns 3 codes and 1 is already listed, 2 are added and
                // "有1个运单已存在！" is shown.
                if (dto.getData().getTransbillCodes() != null && !dto.getData().getTransbillCodes().isEmpty()) {
                    int errorCount = 0;
                    for (String item : dto.getData().getTransbillCodes()) {
                        if (isNotScanned(item)) {
                            scanList.add(0, item);
                        } else {
                            errorCount ++;
                        }
                    }

                    if (errorCount > 0) {
                        showToast("有" + errorCount + "个运单已存在！");
                    }
                }

                // The list and count are refreshed even when nothing was added.
                scanAdapter.notifyDataSetChanged();
                scanCountView.setText(String.format("已扫描(%d)", scanList == null ? 0 : scanList.size()));
                if (dto.getData().getFailCodes() != null && !dto.getData().getFailCodes().isEmpty()) {
                    showToast("有" + dto.getData().getFailCodes().size() + "个运单无法添加!");
                }

                if (isScanStatus) {
                    restartPreviewDelayed(1000);
                }
            }

            @Override
            public void onFailureCallBack(String errorCode, String tag) {
                // errorCode is shown as the message text; when it is empty, the generic
                // invalid-waybill text is used.
                String errorMsg = TextUtils.isEmpty(errorCode) ? "运单号无效！" : errorCode;
                showToast(errorMsg);

                if (isScanStatus) {
                    restartPreviewDelayed(1000);
                }
            }

            @Override
            public void onError(NetworkError error, String message, String tag) {
                showToast(message);

                if (isScanStatus) {
                    restartPreviewDelayed(1000);
                }
            }

            @Override
            public void onStartCallBack(String tag) {

            }
        });
    }

    // 提交已扫描的运单到派送任务
    private void submitScanList() {
        // Sends the whole list in one call; only success closes the screen, and failures just show
        // the message so the list stays for a retry.
        CDeliveryRequestControl.loadTransbill(this, deliveryJobCode, scanList, new IHttpCallBack() {
            @Override
            public <T> void onSuccessCallBack(T obj, String tag) {
                showToast("补货成功");
                finish();
            }

            @Override
            public void onFailureCallBack(String errorCode, String tag) {
                showToast(errorCode);
            }

            @Override
            public void onError(NetworkError error, String message, String tag) {
                showToast(message);
            }

            @Override
            public void onCancelCallBack(String tag) {

            }

            @Override
            public void onStartCallBack(String tag) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private void confirmExit() {
        // An empty list leaves without asking; otherwise the prompt wording depends on the same
        // prePath mode as the title.
        if (scanList.isEmpty()) {
            finish();
            return;
        }

        String tips = "";
        if (TextUtils.isEmpty(prePath)) {
            tips = "已操作" + scanList.size() + "个运单\n是否放弃新建派送任务？";
        } else {
            tips = "已操作" + scanList.size() + "个运单\n是否放弃补货？";
        }

        final CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage(tips);

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private void setScanAreaVisible(boolean isOpen) {
        // isScanStatus is set before restartPreviewDelayed(0), because that method checks the flag
        // and would otherwise skip the restart.
        if (isOpen) {
            hideScanAreaLayout.setVisibility(View.GONE);
            flashlightCheck.setEnabled(true);

            isScanStatus = true;

            restartPreviewDelayed(0);
        } else {
            hideScanAreaLayout.setVisibility(View.VISIBLE);
            // Switching to manual input clears the input text. Unchecking the flashlight checkbox
            // fires its listener, which turns the torch off before the checkbox is disabled.
            trackEnterView.setEditText("");

            flashlightCheck.setChecked(false);
            flashlightCheck.setEnabled(false);
            isScanStatus = false;
        }
    }

    private void confirmRemoveItem(final String path) {
        final CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("是否移除当前数据？");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Removes by value; isNotScanned keeps codes unique, so this removes the single
                // matching entry.
                scanList.remove(path);

                scanAdapter.notifyDataSetChanged();
                final String countStr = String.format("已扫描(%d)", scanList == null ? 0 : scanList.size());
                scanCountView.setText(countStr);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private void confirmAddToTask() {
        String tips = "是否添加" + scanList.size() + "个运单到本派送任务？";
        final CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage(tips);

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes right away, while the activity itself only finishes when the
                // server reports success.
                submitScanList();
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    // 判定是否是中划线格式的运单号
    public static boolean isDashedWaybillCode(String code) {
        // Matches a 5–20 character alphanumeric prefix, two dash-separated digit groups, a third
        // dash and up to 10 word characters, for example "ABC12345-1-3-". The pattern is compiled
        // on every call.
        Pattern p = Pattern.compile("^[a-zA-Z0-9]{5,20}-\\d+-\\d+-[\\w]{0,10}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(code);
        return m.matches();
    }

    // 判定是否是N/S格式的运单号（1000000N1S1V）
    public static boolean isSlashWaybillCode(String code) {
        // Matches a 5–20 character alphanumeric prefix, then N and digits, S and digits, and any
        // trailing word characters; matching ignores case, so lowercase n and s are accepted.
        Pattern p = Pattern.compile("^[a-zA-Z0-9]{5,20}N\\d+S\\d+\\w*$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(code);
        return m.matches();
    }
}
