/*
 * Screen listing the user's bank cards under a title bar with a back button, acting as the passive
 * view of the bank channel contract. A presenter is attached through setPresenter, and each
 * onResume calls its start, which with BankChannelPresenter calls initTitleBar, initListView and
 * showBankChannels in that order. Both init methods look up views in rootView, so they depend on
 * onCreateView having run. Row taps are passed to the presenter only as a position, which it uses
 * as an index into its own card list.
 */
package com.talrinor.payment.quanotor.counter.ui.bankchannel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.BankCardSummary;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

public class BankChannelFragment extends BaseFragment2 implements BankChannelContract.View2{
    /**
     * Set in onCreateView; initTitleBar and initListView find their views inside it.
     */
    private View rootView;
    private BankChannelContract.Presenter presenter;
    private CPTitleBar titleBar;
    private ListView listView;
    private BankChannelAdapter adapter;

    /**
     * Does nothing when there is no host activity; otherwise the cast assumes the current activity
     * is a CounterActivity.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            if(getHostActivity() == null){
                return;
            }
            ((CounterActivity)getCurrentActivity()).onBackPressed();
        }
    };

    /**
     * The row position goes to the presenter unchanged; the tap is ignored until a presenter is
     * attached.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if(presenter != null){
                presenter.onBankCardSelected(i);
            }
        }
    };

    public static BankChannelFragment newInstance() {
        return new BankChannelFragment();
    }

    @Override public void initTitleBar() {
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_user_bank_channel_title);

        titleBar.getTitleLeftImg().setImageUrl("",R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleRightBtn().setVisibility(View.GONE);
        titleBar.getTitleTxt().setText(mActivity.getResources().getString(R.string.jdpay_pay_user_bank_channel_title));

        // 设置TitleBar
        mActivity.setTitleBar(titleBar);
        // The back icon's listener is set after the bar is handed to the activity.
        titleBar.getTitleLeftImg().setOnClickListener(backClickListener);
    }

    public void attachPresenter(BankChannelContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The adapter exists only after initListView, so this call has to come after it.
     */
    @Override public void showBankChannels(List<BankCardSummary> cardSummaries, String bankCardId) {
        adapter.setData(cardSummaries,bankCardId);
    }

    @Override public void initListView() {
        listView = (ListView) rootView.findViewById(R.id.user_bank_channel_list_view);
        // A new adapter is created on each call, and because start runs on every resume, each
        // resume replaces the list's adapter.
        adapter = new BankChannelAdapter(mActivity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override public CPActivity getHostActivity() {
        // Prefers mActivity and falls back to getCurrentActivity when it is null.
        if(mActivity != null){
            return mActivity;
        }
        return getCurrentActivity();
    }

    @Override protected boolean onBackPressed() {
        return false;
    }

    @Override public void dismissUINetProgress() {
        dismissProgress();
    }

    @Override public boolean isViewAdded() {
        return isAdded();
    }

    @Override public boolean showUINetProgress(String message) {
        return showNetProgress(message);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.jdpay_pay_user_bank_channel_fragment, container, false);
        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // Starting here rather than in onCreateView means the view setup and data display are
        // repeated each time the fragment resumes.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException if the presenter is not a
        // BankChannelContract.Presenter.
        attachPresenter((BankChannelContract.Presenter) presenter);
    }
}
