/*
 * Shows a full-screen, bottom-anchored popup offering camera, photo and cancel buttons as soon as
 * it is constructed with a parent view. Each button click is passed unchanged to the registered
 * OnItemClickListener, which tells them apart by the clicked view.
 */
package com.jd.mrd.jdhelp.tc.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jd.mrd.jdhelp.tc.R;

public class ChoosePicPopup extends PopupWindow implements View.OnClickListener {
	private Context context;
	private OnItemClickListener itemClickListener;

	public ChoosePicPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ChoosePicPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Builds and displays the popup in one step, so the caller receives an already visible window;
	 * the button listeners are attached only after it is shown.
	 */
	public ChoosePicPopup(Context context, View parent) {
		View view = View.inflate(context, R.layout.tc_feedback_choose_pic_pop,
				null);
		LinearLayout root = (LinearLayout) view
				.findViewById(R.id.tc_feedback_ll_popup);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// An empty drawable gives the popup a non-null background, which PopupWindow needs before
		// outside touches and the back key will dismiss it.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		this.update();

		Button btnCamera = (Button) view
				.findViewById(R.id.tc_feedback_btn_popup_camera);
		Button btnPhoto = (Button) view
				.findViewById(R.id.tc_feedback_btn_popup_photo);
		Button btnCancel = (Button) view
				.findViewById(R.id.tc_feedback_btn_popups_cancel);
		RelativeLayout parent2 = (RelativeLayout) view
				.findViewById(R.id.pop_parent);
		btnCamera.setOnClickListener(this);
		btnPhoto.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

	}

	/**
	 * Because the popup is already showing when the constructor returns, the listener is set
	 * afterwards, and any click before that is ignored by onClick.
	 */
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {

		void setOnItemClick(View paramView);
	}

	@Override
	public void onClick(View v) {
		// With no listener registered, clicks do nothing, including on the cancel button, which
		// does not dismiss the popup by itself.
		if (itemClickListener != null) {
			itemClickListener.setOnItemClick(v);
		}
	}

}
