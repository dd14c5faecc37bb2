/*
 * A bottom-anchored, full-window dialog whose content slides up and fades in on show. On dismiss
 * it slides down and fades out before it actually closes. Every click target in its layout is
 * routed to the owning LDBaseActivity, whose onClick decides what each button does. The
 * setContentView overrides record the content view so both animations act on it.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;

/**
 * 自定义了弹出窗口
 */
public class DialogFromBottom extends Dialog {
    /**
     * The target of both animations. Every setContentView overload sets it, so it is null only
     * before onCreate.
     */
    private View mContentView;
    /**
     * True only while the slide-down animation runs. dismiss checks it to drop repeat calls.
     */
    private boolean mIsAnimating = false;
    //底部弹出的持续时间
    private static final int mAnimationDuration = 200;
    private OnBottomSheetShowListener mOnBottomSheetShowListener;
    /**
     * Both constructors cast the context, so a context that is not an LDBaseActivity throws
     * ClassCastException.
     */
    private LDBaseActivity mLDBaseActivity;

    public DialogFromBottom(@NonNull Context context) {
        super(context);
        mLDBaseActivity = (LDBaseActivity) context;
    }
    public DialogFromBottom(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mLDBaseActivity = (LDBaseActivity) context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.largedelivery_dialog_net_call_choice);
        // Removing the decor padding and using MATCH_PARENT width and height with bottom gravity
        // lets the content sit flush against the bottom of the screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setListener();
    }

    protected void setListener() {
        // All four ids must exist in largedelivery_dialog_net_call_choice, since findViewById's
        // result is used without a null check.
        findViewById(R.id.bt_call_dialog_cancle).setOnClickListener(mLDBaseActivity);
        findViewById(R.id.bt_call_dialog_net).setOnClickListener(mLDBaseActivity);
        findViewById(R.id.bt_call_dialog_native).setOnClickListener(mLDBaseActivity);
        findViewById(R.id.fl_call_dialog_cancle).setOnClickListener(mLDBaseActivity);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so the view object can be kept and passed to the View overload
        // of super.setContentView.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    /**
     * 向上移动
     */
    private void animateUp() {
        if (mContentView == null) {
            return;
        }
        // Y moves from 1.0 to 0.0 of the view's own height. The content starts one full height
        // lower and rises into place over 200 ms while alpha goes from 0 to 1.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(mAnimationDuration);
        // Keeps the end state after the animation instead of letting the view snap back.
        set.setFillAfter(true);
        mContentView.startAnimation(set);
    }
    /**
     * 向下移动
     */
    private void animateDown() {
        if (mContentView == null) {
            return;
        }
        // The reverse of animateUp: the content moves down by one own height while fading out.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(mAnimationDuration);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // The real dismiss is posted to the content view's queue, so it runs after this
                // callback returns. It calls super.dismiss to bypass this class's dismiss, which
                // would only start the slide-down again.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DialogFromBottom.super.dismiss();
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.startAnimation(set);
    }

    @Override
    public void show() {
        // The window must be showing before its content can animate, so super.show comes first.
        super.show();
        animateUp();
        if (mOnBottomSheetShowListener != null) {
            mOnBottomSheetShowListener.onShow();
        }
    }

    @Override
    public void dismiss() {
        //动画执行中忽略重复关闭
        if (mIsAnimating) {
            return;
        }
        // The window is not closed here; animateDown closes it when the slide-down ends.
        // mIsAnimating is raised only by that animation, so a dismiss during the slide-up still
        // starts the slide-down.
        animateDown();
    }

    /**
     * Called from show after the slide-up has started, if a listener is present.
     */
    public interface OnBottomSheetShowListener {
        void onShow();
    }
}
