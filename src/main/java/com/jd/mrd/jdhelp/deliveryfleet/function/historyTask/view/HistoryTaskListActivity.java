/*
 * Shows a driver's history transport tasks as an endlessly scrolling list. Pages are requested
 * through HistoryTaskListPresenter. The loading flag blocks a new request until hideLoading clears
 * it, and hasMore stops requests once a short or empty page arrives. The presenter reports back
 * through showTaskList, which appends to the list shared with the adapter. Tapping a row asks the
 * presenter to open that task's detail.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.interf.HistoryTaskListIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.model.HistoryTaskPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.presenter.HistoryTaskListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史干线任务列表：分页加载已完成的任务，滑到底部加载下一页，点击进入任务详情
 */
public class HistoryTaskListActivity extends BaseActivity implements HistoryTaskListIContract.IUView {

    private ListView taskListView;
    private TextView emptyView;
    private HistoryTaskListAdapter adapter;
    private HistoryTaskListPresenter presenter;
    private List<TransWorkSimpleDto> tasks = new ArrayList<TransWorkSimpleDto>();
    /**
     * Set before each request and cleared only by hideLoading; until the presenter calls
     * hideLoading, no further page is requested.
     */
    private boolean loading = false;
    /**
     * Nothing in this class sets it back to true, so once it turns false, later scrolling requests
     * nothing.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deliveryfleet_activity_history_task_list);
        // Created before initData, because initData requests the first page at once.
        presenter = new HistoryTaskListPresenter(this, this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("历史干线任务");
        taskListView = (ListView) findViewById(R.id.lv_history_task);
        emptyView = (TextView) findViewById(R.id.tv_history_task_empty);
        // The empty view shows whenever the adapter has no rows, including before the first page
        // arrives.
        taskListView.setEmptyView(emptyView);
        adapter = new HistoryTaskListAdapter(this, tasks);
        taskListView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadNextPage();
    }

    @Override
    public void setListener() {
        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes tasks directly, which holds because no header views are added
                // to the list.
                presenter.openTaskDetail(tasks.get(position).getTransWorkCode());
            }
        });
        taskListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible, and fires often while scrolling, so
                // loadNextPage's guards keep this from sending repeat requests. The totalItemCount
                // > 0 test skips the empty list, whose first page initData has already requested.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNextPage();
                }
            }
        });
    }

    private void loadNextPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        presenter.loadNextPage();
    }

    @Override
    public void showTaskList(HistoryTaskPageDto page) {
        List<TransWorkSimpleDto> result = page.getResult();
        // The page is the last one when its result is null, empty or shorter than pageSize. E.g.
        // with pageSize 20, 12 results stop paging, while exactly 20 allow one more request, which
        // may come back empty.
        if (result == null || result.isEmpty() || result.size() < page.getPageSize()) {
            hasMore = false;
        }
        // Appends, keeping earlier pages; the adapter reads this same list.
        if (result != null) {
            tasks.addAll(result);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // Clearing the flag only here means paging continues only if the presenter calls
        // hideLoading after every request, whether it succeeded or failed.
        loading = false;
    }

    @Override
    public void showMessage(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }
}
