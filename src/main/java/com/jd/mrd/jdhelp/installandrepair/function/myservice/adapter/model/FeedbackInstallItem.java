/*
 * Feedback row for install orders that adds a home-visit punch. Tapping the punch button shows a
 * progress dialog and starts location updates. A fix with error code 0 sends the order id and
 * coordinates to the punch request, with this row as the callback; any other result closes the
 * dialog and shows a toast. When the punch request succeeds, the order is marked punched and the
 * list is refreshed, so the rebinding shows the punch button disabled.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jd.mrd.common.location.TencentLocationHelper;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.FeedBackActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.stat.StatService;

public class FeedbackInstallItem extends ItemViewBean {
	 /**
	  * Built once per row object in the constructor and reused for every punch tap.
	  */
	 private TencentLocationHelper locationHelper;
	 /**
	  * Replaced on each bind; the location callback reads it, so a punch always targets the order
	  * bound most recently.
	  */
	 OrderInfo feedbackOrder ;
	public FeedbackInstallItem(BaseAdapter adapter) {
		super(adapter);
		initLocationHelper();
	}
	@Override
	public void bind(OrderInfo orderInfo) {
		super.bind(orderInfo);
        this.feedbackOrder = orderInfo;
        new InstallItem().bindView(this, orderInfo);
        new FeedbackItem().bindFeedbackOrder(this, orderInfo);
        // Must follow bindFeedbackOrder, which hides the punch button for every feedback row.
        viewHolder.punchButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		OrderInfo object = (OrderInfo) view.getTag();
		if(view == viewHolder.feedbackButton) {
    		Intent intent = new Intent();
	    	intent.setClass(context, FeedBackActivity.class);
	    	intent.setType(String.valueOf(102));
	    	intent.putExtra("orderInfo", object);
	    	((Activity)context).startActivityForResult(intent,102);
    	}else if(view == viewHolder.punchButton){
    		StatService.trackCustomKVEvent(context, "event5", null);
    		NetworkConstant.getDialog().showDialog((BaseActivity)context);
			requestLocation();
    	}else{
    		super.onClick(view);
    	}
	}


    private void initLocationHelper() {
    	locationHelper = new TencentLocationHelper(context) {

			@Override
			protected void onLocationReceived(TencentLocation location,
					int errorCode, String failReason) {
				// Only error code 0 counts as a usable fix; any other code takes the failure path.
				if (0 == errorCode) {
					SpeedJDInstalledSendRequestControl.punchHome(FeedbackInstallItem.this.feedbackOrder.getImOrderId(), location.getLongitude(),
							location.getLatitude(), FeedbackInstallItem.this.context,
							FeedbackInstallItem.this);
				} else {
					NetworkConstant.getDialog().dismissDialog((BaseActivity)FeedbackInstallItem.this.context);
					Toast.makeText(FeedbackInstallItem.this.context, "定位失败，请检查手机设置", Toast.LENGTH_LONG)
							.show();
				}
			}

			@Override
			protected void onStatusChanged(String provider, int status,
					String desc) {
			}

			@Override
			protected void onRequestFailed() {
				NetworkConstant.getDialog().dismissDialog((BaseActivity)FeedbackInstallItem.this.context);
				Toast.makeText(FeedbackInstallItem.this.context, "定位失败，请检查手机设置", Toast.LENGTH_LONG)
						.show();
			}
		};
	}
    private void requestLocation(){
    	NetworkConstant.getDialog().showDialog((BaseActivity)context);
		locationHelper.startLocationUpdates(30000L, true);
	}
    @Override
    public <T> void onSuccessCallBack(T result,final String requestName) {
    	// The base handler runs first for every request; the punch branch below only adds to it.
    	super.onSuccessCallBack(result, requestName);
    	if(requestName.endsWith("punchHome")){
    		StatService.trackCustomKVEvent(context, "event6", null);
    		((BaseActivity)context).toast("打卡成功", Toast.LENGTH_LONG);
    		// Setting the flag to 1 makes the next bindFeedbackOrder disable the punch button and
    		// show the success text.
    		feedbackOrder.setIsPunch(1);
            adapter.notifyDataSetChanged();
    	}
    }

	 class InstallItem extends InstallOrder{

	};

	class FeedbackItem extends FeedbackOrder{

	};
}
