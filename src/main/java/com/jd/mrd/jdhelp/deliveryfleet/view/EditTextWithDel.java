/*
 * An input field that keeps a clear icon in the right compound-drawable slot and recomputes it
 * after every text change and focus change. Touch handling treats an ACTION_UP inside the right
 * padding area as a tap on that icon.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jd.mrd.deliveryfleet.R;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右侧显示删除图标，点击清空内容并回调 DeleteButtonListener
 */
public class EditTextWithDel extends EditText {

	/**
	 * 点击删除图标的回调，返回 true 表示已自行处理（不再清空内容）
	 */
	public interface DeleteButtonListener {
		boolean onDeleteButtonDown();
	}

	private Drawable deleteDrawable;
	private DeleteButtonListener deleteButtonListener;

	public EditTextWithDel(Context context) {
		super(context);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		deleteDrawable = getResources().getDrawable(R.drawable.deliveryfleet_edit_delete);
		// Bounds are required because setCompoundDrawables, unlike its WithIntrinsicBounds
		// variant, draws nothing without them.
		deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(), deleteDrawable.getIntrinsicHeight());
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateDeleteIcon();
			}
		});
		setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(android.view.View v, boolean hasFocus) {
				updateDeleteIcon();
			}
		});
		// Sets the initial icon state; the icon needs both focus and text, so it starts hidden
		// while the field is unfocused.
		updateDeleteIcon();
	}

	private void updateDeleteIcon() {
		Drawable[] drawables = getCompoundDrawables();
		boolean show = isFocused() && length() > 0;
		// The left, top and bottom drawables are kept; only the right slot is replaced, so a right
		// drawable set in XML is overwritten.
		setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
	}

	public void setDeleteButtonListener(DeleteButtonListener listener) {
		this.deleteButtonListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit area starts at the width minus the total right padding, which includes the
			// icon. With width 600 and total right padding 80, x between 520 and 600 counts.
			int start = getWidth() - getTotalPaddingRight();
			if (event.getX() > start && event.getX() < getWidth()) {
				// When the listener returns true, the text is left alone. Either way the event is
				// consumed and not passed on to EditText.
				boolean handled = deleteButtonListener != null && deleteButtonListener.onDeleteButtonDown();
				if (!handled) {
					setText("");
				}
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
