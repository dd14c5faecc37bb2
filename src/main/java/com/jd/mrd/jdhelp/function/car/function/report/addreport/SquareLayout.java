/*
 * Keeps this LinearLayout square by making its measured height equal its measured width, then
 * measures its children inside that square.
 */
package com.jd.mrd.jdhelp.function.car.function.report.addreport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout
{

	public SquareLayout (Context context)
	{
		super(context);
	}

	public SquareLayout (Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public SquareLayout (Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		// The height follows the width so the layout stays square
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, widthMeasureSpec));

		int childWidthSize = getMeasuredWidth();
		// An EXACTLY spec of the width is passed for both axes, so the children are laid out in a
		// width-by-width box. For example, a 300px width gives them 300x300. Under an UNSPECIFIED
		// width, getDefaultSize returns the 0 passed in, so the square collapses to 0.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		heightMeasureSpec = widthMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
