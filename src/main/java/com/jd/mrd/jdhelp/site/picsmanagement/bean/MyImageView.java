/*
 * An ImageView that reports its measured size to an optional listener, so that a grid cell's
 * thumbnail can be loaded at the cell's size.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 测量完成后把自身宽高回调给监听者的 ImageView，用于按格子大小加载缩略图
 */
public class MyImageView extends ImageView {

	private OnMeasureListener onMeasureListener;

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
		this.onMeasureListener = onMeasureListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is read after super.onMeasure has stored it. The listener fires on every
		// measure pass, which can happen several times in one layout.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (onMeasureListener != null) {
			onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
		}
	}

	public interface OnMeasureListener {
		void onMeasureSize(int width, int height);
	}
}
