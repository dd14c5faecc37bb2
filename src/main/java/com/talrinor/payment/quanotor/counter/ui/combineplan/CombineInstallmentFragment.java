/*
 * Shows the installment-plan list for a combined payment. The fragment reads the PayData passed in
 * as its UI data, sets up the title bar and the recommended channel's remark, then searches the
 * combined channel list for the first channel with plan info and hands that plan to a
 * PlanListAdapter. On resume the adapter is asked to redraw, so the list shows the current plan
 * data.
 */
package com.talrinor.payment.quanotor.counter.ui.combineplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.entity.PlanInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * 分期支付页
 */
public class CombineInstallmentFragment extends BaseFragment2  {

    private PlanListAdapter adapter;
    private ListView listView = null;
    private PayData payData = null;
    private CPTitleBar titleBar = null;

    private TextView remarkView = null;

    private PlanInfo planInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = (View) inflater.inflate(R.layout.jdpay_pay_fenqi_fragment, container, false);
        // With no PayData the fragment returns a null view before any widget is touched.
        payData = (PayData) mUIData;
        if (payData == null) {
            return null;
        }

        titleBar = (CPTitleBar) view.findViewById(R.id.jdpay_pay_fenqi_title);
        titleBar.getTitleTxt().setText(mActivity.getResources().getString(R.string.jdpay_pay_fenqi_title));

        remarkView = (TextView) view.findViewById(R.id.jdpay_pay_fenqi_baitiao_remark);
        mActivity.setTitleBar(titleBar);
        // Reached after the title bar is already handed to the activity, so a missing payConfig
        // leaves that title in place but yields no content view.
        if(null == payData || null == payData.payConfig) {
            return null;
        }
        PayChannelInfo channelInfo = payData.payConfig.getCommendChannel();

        //校验一下
        if (channelInfo == null) {
            // Without a recommended channel the page keeps the default layout: no remark, no back
            // button and no list adapter.
            return view;
        }
        remarkView.setText(channelInfo.remark);

        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.setBackClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        }));
        mActivity.setTitleBar(titleBar);

        listView = (ListView) view.findViewById(R.id.jdpay_pay_fenqi_listview);

        // A null combined list gives no view at all, unlike the missing-channel case above, which
        // still returns the layout.
        if(payData.payConfig.combinList == null){
            return null;
        }

        //寻找支持分期的组合支付渠道
        for(PayChannelInfo channel : payData.payConfig.combinList){
            // Only the first channel carrying plan info is used; if none has one, planInfo stays
            // null and the list is left without an adapter.
            if(channel.planInfo != null){
                planInfo = channel.planInfo;
                break;
            }
        }

        if(planInfo != null) {

            adapter = new PlanListAdapter(mActivity, planInfo, payData);
            listView.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only when a plan was found, hence the null check.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
