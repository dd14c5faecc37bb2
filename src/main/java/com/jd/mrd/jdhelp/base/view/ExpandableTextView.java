/*
 * Text view that clips long text to two lines and draws an arrow icon at its right edge. Each
 * touch-down flips the state and redraws, which shows all lines with the other icon. Text of two
 * lines or fewer is drawn plainly with no icon. The max-lines limit and the padding are reset
 * inside onDraw on every draw, based on the expanded flag.
 */
package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.R;

public class ExpandableTextView extends TextView {

	/**
	 * True means collapsed to two lines with the pull-down icon, and false shows every line with
	 * the pull-up icon. It matches the two-line limit set in init.
	 */
	private boolean expanded = true;

	private Drawable pullDownIcon;
	private Drawable pullUpIcon;

	public ExpandableTextView(Context context) {
		super(context);

		this.init(context);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.init(context);
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.init(context);
	}

	private void init(Context context) {
		this.setMaxLines(2);
		this.pullDownIcon = this.getResources().getDrawable(
				R.drawable.base_pull_down_icon);
		this.pullUpIcon = this.getResources().getDrawable(
				R.drawable.base_pull_up_icon);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (this.getLineCount() > 2) {
			if (expanded) {
				this.setMaxLines(2);
				// Right padding equal to the icon's width keeps the text from running under the
				// icon.
				this.setPadding(0, 0, this.pullDownIcon.getIntrinsicWidth(), 0);

				super.onDraw(canvas);

				// The bounds are in view-local coordinates: the icon sits at the right edge and
				// spans the top two line heights. A width of 400 and an icon of 32 place it from x
				// 368 to 400.
				this.pullDownIcon.setBounds(this.getRight() - this.getLeft()
						- this.pullDownIcon.getIntrinsicWidth(), 0, this
						.getRight()
						- this.getLeft(), 2 * this.getLineHeight());

				canvas.save();
				this.pullDownIcon.draw(canvas);
				canvas.restore();
			} else {
				this.setMaxLines(Integer.MAX_VALUE);
				this.setPadding(0, 0, this.pullUpIcon.getIntrinsicWidth(), 0);

				super.onDraw(canvas);

				// In this state the icon spans the height of every line.
				this.pullUpIcon.setBounds(this.getRight() - this.getLeft()
						- this.pullUpIcon.getIntrinsicWidth(), 0, this
						.getRight()
						- this.getLeft(),
						this.getLineCount() * this.getLineHeight());

				canvas.save();
				this.pullUpIcon.draw(canvas);
				canvas.restore();
			}
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The state toggles on every touch-down, even when the text is too short for any
			// visible change, and the event still goes on to TextView.
			expanded = !expanded;

			this.invalidate();
		}

		return super.onTouchEvent(event);
	}
}
