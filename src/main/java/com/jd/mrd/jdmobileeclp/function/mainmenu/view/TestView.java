/*
 * A plain View whose onLayout replaces the bounds given by its parent with the four values set
 * through setL, setT, setR and setB; a value of -1 keeps the parent's value for that edge.
 */
package com.jd.mrd.jdmobileeclp.function.mainmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * description : 可手动指定布局位置的辅助view，值为-1的边使用布局传入的位置
 */
public class TestView extends View{

	private int left;
	private int top;
	private int right;
	private int bottom;;
	public TestView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public TestView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public TestView(Context context) {
		super(context);
	}
	public int getB() {
		return bottom;
	}
	public int getL() {
		return left;
	}
	public int getR() {
		return right;
	}
	public int getT() {
		return top;
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Each -1 edge is overwritten with the parent's value, so it is resolved on the first
		// changed layout and reused afterwards. Edges never set stay at 0, not -1, and pin that
		// edge to 0.
		if (changed) {
			if (this.left==-1) {
				this.left=left;
			}
			if (this.top==-1) {
				this.top=top;
			}
			if (this.right==-1) {
				this.right=right;
			}
			if (this.bottom==-1) {
				this.bottom=bottom;
			}
			layout(this.left, this.top, this.right, this.bottom);
		}
	}
	public void setB(int bottom) {
		this.bottom = bottom;
	}
	public void setL(int left) {
		this.left = left;
	}
	public void setR(int right) {
		this.right = right;
	}
	public void setT(int top) {
		this.top = top;
	}

}
