/*
 * An EditText that takes input from a SecureKeyboard instead of the system IME. Each key press
 * goes to a per-view handle in CryptoUtils, and the view itself keeps only '*' masks. A mask is
 * added or removed only when the crypto call reports "00000". A touch binds this view's callback
 * and options to the keyboard and shows it, and a focus change schedules a hide. Construction
 * starts a background fetch of server time that is handed to the handle. getCryptoInputData and
 * getSourceData read the input back with the embedded Base64 keys.
 */
package com.selroza.secureKeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selroza.tools.JDJRSecureUtils;
import com.talrinor.platform.CryptoUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 安全键盘对应的EditText
 */
public class SecureEditText extends AppCompatEditText implements View.OnLongClickListener {
	/**
	 * Values of the keyboardType attribute. Any other value leaves onlyNumberKeyboard at false.
	 */
	private final int keyboardTypeLetter = 0;
	private final int keyboardTypeNumber = 1;

	private boolean onlyNumberKeyboard; // 只包含数字的键盘
	private boolean numberChaos; // 数字乱序
	private int maxLength; // 最大输入长度

	private Context context;
	private Activity activity;

	private SecureKeyboard keyboard; // 安全键盘
	private StringBuilder inputBuffer; // 输入框显示的掩码字符
	private boolean focused; // EditText焦点状态
	private SecureKeyboard.KeyboardCallback keyboardCallback; // 安全键盘回调

	private CryptoUtils crypto; // 安全键盘输入加密工具
	/**
	 * Identifies this field's input inside CryptoUtils. It is released in onDetachedFromWindow,
	 * and onPostExecute uses it only when it is positive.
	 */
	private long cryptoHandle; // 密码控件句柄
	private String timeUrl; // 服务器时间地址
	/**
	 * Held in seconds: the response is divided by 1000, so "123456789" becomes 123456.
	 */
	private long serverTime;

	/**
	 * Applied on each touch. Construction sets TYPE_NULL instead, so the system IME does not open.
	 */
	private final int secureInputType = InputType.TYPE_CLASS_NUMBER
			| InputType.TYPE_NUMBER_VARIATION_PASSWORD; // 输入框的inputType值

	// Base64编码的加密key
	private String cryptoInputKey = "BCOMOiSuZ1C/UiGczKE8pWVmM5WER0wC/6AHrc+FAhQHNTB++qutCMLiF27njEorHmb4SrMTbYp2fHFJJLaTGYs=";
	// Base64编码的解密key
	private String sourceDataKey = "seBAG/3NxJ+nkSofrsDZYqkbCfMzd20cJpx/82+gT00=";
	// 焦点变化后用于隐藏键盘的runnable
	private Runnable hideKeyboardTask;

	public SecureEditText(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.editTextStyle);
	}

	public SecureEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (context instanceof Activity) {
			// The Activity is kept only when the context is one, because show needs its content
			// view. Without it, touches never show the keyboard.
			activity = (Activity) context;
		}
		this.context = context.getApplicationContext();
		initView(attrs, defStyleAttr);
	}

	private void initView(AttributeSet attrs, int defStyleAttr) {
		TypedArray a = context.obtainStyledAttributes(attrs, com.selroza.dns.R.styleable.SecureEditText,
				defStyleAttr, 0);
		// Defaults to 20. onKeyInput rejects keys once the mask reaches this length.
		maxLength = a.getInteger(com.selroza.dns.R.styleable.SecureEditText_maxInputLength, 20); // 获取EditText输入的最大长度
		numberChaos = a.getBoolean(com.selroza.dns.R.styleable.SecureEditText_numberChaos, false); // 获取数字乱序
		switch (a.getInt(com.selroza.dns.R.styleable.SecureEditText_keyboardType, 0)) {
		case keyboardTypeLetter: {
			onlyNumberKeyboard = false;
			break;
		}
		case keyboardTypeNumber: {
			onlyNumberKeyboard = true;
			break;
		}
		}
		a.recycle();

		crypto = CryptoUtils.newInstance(context);

		keyboard = SecureKeyboard.getInstance(context); // 安全键盘实例

		inputBuffer = new StringBuilder(); // 掩码字符缓存

		// The handle is allocated once per view and must exist before any key callback, because
		// getInputLength reads it.
		cryptoHandle = crypto.initializeKeyBoardCrypto(); // 获取安全控件唯一标示符，用于在加密和解密的使用时作为标示

		// Runs 20 ms after a focus change. A SecureEditText that gains focus in between sets busy
		// back to true, so switching fields keeps the keyboard open.
		hideKeyboardTask = new Runnable() {
			@Override
			public void run() {
				if (!keyboard.busy) { // 判断当前的键盘状态，如果未忙则关闭键盘
					keyboard.hide();
				}
			}
		};

		keyboardCallback = new SecureKeyboard.KeyboardCallback() {
			@Override
			public void onKeyInput(String input) {
				// With maxLength 6, the seventh key is dropped before it reaches crypto.
				if (inputBuffer.length() > maxLength - 1) {
					return;
				}

				// The position passed is the current length minus one, which is -1 when empty. The
				// crypto handle stores the character, and the view only appends a mask.
				byte[] hmac = crypto.appenChar(cryptoHandle, 0, input,
						getInputLength() - 1);
				// 结果为"00000"时追加一个掩码字符
				if (hmac != null && new String(hmac).equals("00000")) {
					inputBuffer.append("*");
				}

				// 设置输入框显示内容，并更新输入框Text的位置
				setText(inputBuffer.toString());
				updateSelection();
			}

			@Override
			public void onDelete() {
				// Same scheme as input. The mask shrinks only when the handle confirms the
				// deletion with "00000".
				byte[] hamc = crypto.deleteChar(cryptoHandle, 1, getInputLength() - 1);
				if (hamc != null && new String(hamc).equals("00000")) {
					inputBuffer.deleteCharAt(inputBuffer.length() - 1);
				}
				// 设置输入框显示内容，并更新输入框Text的位置
				setText(inputBuffer.toString());
				updateSelection();
			}

			@Override
			public void onLongDelete() {
				clearInput();
			}
		};
		// Long clicks are consumed by onLongClick, and TYPE_NULL keeps the system IME closed until
		// a touch sets the secure input type.
		setOnLongClickListener(this);
		setInputType(InputType.TYPE_NULL);
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}

		// Starts one server-time fetch per constructed view.
		new TimeAsyncTask().execute();
	}

	// 清除输入
	private void clearInput() {
		// Clears the handle's stored input. The mask is emptied only on "00000", and the text and
		// cursor are refreshed either way.
		byte[] excuteResult = crypto.deleteAllChar(cryptoHandle);
		if (excuteResult != null && new String(excuteResult).equals("00000")) {
			inputBuffer.delete(0, inputBuffer.length());
		}
		// 设置输入框显示内容，并更新输入框Text的位置
		setText(inputBuffer.toString());
		updateSelection();
	}

	// 更新字符指针的位置,即光标位置
	private void updateSelection() {
		// Places the cursor at the end of the mask, capped at maxLength.
		int selection = inputBuffer.length() > 0 ? inputBuffer.length() : 0;
		if (selection >= maxLength) {
			selection = maxLength;
		}
		setSelection(selection);
	}

	/**
	 * @param onlyNumber
	 *            true:数字 false:字母键盘
	 */
	public void setIsOnlyNumberKeyboard(boolean onlyNumber) {
		this.onlyNumberKeyboard = onlyNumber;
	}

	/**
	 * @param isNumberChaos
	 *            是否乱序
	 */
	public void setIsNumberChaos(boolean isNumberChaos) {
		this.numberChaos = isNumberChaos;
	}

	/**
	 * 设置输入长度
	 */
	public void setMaxInputLength(int length) {
		maxLength = length;
	}

	/**
	 * 已输入数据的长度
	 */
	public int getInputLength() {
		// Counts the characters held by the crypto handle, not the '*' mask, so the two can differ
		// if a crypto call did not return "00000".
		return crypto.getInputDataLen(cryptoHandle);
	}

	/**
	 * 获取加密后的输入数据
	 */
	public byte[] getCryptoInputData() {
		// The key is decoded again from Base64 on every call.
		byte[] key = Base64.decode(cryptoInputKey, Base64.NO_WRAP);
		byte[] cryptoData = crypto.getCryptoInputData(cryptoHandle, key);
		// The first five bytes of the crypto result are a status header and are dropped. A missing,
		// short or failed ("00000" not found) result gives an empty array.
		return "00000".equals(new String(JDJRSecureUtils.getRetCode(cryptoData))) ? JDJRSecureUtils.getPayload(cryptoData) : new byte[0];
	}

	/**
	 * 获取源数据
	 */
	public byte[] getSourceData() {
		byte[] key = Base64.decode(sourceDataKey, Base64.NO_WRAP);
		// Calls getCryptoInputData again and passes its result, even an empty array, to
		// getSourceData with the second key.
		byte[] source = crypto.getSourceData(cryptoHandle, key, getCryptoInputData());
		return "00000".equals(new String(JDJRSecureUtils.getRetCode(source))) ? JDJRSecureUtils.getPayload(source) : new byte[0];
	}

	/**
	 * 初始化服务器时间地址
	 */
	private void initTimeUrl() {
		timeUrl = "https://server.example/timeMillis";
	}

	// 获取服务器时间
	private class TimeAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute(){ // 初始化服务器时间请求url
			// Runs on the UI thread before doInBackground, so timeUrl is set before the request
			// uses it.
			initTimeUrl();
		}

		@Override
		protected Boolean doInBackground(Void... voids) {
			HttpURLConnection connection = null;
			InputStreamReader in = null;
			BufferedReader bf = null;
			try {
				URL url = new URL(timeUrl);
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoInput(true); // 打开连接的输入流
				connection.setRequestProperty("Accept-Charset", "UTF-8");
				connection.setRequestProperty("connection", "close");
				connection.connect();
				int responseCode = connection.getResponseCode(); // 连接该服务器
				if (responseCode != 200) {
					return false;
				} else {
					in = new InputStreamReader(connection.getInputStream(), "UTF-8"); // 获取服务器返回字节流，以UTF-8字符集编码返回
					bf = new BufferedReader(in);    // 读取返回流
					// Only the first response line is read. A non-numeric or missing line throws,
					// which the catch below turns into false.
					serverTime = Long.valueOf(bf.readLine())/1000;

					return true;
				}
			} catch (Exception e) {
				return false;
			} finally {
				try {
					if (bf != null) {
						bf.close();
					}
					if (in != null) {
						in.close();
					}
					if (connection != null) {
						connection.disconnect();
					}
				} catch (Exception e) {
					// 忽略关闭时的异常
				}
			}
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) { // 运行结束将得到的服务器时间传给安全控件
			// The time reaches the handle only after a successful request, with a positive handle
			// and a positive time.
			if (aBoolean && cryptoHandle > 0 && serverTime > 0) {
				crypto.setServerTime(cryptoHandle, serverTime);
			}
		}
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		this.focused = focused;
		// Keeps busy in step with focus, which hideKeyboardTask reads after its delay.
		keyboard.busy = focused; // 焦点改变时，安全键盘的busy状态也同步改变
		Handler handler = getHandler();
		if (handler != null) {
			// 定时隐藏键盘
			handler.postDelayed(hideKeyboardTask, 20);
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A keyboard still showing during a configuration change is finished off at once through
		// onHideFinished.
		if (keyboard.isShowing()) {
			keyboard.onHideFinished();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 当安全键盘显示且不在动画中时，back键隐藏安全键盘
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// While the keyboard is animating, Back falls through to default handling.
			if (keyboard.isShowing() && !keyboard.isAnimating()) {
				keyboard.hide();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
			}
			// Touching a field that does not yet have focus wipes its earlier input. Every
			// ACTION_DOWN also rebinds this view's callback, shuffle and letter-lock options to
			// the keyboard before showing it.
			if (!focused) {
				clearInput();
			}
			keyboard.setCallback(keyboardCallback); // 设置输入框相对应的键盘回调
			keyboard.setShuffled(numberChaos); // 是否对数字键盘乱序
			keyboard.setLetterLocked(onlyNumberKeyboard); // 是否只显示数字键盘
			if (!keyboard.isShowing() && activity != null) {
				keyboard.show(activity.getWindow().findViewById(android.R.id.content));
			}
			setInputType(secureInputType);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			updateSelection();
			requestFocus(); // 获取焦点
			break;
		}
		case MotionEvent.ACTION_UP: {
			// Consuming the release means EditText's own ACTION_UP handling does not run.
			return true;
		}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Frees the crypto handle, detaches the keyboard callback if this view still owns it so
		// keys no longer reach this view, and drops any pending hide task.
		crypto.uninitializeKeyBoardcrypto(cryptoHandle);
		// Clears the callback only if no other field has taken the keyboard since.
		if (keyboard.callback == keyboardCallback) {
			keyboard.setCallback((SecureKeyboard.KeyboardCallback) null);
		}
		Handler handler = getHandler();
		if (handler != null) {
			handler.removeCallbacks(hideKeyboardTask);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Consumes every long press, so no text selection or context menu appears.
		return true;
	}
}
