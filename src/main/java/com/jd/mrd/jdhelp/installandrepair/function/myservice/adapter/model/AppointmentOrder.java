/*
 * Shared appointment-row binding: it hides the feedback and call controls, shows the appoint
 * button wired to the row's own click handler, and shows either a cancel button or a no-cancel
 * view. Tapping cancel sends a network request with this object as the callback. On success the
 * order is removed from the adapter's list and the top tab's count is rewritten. The row and the
 * order are kept in fields so that this asynchronous callback can reach them.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.view.View;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.inferface.IAppointment;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.stat.StatService;

public class AppointmentOrder implements IAppointment,IHttpCallBack {
    private int lastStatus = -1;
    ItemViewBean itemView;
    OrderInfo orderInfo;
    private String typeCode ="13";

	public  void bindAppointmentOrder(ItemViewBean itemView, OrderInfo orderInfo){
		  // AppointmentInstallItem and AppointmentServiceItem create a new instance for each bind,
		  // so these fields match the row binding that created the cancel listener.
		  this.itemView = itemView;
		  this.orderInfo = orderInfo;
		itemView.viewHolder.statusLayout.setVisibility(View.GONE);
        // Only state 15 gets reserve status text; every other state clears the text so the status
        // of an order bound earlier does not remain.
        if(orderInfo.getOrderState() == 15){
            itemView.viewHolder.statusText.setText(InstallAndRepairConstants.getReserveStatusText(orderInfo.getOrderState()+""));
        }else{
            itemView.viewHolder.statusText.setText("");
        }

        itemView.viewHolder.feedbackButton.setVisibility(View.GONE);
        itemView.viewHolder.appointButton.setVisibility(View.VISIBLE);
        itemView.viewHolder.appointButton.setOnClickListener(itemView);
        itemView.viewHolder.appointButton.setTag(orderInfo);

        itemView.viewHolder.callCustomerButton.setVisibility(View.GONE);
        // Any value other than 1 is treated as not cancellable.
        if(orderInfo.getIsCanCancel() == 1){
        	itemView.viewHolder.cancelButton.setVisibility(View.VISIBLE);
        	itemView.viewHolder.noCancelView.setVisibility(View.GONE);
        	itemView.viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					SpeedJDInstalledSendRequestControl.cancelGrabOne(orderInfo.getImOrderId(), itemView.context, AppointmentOrder.this);
				}
			});
        }else{
        	itemView.viewHolder.noCancelView.setVisibility(View.VISIBLE);
        	itemView.viewHolder.cancelButton.setVisibility(View.GONE);
        }
        itemView.viewHolder.punchButton.setVisibility(View.GONE);
	}
	@Override
    public void onStartCallBack(final String requestName) {

    }
    @Override
    public void onCancelCallBack(String requestName) {

    }

    @Override
    public void onError(NetworkError error, final String requestName, String tag) {


    }

    @Override
    public <T> void onSuccessCallBack(final T result, final String requestName) {
        // Only requests whose name ends with getOrderDetailNew are acted on; the contains check
        // means an order already gone from the list is not removed or recounted again.
        if(requestName.endsWith("getOrderDetailNew")){
        	StatService.trackCustomKVEvent(itemView.context, "event4", null);
        	((BaseActivity)itemView.context).toast("取消成功", 1);
        	if(itemView.adapter.orderList.contains(orderInfo)) {
        		itemView.adapter.orderList.remove(orderInfo);
        		itemView.adapter.notifyDataSetChanged();
        		TabView topTab = (TabView)((BaseActivity)itemView.context).findViewById(R.id.top_tabView);
        		// Tab 0 shows its label with the remaining count; for example, a list of 5 shows 4
        		// after one cancel.
        		topTab.setTabText("安装单("+itemView.adapter.orderList.size()+")", 0);
        	}
        }
    }

    @Override
    public void onFailureCallBack(String requestName, String msg) {

    }
}
