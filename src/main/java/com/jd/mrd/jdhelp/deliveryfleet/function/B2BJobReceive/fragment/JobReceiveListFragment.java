/*
 * Base for the pickup job list tabs: it inflates a pull-to-refresh list and gives it a request
 * listener that asks for pages and turns each response into a list of jobs. Building rows,
 * handling taps and setting up the open-bill button are left to the subclass. The loaded flag,
 * shared by onResume and setUserVisibleHint, decides when a tab reloads, so that becoming visible
 * and resuming do not both trigger a refresh. onCreateView must run before refresh or
 * finishRefresh, since both use the list view it looks up.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobPageResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.request.B2BJobReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.view.PullRefreshView;
import com.jd.mrd.network_common.bean.HttpRequestBean;

import java.text.SimpleDateFormat;
import java.util.List;

public abstract class JobReceiveListFragment extends Fragment {

    private View rootView;
    private PullRefreshView pullRefreshView;
    private Button openBillButton;
    private boolean loaded = false;

    protected LayoutInflater inflater;
    /**
     * Shared with subclasses to format pickup times as month/day plus 24-hour time with seconds,
     * with no year.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fleet_fragment_b2b_list, container, false);
        initViews();
        initPullRefresh();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 隐藏tab后再显示的时候会回调
        if (loaded && getUserVisibleHint()) {
            // Reloads only from the second resume on: the first resume just sets loaded, unless
            // setUserVisibleHint already set it because the tab became visible before its views
            // existed.
            pullRefreshView.refresh();
        }
        loaded = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 滑过来的时候会回调
        if (isVisibleToUser) {
            // Before onCreateView the list view is null, so the refresh is deferred by setting
            // loaded, which lets the next onResume perform it; once the view exists the refresh
            // runs now, and loaded is cleared so a following onResume does not reload again.
            if (pullRefreshView != null) {
                loaded = false;
                pullRefreshView.refresh();
            } else {
                loaded = true;
            }
        }
    }

    private void initViews() {
        // The inflater comes from the activity, not from the onCreateView argument; subclasses use
        // it to inflate their rows.
        inflater = LayoutInflater.from(getActivity());
        pullRefreshView = (PullRefreshView) rootView.findViewById(R.id.pull_view);
        openBillButton = (Button) rootView.findViewById(R.id.btn_open_bill);
    }

    private void initPullRefresh() {
        // Runs before the listener is attached and gives the subclass its hook to show or wire up
        // the button.
        bindOpenBillButton(openBillButton);
        pullRefreshView.setRequestListenerWithSession(true, new PullRefreshView.IRequestListener() {

            @Override
            public HttpRequestBean requestPage(int pageNum, int pageSize) {
                return getReceiveJobPage(pageNum, pageSize);
            }

            @Override
            public View buildItemView(View convertView, Object item) {
                return getItemView(convertView, (ReceiveJobDto) item);
            }

            @Override
            public List parseResponse(Object response, String url) {
                return parseResponse((ReceiveJobPageResponseDto) response, url);
            }

            @Override
            public void setOnItemClickListener(Object item) {
                onItemClick((ReceiveJobDto) item);
            }

            /**
             * 接客单列表
             */
            public DeliveryFleetRequestBean getReceiveJobPage(int pageNum, int pageSize) {
                // The first argument depends on enum position: COLLECT_LIST, ordinal 0, gives 20
                // and SIGNED_LIST gives 100, so reordering the enum would swap them.
                int list = getStatuType().ordinal() == 0 ? 20 : 100;
                return B2BJobReceiveSendRequestControl.getReceiveJobPage(list, pageNum);
            }

            public List<ReceiveJobDto> parseResponse(ReceiveJobPageResponseDto response, String url) {
                // Missing data, a missing result list and an empty result all yield null rather
                // than an empty list.
                if (response.data == null || response.data.getResult() == null || response.data.getResult().isEmpty()) {
                    return null;
                }
                return response.data.getResult();
            }

            public View getItemView(View convertView, ReceiveJobDto receiveJobDto) {
                return JobReceiveListFragment.this.getItemView(convertView, receiveJobDto);
            }

            public void onItemClick(ReceiveJobDto receiveJobDto) {
                JobReceiveListFragment.this.onItemClick(receiveJobDto);
            }
        });
    }

    public void refresh() {
        pullRefreshView.refresh();
    }

    public void finishRefresh() {
        pullRefreshView.finishRefresh();
    }

    /**
     * Subclasses name the list they show, and the value feeds the page request in
     * getReceiveJobPage.
     */
    public abstract StatuType getStatuType();

    public abstract View getItemView(View convertView, ReceiveJobDto receiveJobDto);

    public void bindOpenBillButton(View openBillButton) {
        // default do nothing
    }

    public abstract void onItemClick(ReceiveJobDto receiveJobDto);

    protected static enum StatuType {
        COLLECT_LIST, SIGNED_LIST
    }
}
