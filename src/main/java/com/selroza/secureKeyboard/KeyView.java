/*
 * Draws one key label, centred horizontally at a caller-supplied baseline, with a white
 * anti-aliased paint whose text size depends on the keyboard type. Callers set the value, width,
 * baseline and type, and the label is drawn only when the value is non-empty.
 */
package com.selroza.secureKeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selroza.dns.R;

public class KeyView extends View {

	/**
	 * Used only in onDraw to put the text centre at width / 2. For example, a width of 120 draws
	 * at x = 60.
	 */
	private int width;
	private int baseline;

	private int numberTextSize;
	private int letterTextSize;
	private int symbolTextSize;

	private String keyValue; // 当前View的code

	private Paint paint; // 画笔

	private final int typeNumber = 1;
	private final int typeLetter = 2;
	private final int typeSymbol = 3;

	public KeyView(Context context) {
		this(context, null);
	}

	public KeyView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KeyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint() {
		numberTextSize = getResources().getDimensionPixelSize(R.dimen.paint_text_size_number);
		letterTextSize = getResources().getDimensionPixelSize(R.dimen.paint_text_size_letter);
		symbolTextSize = getResources().getDimensionPixelSize(R.dimen.paint_text_size_symbol);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER); // 居中对齐
		paint.setColor(getResources().getColor(R.color.white)); // 设置输入内容颜色
	}

	/**
	 * 设置View按键的code
	 */
	public void setKeyValue(String value) {
		keyValue = value;
		// Also stores the value as the view's tag, so code that holds only the View can read which
		// key it is.
		setTag(value);
	}

	/**
	 * 设置View的宽
	 */
	public void setWidth(int width) {
		// Does not call invalidate, so a new width shows up at the next redraw, for example one
		// triggered by setBaseline.
		this.width = width;
	}

	/**
	 * 设置文字的基线距离
	 */
	public void setBaseline(int baseline) {
		this.baseline = baseline;
		invalidate();
	}

	/**
	 * 数字键盘，字母键盘，符号键
	 */
	public void setKeyboardType(int type) {
		// Any value other than 1, 2 or 3 leaves the text size unchanged, but the view is still
		// redrawn.
		switch (type) {
		case typeNumber:
			paint.setTextSize(numberTextSize);
			break;
		case typeLetter:
			paint.setTextSize(letterTextSize);
			break;
		case typeSymbol:
			paint.setTextSize(symbolTextSize);
			break;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (keyValue != null && keyValue.length() > 0) {
			canvas.drawText(keyValue, width / 2, baseline, paint);
		}
	}

}
