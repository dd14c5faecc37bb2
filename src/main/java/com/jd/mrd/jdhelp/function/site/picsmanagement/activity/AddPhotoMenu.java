/*
 * Bottom menu for adding a photo: camera, local album or cancel. It uses the fleet module's
 * PopupWindows, and one listener dispatches clicks by view id to ShowImageActivity.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.deliveryfleet.view.PopupWindows;

/**
 * 添加照片的底部菜单：拍照（同时保存当前位置）、从本地相册选择、取消。创建即显示。
 * 弹窗本身同车队的添加图片选框（PopupWindows），点击按 id 分派。
 */
class AddPhotoMenu extends PopupWindows {

	AddPhotoMenu(Context context, ShowImageActivity activity, View parent) {
		// The listener is built before super runs so it can be passed in, then linked back to the
		// menu.
		this(context, parent, new MenuClickListener(activity));
	}

	private AddPhotoMenu(Context context, View parent, MenuClickListener listener) {
		super(context, parent, listener);
		// Completes the two-way link: the listener needs the menu to dismiss it, but it had to
		// exist before the menu.
		listener.menu = this;
	}

	private static class MenuClickListener implements View.OnClickListener {

		private final ShowImageActivity activity;
		/**
		 * Not final because it can only be set after the menu is constructed.
		 */
		private AddPhotoMenu menu;

		MenuClickListener(ShowImageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btn_popupwindows_camera) {
				// 拍照
				activity.takePhoto();
				// The location is saved right after the camera is started, before the menu closes.
				activity.saveLocation();
				menu.dismiss();
			} else if (id == R.id.btn_popupwindows_Photo) {
				// 从相册选择
				activity.startActivity(new Intent(activity, LocalAlbumActivity.class));
				menu.dismiss();
			} else if (id == R.id.btn_popupwindows_cancel) {
				menu.dismiss();
			}
			// 点背景（pop_parent）不做处理
		}
	}
}
