/*
 * Shows the partial-success page of a combined payment: up to two payment result rows (logo, info
 * and remark, with red text for a failed row), an order description and a pay button labelled from
 * the result data. It is the view side of a presenter pairing: the presenter binds itself through
 * setPresenter, and each onResume with a bound presenter calls presenter.start, which fills the
 * title bar, the data and the footer logo. Button taps, the exit dialog and back presses are
 * passed back to the presenter, while onResume and onPause fire the page start and end events.
 */
package com.talrinor.payment.quanotor.counter.ui.combination;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.PaySuccessInfo;
import com.talrinor.payment.quanotor.counter.entity.PaySuccessItem;
import com.talrinor.payment.quanotor.counter.entity.PartSuccessData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

/**
 * 功能：部分成功页
 */

public class CombinationPartFragment extends BaseFragment2 implements PayResultContract.ResultView {


    /**
     * Package-private. Filled by initViews, then configured in setupTitleBar and handed to the
     * host activity there.
     */
    CPTitleBar titleBar;
    private TextView orderDescText;
    private CPButton payButton;


    /**
     * Stays null until the presenter binds itself; most callbacks check for null before using it.
     */
    private PayResultContract.ResultPresenter presenter;
    private CPImageView bottomLogo;


    /**
     * Looks up every widget in the inflated layout; called from onCreateView, so all show methods
     * depend on it having run first. The top and bottom row fields it assigns are declared further
     * down.
     */
    private void initViews(View view) {
        bottomLogo = (CPImageView) view.findViewById(R.id.jdpay_bottom_logo_imageview);
        titleBar = (CPTitleBar) view.findViewById(R.id.jdpay_combin_continue_title);


        topLogo = (CPImageView) view.findViewById(R.id.jdpay_combin_result_top_logo);
        topInfo = (TextView) view.findViewById(R.id.jdpay_combin_result_top_info);
        topRemark = (TextView) view.findViewById(R.id.jdpay_combin_result_top_remark);

        bottomLogoImage = (CPImageView) view.findViewById(R.id.jdpay_combin_result_bottom_logo);
        bottomInfo = (TextView) view.findViewById(R.id.jdpay_combin_result_bottom_info);
        bottomRemark = (TextView) view.findViewById(R.id.jdpay_combin_result_bottom_remark);

        orderDescText = (TextView) view.findViewById(R.id.jdpay_combin_result_orderDesc);
        payButton = (CPButton) view.findViewById(R.id.jdpay_combin_continu_pay_btn);
    }

    public static CombinationPartFragment newInstance() {
        CombinationPartFragment fragment = new CombinationPartFragment();
        return fragment;
    }

    /**
     * Non-cancelable, so touching outside or pressing back cannot dismiss it and the user must
     * pick a button. The positive button repeats the pay-button action; the negative one lets the
     * presenter finish the payment with partial-success status.
     */
    private void showExitDialog() {
        ConfirmDialog exitBatchPayDialog = new ConfirmDialog(mActivity);
        exitBatchPayDialog.setMessage(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_title));
        exitBatchPayDialog.setCancelable(false);
        exitBatchPayDialog.setPositiveButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onPayButtonClick();
                }

            }
        });
        exitBatchPayDialog.setNegativeButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onDialogCancel();
                }
            }
        });
        exitBatchPayDialog.show();

    }

    @Override
    public CPActivity getHostActivity() {
        return getCurrentActivity();
    }

    /**
     * First row of the result list; these views stay null until initViews runs.
     */
    private CPImageView topLogo = null;
    private TextView topInfo = null;
    private TextView topRemark = null;

    /**
     * Second row of the result list, separate from the page footer logo held in bottomLogo.
     */
    private CPImageView bottomLogoImage = null;
    private TextView bottomInfo = null;
    private TextView bottomRemark = null;


    /**
     * Returns without touching the views when the data is null or isContinuePayResultNonEmpty
     * reports false, so a refused result leaves the layout defaults on screen.
     */
    @Override
    public void showData(@NonNull PartSuccessData payResult) {

        if (payResult == null) {
            return;
        }
        if ( !payResult.isContinuePayResultNonEmpty()) {
            return;
        }

        PaySuccessInfo paySuccessInfo = payResult.resultInfo;


        // Only indexes 0 and 1 are used: with three items, top is item 0, bottom is item 1 and
        // item 2 is ignored; with one item, bottom stays null and its row is left as laid out.
        List<PaySuccessItem> paySuccessItemList = payResult.resultInfo.resultInfo;
        PaySuccessItem top = null;
        PaySuccessItem bottom = null;

        for (int i = 0;i < paySuccessItemList.size(); i++) {
            if(i == 0) {
                top = paySuccessItemList.get(i);
            }
            if (i == 1) {
                bottom = paySuccessItemList.get(i);
            }
        }
        if (top != null) {
            topLogo.setImageUrl(top.logo);

            // Red is applied only for a failed row and is never reset here, so a successful row
            // keeps the layout text color.
            if (!top.success) {
                topInfo.setTextColor(mActivity.getResources().getColor(R.color.jdpay_fail_red));
                topRemark.setTextColor(mActivity.getResources().getColor(R.color.jdpay_fail_red));
            }

            topInfo.setText(top.info);
            topRemark.setText(top.remark);
        }

        if (bottom != null) {

            bottomLogoImage.setImageUrl(bottom.logo);
            if (!bottom.success) {
                bottomInfo.setTextColor(mActivity.getResources().getColor(R.color.jdpay_fail_red));
                bottomRemark.setTextColor(mActivity.getResources().getColor(R.color.jdpay_fail_red));
            }
            bottomInfo.setText(bottom.info);
            bottomRemark.setText(bottom.remark);
        }

        // Runs even when the list had no items, because only the row blocks are guarded.
        orderDescText.setText(paySuccessInfo.orderDesc);
        payButton.setText(paySuccessInfo.payBtnText);
        // A new listener replaces the old one on every showData call, so repeated onResume
        // refreshes do not stack click handlers.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDPayBury.onEvent("PART_FAIL_TO_PAY_AGAIN2");
                if (presenter != null) {
                    presenter.onPayButtonClick();
                }

            }
        });
    }

    /**
     * A null argument is ignored, so an earlier bound presenter is kept rather than cleared.
     */
    public void bindPresenter(PayResultContract.ResultPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }

    }

    @Override
    public void setPayButtonEnabled(boolean enabled) {
        if (payButton == null) {
            return;
        }
        payButton.setEnabled(enabled);

    }

    @Override
    public void setupTitleBar() {
        titleBar.getTitleTxt().setText(getString(R.string.jdpay_pay_result_title));
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        // The empty URL string comes with a local drawable, so the back icon shows from resources.
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        // Fires the first exit event and routes through the activity's own back handling instead
        // of showing the dialog directly.
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDPayBury.onEvent("PART_FAIL_TO_PAY_AGAIN1");
                (( CounterActivity)mActivity).onBackPressed();
            }
        });
        // Hands the configured bar to the host activity.
        mActivity.setTitleBar(titleBar);

    }

    @Override
    public void showBottomLogo() {
        // When the presenter has no footer URL (no controller or no pay config), the logo is left
        // as laid out.
        if (presenter.getBottomLogoUrl() != null) {
            bottomLogo.setImageUrl(presenter.getBottomLogoUrl());
        }

    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    /**
     * Returning true marks the back press as handled, so the page stays and the exit dialog
     * decides what happens next.
     */
    @Override
    protected boolean onBackPressed() {
        showExitDialog();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.jdpay_pay_success_combination_part_fragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        JDPayBury.onEvent("PART_FAIL_TO_PAY_AGAIN_END");

    }

    @Override
    public void onResume() {
        super.onResume();
        JDPayBury.onEvent("PART_FAIL_TO_PAY_AGAIN_START");
        // Every resume reruns start, so the title bar, data and footer logo are refreshed each
        // time the page returns to the foreground.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Throws ClassCastException if given a presenter that is not a ResultPresenter.
        bindPresenter((PayResultContract.ResultPresenter) presenter);
    }

    @Override
    public boolean showUINetProgress(String tips) {
        return showNetProgress(tips);
    }
}
