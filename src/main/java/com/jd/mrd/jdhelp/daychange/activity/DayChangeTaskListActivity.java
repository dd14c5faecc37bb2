/*
 * Shows the signed-in user's tasks in pages, filtered by the conditions held in queryDto: pin,
 * task code, date range and status. Every load goes through DayChangeRequest.getUserTaskList with
 * this activity as callback and pageIndex as the page to fetch. onSuccessCallBack replaces the
 * list for page 1 and appends later pages until totalPages is passed. Searching by code, clearing
 * the search box, choosing filters on the select screen and pulling down all restart at page 1;
 * pulling up fetches the next page. Tapping a row opens the employee list for that task's code.
 */
package com.jd.mrd.jdhelp.daychange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.daychange.R;
import com.jd.mrd.jdhelp.daychange.adapter.DayChangeTaskListAdapter;
import com.jd.mrd.jdhelp.daychange.bean.JsfPage;
import com.jd.mrd.jdhelp.daychange.bean.UserTaskListDto;
import com.jd.mrd.jdhelp.daychange.request.DayChangeRequest;
import com.jd.mrd.jdhelp.daychange.utils.DateUtils;
import com.jd.mrd.jdhelp.daychange.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表
 */
public class DayChangeTaskListActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    private PullToRefreshView refreshLayout;
    private TextView selectButton, searchButton;
    private EditTextWithDel searchInput;
    private ListView taskListView;
    /**
     * Page count from the most recent response, used to stop paging past the last page.
     */
    private int totalPages;
    /**
     * Number of the next page to request. It starts at 1 and goes up by one for each accepted
     * response, so after page 1 arrives a footer pull asks for page 2.
     */
    private int pageIndex = 1;
    private DayChangeTaskListAdapter taskAdapter;
    /**
     * The same list instance is held by the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<UserTaskListDto> taskList = new ArrayList<UserTaskListDto>();
    // 保存所有查询条件选择项
    private UserTaskListDto queryDto = new UserTaskListDto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daychange_activity_tasklist);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("任务列表");

        selectButton = (TextView) findViewById(R.id.tv_select);
        searchInput = (EditTextWithDel) findViewById(R.id.et_transbill_no);
        searchButton = (TextView) findViewById(R.id.tv_search);
        taskListView = (ListView) findViewById(R.id.lv_task_list);
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        taskAdapter = new DayChangeTaskListAdapter(this, taskList);
        taskListView.setAdapter(taskAdapter);
        taskAdapter.notifyDataSetChanged();

        // resetQuery calls the adapter, so it must run after the adapter is created.
        resetQuery();
        // 查询单据
        DayChangeRequest.getUserTaskList(this, pageIndex, queryDto, this);
    }

    @Override
    public void setListener() {

        selectButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);

        // 软键盘回车事件监听
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // 软键盘和键盘Enter都要监听
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String taskCode = searchInput.getText().toString().trim();
                    searchTasks(taskCode);
                }
                return false;
            }
        });

        searchInput.setDeleteButtonListener(new EditTextWithDel.DeleteButtonListener() {

            @Override
            public boolean onDeleteClick() {
                // Clearing the search box drops only the task code and reloads from page 1; any
                // date range and status chosen earlier stay in queryDto.
                resetQuery();
                DayChangeRequest.getUserTaskList(DayChangeTaskListActivity.this, pageIndex, queryDto, DayChangeTaskListActivity.this);
                return false;
            }
        });

        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.setClass(DayChangeTaskListActivity.this, DayChangeEmployeeListActivity.class);
                i.putExtra("taskCode", taskList.get(position).getTaskCode());
                startActivity(i);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_select) {
            Intent i = new Intent();
            i.setClass(DayChangeTaskListActivity.this, DayChangeTaskSelectActivity.class);
            // Request code 101 pairs with the check in onActivityResult, which also requires
            // result code 102.
            startActivityForResult(i, 101);
        } else if (v.getId() == R.id.tv_search) {
            String taskCode = searchInput.getText().toString().trim();
            searchTasks(taskCode);
        }
    }

    /**
     * 根据任务单号搜索
     *
     * @param taskCode
     */
    private void searchTasks(String taskCode) {
        // An empty code sends no request; a toast asks the user to enter a task code.
        if (!TextUtils.isEmpty(taskCode)) {

            pageIndex = 1;
            taskList.clear();
            taskAdapter.notifyDataSetChanged();

            // Only the pin and code are set, so earlier date and status filters still apply to the
            // search.
            queryDto.setPin(CommonBase.getInterfaceParam());
            queryDto.setTaskCode(taskCode);

            DayChangeRequest.getUserTaskList(DayChangeTaskListActivity.this, pageIndex, queryDto, DayChangeTaskListActivity.this);
        } else {
            toast("请先输入任务单号!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Resets the page and the shown list and clears the code filter. Start time, end time and
     * status are left as they were.
     */
    private void resetQuery() {
        pageIndex = 1;
        taskList.clear();
        taskAdapter.notifyDataSetChanged();

        queryDto.setPin(CommonBase.getInterfaceParam());
        queryDto.setTaskCode("");
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // Responses are matched by tag suffix; any other tag is ignored here.
        if (tag.endsWith("getUserTaskMain")) {
            JDBusinessCodeBean jdBusinessCodeBean = (JDBusinessCodeBean) response;
            JsfPage jsfPage = (JsfPage) jdBusinessCodeBean.getData();
            // Refresh indicators are stopped before the last-page check, so they close even when
            // that check returns early.
            stopRefreshing();

            totalPages = jsfPage.getPages();
            // Trace with totalPages 3: pages 1, 2 and 3 are accepted and pageIndex reaches 4. A
            // footer pull then requests page 4, and since 4 > 3 the response only shows the
            // last-page toast, with no append and no increment.
            if (pageIndex == 1) {
                taskList.clear();
                taskAdapter.notifyDataSetChanged();
            } else {
                if (pageIndex > totalPages) {
                    toast("已经是最后一页！", Toast.LENGTH_SHORT);
                    return;
                }
            }
            pageIndex++;

            // A null or empty page of rows leaves the list unchanged, though pageIndex has already
            // advanced.
            if (null != jsfPage.getRows() && !jsfPage.getRows().isEmpty()) {
                taskList.addAll(jsfPage.getRows());
                taskAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // 加载下一页任务列表
        DayChangeRequest.getUserTaskList(this, pageIndex, queryDto, this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The list is not cleared here; it is replaced when the page-1 response arrives.
        pageIndex = 1;
        DayChangeRequest.getUserTaskList(this, pageIndex, queryDto, this);
    }

    private void stopRefreshing() {
        // 关闭刷新界面
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a 102 result with data applies filters. A cancelled or empty result leaves the
        // current list and query untouched.
        if (requestCode == 101 && resultCode == 102) {
            if (data != null) {
                resetQuery();
                String startTime = data.getStringExtra("startTime");
                String endTime = data.getStringExtra("endTime");
                // Status defaults to 0 when the extra is missing.
                int status = data.getIntExtra("status", 0);

                queryDto.setPin(CommonBase.getInterfaceParam());
                // Dates are set only when both are present; otherwise any range chosen earlier
                // stays in queryDto.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    queryDto.setStartTime(DateUtils.parseDate(startTime, "yyyy-MM-dd"));
                    queryDto.setEndTime(DateUtils.parseDate(endTime, "yyyy-MM-dd"));
                }

                queryDto.setTaskStatus(status);

                DayChangeRequest.getUserTaskList(DayChangeTaskListActivity.this, pageIndex, queryDto, DayChangeTaskListActivity.this);
            }
        }
    }
}
