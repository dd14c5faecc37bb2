/*
 * Drives a camera scan screen where a courier gives each package of one bill its own outcome
 * before moving on to signing. Packages are marked as selected by a barcode scan, by a typed code
 * or by tapping a row. A button then stamps every selected package with an operate type: 10 from
 * the delivery button, 20 from reject and 30 from redelivery, together with a time and an optional
 * reason. The reason dictionary is fetched when the screen opens, and its success callback builds
 * the reason dialog. The dialog reports back through onReasonSelected, which reads the operateMode
 * that the pressed button set. Every counter and check walks the bill's package list again, so
 * those package objects are the one shared state.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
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

import com.alibaba.fastjson.JSON;
import com.google.zxing.Result;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PackageInfoDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.HalfReceiveRefuseDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.request.B2BJobHalfReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.adapter.PackageInfoListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.dialog.SelectRefuseReasonDialog;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.IVehicleEnterListener;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.TrackEnterView;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DensityUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;
import com.jd.mrd.scan.camera.CameraManager;
import com.jd.mrd.scan.result.ResultHandler;
import com.jd.mrd.scan.result.ResultHandlerFactory;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the reason dialog's callback and the network callback itself, so both the dialog
 * selection and the dictionary response arrive back in this activity.
 */
public class PackageHalfReceiveScanActivity extends CaptureActivity implements
        SelectRefuseReasonDialog.SelectInter, IHttpCallBack {

    private LinearLayout titleBackLayout;
    private TextView titleText;

    /**
     * When false, decoded frames are ignored and preview restarts are not scheduled; only
     * setInputMode changes it.
     */
    private boolean scanEnabled = true;
    private CheckBox flashlightCheck;
    private ImageView inputByHandIcon;

    RelativeLayout contentLayout;
    /**
     * Visible only in manual-entry mode, where it covers the scan area; onClick reads its
     * visibility to tell which mode is active.
     */
    RelativeLayout hideScanArea;

    private TextView goodAccountText;
    private ListView packageListView;
    private TextView operateGoodAccountText;

    private Button deliveryButton;
    private Button redeliveryButton;
    private Button rejectButton;
    private CheckBox selectAllCheck;

    private PackageInfoListAdapter packageInfoAdapter;
    private BillInCarriagePlanDto billInfo;
    private boolean isScanBox;

    private TextView nextText;

    /**
     * Stays null until the reason dictionary has loaded, which is why both reason buttons check it
     * before showing it.
     */
    private SelectRefuseReasonDialog refuseReasonDialog;
    private CameraManager cameraManager;

    /**
     * 扫描框顶部距离设备顶部距离比例
     * */
    private float scanTopRatio = 0.28f;

    /**
     * 扫描框宽度占设备宽度比例
     * */
    private float scanWidthRatio = 1.0f;
    /**
     * 扫描框大小
     * */
    private int scanRectSize = 240;
    /**
     * Taken in onResume and used by onWindowFocusChanged to place views under the scan rectangle.
     */
    private int displayHeight;
    public final String tag = getClass().getSimpleName();
    private TrackEnterView trackEnterView;
    /**
     * Filled by the dictionary response; onReasonSelected uses the dialog's position as an index
     * into this same list.
     */
    private List<HalfReceiveRefuseDictDto> refuseReasonDictList = new ArrayList<>();
    /**
     * Set by the reject or redelivery button just before the dialog opens, so a later reason
     * choice maps to code 20 or 30.
     */
    private int operateMode = 0;//0-拒收 1-再投

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and initData fills the adapter
        // and buttons that initViews has found.
        setContentView(R.layout.fleet_activity_package_half_receive_scan);
        initViews();
        initData();
        initListeners();
    }

    public void initViews() {
        titleBackLayout = (LinearLayout)findViewById(R.id.lv_bar_titel_back);
        titleText = (TextView)findViewById(R.id.tv_bar_titel_titel);
        titleText.setText("包裹部分签收");

        flashlightCheck = (CheckBox)findViewById(R.id.check_flashlight);
        inputByHandIcon = (ImageView)findViewById(R.id.iv_input_by_hand);

        contentLayout = (RelativeLayout)findViewById(R.id.layout_content);
        hideScanArea = (RelativeLayout)findViewById(R.id.layout_hide_scan_area);
        packageListView = (ListView)findViewById(R.id.list_package_info);

        trackEnterView = (TrackEnterView)findViewById(R.id.view_track_enter);

        deliveryButton = (Button)findViewById(R.id.btn_delivery);
        redeliveryButton = (Button)findViewById(R.id.btn_redelivery);
        rejectButton = (Button)findViewById(R.id.btn_reject);
        selectAllCheck = (CheckBox)findViewById(R.id.check_select_all);
        goodAccountText = (TextView)findViewById(R.id.tv_good_account);
        operateGoodAccountText = (TextView)findViewById(R.id.tv_ope_good_account);
        nextText = (TextView)findViewById(R.id.tv_next);
    }

    public void initData() {
        billInfo = (BillInCarriagePlanDto)getIntent().getSerializableExtra("mBillInCarriagePlanDto");
        isScanBox = getIntent().getBooleanExtra("isScanBox", true);
        // Starts the asynchronous reason dictionary request; its result comes back through
        // onSuccessCallBack under a tag ending in getDictList.
        B2BJobHalfReceiveSendRequestControl.getDictList(this, this, "1180", 2, "1180");
        // Rows are later changed in place on the DTOs, followed by notifyDataSetChanged, instead
        // of being handed to the adapter again.
        packageInfoAdapter = new PackageInfoListAdapter(this, billInfo.getPackageInfoDtos());
        packageListView.setAdapter(packageInfoAdapter);
        // Only in transbill states 0 or 30, and only when both the half-receive flag and the
        // consult-redelivery need are supported, is the reject button swapped for the redelivery
        // button.
        if(billInfo!=null&&(billInfo.getTransbillState()==0||
                billInfo.getTransbillState()==30)){
            if(DeliveryUtils.isSupportPackageHalfReceive(billInfo.getReceiveFlag())){
                if(DeliveryUtils.isSupportPackageConsultRedelivery(billInfo.getSpecialNeeds())){
                    rejectButton.setVisibility(View.GONE);
                    redeliveryButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Shows the total and the already-operated counts at once, so DTOs that arrive with
        // operate types already set are counted.
        updateCounts();
    }

    public void initListeners() {
        titleBackLayout.setOnClickListener(this);
        inputByHandIcon.setOnClickListener(this);
        deliveryButton.setOnClickListener(this);
        redeliveryButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        selectAllCheck.setOnClickListener(this);
        goodAccountText.setOnClickListener(this);
        operateGoodAccountText.setOnClickListener(this);
        nextText.setOnClickListener(this);

        flashlightCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The torch follows the checkbox; setInputMode unchecks and disables it when
                // manual entry is shown.
                getCameraManager().setTorch(isChecked);
            }
        });

        trackEnterView.setListener(new IVehicleEnterListener() {
            @Override
            public void onScanListener() {
                setInputMode(true);
            }

            @Override
            public void onInputListener(String str) {
                // A typed code only selects the matching package; no operate type is set until one
                // of the action buttons is pressed.
                if(selectPackageByCode(str)){
                    packageInfoAdapter.notifyDataSetChanged();
                }else{
                    showToast("输入无效，请重试~");
                }
            }
        });

        packageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PackageInfoDto packageInfo = billInfo.getPackageInfoDtos().get(position);
                // Tapping a row toggles its selection. Deselecting any row also unchecks
                // select-all, but selecting every row one by one does not check it again.
                if(packageInfo.isSelect()){
                    packageInfo.setSelect(false);
                    selectAllCheck.setChecked(false);
                }else{
                    packageInfo.setSelect(true);
                }
                packageInfoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lv_bar_titel_back) {
            confirmExit();
        } else if (v.getId() == R.id.iv_input_by_hand) {
            // A gone cover means the camera is active, so a tap switches to manual entry;
            // otherwise it switches back to scanning.
            if(hideScanArea.getVisibility() == View.GONE){
                setInputMode(false);
            }else{
                setInputMode(true);
            }
        } else if (v.getId() == R.id.btn_delivery) {
            // Delivery passes no reason, so operatePackages writes blank reason fields on the
            // stamped packages.
            operatePackages(10, null, null);
        } else if (v.getId() == R.id.btn_redelivery) {
            if(refuseReasonDialog == null){
                showToast("原因列表尚未加载，请稍后重试~");
                return;
            }
            operateMode = 1;
            // Only the select-all box is cleared here; the rows keep their selection flags until a
            // reason is picked.
            selectAllCheck.setChecked(false);
            FragmentManager manager = this.getFragmentManager();
            refuseReasonDialog.show(manager, "dialog");
        } else if (v.getId() == R.id.btn_reject) {
            if(refuseReasonDialog == null){
                showToast("原因列表尚未加载，请稍后重试~");
                return;
            }
            operateMode = 0;
            selectAllCheck.setChecked(false);
            FragmentManager manager = this.getFragmentManager();
            refuseReasonDialog.show(manager, "dialog");
        } else if (v.getId() == R.id.check_select_all) {
            // Copies the box's new checked state onto every package, selecting or clearing all of
            // them.
            for(PackageInfoDto packageInfo : billInfo.getPackageInfoDtos()){
                packageInfo.setSelect(selectAllCheck.isChecked());
            }
            packageInfoAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_next) {
            // Every package must carry an operate type before moving on; for example, 3 operated
            // out of 5 stops here.
            if(countOperated() != billInfo.getPackageInfoDtos().size()){
                showToast("仍有包裹尚未操作签收！");
                return;
            }
            // In transbill state 35, with both support checks passing, the same-outcome checks
            // below are skipped and the sign screen opens directly.
            if(billInfo!=null&& (billInfo.getTransbillState()==35)){
                if(DeliveryUtils.isSupportPackageHalfReceive(billInfo.getReceiveFlag())){
                    if(DeliveryUtils.isSupportPackageConsultRedelivery(billInfo.getSpecialNeeds())){

                        Intent signIntent = new Intent(PackageHalfReceiveScanActivity.this, PackageHalfReceiveSignActivity.class);
                        signIntent.putExtra("mBillInCarriagePlanDto", billInfo);
                        signIntent.putExtra("scheduleBillCode", getIntent().getStringExtra("mScheduleBillCode"));
                        startActivity(signIntent);
                        return;

                    }
                }
            }

            // Refuses a bill where every package got the same type. With 4 packages all stamped
            // 10, this branch shows the whole-bill delivery hint, worded about redelivery when the
            // bill is in state 0 or 30 and supports redelivery.
            if(countDelivered() == billInfo.getPackageInfoDtos().size()){
                if(billInfo!=null&&(billInfo.getTransbillState()==0||
                        billInfo.getTransbillState()==30)){
                    if(DeliveryUtils.isSupportPackageHalfReceive(billInfo.getReceiveFlag())){
                        if(DeliveryUtils.isSupportPackageConsultRedelivery(billInfo.getSpecialNeeds())){
                            showToast("再投总数为0，请操作整单妥投。");
                            return;
                        }
                    }
                }
                showToast("拒收总数为0，请操作整单妥投。");
            }else if(countRedelivered() == billInfo.getPackageInfoDtos().size()){
                showToast("妥投总数为0，请操作整单再投。");
            }else if(countRejected() == billInfo.getPackageInfoDtos().size()){
                showToast("妥投总数为0，请操作整单拒收。");
            }else {
                // Mixed outcomes lead to signing; the schedule bill code read from the
                // mScheduleBillCode extra is passed on under the key scheduleBillCode.
                Intent signIntent = new Intent(PackageHalfReceiveScanActivity.this, PackageHalfReceiveSignActivity.class);
                signIntent.putExtra("mBillInCarriagePlanDto", billInfo);
                signIntent.putExtra("scheduleBillCode", getIntent().getStringExtra("mScheduleBillCode"));
                startActivity(signIntent);
            }
        }
    }

    /**
     * Stamps only the selected packages, then clears their selection so a later action cannot
     * touch them again. A reason is stored only when both name and code are non-empty; otherwise
     * both are blanked, so a package first rejected and then re-marked as delivered loses its old
     * reason.
     */
    private void operatePackages(int operateMode, String reasonName, String reasonCode){
        // Cleared because every selection is dropped below.
        selectAllCheck.setChecked(false);
        for(PackageInfoDto packageInfo : billInfo.getPackageInfoDtos()){
            if(packageInfo.isSelect()){
                packageInfo.setOperateType(operateMode);
                packageInfo.setOperateTime(new Date());
                packageInfo.setSelect(false);
                if(!(StringUtil.isEmpty(reasonName)
                        || StringUtil.isEmpty(reasonCode))){
                    packageInfo.setRejectReasonName(reasonName);
                    packageInfo.setRejectReasonCode(reasonCode);
                }else {
                    packageInfo.setRejectReasonName("");
                    packageInfo.setRejectReasonCode("");
                }
            }
        }
        packageInfoAdapter.notifyDataSetChanged();
        updateCounts();
    }

    @Override
    public void onReasonSelected(int reason) {
        // The index comes from the dialog built from this list. Mode 0, set by the reject button,
        // gives type 20; any other mode gives 30.
        HalfReceiveRefuseDictDto dict = refuseReasonDictList.get(reason);
        if(operateMode == 0){
            operatePackages(20, dict.getDictName(), dict.getDictCode());
        }else{
            operatePackages(30, dict.getDictName(), dict.getDictCode());
        }

    }

    @Override
    protected void onActivityResult(int id, int requestCode, Intent data) {
        super.onActivityResult(id, requestCode, data);

    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcodeBitmap, float scaleFactor) {

        // In manual-entry mode frames are dropped and no restart is queued, so the preview stays
        // paused until scanning resumes.
        if(!scanEnabled) return;
        // A null handler means the frame could not be turned into a result and is reported as an
        // invalid scan.
        ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(PackageHalfReceiveScanActivity.this, rawResult);
        if (resultHandler != null) {
            // 选择包裹
            if(selectPackageByCode(resultHandler.getDisplayText().toString())){
                // A 180 ms vibration confirms a matched package without the user needing to look
                // at the list.
                Vibrator vibrat=(Vibrator)getSystemService(Activity.VIBRATOR_SERVICE);
                vibrat.vibrate(180);
                packageInfoAdapter.notifyDataSetChanged();
            }else{
                showToast("扫描无效，请重试~");
            }
        }else{
            showToast("扫描无效，请重试~");
        }
        // Every handled decode, valid or not, waits one second before the preview restarts, which
        // stops the same code from being read many times in a row.
        delayRestartPreview(1000);
    }

    /**
     * Posts restart_preview to the capture handler after the delay; it does nothing when there is
     * no handler or scanning is disabled.
     */
    public void delayRestartPreview(long delayMS){
        if (getHandler() != null && scanEnabled) {
            Message message = new Message();
            message.what = R.id.restart_preview;
            getHandler().sendMessageDelayed(message, delayMS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        displayHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        cameraManager = getCameraManager();
        if (cameraManager != null) {
            // Makes the camera frame its scan rectangle at 0.28 of the display height from the
            // top, at full width ratio and at least 240 px in size.
            cameraManager.customFramingRect = true;
            cameraManager.framingTopRatio = scanTopRatio;//矩形框顶部距离设备顶部比例
            cameraManager.framingWidthRatio = scanWidthRatio;//矩形框宽占设备宽比例
            cameraManager.framingMinSize = scanRectSize;//矩形框最小尺寸px
        }

        // Replaces the viewfinder's caption with a single space.
        getViewfinderView().setScanRectTextValue(" ");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs after layout so that current layout params exist. With a 1920 px display, the
        // rectangle top is (int)(1920*0.28)=537 and the content starts at 537+240=777 px.
        if(hasFocus){
            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
            contentLayoutParams.setMargins(0, (int)(displayHeight*scanTopRatio)+scanRectSize, 0, 0);
            contentLayout.setLayoutParams(contentLayoutParams);

            RelativeLayout.LayoutParams flashLayoutParams = (RelativeLayout.LayoutParams)flashlightCheck.getLayoutParams();
            // The top margin uses the left margin that is in place before this call, because the
            // arguments are evaluated before setMargins runs. It is 777 minus three times that
            // margin, and the left margin then becomes 16 dp.
            flashLayoutParams.setMargins(DensityUtil.dip2px(this,16),(int)(displayHeight*scanTopRatio)+scanRectSize-flashLayoutParams.leftMargin*3, 0, 0);
            flashlightCheck.setLayoutParams(flashLayoutParams);

            RelativeLayout.LayoutParams inputHandLayoutParams = (RelativeLayout.LayoutParams)inputByHandIcon.getLayoutParams();
            // Same placement as the flashlight, mirrored: it uses the earlier right margin and
            // then sets a 16 dp right margin.
            inputHandLayoutParams.setMargins(0, (int)(displayHeight*scanTopRatio)+scanRectSize-inputHandLayoutParams.rightMargin*3, DensityUtil.dip2px(this,16), 0);
            inputByHandIcon.setLayoutParams(inputHandLayoutParams);

            RelativeLayout.LayoutParams hideScanLayoutParams = (RelativeLayout.LayoutParams)hideScanArea.getLayoutParams();
            // The cover's height equals the distance to the rectangle top, 537 px in the example
            // above.
            hideScanLayoutParams.height = (int)(displayHeight*scanTopRatio);
            hideScanArea.setLayoutParams(hideScanLayoutParams);

        }
    }

    /**
     * Finds and selects the first package whose code exactly equals the input. It returns false
     * when there is no match and leaves other rows' selections as they are.
     */
    private boolean selectPackageByCode(String  packageCode){
        for(PackageInfoDto packageInfo : billInfo.getPackageInfoDtos()){
            if(packageInfo.getPackageCode().equals(packageCode)){
                packageInfo.setSelect(true);
                return true;
            }
        }
        return false;
    }

    private void showToast(String text){
        ToastUtil.text(PackageHalfReceiveScanActivity.this, text, Toast.LENGTH_SHORT);
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        JDLog.debug(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        // Only the dictionary response is handled. Its entries are appended, and a new dialog is
        // built over the whole list each time.
        if (tag.endsWith("getDictList")) {
            CommonDto common = ((CommonDto) data);
            refuseReasonDictList.addAll(JSON
                    .parseArray(common.getData(), HalfReceiveRefuseDictDto.class));
            refuseReasonDialog = SelectRefuseReasonDialog.newInstance(refuseReasonDictList, this);
        }
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        // Shows the failure message from the server as a toast.
        showToast(msg);
    }

    @Override
    public void onError(NetworkError error, String errMsg, String tag) {
        // Network errors are shown directly to the user; the failed request is not retried here.
        showToast(errMsg);
    }

    @Override
    public void onCancelCallBack(String arg0) {

    }

    @Override
    public void onStartCallBack(String arg0) {

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the title-bar back button.
        confirmExit();
    }

    private void confirmExit(){
        // With no package operated yet, the screen closes without asking; otherwise the dialog
        // states how many would be discarded.
        if(countOperated() <= 0){
            finish();
        }else {
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this)
                    .setMessage("已操作" + countOperated() + "个包裹" + "\n是否放弃包裹半收？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which){
                    finish();
                }
            }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.create().show();
        }

    }

    /**
     * True shows the camera and restarts the preview at once; false covers the scan area, clears
     * the typed text and turns the torch off by unchecking its box.
     */
    private void setInputMode(boolean isInput){
        if(isInput){
            hideScanArea.setVisibility(View.GONE);
            flashlightCheck.setEnabled(true);
            scanEnabled = true;
            delayRestartPreview(0);
        }else{
            hideScanArea.setVisibility(View.VISIBLE);
            trackEnterView.setEditText("");
            // Unchecking fires the checkbox listener, which turns the torch off before the box is
            // disabled.
            flashlightCheck.setChecked(false);
            flashlightCheck.setEnabled(false);
            scanEnabled = false;
        }
    }

    /**
     * Shows the total and operated counts, and turns the next button red once every package is
     * operated. No branch resets that colour.
     */
    private void updateCounts(){
        goodAccountText.setText(String.valueOf(billInfo.getPackageInfoDtos().size()));
        operateGoodAccountText.setText(String.valueOf(countOperated()));
        if(countOperated() == billInfo.getPackageInfoDtos().size()){
            nextText.setBackgroundColor(getResources().getColor(R.color.color_D5261F));
        }
    }

    /**
     * Counts packages with any non-null operate type, whatever its value.
     */
    private int countOperated(){
        int count = 0;
        for(PackageInfoDto packageInfo : billInfo.getPackageInfoDtos()){
            if(packageInfo.getOperateType() != null){
                count++;
            }
        }
        return count;
    }

    private int countDelivered(){
        int count = 0;
        for(PackageInfoDto packageInfo : billInfo.getPackageInfoDtos()){
            // The null check must come first, because comparing a null boxed value with an int
            // would throw while unboxing.
            if(packageInfo.getOperateType() != null && packageInfo.getOperateType() == 10){
                count++;
            }
        }
        return count;
    }

    private int countRedelivered(){
        int count = 0;
        for(PackageInfoDto packageInfo : billInfo.getPackageInfoDtos()){
            // Counts packages stamped 30 by the redelivery path of onReasonSelected.
            if(packageInfo.getOperateType() != null && packageInfo.getOperateType() == 30){
                count++;
            }
        }
        return count;
    }

    private int countRejected(){
        int count = 0;
        for(PackageInfoDto packageInfo : billInfo.getPackageInfoDtos()){
            // Counts packages stamped 20 by the reject path of onReasonSelected.
            if(packageInfo.getOperateType() != null && packageInfo.getOperateType() == 20){
                count++;
            }
        }
        return count;
    }

}
