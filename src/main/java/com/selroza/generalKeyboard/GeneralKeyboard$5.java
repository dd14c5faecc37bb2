package com.selroza.generalKeyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GeneralKeyboard$5 extends AnimatorListenerAdapter {
	GeneralKeyboard keyboard;
	GeneralKeyboard$5() {}

	/**
	 * Layer type 2 is a hardware layer during the animation. Type 0 restores the default
	 * afterwards.
	 */
	public void onAnimationStart(Animator animation) {
		keyboard.setLayerType(2, null);

	}

	public void onAnimationEnd(Animator animation) {
		keyboard.setLayerType(0, null);

	}
}
