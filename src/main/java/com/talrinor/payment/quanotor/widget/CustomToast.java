/*
 * Builds centered toasts from inflated layouts, either text only or text with an image, through
 * static factories that take a context or pick one from RunningContext. show() stops early when
 * toasts are disabled in app data or the message is empty. Otherwise it cancels the toast held in
 * the shared static field, stores itself there, and then shows the system toast or, when
 * notifications are off for the live activity, passes the text to TextToast or PictureToast.
 * Messages over 20 characters get the long duration.
 */
package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.util.NotificationPermissionUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.dialog.PictureToast;
import com.talrinor.payment.quanotor.widget.dialog.TextToast;

/**
 * Toast 组件
 *
 */
public class CustomToast extends Toast {

    /**
     * The last toast that passed show()'s early checks, shared by all instances so that each new
     * toast cancels the one before it; cancel() resets it to null.
     */
    private static CustomToast instance = null;

    private CharSequence message = null;

    /**
     * Picks the fallback in show(): PictureToast when true, TextToast otherwise. Only the picture
     * constructor sets it.
     */
    private boolean isPicture = false;

    /**
     * Stays 0 unless the picture constructor stores an id; show() passes it to PictureToast.
     */
    private int imageRecuorceID = 0;

    /**
     * 构造函数
     */
    private CustomToast(Context context, CharSequence message) {
        super(context);
        this.message = message;

        // When notifications are off for the current activity, show() sends the message through
        // TextToast instead. show() only calls super.show() when notifications are on, so each message
        // takes one of the two paths. An empty message takes neither.
    }

    private CustomToast(Context context, CharSequence message, int imageRecuorceID) {
        super(context);
        this.message = message;

        // Same fallback as the text constructor, but show() uses PictureToast with the image.
        this.isPicture = true;
        this.imageRecuorceID = imageRecuorceID;
    }

    /**
     * 工厂方法
     */
    public static CustomToast makeText(Context context, CharSequence message) {
        CustomToast toast = new CustomToast(context, message);
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with no parent and becomes the toast's whole view, so the
            // system's default toast look is not used.
            View compoundButtonView = inflate.inflate(R.layout.jdpay_cp_toast, null);
            TextView tip = (TextView) compoundButtonView.findViewById(R.id.txt_tip);
            tip.setText(message);
            toast.setView(compoundButtonView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // The length picks the duration: 21 characters give LENGTH_LONG, 20 give LENGTH_SHORT,
            // and a null message gives LENGTH_SHORT.
            toast.setDuration(message  != null &&  message.length()>20 ? LENGTH_LONG : LENGTH_SHORT);
        return toast;
    }


    /**
     * 工厂方法
     */
    public static CustomToast makePictureText(Context context, CharSequence message, int imageRecuorceID) {
        CustomToast toast = new CustomToast(context, message, imageRecuorceID);
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View compoundButtonView = inflate.inflate(R.layout.jdpay_common_custom_picture_toast, null);
            TextView tip = (TextView) compoundButtonView.findViewById(R.id.jdpay_common_custom_tip_text);
            ImageView imageView = (ImageView) compoundButtonView.findViewById(R.id.jdpay_common_custom_image);

            // The text is set only for a non-empty message, so an empty one leaves the layout's
            // own text in place.
            if (! StringUtils.isEmpty(message)) {
                tip.setText(message);
            }
            // String.valueOf on an int always yields at least one digit, so this check passes and
            // the image resource is set for any id passed in.
            if (! StringUtils.isEmpty(String.valueOf(imageRecuorceID))) {
                imageView.setImageResource(imageRecuorceID);
            }

            toast.setView(compoundButtonView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(message  != null &&  message.length()>20 ? LENGTH_LONG : LENGTH_SHORT);

        return toast;
    }

    /**
     * 默认显示
     */
    public static CustomToast makeText(CharSequence message) {
        // Uses the activity context when its holder and referent exist. Otherwise the app context
        // is used.
        return makeText(RunningContext.mActivityContext != null && RunningContext.mActivityContext.get() != null ? RunningContext.mActivityContext.get() : RunningContext.sAppContext, message);
    }

    /**
     * Takes the same context as makeText(CharSequence): the live activity when there is one, else
     * the app context.
     */
    public static CustomToast makePictureText(CharSequence message, int imageRecuorceID) {
        return makePictureText(RunningContext.mActivityContext != null && RunningContext.mActivityContext.get() != null ? RunningContext.mActivityContext.get() : RunningContext.sAppContext,
                message, imageRecuorceID);
    }

    @Override
    public void cancel() {
        // The shared reference is cleared first, so a later show() does not cancel this toast a
        // second time.
        instance = null;
        super.cancel();
    }

    @Override
    public void show() {
        // This returns before instance is touched, so a toast already on screen is not cancelled.
        if (RunningContext.sAppData.disableToast) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Cancelling the old toast also runs its cancel(), which nulls instance just before this
        // toast takes its place.
        if (instance != null) {
            instance.cancel();
        }
        instance = this;

        // When notifications are disabled, the fallback toast is shown instead.
        if (RunningContext.mActivityContext != null && RunningContext.mActivityContext.get() != null) {
            // This is reached only while an activity is held. The system toast is used when
            // notifications are on. Otherwise the fallback runs, unless the activity is finishing.
            if (NotificationPermissionUtil.isNotificationEnabled(RunningContext.mActivityContext.get())) {
                super.show();
            } else if (!RunningContext.mActivityContext.get().isFinishing()) {
                if (isPicture) {
                    PictureToast.showToast(RunningContext.mActivityContext.get(), this.message.toString(), imageRecuorceID);
                } else {
                    TextToast.showToast(RunningContext.mActivityContext.get(), this.message.toString());
                }
            }
        }
    }

    /**
     * Same as makeText(CharSequence), so the context comes from RunningContext.
     */
    public static CustomToast create(CharSequence message) {
        return makeText(message);
    }

    /**
     * Another name for makeText(CharSequence).
     */
    public static CustomToast makeToast(CharSequence message) {
        return makeText(message);
    }

    /**
     * The given duration replaces the one that makeText chose from the message length.
     */
    public static CustomToast makeText(Context context, CharSequence message, int duration) {
        CustomToast toast = makeText(context, message);
        toast.setDuration(duration);
        return toast;
    }
}
