/*
 * Base screen for cancelling or rescheduling one added-value service on a waybill's goods.
 * initView chooses the mode through isCancleMode and shows either a reason list or a change
 * layout. initData reads the ServiceEntity extra and keeps its goods and service list. In cancel
 * mode a subclass fetches reasons into updateCancleList, the user ticks one, and confirming sends
 * it through submitCancle; rescheduling calls submitChange instead. Both post to
 * updateServiceFeedBackInfo, and a successful result closes the screen with RESULT_OK.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.dialog.MRDDialog;
import com.jd.mrd.jdhelp.base.dialog.MRDDialogFactory;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.ViewUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.adapter.ServiceCancleAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.AddedValueGoodInfoForApp;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.AddedValueServiceInfoForApp;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.CancleEntity;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ImServiceCancelItemParam;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ImServiceChangeItemParam;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceEntity;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceFeedBackParam;
import com.jd.mrd.jdhelp.largedelivery.function.service.request.LargedeLiveryServiceRequestControl;
import com.jd.mrd.jdhelp.largedelivery.function.service.viewholder.IServiceCancleListener;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.ResultBean;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

public abstract class ServiceCommonCancleActivity extends LDBaseActivity {

    private RecyclerView recyclerView;
    private TextView confirmView;
    private TextView goodsIdView;
    private TextView goodsNameView;
    private View changeLayout;

    private ServiceCancleAdapter adapter;
    /**
     * Filled in place by updateCancleList, so the list object given to the adapter is never
     * replaced.
     */
    protected List<CancleEntity> cancleList = new ArrayList<CancleEntity>();
    /**
     * Entry last tapped; it stays null until a tap, and while null the confirm button only shows a
     * prompt.
     */
    protected CancleEntity selectedCancle;
    private MRDDialog dialog;


    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_service_cancle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title is set before isCancleMode runs, so a subclass may replace it there.
        // findViewById already works at this point, so the subclass can bind its own views.
        setBarTitel("取消服务");
        setBackBtn();
        goodsIdView = (TextView) findViewById(R.id.tv_goods_id);
        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);

        recyclerView = (RecyclerView) findViewById(R.id.list_refund);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        changeLayout = findViewById(R.id.layout_change);
        // Exactly one of the reason list and the change layout is visible; the other is set to
        // gone.
        if(isCancleMode()){
            ViewUtil.visible(recyclerView);
            ViewUtil.gone(changeLayout);
        }else{
            ViewUtil.visible(changeLayout);
            ViewUtil.gone(recyclerView);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceCancleAdapter(this, cancleList, new IServiceCancleListener() {
            @Override
            public void onCancleSelected(int postion, CancleEntity cancleModel) {
                selectedCancle = cancleModel;
                for (CancleEntity cancle : cancleList) {
                    cancle.isCheck = false;
                }
                cancleList.get(postion).isCheck = true;
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        dialog = MRDDialogFactory.getInstance().createDialog(this, "确认取消服务吗?", "确认", "取消");
        dialog.setCancelable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter.notifyDataSetChanged();
        // Closes the screen unless the extra carries goods with a service list. The submit methods
        // later read these fields without checking them again.
        serviceEntity = (ServiceEntity) getIntent().getSerializableExtra("ServiceEntity");
        if (serviceEntity == null || serviceEntity.goods == null || serviceEntity.goods.serviceInfoForAppList == null) {
            finish();
            return;
        }
        // 获取服务的详细信息

        goodInfo = serviceEntity.goods;

        serviceInfoList = goodInfo.serviceInfoForAppList;

        goodsIdView.setText(serviceEntity.goods.goodNo);
        goodsNameView.setText(serviceEntity.goods.goodName);
    }

    /**
     * Set only by initData and read by submitCancle and submitChange.
     */
    private ServiceEntity serviceEntity;
    private AddedValueGoodInfoForApp goodInfo;
    private List<AddedValueServiceInfoForApp> serviceInfoList;

    @Override
    public void setListener() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCancle == null) {
                    toast("请选择取消原因", Toast.LENGTH_SHORT);
                    return;
                }
                showConfirmDialog();
            }
        });
    }

    @Override
    public <T> void onSuccessCallBack(T t, String methodName) {
        // Only the feedback-update reply is handled here, matched by the suffix of the method
        // name. ServiceCancleActivity calls this first and then handles its own request.
        if (methodName.endsWith("updateServiceFeedBackInfo")) {
            ResultBean result = (ResultBean) t;
            // A true result returns RESULT_OK to the caller and closes the screen. Otherwise the
            // server message is shown and the screen stays open for another try.
            if (result.result) {
                setResult(RESULT_OK);
                finish();
            } else {
                toast(result.message, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onFailureCallBack(String reason, String message) {
        super.onFailureCallBack(reason, message);
    }

    @Override
    public void onError(NetworkError error, String reason, String message) {
        super.onError(error, reason, message);
    }


    /**
     * Clears and then adds, so the same list object is kept. A null argument throws in addAll.
     */
    protected void updateCancleList(List<CancleEntity> cancleEntities) {
        cancleList.clear();
        cancleList.addAll(cancleEntities);
        adapter.notifyDataSetChanged();
    }


    private void showConfirmDialog() {
        //弹出是否提交对话框
        dialog.show();

        // Listeners are set on each show. The positive button submits the reason selected at that
        // moment and closes the dialog.
        dialog.setPosButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCancle(selectedCancle);
                dialog.dismiss();
            }
        });
        dialog.setNegButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    protected void loadCancleReasons(int type) {
        // The activity is passed as the callback, so the reply reaches onSuccessCallBack.
        LargedeLiveryServiceRequestControl.getCancelReasonInfos(this, type, this);
    }


    /**
     * 提交取消服务
     */
    private void submitCancle(CancleEntity cancleEntity) {
        // Only the first service in the goods' list is reported. initData ensures the list is
        // non-null, but an empty list makes get(0) throw.
        AddedValueServiceInfoForApp serviceInfo = serviceInfoList.get(0);
        ServiceFeedBackParam param = new ServiceFeedBackParam();
        param.waybillCode = serviceEntity.waybillCode;
        param.goodsNo = goodInfo.goodNo;
        param.goodsName = goodInfo.goodName;
        param.goodsIndex = goodInfo.goodIndex;
        // Each submission reports exactly one operated unit.
        param.realOperationNum = 1;
        param.serviceItemCode = serviceInfo.serviceNo;
        param.serviceItemName = serviceInfo.serviceName;
        param.serviceItemOperationResult = 2;//2:取消

        param.operatorNo = CommonBase.getOperatorId();
        param.cid= UserInfoUtil.getAndroidUserKey();
        param.id=serviceInfo.id;
        // The reason code and text come from the chosen CancleEntity.
        param.cancelCode = cancleEntity.cancleCode;
        param.cancelReason = cancleEntity.cancleName;
        // The hook's result is attached only when a subclass supplies one. The default returns
        // null and leaves the field unset.
        if(getCancelItemParam()!=null){
            param.imServiceCancelItemParam = getCancelItemParam();
        }
        LargedeLiveryServiceRequestControl.updateServiceFeedBackInfo(this, param, this);
    }

    /**
     * Extension point for extra cancel details. It is called twice per submit, so an override
     * should return the same value both times.
     */
    protected ImServiceCancelItemParam getCancelItemParam(){
        return null;
    };

    /**
     * Builds the same request as submitCancle, but with result code 3, no cancel code or reason,
     * and the given change details attached.
     */
    protected void submitChange(ImServiceChangeItemParam imServiceChangeItemParam) {
        AddedValueServiceInfoForApp serviceInfo = serviceInfoList.get(0);
        ServiceFeedBackParam param = new ServiceFeedBackParam();
        param.waybillCode = serviceEntity.waybillCode;
        param.goodsNo = goodInfo.goodNo;
        param.goodsName = goodInfo.goodName;
        param.goodsIndex = goodInfo.goodIndex;
        param.realOperationNum = 1;
        param.serviceItemCode = serviceInfo.serviceNo;
        param.serviceItemName = serviceInfo.serviceName;
        param.serviceItemOperationResult = 3;//3:改约

        param.operatorNo = CommonBase.getOperatorId();
        param.cid= UserInfoUtil.getAndroidUserKey();
        param.id=serviceInfo.id;
        param.imServiceChangeItemParam = imServiceChangeItemParam;
        if (getCancelItemParam() != null) {
            param.imServiceCancelItemParam = getCancelItemParam();
        }
        LargedeLiveryServiceRequestControl.updateServiceFeedBackInfo(this, param, this);
    }

    /**
     * 是否是取消模式
     */
    protected boolean isCancleMode() {
        // Cancel mode is the default; returning false makes initView show the change layout
        // instead.
        return true;
    }
}
