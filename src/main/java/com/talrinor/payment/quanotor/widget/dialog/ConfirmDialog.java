/*
 * Confirmation dialog with an optional title, a message and up to two buttons, set up through
 * chained setters before it is first shown. onCreate reads those settings once, finds the views,
 * and calls updateButtons to pick which buttons, backgrounds and divider appear. Both button
 * wrappers run the caller's listener and then close the dialog. With neither button set, the
 * button row is hidden and a two-second timer closes the dialog instead; cancel stops that timer.
 * The window is centred at 80% of the display width.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.widget.CPButton;

public class ConfirmDialog extends ManagedDialog {

    private View titleView = null;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private LinearLayout contentLayout = null;
    private String message;
    private TextView messageView;
    private View customView = null;
    private boolean cancelable = true;
    private String dialogTitle;
    private TextView titleText = null ;

    private boolean hasPositive = false;
    private boolean hasNegative = false;

    private String positiveText;
    private String negativeText;

    private Context ownerContext = null;

    private CPButton positiveButton;
    private CPButton negativeButton;

    /**
     * Started only by updateButtons when no button was added. onFinish closes the dialog only if
     * it is still on screen, so a dialog already closed another way is left alone.
     */
    private CountDownTimer autoDismissTimer = new CountDownTimer(2000, 2000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (isShowing()) {
                ConfirmDialog.this.dismiss();
            }
        }
    };


    /**
     * Default button labels come from string resources; a setter given empty text keeps them.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.cp_dialog);

        this.ownerContext = context;

        positiveText = context.getString(R.string.sure);
        negativeText = context.getString(R.string.cancel);
    }

    /**
     * The caller's listener runs first, then the dialog closes through ManagedDialog.dismiss,
     * which also notifies the host. This happens even when no listener was given.
     */
    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
            ConfirmDialog.super.dismiss();
        }
    };

    /**
     * Same order as the positive wrapper: the caller's listener, then close.
     */
    private View.OnClickListener negativeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
            ConfirmDialog.super.dismiss();
        }
    };

    /**
     * Called once from onCreate, after every view field is found. Settings changed later are not
     * reflected on screen.
     */
    private void updateButtons() {

        if (customView != null) {
            contentLayout.removeAllViews();
            contentLayout.addView(customView);
        }

        final View spliderView = findViewById(R.id.view_splider);

        negativeButton.setText(negativeText);
        // With both buttons, each takes a side background and the divider between them shows. With
        // only one, it takes the full-width bottom background and the divider is hidden. For
        // example, negative only gives the negative button the bottom background and hides the
        // divider.
        if (hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(hasPositive ? R.drawable.jdpay_cp_btn_left_light_bg : R.drawable.jdpay_cp_btn_bottom_light_bg);
            spliderView.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        positiveButton.setText(positiveText);
        if (hasPositive) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(hasNegative ? R.drawable.jdpay_cp_btn_right_light_bg : R.drawable.jdpay_cp_btn_bottom_light_bg);
            spliderView.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        // No buttons means the button row is hidden. If cancelable is set, the timer starts and
        // setCancelable(true) undoes the false set in onCreate, so back can close the dialog too.
        if (!hasNegative && !hasPositive) {
            if (cancelable) {
                autoDismissTimer.start();
                setCancelable(true);
            }
            findViewById(R.id.btn_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Marks the positive button as present even when listener is null; such a button still closes
     * the dialog.
     */
    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        hasPositive = true;
        positiveListener = listener;
        if (!TextUtils.isEmpty(text)) {
            positiveText = text;
        }
        return this;
    }

    /**
     * Stores the title for onCreate and also records it in ManagedDialog.
     */
    public ConfirmDialog setTitleText(String actionTxt){
        dialogTitle = actionTxt;
        setDialogTitle(actionTxt);
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        hasNegative = true;
        negativeListener = listener;
        if (!TextUtils.isEmpty(text)) {
            negativeText = text;
        }
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Stops the auto-close timer so it cannot fire after a cancel.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.jdpay_cp_dialog);

        // By default, back presses and outside taps don't close the dialog; updateButtons
        // re-enables this only in the no-button case.
        setCancelable(false);

        titleView = findViewById(R.id.title);

        if (!TextUtils.isEmpty(dialogTitle)) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(dialogTitle);

        contentLayout = (LinearLayout) findViewById(R.id.layout_view);

        messageView = (TextView) findViewById(R.id.txt_msg);
        messageView.setText(message);

        negativeButton = (CPButton) findViewById(R.id.jdpay_cpdialog_btn_cancel);
        negativeButton
                .setTextColor(getContext().getResources().getColor(R.color.common_main_color));
        negativeButton.setOnClickListener(negativeClickListener);

        positiveButton = (CPButton) findViewById(R.id.jdpay_cpdialog_btn_ok);
        positiveButton
                .setTextColor(getContext().getResources().getColor(R.color.common_main_color));
        positiveButton.setOnClickListener(positiveClickListener);

        updateButtons();

        // Width is 80% of the default display width, truncated: a 1080-pixel-wide display gives
        // 864.
        Display d = ((WindowManager)ownerContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int)(d.getWidth() * 0.8);
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);

    }

    @Override
    public void show() {
        // Skipping when already showing also skips ManagedDialog's host callback, so the host
        // hears onDialogShown once per actual show.
        if (!isShowing()) {
            super.show();
        }
    }

    public void setOkButton(String text, View.OnClickListener onClickListener) {
    }
}
