/*
 * Listener for the dismiss animation: the keyboard uses a hardware layer while the animation runs,
 * and at the end the layer is restored, a dismiss message is logged and the keyboard is reset.
 */
package com.selroza.generalKeyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.selroza.tools.JDJRLog;

class DismissAnimatorListener extends AnimatorListenerAdapter {
	GeneralKeyboard keyboard;
	DismissAnimatorListener() {}

	public void onAnimationStart(Animator animation) {
		keyboard.setLayerType(View.LAYER_TYPE_HARDWARE, null);

	}

	public void onAnimationEnd(Animator animation) {
		keyboard.setLayerType(View.LAYER_TYPE_NONE, null);
		JDJRLog.logInfo("GeneralKeyboard", "dismiss");
		keyboard.reset();
	}
}
