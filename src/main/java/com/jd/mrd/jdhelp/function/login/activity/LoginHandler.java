/*
 * Main-thread receiver for the messages LoginManage sends.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 登录界面接收 LoginManage 的消息：登录失败时提示；需要图片验证码时显示验证码行和图片。
 */
class LoginHandler extends Handler {

	private final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		// Bound to the main looper, so the views and toasts here are handled on the UI thread
		// whichever thread sent the message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LoginManage.MSG_NEED_IMAGE_CODE:
			PicDataInfo pic = (PicDataInfo) msg.obj;
			// The picture info is kept on the activity so the next password login can send it with
			// the typed code.
			activity.picDataInfo = pic;
			activity.autoCodeLayout.setVisibility(View.VISIBLE);
			byte[] data = pic.getsPicData();
			// Empty or undecodable bytes leave the earlier image in place while still showing the
			// code row.
			if (data != null && data.length > 0) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bitmap != null) {
					activity.autoCodeImage.setImageBitmap(bitmap);
				}
			}
			break;
		case LoginManage.MSG_LOGIN_FAILED:
			// A null text shows no toast.
			if (msg.obj != null) {
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
