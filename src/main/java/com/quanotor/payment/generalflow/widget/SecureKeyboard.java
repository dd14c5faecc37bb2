/*
 * Replaces the system soft keyboard with an in-app KeyboardView for the CPEdit fields passed to
 * registerEdit. Each field's keyboard mode is kept in a map, and bindEdit attaches focus, touch,
 * click, detach and back-key listeners to the field. Gaining focus or a click calls
 * showKeyboardFor, which picks a layout by mode, shuffles the digit keys for RANDOM_NUMBER and
 * starts a 500 ms timer that fires onShow if the field still has focus. Key presses reach onKey,
 * which writes into whichever EditText has focus in the window, switches layouts, toggles letter
 * case, or ends input with onDone and hide.
 */
package com.quanotor.payment.generalflow.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.widget.edit.CPEdit;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 安全键盘管理类
 */
@SuppressLint("NewApi")
public class SecureKeyboard {
	/**
	 * True while the symbols layout reached through the 55001 key is showing; showKeyboardFor
	 * resets it to false each time it picks a layout.
	 */
	public boolean symbolsShown = false;
	/**
	 * Records the case last set by toggleCase on either QWERTY layout.
	 */
	public boolean upperCase = false;
	/**
	 * 键盘输入模式
	 */
	public static final class KeyboardMode {
		/**
		 * The constructor is private, so the six constants below are the only instances, and
		 * equals here compares by identity.
		 */
		private KeyboardMode() {
		}

		public static final KeyboardMode NUMBER = new KeyboardMode();
		public static final KeyboardMode RANDOM_NUMBER = new KeyboardMode();
		public static final KeyboardMode QWERTY = new KeyboardMode();
		public static final KeyboardMode ID_CARD = new KeyboardMode();
		public static final KeyboardMode NUMBER_SHIFT = new KeyboardMode();
		public static final KeyboardMode AMOUNT = new KeyboardMode();
	}

	/**
	 * 键盘事件回调
	 */
	public interface KeyboardCallback {
		/**
		 * Called when the focus timer finishes and the bound field still has focus, 500 ms after
		 * showKeyboardFor.
		 */
		void onShow();

		/**
		 * Called from hide() on every call, including when the keyboard is already hidden.
		 */
		void onHide();

		/**
		 * Called by the 55004 key before hide(), so onDone always comes before onHide.
		 */
		void onDone();
	}

	/**
	 * Keyboard mode for each registered field, read by showKeyboardFor. registerEdit only adds a
	 * mode for a field not yet in the map; updateEditMode replaces one.
	 */
	private HashMap<EditText, KeyboardMode> editModes = new HashMap<EditText, KeyboardMode>();
	private KeyboardView keyboardView;
	/**
	 * Held weakly, so onKey returns without doing anything once the activity has been collected.
	 */
	private WeakReference<Activity> activityRef;
	private WeakReference<Dialog> dialogRef;
	private Keyboard qwertyKeyboard;
	private Keyboard symbolsKeyboard;
	private Keyboard symbolsShiftKeyboard;
	private Keyboard numberKeyboard;
	private Keyboard idCardKeyboard;
	private Keyboard numberShiftKeyboard;
	private Keyboard qwertyShiftKeyboard;
	private Keyboard amountKeyboard;
	/**
	 * Tracks the 55002 toggle between symbolsKeyboard and symbolsShiftKeyboard; entering symbols
	 * with 55001 resets it to false.
	 */
	private boolean symbolsShiftActive = false;
	/**
	 * Tracks the 55005 toggle; while false the next press shows qwertyShiftKeyboard, while true it
	 * shows numberShiftKeyboard.
	 */
	private boolean numberShiftActive = false;
	/**
	 * Set when a touch lands on a registered field other than currentEdit, so the old field's
	 * focus loss does not hide the keyboard; showKeyboardFor clears it.
	 */
	private boolean otherViewTouched = false;
	/**
	 * The field last bound or focused; the focus timer and the click listener both act on this
	 * field, not on the view that fired them.
	 */
	private CPEdit currentEdit = null;
	private InputMethodManager inputMethodManager = null;
	private CountDownTimer focusTimer = null;
	private KeyboardCallback callback = null;
	private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onPress(int primaryCode) {
		}

		// Finds the window through the activity, or through the dialog when no activity is held.
		// Codes 55000 to 55006 are control keys; any other code is inserted as a character.
		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			Window window = null;
			if (activityRef != null) {
				Activity activity = activityRef.get();
				if (activity == null) {
					return;
				}
				window = activity.getWindow();
			} else {
				if (dialogRef == null) {
					return;
				}
				Dialog dialog = dialogRef.get();
				if (dialog == null) {
					return;
				}
				window = dialog.getWindow();
			}

			// Input goes to the EditText that has focus in the window, which need not be
			// currentEdit; non-EditText focus ignores the key.
			View focusCurrent = window.getCurrentFocus();
			if (focusCurrent == null || !(focusCurrent instanceof EditText)) {
				return;
			}
			EditText edittext = (EditText) focusCurrent;
			Editable editable = edittext.getText();
			int start = edittext.getSelectionStart();
			if (primaryCode == 55004) {
				if (SecureKeyboard.this.callback != null) {
					SecureKeyboard.this.callback.onDone();
				}
				hide();
			} else if (primaryCode == 55003) {
				// Removes the one character before the selection start; with the cursor at 0
				// nothing happens. For example, start 3 deletes index 2 and leaves the cursor at
				// 2.
				if (editable != null && start > 0) {
					editable.delete(start - 1, start);
				}
			} else if (primaryCode == 55001) {
				// Toggles between the symbols layout and plain QWERTY; on entering symbols the
				// shift flag is reset, so the next 55002 press goes to the shifted symbols.
				if (!SecureKeyboard.this.symbolsShown) {
					SecureKeyboard.this.symbolsShown = true;
					keyboardView.setKeyboard(SecureKeyboard.this.symbolsKeyboard);
					SecureKeyboard.this.symbolsShiftActive = false;
				} else {
					SecureKeyboard.this.symbolsShown = false;
					keyboardView.setKeyboard(SecureKeyboard.this.qwertyKeyboard);
				}
			} else if (primaryCode == 55005) {
				if (SecureKeyboard.this.numberShiftActive) {
					SecureKeyboard.this.numberShiftActive = false;
					keyboardView.setKeyboard(SecureKeyboard.this.numberShiftKeyboard);
				} else {
					SecureKeyboard.this.numberShiftActive = true;
					keyboardView.setKeyboard(SecureKeyboard.this.qwertyShiftKeyboard);
				}
			} else if (primaryCode == 55002) {
				if (SecureKeyboard.this.symbolsShiftActive) {
					SecureKeyboard.this.symbolsShiftActive = false;
					keyboardView.setKeyboard(SecureKeyboard.this.symbolsKeyboard);
				} else {
					SecureKeyboard.this.symbolsShiftActive = true;
					keyboardView.setKeyboard(SecureKeyboard.this.symbolsShiftKeyboard);
				}
			} else if (primaryCode == 55006) {
				// 55006 toggles case on the shifted QWERTY layout and 55000 on the plain one; the
				// layout is set again so the view redraws the labels toggleCase just changed.
				toggleCase(SecureKeyboard.this.qwertyShiftKeyboard);
				keyboardView.setKeyboard(SecureKeyboard.this.qwertyShiftKeyboard);
			} else if (primaryCode == 55000) {
				toggleCase(SecureKeyboard.this.qwertyKeyboard);
				keyboardView.setKeyboard(SecureKeyboard.this.qwertyKeyboard);
			} else {
				// The code is cast to a char and inserted at the selection start without replacing
				// any selected text; for example, code 97 inserts "a".
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}

		@Override
		public void swipeUp() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeDown() {
		}
	};

	/**
	 * 构造安全键盘
	 * @param activity Activity
	 * @param keyboardView KeyboardView
	 */
	public SecureKeyboard(Activity activity, KeyboardView keyboardView) {
		// With a null activity or view, bindActivity returns early and no keyboard, manager or
		// reference is set.
		bindActivity(activity, keyboardView);
	}

	private void bindActivity(Activity activity, KeyboardView keyboardView) {
		if (activity == null) {
			return;
		}

		if (keyboardView == null) {
			return;
		}

		this.activityRef = new WeakReference<Activity>(activity);
		this.inputMethodManager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
		initKeyboards(activity, keyboardView);
	}

	/**
	 * Builds all eight layouts once from XML. toggleCase and shuffleNumberKeys change these Key
	 * objects in place, so the changes persist across later shows.
	 */
	private void initKeyboards(Context context, KeyboardView keyboardView) {
		inputMethodManager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
		qwertyKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_qwerty);
		symbolsKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_symbols);
		symbolsShiftKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_symbols_shift);
		numberKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_number);
		idCardKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_idcard);
		qwertyShiftKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_qwerty_shift);
		numberShiftKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_number_shift);
		amountKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_amount);

		this.keyboardView = keyboardView;
		this.keyboardView.setPreviewEnabled(true);
		this.keyboardView.setKeyboard(qwertyKeyboard);
		this.keyboardView.setOnKeyboardActionListener(keyActionListener);
		// A single 500 ms countdown; the tick interval equals the total, so only onFinish matters.
		// showKeyboardFor cancels and restarts it, so only the last show within 500 ms fires
		// onShow.
		focusTimer = new CountDownTimer(500, 500) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				if (SecureKeyboard.this.currentEdit.isFocused() && SecureKeyboard.this.callback != null) {
					SecureKeyboard.this.callback.onShow();
				}
			}
		};
	}

	/**
	 * isUpperCase on the same layout decides the direction. Each letter key's label changes case
	 * and its code moves by 32, the gap between 'A' (65) and 'a' (97); for example, 'a' 97 becomes
	 * 'A' 65. The key with code 55000 gets the icon for the new case.
	 */
	private void toggleCase(Keyboard keyboard) {
		List<Key> keyList = keyboard.getKeys();
		if (isUpperCase(keyboard)) {
			upperCase = false;
			for (Key key : keyList) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toLowerCase();
					key.codes[0] = key.codes[0] + 32;
				}
				if (key.codes[0] == 55000) {
					key.icon = activityRef.get().getResources().getDrawable(R.drawable.jdpay_cp_key_shift);
				}
			}
		} else {
			upperCase = true;
			for (Key key : keyList) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toUpperCase();
					key.codes[0] = key.codes[0] - 32;
				}
				if (key.codes[0] == 55000) {
					key.icon = activityRef.get().getResources().getDrawable(R.drawable.jdpay_cp_key_shift_upper);
				}

			}

		}
	}

	/**
	 * Replaces any listeners set earlier on the field and makes it currentEdit, even if another
	 * field has focus. Called from both registerEdit and updateEditMode.
	 */
	private void bindEdit(CPEdit edit) {
		this.currentEdit = edit;
		edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus hides the keyboard unless otherViewTouched shows that the touch
				// moving focus landed on another registered field.
				if (hasFocus) {
					SecureKeyboard.this.currentEdit = (CPEdit) v;
					SecureKeyboard.this.showKeyboardFor((EditText) SecureKeyboard.this.currentEdit);
				} else {
					if (!SecureKeyboard.this.otherViewTouched) {
						SecureKeyboard.this.hide();
					}
				}
			}
		});
		edit.setDetacheListener(new CPEdit.DetachListener() {

			@Override
			public void onDetach() {
				SecureKeyboard.this.hide();
			}
		});
		edit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SecureKeyboard.this.showKeyboardFor((EditText) SecureKeyboard.this.currentEdit);
			}
		});
		// On every touch the system keyboard is hidden and told not to show on focus. The event is
		// then passed to the field's own onTouchEvent, so the cursor still moves, and the original
		// input type is restored. Returning true consumes the touch.
		edit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				EditText edit = (EditText) v;
				inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
				int inputType = edit.getInputType();
				// Before Honeycomb the input type is set to TYPE_NULL only while this touch is
				// handled, and is restored after onTouchEvent.
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
					edit.setInputType(InputType.TYPE_NULL);
				} else {
					try {
						// Both method names are tried by reflection, and a failure of either is
						// swallowed, so at most one needs to exist.
						Method method = EditText.class.getMethod("setSoftInputShownOnFocus", new Class[] { Boolean.TYPE });

						method.setAccessible(true);
						method.invoke(edit, new Object[] { Boolean.valueOf(false) });
					} catch (Exception ex) {
					}

					try {
						Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[] { Boolean.TYPE });

						method.setAccessible(true);
						method.invoke(edit, new Object[] { Boolean.valueOf(false) });
					} catch (Exception ex) {
					}
				}

				// A touch on a new field arrives before the old field loses focus. This flag keeps
				// the old field's focus listener from hiding the keyboard until the new field's
				// focus calls showKeyboardFor, which clears it.
				if (v != SecureKeyboard.this.currentEdit) {
					SecureKeyboard.this.otherViewTouched = true;
				}

				edit.onTouchEvent(event);
				edit.setInputType(inputType);
				return true;
			}
		});
		edit.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// The back key is consumed only while the keyboard is visible.
				// Otherwise the normal back handling runs.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && (SecureKeyboard.this.isKeyboardVisible())) {
					SecureKeyboard.this.hide();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * The first key whose label is a letter decides: it counts as upper case if its label differs
	 * from its lowercase form. With no letter key, the stored upperCase flag is returned.
	 */
	private boolean isUpperCase(Keyboard keyboard) {
		for (Key key : keyboard.getKeys()) {
			if (key.label != null && key.label.length() > 0 && isLetter(key.label.toString())) {
				return !key.label.toString().equals(key.label.toString().toLowerCase());
			}
		}
		return upperCase;
	}

	/**
	 * Matches any unbroken run of the alphabet, ignoring case, so "Q" and "de" pass while "ac" and
	 * "1" do not.
	 */
	private boolean isLetter(String text) {
		return "abcdefghijklmnopqrstuvwxyz".indexOf(text.toLowerCase()) > -1;
	}

	/**
	 * A Fisher–Yates shuffle with SecureRandom: each step picks a random index among the digits
	 * not yet used and moves the last unused digit into that slot. For example, with i = 0 and
	 * index 2, numbers[0] = 9 and digits[2] becomes 7. The result is always a permutation of 0 to
	 * 9.
	 */
	private static int[] shuffleDigits() {
		int[] numbers = new int[10];
		int[] digits = { 5, 1, 9, 2, 0, 3, 8, 4, 6, 7 };
		Random rand = new SecureRandom();
		for (int i = 0; i < numbers.length; i++) {
			int index = rand.nextInt(digits.length - i);
			numbers[i] = digits[index];
			digits[index] = digits[(digits.length - 1 - i)];
		}
		return numbers;
	}

	/**
	 * Gives the shuffled digits to keys whose labels are all digits, in key order, up to ten keys.
	 * Each code becomes digit + 48, the code of '0', so 7 becomes 55. The change is kept on
	 * numberKeyboard, which NUMBER mode also shows.
	 */
	private void shuffleNumberKeys() {
		List<Key> keyList = numberKeyboard.getKeys();
		int[] numbers = shuffleDigits();

		int i = 0;
		for (Key key : keyList) {
			if (key.label != null && isNumeric(key.label.toString()) && numbers.length > i) {
				key.label = String.valueOf(numbers[i]);
				key.codes[0] = (numbers[i] + 48);
				i++;
			}
		}
	}

	/**
	 * 显示键盘
	 * @param edit EditText
	 */
	public void showKeyboardFor(EditText edit) {
		// Invisible fields are skipped. The window's soft input mode is set to always hidden, and
		// a field with no stored mode gets QWERTY. The method never changes keyboardView's
		// visibility itself.
		if (edit.getVisibility() != View.VISIBLE) {
			return;
		}

		Window window = null;
		if (activityRef != null) {
			window = activityRef.get().getWindow();
		} else {
			if (dialogRef == null) {
				return;
			}
			window = dialogRef.get().getWindow();
		}
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		this.otherViewTouched = false;

		KeyboardMode mode = null;
		if (editModes.containsKey(edit)) {
			mode = editModes.get(edit);
		}
		if (KeyboardMode.NUMBER.equals(mode)) {
			keyboardView.setKeyboard(numberKeyboard);
		} else if (KeyboardMode.RANDOM_NUMBER.equals(mode)) {
			keyboardView.setKeyboard(numberKeyboard);
			shuffleNumberKeys();
		} else if (KeyboardMode.ID_CARD.equals(mode)) {
			keyboardView.setKeyboard(idCardKeyboard);
		} else if (KeyboardMode.NUMBER_SHIFT.equals(mode)) {
			keyboardView.setKeyboard(numberShiftKeyboard);
		} else if (KeyboardMode.AMOUNT.equals(mode)) {
			keyboardView.setKeyboard(amountKeyboard);
		} else {
			keyboardView.setKeyboard(qwertyKeyboard);
		}
		this.symbolsShown = false;
		// When the keyboard is already visible, only the layout changes; the system keyboard is
		// hidden and the timer restarted only when it is not.
		if (!isKeyboardVisible()) {
			inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);

			this.focusTimer.cancel();
			this.focusTimer.start();
		}
	}

	/**
	 * 安全键盘注册输入框
	 * @param edit EditText
	 * @param mode KeyboardMode
	 */
	public void registerEdit(CPEdit edit, KeyboardMode mode) {
		// The first mode given for a field is kept; registering it again with another mode only
		// rebinds its listeners.
		if (!editModes.containsKey(edit)) {
			editModes.put(edit, mode);
		}
		bindEdit(edit);
	}

	/**
	 * 设置键盘回调
	 * @param callback KeyboardCallback
	 */
	public void setCallback(KeyboardCallback callback) {
		this.callback = callback;
	}

	/**
	 * 键盘是否显示
	 * @return boolean
	 */
	public boolean isKeyboardVisible() {
		// 0 is View.VISIBLE.
		return this.keyboardView.getVisibility() == 0;
	}

	/**
	 * 字符串是否是数字字符串
	 * @param str String
	 * @return boolean
	 */
	public boolean isNumeric(String str) {
		// Null and empty strings give false; otherwise only ASCII digits match, so "00" passes and
		// "1a" fails.
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		Pattern pattern = Pattern.compile("^[0-9]*$");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	/**
	 * 隐藏键盘
	 */
	public void hide() {
		// The view is both hidden and disabled, and onHide fires on every call.
		this.keyboardView.setVisibility(View.GONE);
		this.keyboardView.setEnabled(false);
		if (this.callback != null) {
			this.callback.onHide();
		}
	}

	/**
	 * 更新输入模式
	 * @param edit EditText
	 * @param inputNum KeyboardMode
	 */
	public void updateEditMode(CPEdit edit, KeyboardMode inputNum) {
		// Fields never passed to registerEdit are ignored. For a known field the mode is replaced
		// and the listeners are bound again, which also makes it currentEdit.
		if (editModes.containsKey(edit)) {
			editModes.remove(edit);
			editModes.put(edit, inputNum);
			bindEdit(edit);
		}
	}
}
