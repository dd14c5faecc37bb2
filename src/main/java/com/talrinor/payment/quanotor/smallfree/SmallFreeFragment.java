/*
 * Hosts the screen where a user picks a small-free limit and confirms opening it. A presenter must
 * be bound before the view is created: onCreateView uses it to pick a full or half layout and
 * returns no view without it. Each resume calls presenter.start, which has this fragment wire the
 * title bar and look up its views again, creating a fresh adapter, before data is shown. Clicks on
 * rows, the confirm button and the title bar buttons go to the presenter or the host activity, and
 * several of them record analytics events.
 */
package com.talrinor.payment.quanotor.smallfree;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.ChannelAvailability;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * 小额免密/免签界面开通代扣
 */
public class SmallFreeFragment extends BaseFragment2 implements SmallFreeContract.View
{
    /**
     * Set only by onCreateView. initTitleBar and initViews look up views in it, so they cannot
     * work before the view exists.
     */
    private View rootView = null;
    private SmallFreeContract.Presenter presenter;
    private ListView listView;
    private SmallFreeAdapter adapter;
    private CPTextView limitDescView;
    private CPTitleBar titleBar = null;
    private CPButton confirmButton;
    private CPImageView logoView;

    @Override
    public void initTitleBar()
    {
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_small_free_info_titlebar);
        titleBar.getTitleTxt().setText(mActivity.getResources().getString(R.string.jdpay_free_info_set_amount_title));
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleRightBtn().setTextColor(mActivity.getResources().getColor(R.color.red));
        mActivity.setTitleBar(titleBar);
        titleBar.getTitleLeftImg().setOnClickListener(backListener);
        titleBar.getTitleRightBtn().setOnClickListener(closeListener);
    }

    public void bindPresenter(SmallFreeContract.Presenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void showData(PayWayResultData payWayResultData)
    {
        adapter.updateData(payWayResultData);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectedItem(ChannelAvailability item)
    {
        // A null item records no event.
        if (item != null)
            JDPayBury.onEvent("NO_PASSWORD_ACCOUNT2", item.getPid());
    }

    @Override
    public void showLimitDesc(String str)
    {
        // Empty input keeps whatever text the view already shows.
        if (StringUtils.isEmpty(str))
        {
            return;
        }
        // Formats the limit text resource with the selected description as its argument.
        String desc = mActivity.getResources().getString(R.string.jdpay_small_free_info_text_limit_desc, str);
        limitDescView.setText(desc);
    }

    @Override
    public void initViews()
    {
        logoView = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
        listView = (ListView) rootView.findViewById(R.id.jdpay_small_free_listview);
        limitDescView = (CPTextView) rootView.findViewById(R.id.jdpay_small_free_info_txt);
        confirmButton = (CPButton) rootView.findViewById(R.id.jdpay_sdk_open_small_free_sure);
        // A new adapter is made on each call. The presenter calls this on every start and every
        // selection, so adapter state does not carry over between renders.
        adapter = new SmallFreeAdapter(mActivity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        confirmButton.setOnClickListener(openListener);
    }

    @Override
    public void showLogo(String logoDesc)
    {
        // An empty URL leaves the logo untouched.
        if (!TextUtils.isEmpty(logoDesc))
        {
            logoView.setImageUrl(logoDesc);
        }
    }

    @Override
    public void showRiskError()
    {
        // Any failure while building or showing the dialog is only logged, and in that case no
        // dialog appears.
        try
        {
            ConfirmDialog alertDialog = new ConfirmDialog(mActivity);
            alertDialog.setMessage(mActivity.getResources().getString(R.string.jdpay_small_free_risk_sdk_erro));
            // The only button ends the payment through the host activity with null results; the
            // cast assumes the host is a CounterActivity.
            alertDialog.setNegativeButton(mActivity.getResources().getString(R.string.jdpay_small_free_risk_erro_close), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ((CounterActivity) mActivity).finishPay(null, null);
                }
            });
            alertDialog.show();
        } catch (Exception e)
        {
            QuanoTorLog.e(QuanoTorLog.TAG, "Exception:" + e.getMessage());
        }

    }

    @Override
    public void refreshList()
    {
        // Guarded because the adapter exists only after initViews has run.
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dismissUINetProgress()
    {
        dismissCustomProgress();
    }

    @Override
    public void hideList()
    {
        listView.setVisibility(View.GONE);
    }

    @Override
    public CPActivity getHostActivity()
    {
        return getCurrentActivity();
    }

    /**
     * Lets the presenter skip dismissing progress once the fragment is detached.
     */
    @Override
    public boolean isViewAdded()
    {
        return isAdded();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position, long itemId)
        {
            // Clicks are ignored until a presenter is bound.
            if (presenter != null)
            {
                presenter.selectItem(position);
            }
        }
    };

    /**
     * Records an event and then goes back; closeListener below does the same navigation without an
     * event.
     */
    private View.OnClickListener backListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            JDPayBury.onEvent("NO_PASSWORD_ACCOUNT1");
            ((CounterActivity) mActivity).onBackPressed();
        }
    };

    private View.OnClickListener closeListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            ((CounterActivity) mActivity).onBackPressed();
        }
    };

    private View.OnClickListener openListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Both the event and the open request run only when a presenter is bound.
            if (presenter != null)
            {
                JDPayBury.onEvent("NO_PASSWORD_ACCOUNT5");
                presenter.openSmallFree();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returning null leaves the fragment without a view, so initTitleBar and initViews would
        // have no root to search.
        if (presenter == null)
        {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mPresenter data exception");
            return null;
        }
        // The layout follows the flow's full-screen flag, read through the presenter.
        rootView = inflater.inflate(presenter.isFullScreen() ? R.layout.jdpay_pay_small_free_info_fragment : R.layout.jdpay_pay_small_free_info_half_fragment,
                null);
        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with the start event in onResume, so each visible period is bracketed by two
        // events.
        JDPayBury.onEvent("NO_PASSWORD_ACCOUNT_END");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        JDPayBury.onEvent("NO_PASSWORD_ACCOUNT_START");
        // start rebuilds the title bar, views and data on every resume, not only the first.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter)
    {
        // The cast throws for any presenter that does not implement SmallFreeContract.Presenter.
        this.bindPresenter((SmallFreeContract.Presenter) presenter);
    }

    @Override
    public boolean showUINetProgress(String tips)
    {
        // Returns the base class's result unchanged; the presenter hands it back from its request
        // start hook.
        return showCustomNetProgress(tips);
    }
}
