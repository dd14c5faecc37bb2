/*
 * Image view whose height is measured under the same constraint as its width, so it comes out
 * square.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.view;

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

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing widthMeasureSpec for both axes makes the height follow the width's mode and
		// size.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec); 
	}

}
