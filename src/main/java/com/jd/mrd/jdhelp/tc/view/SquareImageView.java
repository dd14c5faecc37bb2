/*
 * Draws an ImageView whose height is measured from the width constraints, so it comes out square
 * wherever its width is fixed.
 */
package com.jd.mrd.jdhelp.tc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 强制改变视图的大小一致。
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);

	}
}
