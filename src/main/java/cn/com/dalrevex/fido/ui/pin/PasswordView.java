/*
 * Draws a six-digit PIN entry screen entirely in code and tracks the typed digits. Key taps call
 * input or delete, which change the password buffer and then call refresh to show one dot per
 * digit. When the sixth digit lands, the finish listener fires for that fill. The owner sets the
 * listener, reads the digits through getStrPassword and wires up the cancel icon itself, because
 * the view attaches no handler to it.
 */
package cn.com.dalrevex.fido.ui.pin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrevex.fido.ui.widget.DensityUtils;

/**
 * 6 位数字口令输入：标题栏（含取消按钮）、交易内容、6 个口令格与数字键盘。输满 6 位时回调 OnPasswordInputFinish。
 */
public class PasswordView extends LinearLayout {
	private static final int LENGTH = 6;

	/**
	 * Holds the typed digits in order and never grows longer than LENGTH.
	 */
	private final StringBuilder password = new StringBuilder();
	private final TextView[] cells = new TextView[LENGTH];
	private ImageView cancelImageView;
	private TextView transactionView;
	private OnPasswordInputFinish onFinishInput;

	public PasswordView(Context context) {
		this(context, null);
	}

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		build(context);
	}

	private void build(Context context) {
		// All sizes are given in dp and converted to pixels through DensityUtils.dp2px.
		int pad = DensityUtils.dp2px(context, 12);

		LinearLayout titleBar = new LinearLayout(context);
		titleBar.setOrientation(HORIZONTAL);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setPadding(pad, pad, pad, pad);
		cancelImageView = new ImageView(context);
		cancelImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		int iconSize = DensityUtils.dp2px(context, 32);
		titleBar.addView(cancelImageView, new LayoutParams(iconSize, iconSize));
		TextView title = new TextView(context);
		title.setText("请输入口令");
		title.setTextSize(18);
		title.setTextColor(Color.BLACK);
		title.setGravity(Gravity.CENTER);
		titleBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		// An empty view the size of the cancel icon balances the row, so the title stays centred.
		titleBar.addView(new View(context), new LayoutParams(iconSize, iconSize));
		addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		transactionView = new TextView(context);
		transactionView.setPadding(pad, 0, pad, pad);
		// This line stays hidden until setTransactionContent supplies text.
		transactionView.setVisibility(GONE);
		addView(transactionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout cellRow = new LinearLayout(context);
		cellRow.setOrientation(HORIZONTAL);
		cellRow.setPadding(pad, pad, pad, pad);
		int cellHeight = DensityUtils.dp2px(context, 44);
		for (int i = 0; i < LENGTH; i++) {
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextSize(20);
			cell.setTextColor(Color.BLACK);
			GradientDrawable border = new GradientDrawable();
			border.setColor(Color.WHITE);
			border.setStroke(1, Color.GRAY);
			cell.setBackgroundDrawable(border);
			cells[i] = cell;
			// Zero width with weight 1 splits the row evenly across the six cells.
			cellRow.addView(cell, new LayoutParams(0, cellHeight, 1));
		}
		addView(cellRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The twelve keys fill four rows of three, and the empty key pads the bottom-left slot and
		// gets no click handler.
		String[] keys = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫" };
		int keyHeight = DensityUtils.dp2px(context, 52);
		LinearLayout row = null;
		for (int i = 0; i < keys.length; i++) {
			// A new row starts at every third key, that is at indexes 0, 3, 6 and 9.
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				row.setOrientation(HORIZONTAL);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
			}
			// The key is copied to a final local so that the anonymous listener can capture it.
			final String key = keys[i];
			TextView keyView = new TextView(context);
			keyView.setText(key);
			keyView.setTextSize(22);
			keyView.setTextColor(Color.BLACK);
			keyView.setGravity(Gravity.CENTER);
			GradientDrawable bg = new GradientDrawable();
			bg.setColor(Color.rgb(0xF2, 0xF2, 0xF2));
			bg.setStroke(1, Color.LTGRAY);
			keyView.setBackgroundDrawable(bg);
			// This check keeps the blank padding key inert.
			if (key.length() > 0) {
				keyView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("⌫".equals(key)) {
							delete();
						} else {
							input(key);
						}
					}
				});
			}
			row.addView(keyView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	private void input(String digit) {
		// Taps after the sixth digit are ignored.
		if (password.length() >= LENGTH) {
			return;
		}
		password.append(digit);
		refresh();
		// The listener fires only on the tap that reaches six digits, so deleting the last digit
		// and typing it again fires it a second time.
		if (password.length() == LENGTH && onFinishInput != null) {
			onFinishInput.inputFinish();
		}
	}

	private void delete() {
		// Delete does nothing when the buffer is empty.
		if (password.length() > 0) {
			password.deleteCharAt(password.length() - 1);
			refresh();
		}
	}

	private void refresh() {
		for (int i = 0; i < LENGTH; i++) {
			// Cells before the current length show a dot and the rest go blank, so the digits
			// themselves are never displayed.
			cells[i].setText(i < password.length() ? "●" : "");
		}
	}

	public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
		this.onFinishInput = onFinishInput;
	}

	/**
	 * 已输入的口令
	 */
	public String getStrPassword() {
		// The value may hold fewer than six digits if it is read before the finish callback.
		return password.toString();
	}

	/**
	 * 显示待确认的交易内容
	 */
	public void setTransactionContent(String content) {
		// Once this is called, the text line stays visible.
		transactionView.setText(content);
		transactionView.setVisibility(VISIBLE);
	}

	/**
	 * Returned so the owner can attach its own cancel handling, since no click handler is set on
	 * it here.
	 */
	public ImageView getCancelImageView() {
		return cancelImageView;
	}
}
