/*
 * A text field that shows a clear icon at its right edge while it holds text, and empties itself
 * when a touch lifts near that edge. Each text change reruns updateClearDrawable, which sets or
 * removes the right drawable. The overridden setCompoundDrawables keeps the last non-null right
 * drawable in clearDrawable, so the icon can come back after being hidden. Until some call passes
 * a non-null right drawable, clearDrawable stays null and no icon shows.
 */
package com.jd.mrd.jdhelp.function.login.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class MyEditText extends EditText {
	private final String tag = "MyEditText";
	private Drawable clearDrawable;
	private Rect drawableBounds;

	public MyEditText(Context context) {
		super(context);
		init();
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		updateClearDrawable();
		// show the clear icon only while there is text
		addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				updateClearDrawable();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
	}

	final void updateClearDrawable() {
		// Empty text removes all four compound drawables, not just the right one.
		if (getText().toString().length() == 0) {
			setCompoundDrawables(null, null, null, null);
		} else {
			setCompoundDrawables(null, null, this.clearDrawable, null);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		this.clearDrawable = null;
		this.drawableBounds = null;
	}

	@Override
	@SuppressLint({"ClickableViewAccessibility"})
	public boolean onTouchEvent(MotionEvent event) {
		// Only a lifted touch counts. With a 40-pixel icon in a 600-pixel view, any release with x
		// above 600 - 3 * 40 = 480 clears the text, so the hit zone is three icon widths wide.
		if ((this.clearDrawable != null) && (event.getAction() == MotionEvent.ACTION_UP)) {
			this.drawableBounds = this.clearDrawable.getBounds();
			if ((int) event.getX() > getWidth() - 3 * this.drawableBounds.width()) {
				setText("");
				// The event becomes a cancel before the base class sees it, so the release is not
				// handled as an ordinary tap.
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// A null right drawable leaves clearDrawable unchanged, which is how the icon survives
		// being hidden while the text is empty.
		if (right != null) {
			this.clearDrawable = right;
		}
		super.setCompoundDrawables(left, top, right, bottom);
	}
}
