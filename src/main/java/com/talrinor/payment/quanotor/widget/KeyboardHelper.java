/*
 * Drives an in-app KeyboardView that stands in for the system input method on the CPEdit fields
 * bound to it. The constructor loads eight Keyboard layouts and installs the key listener.
 * registerEdit, attachEdit and updateEdit record a mode for each field in inputTypes and hook
 * focus, click, touch, detach and back-key handling through bindEdit. showKeyboard picks the
 * layout from the field's mode, keeps the soft input hidden and restarts a 500 ms timer whose
 * finish may call listener.onShow, while hideKeyboard hides the view and calls onHide. Key presses
 * act on the window's focused EditText: special codes delete, confirm or switch layouts and case,
 * and any other code is inserted as a character.
 */
package com.talrinor.payment.quanotor.widget;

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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 自定义虚拟键盘;一个实例只能绑定到一个Activity或Dialog的所有CPEdit;
 *
 */
@SuppressLint("NewApi")
public class KeyboardHelper {

    private WeakReference<Activity> activityRef; //此键盘绑定的Activity
    /**
     * onKey and showKeyboard use this only when activityRef is null.
     */
    private WeakReference<Dialog> dialogRef; //此键盘绑定的Dialog

    private KeyboardView keyboardView; //键盘画布

    private Keyboard qwertyKeyboard; //字母键盘
    private Keyboard symbolsKeyboard; //符号键盘
    private Keyboard symbolsShiftKeyboard; //符号键盘：第二层
    private Keyboard numberKeyboard; //数字键盘
    private Keyboard idCardKeyboard; //证件号码键盘
    private Keyboard qwertyShiftKeyboard; //字母键盘：第二层
    private Keyboard numberShiftKeyboard; //数字键盘：第二层
    private Keyboard amountKeyboard;   //金额键盘

    public boolean inSymbols = false; //当前是否在符号键盘层
    /**
     * hasUpperCaseLetters also returns this flag when a layout has no letter keys.
     */
    public boolean uppercase = false; //当前字母是大写还是小写

    // 键盘监听器：键盘显隐及确定键点击时被调用
    public interface KeyboardListener {

        void onShow(); //键盘显示时被调用

        void onHide(); //键盘隐藏时被调用

        void onConfirm(); //键盘确定键被点击时调用
    }

    /**
     * Maps each bound field to its layout mode. registerEdit keeps the first mode given for a
     * field, updateEdit replaces it, and showKeyboard uses QWERTY for fields not in the map.
     */
    private HashMap<EditText, KeyboardMode> inputTypes = new HashMap<EditText, KeyboardMode>();

    private boolean symbolsShifted = false; //是否切换到符号第二层
    private boolean numberShifted = false; //数字第二层与字母第二层之间的切换状态

    /**
     * Set by the touch handler and cleared by showKeyboard; while it is true, the old field losing
     * focus does not hide the keyboard.
     */
    private boolean touchedOtherEdit = false; //当前是否触摸了{@code currentEdit}之外的EditText

    private CPEdit currentEdit = null; //此键盘和EditText最后绑定的一个EditText

    private InputMethodManager inputMethodManager = null; //InputMethod管理器

    /**
     * Restarted by each showKeyboard call that finds the view hidden; when it finishes it may call
     * onShow.
     */
    private CountDownTimer hideTimer = null; //显示/隐藏计时器

    private KeyboardListener listener = null; //键盘监听器：默认键盘显隐/确定按钮点击时被调用

    /**
     * 键盘模式：数字键盘、乱序数字键盘、字母键盘、证件号码键盘
     */
    public final static class KeyboardMode {
        /**
         * The constructor is private, so the six constants below are the only instances, and
         * equals compares them by identity because it is not overridden.
         */
        private KeyboardMode() {}
        public final static KeyboardMode NUMBER = new KeyboardMode();
        public final static KeyboardMode SHUFFLED_NUMBER = new KeyboardMode();
        public final static KeyboardMode QWERTY = new KeyboardMode();
        public final static KeyboardMode ID_CARD = new KeyboardMode();
        public final static KeyboardMode NUMBER_SHIFT = new KeyboardMode();
        public final static KeyboardMode AMOUNT = new KeyboardMode();
    }

    /**
     * 构造虚拟键盘
     *
     * @param activity - 持有该键盘的Activity
     * @param kv - 用来显示虚拟键盘的KeyboardView
     */
    public KeyboardHelper(Activity activity, KeyboardView kv) {
        init(activity, kv);
    }

    /**
     * 初始化键盘
     *
     * @param activity - 持有该键盘的Activity
     * @param kv - 用来显示虚拟键盘的KeyboardView
     */
    private void init(Activity activity, KeyboardView kv) {
        // With a null argument nothing is set up: the keyboards, view, timer and references all
        // stay null.
        if (activity == null || kv == null) return;

        activityRef = new WeakReference<Activity>(activity);

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        initKeyboards(activity, kv);
    }

    /**
     * 构造键盘
     */
    private void initKeyboards(Context context, KeyboardView kv) {

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // 注册对应键盘布局
        qwertyKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_qwerty);
        symbolsKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_symbols);
        symbolsShiftKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_symbols_shift);
        numberKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_number);
        idCardKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_idcard);
        qwertyShiftKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_qwerty_shift);
        numberShiftKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_number_shift);
        amountKeyboard = new Keyboard(context, R.xml.jdpay_cp_keyboard_amount);

        // 此处设置字母/数字输入
        keyboardView = kv;
        // Every helper starts on the lowercase letter layout, and all key events go to
        // keyListener.
        keyboardView.setPreviewEnabled(true);
        keyboardView.setKeyboard(qwertyKeyboard);
        keyboardView.setOnKeyboardActionListener(keyListener);

        // The tick interval equals the duration, so only onFinish does any work, once, 500 ms
        // after start.
        hideTimer = new CountDownTimer(500l, 500l) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // onShow fires only if the field is still focused and the view is not yet visible,
                // so a quick loss of focus within 500 ms cancels the show.
                if ((currentEdit.isFocused()) && (KeyboardHelper.this.listener != null) && (KeyboardHelper.this.keyboardView.getVisibility() != View.VISIBLE)) {
                    KeyboardHelper.this.listener.onShow();
                }
            }
        };
    }

    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        public void onKey(int primaryCode, int[] keyCodes) {
            Window window = null;

            // 键盘必须和某个Activity绑定
            if (activityRef != null) {
                Activity activity = activityRef.get();
                // If the weakly held activity has been collected, the key press is ignored.
                if (activity == null) return;

                window = activity.getWindow();
            } else if (dialogRef != null) {
                Dialog dialog = dialogRef.get();
                if (dialog == null) return;

                window = dialog.getWindow();
            } else {
                return;
            }

            // The key goes to whatever EditText has window focus, which need not be currentEdit.
            View focusView = window.getCurrentFocus();

            if (focusView == null) return;
            if (!(focusView instanceof EditText)) return;

            EditText edittext = (EditText) focusView;
            Editable editable = edittext.getText();
            // Edits use the cursor position: with "ab|c", start is 2, so backspace deletes the
            // range 1..2 and removes "b".
            int start = edittext.getSelectionStart();

            switch (primaryCode) {
                // Backspace. At position 0, or with no text, it does nothing.
                case 55003:
                    // 回退键
                    if (editable != null && start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                // The listener gets onConfirm first, then hideKeyboard sends onHide.
                case 55004:
                    // 确定键：通知监听器并收起键盘
                    if (KeyboardHelper.this.listener != null) {
                        listener.onConfirm();
                    }
                    hideKeyboard();
                    break;
                // Flips the case of the shifted letter layout and shows that layout.
                case 55006:
                    // 大小写切换
                    toggleCase(qwertyShiftKeyboard);
                    keyboardView.setKeyboard(qwertyShiftKeyboard);
                    break;
                // Flips between the letter layout and the symbols layout; entering symbols always
                // starts on the first symbols layer.
                case 55001:
                    // 符号键盘切换
                    if (!inSymbols) {
                        inSymbols = true;
                        keyboardView.setKeyboard(symbolsKeyboard);
                        symbolsShifted = false;
                    } else {
                        inSymbols = false;
                        keyboardView.setKeyboard(qwertyKeyboard);
                    }
                    break;
                case 55002:
                    // 第二层符号键盘切换
                    if (symbolsShifted) {
                        symbolsShifted = false;
                        keyboardView.setKeyboard(symbolsKeyboard);
                    } else {
                        symbolsShifted = true;
                        keyboardView.setKeyboard(symbolsShiftKeyboard);
                    }
                    break;
                // The flag starts false, so the first press shows the shifted letter layout and
                // sets the flag to true, and the next press shows the shifted number layout and
                // sets it back to false.
                case 55005:
                    if(numberShifted){
                        numberShifted = false;
                        keyboardView.setKeyboard(numberShiftKeyboard);
                    }else{
                        numberShifted = true;
                        keyboardView.setKeyboard(qwertyShiftKeyboard);
                    }
                    break;
                // Flips the case of the main letter layout in place and shows it again.
                case 55000:
                    // 切换到字母键盘
                    toggleCase(qwertyKeyboard);
                    keyboardView.setKeyboard(qwertyKeyboard);
                    break;
                default:
                    // Any other code is taken as a UTF-16 char, so code 97 inserts "a" at the
                    // cursor.
                    editable.insert(start, Character.toString((char) primaryCode));
                    break;
            }
        }

        public void onPress(int arg0) {
        }

        public void onRelease(int primaryCode) {
        }

        public void onText(CharSequence text) {
        }

        public void swipeDown() {
        }

        public void swipeLeft() {
        }

        public void swipeRight() {
        }

        public void swipeUp() {
        }
    };

    /**
     * 切换大小写
     *
     * @param keyboard 当前键盘
     */
    private void toggleCase(Keyboard keyboard) {
        // The direction follows the case currently shown on this keyboard's letter keys. Letter
        // codes move by the ASCII case gap of 32, so 'a' (97) becomes 'A' (65) and back.
        List<Key> keylist = keyboard.getKeys();
        if (hasUpperCaseLetters(keylist)) {
            uppercase = false;
            for (Key key : keylist) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
                // The key coded 55000 gets the plain shift icon once the letters turn lowercase;
                // the drawable comes from the bound activity's resources.
                if (key.codes[0] == 55000) {
                    key.icon = activityRef.get().getResources().getDrawable(R.drawable.jdpay_cp_key_shift);
                }
            }
        } else {
            uppercase = true;
            for (Key key : keylist) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                }
                // After switching to uppercase, the same key gets the uppercase shift icon.
                if (key.codes[0] == 55000) {
                    key.icon = activityRef.get().getResources().getDrawable(R.drawable.jdpay_cp_key_shift_upper);
                }
            }
        }
    }

    /**
     * Only the first letter key decides the result: a first label of "Q" differs from "q", so this
     * returns true.
     */
    private boolean hasUpperCaseLetters(List<Key> keylist) {
        for (Key key : keylist) {
            if (key.label != null && isLetter(key.label.toString())) {
                String label = key.label.toString();
                return !label.equals(label.toLowerCase());
            }
        }
        return uppercase;
    }

    /**
     * 此键盘所绑定的EditText被调用以记录最近touch的EditText，并显示键盘
     * @param edit - focus或touch的输入框
     */
    private void bindEdit(CPEdit edit) {
        // Each call makes the given field current and installs all five listeners on it again.
        currentEdit = edit;

        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentEdit = (CPEdit) v;
                    showKeyboard((EditText) currentEdit);
                } else {
                    // Moving to another bound field begins with a touch on that field, so the old
                    // field's loss of focus leaves the keyboard up until the new field's focus
                    // gain shows it.
                    if (!touchedOtherEdit) hideKeyboard();
                }
            }
        });

        edit.setDetacheListener(new CPEdit.DetachedListener() {
            @Override
            public void onDetached() {
                hideKeyboard();
            }

        });

        edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the keyboard for currentEdit, the field most recently bound or focused.
                showKeyboard((EditText) currentEdit);
            }
        });

        edit.setOnTouchListener(new OnTouchListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText edittext = (EditText) v;

                // Each touch first hides the system input method, then stops it from opening on
                // focus. Before Honeycomb it clears the input type for a moment; later versions
                // call the setters by reflection, and any failure is ignored.
                inputMethodManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                int inType = edittext.getInputType(); // retrieve default to backup

                // 此处隐藏系统的输入法
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) { //android 2.x
                    edittext.setInputType(InputType.TYPE_NULL);
                } else {
                    try {
                        Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                        method.setAccessible(true);
                        method.invoke(edittext, false);
                    } catch (Exception e) {
                    }

                    try {
                        // setShowSoftInputOnFocus(false)
                        Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                        method.setAccessible(true);
                        method.invoke(edittext, false);
                    } catch (Exception e) {
                    }
                }
                // Marks that a field other than the current one was touched, so the coming loss of
                // focus does not hide the keyboard.
                if (v != currentEdit) touchedOtherEdit = true;

                // The event is passed on by hand so that the cursor and focus still update, and
                // the saved input type is restored afterwards. Returning true consumes the touch.
                edittext.onTouchEvent(event);
                edittext.setInputType(inType); // restore input type

                return true; // disable self-pop-up
            }
        });

        edit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the keyboard is visible; otherwise normal back
                // handling goes on.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && isKeyboardVisible()) {
                    hideKeyboard();
                    return true;
                } else return false;
            }
        });
    }

    /**
     * 判断是否为字母
     *
     * @param text - 要判断的字符串
     *
     * @return 如果是单个字母，返回true
     */
    private boolean isLetter(String text) {
        // indexOf matches any run of the alphabet, so "Q" passes (found at 16) and "ab" passes,
        // while "ba" does not.
        String lowerCase = "abcdefghijklmnopqrstuvwxyz";
        return lowerCase.indexOf(text.toLowerCase()) > -1;
    }

    /**
     * 生成随机排序的0~9
     */
    private static int[] shuffleDigits() {
        // Draws ten digits with no repeats: each step picks a random slot among the first size - i
        // pool entries.
        final int n = 10;
        int[] result = new int[n];

        int digits[] = {5, 1, 9, 2, 0, 3, 8, 4, 6, 7};
        Random gen = new Random();
        int size = digits.length;

        for (int i = 0; i < n; i++) {
            int t = gen.nextInt(size - i);
            result[i] = digits[t];
            // The last entry of the pool moves into the drawn slot. For example, at i = 0 with t =
            // 2, result[0] becomes 9 and digits[2] becomes 7, and the next draw uses only the
            // first nine entries.
            digits[t] = digits[size - i - 1];
        }
        return result;
    }

    /**
     * 数字键盘乱序显示
     */
    private void shuffleNumberKeys() {
        // Writes the shuffled digits onto the number-labeled keys in layout order, at most ten.
        // The code becomes '0' plus the digit, so 7 gives 55. The change stays on numberKeyboard,
        // so NUMBER mode later shows the last shuffle.
        List<Key> keylist = numberKeyboard.getKeys();

        int keys[] = shuffleDigits();

        int i = 0; // index for keys[]
        for (Key key : keylist) {
            if (key.label != null && isNumeric(key.label.toString()) && keys.length > i) {
                key.label = String.valueOf(keys[i]);
                key.codes[0] = (int) '0' + keys[i];
                ++i;
            }
        }
    }

    /**
     * 绑定一个已存在的CPEdit
     *
     * @param edit - 要绑定的CPEdit
     */
    public void attachEdit(CPEdit edit) {
        bindEdit(edit);
    }

    /**
     * 绑定一个CPEdit，并设置对应的键盘显示模式
     *
     * @param edit - 要绑定的CPEdit
     * @param mode - 键盘显示模式：数字键盘、乱序数字键盘、字母键盘、证件号码键盘
     */
    public void registerEdit(CPEdit edit, KeyboardMode mode) {
        // The first registration wins: a later call with another mode still rebinds the field but
        // keeps the old mode. updateEdit changes it.
        if (!inputTypes.containsKey(edit))
            inputTypes.put(edit, mode);

        bindEdit(edit);
    }

    /**
     * 为此键盘设置用户指定的监听器
     *
     * @param listener - 要绑定的用户指定的监听器
     */
    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * 判断键盘是否可见
     *
     * @return 如果键盘可见，返回true，否则返回false
     */
    public boolean isKeyboardVisible() {
        // Only the view's visibility is checked, not whether a field is bound.
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示键盘（EditText被Touch时调用）
     *
     * @param edit - 点击的CPEdit
     */
    public void showKeyboard(EditText edit) {
        // Fields that are not visible never bring up the keyboard.
        if (edit.getVisibility() != View.VISIBLE) return;

        // 获取绑定的顶层窗口
        Window window = null;
        if (activityRef != null) {
            Activity activity = activityRef.get();
            window = activity.getWindow();
        } else if (dialogRef != null) {
            Dialog dialog = dialogRef.get();
            window = dialog.getWindow();
        } else {
            return;
        }

        // Keeps the system input method hidden while this window has focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        touchedOtherEdit = false;

        KeyboardMode mode = null;

        if (inputTypes.containsKey(edit)) { // 检查是否已注册了此CPEdit的模式
            mode = inputTypes.get(edit);
        }
        // A null mode, for a field never registered, falls through to the letter layout.
        if (KeyboardMode.NUMBER.equals(mode)) {
            keyboardView.setKeyboard(numberKeyboard);
        } else if (KeyboardMode.SHUFFLED_NUMBER.equals(mode)) {
            keyboardView.setKeyboard(numberKeyboard);
            // The digits are reshuffled on every show for that field.
            shuffleNumberKeys();
        } else if (KeyboardMode.ID_CARD.equals(mode)) {
            keyboardView.setKeyboard(idCardKeyboard);
        } else if (KeyboardMode.NUMBER_SHIFT.equals(mode)) {
            keyboardView.setKeyboard(numberShiftKeyboard);
        } else if(KeyboardMode.AMOUNT.equals(mode)){
            keyboardView.setKeyboard(amountKeyboard);
        } else { // default is: QWERTY keyboard
            keyboardView.setKeyboard(qwertyKeyboard);
        }
        // This method does not make the view visible itself. When the view is hidden, it hides the
        // soft input and restarts the timer, so onShow can follow 500 ms later.
        if (!isKeyboardVisible()) {
            // 隐藏其在window中的focus
            inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
            hideTimer.cancel();
            hideTimer.start();
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // The view is also disabled, and onHide is called on every call, even when the view was
        // already hidden.
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
        if (listener != null)
            listener.onHide();
    }

    /**
     * 判断参数字符串是否是0~9的数字
     *
     * @param str - 要判断的字符串
     *
     * @return 如果字符串是0~9的数字，则返回true，否则返回false
     */
    public boolean isNumeric(String str) {
        // Null or empty gives false; otherwise any run of digits matches, so both "7" and "12"
        // count.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[0-9]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 更新attach到该模式的CPEdit
     *
     * @param edit - 要更新的CPEdit
     * @param mode - 要更新到CPEdit的模式
     */
    public void updateEdit(CPEdit edit, KeyboardMode mode) {
        // Fields never registered are ignored. Otherwise the mode is replaced and the field is
        // bound again, which makes it currentEdit.
        if (!inputTypes.containsKey(edit)) return;

        inputTypes.remove(edit);
        inputTypes.put(edit, mode);
        bindEdit(edit);
    }

}
