/*
 * Plays a one-shot shrink-and-restore scale animation on one view and reports its start and end to
 * an AnimationListener. setClickedView picks the target, startAnimation plays it, and two flags
 * track progress. While a run is active, animating blocks retargeting and restarts. finished
 * becomes true only when the end callback fires. reset clears both flags and stops the view's
 * animation.
 */
package com.jd.mrd.jdmobileeclp.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 首页菜单的点击动画：被点的菜单项先缩小再弹回，动画结束后回调 animtionEnd（此时
 * isAnimationFinished() 为 true，页面据此打开对应功能）。回到首页时调用 reset。
 */
public class ClickAnimator {

	/**
	 * Length of one pass in milliseconds; with one reversed repeat, the shrink and the return
	 * together take about 300 ms.
	 */
	static final long DURATION = 150;

	private final AnimationListener listener;
	private View clickedView;
	private boolean animating;
	private boolean finished;

	/**
	 * @param defaultView 没有设置被点视图时做动画的视图
	 */
	public ClickAnimator(Context context, View defaultView, AnimationListener listener) {
		this.clickedView = defaultView;
		this.listener = listener;
	}

	public void setClickedView(View view) {
		// Retargeting is ignored mid-run, so clickedView keeps matching the view whose animation
		// is still playing.
		if (!animating) {
			this.clickedView = view;
		}
	}

	/**
	 * 对被点的视图做动画；动画进行中再次调用不起作用
	 */
	public void startAnimation() {
		if (animating || clickedView == null) {
			return;
		}
		// Captured in a final local so the callbacks report the view that was animated, even if
		// clickedView changes later.
		final View view = clickedView;
		animating = true;
		finished = false;
		// Scales from 100% to 90% about the view's centre (pivot 0.5, 0.5 relative to itself);
		// repeat count 1 with REVERSE plays it back to 100%.
		ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(DURATION);
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (listener != null) {
					listener.animtionStart(view);
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing animating before notifying lets the listener start a new animation or
				// retarget from inside animtionEnd.
				animating = false;
				finished = true;
				if (listener != null) {
					listener.animtionEnd(view);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * 上一次动画已结束
	 */
	public boolean isAnimationFinished() {
		return finished;
	}

	/**
	 * 恢复到未点击状态
	 */
	public void reset() {
		finished = false;
		animating = false;
		if (clickedView != null) {
			clickedView.clearAnimation();
		}
	}
}
