package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.presenter;

import android.content.Context;
import android.content.Intent;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.interf.HistoryTaskListIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.model.HistoryTaskListResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.model.HistoryTaskPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.model.HistoryTransWorkQueryDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view.HistoryTaskDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a driver's finished transport work for the history list screen and opens a detail
 * screen for a chosen work. loadNextPage fills a reused query object and paging object and sends
 * them; the reply, matched by tag suffix, hides the loading indicator, advances the page counter
 * and hands the page to the view. Failures and errors also hide the indicator, then show the
 * message. Calls are expected to alternate: the counter only moves when a success reply arrives.
 */
public class HistoryTaskListPresenter implements HistoryTaskListIContract.IPresent, IHttpCallBack {

    public final String tag = getClass().getSimpleName();

    private Context context;
    private HistoryTaskListIContract.IUView view;
    /**
     * Fixed page size; currentPage starts at 1 and only grows.
     */
    private int pageSize = 10;
    private int currentPage = 1;
    private HistoryTransWorkQueryDto query = new HistoryTransWorkQueryDto();
    /**
     * Doubles as the outgoing paging parameters and the last page received. After a reply it is
     * the same object handed to the view, so the next request overwrites its page fields.
     */
    private HistoryTaskPageDto pageData = new HistoryTaskPageDto();

    public HistoryTaskListPresenter(Context context, BaseIView view) {
        this.view = (HistoryTaskListIContract.IUView) view;
        this.context = context;
    }

    public void loadNextPage() {
        // The query is limited to the single work status code 30. The driver code and carrier type
        // are re-read on every call rather than cached.
        List<Integer> statusList = new ArrayList<>();
        statusList.add(30);
        query.setDriverCode(CommonBase.getDriverCode());
        query.setCarrierType(CommonBase.getCarrierType());
        query.setWorkStatusList(statusList);
        // Sends the current page: the first call asks for page 1, the next for page 2. The
        // counter advances only when the reply arrives, so a failed page is requested again.
        pageData.setCurrentPage(currentPage);
        pageData.setPageSize(pageSize);
        DeliveryFleetSendRequestControl.getHistoryTaskListByDriver(context, this, query, pageData);
    }

    public void openTaskDetail(String transWorkCode) {
        // The extra key "transWorkCode" matches what HistoryTaskDetailActivity reads in initData.
        Intent intent = new Intent();
        intent.setClass(context, HistoryTaskDetailActivity.class);
        intent.putExtra("transWorkCode", transWorkCode);
        context.startActivity(intent);
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        JDLog.debug(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        // The loading indicator is hidden and the page counter advanced for any success with this
        // tag, even when the reply holds no data. In that case the view gets nothing, and the next
        // call asks for the following page.
        if (tag.endsWith("selectTransWorkHistoryByDriver")) {
            view.hideLoading();
            currentPage++;
            HistoryTaskListResponseDto responseDto = HistoryTaskListResponseDto.class.cast(data);
            if (responseDto != null && responseDto.getData() != null) {
                pageData = responseDto.getData();
                view.showTaskList(pageData);
            }
        }
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        // Failure leaves currentPage unchanged, so the same page is requested on the next load.
        view.hideLoading();
        view.showMessage(msg);
    }

    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onError(NetworkError error, String msg, String tag) {
        view.hideLoading();
        view.showMessage(msg);
    }

}
