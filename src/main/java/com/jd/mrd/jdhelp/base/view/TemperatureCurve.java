package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 温度曲线，实现见 com.jd.mrd.jdhelp.view.TemperatureCurve
 */
public class TemperatureCurve extends com.jd.mrd.jdhelp.view.TemperatureCurve {

	public TemperatureCurve(Context context) {
		super(context);
	}

	public TemperatureCurve(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TemperatureCurve(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
