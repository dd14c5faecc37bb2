/*
 * Shows a loading overlay by adding an inflated layout to the Activity's decor view. Later calls
 * hide and reshow that same view by its id rather than removing it. The last Activity passed to
 * showDialog is remembered so that isShow can look the overlay up.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.network_common.Interface.ILoadinDialog;

/**
 * 加载数据的对话框
 */
public class PreWarehouseLoadingDialog implements ILoadinDialog {
	private Activity activity;

	/**
	 * Private, so instances can be made only from inside this class.
	 */
	private PreWarehouseLoadingDialog() {

	}

	@Override
	public void showDialog(Activity activity, String message) {
		if(activity==null) return;
		this.activity = activity;
		View ll = activity.findViewById(R.id.loading_rlayout);
		if (ll == null) {
			ll = LayoutInflater.from(activity).inflate(
					R.layout.prewarehouse_loading, null);
			// The message is set only when the overlay is first inflated; later calls reuse the
			// view and keep its earlier text, and a null message leaves the layout's own text.
			if(message!=null) {
				TextView tvLoading = (TextView) ll.findViewById(R.id.loading_txt);
				tvLoading.setText(message);
			}
			ll.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					// Consuming every touch blocks the screen underneath while loading.
					return true;
				}
			});
			// Added to the decor view so the overlay covers the whole window, content layout
			// included.
			ViewGroup decor = (ViewGroup) activity.getWindow().peekDecorView();
			decor.addView(ll);
			decor.invalidate();
		} else {

			ll.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean isShow() {
		if (activity == null)
			return false;
		// The view is only hidden by dismissDialog, so its visibility decides the result.
		View ll = activity.findViewById(R.id.loading_rlayout);
		if (ll == null) {
			return false;
		}
		return ll.getVisibility() == View.VISIBLE;
	}

	@Override
	public void dismissDialog(Activity activity) {
		if(activity==null) return;
		View ll = activity.findViewById(R.id.loading_rlayout);
		if (ll == null) {
			return;
		}
		// Hidden rather than removed, so the next showDialog finds it by id and only makes it
		// visible.
		ll.setVisibility(View.GONE);
	}

	@Override
	public void showDialog(Activity activity) {
		if(activity==null) return;
		this.activity = activity;
		// Delegates with a null message, which leaves the layout's default text on first
		// inflation.
		showDialog(activity,null);
	}
}
