/*
 * Lists past recharge records of one kind, chosen by the "type" argument, which defaults to 2.
 * initData sends the history request and wires an empty adapter plus an empty-state view.
 * onSuccessCallBack later hands the returned list to the adapter. The list view shows the empty
 * layout whenever the adapter has no rows.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.adapter.RechargeHistoryAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.LDRechargeHistoryBean;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.RechargeHistoryBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class RechargePhoneHistoryFragment extends BaseFragment {
    private View rootView;

    private ListView listView;
    /**
     * The default of 2 holds when no arguments are set or the bundle lacks "type". The value is
     * passed unchanged to fetchRechargeHistory.
     */
    private int rechargeType = 2;
    private List<RechargeHistoryBean> historyList;
    private RechargeHistoryAdapter adapter;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.largedelivery_fragment_recharge_phone_history, container, false);
        return rootView;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            rechargeType = args.getInt("type", 2);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView(savedInstanceState);

        initData(savedInstanceState);

        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listView = (ListView) rootView.findViewById(R.id.lv_recharge_history);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The request is sent before the adapter is built. The reply is handled in
        // onSuccessCallBack, which uses the adapter assigned just below.
        LargedeLiverySentRequestControl.fetchRechargeHistory(rechargeType, mActivity, this);

        historyList = new ArrayList<>();
        adapter = new RechargeHistoryAdapter(historyList, mActivity);
        listView.setAdapter(adapter);

        emptyView = View.inflate(mActivity, R.layout.largedelivery_layout_recharge_empty, null);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);

    }

    @Override
    public void setListener() {

    }


    @Override
    public <T> void onSuccessCallBack(T result, String method) {
        super.onSuccessCallBack(result, method);
        // Only the order-list reply is handled. The field is replaced by the returned list, and
        // that same list is handed to the adapter.
        if (method.endsWith("getOrdreList")) {
            LDRechargeHistoryBean historyBean = (LDRechargeHistoryBean) result;
            historyList = historyBean.getData();
            adapter.setData(historyList);
        }
    }
}
