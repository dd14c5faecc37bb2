/*
 * Shows a fee bill that is under review and offers no actions of its own. initData asks the base
 * class to load the bill by the transFeeCode extra. The getFeeBillDetail reply is parsed with
 * fastjson into billDetail, and bindDetail fills the shared detail views and three photo viewers
 * from it.
 */
package com.jd.mrd.jdhelp.tripartite.function.settlement.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.TransFeeBillDetailDto;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;
import com.jd.mrd.jdhelp.tripartite.utils.ParamUtils;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;

import java.util.ArrayList;

public class UnderReviewDetailActivity extends DetailBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triple_activity_under_review_detail_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Title and back button are set here, since this screen looks up no views of its own.
        setBarTitel("任务详情");
        setBackBtn();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadBillDetail(getIntent().getStringExtra("transFeeCode"), CommonBase.getInterfaceParam());
    }

    @Override
    public void setListener() {

    }

    @Override
    public <T> void onSuccessCallBack(T response, String method) {
        super.onSuccessCallBack(response, method);
        if (method.endsWith("getFeeBillDetail")) {
            //设置回单数据源.
            billDetail = JSON.parseObject(((ResponseCommonDto) response).getData(), TransFeeBillDetailDto.class);
            bindDetail();
        }
    }

    /**
     * 绑定数据
     */
    private void bindDetail() {
        //流水号.
        setSerialNumber(billDetail.getBillCode());
        //行程信息.
        showTripInfo(billDetail);
        //运力装载数据.
        setInputData(billDetail.getCarLoadType(), billDetail.getWeight(), billDetail.getVolume(), false);
        //运输类型.
        setTransType(billDetail.getTransTypeName());
        //设置审核状态.
        setStatus(true, billDetail.getStatusNameByCode());

        //实例化装车照片.
        loadPhotoUploader = new PhotoSelectUploadUtils(this, null, 1, R.id.pick_photo_view1, R.drawable.add_image, !CommonBase.isDevelopMode(), true
                , ParamUtils.buildPassportParams(getApplication()), false);
        // The third constructor argument is 1 for the load and vehicle-receipt viewers, while the
        // sign viewer takes the size of the sign photo list, for example 3 for three photos;
        // getSignInReceiptBillPhotos must therefore not be null when the sign viewer is built.
        loadPhotoUploader.setPickMode(4);

        //实例化车辆回单照片.
        vehiclePhotoUploader = new PhotoSelectUploadUtils(this, null, 1, R.id.pick_photo_view2, R.drawable.add_image, !CommonBase.isDevelopMode(), true
                , ParamUtils.buildPassportParams(getApplication()), false);
        vehiclePhotoUploader.setPickMode(4);

        //实例化签收照片.
        signPhotoUploader = new PhotoSelectUploadUtils(this, null, billDetail.getSignInReceiptBillPhotos().size(), R.id.pick_photo_view3, R.drawable.add_image, !CommonBase.isDevelopMode(), true
                , ParamUtils.buildPassportParams(getApplication()), false);
        signPhotoUploader.setPickMode(4);

        //添加图片数据源.
        loadPhotoUploader.addImagePaths((ArrayList) billDetail.getLoadPhotos());
        vehiclePhotoUploader.addImagePaths((ArrayList) billDetail.getVehicleReceiptBillPhotos());
        signPhotoUploader.addImagePaths((ArrayList) billDetail.getSignInReceiptBillPhotos());
    }
}
