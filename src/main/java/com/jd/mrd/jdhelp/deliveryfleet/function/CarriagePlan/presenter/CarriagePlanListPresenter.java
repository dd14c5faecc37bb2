package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.presenter;

import android.content.Context;
import android.content.Intent;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.interf.CarriagePlanListIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.CarriagePlanListResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view.CarriagePlanDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * Loads the driver's carriage plans page by page, 20 per page, and hands each page to the list
 * view, telling it whether to replace or append. currentPage is the shared state: refresh sets it
 * to 1, loadNextPage advances it before requesting, and a failed request steps it back so the same
 * page is retried. Selecting a plan opens the detail screen with the plan's code.
 */
public class CarriagePlanListPresenter implements CarriagePlanListIContract.IPresent,IHttpCallBack {
    private Context context;
    private CarriagePlanListIContract.IUView view;
    CarriagePlanPageDto pageResult;
    // 类名
    public final String logTag = getClass().getSimpleName();
    private int pageSize = 20;
    private  int  currentPage = 1;
    /**
     * Only refresh sets the driver code, so refresh must run before loadNextPage.
     */
    private CarriagePlanDto queryDto  = new CarriagePlanDto();
    private CarriagePlanPageDto pageQuery = new CarriagePlanPageDto();


    public CarriagePlanListPresenter(Context context, BaseIView IView) {
        this.view = (CarriagePlanListIContract.IUView) IView;
        this.context = context;
    }
    public void refresh(){
        currentPage = 1;
        queryDto.setDriverCode(CommonBase.getDriverCode());
        pageQuery.setCurrentPage(currentPage);
        pageQuery.setPageSize(pageSize);
        DeliveryFleetSendRequestControl.getCarriagePlanListByDriver(context, this, queryDto,pageQuery);
    }
    public void loadNextPage(){
       // Advanced before the request is sent; success on page 3 leaves it at 3, and failure
       // returns it to 2.
       ++currentPage;
        pageQuery.setCurrentPage(currentPage);
        pageQuery.setPageSize(pageSize);
        DeliveryFleetSendRequestControl.getCarriagePlanListByDriver(context, this, queryDto,pageQuery);
    }
    public void openDetail(CarriagePlanDto dto){
        Intent intent = new Intent();
        intent.setClass(context, CarriagePlanDetailActivity.class);
        // Passes only the code; the detail screen fetches the rest itself through loadDetail.
        intent.putExtra("carriagePlanCode",dto.getCarriagePlanCode());
        context.startActivity(intent);
    }

    @Override
    public <T> void onSuccessCallBack(T pObj, String pTag) {
        JDLog.debug(logTag, "========onSuccessCallBack==========tag:" + pTag + "===data:" + pObj.toString());
        if (pTag.endsWith("queryCarriagePlanPage")) {
            CarriagePlanListResponseDto response = (CarriagePlanListResponseDto)pObj;
            pageResult = response.getData();
            if (response != null&&response.getData() != null) {
                // Page 1 replaces the list and any later page appends, judged by currentPage when
                // the reply arrives; a reply with null data changes nothing on screen.
                if(currentPage ==1){
                view.showPage(pageResult,false);
                }else{
                    view.showPage(pageResult,true);
                }
            }
        }
    }

    @Override
    public void onCancelCallBack(String pTag) {

    }

    @Override
    public void onFailureCallBack(String pTag, String pError) {
        // Undoes loadNextPage's increment so the next request asks for the same page, and page 1
        // stays 1. Example: a failed request for page 4 sets currentPage back to 3.
        if (currentPage > 1) currentPage--;
        view.showError(pTag);
    }

    @Override
    public void onError(NetworkError pErrorCode, String pTag, String pError) {
        if (currentPage > 1) currentPage--;
        view.showError(pTag);
    }

    @Override
    public void onStartCallBack(String pTag) {

    }
}
