/*
 * Switches the keyboard view to a hardware layer while an animation runs; at the end it clears the
 * container's view animation and restores the default layer type.
 */
package com.selroza.generalKeyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ContainerClearingAnimatorListener extends AnimatorListenerAdapter {
	GeneralKeyboard keyboard;
	ContainerClearingAnimatorListener() {}

	public void onAnimationStart(Animator animation) {
		keyboard.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	public void onAnimationEnd(Animator animation) {
		keyboard.container.clearAnimation();
		keyboard.setLayerType(View.LAYER_TYPE_NONE, null);
	}
}
