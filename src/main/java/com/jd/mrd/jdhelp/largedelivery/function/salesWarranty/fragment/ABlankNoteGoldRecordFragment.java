/*
 * Shows a date-filtered, paged list of activation records; subclasses supply the top hint, the
 * record type and the total-count label. onCreateView builds the list, defaults the range to the
 * current month and asks for page 1 through WarrantyReqController. The reply reaches
 * onSuccessCallBack, which replaces or appends adapter items and advances pageIndex.
 * Pull-to-refresh and a newly picked range call resetPaging before loadData, while stopping at the
 * list bottom calls loadData alone. The scroll listener and the network callbacks share pageIndex,
 * hasMore, firstLoad, loadingMore and loadedCount.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.SelectDateActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.adapter.BlankNoteGoldRecordAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.BlankNoteGoldPage;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.BtJtActiveInfo;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.ServiceResponse;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.customview.CustomSwipeRefreshLayout;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils.WarrantyReqController;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 白条-金条激活记录
 */
public abstract class ABlankNoteGoldRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener {
    /**
     * Set to the hosting activity in onAttach, before onCreateView hands it to the adapter and to
     * each request.
     */
    protected Context context;
    private RelativeLayout emptyHolderLayout;
    private CustomSwipeRefreshLayout refreshLayout;
    private TextView dateTextView;
    private TextView totalCountTextView;
    private RecyclerView recordRecyclerView;
    private BlankNoteGoldRecordAdapter adapter;
    /**
     * 1-based page to request next; after a reply it becomes the server's current page plus one.
     */
    private int pageIndex = 1;
    private String startDate;
    private String endDate;
    private int recordType;
    /**
     * True until the first page after a reset arrives, so that page replaces the adapter's items
     * and later pages are appended.
     */
    private boolean firstLoad = true;
    /**
     * Cleared once pageIndex*15 reaches the server's total row count; it stops further
     * bottom-of-list loads until the next reset.
     */
    private boolean hasMore = true;
    /**
     * Set only by the scroll listener before it asks for the next page, and cleared by the
     * success, failure and error callbacks, so a pending page is not requested twice.
     */
    private boolean loadingMore = false;
    private Gson gson = new Gson();

    /**
     * Running total of rows received since the last reset, shown as the total count; for example,
     * pages of 15 and 7 rows show 22.
     */
    private int loadedCount = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging starts at page 1 before any view exists; onCreateView resets again before its
        // first request.
        resetPaging();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.largedelivery_fragment_recommend_and_returns, container, false);
        TextView topHintTextView = root.findViewById(R.id.lfrar_top_hint_tv);
        topHintTextView.setText(getTopHint());
        emptyHolderLayout = root.findViewById(R.id.lfrar_empty_holder_ly);
        emptyHolderLayout.setVisibility(View.VISIBLE);
        refreshLayout = root.findViewById(R.id.lfrar_refresh_ly);
        refreshLayout.setOnRefreshListener(this);
        dateTextView = root.findViewById(R.id.lfrar_date_tv);
        ImageView choseDateImageView = root.findViewById(R.id.lfrar_chose_date_iv);
        TextView totalHintTextView = root.findViewById(R.id.lfrar_total_count_hint_tv);
        totalCountTextView = root.findViewById(R.id.lfrar_total_count_tv);
        TextView bottomHintTextView = root.findViewById(R.id.lfrar_bottom_hint_tv);
        recordRecyclerView = root.findViewById(R.id.lfrar_data_rv);
        recordRecyclerView.setVisibility(View.GONE);
        adapter = new BlankNoteGoldRecordAdapter(context);
        recordRecyclerView.setAdapter(adapter);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomHintTextView.setVisibility(getBottomHintVisibility());
        totalHintTextView.setText(getTotalCountHint());
        choseDateImageView.setOnClickListener(this);
        recordRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is enabled only while the list is at its top, so an upward drag
                // in mid-list scrolls instead of refreshing.
                if (!recyclerView.canScrollVertically(-1)) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The next page is fetched only when scrolling has stopped, more rows remain,
                    // no page is pending and the list can't scroll further down.
                    if (hasMore && !loadingMore && !recyclerView.canScrollVertically(1)) {
                        //底部，加载下一页
                        loadingMore = true;
                        loadData();
                    }
                }
            }
        });
        // Defaults are set only while no range exists, so a range picked earlier survives view
        // recreation; recordType is assigned only in this branch.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
            int month = Calendar.getInstance(Locale.CHINA).get(Calendar.MONTH) + 1;
            recordType = getRecordType();
            // The month is not zero-padded, and the last day comes from getActualMaximum on a
            // default-locale calendar; for example, month 2 of a non-leap year gives a range from
            // ...-2-01 to ...-2-28.
            startDate = "" + year + "-" + month + "-" + "01";
            endDate = "" + year + "-" + month + "-" + Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        setDateText(startDate + " 至 " + endDate);
        // Resets again so that a recreated view starts at page 1 with a replacing load.
        resetPaging();
        loadData();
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
    public void onRefresh() {
        resetPaging();
        loadData();
    }

    private void loadData() {
        // Page size 15 has to match the 15 in the hasMore test in onSuccessCallBack.
        WarrantyReqController.requestBtJtActiveList(context, this, pageIndex, 15, recordType, startDate, endDate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lfrar_chose_date_iv) {
            // When this fragment is nested, the picker is started through the parent; request code
            // 0 is what onActivityResult matches.
            if (getParentFragment() != null) {
                getParentFragment().startActivityForResult(SelectDateActivity.newIntent(context), 0);
            } else {
                startActivityForResult(SelectDateActivity.newIntent(context), 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            startDate = data.getStringExtra("select_start_date");
            endDate = data.getStringExtra("select_end_date");
            // The dates are compared as strings; when the start sorts after the end, the two are
            // swapped before use.
            if (startDate.compareTo(endDate) > 0) {
                String temp = startDate;
                startDate = endDate;
                endDate = temp;
            }
            setDateText(startDate + " 至 " + endDate);
            // A new range restarts at page 1, so its first page replaces the old rows.
            resetPaging();
            loadData();
        }
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("unchecked")
    @Override
    public <T> void onSuccessCallBack(T data, String url) {
        super.onSuccessCallBack(data, url);
        // The spinner and the load guard are cleared before the url check, so a reply for any url
        // unblocks loading.
        refreshLayout.setRefreshing(false);
        loadingMore = false;
        if (url.contains("queryBtJtActiveInfoList")) {
            ServiceResponse response = (ServiceResponse) data;
            // The response payload is turned back into text and parsed by Gson into a page object
            // that carries result, totalRow and currentPage.
            BlankNoteGoldPage historyInsList = gson.fromJson(response.getData().toString(), BlankNoteGoldPage.class);
            List<BtJtActiveInfo> list = historyInsList.getResult();
            loadedCount += list.size();
            totalCountTextView.setText("" + loadedCount);
            // Placeholder or list visibility depends on the size of the latest page alone.
            if (list.size() == 0) {
                emptyHolderLayout.setVisibility(View.VISIBLE);
                recordRecyclerView.setVisibility(View.INVISIBLE);
            } else {
                emptyHolderLayout.setVisibility(View.INVISIBLE);
                recordRecyclerView.setVisibility(View.VISIBLE);
            }
            if (firstLoad) {
                adapter.setItems(list);
                firstLoad = false;
            } else {
                adapter.addItems(list);
            }
            adapter.notifyDataSetChanged();
            // pageIndex is still the page just requested here; with 40 rows, page 2 gives 30 < 40
            // and page 3 gives 45 >= 40, which clears hasMore.
            if (pageIndex * 15 >= historyInsList.getTotalRow()) {
                hasMore = false;
            }
            // The next page number comes from the server's currentPage, not from a local
            // increment.
            pageIndex = historyInsList.getCurrentPage() + 1;
        }
    }

    @Override
    public void onFailureCallBack(String err, String url) {
        super.onFailureCallBack(err, url);
        // Failure and error only clear the spinner and the guard; pageIndex is unchanged, so the
        // next bottom scroll asks for the same page again.
        refreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    @Override
    public void onError(NetworkError error, String messae, String url) {
        super.onError(error, messae, url);
        refreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    /**
     * Called on create, on view creation, on pull-to-refresh and after a new date range is picked.
     */
    private void resetPaging() {
        hasMore = true;
        pageIndex = 1;
        firstLoad = true;
        loadedCount = 0;
    }

    protected void setDateText(String text) {
        dateTextView.setText(text);
    }

    /**
     * Subclasses override this to show the bottom hint; the base hides it.
     */
    protected int getBottomHintVisibility() {
        return View.GONE;
    }

    protected abstract String getTopHint();

    protected abstract int getRecordType();

    protected abstract String getTotalCountHint();
}
