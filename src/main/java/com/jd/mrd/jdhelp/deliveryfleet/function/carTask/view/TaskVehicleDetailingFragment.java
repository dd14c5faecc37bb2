/*
 * Shows the driver's ongoing vehicle job and lets the driver either return it or finish it with
 * the number typed in etPlateNumber plus optional photos, which are uploaded before finishing. The
 * presenter loads the job and answers through the view methods showTaskDetail, showButtonText,
 * showToast and finishTaskSuccess. The mode stored in curType decides whether the main button
 * returns the job or opens the photo panel. Selected photos live in the static
 * BitmapTemp.tempSelectBitmap list, which the grid adapter shares, while mPathUploadUrls holds the
 * URLs of uploaded ones in the same order. The upload callbacks and DelHandler keep the two lists
 * aligned, and once every photo has a URL the job is finished with them.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.ImageGridwithDelAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.Bimp;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BitmapTemp;
import com.jd.mrd.jdhelp.deliveryfleet.bean.ImageItem;
import com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.interf.TaskVehicleDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehiclePhotoFinishDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.presenter.TaskVehicleDetailPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtils;
import com.jd.mrd.jdhelp.deliveryfleet.view.MyGridView;
import com.jd.mrd.jdhelp.deliveryfleet.view.PopupWindows;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;
import com.tencent.stat.StatService;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Serves as the presenter's view, the job list's item-click listener and the upload callback
 * target; PopupWindows is also handed this fragment, and onClick handles that popup's button ids.
 */
public class TaskVehicleDetailingFragment extends BaseFragment implements TaskVehicleDetailIContract.IUView, TaskVehicleDetailAdapter.OnTaskItemClickLitener, IHttpUploadAndDownloadCallBack {

    private TaskVehicleDetailAdapter adapter;
    private View contentView;
    private RecyclerView task_recycler_view;
    private Button btn_start_task;
    private LinearLayout layout_operation;
    private LinearLayout layout_content;
    private TaskVehicleDetailPresenter presenter;

    private TextView tvTaskNum;
    private TextView tvTaskPlanBeginTime;
    private TextView tvTaskPlanEndTime;
    private TextView tvTaskType;
    private TextView tvLineType;
    private TextView tvDeliveryType;
    private TextView tvVehicleNum;
    private TextView tvVehicleType;

    private CarriageVehicleJobDto detailDto;//当前正在执行的任务，只是大类，不包括订单任务列表
    private int curType;// 0 点击回退任务，2 按钮不可点击，其他值点击显示拍照结束面板
    private View photoParent;
    /**
     * Built lazily by showPhoto and hiddenPhoto on first use, then reused for every later show or
     * hide.
     */
    private TranslateAnimation mShowAction, mHiddenAction;
    private Button btnPhotoTask;
    private LinearLayout llPhotoPopup;
    private EditText etPlateNumber;
    private ImageView ivScanPlateNumber;
    private GridView gvExceptionImgs;
    private ImageGridwithDelAdapter exceptionImgsAdapter;
    /**
     * Set only when the grid's add cell is tapped; onClick dismisses it for the popup's button
     * ids, so those ids assume that tap came first.
     */
    private PopupWindow pop = null;
    private RelativeLayout rlShowContent;
    private LinearLayout lvEmptyView;

    /**
     * Entry i is the URL of tempSelectBitmap entry i, so the code keeps uploaded photos at the
     * front of that list and the URL count marks where the not-yet-uploaded photos begin.
     */
    private List<String> mPathUploadUrls = new Vector<>();
    /**
     * Read from the field on each upload attempt and kept, because finishVehicleJob may run later
     * from an upload callback and sends it as the consign bill code.
     */
    private String plateNumber;
    /**
     * Set when the camera opens and cleared once its result is handled, so a later result cannot
     * add the same shot twice.
     */
    private String camera_photo_path = "";
    private String album_photo_path = "";
    /**
     * Handler() binds to the Looper of the thread that creates it; the grid adapter is handed this
     * handler, and the upload-failure callbacks post the failed photo's index to it.
     */
    private DelHandler delHandler = new DelHandler();

    class DelHandler extends Handler {

        public DelHandler() {
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message here ends the wait on the shared progress dialog, so it is closed if
            // still showing.
            if(NetworkConstant.getDialog().isShow()){
                NetworkConstant.getDialog().dismissDialog(mActivity);
            }

            // msg.what is an index into both lists. The upload-failure callbacks send the failed
            // image's index, which has no URL yet, so both lists stay aligned. An index past the end
            // of either list is ignored.
            if(msg.what < mPathUploadUrls.size()){
                mPathUploadUrls.remove(msg.what);
            }
            if(msg.what < BitmapTemp.tempSelectBitmap.size()){
                BitmapTemp.tempSelectBitmap.remove(msg.what);
                exceptionImgsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.delivery_fragment_task_car_detail, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be found before initData attaches the grid adapter, and the
        // presenter created in initData must exist before getTaskDetail asks it to load.
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
        getTaskDetail();
    }

    public void getTaskDetail() {
        // The answer comes back through the view methods such as showTaskDetail; this is also
        // rerun when a detail screen returns RESULT_OK.
        presenter.loadOngoingJob();
    }

    /**
     * 统计
     */
    private void uploadStatService(String deliveryfleetName) {
        // Reports a custom event named by the argument, with the app user name under the key
        // deliveryfleet_name.
        Properties properties = new Properties();
        properties.put("deliveryfleet_name", CommonBase.getAppUsername());
        StatService.trackCustomKVEvent(mActivity, deliveryfleetName, properties);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTaskNum = (TextView) contentView.findViewById(R.id.tv_task_num);
        tvTaskPlanBeginTime = (TextView) contentView.findViewById(R.id.tv_task_plan_begin_time);
        tvTaskPlanEndTime = (TextView) contentView.findViewById(R.id.tv_task_plan_end_time);
        tvTaskType = (TextView) contentView.findViewById(R.id.tv_task_type);
        tvLineType = (TextView) contentView.findViewById(R.id.tv_line_type);
        tvDeliveryType = (TextView) contentView.findViewById(R.id.tv_delivery_type);
        tvVehicleNum = (TextView) contentView.findViewById(R.id.tv_vehicle_num);
        tvVehicleType = (TextView) contentView.findViewById(R.id.tv_vehicle_type);
        task_recycler_view = (RecyclerView) contentView.findViewById(R.id.task_recycler_view);
        btn_start_task = (Button) contentView.findViewById(R.id.btn_start_task);
        layout_content = (LinearLayout) contentView.findViewById(R.id.layout_content);
        layout_operation = (LinearLayout) contentView.findViewById(R.id.layout_operation);
        photoParent = contentView.findViewById(R.id.photo_pop_parent);
        // The photo panel's controls are looked up inside photoParent rather than the whole
        // layout.
        btnPhotoTask = (Button) photoParent.findViewById(R.id.btn_photo_task);
        llPhotoPopup = (LinearLayout) photoParent.findViewById(R.id.ll_photo_popup);
        etPlateNumber = (EditText) photoParent.findViewById(R.id.et_plate_number);
        ivScanPlateNumber = (ImageView) photoParent.findViewById(R.id.iv_scan_plate_number);
        gvExceptionImgs = (MyGridView) photoParent.findViewById(R.id.gv_exception_imgs);
        rlShowContent = (RelativeLayout) contentView.findViewById(R.id.rl_show_content);
        lvEmptyView = (LinearLayout) contentView.findViewById(R.id.lv_empty_view);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new TaskVehicleDetailPresenter(mActivity, this);
        // The list is static, so photos left over from an earlier screen are dropped before the
        // new grid adapter reads it.
        BitmapTemp.tempSelectBitmap.clear();
        exceptionImgsAdapter = new ImageGridwithDelAdapter(mActivity, delHandler, 3);
        gvExceptionImgs.setAdapter(exceptionImgsAdapter);
    }

    @Override
    public void setListener() {
        btn_start_task.setOnClickListener(this);
        photoParent.setOnClickListener(this);
        btnPhotoTask.setOnClickListener(this);
        ivScanPlateNumber.setOnClickListener(this);
        gvExceptionImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击最后的添加项时弹出选图窗口
                if (position == BitmapTemp.tempSelectBitmap.size()) {
                    // The popup's buttons report back to this fragment's onClick, which dismisses
                    // it through the pop field.
                    pop = new PopupWindows(mActivity, contentView, TaskVehicleDetailingFragment.this);
                }
            }
        });


    }

    @Override
    public void showTaskDetail(CarriageVehicleJobDto carriageVehicleJobDto) {

        // A null job, which finishTaskSuccess also passes, swaps in the empty view and returns
        // early; the previous detailDto is kept.
        if (carriageVehicleJobDto == null) {
            showLayout(false);
            return;
        } else {
            showLayout(true);
        }

        detailDto = carriageVehicleJobDto;

        // A new adapter is built on every load, so the list items always come from the latest job
        // passed in.
        adapter = new TaskVehicleDetailAdapter(mActivity, this, carriageVehicleJobDto);
        task_recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        task_recycler_view.setAdapter(adapter);
        tvTaskNum.setText(carriageVehicleJobDto.getVehicleJobCode());
        // Both planned times are shown to the minute with the pattern given.
        tvTaskPlanBeginTime.setText(DateUtils.formatDate(carriageVehicleJobDto.getStandardJobBeginTime(), "yyyy-MM-dd HH:mm"));
        tvTaskPlanEndTime.setText(DateUtils.formatDate(carriageVehicleJobDto.getStandardJobEndTime(), "yyyy-MM-dd HH:mm"));
        tvTaskType.setText(carriageVehicleJobDto.getVehicleJobTypeName());
        tvLineType.setText(carriageVehicleJobDto.getTransTypeName());
        tvDeliveryType.setText(carriageVehicleJobDto.getTransWayName());
        tvVehicleNum.setText(carriageVehicleJobDto.getVehicleNumber());
        tvVehicleType.setText(carriageVehicleJobDto.getVehicleTypeName());
    }

    @Override
    public void showToast(String s) {
        toast(s, 1);
    }

    @Override
    public void finishTaskSuccess() {
        // Skips the dialog when the host is gone or finishing; isDestroyed exists only from API
        // 17, so older versions check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mActivity == null || mActivity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && mActivity.isDestroyed()) {
                return;
            }
        } else if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(mActivity);
        builder.setMessage("该任务已结束!");
        builder.setTitle("结束成功");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clears the job view first, then asks the host to refresh; the cast assumes the
                // host is TaskVehicleMainActivity.
                showTaskDetail(null);
                ((TaskVehicleMainActivity) mActivity).updateGetFragment();
            }
        });
        builder.create().show();
    }

    @Override
    public void showButtonText(String s, int type) {
        curType = type;
        btn_start_task.setText(s);
        // Enabled state is reset on every call, so a later mode other than 2 makes the button
        // usable again.
        if(type == 2){
            btn_start_task.setEnabled(false);
        }else{
            btn_start_task.setEnabled(true);
        }
    }

    @Override
    public void onItemContentClick(View view, int position) {
        Intent intent;
        // Status 0 opens the plan screen and any other status the done screen; both use request
        // code 0x2001, and the detail item is cast to Parcelable to travel in the intent.
        if(detailDto.getCarriageVehicleDetailList().get(position).getJobStatus() ==0){
            intent = new Intent(mActivity, TaskVehicleCarPlanDetailActivity.class);
        }else {
            intent = new Intent(mActivity, TaskVehicleCarDoneDetailActivity.class);
        }
        intent.putExtra("CarriageVehicleJobDto", (Parcelable)detailDto.getCarriageVehicleDetailList().get(position));
        startActivityForResult(intent, 0x2001);
    }

    @Override
    public void onItemNavigationClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Without a loaded job every click, the photo popup's buttons included, is ignored.
        if(detailDto == null){
            return;
        }
        if (v.getId() == R.id.btn_start_task) {
            submitTask();
        } else if (R.id.pop_parent == v.getId()) {
            pop.dismiss();
        } else if (R.id.btn_popupwindows_camera == v.getId()) {
            // Bimp.photo returns the path the shot will be written to; onActivityResult picks it
            // up under request code 1.
            camera_photo_path = Bimp.photo(this);
            pop.dismiss();
        } else if (R.id.btn_popupwindows_Photo == v.getId()) {
            // Any image type is accepted from the system chooser, and its Uri returns under
            // request code 0.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, 0);//采用ForResult打开
            pop.dismiss();
        } else if (R.id.btn_popupwindows_cancel == v.getId()) {
            pop.dismiss();
        } else if (R.id.photo_pop_parent == v.getId()) {
            if (mHiddenAction == null) {
                hiddenPhoto();
            }
            // Slides the panel down by its own height before it is hidden.
            photoParent.startAnimation(mHiddenAction);//隐藏动画效果
            photoParent.setVisibility(View.GONE);
        } else if (R.id.btn_photo_task == v.getId()) {
            uploadImage();
        } else if(R.id.iv_scan_plate_number == v.getId()){
            Intent scanIntent = new Intent(mActivity, CaptureActivity.class);
            // The scanner's text comes back under request code 2 and fills the number field.
            startActivityForResult(scanIntent,2);
        }
    }

    private void uploadImage() {
        plateNumber = etPlateNumber.getText().toString();
        if(TextUtils.isEmpty(plateNumber)){
            showToast("请填写托运单号");
            return;
        }

        // With no photos selected, the job is finished at once without photo URLs.
        if (BitmapTemp.tempSelectBitmap.isEmpty()) {
            //未拍照也能完结任务
            if(detailDto != null) {
                CarriageVehiclePhotoFinishDto dto = new CarriageVehiclePhotoFinishDto();
                dto.setCarrierDriverCode(detailDto.getCarrierDriverCode());
                dto.setVehicleJobCode(detailDto.getVehicleJobCode());
                dto.setConsignBillCode(plateNumber);
                presenter.finishVehicleJob(dto);
            }
            return;
        }

        // Photos before startIndex already have URLs, so a retry sends only the rest. E.g. three
        // photos and one stored URL start uploads at index 1 for two photos; three URLs mean
        // nothing to upload, and the job is finished directly.
        int startIndex = mPathUploadUrls.size();
        if (startIndex >= BitmapTemp.tempSelectBitmap.size()) {
            finishVehicleJob();
            return;
        }

        // The shared progress dialog is closed by DelHandler when an upload fails.
        NetworkConstant.getDialog().showDialog(mActivity);
        for(int i = startIndex; i < BitmapTemp.tempSelectBitmap.size(); i++){
            String filePath = BitmapTemp.tempSelectBitmap.get(i).getCompressImagePath();

            // Each image is a separate request, keyed by its path, and the responses return through
            // the callbacks below.
            DeliveryFleetSendRequestControl.mUploadImage(mActivity,TaskVehicleDetailingFragment.this,  filePath, filePath + DeliveryFleetSendRequestControl.UPLOAD_IMAGE_TAG);
        }
    }

    private void submitTask() {
        if (curType == 0) {// 确认后退回任务
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(mActivity)
                    .setMessage("是否退回任务?");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.rollbackVehicleJob(detailDto);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else {// 显示拍照结束面板

            // The show animation slides the panel up from one own height below into place.
            if (mShowAction == null) {
                showPhoto();
            }

            photoParent.startAnimation(mShowAction);
            photoParent.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示布局
     *
     * @param hasTask true 显示有任务布局，false 显示无任务布局
     */
    private void showLayout(boolean hasTask) {
        if (hasTask) {
            rlShowContent.setVisibility(View.VISIBLE);
            lvEmptyView.setVisibility(View.INVISIBLE);
        } else {
            rlShowContent.setVisibility(View.INVISIBLE);
            lvEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showPhoto() {
        // From-Y 1 to to-Y 0, relative to the view's own height, over 150 ms.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(150);
    }

    private void hiddenPhoto() {
        // The reverse of showPhoto: from its place down by one own height, also over 150 ms.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f);
        mHiddenAction.setDuration(150);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results are matched by request code alone, before resultCode is looked
        // at.
        if (requestCode == 1) {
            //更新拍照界面显示
            if (!TextUtils.isEmpty(camera_photo_path)) {
                // Only a compressed copy with a non-empty path adds the photo; the pending camera
                // path is cleared either way.
                String temp_bitmap_path = ImageUtils.compressImagePath(camera_photo_path);
                if (!TextUtils.isEmpty(temp_bitmap_path)) {
                    addImage(camera_photo_path, temp_bitmap_path);
                }
                camera_photo_path = "";
            }
        } else if (requestCode == 0) {
            //更新拍照界面显示
            try {
                // If data is null, as on a cancelled pick, the NullPointerException is caught and
                // nothing is added.
                Uri selectedImage = data.getData(); //获取系统返回的照片的Uri
                album_photo_path = ImageUtil.getImageAbsolutePath(mActivity, selectedImage);
                if (!TextUtils.isEmpty(album_photo_path)) {
                    String temp_bitmap_path = ImageUtils.compressImagePath(album_photo_path);
                    if (!TextUtils.isEmpty(temp_bitmap_path)) {
                        addImage(album_photo_path, temp_bitmap_path);
                    }
                    album_photo_path = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_OK && (requestCode == 0x2001
                || requestCode == 0x2002)) {
            //更新订单详细页面
            getTaskDetail();
        }else if (requestCode == 2) {
            if(resultCode == Activity.RESULT_OK){
                // The scanner returns its text in the extra named result; the cursor is then moved
                // to the end of it.
                Bundle bundle = data.getExtras();
                String codeResult = bundle.getString("result");
                etPlateNumber.setText(codeResult);
                etPlateNumber.setSelection(etPlateNumber.getText().toString().length());
            }
        }
    }

    private void addImage(String path, String cPath) {
        // Both paths are kept, but only the compressed one is uploaded and matched against request
        // tags in uploadIndex.
        ImageItem item = new ImageItem();
        item.setImagePath(path);
        item.setCompressImagePath(cPath);
        BitmapTemp.tempSelectBitmap.add(item);
        exceptionImgsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoading(long l, long l1, boolean b) {

    }

    @Override
    public <T> void onSuccessCallBack(T t, String requestTag) {
        super.onSuccessCallBack(t, requestTag);

        if(requestTag.endsWith("upload_image")){
            UploadImageBean imageBean = (UploadImageBean) t;
            Map<String, Object> dataMap = imageBean.getData();

            // Boolean.parseBoolean gives true only for the text true, in any case, so a missing or
            // other result counts as a failure.
            boolean isSuccess = Boolean.parseBoolean((String) dataMap.get("result"));

            if(!isSuccess) {
                showToast("图片上传失败！");
                delHandler.sendEmptyMessage(uploadIndex(requestTag));
            }else {
                String url = (String) dataMap.get("imageUrl");
                // The image is moved to the first position with no URL, where its URL goes.
                int index = uploadIndex(requestTag);
                // E.g. photos A, B, C with no URLs: C answers first at index 2 and moves to 0,
                // giving C, A, B with URL 0. A, now at index 1, stays and gets URL 1. An index
                // below the URL count means a photo that already has one, and an index equal to
                // the photo count means its photo is gone; both are skipped.
                if (index >= mPathUploadUrls.size() && index < BitmapTemp.tempSelectBitmap.size()) {
                    BitmapTemp.tempSelectBitmap.add(mPathUploadUrls.size(), BitmapTemp.tempSelectBitmap.remove(index));
                    exceptionImgsAdapter.notifyDataSetChanged();
                    mPathUploadUrls.add(url);
                }

                //所有图片上传成功
                if (mPathUploadUrls.size() == BitmapTemp.tempSelectBitmap.size() && detailDto != null) {
                    // 完成任务
                    finishVehicleJob();
                }
            }
        }
    }

    /** The index of the image whose upload the tag names, or the image count if it is no longer selected. */
    private int uploadIndex(String requestTag) {
        // Scans from the front and returns the first photo whose compressed path plus the tag ends
        // the request tag; with two photos and no match it returns 2.
        int i = 0;
        while (i < BitmapTemp.tempSelectBitmap.size() && !requestTag.endsWith(
                BitmapTemp.tempSelectBitmap.get(i).getCompressImagePath() + DeliveryFleetSendRequestControl.UPLOAD_IMAGE_TAG)) {
            i++;
        }
        return i;
    }

    /** 完成任务 with the photos' URLs uploaded so far. */
    private void finishVehicleJob() {
        // URLs go in list order, which is the photo order after the moves in onSuccessCallBack; at
        // most three are sent, and any past the third are left out.
        CarriageVehiclePhotoFinishDto dto = new CarriageVehiclePhotoFinishDto();
        dto.setCarrierDriverCode(detailDto.getCarrierDriverCode());
        dto.setVehicleJobCode(detailDto.getVehicleJobCode());
        dto.setConsignBillCode(plateNumber);
        if(mPathUploadUrls.size() > 0) {
            dto.setPhoto1Url(mPathUploadUrls.get(0));
        }
        if(mPathUploadUrls.size() > 1) {
            dto.setPhoto2Url(mPathUploadUrls.get(1));
        }
        if(mPathUploadUrls.size() > 2) {
            dto.setPhoto3Url(mPathUploadUrls.get(2));
        }
        presenter.finishVehicleJob(dto);
    }

    @Override
    public void onFailureCallBack(String error, String requestTag) {
        super.onFailureCallBack(error, requestTag);

        // A failed request is handled like a false result: the message names the photo, and
        // DelHandler then removes it from the selection.
        if(requestTag.endsWith("upload_image")){
            this.toast("图片上传失败,请重新上传!", Toast.LENGTH_LONG);
            delHandler.sendEmptyMessage(uploadIndex(requestTag));
        }
    }

    @Override
    public void onError(NetworkError error, String requestTag, String tag) {
        super.onError(error, requestTag, tag);
        // Here the upload is matched on the third argument, tag, not on requestTag.
        if(tag.endsWith("upload_image")){
            this.toast("图片上传失败,请重新上传!", Toast.LENGTH_LONG);
            delHandler.sendEmptyMessage(uploadIndex(tag));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static selection would otherwise outlive this fragment; the compressed copies under
        // ImageUtils.COMPRESSSDPATH are deleted with it.
        BitmapTemp.tempSelectBitmap.clear();
        ImageUtils.deleteDir(ImageUtils.COMPRESSSDPATH);
    }
}
