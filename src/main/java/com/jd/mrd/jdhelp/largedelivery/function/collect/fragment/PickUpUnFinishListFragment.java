/*
 * Shows a list of pick-up orders that are still waiting to be collected, and opens the detail
 * screen for a tapped order. The host activity pushes data in through setOrderData, which may run
 * before or after the view exists. The confirm button is shown only when both the pushed order
 * count and the total count are non-zero. Clicks on the confirm button are handled by the host
 * activity, and the detail screen's result also goes back to the host activity.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.collect.activity.PickUpInfoActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.adapter.PickUpOrderListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 揽收待取件单fragment
 */
public class PickUpUnFinishListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private PickUpOrderListAdapter adapter;
    private Button confirmButton;
    /**
     * Starts empty so that initData can build the adapter even if setOrderData has not been called
     * yet; setOrderData later replaces this reference.
     */
    private List<PickUpOrderBean> orderList = new ArrayList<PickUpOrderBean>();
    /**
     * Size of the last list given to setOrderData; it is passed on to the detail screen and,
     * together with totalCount, decides whether the confirm button is visible.
     */
    private int orderSize;
    private int totalCount;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.largedelivery_fragment_pick_unfinish_list, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must be found before initData and setListener run, because both of them use
        // listView and confirmButton.
        this.initView(savedInstanceState);
        this.initData(savedInstanceState);
        this.setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listView = (ListView) rootView.findViewById(R.id.lv_collect_finish);
        confirmButton = (Button) rootView.findViewById(R.id.confirm_btn);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Built from whatever list is current, so data pushed before the view existed is shown on
        // first display.
        adapter = new PickUpOrderListAdapter(orderList, mActivity);
        listView.setAdapter(adapter);
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        // setOrderData can run before initView, when confirmButton is still null; the state is
        // applied later by initData.
        if (confirmButton == null) {
            return;
        }

        // Either count being zero hides the button. For example, orderSize 3 with totalCount 0
        // gives GONE, and 3 with 5 gives VISIBLE.
        if (orderSize == 0 || totalCount == 0) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(this);
        // The host activity receives the confirm click, so it must implement View.OnClickListener.
        confirmButton.setOnClickListener(mActivity);
    }

    public void setOrderData(List<PickUpOrderBean> orderList, int totalCount) {
        this.orderList = orderList;
        // Before the view exists there is no adapter; initData later picks up this.orderList
        // instead.
        if (adapter != null) {
            adapter.setItems(this.orderList);
        }
        orderSize = this.orderList.size();
        this.totalCount = totalCount;
        updateConfirmButton();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!(position >= 0 && position <= orderList.size())) {
            return;
        }
        Intent intent = new Intent(mActivity, PickUpInfoActivity.class);
        intent.putExtra("orderSize", orderSize);
        intent.putExtra("PickUpOrderBean", orderList.get(position));
        // Started through the host activity, so request code 1001 and its result are delivered to
        // that activity and not to this fragment.
        mActivity.startActivityForResult(intent, 1001);
    }

}
