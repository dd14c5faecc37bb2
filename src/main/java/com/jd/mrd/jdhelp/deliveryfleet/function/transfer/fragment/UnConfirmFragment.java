package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter.UnConfirmAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.request.TransferRequest;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.IVehicleEnterListener;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.ReceiveScanActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.VehicleEnterView;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder.IScanConfirmListener;
import com.jd.mrd.jdhelp.deliveryfleet.view.EmptyListView;
import com.jd.mrd.jdhelp.deliveryfleet.view.EmptyRecyclerView;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description   待确认tab
 */

public class UnConfirmFragment extends Fragment {
    /**
     * Tab that lists items waiting for confirmation for one vehicle number. Selected items can be
     * accepted or rejected in a batch.
     */
    private TextView cancelButton;
    private TextView confirmButton;
    private VehicleEnterView vehicleEnterView;
    private SwipeRefreshLayout refreshLayout;
    private EmptyRecyclerView recyclerView;
    private EmptyListView emptyView;
    private UnConfirmAdapter adapter;
    /**
     * The adapter holds this same list instance. Change it only in place (clear/addAll) and then
     * notify the adapter. Assigning a new list would leave the adapter showing the old one.
     */
    private List<TransWorkItemTransferSimpleDto> items = new ArrayList<>();
    private View rootView;
    /**
     * Used as the request code for the scan screen. onActivityResult compares against
     * this.requestCode because its parameter has the same name.
     */
    private final int requestCode = 103;

    public static UnConfirmFragment newInstance() {
        UnConfirmFragment unConfirmFragment = new UnConfirmFragment();
        Bundle bundle = new Bundle();
        unConfirmFragment.setArguments(bundle);
        return unConfirmFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transfer_fragment_unconfirm, container, false);
        // initViews must run before initListeners, since the listeners are attached to the views
        // it looks up.
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded every time the fragment resumes, including on return from
        // ReceiveScanActivity. Passing false keeps the entered vehicle number.
        loadItems(false);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
        vehicleEnterView = (VehicleEnterView) rootView.findViewById(R.id.view_vehicle_enter);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (EmptyRecyclerView) rootView.findViewById(R.id.recycle_list);
        emptyView = (EmptyListView) rootView.findViewById(R.id.view_empty);
        emptyView.setTip("暂时没有数据哦～");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = getActivity().getResources().getDimensionPixelOffset(R.dimen.dp_10);
            }
        });
        adapter = new UnConfirmAdapter(getActivity(), items, new IScanConfirmListener() {
            @Override
            public void onScanConfirm(TransWorkItemTransferSimpleDto dto) {
                // The receive screen opens only when the item has a code and a vehicle number is
                // entered. Otherwise the tap does nothing and shows no message.
                if (dto != null) {
                    if (!TextUtils.isEmpty(dto.transWorkItemCode)) {
                        if (!TextUtils.isEmpty(vehicleEnterView.getInput())) {
                            Intent intent = new Intent(getActivity(), ReceiveScanActivity.class);
                            // The DTO travels as an intent extra, so it must stay Serializable or
                            // Parcelable.
                            intent.putExtra("TransWorkItemTransferSimpleDto", dto);
                            intent.putExtra("VehicleNumber", vehicleEnterView.getInput());
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onItemClick(TransWorkItemTransferSimpleDto dto) {
            }
        });
        // The empty view appears whenever the adapter has no rows, e.g. after items.clear().
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View firstView = null;
                int topY = 0;
                if (recyclerView != null) {
                    if (recyclerView.getChildCount() != 0) {
                        firstView = recyclerView.getChildAt(0);
                        topY = firstView.getTop();
                    }
                }
                // Pull-to-refresh is enabled only when the first child's top is at or below the
                // list top. An empty list gives topY 0, so refresh stays enabled.
                refreshLayout.setEnabled(topY >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });

        vehicleEnterView.setListener(new IVehicleEnterListener() {
            @Override
            public void onScanListener() {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onInputListener(String text) {
                // Old rows are cleared before the new query. Results for the previous vehicle are
                // not shown while the request is in flight.
                items.clear();
                adapter.notifyDataSetChanged();
                queryByVehicle(text);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 means accept, matching the operateType doc on submitChange.
                submitChange(1);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 means reject.
                submitChange(0);
            }
        });
    }

    /**
     * 根据车牌号查询待确认数据
     */
    private void queryByVehicle(String carNumber) {
        TransferRequest.getToConfirmChangeCarItems(getActivity(), carNumber, new HttpCallBack());
    }

    /**
     * @param operateType 1 接收 0拒收
     */
    private void submitChange(int operateType) {
        // An empty list and a list with nothing checked both produce the same message.
        if (items.isEmpty()) {
            showToast("请选择申请换车数据");
            return;
        }
        List<TransWorkItemTransferSimpleDto> selectedItems = new ArrayList<>();
        for (TransWorkItemTransferSimpleDto dto : items) {
            if (dto.isChecked) {
                selectedItems.add(dto);
            }
        }
        if (selectedItems.isEmpty()) {
            showToast("请选择申请换车数据");
            return;
        }
        String newVehicleNum = vehicleEnterView.getInput();
        // A missing vehicle number aborts without any toast.
        if (TextUtils.isEmpty(newVehicleNum)) {
            return;
        }
        TransferRequest.batchAcceptOrRefuse(getActivity(), selectedItems, newVehicleNum, operateType, new HttpCallBack());
    }

    /**
     * 扫码结果处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results of the scan request are handled. A cancelled scan leaves the
        // field unchanged.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            vehicleEnterView.setEditText(scanResult);
            // The query uses the number read back from the view, not the raw scan string.
            String newVehicleNum = vehicleEnterView.getInput();
            if (!TextUtils.isEmpty(newVehicleNum)) {
                queryByVehicle(newVehicleNum);
            }
        }
    }

    private void refreshItems() {
        // Pull-to-refresh passes true, while onResume passes false. The flag is forwarded to
        // VehicleEnterView.getInput.
        loadItems(true);
    }

    private void loadItems(boolean isClearText) {
        String input = vehicleEnterView.getInput(isClearText);
        if (!TextUtils.isEmpty(input)) {
            queryByVehicle(input);
        } else {
            // No request is sent here, so no callback will arrive. The spinner has to be stopped
            // now or it keeps spinning.
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * One callback serves both the list query and the accept/reject call. Responses are told apart
     * by the suffix of s.
     */
    private class HttpCallBack implements IHttpCallBack {

        @Override
        public void onStartCallBack(String s) {

        }

        @Override
        public void onCancelCallBack(String s) {
            refreshLayout.setRefreshing(false);
        }

        @Override
        public <T> void onSuccessCallBack(T t, String s) {
            // Every outcome stops the refresh spinner first.
            refreshLayout.setRefreshing(false);
            if (TextUtils.isEmpty(s)) {
                return;
            }
            if (s.endsWith("getToConfirmChangeCarItem")) {
                if (t instanceof TransWorkItemTransferSimpleResponseDto) {
                    TransWorkItemTransferSimpleResponseDto dto = (TransWorkItemTransferSimpleResponseDto) t;
                    // A response replaces the list instead of appending to it. Null or empty data
                    // leaves it empty, which shows the empty view.
                    if (!items.isEmpty()) {
                        items.clear();
                    }
                    if (dto.data != null) {
                        if (!dto.data.isEmpty()) {
                            items.addAll(dto.data);
                        }
                    }
                    // The adapter is notified even when nothing was added, so that removed rows
                    // disappear.
                    adapter.notifyDataSetChanged();
                }
            } else if (s.endsWith("batchAcceptOrRefuse")) {
                if (t instanceof MsgResponseInfo) {
                    MsgResponseInfo dto = (MsgResponseInfo) t;
                    // Only the server message is shown. The list stays as it is until the next
                    // query (resume, pull or new vehicle).
                    showToast(dto.getMessage());
                }
            }
        }

        @Override
        public void onFailureCallBack(String s, String s1) {
            refreshLayout.setRefreshing(false);
            // The failure text in s is shown only when non-empty.
            if (!TextUtils.isEmpty(s)) {
                showToast(s);
            }
        }

        @Override
        public void onError(NetworkError networkError, String s, String s1) {
            refreshLayout.setRefreshing(false);
            if (!TextUtils.isEmpty(s)) {
                showToast(s);
            }
        }
    }

    private void showToast(String toast) {
        Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
    }
}
