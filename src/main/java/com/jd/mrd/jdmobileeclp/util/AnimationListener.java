/*
 * ClickAnimator calls these with the animated view when its animation starts and when it ends.
 */
package com.jd.mrd.jdmobileeclp.util;

import android.view.View;

/**
 * 菜单点击动画的开始、结束回调（ClickAnimator）
 */
public interface AnimationListener {

	void animtionStart(View view);

	void animtionEnd(View view);
}
