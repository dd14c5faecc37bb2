/*
 * Lists transfer records from queryAcceptOrNotAccept in a pull-to-refresh list and lets a row
 * cancel its transfer. One HttpListener instance handles both the list query and the cancel call,
 * and tells them apart by URL suffix and response type. A successful cancel triggers a fresh
 * query, so the list reflects the change. Responses rewrite the dtos list in place, which the
 * adapter shares, and are followed by notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter.LunchedAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.request.TransferRequest;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder.ILunchListener;
import com.jd.mrd.jdhelp.deliveryfleet.view.EmptyListView;
import com.jd.mrd.jdhelp.deliveryfleet.view.EmptyRecyclerView;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

public class LunchedFragment extends Fragment {

    private View rootView;

    private SwipeRefreshLayout refreshLayout;

    private EmptyRecyclerView recyclerView;

    private EmptyListView emptyView;

    private LunchedAdapter adapter;

    /**
     * This is the same instance the adapter holds; the callbacks clear and refill it rather than
     * reassign it.
     */
    private List<TransWorkItemTransferDto> dtos = new ArrayList<>();

    /**
     * Created in loadData and reused for refreshes and cancel requests.
     */
    private HttpListener httpListener;

    public static LunchedFragment newInstance(){
        LunchedFragment fragment = new LunchedFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fleet_fragment_transfer_lunched, container, false);
        initViews();
        // loadData sets httpListener, which the refresh handler and the cancel callback read when
        // they fire, so it must run before either can be triggered.
        loadData();
        bindListeners();
        return rootView;
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        emptyView = (EmptyListView) rootView.findViewById(R.id.view_empty);
        emptyView.setTip("当前已换车发起记录");
        recyclerView = (EmptyRecyclerView) rootView.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts a dp_10 gap above each row, including the first.
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            }
        });

        adapter = new LunchedAdapter(getActivity(), dtos, new ILunchListener() {
            @Override
            public void onCancelTransfer(String transWorkItemCode, Integer orderType) {
                // Reads httpListener at tap time, so the cancel result comes back through the same
                // handler as the list queries and leads to a reload.
                TransferRequest.cancelApply(getActivity(), transWorkItemCode, orderType, httpListener);
            }
        });
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // A new listener replaces the field on each call; here it is called once per view
        // creation.
        httpListener = new HttpListener();
        TransferRequest.queryAcceptOrNotAccept(getActivity(), httpListener);
    }

    private void bindListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pull-to-refresh is enabled only when the first laid-out child's top is at or
                // below the list's top edge. For example, the value is 0 at the head and refresh
                // is allowed, while at -40 after scrolling it is disabled; an empty list counts as
                // 0.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(top >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, so a pull shows no progress while the query runs;
                // the callbacks clear it again without effect.
                refreshLayout.setRefreshing(false);
                TransferRequest.queryAcceptOrNotAccept(getActivity(), httpListener);
            }
        });
    }

    private class HttpListener implements IHttpCallBack {
        @Override
        public void onStartCallBack(String url) {

        }

        @Override
        public <T> void onSuccessCallBack(T responses, String url) {
            refreshLayout.setRefreshing(false);
            // Branches on the URL suffix: the list query replaces rows, while a cancelApply reply
            // of type MsgResponseInfo triggers a new list query; any other URL or type only stops
            // the spinner.
            if(!TextUtils.isEmpty(url)){
                if(url.endsWith("queryAcceptOrNotAccept") && responses instanceof TransWorkItemTransferResponseDto) {
                    TransWorkItemTransferResponseDto responseDto = (TransWorkItemTransferResponseDto) responses;
                    // Old rows are always dropped, so null or empty data leaves the list empty.
                    dtos.clear();
                    if (responseDto.data != null && !responseDto.data.isEmpty()) {
                        dtos.addAll(responseDto.data);
                    }
                    adapter.notifyDataSetChanged();
                } else if(url.endsWith("cancelApply") && responses instanceof MsgResponseInfo){
                    // 撤销接口
                    TransferRequest.queryAcceptOrNotAccept(getActivity(), httpListener);
                }
            }
        }

        @Override
        public void onFailureCallBack(String msg, String url) {
            refreshLayout.setRefreshing(false);
            // Failures and errors show their message only when it is non-null and non-empty; in
            // every case the spinner is stopped.
            if(!TextUtils.isEmpty(msg)){
                showToast(msg);
            }
        }

        @Override
        public void onCancelCallBack(String url) {
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(NetworkError error, String msg, String url) {
            refreshLayout.setRefreshing(false);
            if(!TextUtils.isEmpty(msg)){
                showToast(msg);
            }
        }
    }

    private void showToast(String msg){
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
