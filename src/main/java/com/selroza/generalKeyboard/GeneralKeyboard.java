/*
 * An on-screen numeric keyboard for six-digit PINs, long passwords, verification codes, ID digits
 * and payment amounts. onClick receives every click. It sends digit keys through onKeyInput and
 * the delete key through onDeleteKey. Those two pick where to keep the digits from inputType,
 * isPlainShown and characters of a stored func_list string: in the plain inputBuffer, in the
 * native input addressed by inputHandle through cryptoUtils, or in both. setKeyboardMode fills the
 * text and visibility fields for a mode, and setKeyboardVisibility then applies them to the views,
 * so the two run in that order. COMBINED mode walks an array of modes one step per completed entry
 * and saves the previous step's texts for the back button; results leave through getCryptoData and
 * getSourceData, and button events through FuncKeyCallback.
 */
package com.selroza.generalKeyboard;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroza.dns.R;
import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;
import com.selroza.tools.JDJRSecureUtils;
import com.talrinor.platform.CryptoUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * The view is itself the click and touch listener for its keys and buttons. The handlers
 * dereference cryptoUtils, handler, hideAnimator and the child views, so these must be set before
 * any input arrives.
 */
public class GeneralKeyboard extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    private RelativeLayout headerLayout;
    private FrameLayout progressLayout;
    private TextView titleView;
    private TextView descriptionView;
    private View descriptionDivider;
    /**
     * Plain copy of the typed characters. For inputType 1 it is filled only when the text is shown
     * or when the func_list flag selects the plain path; otherwise the digits live only in the
     * native input.
     */
    StringBuilder inputBuffer;
    private GeneralKeyboardJsCallback jsCallback;
    private String certificate;
    private String smCertificate;
    private SpannableString okButtonText;
    private SpannableString nextButtonText;
    private SpannableString countDownText;
    /**
     * countDownSeconds is the configured countdown length, and remainingSeconds is the value still
     * to show. remainingSeconds is set back to countDownSeconds when a countdown ends, on hide and
     * on reset.
     */
    private int countDownSeconds;
    private int remainingSeconds;
    private boolean isCountingDown;
    private SpannableString title;
    private SpannableString description;
    private SpannableString errorDescription;
    private SpannableString hintText;
    /**
     * pwdVisibility and funcTextVisibility hold View visibility constants (0 VISIBLE, 4 INVISIBLE,
     * 8 GONE), which setKeyboardVisibility applies to the eye icon and the help text.
     */
    private int pwdVisibility;
    private int funcTextVisibility;
    private SpannableString funcText;
    /**
     * The steps of a combined flow and the index of the step on screen. The next and back paths
     * keep combinedIndex within 0 to length-1.
     */
    private KeyboardMode[] combinedModes;
    private int combinedIndex;
    /**
     * Snapshot of a step's texts and visibilities, taken just before a combined flow advances; the
     * back button copies them back before redrawing.
     */
    private SpannableString savedTitle;
    private SpannableString savedOkText;
    private SpannableString savedDescription;
    private int savedPwdVisibility;
    private int savedFuncVisibility;
    private SpannableString savedFuncText;
    private SpannableString savedHintText;
    /**
     * With 0, digits stay only in inputBuffer. With 1, they go through the native input as well,
     * depending on isPlainShown and the func_list flag.
     */
    private int inputType;
    private boolean isPlainShown;
    /**
     * Upper length bound for LONG_PWD and PAYMENT entries and for hidden encrypted base input.
     */
    private int maxInputLen;
    /**
     * Static, so one fetched server time, in seconds, is shared by every keyboard instance.
     */
    private static long serverTime;
    /**
     * Gate for the back key in dispatchKeyEvent; hideKeyboard and reset clear it.
     */
    private boolean backDismissEnabled;
    /**
     * Drives the countdown with message 7, one tick per second. The weak reference lets the
     * keyboard be collected while messages are still queued.
     */
    private static class MyHandler extends Handler {
        WeakReference<GeneralKeyboard> keyboardRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 7) {
                GeneralKeyboard keyboard = keyboardRef.get();
                if (keyboard == null) {
                    return;
                }

                // Example with countDownSeconds 3: the click shows 3 and the ticks show 2 and then
                // 1. The tick after that restores the button text and colours, ends the countdown
                // and reloads remainingSeconds with 3.
                if (keyboard.remainingSeconds > 1) {
                    --keyboard.remainingSeconds;
                    keyboard.countDownButton.setText(String.valueOf(keyboard.remainingSeconds) + keyboard.countDownSuffix);
                    keyboard.countDownButton.setTextColor(ContextCompat.getColor(keyboard.getContext(), R.color.text_gray));
                    // Re-posting here keeps the countdown going; the final branch posts nothing,
                    // so the sequence stops there.
                    sendEmptyMessageDelayed(7, 1000);
                } else {
                    keyboard.countDownButton.setText(keyboard.countDownText.toString());
                    keyboard.countDownButton.setBackgroundColor(ContextCompat.getColor(keyboard.getContext(), R.color.white));
                    keyboard.countDownButton.setTextColor(ContextCompat.getColor(keyboard.getContext(), R.color.textEdit));
                    keyboard.isCountingDown = false;
                    keyboard.remainingSeconds = keyboard.countDownSeconds;
                }

            }
        }
    }

    private FrameLayout bottomLayout;
    private RelativeLayout footerLayout;
    Button okButton;
    private Button countDownButton;
    private Button backButton;

    private TextView funcTextView;
    private LinearLayout verifyCodeLayout;
    private SixInputLayout sixInput;
    private DelEditText longInput;
    private DelEditText verifyInput;
    private ImageView pwdVisibilityEye;
    private Context appContext;
    private Rect visibleRect;
    private LinearLayout keysLayout;
    private LinearLayout keyRowsLayout;
    /**
     * Identifier of the native input buffer, passed to each cryptoUtils call. It is 0 until
     * assigned, and applyServerTime skips it while it is not positive.
     */
    long inputHandle = 0;
    CryptoUtils cryptoUtils;
    /**
     * Host view for the keyboard. Touches on it outside keysLayout hide the keyboard, and reset
     * detaches it from its parent.
     */
    FrameLayout container;
    private KeyboardMode mode;
    /**
     * hideKeyboard starts this only when it is not already running.
     */
    private AnimatorSet hideAnimator;

    private MyHandler handler;
    private String countDownSuffix;
    private FuncKeyCallback funcKeyCallback;
    protected GeneralKeyboard() {
        super(null);
    }

    public boolean onTouch(View v, MotionEvent event) {
        // a touch outside the keys area hides the keyboard
        if (v == container) {
            // visibleRect is reused on every touch and overwritten here with the keys area in
            // screen coordinates.
            keysLayout.getGlobalVisibleRect(visibleRect);
            if (!visibleRect.contains((int) event.getX(), (int) event.getY())) {
                hideKeyboard();
                return true;
            }
        }
        // Each key is wrapped in a FrameLayout. The inner GeneralKeyView is set pressed on down
        // and released on up; other actions leave its state unchanged.
        if (v != null && v instanceof FrameLayout) {
            View child = ((FrameLayout) v).getChildAt(0);
            if (child != null && child instanceof GeneralKeyView) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    child.setPressed(true);
                    break;
                case MotionEvent.ACTION_UP:
                    child.setPressed(false);
                    break;
                default:
                    break;
                }
            }
        }
        // Returning true consumes every touch on the views this listener is attached to.
        return true;
    }

    public void onClick(View v) {
        // Without a callback, no button or key does anything, not even digit entry.
        if (funcKeyCallback == null) {
            JDJRLog.logDebug("GeneralKeyboard", "key callback not set");
            return;
        }
        int id = v.getId();
        if (id == R.id.finish_button) {
            // The base modes report finish at once, with no empty-input check.
            if (mode == KeyboardMode.BASE || mode == KeyboardMode.BASE_POINT || mode == KeyboardMode.BASE_X) {
                funcKeyCallback.onFuncKey(mode, ButtonType.FINISH, "00000");
                return;
            }

            // By operator precedence this is three alternatives: plain entry with an empty buffer,
            // encrypted entry shown in plain with an empty buffer, or hidden encrypted entry with
            // no native characters. Any of them reports finish with code 60001 instead of 00000.
            if (inputType == 0 && inputBuffer.length() <= 0 || inputType == 1 && isPlainShown
                    && inputBuffer.length() <= 0 || inputType == 1 && !isPlainShown
                    && cryptoUtils.getInputDataLen(inputHandle) <= 0) {
                funcKeyCallback.onFuncKey(mode, ButtonType.FINISH, "60001");
                return;
            }

            // The spinner replaces the OK button while the caller handles the result;
            // setErrorDescription or the next non-base setKeyboardVisibility brings the button
            // back.
            progressLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            if (combinedModes != null && combinedModes.length > 0) {
                // On the last step of a combined flow, the input is cleared right after the FINISH
                // callback, so the callback has to read the data during that call.
                if (combinedIndex == combinedModes.length - 1) {
                    funcKeyCallback.onFuncKey(mode, ButtonType.FINISH, "00000");
                    clearInput();
                    return;
                }

                // The current texts are saved before setKeyboardMode overwrites them, so back can
                // restore them. The saved OK text is nextButtonText, because a step that is not
                // the last shows Next.
                savedTitle = title;
                savedOkText = nextButtonText;
                savedDescription = description;
                savedPwdVisibility = pwdVisibility;
                savedFuncVisibility = funcTextVisibility;
                savedFuncText = funcText;
                savedHintText = hintText;
                // NEXT is reported before the input is cleared, so the callback can still read
                // this step's entry; the index then moves on and the following step is built.
                funcKeyCallback.onFuncKey(mode, ButtonType.NEXT, "00000");
                clearInput();
                ++combinedIndex;
                setKeyboardMode(combinedModes[combinedIndex]);
                setKeyboardVisibility(combinedModes[combinedIndex]);
                return;
            }

            // Single-mode finish; the input is not cleared here.
            funcKeyCallback.onFuncKey(mode, ButtonType.FINISH, "00000");
            return;
        }

        // Hide and close both start the hide animation before reporting to the callback.
        if (id == R.id.hide_key) {
            hideKeyboard();
            funcKeyCallback.onFuncKey(mode, ButtonType.HIDE, "00000");
            return;
        }

        if (id == R.id.keyboard_close_btn) {
            hideKeyboard();
            funcKeyCallback.onFuncKey(mode, ButtonType.CLOSE, "00000");
        } else if (id == R.id.back_button) {
            // Back does nothing outside a combined flow. At index 0 the index stays 0, and the
            // current step is rebuilt with the saved texts.
            if (combinedModes == null || combinedModes.length <= 0) {
                return;
            }

            if (combinedIndex >= 1) {
                --combinedIndex;
            }

            // setKeyboardMode refills the texts from the step's mode, and the saved values then
            // override them before setKeyboardVisibility draws them.
            clearInput();
            setKeyboardMode(combinedModes[combinedIndex]);
            title = savedTitle;
            okButtonText = savedOkText;
            description = savedDescription;
            pwdVisibility = savedPwdVisibility;
            funcTextVisibility = savedFuncVisibility;
            funcText = savedFuncText;
            hintText = savedHintText;
            setKeyboardVisibility(combinedModes[combinedIndex]);
            funcKeyCallback.onFuncKey(mode, ButtonType.BACK, "00000");
        } else if (id == R.id.x_key) {
            // The tag carries the key's label; only . and x get past the check below.
            String keyStr = (String) v.getTag();
            if (keyStr.equals(".")) {
                keyStr = ".";
            }

            // For PAYMENT and IDENTITY there is no leading point, at most one point and at most
            // one x. Example: with buffer 12.5, the . key returns without input.
            if (mode == KeyboardMode.PAYMENT || mode == KeyboardMode.IDENTITY) {
                if ((inputBuffer == null || inputBuffer.length() == 0) && keyStr.equals(".")) {
                    return;
                }
                if (inputBuffer != null && inputBuffer.length() > 0 && keyStr.equals(".") && inputBuffer.toString().contains(".")) {
                    return;
                }
                if (inputBuffer != null && inputBuffer.length() > 0 && keyStr.equals("x") && inputBuffer.toString().contains("x")) {
                    return;
                }
            }

            if (keyStr != null && (keyStr.equals(".") || keyStr.equals("x"))) {
                onKeyInput(keyStr, mode);
            }
        } else if (id == R.id.general_del_key) {
            onDeleteKey(mode);
        } else if (id == R.id.pwd_visibility_eye) {
            // When a func_list is stored, its character at index 4 chooses between the plain path
            // (0) and the native path; without one, the default string is used.
            String funcList = CommonTools.getSecureValue(getContext(), "func_list", "11111010");
            String chPDPFuncStr = "1";
            if (funcList.length() > 4) {
                chPDPFuncStr = funcList.substring(4, 5);
            }

            // Each click toggles the eye, and the new selected state becomes isPlainShown.
            pwdVisibilityEye.setSelected(!pwdVisibilityEye.isSelected());
            if (inputType == 0 || chPDPFuncStr.equals("0")) {
                if (pwdVisibilityEye.isSelected()) {
                    isPlainShown = true;
                } else {
                    isPlainShown = false;
                }

                sixInput.setText(inputBuffer.toString(), isPlainShown);
                verifyInput.setText(inputBuffer.toString(), isPlainShown);
                longInput.setText(inputBuffer.toString(), isPlainShown);
            } else if (pwdVisibilityEye.isSelected()) {
                isPlainShown = true;
                byte[] resultBytes = cryptoUtils.getTempInputData(inputHandle);
                if (new String(JDJRSecureUtils.getStatusCode(resultBytes)).equals("00000")) {
                    inputBuffer = new StringBuilder(new String(JDJRSecureUtils.getPayload(resultBytes)));
                    sixInput.setText(inputBuffer.toString(), isPlainShown);
                    verifyInput.setText(inputBuffer.toString(), isPlainShown);
                    longInput.setText(inputBuffer.toString(), isPlainShown);
                }
            } else {
                // Hiding redraws the fields masked and then empties inputBuffer, so on this path
                // the plain copy exists only while the digits are shown.
                isPlainShown = false;
                sixInput.setText(inputBuffer.toString(), isPlainShown);
                verifyInput.setText(inputBuffer.toString(), isPlainShown);
                longInput.setText(inputBuffer.toString(), isPlainShown);
                inputBuffer.delete(0, inputBuffer.length());
            }
        } else if (id == R.id.count_down_btn) {
            // Clicks during a countdown are ignored. Pending tick messages are removed first, so
            // only one chain of ticks runs.
            if (!isCountingDown) {
                isCountingDown = true;
                countDownButton.setText(String.valueOf(remainingSeconds) + countDownSuffix);
                countDownButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.button_pressed));
                countDownButton.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(7, 1000);
                funcKeyCallback.onFuncKey(mode, ButtonType.GET_VERIFY_CODE, "00000");
            }
        } else if (id == R.id.forget_text) {
            funcKeyCallback.onFuncKey(mode, ButtonType.HELP_CODE, "00000");
        } else {
            // Digit keys carry their digit as the view tag.
            String keyStr = (String) v.getTag();
            // payment amounts take at most two digits after the point
            if (mode == KeyboardMode.PAYMENT && inputBuffer != null && inputBuffer.toString().contains(".")) {
                int pointIndex = inputBuffer.toString().indexOf(".");
                String numberAfter = inputBuffer.toString().substring(pointIndex + 1);
                // Example: buffer 3.14 has two digits after the point, so a further digit is
                // dropped; 3.1 still accepts one.
                if (numberAfter != null && numberAfter.length() == 2) {
                    return;
                }
            }

            onKeyInput(keyStr, mode);
        }
    }

    /**
     * Fills the mode's texts and visibility fields without touching any view;
     * setKeyboardVisibility applies them afterwards.
     */
    private void setKeyboardMode(KeyboardMode m) {
        mode = m;
        switch (m) {
        case BASE_X:
        case BASE_POINT:
        case BASE:
            // The base modes set only the input type and masking, and leave any texts from earlier
            // calls in place.
            inputType = 1;
            isPlainShown = false;
            break;
        case SIX_PWD:
            inputType = 1;
            title = new SpannableString(getContext().getString(R.string.desc_six_pwd));
            description = new SpannableString(getContext().getString(R.string.desc_six_pwd));
            pwdVisibility = 0;
            funcTextVisibility = 0;
            isPlainShown = false;
            funcText = new SpannableString(getContext().getString(R.string.forget_pwd));
            okButtonText = new SpannableString(getContext().getString(R.string.button_complete));
            break;
        case LONG_PWD:
            inputType = 1;
            title = new SpannableString(getContext().getString(R.string.input_long_pwd));
            description = new SpannableString(getContext().getString(R.string.desc_wallet_pwd));
            hintText = new SpannableString(getContext().getString(R.string.edit_hint_pwd));
            pwdVisibility = 0;
            funcTextVisibility = 0;
            funcText = new SpannableString(getContext().getString(R.string.forget_pwd));
            isPlainShown = false;
            okButtonText = new SpannableString(getContext().getString(R.string.button_complete));
            break;
        case VERIFY_CODE:
            // Verification codes are kept only in inputBuffer (inputType 0) and shown in plain;
            // pwdVisibility 8 hides the eye.
            inputType = 0;
            title = new SpannableString(getContext().getString(R.string.verify_code));
            description = new SpannableString(getContext().getString(R.string.input_send_verify_code));
            hintText = new SpannableString(getContext().getString(R.string.hint_input_verify_code));
            pwdVisibility = 8;
            countDownText = new SpannableString(getContext().getString(R.string.get_verify_code));
            isPlainShown = true;
            funcTextVisibility = 0;
            funcText = new SpannableString(getContext().getString(R.string.no_verify_code));
            okButtonText = new SpannableString(getContext().getString(R.string.button_complete));
            break;
        case IDENTITY:
            inputType = 0;
            title = new SpannableString(getContext().getString(R.string.title_verify_id));
            description = new SpannableString(getContext().getString(R.string.desc_ID_last_six));
            pwdVisibility = 0;
            funcTextVisibility = 4;
            okButtonText = new SpannableString(getContext().getString(R.string.button_complete));
            isPlainShown = false;
            break;
        // The recursive call fills the fields from the current step. mode is then set back to
        // COMBINED because the recursion changed it.
        case COMBINED:
            nextButtonText = new SpannableString(getContext().getString(R.string.next));
            if (combinedModes != null && combinedModes.length != 0) {
                setKeyboardMode(combinedModes[combinedIndex]);
            }

            mode = KeyboardMode.COMBINED;
            break;
        // Amounts stay plain in inputBuffer; the help text is made invisible but keeps its space.
        case PAYMENT:
            inputType = 0;
            title = new SpannableString(getContext().getString(R.string.custom_payment));
            description = new SpannableString(getContext().getString(R.string.desc_payment_edit));
            hintText = new SpannableString(getContext().getString(R.string.edit_hint_payment));
            okButtonText = new SpannableString(getContext().getString(R.string.button_complete));
            funcTextVisibility = 4;
            pwdVisibility = 8;
            isPlainShown = true;
        }

    }

    /**
     * Pushes the fields set by setKeyboardMode into the views. The base modes hide the header,
     * footer and bottom areas and only relabel the fourth-row key.
     */
    private void setKeyboardVisibility(KeyboardMode m) {
        switch (m) {
        case BASE_X:
        case BASE_POINT:
        case BASE:
            headerLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            funcTextView.setVisibility(View.INVISIBLE);
            okButton.setText(R.string.accomplish);
            setStyleBasePointOrX(m);
            break;
        default:
            headerLayout.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            // Each non-base redraw hides the spinner and shows the OK button disabled, until a key
            // enables it.
            progressLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
            okButton.setEnabled(false);
            // Next is shown on every combined step except the last, and Back only from the second
            // step on. Example: with three steps, index 1 shows Next and Back, and index 2 shows
            // OK and Back.
            if (combinedModes != null && combinedModes.length > 0 && combinedIndex < combinedModes.length - 1) {
                okButton.setText(nextButtonText);
            } else {
                okButton.setText(okButtonText);
            }

            if (combinedModes != null && combinedModes.length > 0 && combinedIndex > 0) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.GONE);
            }

            pwdVisibilityEye.setVisibility(pwdVisibility);
            pwdVisibilityEye.setSelected(false);
            titleView.setText(title);
            funcTextView.setVisibility(funcTextVisibility);
            funcTextView.setText(funcText);
            descriptionView.setText(description);
            // Descriptions longer than 20 characters hide the divider: 25 characters hides it, 20
            // keeps it.
            if (description != null && description.toString().length() > 20) {
                descriptionDivider.setVisibility(View.GONE);
            } else {
                descriptionDivider.setVisibility(View.VISIBLE);
            }

            switch (m) {
            case SIX_PWD:
                sixInput.setVisibility(View.VISIBLE);
                verifyCodeLayout.setVisibility(View.GONE);
                longInput.setVisibility(View.GONE);
                setStyleBasePointOrX(KeyboardMode.BASE);
                isPlainShown = false;
                break;
            case LONG_PWD:
                sixInput.setVisibility(View.GONE);
                verifyCodeLayout.setVisibility(View.GONE);
                longInput.setVisibility(View.VISIBLE);
                longInput.setHint(hintText);
                setStyleBasePointOrX(KeyboardMode.BASE);
                isPlainShown = false;
                break;
            case VERIFY_CODE:
                verifyCodeLayout.setVisibility(View.VISIBLE);
                sixInput.setVisibility(View.GONE);
                longInput.setVisibility(View.GONE);
                setStyleBasePointOrX(KeyboardMode.BASE);
                // VERIFY_CODE masks its digits only when the eye is visible (pwdVisibility 0).
                if (pwdVisibility == 0) {
                    isPlainShown = false;
                } else {
                    isPlainShown = true;
                }
                break;
            case IDENTITY:
                sixInput.setVisibility(View.VISIBLE);
                verifyCodeLayout.setVisibility(View.GONE);
                longInput.setVisibility(View.GONE);
                setStyleBasePointOrX(KeyboardMode.BASE_X);
                isPlainShown = false;
                break;
            // COMBINED draws the current step instead.
            case COMBINED:
                if (combinedModes != null && combinedModes.length != 0) {
                    setKeyboardVisibility(combinedModes[combinedIndex]);
                }
                break;
            case PAYMENT:
                sixInput.setVisibility(View.GONE);
                verifyCodeLayout.setVisibility(View.GONE);
                longInput.setVisibility(View.VISIBLE);
                longInput.setHint(R.string.edit_hint_payment);
                setStyleBasePointOrX(KeyboardMode.BASE_POINT);
            }
        }

    }

    // the first key of the fourth row shows ".", "x" or nothing depending on the mode
    private void setStyleBasePointOrX(KeyboardMode mode1) {
        GeneralKeyView pointKeyView = null;
        // Expects row 3 of keyRowsLayout to hold a FrameLayout-wrapped GeneralKeyView as its first
        // child. If any level differs, the label is left unchanged.
        View view = keyRowsLayout.getChildAt(3);
        if (view != null && view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
            if (view != null && view instanceof FrameLayout) {
                view = ((FrameLayout) view).getChildAt(0);
                if (view != null && view instanceof GeneralKeyView) {
                    pointKeyView = (GeneralKeyView) view;
                    if (mode1 == KeyboardMode.BASE_POINT) {
                        pointKeyView.setTextStr(".");
                    } else if (mode1 == KeyboardMode.BASE_X) {
                        pointKeyView.setTextStr("x");
                    } else if (mode1 == KeyboardMode.BASE) {
                        pointKeyView.setTextStr("");
                    }
                }
            }
        }

        // Redraws this view after the label change.
        invalidate();
    }

    /**
     * Removes the view from its parent, then also calls detachViewFromParent through reflection.
     * Any exception is logged at debug level and not rethrown.
     */
    private void removeFromParent(View view) {
        if (view == null) {
            return;
        }

        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();

            try {
                parent.removeView(view);
                Method m = ViewGroup.class.getMethod("detachViewFromParent", new Class[] { ViewGroup.class });
                m.setAccessible(true);
                m.invoke(parent, new Object[] { view });
            } catch (Exception e) {
                JDJRLog.logDebug("GeneralKeyboard", "removeFromParent exception:" + e.getMessage());
            }
        }
    }

    /**
     * Screen height in pixels, read through Display.getMetrics called reflectively. On any
     * exception it falls back to the display metrics of the app resources.
     */
    private int getVirtualHeight() {
        try {
            WindowManager manager = (WindowManager) appContext.getSystemService("window");
            Display display = manager.getDefaultDisplay();
            Class<?> c = Class.forName("android.view.Display");
            DisplayMetrics metrics = new DisplayMetrics();
            Method method = c.getMethod("getMetrics", new Class[] { DisplayMetrics.class });
            method.invoke(display, new Object[] { metrics });
            return metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return appContext.getResources().getDisplayMetrics().heightPixels;
        }
    }

    /**
     * Returns the keyboard to idle: back dismissal off, countdown stopped and its queued messages
     * dropped, first combined step, empty input, and the container detached.
     */
    final void reset() {
        backDismissEnabled = false;
        isCountingDown = false;
        combinedIndex = 0;
        remainingSeconds = countDownSeconds;
        handler.removeCallbacksAndMessages(null);
        clearInput();
        removeFromParent(container);
    }

    private void clearInput() {
        // Both stores are wiped, the native input and the plain buffer, along with all three
        // visible fields, so no earlier digits survive a step change.
        cryptoUtils.deleteAllChar(inputHandle);
        inputBuffer.delete(0, inputBuffer.length());
        sixInput.setText("", isPlainShown);
        longInput.setText("", isPlainShown);
        verifyInput.setText("", isPlainShown);
        okButton.setEnabled(false);
    }

    /**
     * Key entry for the base modes. Plain input stops at 6 characters, and hidden encrypted input
     * stops at maxInputLen. The JS callback gets the plain text, or null plus the native length
     * when the digits are not held in plain.
     */
    private void appendKey(String keyStr, String chPDPFuncStr) {
        if (this.inputType == 0) {
            if (this.inputBuffer.length() < 6) {
                this.inputBuffer.append(keyStr);
                if (this.jsCallback != null) {
                    this.jsCallback.onInputChanged(this.inputBuffer.toString(), this.inputBuffer.length());
                }
            }
        } else if (this.isPlainShown || chPDPFuncStr.equals("0")) {
            if (this.inputBuffer.length() < 6) {
                this.inputBuffer.append(keyStr);
                if (chPDPFuncStr.equals("1")) {
                    this.cryptoUtils.appenChar(this.inputHandle, 0, keyStr, this.getInputLength());
                }
                if (this.jsCallback != null) {
                    this.jsCallback.onInputChanged(this.inputBuffer.toString(), this.inputBuffer.length());
                }
            }
        } else if (this.cryptoUtils.getInputDataLen(this.inputHandle) < this.maxInputLen) {
            this.cryptoUtils.appenChar(this.inputHandle, 0, keyStr, this.getInputLength());
            int pwdLen = this.cryptoUtils.getInputDataLen(this.inputHandle);
            if (this.jsCallback != null) {
                this.jsCallback.onInputChanged(null, pwdLen);
            }
        }

    }

    /**
     * Delete counterpart of appendKey. Deleting from an empty store changes nothing, although the
     * inputType 0 path still reports length 0 to the callback.
     */
    private void deleteKey(String chPDPFuncStr) {
        if (this.inputType == 0) {
            if (this.inputBuffer.length() > 0) {
                this.inputBuffer.deleteCharAt(this.inputBuffer.length() - 1);
            }

            if (this.jsCallback != null && this.inputBuffer.length() > 0) {
                this.jsCallback.onInputDeleted(this.inputBuffer.toString(), this.inputBuffer.length());
            }

            if (this.jsCallback != null && this.inputBuffer.length() == 0) {
                this.jsCallback.onInputDeleted((String) null, 0);
            }
        } else if (this.isPlainShown || chPDPFuncStr.equals("0")) {
            if (this.inputBuffer.length() > 0) {
                this.inputBuffer.deleteCharAt(this.inputBuffer.length() - 1);
                if (chPDPFuncStr.equals("1")) {
                    this.cryptoUtils.deleteChar(this.inputHandle, 1, this.getInputLength());
                }
                if (chPDPFuncStr.equals("1") && this.jsCallback != null) {
                    this.jsCallback.onInputDeleted(this.inputBuffer.toString(), this.inputBuffer.length());
                }
            }

            this.verifyInput.setText(this.inputBuffer.toString(), this.isPlainShown);
        } else {
            if (this.cryptoUtils.getInputDataLen(this.inputHandle) > 0) {
                this.cryptoUtils.deleteChar(this.inputHandle, 1, this.getInputLength());
            }

            int pwdLen = this.cryptoUtils.getInputDataLen(this.inputHandle);
            if (this.jsCallback != null) {
                this.jsCallback.onInputDeleted(null, pwdLen);
            }
        }

    }

    /**
     * Appends one key and returns the text to display. It returns null when the entry already has
     * inputLen characters or the native read-back fails. Example: with inputLen 6 and 5 digits
     * held, the sixth key is appended and the 6-character string is returned.
     */
    private String appendKeyForResult(String keyStr, int inputLen, String chPDPFuncStr) {
        if (this.inputType == 0) {
            if (this.inputBuffer.length() < inputLen) {
                this.inputBuffer.append(keyStr);
                return this.inputBuffer.toString();
            }
        } else if (this.isPlainShown || chPDPFuncStr.equals("0")) {
            if (this.inputBuffer.length() < inputLen) {
                this.inputBuffer.append(keyStr);
                if (chPDPFuncStr.equals("1")) {
                    this.cryptoUtils.appenChar(this.inputHandle, 0, keyStr, this.getInputLength());
                }
                return this.inputBuffer.toString();
            }
        } else if (this.cryptoUtils.getInputDataLen(this.inputHandle) < inputLen) {
            this.cryptoUtils.appenChar(this.inputHandle, 0, keyStr, this.getInputLength());
            byte[] resultBytes = this.cryptoUtils.getTempInputData(this.inputHandle);
            if (new String(JDJRSecureUtils.getStatusCode(resultBytes)).equals("00000")) {
                return new String(JDJRSecureUtils.getPayload(resultBytes));
            }
        }

        return null;
    }

    /**
     * Deletes the last key and returns the remaining text to display, or null when the native step
     * fails.
     */
    private String deleteKeyForResult(String chPDPFuncStr) {
        if (this.inputType == 0) {
            if (this.inputBuffer.length() > 0) {
                this.inputBuffer.deleteCharAt(this.inputBuffer.length() - 1);
            }

            return this.inputBuffer.toString();
        } else if (this.isPlainShown || chPDPFuncStr.equals("0")) {
            if (this.inputBuffer.length() > 0) {
                this.inputBuffer.deleteCharAt(this.inputBuffer.length() - 1);
                if (chPDPFuncStr.equals("1")) {
                    this.cryptoUtils.deleteChar(this.inputHandle, 1, this.getInputLength());
                }
            }

            return this.inputBuffer.toString();
        } else {
            // If the native input is already empty, resultBytes stays empty, its string is not
            // 00000, and null is returned, so the display is left as it was. A deletion that
            // leaves nothing returns the empty string without reading back.
            byte[] resultBytes = new byte[0];
            if (this.cryptoUtils.getInputDataLen(this.inputHandle) > 0) {
                resultBytes = this.cryptoUtils.deleteChar(this.inputHandle, 1, this.getInputLength());
            }

            if (new String(resultBytes).equals("00000")) {
                if (this.cryptoUtils.getInputDataLen(this.inputHandle) <= 0) {
                    return "";
                }

                resultBytes = this.cryptoUtils.getTempInputData(this.inputHandle);
                if (new String(JDJRSecureUtils.getStatusCode(resultBytes)).equals("00000")) {
                    return new String(JDJRSecureUtils.getPayload(resultBytes));
                }
            }

            return null;
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key hides the keyboard only when backDismissEnabled is set,
        // and hideKeyboard and reset both clear that flag.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            JDJRLog.logInfo("GeneralKeyboard", "back key press");
            if (backDismissEnabled) {
                hideKeyboard();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends one key to the store and field of the given mode; COMBINED recurses once with the
     * current step's mode.
     */
    private void onKeyInput(String keyStr, KeyboardMode mode) {
        if (keyStr == null) {
            return;
        }
        String keyInputEnable = "0";
        String chPDPFuncStr = "1";

        // characters 4 and 5 of the function list select the input path and the crypto algorithm
        String funcList = CommonTools.getSecureValue(this.getContext(), "func_list", "11111010");
        if (funcList.length() > 4) {
            chPDPFuncStr = funcList.substring(4, 5);
            keyInputEnable = funcList.substring(5, 6);
        }

        // The algorithm is set from func_list on every key, so a stored change takes effect at the
        // next keypress.
        this.cryptoUtils.setCryptoAlgorithm(this.inputHandle, Integer.parseInt(keyInputEnable));
        String resultStr;
        switch (mode) {
        case BASE_X:
        case BASE_POINT:
        case BASE:
            this.appendKey(keyStr, chPDPFuncStr);
            break;
        case SIX_PWD:
            // A six-digit PIN finishes by itself when the sixth digit lands. The spinner replaces
            // OK, and FINISH is reported unless more combined steps follow.
            resultStr = this.appendKeyForResult(keyStr, 6, chPDPFuncStr);
            if (resultStr != null) {
                this.sixInput.setText(resultStr, this.isPlainShown);
                if (resultStr.length() == 6) {
                    this.progressLayout.setVisibility(View.VISIBLE);
                    this.okButton.setVisibility(View.GONE);
                    this.okButton.setEnabled(true);
                    if (this.combinedModes == null || this.combinedModes.length <= 0 || this.combinedIndex == this.combinedModes.length - 1) {
                        this.funcKeyCallback.onFuncKey(this.mode, ButtonType.FINISH, "00000");
                        return;
                    }

                    // Here the saved OK text is okButtonText, whereas the Next path in onClick
                    // saves nextButtonText.
                    this.savedTitle = this.title;
                    this.savedOkText = this.okButtonText;
                    this.savedDescription = this.description;
                    this.savedPwdVisibility = this.pwdVisibility;
                    this.savedFuncVisibility = this.funcTextVisibility;
                    this.savedFuncText = this.funcText;
                    this.savedHintText = this.hintText;
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            // Runs 50 ms later on the thread that created the Handler, after this
                            // click has returned. Here the input is cleared before NEXT is
                            // reported, the reverse of the order in onClick.
                            GeneralKeyboard.this.clearInput();
                            GeneralKeyboard.this.funcKeyCallback.onFuncKey(GeneralKeyboard.this.mode, ButtonType.NEXT, "00000");
                            ++GeneralKeyboard.this.combinedIndex;
                            GeneralKeyboard.this.setKeyboardMode(GeneralKeyboard.this.combinedModes[GeneralKeyboard.this.combinedIndex]);
                            GeneralKeyboard.this.setKeyboardVisibility(GeneralKeyboard.this.combinedModes[GeneralKeyboard.this.combinedIndex]);
                        }
                    }, 50L);
                }
            }
            break;
        case IDENTITY:
            resultStr = this.appendKeyForResult(keyStr, 6, chPDPFuncStr);
            if (resultStr != null) {
                this.sixInput.setText(resultStr, this.isPlainShown);
                // Any accepted key enables OK; the length is not checked here.
                this.okButton.setEnabled(true);
            }
            break;
        case LONG_PWD:
        case PAYMENT:
            resultStr = this.appendKeyForResult(keyStr, this.maxInputLen, chPDPFuncStr);
            if (resultStr != null) {
                this.longInput.setText(resultStr, this.isPlainShown);
                this.okButton.setEnabled(true);
            }
            break;
        case VERIFY_CODE:
            resultStr = this.appendKeyForResult(keyStr, 6, chPDPFuncStr);
            if (resultStr != null) {
                this.verifyInput.setText(resultStr, this.isPlainShown);
                this.okButton.setEnabled(true);
            }
            break;
        case COMBINED:
            // OK is enabled after any key in a combined step, even when the step refused the key.
            if (this.combinedModes != null && this.combinedModes.length > 0) {
                this.onKeyInput(keyStr, this.combinedModes[this.combinedIndex]);
                this.okButton.setEnabled(true);
                return;
            }
        }

    }

    /**
     * Delete counterpart of onKeyInput. OK is disabled when the shown text becomes empty, and a
     * null result leaves the field unchanged.
     */
    private void onDeleteKey(KeyboardMode mode) {
        String keyInputEnable = "0";
        String chPDPFuncStr = "1";
        String resultStr = CommonTools.getSecureValue(this.getContext(), "func_list", "11111010");
        if (resultStr.length() > 4) {
            chPDPFuncStr = resultStr.substring(4, 5);
            keyInputEnable = resultStr.substring(5, 6);
        }

        this.cryptoUtils.setCryptoAlgorithm(this.inputHandle, Integer.parseInt(keyInputEnable));
        switch (mode) {
        case BASE_X:
        case BASE_POINT:
        case BASE:
            this.deleteKey(chPDPFuncStr);
            break;
        case SIX_PWD:
        case IDENTITY:
            resultStr = this.deleteKeyForResult(chPDPFuncStr);
            if (resultStr != null) {
                this.sixInput.setText(resultStr, this.isPlainShown);
                if (resultStr.length() == 0) {
                    this.okButton.setEnabled(false);
                }
            }
            break;
        case VERIFY_CODE:
            resultStr = this.deleteKeyForResult(chPDPFuncStr);
            if (resultStr != null) {
                this.verifyInput.setText(resultStr, this.isPlainShown);
                if (resultStr.length() == 0) {
                    this.okButton.setEnabled(false);
                }
            }
            break;
        case LONG_PWD:
        case PAYMENT:
            resultStr = this.deleteKeyForResult(chPDPFuncStr);
            if (resultStr != null) {
                this.longInput.setText(resultStr, this.isPlainShown);
                if (resultStr.length() == 0) {
                    this.okButton.setEnabled(false);
                }
            }
            break;
        case COMBINED:
            if (this.combinedModes == null || this.combinedModes.length <= 0) {
                return;
            }

            this.onDeleteKey(this.combinedModes[this.combinedIndex]);
        }

    }

    /**
     * Returns the entry ready to send. When inputType is 1 and the character at index 4 is 1, the
     * native input encrypts it with a certificate chosen by index 5: 0 uses the Base64 certificate
     * (flag 2 is NO_WRAP), and 1 uses the raw bytes of the SM certificate string. Each falls back
     * to the KeyboardCerts default when unset. The payload is returned with 00000, and an empty or
     * failed result becomes an empty message with 60002.
     */
    public JDJRResultMessage getCryptoData() {
        byte[] resultBytes = null;
        String chEncryptFuncStr = "1";
        String keyInputEnable = "0";
        String chPDPFuncStr = "1";
        String resultStr = CommonTools.getSecureValue(this.getContext(), "func_list", "11111010");
        // Unlike the other readers, this one needs all 8 characters; a shorter stored string keeps
        // the defaults.
        if (resultStr.length() >= 8) {
            chEncryptFuncStr = resultStr.substring(4, 5);
            keyInputEnable = resultStr.substring(5, 6);
            chPDPFuncStr = resultStr.substring(6, 7);
        }

        if (this.inputType == 1 && chEncryptFuncStr.equals("1")) {
            this.cryptoUtils.setCryptoAlgorithm(this.inputHandle, Integer.parseInt(keyInputEnable));
            // The character at index 6 is passed as the MD5 attach setting.
            this.cryptoUtils.setMD5Attach(this.inputHandle, Integer.parseInt(chPDPFuncStr));
            if (keyInputEnable.equals("0")) {
                if (this.certificate == null) {
                    resultBytes = this.cryptoUtils.getCryptoInputData(this.inputHandle, Base64.decode(KeyboardCerts.getDefaultCertificate(), 2));
                } else {
                    resultBytes = this.cryptoUtils.getCryptoInputData(this.inputHandle, Base64.decode(this.certificate, 2));
                }
            } else if (keyInputEnable.equals("1")) {
                if (this.smCertificate == null) {
                    resultBytes = this.cryptoUtils
                            .getCryptoInputData(this.inputHandle, KeyboardCerts.getDefaultSmCertificate().getBytes());
                } else {
                    resultBytes = this.cryptoUtils.getCryptoInputData(this.inputHandle, this.smCertificate.getBytes());
                }
            }

            if (JDJRSecureUtils.getStatusCode(resultBytes) != null && JDJRSecureUtils.getStatusCode(resultBytes).length > 0 && new String(
                    JDJRSecureUtils.getStatusCode(resultBytes)).equals("00000")) {
                byte[] nativeDataBytes = JDJRSecureUtils.getPayload(resultBytes);
                if (nativeDataBytes != null && nativeDataBytes.length > 0) {
                    return new JDJRResultMessage(nativeDataBytes, "00000");
                }
            }
        } else {
            // Plain entries, and any index-4 value other than 0 or 1, return inputBuffer's bytes
            // unchanged with 00000.
            if (this.inputType != 1 || !chEncryptFuncStr.equals("0")) {
                return new JDJRResultMessage(this.inputBuffer.toString().getBytes(), "00000");
            }

            this.cryptoUtils.setCryptoAlgorithm(this.inputHandle, Integer.parseInt(keyInputEnable));
            this.cryptoUtils.setMD5Attach(this.inputHandle, Integer.parseInt(chPDPFuncStr));
            // With inputType 1 and index 4 set to 0, the plain inputBuffer is handed to the native
            // degrade routine instead of encrypting the native store.
            resultBytes = this.cryptoUtils.getCryptoInputDataDegrade(this.inputHandle, this.inputBuffer.toString().getBytes());
            if (JDJRSecureUtils.getStatusCode(resultBytes) != null && JDJRSecureUtils.getStatusCode(resultBytes).length > 0 && new String(
                    JDJRSecureUtils.getStatusCode(resultBytes)).equals("00000")) {
                byte[] nativeDataBytes = JDJRSecureUtils.getPayload(resultBytes);
                if (nativeDataBytes != null && nativeDataBytes.length > 0) {
                    return new JDJRResultMessage(nativeDataBytes, "00000");
                }
            }
        }

        return new JDJRResultMessage("".getBytes(), "60002");
    }

    /**
     * Returns the raw entry derived from getCryptoData, trimmed in the way chosen by the same
     * func_list characters.
     */
    public byte[] getSourceData() {
        String chEncryptFuncStr = "1";
        String chPDPFuncStr = "1";
        String keyInputEnable = "0";
        String resultStr = CommonTools.getSecureValue(this.getContext(), "func_list", "11111010");
        if (resultStr.length() > 4) {
            chEncryptFuncStr = resultStr.substring(4, 5);
            chPDPFuncStr = resultStr.substring(6, 7);
            keyInputEnable = resultStr.substring(5, 6);
        }

        if (this.inputType == 1 && chEncryptFuncStr.equals("1")) {
            byte[] result = null;

            if (keyInputEnable.equals("0")) {
                // The native call gets the encrypted data from getCryptoData together with a
                // source certificate chosen by the character at index 5.
                result = this.cryptoUtils
                        .getSourceData(this.inputHandle, Base64.decode(KeyboardCerts.getSourceCertificate(), 2), this.getCryptoData().getData());
            } else if (keyInputEnable.equals("1")) {
                result = this.cryptoUtils
                        .getSourceData(this.inputHandle, Base64.decode(KeyboardCerts.getSourceSmCertificate(), 2), this.getCryptoData().getData());
            }

            // The first 5 bytes of the native result are a status header and are dropped.
            return "00000".equals(new String(JDJRSecureUtils.getRetCode(result))) ? JDJRSecureUtils.getPayload(result) : new byte[0];
        } else if (this.inputType == 1 && chEncryptFuncStr.equals("0") && chPDPFuncStr.equals("1")) {
            byte[] cryptoData = this.getCryptoData().getData();
            if (cryptoData.length == 0) {
                return cryptoData;
            }
            // Drops 4 leading and 33 trailing bytes. Example: 100 bytes yield bytes 4 to 66, 63 in
            // all.
            return Arrays.copyOfRange(cryptoData, 4, cryptoData.length - 33);
        } else if (this.inputType == 1 && chEncryptFuncStr.equals("0") && chPDPFuncStr.equals("0")) {
            byte[] cryptoData = this.getCryptoData().getData();
            if (cryptoData.length == 0) {
                return cryptoData;
            }
            // Only the 4 leading bytes are dropped here.
            return Arrays.copyOfRange(cryptoData, 4, cryptoData.length);
        } else {
            // The remaining cases return getCryptoData's bytes unchanged.
            return this.getCryptoData().getData();
        }
    }

    /**
     * Length of the entry: inputBuffer's length for inputType 0 (0 if the buffer is missing),
     * otherwise the native input's length, even when the digits are also mirrored in inputBuffer.
     */
    public int getInputLength() {
        return this.inputType == 0 ?
                this.inputBuffer != null ? this.inputBuffer.length() : 0 :
                this.cryptoUtils.getInputDataLen(this.inputHandle);
    }

    /**
     * Starts the hide animation at most once and resets the countdown, combined step and back
     * gating. It does not clear the input or cancel queued countdown ticks; reset does both.
     */
    public void hideKeyboard() {
        JDJRLog.logInfo("GeneralKeyboard", "hide");
        if (!this.hideAnimator.isStarted()) {
            this.hideAnimator.start();
        }

        this.isCountingDown = false;
        this.remainingSeconds = this.countDownSeconds;
        this.combinedIndex = 0;
        this.backDismissEnabled = false;
    }

    public void setIsCipherMode(int isCipherModeVar) {
        inputType = isCipherModeVar;
    }

    /**
     * Sets the eye icon and the flag together, so the icon matches the masking.
     */
    public void setIsShownPlain(boolean isShownPlain) {
        pwdVisibilityEye.setSelected(isShownPlain);
        this.isPlainShown = isShownPlain;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setSMCertificate(String smCertificate) {
        this.smCertificate = smCertificate;
    }

    public void setJsCallback(GeneralKeyboardJsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    /**
     * Stores the steps and builds step 0 directly; a null or empty array leaves the current mode
     * in place.
     */
    public void setCombinedMode(KeyboardMode[] modes) {
        combinedModes = modes;
        if (combinedModes != null && combinedModes.length > 0) {
            setKeyboardMode(combinedModes[0]);
            setKeyboardVisibility(combinedModes[0]);
        }
    }

    public void setTitle(SpannableString title) {
        this.title = title;
        titleView.setText(this.title);
    }

    public void setDescription(SpannableString description) {
        this.description = description;
        descriptionView.setText(description);
        if (this.description != null && this.description.toString().length() > 20) {
            descriptionDivider.setVisibility(View.GONE);
        } else {
            descriptionDivider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the error in the description area, brings the OK button back in place of the spinner
     * and clears the input so it can be typed again.
     */
    public void setErrorDescription(SpannableString errorDescription) {
        this.errorDescription = errorDescription;
        descriptionView.setText(errorDescription);
        progressLayout.setVisibility(View.GONE);
        okButton.setVisibility(View.VISIBLE);
        if (errorDescription != null && errorDescription.toString().length() > 20) {
            descriptionDivider.setVisibility(View.GONE);
        } else {
            descriptionDivider.setVisibility(View.VISIBLE);
        }

        clearInput();
    }

    /**
     * SIX_PWD and IDENTITY have no hint field, so the hint is only stored; setKeyboardVisibility
     * later uses hintText for LONG_PWD.
     */
    public void setHintText(SpannableString hintText) {
        this.hintText = hintText;
        switch (mode) {
        case SIX_PWD:
        case IDENTITY:
        default:
            break;
        case VERIFY_CODE:
            verifyInput.setHint(hintText);
            break;
        case LONG_PWD:
        case PAYMENT:
            longInput.setHint(hintText);
            break;
        }

    }

    /**
     * Maps the caller's 1 to VISIBLE (0) and 0 to GONE (8). Hiding the eye does not change
     * masking, and other values change nothing.
     */
    public void setPwdVisibility(int pwdVisibility) {
        if (pwdVisibility == 1) {
            this.pwdVisibility = 0;
            pwdVisibilityEye.setVisibility(View.VISIBLE);
            isPlainShown = false;
        } else if (pwdVisibility == 0) {
            this.pwdVisibility = 8;
            pwdVisibilityEye.setVisibility(View.GONE);
        }

    }

    /**
     * Same mapping for the help text, except that 0 gives INVISIBLE (4). Other values are stored
     * raw and the view is left unchanged.
     */
    public void setFunTextVisibility(int funTextVisibility) {
        this.funcTextVisibility = funTextVisibility;
        if (funTextVisibility == 1) {
            funcTextView.setVisibility(View.VISIBLE);
            this.funcTextVisibility = 0;
        } else if (funTextVisibility == 0) {
            funcTextView.setVisibility(View.INVISIBLE);
            this.funcTextVisibility = 4;
        }

    }

    public void setFuncText(SpannableString funcText) {
        this.funcText = funcText;
        this.funcTextView.setText(funcText);
    }

    /**
     * okButtonText is set in all cases. In a combined flow, the text also goes to nextButtonText
     * on every step but the last.
     */
    public void setOkButtonText(SpannableString okButtonText) {
        this.okButtonText = okButtonText;
        okButton.setText(okButtonText);
        if (combinedModes != null && combinedModes.length > 0) {
            if (combinedIndex == combinedModes.length - 1) {
                this.okButtonText = okButtonText;
            } else {
                nextButtonText = okButtonText;
            }

        }
    }

    /**
     * The colour is ignored while the button is pressed or disabled.
     */
    public void setOkButtonBackgroundColor(int okButtonBackgroundColor) {
        if (!okButton.isPressed() && okButton.isEnabled()) {
            okButton.setBackgroundColor(okButtonBackgroundColor);
        }
    }

    public void setCountDownButtonText(SpannableString countDownText) {
        this.countDownText = countDownText;
        countDownButton.setText(countDownText);
    }

    public void setCountDownButtonBackgroundColor(int countDownButtonBackgroundColor) {
        countDownButton.setBackgroundColor(countDownButtonBackgroundColor);
    }

    /**
     * Also reloads remainingSeconds, so the new length is the starting value of the next
     * countdown.
     */
    public void setCountDownTime(int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
        remainingSeconds = this.countDownSeconds;
    }

    /**
     * Until set, this is 0, which accepts no keys on the LONG_PWD, PAYMENT and hidden encrypted
     * base paths.
     */
    public void setMaxInputLen(int maxInputLen) {
        this.maxInputLen = maxInputLen;
    }

    public void setFuncKeyCallback(FuncKeyCallback callback) {
        funcKeyCallback = callback;
    }

    /**
     * The BASE variants show only the keys and differ in the fourth-row key label: none, . or x.
     * COMBINED runs the modes given to setCombinedMode in order.
     */
    public enum KeyboardMode {
        BASE,
        BASE_POINT,
        BASE_X,
        SIX_PWD,
        LONG_PWD,
        VERIFY_CODE,
        IDENTITY,
        PAYMENT,
        COMBINED
    }

    /**
     * Reported through FuncKeyCallback for button presses and for automatic finish or next steps.
     */
    public enum ButtonType {
        NEXT,
        FINISH,
        BACK,
        CLOSE,
        HIDE,
        GET_VERIFY_CODE,
        HELP_CODE
    }

    /**
     * code is 00000 for normal events and 60001 when finish is pressed with nothing entered.
     */
    public interface FuncKeyCallback {
        void onFuncKey(KeyboardMode mode, ButtonType buttonType, String code);
    }

    // fetches the server time and passes it to the crypto module
    private class TimeAsyncTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * The owning keyboard, whose cryptoUtils and inputHandle receive the fetched time.
         */
        GeneralKeyboard keyboard;
        String timeUrl;

        private TimeAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            // The URL is fixed on the UI thread when the task starts, before doInBackground runs.
            initUrl();
        }

        private void initUrl() {
            timeUrl = "https://time.server.example/timeMillis";
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return fetchServerTime(voids);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            applyServerTime(result);
        }

        /**
         * POSTs to timeUrl, parses the first response line as milliseconds and stores whole
         * seconds in the static serverTime before passing it to the native input. A non-200 reply
         * or any exception gives false, and the finally block closes the readers and disconnects
         * in every case.
         */
        protected Boolean fetchServerTime(Void... voids) {
            HttpURLConnection conn = null;
            InputStreamReader reader = null;
            BufferedReader bufferReader = null;

            try {
                URL url = new URL(timeUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setRequestProperty("Accept-Charset", "UTF-8");
                conn.setRequestProperty("connection", "close");
                conn.connect();
                Boolean e;
                if (conn.getResponseCode() != 200) {
                    e = false;
                    return e;
                }

                reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
                bufferReader = new BufferedReader(reader);
                // Integer division drops the milliseconds: a line of 12345678 gives 12345.
                serverTime = Long.valueOf(bufferReader.readLine()) / 1000L;
                keyboard.cryptoUtils.setServerTime(keyboard.inputHandle, serverTime);
                e = true;
                return e;
            } catch (Exception e) {
                ;
            } finally {
                try {
                    if (bufferReader != null) {
                        bufferReader.close();
                    }

                    if (reader != null) {
                        reader.close();
                    }

                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    ;
                }

            }

            return false;
        }

        /**
         * Back on the UI thread, the time is set again only after a successful fetch, with a
         * positive handle and a positive time.
         */
        protected void applyServerTime(Boolean fetchResult) {
            if (fetchResult && keyboard.inputHandle > 0L && serverTime > 0L) {
                keyboard.cryptoUtils.setServerTime(keyboard.inputHandle, serverTime);
            }

        }
    }
}
