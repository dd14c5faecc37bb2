/*
 * Shows a translucent, full-window dialog for users who did not receive the SMS code, with a close
 * icon, an acknowledge button and a rebind button. setPresenter has to be called before the dialog
 * is first shown, because onCreate builds the views and every handler reads the presenter. The
 * presenter chooses the half- or full-screen layout, supplies the not-received action and pay
 * info, and is told when the dialog stops showing. The context must be a CounterActivity, which
 * receives the title bar and runs the follow-up mobile check or bank-card query.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class SmsNotReceiveDialog extends Dialog  {

    private View contentView;
    private CPTitleBar titleBar;
    private LinearLayout titleLayout;
    private TextView knowView;
    private TextView rebindView;
    private CertInstallState presenter;
    private Context context;

    public static boolean sSmsDialogShown = false;

    public SmsNotReceiveDialog(Context context) {
        // The public constructor always uses the translucent, no-title platform theme, so callers
        // cannot choose another theme.
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    private SmsNotReceiveDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void initViews() {
        // Without a context the method returns before inflating anything, so no content view is
        // set.
        if (context == null) {
            QuanoTorLog.e(QuanoTorLog.TAG, "context is null");
            return;
        }
        // The presenter chooses the layout. Both layouts must contain every id looked up below,
        // because the lookups do not depend on which one was inflated.
        if (!presenter.isFullScreen()) {
            contentView = LayoutInflater.from(context).inflate(R.layout.jdpay_counter_sms_not_receive_fragment, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.jdpay_counter_sms_not_receive_full_fragment, null);
        }

        titleBar = (CPTitleBar) contentView.findViewById(R.id.jdpay_sms_half_title);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_cancel);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        ((CounterActivity) context).setTitleBar(titleBar);
        titleLayout = (LinearLayout) contentView.findViewById(R.id.title_layout);

        // Clears the presenter's showing flag before dismissing, then records the shared end event
        // and the event specific to the close icon.
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setDialogShowing(false);
                dismiss();
                JDPayBury.onEvent("HALF_CANNOT_RECEIVE_MESSAGE_END");
                JDPayBury.onEvent("HALF_CANNOT_RECEIVE_MESSAGE1");
            }
        });

        knowView = (TextView) contentView.findViewById(R.id.jdpay_can_not_receive_sms_code_i_know);
        rebindView = (TextView) contentView.findViewById(R.id.jdpay_can_not_receive_sms_code_rebinding);
        // Follows the same steps as the close icon and differs only in the second event name.
        knowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setDialogShowing(false);
                dismiss();
                JDPayBury.onEvent("HALF_CANNOT_RECEIVE_MESSAGE_END");
                JDPayBury.onEvent("HALF_CANNOT_RECEIVE_MESSAGE3");
            }
        });

        // 如果未返回短信接收不到按钮的动作字段，按钮置灰
        bindRebindButton();

        setContentView(contentView);
        // Because the dialog is not cancelable, the back key and taps outside leave it open, and
        // it closes only through its own controls.
        setCancelable(false);
    }

    /**
     * When the action is null or empty, the rebind button is only greyed out and gets no click
     * listener, so tapping it does nothing.
     */
    private void bindRebindButton() {
        if (TextUtils.isEmpty(presenter.getNotReceiveAction())) {
            rebindView.setTextColor(
                    ((CounterActivity) context).getResources().getColor(R.color.common_text_color_second));
            return;
        }
        rebindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayInfo payInfo = presenter.getPayInfo();
                JDPayBury.onEvent("HALF_CANNOT_RECEIVE_MESSAGE2");
                // The action is read again at click time. CHECKMOBILE and MODIFYCARDINFO each
                // dismiss the dialog and pass the pay info fetched above, with true, to the host.
                // Any other non-empty value records the click event but leaves the dialog open.
                if ("CHECKMOBILE".equals(presenter.getNotReceiveAction())) {
                    dismiss();
                    JDPayBury.onEvent("HALF_CANNOT_RECEIVE_MESSAGE_END");
                    ((CounterActivity) context).showCheckMobile(payInfo, true);
                } else if ("MODIFYCARDINFO".equals(presenter.getNotReceiveAction())) {
                    dismiss();
                    JDPayBury.onEvent("HALF_CANNOT_RECEIVE_MESSAGE_END");
                    ((CounterActivity) context).queryBankCard(payInfo, true);
                }
            }
        });
    }

    /**
     * Must be called before show(), because onCreate and every click handler dereference this
     * field.
     */
    public void setPresenter(CertInstallState presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on the first show. The start event is recorded before the views are built.
        JDPayBury.onEvent("HALF_CANNOT_RECEIVE_MESSAGE_START");
        initViews();
    }

}
