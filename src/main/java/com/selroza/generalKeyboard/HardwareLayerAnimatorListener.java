package com.selroza.generalKeyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HardwareLayerAnimatorListener extends AnimatorListenerAdapter {
	GeneralKeyboard keyboard;
	HardwareLayerAnimatorListener() {}

	/**
	 * A hardware layer is used during the animation only; the default is restored afterwards.
	 */
	public void onAnimationStart(Animator animation) {
		keyboard.setLayerType(View.LAYER_TYPE_HARDWARE, null);

	}

	public void onAnimationEnd(Animator animation) {
		keyboard.setLayerType(View.LAYER_TYPE_NONE, null);

	}
}
