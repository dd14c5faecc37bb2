/*
 * View that pins its own bounds: after each changed layout it lays itself out again at four stored
 * edges. An edge set to -1 takes the bound the parent gave on the next changed layout and keeps
 * that value afterwards. The edges start at 0, so any edge never set keeps 0.
 */
package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FreeView extends View {
	private int leftEdge;
	private int topEdge;
	private int rightEdge;
	private int bottomEdge;

	public int getL() {
		return leftEdge;
	}

	public void setL(int l) {
		this.leftEdge = l;
	}

	public int getT() {
		return topEdge;
	}

	public void setT(int t) {
		this.topEdge = t;
	}

	public int getR() {
		return rightEdge;
	}

	public void setR(int r) {
		this.rightEdge = r;
	}

	public int getB() {
		return bottomEdge;
	}

	public void setB(int b) {
		this.bottomEdge = b;
	}

	public FreeView(Context context) {
		super(context);
	}

	public FreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 布局发生改变时调用
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// This runs only on a changed layout. For example, with setL(-1) and a parent-given left
		// of 20, leftEdge becomes 20 and stays 20.
		if (changed) {
			if (leftEdge == -1) {
				leftEdge = left;
			}
			if (topEdge == -1) {
				topEdge = top;
			}
			if (rightEdge == -1) {
				rightEdge = right;
			}
			if (bottomEdge == -1) {
				bottomEdge = bottom;
			}
			// layout is called with the stored edges in place of the ones the parent passed.
			layout(leftEdge, topEdge, rightEdge, bottomEdge);
		}

	}
}
