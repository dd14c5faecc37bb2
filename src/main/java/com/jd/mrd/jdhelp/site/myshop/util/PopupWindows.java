/*
 * Builds a full-screen popup with camera, album and cancel buttons and shows it at the bottom of
 * parent as soon as it is constructed. Every click, including one on the background area, goes to
 * the context cast to OnClickListener. The page that creates the popup tells the clicks apart by
 * view id and dismisses the popup itself.
 */
package com.jd.mrd.jdhelp.site.myshop.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jd.mrd.jdhelp.site.R;

/**
 * 添加图片的选框：拍照、从相册选择、取消。
 * 构造即显示；各按钮和背景的点击交给 context（须实现 OnClickListener），
 * 由页面按 id（pop_parent、btn_popupwindows_camera、btn_popupwindows_Photo、btn_popupwindows_cancel）处理。
 */
public class PopupWindows extends PopupWindow {

	public PopupWindows(Context context, View parent) {
		super(context);

		View view = View.inflate(context, R.layout.item_popupwindows, null);
		// The whole view fades in while the button panel slides up from the bottom.
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

		// Because the popup fills the screen, a tap outside the button panel lands on pop_parent,
		// and that click reaches the page like a button click.
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		RelativeLayout pop_parent = (RelativeLayout) view.findViewById(R.id.pop_parent);
		Button camera = (Button) view.findViewById(R.id.btn_popupwindows_camera);
		Button photo = (Button) view.findViewById(R.id.btn_popupwindows_Photo);
		Button cancel = (Button) view.findViewById(R.id.btn_popupwindows_cancel);

		// A context that does not implement OnClickListener makes this cast throw
		// ClassCastException, after the popup is already on screen.
		OnClickListener listener = (OnClickListener) context;
		pop_parent.setOnClickListener(listener);
		camera.setOnClickListener(listener);
		photo.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
	}
}
