/*
 * Bottom-of-page secure keyboard that routes each input field to one of two engines. Counter
 * CPEdit fields go to KeyboardHelper and the rest to SecureKeyboard, with modes mapped by
 * toSecureMode. Each engine is created lazily and draws on its own hidden KeyboardView child, so
 * at most two such views exist. Until init, attach or bindActivity supplies the Activity, binding
 * does nothing and showing only makes this layout visible. Both engines' confirm keys reach the
 * one KeyBoardFinishListener.
 */
package com.quanotor.payment.generalflow.widget;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talrinor.payment.quanotor.widget.KeyboardHelper;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;

/**
 * 页面底部的安全键盘：收银台的输入框（CPEdit）用 {@link KeyboardHelper}，通用流程的输入框用
 * {@link SecureKeyboard}，各自画在本控件内的一个 KeyboardView 上。使用前先 init 绑定宿主页面。
 */
public class CPSecurityKeyBoard extends LinearLayout {

    private Activity activity;
    /**
     * helperView and secureView are the views the two engines draw on; each stays null until its
     * engine is first needed.
     */
    private KeyboardView helperView;
    private KeyboardHelper helper;
    private KeyboardView secureView;
    private SecureKeyboard secureKeyboard;
    private EditText currentEdit;
    /**
     * When true, showKeyboard slides the layout in; it stays off until setNeedAnim(true).
     */
    private boolean needAnim;
    private KeyBoardFinishListener finishListener;

    public CPSecurityKeyBoard(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CPSecurityKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 绑定宿主页面，键盘在此页面的窗口里显示
     */
    public void init(Activity activity) {
        this.activity = activity;
    }

    public void attach(Activity activity) {
        init(activity);
    }

    public void bindActivity(Activity activity) {
        init(activity);
    }

    /**
     * 绑定输入框，获得焦点时弹出对应模式的键盘
     */
    public void bindEdit(com.quanotor.payment.generalflow.widget.edit.CPEdit edit, KeyboardHelper.KeyboardMode mode) {
        // Because && short-circuits, KeyboardHelper is only created for counter CPEdit fields.
        // Other fields, and any field while no Activity is bound, fall through to SecureKeyboard
        // with the mapped mode.
        if (edit instanceof CPEdit && helper() != null) {
            helper.registerEdit((CPEdit) edit, mode);
        } else {
            bindEdit(edit, toSecureMode(mode));
        }
    }

    public void bindEdit(com.quanotor.payment.generalflow.widget.edit.CPEdit edit, SecureKeyboard.KeyboardMode mode) {
        // A null edit or a missing Activity leaves the field unbound without error.
        if (edit != null && secureKeyboard() != null) {
            secureKeyboard.registerEdit(edit, mode);
        }
    }

    public void bindEditText(com.quanotor.payment.generalflow.widget.edit.CPEdit edit, KeyboardHelper.KeyboardMode mode) {
        bindEdit(edit, mode);
    }

    public void registerEdit(CPEdit edit, KeyboardHelper.KeyboardMode mode) {
        bindEdit(edit, mode);
    }

    public void registerEditText(CPEdit edit, KeyboardHelper.KeyboardMode mode) {
        bindEdit(edit, mode);
    }

    /**
     * 绑定输入框，使用字母键盘
     */
    public void registerEdit(CPEdit edit) {
        // Registers the field with KeyboardHelper without passing a mode, leaving the mode to
        // attachEdit.
        if (edit != null && helper() != null) {
            helper.attachEdit(edit);
        }
    }

    public void setCurrentEdit(EditText edit) {
        currentEdit = edit;
    }

    /**
     * 为输入框弹出键盘
     */
    public void showKeyboard(EditText edit) {
        if (edit == null) {
            return;
        }
        // The field is remembered even when no engine can show a keyboard for it; reset clears it.
        currentEdit = edit;
        setVisibility(View.VISIBLE);
        if (needAnim) {
            // Slides from one full own-height below into place over 200 ms. The layout was made
            // visible just before, so the slide is seen.
            Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            slideIn.setDuration(200);
            startAnimation(slideIn);
        }
        // Same routing as bindEdit: counter CPEdit fields go to KeyboardHelper and everything else
        // to SecureKeyboard.
        if (edit instanceof CPEdit && helper() != null) {
            helper.showKeyboard(edit);
        } else if (secureKeyboard() != null) {
            secureKeyboard.showKeyboardFor(edit);
        }
    }

    public void show(EditText edit) {
        showKeyboard(edit);
    }

    public void hideKeyboard() {
        // Reads the fields rather than helper() or secureKeyboard(), so hiding never creates an
        // engine or adds a view.
        if (helper != null) {
            helper.hideKeyboard();
        }
        if (secureKeyboard != null) {
            secureKeyboard.hide();
        }
    }

    public void hide() {
        hideKeyboard();
    }

    /**
     * 收起键盘并忘掉当前输入框（切换证件类型等重新绑定之前）
     */
    public void reset() {
        hideKeyboard();
        currentEdit = null;
    }

    public void resetKeyboard() {
        reset();
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    public void setOnKeyBordFinishLisener(KeyBoardFinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * The first call with an Activity builds KeyboardHelper on a new view. Only onConfirm is acted
     * on, and it becomes the shared finish notification.
     */
    private KeyboardHelper helper() {
        if (helper == null && activity != null) {
            helperView = keyboardView();
            helper = new KeyboardHelper(activity, helperView);
            helper.setListener(new KeyboardHelper.KeyboardListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onHide() {
                }

                @Override
                public void onConfirm() {
                    notifyFinish();
                }
            });
        }
        return helper;
    }

    private SecureKeyboard secureKeyboard() {
        // Mirrors helper(): first use creates SecureKeyboard on a second view, and onDone raises
        // the same finish notification.
        if (secureKeyboard == null && activity != null) {
            secureView = keyboardView();
            secureKeyboard = new SecureKeyboard(activity, secureView);
            secureKeyboard.setCallback(new SecureKeyboard.KeyboardCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onHide() {
                }

                @Override
                public void onDone() {
                    notifyFinish();
                }
            });
        }
        return secureKeyboard;
    }

    private KeyboardView keyboardView() {
        // Each view starts GONE at full width and wrap-content height, and is appended below any
        // earlier child in this vertical layout.
        KeyboardView view = new KeyboardView(getContext(), null);
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void notifyFinish() {
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    private static SecureKeyboard.KeyboardMode toSecureMode(KeyboardHelper.KeyboardMode mode) {
        // Calling equals on the constant keeps a null mode safe. Null and any unlisted mode fall
        // back to QWERTY, and SHUFFLED_NUMBER maps to RANDOM_NUMBER.
        if (KeyboardHelper.KeyboardMode.NUMBER.equals(mode)) {
            return SecureKeyboard.KeyboardMode.NUMBER;
        } else if (KeyboardHelper.KeyboardMode.SHUFFLED_NUMBER.equals(mode)) {
            return SecureKeyboard.KeyboardMode.RANDOM_NUMBER;
        } else if (KeyboardHelper.KeyboardMode.ID_CARD.equals(mode)) {
            return SecureKeyboard.KeyboardMode.ID_CARD;
        } else if (KeyboardHelper.KeyboardMode.NUMBER_SHIFT.equals(mode)) {
            return SecureKeyboard.KeyboardMode.NUMBER_SHIFT;
        } else if (KeyboardHelper.KeyboardMode.AMOUNT.equals(mode)) {
            return SecureKeyboard.KeyboardMode.AMOUNT;
        }
        return SecureKeyboard.KeyboardMode.QWERTY;
    }

    /**
     * 键盘的完成键被按下；只需覆盖 onFinish 或 onKeyBoardFinish 之一
     */
    public static class KeyBoardFinishListener {
        /**
         * By default onFinish forwards to onKeyBoardFinish, so overriding either one works.
         * Overriding onFinish without calling super skips onKeyBoardFinish.
         */
        public void onFinish() {
            onKeyBoardFinish();
        }

        public void onKeyBoardFinish() {
        }
    }

    public static class OnKeyboardFinishListener extends KeyBoardFinishListener {
    }
}
