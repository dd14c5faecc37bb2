/*
 * One-method callback that passes cx, cy and a rotation, all as floats.
 */
package com.jd.mrd.jdhelp.base.view;

public interface OnRotateListener {
	public void onRotate(float cx, float cy, float rotation);
}
