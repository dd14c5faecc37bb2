/*
 * Holds four rectangles plus a scale, an angle and a scale type. RectF.set copies each given
 * rectangle, so later changes to the arguments do not reach this object. The field initialisers
 * run before the constructor body, so the rectangles exist when set is called. The degree argument
 * is stored in angle.
 */
package com.jd.mrd.jdhelp.base.view;

import android.graphics.RectF;
import android.widget.ImageView;

public class Info {
	public Info(RectF s, RectF f, RectF cu, RectF fi, float sc, float degree,
			ImageView.ScaleType st) {
		startRect.set(s);
		endRect.set(f);
		midRect.set(cu);
		finalRect.set(fi);
		scale = sc;
		scaleType = st;
		angle = degree;
	}

	RectF startRect = new RectF();
	RectF endRect = new RectF();
	RectF midRect = new RectF();
	RectF finalRect = new RectF();
	float scale;
	float angle;
	ImageView.ScaleType scaleType;

}
