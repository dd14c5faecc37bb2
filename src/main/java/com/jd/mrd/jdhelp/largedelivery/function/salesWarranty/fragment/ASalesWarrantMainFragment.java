/*
 * Base screen that looks up orders from a typed number or a scanned barcode and lists the results.
 * Both entry paths end in the abstract searchOrders. The subclass then pushes results through
 * setOrders or appendOrders and switches between showPlaceholder and showList. Pull-to-refresh
 * stays off unless isRefreshEnabled returns true; when it is on, a pull runs reloadData and the
 * subclass calls stopRefreshing when done. onListScrolled is the hook for behaviour driven by
 * scrolling.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.adapter.WarrantyAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.InsuranceOrderInfo;

import java.util.List;

public abstract class ASalesWarrantMainFragment extends BaseFragment implements TextView.OnEditorActionListener {
    protected Context context;
    protected Gson gson = new Gson();
    private EditText inputEditText;
    private ImageView scanImage;
    private RelativeLayout placeholderLayout;
    private TextView placeholderHintTextView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private WarrantyAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, before any view exists, so setOrders
        // and appendOrders keep working on the same items when the view is rebuilt.
        adapter = new WarrantyAdapter(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.largedelivery_fragment_sales_warrant_main, container, false);
        inputEditText = root.findViewById(R.id.lfswm_input_et);
        inputEditText.setOnEditorActionListener(this);
        scanImage = root.findViewById(R.id.lfswm_scan_iv);
        // onClick below handles this icon by opening the barcode scanner.
        scanImage.setOnClickListener(this);
        placeholderLayout = root.findViewById(R.id.lfswm_placeholder_ly);
        placeholderHintTextView = root.findViewById(R.id.lfswm_placeholder_hint_tv);
        placeholderHintTextView.setText(getPlaceholderHint());
        recyclerView = root.findViewById(R.id.lfswm_data_rv);
        refreshLayout = root.findViewById(R.id.lfswm_refresh_ly);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        // Read once when the view is created; enableRefresh and disableRefresh change it later.
        refreshLayout.setEnabled(isRefreshEnabled());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onListScrolled(recyclerView, newState);
            }
        });
        // Each new view starts with the placeholder shown, even if the adapter still holds items,
        // until a subclass calls showList.
        showPlaceholder();
        return root;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lfswm_scan_iv) {
            // Request code 1 marks scanner results in onActivityResult.
            startActivityForResult(new Intent(context, CaptureActivity.class), 1);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.lfswm_input_et) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { //搜索
                String orderId = inputEditText.getText().toString().trim();
                // Input that is empty or only whitespace is ignored; the field is cleared before
                // searching, so the next search starts empty.
                if (!TextUtils.isEmpty(orderId)) {
                    inputEditText.setText("");
                    searchOrders(orderId);
                }
            }
        }

        // Returning false leaves the action unconsumed, so the default IME handling still runs.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) { //扫码
                // The scanned text is passed on as is, without the trim and empty check that typed
                // input gets.
                String source = data.getStringExtra("result");
                searchOrders(source);
            }
        }
    }

    protected abstract void searchOrders(String orderId);

    /**
     * Replaces all items and redraws the whole list.
     */
    public void setOrders(List<InsuranceOrderInfo> orders) {
        adapter.setItems(orders);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the items after the current ones, as for a further page.
     */
    public void appendOrders(List<InsuranceOrderInfo> orders) {
        adapter.addItems(orders);
        adapter.notifyDataSetChanged();
    }

    protected void showPlaceholder() {
        recyclerView.setVisibility(View.GONE);
        placeholderLayout.setVisibility(View.VISIBLE);
    }

    protected void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        placeholderLayout.setVisibility(View.GONE);
    }

    /**
     * 子类重写
     *
     * @return 提示信息
     */
    protected abstract String getPlaceholderHint();

    /**
     * 是否支持下拉刷新
     * {@link #reloadData()} 来刷新数据
     *
     * @return 支持与否，默认不支持
     */
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * 重新加载数据
     */
    protected void reloadData() {

    }

    /**
     * 滚动事件监听
     *
     * @param recyclerView {@link RecyclerView}
     * @param newState     newState
     */
    protected void onListScrolled(RecyclerView recyclerView, int newState) {

    }

    /**
     * 停止刷新
     */
    protected void stopRefreshing() {
        // The base never stops the spinner itself; a subclass that enables refresh calls this when
        // the work started by reloadData ends.
        refreshLayout.setRefreshing(false);
    }

    /**
     * 启用刷新
     */
    protected void enableRefresh() {
        refreshLayout.setEnabled(true);
    }

    /**
     * 禁用刷新
     */
    protected void disableRefresh() {
        refreshLayout.setEnabled(false);
    }

}
