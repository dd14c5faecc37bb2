/*
 * Shows the driver's accepted transfer items in a pull-to-refresh list and opens a detail screen
 * when a row is tapped. onCreateView builds the views first, then wires the listeners, then
 * requests data, so every callback finds the refresh layout and adapter already set. The response
 * callback rewrites the dtos list in place, which is the same instance the adapter holds, and then
 * calls notifyDataSetChanged. Pull-to-refresh reissues the same request, and a scroll listener
 * allows the pull gesture only while the list is at its top.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment;

import android.content.Intent;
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
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskOngoingSendCarDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter.ConfirmedAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.request.TransferRequest;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder.IScanConfirmListener;
import com.jd.mrd.jdhelp.deliveryfleet.view.EmptyListView;
import com.jd.mrd.jdhelp.deliveryfleet.view.EmptyRecyclerView;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

public class ConfirmedFragment extends Fragment {

    private View rootView;

    private SwipeRefreshLayout refreshLayout;

    private EmptyRecyclerView recyclerView;

    private EmptyListView emptyView;

    private ConfirmedAdapter adapter;

    /**
     * Shared with the adapter by reference; it is only cleared and refilled, never replaced, or
     * the adapter would keep showing the old list.
     */
    private List<TransWorkItemTransferSimpleDto> dtos = new ArrayList<>();

    /**
     * Attaches an empty argument bundle; nothing in this class reads it.
     */
    public static ConfirmedFragment newInstance(){
        ConfirmedFragment fragment = new ConfirmedFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transfer_fragment_confirmed, container, false);
        initViews();
        bindListeners();
        loadData();
        return rootView;
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (EmptyRecyclerView) rootView.findViewById(R.id.recycle_list);
        emptyView = (EmptyListView) rootView.findViewById(R.id.view_empty);
        emptyView.setTip("暂时没有数据哦～");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a dp_10 gap above every row, the first one included.
                outRect.top = getActivity().getResources().getDimensionPixelOffset(R.dimen.dp_10);
            }
        });

        adapter = new ConfirmedAdapter(getActivity(), dtos, new IScanConfirmListener() {
            @Override
            public void onScanConfirm(TransWorkItemTransferSimpleDto dto) {
            }

            @Override
            public void onItemClick(TransWorkItemTransferSimpleDto dto) {
                // Copies only the work codes and the begin and end node codes and names into a
                // fresh detail object; no other fields of the detail are set here.
                TransWorkItemDetailDto detailDto = new TransWorkItemDetailDto();
                detailDto.setTransWorkCode(dto.transWorkCode);
                detailDto.setTransWorkItemCode(dto.transWorkItemCode);
                detailDto.setBeginNodeCode(dto.beginNodeCode);
                detailDto.setBeginNodeName(dto.beginNodeName);
                detailDto.setEndNodeCode(dto.endNodeCode);
                detailDto.setEndNodeName(dto.endNodeName);

                Intent intent = new Intent(getActivity(), TaskOngoingSendCarDetailActivity.class);
                intent.putExtra("TransWorkItemDetailDto", detailDto);
                intent.putExtra("prepath", "ConfirmedFragment");
                startActivity(intent);
            }
        });
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        TransferRequest.getAcceptTransferItems(getActivity(), new IHttpCallBack() {
            @Override
            public void onStartCallBack(String url) {

            }

            @Override
            public <T> void onSuccessCallBack(T responses, String url) {
                // The spinner is stopped on every callback path except start, so a pull that
                // fails, is cancelled or errors still ends.
                refreshLayout.setRefreshing(false);
                // The endpoint suffix and type checks filter out a response from another request
                // or of another shape; either mismatch leaves the list unchanged.
                if(!TextUtils.isEmpty(url) && url.endsWith("getAcceptTransWorkItemTransferByDriverCode") && responses instanceof TransWorkItemTransferSimpleResponseDto){
                    TransWorkItemTransferSimpleResponseDto simpleResponseDto = (TransWorkItemTransferSimpleResponseDto) responses;
                    // Old rows are dropped even when the new data is null or empty, so an empty
                    // reply shows an empty list rather than stale items.
                    if(!dtos.isEmpty()){
                        dtos.clear();
                    }
                    if(simpleResponseDto.data != null && !simpleResponseDto.data.isEmpty()) {
                        dtos.addAll(simpleResponseDto.data);
                    }
                    // Runs after both the clear and the addAll, so the adapter refreshes once for
                    // the whole replacement.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailureCallBack(String msg, String url) {
                refreshLayout.setRefreshing(false);
                // Only non-null, non-empty messages are shown; otherwise the callback just stops
                // the spinner.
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
        });
    }

    private void bindListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With no children the top counts as 0; otherwise it is the first laid-out child's
                // top edge. At the head of the list that value is at least 0 and refresh is
                // allowed; after scrolling, say, 40px down, the child sits at -40 and the pull
                // gesture is disabled.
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
                // Refresh reuses loadData, which replaces the whole list, so repeated pulls do not
                // accumulate rows.
                loadData();
            }
        });
    }

    private void showToast(String msg){
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
