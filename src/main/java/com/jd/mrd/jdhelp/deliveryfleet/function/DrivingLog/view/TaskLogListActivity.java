/*
 * Lists the current driver's transport tasks in pages and opens a task's detail screen on tap.
 * pageIndex is shared state: a header pull resets it to 1, a footer pull raises it by one, and
 * each load requests that page using the driver code and carrier type from CommonBase. A
 * successful response clears workList when page 1 arrives and otherwise appends, then rebuilds the
 * adapter. A failure steps pageIndex back so the same page is requested again, and both refresh
 * spinners are stopped either way.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.view;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PageDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkQueryDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.bean.TransWorkBillCostsDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.request.DrivingLogRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.request.PageTransworkDto;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description：任务列表查询
 */
public class TaskLogListActivity extends BaseActivity implements
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private ListView workListView; // 派车单列表
    private PullToRefreshView refreshView; // 刷新控件

    /**
     * Number of tasks asked for per page.
     */
    private int pageSize = 10;
    /**
     * One-based page number; the request for the next page is always built from this value.
     */
    private int pageIndex = 1;
    /**
     * Rows accumulated across pages; the adapter wraps this same list, so positions line up with
     * item clicks.
     */
    private List<TransWorkBillCostsDto> workList = new ArrayList<TransWorkBillCostsDto>(); // 派车单集合
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleet_task_log_list);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle mSaveBundle) {
        setBackBtn();
        setBarTitel("行车日志");

        workListView = (ListView) findViewById(R.id.list_view);
        refreshView = (PullToRefreshView) findViewById(R.id.refresh_layout);
    }

    @Override
    public void initData(Bundle mSaveBundle) {
        loadWorkList();
    }

    @Override
    public void setListener() {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        workListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TaskLogListActivity.this, TaskLogDetailActivity.class);
                intent.putExtra("transWorkCode", workList.get(position).getTransWorkCode());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Raised before the request; onFailureCallBack lowers it again, so a failed page 2 returns
        // to 1 and the next pull asks for page 2 again.
        pageIndex += 1;
        loadWorkList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Restarts at page 1. The success callback empties the list when page 1 arrives, so it is
        // rebuilt from the first page instead of adding to the old rows.
        pageIndex = 1;
        loadWorkList();
    }

    /**
     * 加载行车任务
     */
    private void loadWorkList() {
        PageDto pageDto = new PageDto();
        pageDto.setCurrentPage(pageIndex);
        pageDto.setPageSize(pageSize);

        TransWorkQueryDto workQueryDto = new TransWorkQueryDto();
        workQueryDto.setCarrierType(CommonBase.getCarrierType()); // 外协商
        workQueryDto.setDriverCode(CommonBase.getDriverCode()); // 司机code

        DrivingLogRequestControl.selectTransWorkHistoryByDriver(this, this, workQueryDto, pageDto);
    }

    @Override
    public <T> void onSuccessCallBack(T object, String methodName) {
        super.onSuccessCallBack(object, methodName);
        if (methodName.endsWith("selectTransWorkHistoryByDriver")) {
            CommonDto dto = (CommonDto) object;
            if (dto != null && dto.getData() != null) {
                // 显示数据
                PageTransworkDto orderDto = JSON.parseObject(dto.getData(), PageTransworkDto.class);
                // Page 1 replaces the list; later pages are appended.
                if (pageIndex == 1) {
                    workList.clear();
                }
                // The new page is always appended; for page 1 the list was just cleared, so it
                // becomes exactly that page.
                workList.addAll(orderDto.getResult());
                // A new adapter is set on every successful load rather than notifying the old one.
                showWorkList();
            }
            // Both refresh states are ended because the callback does not know which pull started
            // the request; they end even when the data is null.
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

    /**
     * 请求错误提示信息
     */
    @Override
    public void onFailureCallBack(String ex, String methodName) {
        // The base error message shows only when there are no rows; with rows already shown, a
        // failed load keeps them and shows nothing.
        if (workList == null || workList.size() <= 0) {
            super.onFailureCallBack(ex, methodName);
        }
        // The floor at 1 keeps a failed first-page load from driving the page number to zero.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    /**
     * 显示派车单列表
     */
    private void showWorkList() {
        workListView.setAdapter(new CommonAdapter<TransWorkBillCostsDto>(TaskLogListActivity.this, R.layout.fleet_task_log_list_item, workList) {

            @Override
            protected void convert(ViewHolder holder, TransWorkBillCostsDto item, int position) {
                holder.setText(R.id.tv_code, "派车单号:" + item.getTransWorkCode());
                holder.setText(R.id.tv_car_num, "车牌号:" + item.getVehicleNumber());
                if (item.getWorkBeginTime() == null) {
                    holder.setText(R.id.tv_start_time, "实际任务开始时间：--");
                } else {
                    holder.setText(R.id.tv_start_time, "实际任务开始时间：" + dateTimeFormat.format(item.getWorkBeginTime()));
                }

                TextView statusView = holder.getView(R.id.tv_status);
                // Rows are recycled, so the first time a status view is bound its original
                // background and text colors are saved as a tag keyed by its own id.
                if (statusView.getTag(R.id.tv_status) == null) {
                    statusView.setTag(R.id.tv_status, new Object[]{statusView.getBackground(), statusView.getTextColors()});
                }
                Object[] defaultStyle = (Object[]) statusView.getTag(R.id.tv_status);
                // Restoring the saved style on every bind stops a recycled row that showed grey
                // "已结束" from keeping that grey for a later in-progress task.
                statusView.setBackgroundDrawable((Drawable) defaultStyle[0]);
                statusView.setTextColor((ColorStateList) defaultStyle[1]);

                if (item.getWorkStatus() == null) {
                    holder.setText(R.id.tv_status, "--");
                } else {
                    // 10, 20 and 30 map to not started, in progress and ended; only 30 replaces
                    // the restored default style.
                    if (item.getWorkStatus().intValue() == 10) {
                        holder.setText(R.id.tv_status, "未开始");
                    } else if (item.getWorkStatus().intValue() == 20) {
                        holder.setText(R.id.tv_status, "进行中");
                    } else if (item.getWorkStatus().intValue() == 30) {
                        holder.setText(R.id.tv_status, "已结束");
                        holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.fleet_4dp_radius_grey_shape);
                        ((TextView) holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.color_999999));
                    }
                }

            }
        });
    }
}
