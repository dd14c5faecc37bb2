/*
 * Shows the payment success page: amount, pay description, real-name line, an order list through
 * OrderListAdapter, an optional marketing prize block, a more-jump link, a feedback link and a
 * footer logo, plus a success dialog. The presenter is bound through setPresenter and fills the
 * page by calling the view methods. onCreate tells it onViewCreated, and each onResume calls
 * start. onCreateView only inflates rootView, so findViews and initTitleBar, which read rootView,
 * must run after it. The action button, the title bar's left and right controls and the system
 * back all end in presenter.onBackClicked, each firing its own event where one is set.
 */
package com.talrinor.payment.quanotor.counter.ui.paydata;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.GoodsInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.payloading.dialog.PaySuccessDialog;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.LinearLayoutForListView;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

public class PaySuccessFragment extends BaseFragment2 implements PaySuccessContract.PaySuccessView {
    private PaySuccessContract.PaySuccessPresenter presenter;
    private TextView payDescText;
    private TextView amountText;
    private LinearLayoutForListView orderListView;
    private OrderListAdapter orderAdapter;
    private CPButton actionButton;
    private CPTitleBar titleBar;
    private CPTextView realNameText;
    private CPImageView bottomLogo;

    private TextView moreJumpText;

    private CPTextView feedbackText;
    /**
     * Set in onCreateView; every lookup in findViews and initTitleBar reads from it.
     */
    private View rootView;

    private LinearLayout marketingLayout;
    private TextView prizeAmountText;
    private TextView prizeNameText;
    private TextView prizeDescText;


    // 打开优惠说明链接
    private View.OnClickListener prizeDescListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openBrowser(presenter.getPrizeDesc());
        }
    };

    // 底部的点击按钮按钮的点击
    private View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JDPayBury.onEvent("OUT_PAY_SUCCESS2");
            if (presenter != null) {
                presenter.onBackClicked();
            }
        }
    };

    // 反馈内容的点击
    private View.OnClickListener feedbackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                if (presenter.isFeedbackVisible()) {
                    JDPayBury.onEvent("OUT_PAY_SUCCESS3");
                    openFeedbackUrl(presenter.getFeedbackUrl());
                }
            }
        }
    };

    // 完成按钮的点击
    private View.OnClickListener titleRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.onBackClicked();
            }
        }
    };

    // 标题栏左侧点击
    private View.OnClickListener titleLeftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                JDPayBury.onEvent("OUT_PAY_SUCCESS1");
                presenter.onBackClicked();
            }
        }
    };


    public static PaySuccessFragment newInstance() {
        PaySuccessFragment fragment = new PaySuccessFragment();
        return fragment;
    }

    @Override
    public void initTitleBar() {
        // Reads rootView, so it must run after onCreateView.
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_paysuccess_setmobile_title);
        titleBar.getTitleTxt().setText(mActivity.getResources().getString(R.string.jdpay_pay_result_title));
        titleBar.getTitleRightBtn().setText(getString(R.string.finish));
        titleBar.getTitleRightBtn().setTextColor(getResources().getColor(R.color.common_main_color));
        titleBar.getTitleRightBtn().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setOnClickListener(titleLeftListener);
        titleBar.getTitleRightBtn().setOnClickListener(titleRightListener);

    }

    public void bindPresenter(PaySuccessContract.PaySuccessPresenter mPresenter) {
        this.presenter = mPresenter;
    }

    @Override
    public void showPaySuccessDialog(PayDisplayData data) {
        // The dialog is shown first and then filled, so texts appear on an already visible dialog.
        PaySuccessDialog paySuccessDialog = new PaySuccessDialog(getPayActivity());
        paySuccessDialog.show();
        if (presenter == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mPresenter is null");
        }

        if (presenter.isRealNameVisible()) {
            paySuccessDialog.titleText.setText(presenter.getRealName());
        }

        if (presenter.isPrizeVisible()) {
            paySuccessDialog.usernameText.setText(presenter.getPrizeAmount());
        }

        // The same sendToUserText view gets the prize name here and, below, a color and a
        // prize-description click when the success text is visible.
        if (presenter.isMoreJumpVisible()) {
            paySuccessDialog.sendToUserText.setText(presenter.getPrizeName());
        }

        if (presenter.isMarketingVisible()) {
            paySuccessDialog.setMobileButton.setText(presenter.getPayDesc());
        }

        if (presenter.isSuccessTextVisible()) {
            paySuccessDialog.sendToUserText.setTextColor(getPayActivity().getResources().getColor(R.color.base_start_color_pressed));
            paySuccessDialog.sendToUserText.setOnClickListener(prizeDescListener);
        }
    }

    @Override
    public void showActionButton(String button) {
        // Also re-enables the button, so showing it undoes any earlier disable.
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setEnabled(true);
        actionButton.setText(button);
    }

    @Override
    public void showRealName(String title, String type) {
        // Plain concatenation with no separator: title "Verified: " and type "Card" give
        // "Verified: Card".
        realNameText.setText(title + type);
        realNameText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderList(List<GoodsInfo> orderInfos) {
        // A new adapter is built on every call, replacing the previous list.
        orderAdapter = new OrderListAdapter(mActivity, orderInfos);
        orderListView.setAdapter(orderAdapter);
    }

    @Override
    public void findViews() {
        bottomLogo = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
        feedbackText = (CPTextView) rootView.findViewById(R.id.jdpay_counter_success_feedback_txt);
        // Listeners are attached here, at lookup time, so the action and feedback clicks work as
        // soon as findViews has run.
        feedbackText.setOnClickListener(feedbackListener);

        realNameText = (CPTextView) rootView.findViewById(R.id.jdpay_realname_authname);
        payDescText = (TextView) rootView.findViewById(R.id.jdpay_pay_des);
        amountText = (TextView) rootView.findViewById(R.id.jdpay_pay_success_amount);
        orderListView = (LinearLayoutForListView) rootView.findViewById(R.id.order_listview);
        actionButton = (CPButton) rootView.findViewById(R.id.jdpay_paysuccess_setpwd_btn);
        actionButton.setOnClickListener(actionListener);

        marketingLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_counter_success_marketing_info);
        prizeAmountText = (TextView) rootView.findViewById(R.id.jdpay_counter_success_marketing_info_prize_amount);
        prizeNameText = (TextView) rootView.findViewById(R.id.jdpay_counter_success_marketing_info_prize_name);
        prizeDescText = (TextView) rootView.findViewById(R.id.jdpay_counter_success_marketing_info_prize_desc);
        moreJumpText = (TextView) rootView.findViewById(R.id.jdpay_counter_success_marketing_info_more_jump);
    }

    @Override
    public void setBottomLogo(String iconUrl) {
        bottomLogo.setImageUrl(iconUrl);
    }


    @Override
    public void showMoreJump(String show, final String url) {
        moreJumpText.setVisibility(View.VISIBLE);
        moreJumpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        moreJumpText.setText(show);
        moreJumpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openFeedback(url);
            }
        });
    }

    @Override
    public void hideRealName() {
        realNameText.setVisibility(View.GONE);
    }

    @Override
    public void setPayDesc(String desc) {
        payDescText.setText(desc);
    }

    @Override
    public void showMoreJumpText(String show, final String url) {
        moreJumpText.setVisibility(View.VISIBLE);
        moreJumpText.setText(show);
        moreJumpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    @Override
    public void showMarketing() {
        marketingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAmount(String text) {
        amountText.setText(text);
    }

    @Override
    public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override
    public void hideMarketing() {
        // INVISIBLE keeps the block's space in the layout, unlike hideRealName, which uses GONE.
        marketingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPrizeAmount(String text) {
        prizeAmountText.setText(text);
    }

    @Override
    public CPActivity getPayActivity() {
        // Falls back to getCurrentActivity when mActivity is not set.
        if (mActivity != null) {
            return mActivity;
        } else {
            return getCurrentActivity();
        }
    }

    @Override
    public void setPrizeName(String more) {
        prizeNameText.setText(more);
    }

    @Override
    public void showPrizeDesc(String specialText) {
        prizeDescText.setText(specialText);
        prizeDescText.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the URL to BrowserActivity under the "url" extra.
     */
    public void openBrowser(String descUrl) {
        Intent intent = new Intent();
        intent.putExtra("url", descUrl);
        intent.setClass(mActivity, BrowserActivity.class);
        mActivity.startActivity(intent);

    }

    public void openFeedbackUrl(String url) {
        // Does nothing when the activity or URL is null; otherwise the activity must be a
        // CounterActivity for the cast.
        if (mActivity != null && url != null) {
            ((CounterActivity) mActivity).openUrlPage(url);
        }
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    /**
     * Always consumes the back press and leaves the decision to the presenter.
     */
    @Override
    protected boolean onBackPressed() {
        if (presenter != null) {
            presenter.onBackClicked();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be bound before onCreate for onViewCreated to be delivered.
        if (presenter == null) {
            return;
        }
        presenter.onViewCreated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.jdpay_pay_success_setmobilepwd_fragment, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        JDPayBury.onEvent("OUT_PAY_SUCCESS_END");
    }

    @Override
    public void onResume() {
        super.onResume();
        JDPayBury.onEvent("OUT_PAY_SUCCESS_START");
        // Each resume calls start, which by the contract default runs onViewResumed.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Throws ClassCastException for a presenter that is not a PaySuccessPresenter.
        bindPresenter((PaySuccessContract.PaySuccessPresenter) presenter);
    }

    @Override
    public boolean showUINetProgress(String tips) {
        return showNetProgress(tips);
    }
}
