/*
 * Lets an engineer record the outcome of an after-sale visit for one order and send it to the
 * server. The lifecycle callbacks build the form from string-array resources and the order parcel.
 * Dialogs fill the chosen service projects, result, fault reason and repair measure into parallel
 * index and code fields, while the scan and camera activities return barcodes and photo paths
 * through onActivityResult. Submitting checks the choices and fills a RepairFeedbackInfo, then
 * runs up to two photo uploads in turn before the final commit, each step continuing in
 * onSuccessCallBack by matching the response tag. A Timer-driven countdown disables the
 * resend-code button and keeps its remaining seconds in SpeedJDInstalledConstants.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessUploadImageBean;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.RepairFeedbackInfo;
import com.jd.mrd.jdhelp.installandrepair.util.ImageUtil;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledConstants;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.tencent.stat.StatService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 售后上门完成结果反馈
 */
public class ResultFeedbackAftermarketCompleteFragment extends BaseFragment implements IHttpUploadAndDownloadCallBack {

    private TextView serviceProjectTv;  //选择服务项目
    private TextView backBarterResultTv;//选择反馈结果TextView
    private TextView malfunctionTv;     //故障原因
    private TextView maintainMeasureTv; //维修措施
    private LinearLayout serviceLayout; //已选服务项目布局
    private TextView firstScanTv;
    private TextView otherResultTv;
    private EditText firstScanEdit;
    private EditText otherScanEdit;
    private TextView secondScanTv;
    private TextView otherScanTv;
    private ImageView addPhotoIv;       //添加照片
    private ImageView checkAddPhotoIv;//校验 添加照片
    private EditText secondScanEdit;
    private EditText remarkEdit;
    private Button submitBtn;
    private LinearLayout photoLayout;   //照片父容器
    private LinearLayout checkPhotoLayout;//校验 照片父容器
    private LinearLayout mPhotoLayout;   //照片父容器
    private EditText codeEdit;
    private TextView sendCodeTv;
    private LinearLayout airConditioningLayout;
    private LinearLayout otherLayout;
    /**
     * Each label array pairs by position with the code array declared beside it, so a dialog
     * choice at index i reads its code at the same i in the partner array.
     */
    private String[] serviceProjects, serviceProjectCodes;
    private String[] backBarterResults, backBarterResultCodes;
    private String[] malfunctionReasons, malfunctionReasonCodes;
    private String[] maintainMeasures, maintainMeasureCodes;
    private String[] otherResults, otherResultCodes;
    /**
     * One flag per entry of serviceProjects. It is passed to the multi-choice dialog as its
     * checked state and updated whenever an item is toggled or a chip is deleted.
     */
    private boolean[] selectedFlags;
    /**
     * Names and their serviceProjects indexes (kept as strings) are always added and removed
     * together, so position k in one list matches position k in the other.
     */
    private ArrayList<String> selectedServiceNames = new ArrayList<String>();
    private ArrayList<String> selectedServiceIndexes = new ArrayList<String>();
    /**
     * The value -1 leaves no item checked the first time the single-choice dialog opens; after a
     * pick it holds the last chosen position.
     */
    private int backBarterIndex = -1;
    private int malfunctionIndex = -1;
    private int maintainMeasureIndex = -1;
    private OrderInfo orderInfo;
    private String imOrderId = "";
    /**
     * The target file of the current camera capture. addPhotoView reads its path when the camera
     * result comes back without an Intent.
     */
    private File photoFile; //照片文件
    /**
     * Paths of the thumbnails shown in checkPhotoLayout. They are uploaded first, and that
     * response is stored in malfunctionPhotos.
     */
    private Set<String> checkPhotoPaths = new HashSet<String>();
    /**
     * Filled from the check_upload_url response and copied onto feedbackInfo before the commit; it
     * stays empty when no such upload has run.
     */
    private HashMap<String, String> malfunctionPhotos = new HashMap<String, String>();
    /**
     * Paths of the thumbnails shown in mPhotoLayout. They are uploaded second, and that response
     * is stored in checkPhotos.
     */
    private Set<String> mPhotoPaths = new HashSet<String>();
    /**
     * Filled from the m_upload_url response and sent alongside malfunctionPhotos in the commit.
     */
    private HashMap<String, String> checkPhotos = new HashMap<String, String>();

    /**
     * An empty string means nothing has been chosen yet; submitFeedback refuses to send while any
     * of these three is empty.
     */
    private String resultId = "";//处理结果ID
    private String reasonId = "";//故障原因ID
    private String repairMeasureId = "";//维修措施ID

    /**
     * Built on each submit and kept as a field so the upload callbacks can add the photo maps and
     * the code before committing.
     */
    private RepairFeedbackInfo feedbackInfo;

    /**
     * Starts from the value the countdown tick last stored, so a wait still running carries over
     * into a new instance; initData restarts the timer when this value is above zero.
     */
    private int countdown = SpeedJDInstalledConstants.getServerCodeTime();//控制重发验证码倒计时
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set in initData from the order's product category, and it decides which of the two scan
     * sections is visible.
     */
    private int productType;  //0 其他   1 空调

    /**
     * Inflated once in onCreateView and kept so initView can look up every child view.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.install_repair_result_aftermarket_complete_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // initView must run first, because initData toggles layouts and setListener attaches
        // listeners to views that only initView looks up.
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        serviceProjectTv = (TextView) rootView.findViewById(R.id.choose_service_project_tv);
        backBarterResultTv = (TextView) rootView.findViewById(R.id.choose_back_barter_result_tv);
        malfunctionTv = (TextView) rootView.findViewById(R.id.choose_malfunction_tv);
        maintainMeasureTv = (TextView) rootView.findViewById(R.id.choose_maintain_measure_tv);
        serviceLayout = (LinearLayout) rootView.findViewById(R.id.choose_service_layout);
        firstScanTv = (TextView) rootView.findViewById(R.id.first_scan_tv);
        otherScanTv = (TextView) rootView.findViewById(R.id.other_scan_tv);
        otherResultTv = (TextView) rootView.findViewById(R.id.other_result_back_tv);
        firstScanEdit = (EditText) rootView.findViewById(R.id.first_scan_edit);
        otherScanEdit = (EditText) rootView.findViewById(R.id.other_scan_edit);
        secondScanTv = (TextView) rootView.findViewById(R.id.second_scan_tv);
        addPhotoIv = (ImageView) rootView.findViewById(R.id.add_photo_iv);
        checkAddPhotoIv = (ImageView) rootView.findViewById(R.id.check_add_photo_iv);
        secondScanEdit = (EditText) rootView.findViewById(R.id.second_scan_edit);
        remarkEdit = (EditText) rootView.findViewById(R.id.remark_edit);
        checkPhotoLayout = (LinearLayout) rootView.findViewById(R.id.check_photo_layout);
        mPhotoLayout = (LinearLayout) rootView.findViewById(R.id.m_photo_layout);        //照片父容器
        airConditioningLayout = (LinearLayout) rootView.findViewById(R.id.air_conditioning_layout);
        otherLayout = (LinearLayout) rootView.findViewById(R.id.other_layout);
        submitBtn = (Button) rootView.findViewById(R.id.submit_btn);

        codeEdit = (EditText) rootView.findViewById(R.id.code_et);
        sendCodeTv = (TextView) rootView.findViewById(R.id.send_code_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each label array must be at least as long as its code array, since every lookup uses the
        // same index in both.
        serviceProjects = getResources().getStringArray(R.array.installandrepair_service_project);
        serviceProjectCodes = getResources().getStringArray(R.array.installandrepair_service_project_code);
        backBarterResults = getResources().getStringArray(R.array.installandrepair_back_barter_result);
        backBarterResultCodes = getResources().getStringArray(R.array.installandrepair_back_barter_result_code);
        malfunctionReasons = getResources().getStringArray(R.array.installandrepair_malfunction_reson);
        malfunctionReasonCodes = getResources().getStringArray(R.array.installandrepair_malfunction_reson_code);
        maintainMeasures = getResources().getStringArray(R.array.installandrepair_maintain_measures);
        maintainMeasureCodes = getResources().getStringArray(R.array.installandrepair_maintain_measures_code);
        otherResults = getResources().getStringArray(R.array.installandrepair_other_results);
        otherResultCodes = getResources().getStringArray(R.array.installandrepair_other_results_code);

        //服务项目多选的选中状态
        selectedFlags = new boolean[serviceProjects.length];

        // Restores from the "orderInfo" key written by onSaveInstanceState; a fresh start reads
        // the "order" argument instead. Only orderInfo and the pending camera target are saved,
        // so selections and photos start empty after recreation.
        if (savedInstanceState != null) {
            orderInfo = savedInstanceState.getParcelable("orderInfo");
            String savedPhotoPath = savedInstanceState.getString("photoFile");
            if (savedPhotoPath != null) {
                photoFile = new File(savedPhotoPath);
            }
            // Restores which container the pending camera photo belongs to, so the result handled
            // in onActivityResult lands in the same place after recreation.
            photoLayout = savedInstanceState.getBoolean("photoInMLayout") ? mPhotoLayout : checkPhotoLayout;
        } else {
            orderInfo = getArguments().getParcelable("order");
        }

        // The order parcel must be present in the arguments or the saved state. Its id goes into
        // the feedback and into the resend-code request.
        imOrderId = orderInfo.getImOrderId();

        if ("1".equals(orderInfo.getProductcategory())) {
            productType = 1;
        } else {
            productType = 0;
        }
        if (productType == 1) {
            airConditioningLayout.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.GONE);
        } else {
            otherLayout.setVisibility(View.VISIBLE);
            airConditioningLayout.setVisibility(View.GONE);
        }
        // A countdown left over from an earlier screen keeps the resend button disabled until it
        // runs out.
        if (countdown > 0) {
            startCountdown();
        }
    }

    @Override
    public void setListener() {
        // The fragment handles every one of these clicks itself, dispatching on the view in
        // onClick.
        serviceProjectTv.setOnClickListener(this);
        backBarterResultTv.setOnClickListener(this);
        malfunctionTv.setOnClickListener(this);
        maintainMeasureTv.setOnClickListener(this);
        firstScanTv.setOnClickListener(this);
        secondScanTv.setOnClickListener(this);
        otherScanTv.setOnClickListener(this);
        addPhotoIv.setOnClickListener(this);
        checkAddPhotoIv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        sendCodeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.choose_service_project_tv) { // 服务项目
            showServiceProjectDialog();
        } else if (v.getId() == R.id.choose_back_barter_result_tv) { // 反馈结果
            showBackBarterDialog();
        } else if (v.getId() == R.id.choose_malfunction_tv) {  // 故障原因
            showMalfunctionDialog();
        } else if (v.getId() == R.id.choose_maintain_measure_tv) {// 维修措施
            showMaintainMeasureDialog();
        } else if (v.getId() == R.id.first_scan_tv) {  // 扫描条码
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            startActivityForResult(intent, 101);  //扫码成功后在onActivityResult处理
        } else if (v.getId() == R.id.second_scan_tv) {  // 扫描条码
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            startActivityForResult(intent, 102);
        } else if (v.getId() == R.id.add_photo_iv) {  //添加照片
            // add_photo_iv fills checkPhotoLayout and check_add_photo_iv fills mPhotoLayout. The
            // target is stored in photoLayout because the camera result only arrives later, in
            // onActivityResult.
            photoLayout = checkPhotoLayout;
            showPhotoChoiceDialog();  //弹出框选择照片请求方式
        } else if (v.getId() == R.id.check_add_photo_iv) {
            photoLayout = mPhotoLayout;
            showPhotoChoiceDialog();  //弹出框选择照片请求方式
        } else if (v.getId() == R.id.other_scan_tv) {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            startActivityForResult(intent, 103);
        } else if (v.getId() == R.id.submit_btn) {  //反馈
            StatService.trackCustomKVEvent(mActivity, "install_appintment_feedback", null);
            submitFeedback();
        } else if (v == sendCodeTv) {
            //发送校验码请求事件
            countdown = 60;
            startCountdown();
            SpeedJDInstalledSendRequestControl.recreateServerCode(orderInfo.getImOrderId(), mActivity, this);
        }
    }

    private void showServiceProjectDialog() {
        new AlertDialog.Builder(mActivity).setTitle("服务项目：")
                .setMultiChoiceItems(serviceProjects, selectedFlags, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        //选中退换机时反馈结果标题为退换机结果，否则为上门完成
                        backBarterResultTv.setEnabled(true);
                        // Keeps the flag array in step with the dialog so reopening it shows the
                        // same checks.
                        selectedFlags[which] = isChecked;
                        if (isChecked) {
                            selectedServiceNames.add(serviceProjects[which]);
                            // The index is stored as a String so that the remove(which + "") call
                            // below resolves to ArrayList.remove(Object) and deletes by value, not
                            // by position.
                            selectedServiceIndexes.add(which + "");
                        } else {
                            selectedServiceNames.remove(serviceProjects[which]);
                            selectedServiceIndexes.remove(which + "");
                        }
                        // The heading changes as soon as any checked item is a return-or-exchange
                        // service and changes back when none remain.
                        if (hasReturnMachineSelected()) {
                            otherResultTv.setText("退换机结果");
                        } else {
                            otherResultTv.setText("上门完成");  //反馈结果
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chip rows are redrawn only on confirm, while the lists and flags already
                // change as each item is toggled.
                refreshSelectedServices();
            }
        }).show();
    }

    /**
     * Matches on the prefix of the display name, so the result depends on the wording of the
     * service project labels, not on their codes.
     */
    private boolean hasReturnMachineSelected() {
        for (String serviceName : selectedServiceNames) {
            if (serviceName.startsWith("退换机")) {
                return true;
            }
        }
        return false;
    }

    //选中服务项目的操作
    private void refreshSelectedServices() {
        int count = selectedServiceNames.size();
        // Old rows are cleared first because the whole grid is rebuilt on every change.
        serviceLayout.removeAllViews();
        // Lays out four names per row. For example, 5 names give ceil(5 / 4.0) = 2 rows; the
        // second row has one filled cell and three blank ones that keep the columns the same
        // width.
        for (int i = 0; i < Math.ceil(count / 4.0F); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.installandrepair_line_margin_top), 0, 0);

            LinearLayout horLayout = new LinearLayout(mActivity);
            horLayout.setOrientation(LinearLayout.HORIZONTAL);
            horLayout.setLayoutParams(layoutParams);
            for (int j = 0; j < 4; j++) {
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                if (j != 3) {
                    layoutParams1.setMargins(0, 0, (int) getResources().getDimension(R.dimen.installandrepair_line_margin_top), 0);
                }
                final TextView tv = new TextView(mActivity);
                tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tv.setTextColor(getResources().getColor(R.color.installandrepair_appintment_item_btn_nomorl_color));
                tv.setLayoutParams(layoutParams1);
                tv.setSingleLine(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.installandrepair_appintment_item_data_size));
                // Only cells that map to a selected name get the delete icon, the background and a
                // click handler; the rest stay blank.
                if (j + i * 4 < selectedServiceNames.size()) {
                    Drawable rightDraw = getResources().getDrawable(R.drawable.installandrepair_delete_up_icon);
                    rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());
                    tv.setCompoundDrawables(null, null, rightDraw, null);
                    tv.setPadding(0, 0, (int) getResources().getDimension(R.dimen.installandrepair_edit_padding_left), 0);
                    // Names of six or more characters get weight 1.2 instead of 1, so they take a
                    // little more of the row.
                    if (selectedServiceNames.get(j + i * 4).length() < 6) {
                        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.installandrepair_chosen_up_button));
                        tv.setText(selectedServiceNames.get(j + i * 4));
                    } else {
                        layoutParams1.weight = 1.2F;
                        tv.setLayoutParams(layoutParams1);
                        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.installandrepair_chosen_up_button));
                        tv.setText(selectedServiceNames.get(j + i * 4));
                    }
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Finds the code index through the name's position in
                            // selectedServiceNames, which relies on both lists being kept in the
                            // same order.
                            String index = selectedServiceIndexes.get(selectedServiceNames.indexOf(tv.getText().toString()));
                            selectedFlags[Integer.valueOf(index)] = false;
                            selectedServiceNames.remove(tv.getText().toString());
                            selectedServiceIndexes.remove(index);
                            refreshSelectedServices();
                            // An empty grid means nothing is selected, so the chosen result is
                            // cleared and its picker disabled until a service is picked again.
                            if (serviceLayout.getChildCount() == 0) {
                                backBarterResultTv.setText("请选择处理结果");
                                backBarterResultTv.setEnabled(false);
                                resultId = "";
                                if (hasReturnMachineSelected()) {
                                    otherResultTv.setText("退换机结果");
                                } else {
                                    otherResultTv.setText("上门完成");
                                }
                            }
                        }
                    });
                }
                horLayout.addView(tv);
            }
            serviceLayout.addView(horLayout);
        }
    }

    private void showBackBarterDialog() {
        // The list shown depends on whether a return-or-exchange service is picked.
        // backBarterIndex is shared by both lists, so the last chosen position is preselected in
        // whichever list appears.
        new AlertDialog.Builder(mActivity).setTitle(hasReturnMachineSelected() ? "退换机结果：" : "反馈结果").
                setSingleChoiceItems(hasReturnMachineSelected() ? backBarterResults : otherResults, backBarterIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String[] array = hasReturnMachineSelected() ? backBarterResults : otherResults;
                                backBarterResultTv.setText(array[which]);
                                backBarterIndex = which;
                                // The code comes from the array that matches the list just shown.
                                // For example, picking position 2 while a return item is selected
                                // stores backBarterResultCodes[2].
                                resultId = hasReturnMachineSelected() ? backBarterResultCodes[which] : otherResultCodes[which];
                                dialog.dismiss();
                            }
                        }).show();
    }

    private void showMalfunctionDialog() {
        new AlertDialog.Builder(mActivity).setTitle("故障原因：")
                .setSingleChoiceItems(malfunctionReasons, malfunctionIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                malfunctionTv.setText(malfunctionReasons[which]);
                                malfunctionIndex = which;
                                // Stores the code, not the label; submitFeedback requires it to be
                                // non-empty.
                                reasonId = malfunctionReasonCodes[which];
                                dialog.dismiss();
                            }
                        }).show();
    }

    private void showMaintainMeasureDialog() {
        new AlertDialog.Builder(mActivity).setTitle("维修措施：")
                .setSingleChoiceItems(maintainMeasures, maintainMeasureIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                maintainMeasureTv.setText(maintainMeasures[which]);
                                maintainMeasureIndex = which;
                                // Stores the code, not the label; submitFeedback requires it to be
                                // non-empty.
                                repairMeasureId = maintainMeasureCodes[which];
                                dialog.dismiss();
                            }
                        }).show();
    }

    //处理拍照及扫码结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo requests (1 and 2) and scan requests (101 to 103) use separate codes, so at most
        // one case across the two switches matches.
        switch (requestCode) {
            case 1:
                // Request 1 comes from the camera with EXTRA_OUTPUT set. addPhotoView takes the
                // path from photoFile when data is null, and from the Intent's Uri otherwise.
                if (resultCode == mActivity.RESULT_OK) {
                    addPhotoView(data, photoLayout);
                }
                break;
            case 2:
                if (resultCode == mActivity.RESULT_OK) {
                    // Request 2 is handled only when a result Intent comes back, because its Uri
                    // is the only source of the image path.
                    if (data != null) {
                        addPhotoView(data, photoLayout);
                    }
                }
                break;
            default:
                break;
        }

        switch (requestCode) {
            case 101:
                if (resultCode == mActivity.RESULT_OK) {
                    // The scanner returns the decoded text in the "result" extra, and it replaces
                    // whatever was typed in the field.
                    String result = data.getStringExtra("result");
                    firstScanEdit.setText(result);
                }
                break;
            case 102:
                if (resultCode == mActivity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    secondScanEdit.setText(result);
                }
                break;
            case 103:
                if (resultCode == mActivity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    otherScanEdit.setText(result);
                }
                break;
            default:
                break;
        }
    }

    //===================================== 添加照片 ================================/
    //弹出框选择照片请求方式
    private void showPhotoChoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("请选择");
        builder.setMessage("请选择上传方式");
        builder.setPositiveButton("拍照", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 指定调用相机拍照后照片的储存路径
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A new target is created for each capture and kept in photoFile, so the result
                // handler and onSaveInstanceState can find it.
                photoFile = new File(Environment.getExternalStorageDirectory(), createPhotoFileName());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, 1);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog showDialog = builder.create();
        showDialog.show();
    }

    private String createPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Quoting IMG keeps it literal; the rest is the current date and time down to the second,
        // and .jpg is added after.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String photoFileName = dateFormat.format(date) + ".jpg";
        return photoFileName;
    }

    private void addPhotoView(Intent data, final LinearLayout container) {

        // photoSize is both the target size for sampling and the width and height of each
        // thumbnail.
        int photoSize = (int) getResources().getDimension(R.dimen.installandrepair_photo_size);
        String path = null;
        if (data != null) {  //相册选取
            ContentResolver cr = mActivity.getContentResolver();
            Uri uri = data.getData();
            path = ImageUtil.getFilePathFromUri(mActivity, uri);
        } else {    //照相
            path = Uri.fromFile(photoFile).getPath();
        }

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // The first pass reads only the image dimensions, without allocating pixels.
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bitmapOptions);

        // The sample size from ImageUtil.calculateInSampleSize for photoSize is applied on the
        // second pass, so the decoded thumbnail stays small.
        bitmapOptions.inSampleSize = ImageUtil.calculateInSampleSize(bitmapOptions, photoSize, photoSize);
        bitmapOptions.inJustDecodeBounds = false;
        //Bitmap采样--获取bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(path, bitmapOptions);


        // A camera photo is compressed off the UI thread, in the same file whose path is stored
        // for upload below. A gallery photo is the user's own file and is left as it is.
        final String pathCopy = path;
        if (data == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageUtil.compressImageFile(pathCopy);
                }
            }).start();
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(photoSize, photoSize, 1);
        params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.installandrepair_edit_padding_left), 0);
        final ImageView imageView = new ImageView(mActivity);
        // The tag holds the path, so deleting the thumbnail removes the same entry from its path
        // set.
        imageView.setTag(path);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mActivity).setTitle("提示信息").setMessage("是否要删除图片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The view's current parent decides which path set and which add
                                // button are updated.
                                if (imageView.getParent().equals(checkPhotoLayout)) {
                                    checkPhotoLayout.removeView(imageView);
                                    checkPhotoPaths.remove(imageView.getTag());
                                    // The add button reappears once the container holds fewer than
                                    // five photos, undoing the hiding done when the fifth one was
                                    // added.
                                    if (container.getChildCount() < 5) {
                                        addPhotoIv.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mPhotoLayout.removeView(imageView);
                                    mPhotoPaths.remove(imageView.getTag());
                                    if (container.getChildCount() < 5) {
                                        checkAddPhotoIv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
        imageView.setImageBitmap(bitmap);
        container.addView(imageView);
        // Each container holds at most five thumbnails: the fifth hides that container's add
        // button. The path sets are HashSets, so adding the same path twice keeps only one entry.
        if (container.getId() == R.id.check_photo_layout) {
            checkPhotoPaths.add(path);
            if (container.getChildCount() >= 5) {
                addPhotoIv.setVisibility(View.GONE);
            }
        } else {
            mPhotoPaths.add(path);
            if (container.getChildCount() >= 5) {
                checkAddPhotoIv.setVisibility(View.GONE);
            }
        }
    }


    private void submitFeedback() {
        // Checks run in a fixed order and stop at the first missing item with a toast: services,
        // then fault reason, repair measure and result.
        if (selectedServiceIndexes.isEmpty()) {
            toast("请选择服务项目", Toast.LENGTH_LONG);
            return;
        }

        String serviceFiledIds = "";
        // Joins the codes in selection order. For example, indexes "2" and "0" give
        // serviceProjectCodes[2] + "," + serviceProjectCodes[0] once the trailing comma is cut.
        for (String i : selectedServiceIndexes) {
            serviceFiledIds += serviceProjectCodes[Integer.valueOf(i)] + ",";
        }
        if (serviceFiledIds != null && !serviceFiledIds.equals("")) {
            serviceFiledIds = serviceFiledIds.substring(0, serviceFiledIds.length() - 1);
        }

        feedbackInfo = new RepairFeedbackInfo();
        feedbackInfo.setEngineerState(hasReturnMachineSelected() ? "25" : "30");  //退换机为25，其它为30
        feedbackInfo.setImOrderId(imOrderId);
        feedbackInfo.setServiceFiledIds(serviceFiledIds);

        if (TextUtils.isEmpty(reasonId)) {
            toast("请选择故障原因", Toast.LENGTH_LONG);
            return;
        } else {
            feedbackInfo.setReasonId(reasonId);
        }

        if (TextUtils.isEmpty(repairMeasureId)) {
            toast("请选择维修措施", Toast.LENGTH_LONG);
            return;
        } else {
            feedbackInfo.setRepairMeasureId(repairMeasureId);
        }

        if (TextUtils.isEmpty(resultId)) {
            toast("请选择处理结果", Toast.LENGTH_LONG);
            return;
        } else {
            feedbackInfo.setResultId(resultId);
        }

        // Scanned or typed barcodes are optional and are set only when non-empty.
        String barcode = firstScanEdit.getText().toString();
        if (!TextUtils.isEmpty(barcode)) {
            feedbackInfo.setBarcode(barcode);
        }

        String outsideBarcode = secondScanEdit.getText().toString();
        if (!TextUtils.isEmpty(outsideBarcode)) {
            feedbackInfo.setOutSideBarcode(outsideBarcode);
        }

        // This check applies only when both barcodes are filled; equal inner and outer codes block
        // the submit.
        if (!TextUtils.isEmpty(barcode) && !TextUtils.isEmpty(outsideBarcode)) {
            if (barcode.equals(outsideBarcode)) {
                toast("空调不允许内外机条码一致", Toast.LENGTH_LONG);
                return;
            }
        }

        String otherBarcode = otherScanEdit.getText().toString();
        if (!TextUtils.isEmpty(otherBarcode)) {
            feedbackInfo.setOtherBarcode(otherBarcode);
        }

        String remark = remarkEdit.getText().toString();
        if (!TextUtils.isEmpty(remark)) {
            feedbackInfo.setRemark(remark);
        }

        //有照片时先上传照片，上传成功后在回调中提交反馈
        if (!checkPhotoPaths.isEmpty()) {
            // Photos in checkPhotoPaths go first, and their callback continues with mPhotoPaths or
            // commits. One submit therefore runs at most two uploads and then one commit, in that
            // order.
            InstallAndRepairSendRequsetControl.checkUploadUrl(checkPhotoPaths, mActivity, this);
        } else if (!mPhotoPaths.isEmpty()) {
            InstallAndRepairSendRequsetControl.requestUploadUrl(mPhotoPaths, mActivity, this);
        } else {
            // With no photos to upload, the maps still hold any results from earlier uploads in
            // this instance, or stay empty.
            feedbackInfo.setMalfunctionPhoto(malfunctionPhotos);
            feedbackInfo.setCheckPhoto(checkPhotos);
            // The code typed for the visit is trimmed and sent even when it is empty.
            String serverCode = codeEdit.getText().toString().trim();
            feedbackInfo.setServerCode(serverCode);
            InstallAndRepairSendRequsetControl.commitRepairFeedback(feedbackInfo, mActivity, this);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        super.onSuccessCallBack(result, tag);
        // Responses are told apart by the end of the tag, and the result is cast to
        // BusinessUploadImageBean for both upload tags.
        if (tag.endsWith("check_upload_url")) {
            malfunctionPhotos = ((BusinessUploadImageBean) result).getUriResult();
            if (!mPhotoPaths.isEmpty()) {
                InstallAndRepairSendRequsetControl.requestUploadUrl(mPhotoPaths, mActivity, this);
            } else if (null != feedbackInfo) {
                feedbackInfo.setMalfunctionPhoto(malfunctionPhotos);
                feedbackInfo.setCheckPhoto(checkPhotos);
                String serverCode = codeEdit.getText().toString().trim();
                feedbackInfo.setServerCode(serverCode);
                InstallAndRepairSendRequsetControl.commitRepairFeedback(feedbackInfo, mActivity, this);
            }
        } else if (tag.endsWith("m_upload_url")) {
            checkPhotos = ((BusinessUploadImageBean) result).getUriResult();
            // feedbackInfo is null only if no submit has run in this instance, and in that case
            // nothing is committed.
            if (null != feedbackInfo) {
                feedbackInfo.setMalfunctionPhoto(malfunctionPhotos);
                feedbackInfo.setCheckPhoto(checkPhotos);
                String serverCode = codeEdit.getText().toString().trim();
                feedbackInfo.setServerCode(serverCode);
                InstallAndRepairSendRequsetControl.commitRepairFeedback(feedbackInfo, mActivity, this);
            }
        } else if (tag.endsWith("commitFeedback4Install")) {
            toast("反馈完成！", Toast.LENGTH_LONG);
            // Result code 102 tells the calling activity that the feedback was accepted, and then
            // this activity closes.
            mActivity.setResult(102);
            mActivity.finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the order, the pending camera file path and the photo target are saved; initData
        // reads them back.
        outState.putParcelable("orderInfo", orderInfo);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
        // Stored as a flag because a view can't go into the bundle; initData maps it back to
        // mPhotoLayout or checkPhotoLayout.
        outState.putBoolean("photoInMLayout", photoLayout == mPhotoLayout);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    private void startCountdown() {
        // Ticks once a second, starting at once. The work is posted to the UI thread because
        // TimerTask runs on the Timer's own thread.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Trace from a countdown of 3: the label shows 2, then 1, then 0, and
                            // the fourth tick drops the value to -1 and calls stopCountdown, which
                            // re-enables the button.
                            countdown -= 1;
                            if (countdown >= 0) {
                                sendCodeTv.setEnabled(false);
                                sendCodeTv.setText("重新发送（" + countdown + "）");
                                // Each remaining value is stored so the field initializer of a
                                // later instance can resume from it.
                                SpeedJDInstalledConstants.setServerCodeTime(countdown);
                            } else {
                                stopCountdown();
                            }
                        }
                    });
                }
            };
        }
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Cancels both the timer and the task and nulls them, so startCountdown builds fresh ones next
     * time. The view null check covers calls made before initView has run.
     */
    private void stopCountdown() {
        if (sendCodeTv != null) {
            sendCodeTv.setEnabled(true);
            sendCodeTv.setText("重发核销码");
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Stopping before the view is torn down keeps later ticks from touching sendCodeTv.
        stopCountdown();
        super.onDestroyView();

    }
}
