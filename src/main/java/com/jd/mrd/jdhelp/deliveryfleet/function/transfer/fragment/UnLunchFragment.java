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
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter.UnLunchAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkSimpleItemDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkSimpleItemResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransferResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.request.TransferRequest;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.IVehicleEnterListener;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.VehicleEnterView;
import com.jd.mrd.jdhelp.deliveryfleet.view.EmptyListView;
import com.jd.mrd.jdhelp.deliveryfleet.view.EmptyRecyclerView;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description   待发车Tab
 */

public class UnLunchFragment extends Fragment {
    private SwipeRefreshLayout refreshLayout;
    private EmptyListView emptyView;
    private EmptyRecyclerView recyclerView;
    private TextView confirmButton;
    private UnLunchAdapter adapter;
    private VehicleEnterView vehicleEnterView;
    /**
     * This is the list instance held by the adapter. Mutate it in place and notify the adapter
     * afterwards.
     */
    private List<TransWorkSimpleItemDto> items = new ArrayList<>();
    private View rootView;
    /**
     * Created in loadItems and reused by refresh and by the change-car request. All of them must
     * be answered by this same routing callback.
     */
    private HttpListener listener;
    private final int requestCode = 103;

    public static UnLunchFragment newInstance() {
        UnLunchFragment unLunchFragment = new UnLunchFragment();
        Bundle bundle = new Bundle();
        unLunchFragment.setArguments(bundle);
        return unLunchFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fleet_fragment_transfer_unlunch, container, false);
        initViews();
        // Items load once per view creation, not on resume. loadItems also creates listener before
        // any listener is set up.
        loadItems();
        initListeners();
        return rootView;
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        emptyView = (EmptyListView) rootView.findViewById(R.id.view_empty);
        emptyView.setTip("当前无换车发起记录");
        recyclerView = (EmptyRecyclerView) rootView.findViewById(R.id.recycle_list);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
        vehicleEnterView = (VehicleEnterView) rootView.findViewById(R.id.view_vehicle_enter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds the same top gap above every row, the first one included.
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            }
        });
        adapter = new UnLunchAdapter(getActivity(), items);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    private void loadItems() {
        listener = new HttpListener();
        TransferRequest.queryOngoingTransWorkItems(getActivity(), listener);
    }

    public void initListeners() {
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
                // Refresh is allowed only while the first row is not scrolled above the list top.
                // An empty list counts as top 0.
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
                // The spinner is hidden at once. The reload then runs without a visible indicator.
                refreshLayout.setRefreshing(false);
                TransferRequest.queryOngoingTransWorkItems(getActivity(), listener);
            }
        });

        vehicleEnterView.setListener(new IVehicleEnterListener() {
            @Override
            public void onScanListener() {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, requestCode);
            }

            // Typing triggers no query here. The number is read only when confirming.
            @Override
            public void onInputListener(String text) {

            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: empty list (toast), missing vehicle number (silent),
                // nothing checked (toast).
                if (items.isEmpty()) {
                    showToast("请选择申请换车数据");
                    return;
                }
                String vehicleNumber = vehicleEnterView.getInput();
                if (TextUtils.isEmpty(vehicleNumber)) {
                    return;
                }
                // Only the item codes are sent, not the whole DTOs.
                List<String> selectedItems = new ArrayList<>();
                for (TransWorkSimpleItemDto dto : items) {
                    if (dto.isChecked) {
                        selectedItems.add(dto.transWorkItemCode);
                    }
                }
                if (selectedItems.isEmpty()) {
                    showToast("请选择申请换车数据");
                    return;
                }
                TransferRequest.applyChangeCar(getActivity(), selectedItems, vehicleNumber, listener);
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView != null) {
                    if (recyclerView.getChildCount() != 0) {
                        View firstView = recyclerView.getChildAt(0);
                        firstView.getTop();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 扫码结果处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful result of this fragment's scan request.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            // The scanned text only fills the field. Nothing is queried or submitted until confirm
            // is pressed.
            vehicleEnterView.setEditText(scanResult);
        }
    }

    private void showToast(String toast) {
        Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles both the list query and the change-car request. Responses are routed by the suffix
     * of s.
     */
    private class HttpListener implements IHttpCallBack {

        @Override
        public void onStartCallBack(String s) {

        }

        @Override
        public void onCancelCallBack(String s) {
            refreshLayout.setRefreshing(false);
        }

        @Override
        public <T> void onSuccessCallBack(T t, String s) {
            refreshLayout.setRefreshing(false);
            if (TextUtils.isEmpty(s)) {
                return;
            }
            if (s.endsWith("queryOngoingTransWorkItemByDriverCode")) {
                if (t instanceof TransWorkSimpleItemResponseDto) {
                    TransWorkSimpleItemResponseDto dto = (TransWorkSimpleItemResponseDto) t;
                    // The list is always replaced. Null or empty data leaves the empty view
                    // showing.
                    items.clear();
                    if (dto.data != null) {
                        if (!dto.data.isEmpty()) {
                            items.addAll(dto.data);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (s.endsWith("doApplyChangeCar")) {
                if (t instanceof TransferResponseDto) {
                    TransferResponseDto dto = (TransferResponseDto) t;
                    // After a successful apply, the server message is shown and the list is
                    // rebuilt from a fresh query.
                    showToast(dto.getMessage());
                    // Clearing first means items already applied cannot be selected and sent again
                    // while the reload is in flight.
                    items.clear();
                    adapter.notifyDataSetChanged();
                    TransferRequest.queryOngoingTransWorkItems(getActivity(), listener);
                }
            }
        }

        @Override
        public void onFailureCallBack(String s, String s1) {
            // The refresh spinner is stopped on every failure path. s is shown only when
            // non-empty.
            refreshLayout.setRefreshing(false);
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
}
