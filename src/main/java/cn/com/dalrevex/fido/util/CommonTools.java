package cn.com.dalrevex.fido.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Base64;

import java.util.List;

/**
 * 通用工具
 */
public class CommonTools {

	private CommonTools() {
	}

	/**
	 * 非 null 且非空
	 */
	public static boolean isValidateList(List<?> list) {
		return list != null && !list.isEmpty();
	}

	/**
	 * 非 null 且长度大于 0
	 */
	public static boolean isValidateByteArray(byte[] data) {
		return data != null && data.length > 0;
	}

	/**
	 * 指纹操作的提示音：0 为短促提示音，其它为否定提示音
	 */
	public static void playMusic(Context context, int type) {
		try {
			final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
			tone.startTone(type == 0 ? ToneGenerator.TONE_PROP_BEEP : ToneGenerator.TONE_PROP_NACK, 150);
			new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					tone.release();
				}
			}, 300);
		} catch (Throwable e) {
			// 无音频设备时不提示
		}
	}

	/**
	 * 认证器图标（"data:image/png;base64,..." 或纯 Base64）转为 Drawable，无法解码时返回 null
	 */
	public static Drawable iconToDrawable(String icon) {
		if (icon == null) {
			return null;
		}
		String data = icon;
		int comma = icon.indexOf(',');
		if (icon.startsWith("data:") && comma >= 0) {
			data = icon.substring(comma + 1);
		}
		try {
			byte[] bytes = Base64.decode(data, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			return bitmap == null ? null : new BitmapDrawable(bitmap);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
