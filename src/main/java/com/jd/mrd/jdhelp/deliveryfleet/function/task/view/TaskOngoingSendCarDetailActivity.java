/*
 * Shows one in-progress transport work item and routes taps on it to sign-in, arrival, departure,
 * scanning, exception and transfer screens. The item arrives as an intent extra and is handed to
 * the presenter, which reloads it and calls back showItemDetail to fill the page. Scan counts are
 * reloaded by the presenter on every onResume and come back through showScanStatistics. The fields
 * workItemDetail and scanStatistics are the state shared by these callbacks and the click
 * handlers, and scan screens open only once scanStatistics has been filled. Loading and roll scans
 * may first ask the server, through requestTransfer, whether the item's parcels can still be
 * changed.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.deliveryfleet.activity.ExceptionRegistrationActivity;
import com.jd.mrd.jdhelp.deliveryfleet.activity.LoadingTransferDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskOngoingSendCarDetailContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.CargoScanStatisticsDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter.TaskOngoingSendCarDetailPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransferResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.request.TransferRequest;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.LoadingScanActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.RollScanActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;
import com.jd.mrd.jdhelp.largedelivery.utils.QRCodeUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ViewUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * Acts as the view of the contract; the presenter is given this activity twice, as context and as
 * view, and reports back only through the show* callbacks.
 */
public class TaskOngoingSendCarDetailActivity extends BaseActivity implements TaskOngoingSendCarDetailContract.IUView {

    private View rootView;

    // begin
    private TextView beginNodeNameView;
    private TextView beginNodeAddressView;
    private TextView beginContactsView;

    // end
    private TextView endNodeNameView;
    private TextView endNodeAddressView;
    private TextView endContactsView;

    /**
     * 运单号
     */
    private TextView transWorkCodeView;


    /**
     * Shows the scanned and waiting counts built in showScanStatistics.
     */
    private TextView cargoScanNumView;

    private TextView itemContentView;
    /**
     * Held as a plain View because only its click is used.
     */
    private View beginSignStatusLayout;
    private TextView endSignStatusView;
    private TextView simpleCodeView;
    /**
     * One bitmap backs both the inline barcode and the fullscreen copy.
     */
    private Bitmap barcodeBitmap;
    private ImageView barCodeImage;
    private ImageView fullscreenImage;
    /**
     * Fullscreen barcode overlay, shown by tapping the barcode and hidden by tapping the overlay
     * itself.
     */
    RelativeLayout fullscreenLayout;
    private TextView beginSignTimeView;

    private TextView arriveCarTimeView;
    private TextView sendCarTimeView;
    private Button arriveCarButton;
    private Button sendCarButton;
    private View loadingScanView;
    private View rollScanView;
    private View exceptionView;
    private FrameLayout transferDetailView;

    TaskOngoingSendCarDetailPresenter presenter;
    /**
     * Null until the first showScanStatistics call; clicks that open scan screens check it before
     * use.
     */
    CargoScanStatisticsDto scanStatistics;
    /**
     * Set first from the intent extra, then replaced by whatever the presenter passes to
     * showItemDetail.
     */
    TransWorkItemDetailDto workItemDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate( R.layout.delivery_activity_task_ongoing_send_car_detail,null);
        setContentView(rootView);
        // Must exist before initData, which hands the item to the presenter straight away.
        presenter = new TaskOngoingSendCarDetailPresenter(this,this);
        initView(savedInstanceState);
        setListener();
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again each time the screen returns to the front, so the counts
        // reflect scans made in the scan screens it opens.
        presenter.loadCargoScanStatistics();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("任务详情");

        beginNodeNameView = (TextView) findViewById(R.id.tv_begin_node_name);
        beginNodeAddressView = (TextView) findViewById(R.id.tv_begin_node_address);
        beginContactsView = (TextView) findViewById(R.id.tv_begin_contacts);

        endNodeNameView = (TextView) findViewById(R.id.tv_end_node_name);
        endNodeAddressView = (TextView) findViewById(R.id.tv_end_node_address);
        endContactsView = (TextView) findViewById(R.id.tv_end_contacts);

        cargoScanNumView = (TextView) findViewById(R.id.tv_cargo_scan_num);

        transWorkCodeView = (TextView) findViewById(R.id.tv_trans_work_code);
        itemContentView = (TextView) findViewById(R.id.tv_item_content);
        beginSignStatusLayout = findViewById(R.id.layout_begin_sign_status);
        endSignStatusView = (TextView) findViewById(R.id.tv_end_sign_status);
        barCodeImage = (ImageView) findViewById(R.id.iv_task_bar_code);
        fullscreenImage = (ImageView) findViewById(R.id.iv_fullscreen_img);
        fullscreenLayout = (RelativeLayout) findViewById(R.id.layout_img_fullscreen);

        beginSignTimeView = (TextView) findViewById(R.id.tv_begin_sign_time);

        arriveCarTimeView = (TextView) findViewById(R.id.tv_arrive_car_time);
        sendCarTimeView = (TextView) findViewById(R.id.tv_send_car_time);
        arriveCarButton = (Button) findViewById(R.id.btn_arrive_car);
        sendCarButton = (Button) findViewById(R.id.btn_send_car);
        simpleCodeView = (TextView) findViewById(R.id.tv_simple_code);

        loadingScanView = findViewById(R.id.view_loading_scan);
        rollScanView = findViewById(R.id.view_roll_scan);
        exceptionView = findViewById(R.id.view_exception);
        transferDetailView = (FrameLayout) findViewById(R.id.view_transfer_detail);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The launching intent must carry extras holding a TransWorkItemDetailDto under this key,
        // or the cast fails.
        workItemDetail = (TransWorkItemDetailDto)getIntent().getExtras().get("TransWorkItemDetailDto");

        String fromPath = getIntent().getStringExtra("prepath");
        // The roll-scan entry is hidden only when prepath is exactly "ConfirmedFragment"; a
        // missing or different prepath shows it.
        if(TextUtils.equals("ConfirmedFragment",fromPath)){
            ViewUtil.gone(rollScanView);
        }else{
            ViewUtil.visible(rollScanView);
        }

        presenter.setItemDetail(workItemDetail);
        // initData sets no text itself; the page is drawn only when the presenter answers through
        // showItemDetail.
        presenter.reloadItemDetail();

    }


    @Override
    public void setListener() {
        beginSignStatusLayout.setOnClickListener(this);
        endSignStatusView.setOnClickListener(this);
        barCodeImage.setOnClickListener(this);
        fullscreenLayout.setOnClickListener(this);
        arriveCarButton.setOnClickListener(this);
        sendCarButton.setOnClickListener(this);
        loadingScanView.setOnClickListener(this);
        rollScanView.setOnClickListener(this);
        exceptionView.setOnClickListener(this);
        transferDetailView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the branches below.
        super.onClick(v);
        // The sign-in ids sit in their own if-chain apart from the chain below, but all ids
        // differ, so one click runs at most one branch. The first argument names the tapped view,
        // the second the action, and the third picks the begin or end node code.
        if(v.getId() == R.id.layout_begin_sign_status) {
            //开始签到
            presenter.requestLocationAndSign("layout_begin_sign_status", "doDriverSign", workItemDetail.getBeginNodeCode());
            // Only the begin sign-in records this analytics event, and it carries no properties.
            StatService.trackCustomKVEvent(this, "express signin" , null);
        } else if(v.getId() == R.id.tv_end_sign_status) {
            // 终点签到
            presenter.requestLocationAndSign("tv_end_sign_status", "doDriverSign", workItemDetail.getEndNodeCode());
        }

        if(v.getId() == R.id.iv_task_bar_code) {
            fullscreenLayout.setVisibility(View.VISIBLE);
        } else if(v.getId() == R.id.layout_img_fullscreen) {
            fullscreenLayout.setVisibility(View.GONE);
        } else if(v.getId() == R.id.view_loading_scan) {
            // A transfer count of exactly 0 sends the tap through the server check; a null or
            // non-zero count opens the loading scan directly, but only if scan counts have
            // arrived, otherwise the tap does nothing.
            if(workItemDetail.getTransferNum()!=null && workItemDetail.getTransferNum()==0){
                // 确认是否能扫描
                requestTransfer(false);
            }else {
                if(scanStatistics != null){
                    openLoadingScan();
                }
            }

        } else if(v.getId() == R.id.view_roll_scan) {
            // The roll scan always goes through the server check first.
            requestTransfer(true);
        } else if(v.getId() == R.id.view_exception) {
            Intent intent = new Intent();
            intent.setClass(TaskOngoingSendCarDetailActivity.this, ExceptionRegistrationActivity.class);
            intent.putExtra("transWorkCode", workItemDetail.getTransWorkCode());
            intent.putExtra("transWorkItemCode", workItemDetail.getTransWorkItemCode());
            startActivity(intent);
        } else if(v.getId() == R.id.view_transfer_detail) {
            LoadingTransferDetailActivity.start(this, workItemDetail.getTransWorkItemCode());
        } else if(v.getId() == R.id.btn_arrive_car) {
            // Arrival asks for confirmation; on confirm the presenter signs with "doArriveCar" at
            // the end node, and cancel only closes the dialog.
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("是否进行到车操作?");
            builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    presenter.requestLocationAndSign("btn_arrive_car", "doArriveCar", workItemDetail.getEndNodeCode());
                }
            });
            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else if(v.getId() == R.id.btn_send_car) {
            // Departure follows the same confirm flow but uses "doSendCar" at the begin node.
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("是否进行发车操作?");
            builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    presenter.requestLocationAndSign("btn_send_car", "doSendCar", workItemDetail.getBeginNodeCode());
                }
            });
            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 显示错误
     *
     * @param error
     */
    @Override
    public void showError(String error){
        toast(error, Toast.LENGTH_LONG);
    }

    /**
     * 显示扫描统计
     *
     * @param scanStatistics
     */
    @Override
    public void showScanStatistics(CargoScanStatisticsDto scanStatistics) {
        this.scanStatistics = scanStatistics;
        // With scannedCount 3 and waitingForScanCount 5 the label reads "已扫描 3 / 待扫描 5".
        String scanStatisticsText = String.format("已扫描 %d / 待扫描 %d", scanStatistics.scannedCount, scanStatistics.waitingForScanCount);
        cargoScanNumView.setText(scanStatisticsText);
    }

    /**
     * 显示任务详情
     *
     * @param itemDetail
     */
    @Override
    public void showItemDetail(TransWorkItemDetailDto itemDetail) {
        // Later clicks and scan intents read this reloaded object rather than the intent copy.
        this.workItemDetail = itemDetail;
        if (workItemDetail != null && workItemDetail.getBusinessType() != null) {
            // Business types 12, 13 and 16 show the transfer-detail entry and any other type hides
            // it; a null type leaves its visibility unchanged.
            if (workItemDetail.getBusinessType() == 12 || workItemDetail.getBusinessType()==13 || workItemDetail.getBusinessType()==16) {
                transferDetailView.setVisibility(View.VISIBLE);
            } else {
                transferDetailView.setVisibility(View.GONE);
            }
        }


        // With a blank short code no barcode is built and the previous image and text stay. The
        // barcode spans the full screen width and is 100dp high in pixels.
        if (!StringUtil.isBlank(workItemDetail.getSimpleCode())) {
            simpleCodeView.setText(workItemDetail.getSimpleCode());
            barcodeBitmap = QRCodeUtil.creatBarcode(
                    TaskOngoingSendCarDetailActivity.this.getApplicationContext(),
                    workItemDetail.getSimpleCode(),
                    getResources().getDisplayMetrics().widthPixels,
                    CommonUtil.dip2px(TaskOngoingSendCarDetailActivity.this, 100.0F),
                    false);
            barCodeImage.setImageBitmap(barcodeBitmap);
            fullscreenImage.setImageBitmap(barcodeBitmap);
        }

        transWorkCodeView.setText(workItemDetail.getTransWorkItemCode());
        beginNodeNameView.setText(workItemDetail.getBeginNodeName());
        endNodeNameView.setText(workItemDetail.getEndNodeName());


        // Builds five lines: pickup time, then volume, weight, box count and pallet count, each
        // value joined to its unit by plain string concatenation.
        itemContentView.setText(
                DateUtils.formatDate(workItemDetail.getRequirePickupTime(), "yyyy-MM-dd HH:mm")
                        + "\n" + workItemDetail.getVolume() + "m³"
                        + "\n" + workItemDetail.getWeight() + "kg"
                        + "\n" + workItemDetail.getBoxCount() + "箱"
                        + "\n" + workItemDetail.getPalletCount() + "个");

        // Empty until the begin sign time exists, then shown as HH:mm.
        beginSignTimeView.setText(workItemDetail.getBeginSignTime() == null ? "" : DateUtils.formatDate(workItemDetail.getBeginSignTime(), "HH:mm"));
        // Each time label is hidden while its source time is null; this one shows the send-car
        // time as HH:mm followed by "发车".
        if(workItemDetail.getSendCarTime() == null){
            ViewUtil.gone(arriveCarTimeView);
        }else {
            ViewUtil.visible(arriveCarTimeView);
            arriveCarTimeView.setText(DateUtils.formatDate(workItemDetail.getSendCarTime(), "HH:mm") + "发车");
        }

        // This label shows the arrive-car time as HH:mm followed by "到车".
        if(workItemDetail.getArriveCarTime() == null){
            ViewUtil.gone(sendCarTimeView);
        }else {
            ViewUtil.visible(sendCarTimeView);
            sendCarTimeView.setText(DateUtils.formatDate(workItemDetail.getArriveCarTime(), "HH:mm") + "到车");
        }

        ViewUtil.visible(beginNodeAddressView);
        ViewUtil.visible(beginContactsView);
        beginNodeAddressView.setText(workItemDetail.getBeginAddress());
        // Shows the person's name directly followed by the mobile number, or by the fixed phone
        // when the mobile is null or empty.
        beginContactsView.setText(workItemDetail.getBeginPerson() + (TextUtils.isEmpty(workItemDetail.getBeginMobile()) ? workItemDetail.getBeginPhone() : workItemDetail.getBeginMobile()));
        ViewUtil.visible(endNodeAddressView);
        ViewUtil.visible(endContactsView);
        endNodeAddressView.setText(workItemDetail.getEndAddress());
        endContactsView.setText(workItemDetail.getEndPerson() + (TextUtils.isEmpty(workItemDetail.getEndMobile()) ? workItemDetail.getEndPhone() : workItemDetail.getEndMobile()));
    }

    @Override
    public void showMessage(String msg) {
        // The message text is ignored; a successful sign only records the analytics event here.
        trackSignEvent();
    }

    private void trackSignEvent() {
        Properties prop = new Properties();
        // Tags the event with the current app user name.
        prop.put("deliveryfleet_name", CommonBase.getAppUsername());
        StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_task_Sign", prop);
    }



    private void requestTransfer(final boolean isRoll){
        // Asks the server about the item's trans book bill; failure and error callbacks show the
        // message only when it is non-empty, and start and cancel do nothing.
        TransferRequest.getValidTransBookBill(TaskOngoingSendCarDetailActivity.this, workItemDetail.getTransWorkItemCode(), new IHttpCallBack() {
            @Override
            public void onFailureCallBack(String s, String s1) {
                if(!TextUtils.isEmpty(s)){
                    showError(s);
                }
            }

            @Override
            public void onError(NetworkError networkError, String s, String s1) {
                if(!TextUtils.isEmpty(s)){
                    showError(s);
                }
            }

            @Override
            public void onStartCallBack(String s) {

            }

            @Override
            public <T> void onSuccessCallBack(T t, String s) {
                // Results of any other type are dropped without feedback.
                if(t instanceof TransferResponseDto){
                    TransferResponseDto transferResponseDto = (TransferResponseDto) t;
                    // The scan opens only when data is "0" and scan counts are loaded; in every
                    // other case, including counts not yet loaded, the user sees that a power of
                    // attorney exists and parcels can no longer be changed.
                    if(TextUtils.equals(transferResponseDto.data, "0") && scanStatistics != null){
                        if(isRoll){
                            openRollScan();
                        }else {
                            openLoadingScan();
                        }
                    }else {
                        showError("已生成委托书，不可再调整包裹");
                    }
                }
            }

            @Override
            public void onCancelCallBack(String s) {

            }
        });
    }

    /**
     * Callers must ensure scanStatistics is non-null; both scanned and waiting lists go to the
     * loading scan.
     */
    private void openLoadingScan(){
        Intent intent = new Intent(TaskOngoingSendCarDetailActivity.this, LoadingScanActivity.class);
        intent.putExtra("transWorkItemCode", workItemDetail.getTransWorkItemCode());
        intent.putExtra("scannedCargos", scanStatistics.scannedCargos);
        intent.putExtra("waitingForScanCargos", scanStatistics.waitingForScanCargos);
        startActivity(intent);
    }

    /**
     * The roll scan gets only the scanned list, passed as a string ArrayList.
     */
    private void openRollScan(){
        Intent intent = new Intent(TaskOngoingSendCarDetailActivity.this, RollScanActivity.class);
        intent.putExtra("transWorkItemCode", workItemDetail.getTransWorkItemCode());
        intent.putStringArrayListExtra("scannedCargos", scanStatistics.scannedCargos);
        startActivity(intent);
    }

}
