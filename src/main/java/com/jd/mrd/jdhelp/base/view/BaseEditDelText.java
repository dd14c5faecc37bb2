/*
 * Adds a clear button to a text field. The right compound drawable shows only while the field has
 * focus and holds text, and a touch on it empties the field. The focus and text callbacks both go
 * through setDeleteButtonVisible. The focused flag set by onFocusChange gates the text callback,
 * so text set while the field is unfocused leaves the icon hidden. The view registers itself as
 * its own focus listener, so a later setOnFocusChangeListener call replaces it and the icon stops
 * updating.
 */
package com.jd.mrd.jdhelp.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jd.mrd.jdhelp.base.R;

@SuppressLint("AppCompatCustomView")
public class BaseEditDelText extends EditText implements
		View.OnFocusChangeListener, TextWatcher {
	private Drawable deleteDrawable;
	private DeleteButtonListener deleteListener;
	public boolean focused;

	public BaseEditDelText(Context context) {
		super(context);
		initView(context);
	}

	public BaseEditDelText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BaseEditDelText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// Index 2 is the right drawable in left, top, right, bottom order. A drawable set in XML
		// is reused; otherwise the bundled icon is loaded.
		deleteDrawable = getCompoundDrawables()[2];
		if (deleteDrawable == null) {
			deleteDrawable = getResources().getDrawable(
					R.drawable.base_edittext_delete);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
		// the icon would have zero size.
		deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(),
				deleteDrawable.getIntrinsicHeight());
		setDeleteButtonVisible(false);
		this.setOnFocusChangeListener(this);
		this.addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This only reacts while the icon is showing. The hit band runs from where the right
		// padding begins to the inner padding edge. With width 300, total right padding 60 and
		// plain padding 10, x must lie between 240 and 290. Any event type in that band clears the
		// text.
		if (getCompoundDrawables()[2] != null) {
			boolean touchable = event.getX() > (getWidth()
					- getTotalPaddingRight())
					&& (event.getX() < ((getWidth() - getPaddingRight())));
			if (touchable) {
				// Clearing fires onTextChanged, which hides the icon while the field is focused.
				this.setText("");
				if (deleteListener != null) {
					// If a listener is set, its return value ends the event and the base class
					// never sees it.
					return deleteListener.onDeleteClick();
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		focused = hasFocus;
		if (hasFocus) {
			setDeleteButtonVisible(getText().length() > 0);
		} else {
			setDeleteButtonVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (focused) {
			setDeleteButtonVisible(s.length() > 0);
		}
	}

	public void setDeleteButtonVisible(boolean visible) {
		Drawable right = null;
		if (visible) {
			right = deleteDrawable;
		}
		// The other three drawables are kept as they are.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	public void setDeleteButtonListener(DeleteButtonListener listener) {
		deleteListener = listener;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * onDeleteClick runs after the text is cleared, and its result becomes the touch handler's
	 * result.
	 */
	public interface DeleteButtonListener {
		public boolean onDeleteClick();
	}
}
