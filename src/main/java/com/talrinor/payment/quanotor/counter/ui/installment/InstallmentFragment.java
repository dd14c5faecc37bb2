/*
 * Shows the installment plans for a payment channel and passes the user's choices to an
 * InstallmentContract.Presenter. The presenter binds itself through setPresenter. On each onResume
 * the fragment reports a start event and calls the presenter's onResume, which calls
 * initPlanHeader, initTitleBar, showRemark and showPlanList on this fragment. initPlanHeader must
 * run first because it looks up the title bar, remark text and list view that the other calls use.
 * A row tap or the back button hands control back to the presenter, which decides where to
 * navigate.
 */
package com.talrinor.payment.quanotor.counter.ui.installment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.ChannelInstallment;
import com.talrinor.payment.quanotor.counter.entity.PlanInfo;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class InstallmentFragment extends BaseFragment2 implements InstallmentContract.View2 {
    /**
     * Set by the presenter's constructor through setPresenter. Every use in this class checks it
     * for null, so lifecycle calls that arrive before binding do nothing.
     */
    public InstallmentContract.Presenter presenter;
    /**
     * Kept from onCreateView so initPlanHeader can look up child views after inflation.
     */
    private View rootView;
    private CPTitleBar titleBar;
    private TextView remarkText;
    private ListView listView;
    private InstallmentAdapter adapter;

    public static InstallmentFragment newInstance() {
        InstallmentFragment fragment = new InstallmentFragment();
        return fragment;
    }

    public void onPause() {
        super.onPause();

        // Pairs with the start event sent in onResume, so each visible period sends one start
        // event and one end event.
        JDPayBury.onEvent("BY_STAGES_END");
    }

    public void onResume() {
        super.onResume();
        JDPayBury.onEvent("BY_STAGES_START");

        if (this.presenter != null) {
            this.presenter.onResume();
        }

    }

    /**
     * Casts to InstallmentContract.Presenter; any other BasePresenter throws ClassCastException.
     */
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((InstallmentContract.Presenter) presenter);
    }

    public void bindPresenter(InstallmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned view itself.
        this.rootView = inflater.inflate(R.layout.jdpay_pay_fenqi_fragment, container, false);
        return this.rootView;
    }

    /**
     * Must run before showRemark, showPlanList and initTitleBar, which read the views found here
     * and would throw NullPointerException without them.
     */
    public void initPlanHeader() {
        this.titleBar = (CPTitleBar) this.rootView.findViewById(R.id.jdpay_pay_fenqi_title);
        this.remarkText = (TextView) this.rootView.findViewById(R.id.jdpay_pay_fenqi_baitiao_remark);
        this.listView = (ListView) this.rootView.findViewById(R.id.jdpay_pay_fenqi_listview);
    }

    public void showRemark(String remark) {
        this.remarkText.setText(remark);
    }

    public void showPlanList(PlanInfo planInfo, boolean isSelected) {

        // A new adapter is built on every call, so each resume replaces the list contents instead
        // of updating them.
        this.adapter = new InstallmentAdapter(this.mActivity, planInfo,
                isSelected);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        if (this.adapter != null)
            this.adapter.notifyDataSetChanged();
    }

    public void initTitleBar() {
        this.titleBar.getTitleTxt().setText(this.mActivity.getResources().getString(R.string.jdpay_pay_fenqi_title));
        this.titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        this.titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        this.mActivity.setTitleBar(this.titleBar);
        this.titleBar.setBackClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                JDPayBury.onEvent("BY_STAGES1");
                InstallmentFragment.this.mActivity.onBackPressed();
            }
        });
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
            // The row's ChannelInstallment comes from the adapter by position. A null item skips
            // the event but is still passed to the presenter.
            ChannelInstallment installment = (ChannelInstallment) paramAdapterView.getAdapter().getItem(paramInt);
            if (installment != null) {
                JDPayBury.onEvent("BY_STAGES2", installment.pid);
            }
            if (presenter != null)
                presenter.onPlanSelected(installment);
        }
    };

    public CPActivity getCPActivity() {
        return getCurrentActivity();
    }

    public boolean showUINetProgress(String paramString) {
        return showNetProgress(paramString);
    }

    public void dismissUINetProgress() {
        dismissProgress();
    }

    public boolean isViewAdded() {
        return isAdded();
    }


    /**
     * Lets the presenter record that the plan page was left, then returns the base class result
     * unchanged.
     */
    protected boolean onBackPressed() {
        if (this.presenter != null) {
            this.presenter.onBackPressed();
        }
        return super.onBackPressed();
    }
}
