/*
 * Runs a camera barcode scanner over a list of parcel codes passed in by the starting Intent, and
 * sends each matching code to the server so it can be struck off the list. Codes come either from
 * the camera through handleDecode or typed into TrackEnterView. Both paths check the code against
 * mTransList and then call doCarUnloadScan, whose callbacks remove the code, refresh the adapter
 * and the count, and restart the camera preview. The enableScan flag is shared by the input
 * toggle, the decode handler and every request callback, and it decides whether the preview is
 * restarted. Ending through the confirm button, or through the title-bar back button while codes
 * remain, asks for confirmation and then calls doCarUnloadComplete, which closes the screen on any
 * answer except a cancel.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.dispatchCar.adapter.ScanCodeListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter.ScanAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.request.TransferRequest;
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
 * 甩货扫描
 */
public class RollScanActivity extends CaptureActivity implements ScanCodeListAdapter.SelectBarcodeInter {

    private LinearLayout lv_bar_titel_back;
    private TextView tv_bar_titel_titel;
    private CheckBox check_flashlight;
    private CheckBox check_changeinput;
    private RelativeLayout layout_content;
    private RelativeLayout layout_hide_scan_area;
    private RecyclerView recycle_list;
    private TrackEnterView view_track_enter;
    private View view_confirm;
    private TextView tv_scanned_cargo_num;

    /**
     * Screen height in pixels, read in onResume. onWindowFocusChanged places the views around the
     * viewfinder from it, so it has to be set before the window gains focus.
     */
    private int windowHeight;
    private CameraManager mCameraManager;
    private ScanAdapter adapter;
    /**
     * True while camera scanning is active and false in manual-input mode. While it is false,
     * handleDecode ignores results and continueScan posts nothing.
     */
    private boolean enableScan = true;
    //上个页面带过来的条码
    private ArrayList<String> scannedCargos;
    //已装车列表（初始化为带过来的列表）
    private List<String> mTransList = new ArrayList<String>();
    //选中的条码
    private List<String> mSelectBarcodeList = new ArrayList<String>();
    //当前的工作项编码
    private String transWorkItemCode;

    public final String TAG = this.getClass().getSimpleName();
    private float viewFinderHeightPercent = 0.28f; // 取景框扫描模块高度占比
    private float viewFinderWidthPercent = 1.0f; // 取景框扫描模块宽度占比
    private int viewFinderRectMarginTop = 150; // 取景框扫描模块距离顶部的高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_activity_rollscan);
        // initData must run before initView, because initView passes mTransList to the adapter and
        // shows its size, so the list must already hold the codes passed in.
        initData();
        initView();
        setListener();
    }

    public void initView() {

        lv_bar_titel_back = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        tv_bar_titel_titel = (TextView) findViewById(R.id.tv_bar_titel_titel);
        tv_bar_titel_titel.setText("甩货扫描");
        check_flashlight = (CheckBox) findViewById(R.id.check_flashlight);
        check_changeinput = (CheckBox) findViewById(R.id.check_changeinput);
        layout_content = (RelativeLayout) findViewById(R.id.layout_content);
        layout_hide_scan_area = (RelativeLayout) findViewById(R.id.layout_hide_scan_area);
        recycle_list = (RecyclerView) findViewById(R.id.recycle_list);
        view_track_enter = (TrackEnterView) findViewById(R.id.view_track_enter);
        view_confirm = findViewById(R.id.view_confirm);
        tv_scanned_cargo_num = (TextView)findViewById(R.id.tv_scanned_cargo_num);

        recycle_list.setLayoutManager(new LinearLayoutManager(this));
        // mTransList is given to the adapter; doCarUnloadScan changes this list and then calls
        // notifyDataSetChanged.
        adapter = new ScanAdapter(this, mTransList);
        recycle_list.setAdapter(adapter);

        // Count label; three codes passed in give 已装车(3).
        String tvtext = String.format("已装车(%d)",(mTransList == null ? 0 : mTransList.size()));
        tv_scanned_cargo_num.setText(tvtext);
    }

    public void initData() {

        // Either extra may be missing. A null or empty list leaves mTransList empty, so the
        // title-bar back button then finishes without a dialog and every code fails
        // isValidBarcode.
        transWorkItemCode = getIntent().getStringExtra("transWorkItemCode");
        scannedCargos = getIntent().getStringArrayListExtra("scannedCargos");
        if (scannedCargos != null && !scannedCargos.isEmpty()) {
            mTransList.clear();
            mTransList.addAll(scannedCargos);
        }
    }

    public void setListener() {
        lv_bar_titel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing left in the list the screen closes at once. Otherwise the dialog
                // shows how many parcels remain, for example 2 when two codes are still listed,
                // and the user must confirm.
                if (mTransList.isEmpty()) {
                    finish();
                } else {
                    String message = "甩货扫描剩余" + mTransList.size() + "个包裹，是否结束？";
                    CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(RollScanActivity.this)
                            .setMessage(message);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Ending from here still sends the completion request, and the screen
                            // closes only in that request's callbacks.
                            doCarUnloadComplete(true);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });

        view_track_enter.setListener(new IVehicleEnterListener() {
            @Override
            public void onScanListener() {
                setEnableScan(true);
            }

            @Override
            public void onInputListener(String number) {
                // Typed codes go through the same list check as camera codes. The field is cleared
                // whether or not the code was accepted.
                if (isValidBarcode(number)) {
                    doCarUnloadScan(number);
                }
                view_track_enter.setEditText("");
            }
        });

        check_flashlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getCameraManager().setTorch(isChecked);
            }
        });
        check_changeinput.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change to this box, checked or unchecked, switches to manual input. Scanning
                // comes back only through TrackEnterView's scan icon, via onScanListener.
                setEnableScan(false);
            }
        });
        view_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(RollScanActivity.this)
                        .setMessage("是否确认完成甩货扫描该任务？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Sends the completion request; the screen closes in its callbacks, not
                        // here.
                        doCarUnloadComplete(false);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Override this method to get the decoded barcode.
     *
     * @param rawResult   The contents of the barcode.
     * @param scaleFactor amount by which thumbnail was scaled
     * @param barcode     A greyscale bitmap of the camera data which was decoded.
     */
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // In manual-input mode a decode is dropped and no restart is posted. Scanning resumes when
        // setEnableScan(true) calls continueScan(0).
        if (!enableScan) { return; }
        ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(this, rawResult);
        if (null != resultHandler) {
            String barcodestr = resultHandler.getDisplayText().toString();
            // A code that is not in mTransList is reported by isValidBarcode and falls through to
            // a restart after 1000 ms.
            if (isValidBarcode(barcodestr)) {
                Vibrator vibrator = ((Vibrator) getSystemService(this.VIBRATOR_SERVICE));
                // Vibrates for 180 ms as feedback for an accepted code.
                vibrator.vibrate(180);
                doCarUnloadScan(barcodestr);
                // The request callbacks restart the preview once the server answers.
                return;
            }
        } else {
            // No handler could be made for the result, so the user is told and the preview
            // restarts below.
            toast("扫描失败，请重试~");
        }

        // 扫描返回后，重新回到预览界面
        continueScan(1000);
    }

    /**
     * Posts restart_preview to the capture handler after the given delay in milliseconds. Nothing
     * is posted while the handler has not been created or scanning is off.
     */
    public void continueScan(long time) {
        if (getHandler() != null && enableScan) {
            Message m = new Message();
            m.what = R.id.restart_preview;
            getHandler().sendMessageDelayed(m, time);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.windowHeight = getWindowManager().getDefaultDisplay().getHeight(); // 获取屏幕原始高度
        mCameraManager = this.getCameraManager();
        if (mCameraManager != null) {
            // The viewfinder is set to 28% of the screen height, full width, and offset 150 from
            // the top. onWindowFocusChanged reuses these same three values so the overlay views
            // line up with it.
            mCameraManager.useCustomFramingRect = true;
            mCameraManager.framingRectHeightPercent = viewFinderHeightPercent;
            mCameraManager.framingRectWidthPercent = viewFinderWidthPercent;
            mCameraManager.framingRectMarginTop = viewFinderRectMarginTop;
        }
        // 设置视图
        this.getViewfinderView().setScanRectTextValue(" ");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window gains focus the layout is recomputed. On a 1920-high screen the
        // viewfinder bottom is (int)(1920*0.28)+150 = 537+150 = 687, which becomes the top margin
        // of the content and the height of the cover.
        if (hasFocus) {
            // 自适应取景框位置
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_content.getLayoutParams();
            layoutParams1.setMargins(0, (int) (windowHeight * viewFinderHeightPercent) + viewFinderRectMarginTop, 0, 0);
            layout_content.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) check_flashlight.getLayoutParams();
            int marginleft = DensityUtil.dip2px(this, 16f);
            int marginright = DensityUtil.dip2px(this, 16f);
            // The two checkboxes sit above the viewfinder bottom by three times the flashlight's
            // current left margin. On the first focus gain that margin comes from the layout; on
            // later ones it is the 16dp value set just below.
            int margintop = (int) (windowHeight * viewFinderHeightPercent) + viewFinderRectMarginTop - layoutParams2.leftMargin * 3;
            layoutParams2.setMargins(marginleft, margintop, 0, 0);
            check_flashlight.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) check_changeinput.getLayoutParams();
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams3.setMargins(0, margintop, marginright, 0);
            check_changeinput.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) layout_hide_scan_area.getLayoutParams();
            // The cover spans down to the viewfinder bottom, so when it is made visible in manual
            // mode it hides the whole scan area.
            layoutParams4.height = (int) (windowHeight * viewFinderHeightPercent) + viewFinderRectMarginTop;
            layout_hide_scan_area.setLayoutParams(layoutParams4);
        }
    }

    /**
     * 判断条码是否合理
     */
    private boolean isValidBarcode(String barcode) {

        // Linear search using equals. Every miss shows the toast here, so callers do not toast
        // again.
        for (String str : mTransList) {
            if (str.equals(barcode)) { return true; }
        }
        toast("已装车列表中未找到该条码！");
        return false;
    }

    private void toast(String msg) {
        ToastUtil.text(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * interface method for SelectBarcodeInter
     * @param barcode
     */
    @Override
    public void addBarcode(String barcode) {
        // Duplicates are kept; removeBarcode drops only the first equal entry.
        mSelectBarcodeList.add(barcode);
    }

    @Override
    public void removeBarcode(String barcode) {
        mSelectBarcodeList.remove(barcode);
    }

    /**
     * 重写返回键（后退键），拦截返回事件
     */
    @Override
    public void onBackPressed() {
        // System back closes the screen at once, without the dialog or the completion request used
        // by the title-bar back button.
        finish();
    }

    /**
     * set input mode for RollScanActivity.
     * - if open scan, uncover the scan area and resume scanning.
     * - if open manual input, cover the scan area, turn off the flashlight and stop scanning.
     */
    private void setEnableScan(boolean b) {
        if (b) {
            layout_hide_scan_area.setVisibility(View.INVISIBLE);
            check_flashlight.setEnabled(true);
            enableScan = true;
            // enableScan is set before this call because continueScan checks the flag; a delay of
            // 0 restarts the preview at once.
            continueScan(0);
        } else {
            layout_hide_scan_area.setVisibility(View.VISIBLE);
            view_track_enter.setEditText("");
            // Unchecking fires the flashlight listener, which turns the torch off before the box
            // is disabled.
            check_flashlight.setChecked(false);
            check_flashlight.setEnabled(false);
            enableScan = false;
        }
    }

    //扫描甩货扫描的包裹余单号
    private void doCarUnloadScan(final String billCode) {
        // Every callback except the start callback restarts the preview after 1000 ms while
        // scanning is on, so the camera resumes only after the server has answered.
        TransferRequest.carUnloadScan(this, billCode, transWorkItemCode, new IHttpCallBack() {

            @Override
            public void onStartCallBack(String messages) {

            }

            @Override
            public <T> void onSuccessCallBack(T t, String message) {
                //刷新列表
                mTransList.remove(billCode);
                // Only success removes the code; List.remove drops the first equal entry. The
                // label then follows the new size, so three codes left becomes 已装车(2).
                adapter.notifyDataSetChanged();
                String tvtext = String.format("已装车(%d)",(mTransList == null ? 0 : mTransList.size()));
                tv_scanned_cargo_num.setText(tvtext);
                if (enableScan) {
                    continueScan(1000);
                }
            }

            @Override
            public void onFailureCallBack(String message, String code) {
                // On failure the code stays in the list and can be scanned again.
                toast(message);
                if (enableScan) {
                    continueScan(1000);
                }
            }

            @Override
            public void onError(NetworkError error, String message, String code) {
                toast(message);
                if (enableScan) {
                    continueScan(1000);
                }
            }

            @Override
            public void onCancelCallBack(String message) {
                if (enableScan) {
                    continueScan(1000);
                }
            }
        });
    }

    //甩货扫描完成
    private void doCarUnloadComplete(boolean toast) {
        // Success, failure and error all close the screen; failure and error show the message
        // first. A cancel leaves the screen open.
        TransferRequest.carUnloadComplete(this, transWorkItemCode, new IHttpCallBack() {
            @Override
            public void onStartCallBack(String messages) {

            }

            @Override
            public <T> void onSuccessCallBack(T t, String message) {
                finish();
            }

            @Override
            public void onFailureCallBack(String message, String code) {
                toast(message);
                finish();
            }

            @Override
            public void onError(NetworkError error, String message,String code) {
                toast(message);
                finish();
            }

            @Override
            public void onCancelCallBack(String message) {
            }
        });
    }
}
