package com.selroza.generalKeyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selroza.tools.JDJRLog;

class DismissAnimatorListener extends AnimatorListenerAdapter {
	GeneralKeyboard keyboard;
	DismissAnimatorListener() {}

	public void onAnimationStart(Animator animation) {
		keyboard.setLayerType(2, null);

	}

	/**
	 * End of the dismiss animation. reset stops countdown ticks, wipes the input and detaches the
	 * container.
	 */
	public void onAnimationEnd(Animator animation) {
		keyboard.setLayerType(0, null);
		JDJRLog.logInfo("GeneralKeyboard", "dismiss");
		keyboard.reset();
	}
}
