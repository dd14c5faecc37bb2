package cn.com.dalrevex.fido.ui.widget;

import android.content.Context;

/**
 * dp 与像素换算
 */
public class DensityUtils {

	private DensityUtils() {
	}

	/**
	 * dp 转为像素（四舍五入）
	 */
	public static int dp2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
