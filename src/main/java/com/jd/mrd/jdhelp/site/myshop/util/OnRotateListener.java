package com.jd.mrd.jdhelp.site.myshop.util;

/**
 * 双指旋转监听：RotateGestureDetector 每次检测到旋转时回调
 */
public interface OnRotateListener {
	/**
	 * @param degrees 本次旋转的角度（度）
	 * @param focusX  两指中点 x
	 * @param focusY  两指中点 y
	 */
	void onRotate(float degrees, float focusX, float focusY);
}
