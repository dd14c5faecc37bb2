package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jd.mrd.jdhelp.R;

/**
 * 添加照片的底部菜单：拍照（同时保存当前位置）、从本地相册选择、取消。创建即显示。
 */
class AddPhotoMenu extends PopupWindow {

	AddPhotoMenu(Context context, final ShowImageActivity activity, View parent) {
		View view = View.inflate(context, R.layout.showimage_popupwindows, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		LinearLayout popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
		popupLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置背景后，点外部或按返回键可关闭
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		Button cameraButton = (Button) view.findViewById(R.id.btn_popupwindows_camera);
		Button photoButton = (Button) view.findViewById(R.id.btn_popupwindows_Photo);
		Button cancelButton = (Button) view.findViewById(R.id.btn_popupwindows_cancel);
		// 拍照
		cameraButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.takePhoto();
				activity.saveLocation();
				dismiss();
			}
		});
		// 从相册选择
		photoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, LocalAlbumActivity.class));
				dismiss();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
