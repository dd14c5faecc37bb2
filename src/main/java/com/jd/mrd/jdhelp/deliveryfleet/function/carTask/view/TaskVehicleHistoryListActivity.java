/*
 * Lists the driver's finished vehicle jobs page by page, with an optional filter on the start day.
 * initData builds five day labels, binds the list and grid adapters, and requests page 1. A footer
 * pull requests the page held in pageNo. Choosing a day in the drawer grid, or pressing reset,
 * which passes -1, sets pageNo back to 1. It then sets or clears queryBeginTime on the shared
 * query DTO and asks again. The success callback clears the list for page 1, appends any results
 * and moves pageNo on, and both callbacks end the refresh spinner. Tapping a row opens
 * TaskVehicleHistoryCarInfoActivity with that job as a Parcelable extra.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.NewPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleTransJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleTransResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view.HistoryTaskListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类描述：历史任务列表
 */
public class TaskVehicleHistoryListActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener {

    private View parentView;

    private TextView tvBarRightTitel;

    private DrawerLayout drawLayoutHistory;

    private LinearLayout contentLayout, lvEmptyView;

    private PullToRefreshView refreshLayout;

    private ListView lvHistoryTaskList;

    private HistoryTaskListAdapter myAdapter;

    private List<TransWorkSimpleDto> mTranWorkList = new ArrayList<TransWorkSimpleDto>();

    /**
     * A date pattern for the day labels, for example "03月07日".
     */
    private String dateStr = "MM月dd日";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.fleet_activity_history_task_list, null);
        setContentView(parentView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("历史传站任务");
        tvBarRightTitel = (TextView) findViewById(R.id.tv_bar_right_titel);
        drawLayoutHistory = (DrawerLayout) findViewById(R.id.draw_layout_history);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        lvEmptyView = (LinearLayout) findViewById(R.id.lv_empty_view);
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
        lvHistoryTaskList = (ListView) findViewById(R.id.lv_history_task_list);
        rightDrawer = (LinearLayout) findViewById(R.id.right_drawer);
        gvHistoryMenu = (GridView) findViewById(R.id.gv_history_menu);
        btHistoryMenuReset = (Button) findViewById(R.id.bt_history_menu_reset);

        lvHistoryTaskList.setEmptyView(lvEmptyView);
        // Only footer (load-more) refresh is enabled; a new first page is loaded through the
        // filter or reset instead.
        refreshLayout.setmHeaderAble(false);
        tvBarRightTitel.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before the grid adapter is built, because it creates the dateList the adapter
        // holds.
        initDateList();
        mTaskVehicleHistoryListAdapter = new TaskVehicleHistoryListAdapter(this, mTaskList);
        lvHistoryTaskList.setAdapter(mTaskVehicleHistoryListAdapter);

        mHistoryMenuDateAdapter = new TaskVehicleHistoryDateAdapter(dateList, this);
        gvHistoryMenu.setAdapter(mHistoryMenuDateAdapter);
        tvBarRightTitel.setText("筛选");
        getTaskListData();
    }

    /**
     * Builds five days: today and the four before it, each at local midnight. Labels go
     * in dateList and Dates in timeDateList at matching indices. For example, index 2 is the start
     * of the day before yesterday.
     */
    private void initDateList() {
        dateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 5; i++) {
            Date date = calendar.getTime();
            // The Date is taken before stepping back one day, so index 0 is today rather than
            // yesterday.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            String dateStrValue = DateUtils.formatDate(date, dateStr);
            dateList.add(dateStrValue);
            timeDateList.add(date);
        }
    }

    @Override
    public void setListener() {
        refreshLayout.setOnFooterRefreshListener(this);
        tvBarRightTitel.setOnClickListener(this);
        btHistoryMenuReset.setOnClickListener(this);
        lvHistoryTaskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TaskVehicleHistoryListActivity.this, TaskVehicleHistoryCarInfoActivity.class);
                // The row position indexes mTaskList, which the list adapter shows in the same
                // order.
                intent.putExtra("CarriageVehicleJobDto", (Parcelable) mTaskList.get(position));
                startActivity(intent);
            }
        });
        gvHistoryMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position matches an index in timeDateList, since both lists were filled
                // in the same loop.
                getTaskListData(position);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.tv_bar_right_titel) {
            // The bar's right title toggles the filter drawer on the right edge.
            if (drawLayoutHistory.isDrawerOpen(Gravity.RIGHT)) {
                drawLayoutHistory.closeDrawer(Gravity.RIGHT);
            } else {
                drawLayoutHistory.openDrawer(Gravity.RIGHT);
            }
        } else if (viewId == R.id.bt_history_menu_reset) {
            // Reset passes -1, which clears the selection and the start-time filter and reloads
            // from page 1.
            getTaskListData(-1);
        }
    }

    public void showToast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Asks for the page in pageNo, which the last non-empty response has already moved on.
        getTaskListData();
    }


    /**
     * The query DTO is shared across requests, so a begin time set by the filter stays in force
     * for later footer pages until reset.
     */
    private CarriageVehicleTransJobDto mTransWorkQueryDto = new CarriageVehicleTransJobDto();
    private List<CarriageVehicleJobDto> mTaskList = new ArrayList<>();
    private int pageNo = 1;
    private final int pageSize = 10;
    private final long dayMillis = 24 * 1000 * 60 * 60;
    private TaskVehicleHistoryListAdapter mTaskVehicleHistoryListAdapter;

    private LinearLayout rightDrawer;
    private GridView gvHistoryMenu;
    private Button btHistoryMenuReset;
    private TaskVehicleHistoryDateAdapter mHistoryMenuDateAdapter;
    private List<String> dateList;
    /**
     * Filled only by initDateList, one midnight Date for each label in dateList.
     */
    private List<Date> timeDateList = new ArrayList<>();

    private NewPageDto mPageDto = new NewPageDto();

    /**
     * 请求当前页的任务列表
     */
    public void getTaskListData() {
        mPageDto.setCurrentPage(pageNo);
        mPageDto.setPageSize(pageSize);
        //已做任务列表类型
        mTransWorkQueryDto.setQueryType(2);
        // The jobs are limited to the driver code that CommonBase returns.
        mTransWorkQueryDto.setCarrierDriverCode(CommonBase.getDriverCode());
        // The response arrives in onSuccessCallBack or onFailureCallBack, tagged with a flag
        // ending in queryCarriageVehicleJobPage.
        DeliveryFleetSendRequestControl.queryCarriageVehicleJobPage(this, this, mTransWorkQueryDto, mPageDto);
    }

    /**
     * 按所选日期重新请求任务列表，-1 表示不限日期
     */
    public void getTaskListData(int position) {
        // Selects the cell before any request is sent, so that the grid shows the choice, or no
        // choice for -1, straight away.
        mHistoryMenuDateAdapter.selectPosition(position);
        drawLayoutHistory.closeDrawer(Gravity.RIGHT);
        // A filter change always starts again from page 1, so the success callback clears the old
        // rows.
        pageNo = 1;
        if (position > -1) {
            // The filter starts at the chosen day's timestamp, which is that day's midnight.
            mTransWorkQueryDto.setQueryBeginTime(timeDateList.get(position));
        } else {
            mTransWorkQueryDto.setQueryBeginTime(null);
        }
        getTaskListData();
    }


    private void setRefreshComplete() {
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String flag) {
        super.onSuccessCallBack(t, flag);
        if (flag.endsWith("queryCarriageVehicleJobPage")) {
            //运输任务
            CarriageVehicleTransResponseDto taskResponseDto = (CarriageVehicleTransResponseDto) t;
            if (pageNo == 1) {//页码为初始页，则清空列表
                mTaskList.clear();
            }
            // Stops whichever spinner is running, even when the page comes back empty.
            setRefreshComplete();
            List<CarriageVehicleJobDto> pageResult = taskResponseDto.getData().getResult();
            // A null result is treated like an empty one, and the toast wording depends on whether
            // this was the first page.
            if (pageResult == null || pageResult.isEmpty()) {
                if (pageNo == 1) {
                    Toast.makeText(this, "历史列表为空！", Toast.LENGTH_SHORT).show();
                } else if (pageNo > 1) {
                    Toast.makeText(this, "没有更多历史任务了！", Toast.LENGTH_SHORT).show();
                }
            } else {
                // pageNo moves on only after a non-empty page. Example: page 1 returns 10 rows, so
                // pageNo becomes 2; if page 2 is empty, pageNo stays 2 and the next pull asks for
                // it again.
                pageNo++;
                mTaskList.addAll(pageResult);
            }
            // Redraws after both clearing and appending; an empty list shows lvEmptyView, which
            // was set in initView.
            mTaskVehicleHistoryListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailureCallBack(String t, String flag) {
        super.onFailureCallBack(t, flag);
        if (flag.endsWith("queryCarriageVehicleJobPage")) {
            // On failure pageNo and the rows are left as they were, so the next pull retries the
            // same page.
            setRefreshComplete();
        }
    }


}
