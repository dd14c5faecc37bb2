/*
 * Draws the static letters array as an evenly spaced vertical strip and maps each touch to a
 * letter by its y position. dispatchTouchEvent consumes every event. While a finger is down it
 * shades the background and, whenever the touched index changes, calls the listener and shows the
 * letter in the optional TextView. Up or cancel clears the selection and hides that TextView.
 * choose ties touch to drawing, because onDraw highlights the letter at that index.
 */
package com.jd.mrd.jdhelp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条。手指按在某个字母上时回调 OnTouchingLetterChangedListener，
 * 并在 setTextView 给出的 TextView 里显示该字母；松手后隐藏该 TextView。
 */
public class SideBar extends View {

	/**
	 * Public, mutable and static: both drawing and hit testing use its length, so changing it
	 * affects every SideBar.
	 */
	public static String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z"};

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * -1 means no letter is pressed; any other value is an index into letters.
	 */
	private int choose = -1;
	private final Paint paint = new Paint();
	private TextView mTextDialog;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textDialog) {
		this.mTextDialog = textDialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division by the 27 entries: a 540 px height gives 20 px per row. The text is
		// then 16 px unless 14dp at this density is smaller.
		int singleHeight = height / letters.length;
		float textSize = Math.min(singleHeight * 0.8f, 14 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < letters.length; i++) {
			paint.reset();
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			// Centered by measured width; yPos is the text baseline at the bottom of row i, so row
			// 0 sits at 20 px in the example above.
			float xPos = width / 2f - paint.measureText(letters[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Row from touch y: with a 540 px height, y = 45 gives 45 / 540 * 27 = 2.25, truncated to
		// 2, which is "B". Indexes outside the array are ignored further down.
		int c = (int) (event.getY() / getHeight() * letters.length);
		// Returning true for every event keeps this view receiving the whole gesture.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			return true;
		}
		setBackgroundColor(Color.parseColor("#22000000"));
		// Only a change of row fires the callback, so sliding within one letter's row does not
		// repeat it.
		if (c != choose && c >= 0 && c < letters.length) {
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
			}
			if (mTextDialog != null) {
				mTextDialog.setText(letters[c]);
				mTextDialog.setVisibility(View.VISIBLE);
			}
			choose = c;
			invalidate();
		}
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 当前按住的字母变化时回调
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
