/*
 * Shows one transport task's cost details and starts log entry for it. initData reads the task
 * code from the intent and requests the details; the success callback parses them into billCosts,
 * and renderDetail fills the status badge, the info text, the cost list and the total. Tapping a
 * cost row or the entry button first stores selectedCost, then asks the server whether logging has
 * closed. Only when that check returns false does LogEntryActivity open. A RESULT_OK from that
 * screen reloads the details, so the list and total show the new entry.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.bean.TransWorkBillCostsDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.bean.TransWorkCostDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.request.DrivingLogRequestControl;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * @Description：任务详情
 */
public class TaskLogDetailActivity extends BaseActivity {

    private TextView taskNumText; // 任务单号
    private TextView taskDetailText; // 任务详情
    private TextView taskDetailDescText; // 信息说明
    private ListView costListView; // 日志列表
    private Button logEntryButton; // 录入日志
    private TextView totalCostText; // 总金额
    private TextView statusText; //行车状态

    /**
     * 参数
     */
    private String transWorkCode; // 运输单号
    /**
     * Null until the first successful details response, and replaced on each reload; the click
     * handlers and renderDetail read it.
     */
    private TransWorkBillCostsDto billCosts; // 费用详情
    /**
     * Set before each end-of-log check and read in its callback to pick the cost sent to
     * LogEntryActivity; null means no existing cost is passed.
     */
    private TransWorkCostDto selectedCost; // 所选的费用详情

    /**
     * 日期转换格式
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Short month/day format used for each row's report time in the cost list.
     */
    SimpleDateFormat shortTimeFormat = new SimpleDateFormat("MM/dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleet_task_log_detail);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle mSaveBundle) {
        setBackBtn();
        setBarTitel("任务详情");

        taskNumText = (TextView) findViewById(R.id.tv_task_num);
        taskDetailText = (TextView) findViewById(R.id.tv_task_detail);
        costListView = (ListView) findViewById(R.id.list_view);
        logEntryButton = (Button) findViewById(R.id.btn_log_entry);
        // Kept hidden until renderDetail decides from the loaded details whether logging is still
        // allowed.
        logEntryButton.setVisibility(View.GONE);

        taskDetailDescText = (TextView) findViewById(R.id.tv_task_detail_desc);
        totalCostText = (TextView) findViewById(R.id.tv_total_cost);
        statusText = (TextView) findViewById(R.id.tv_task_status);
    }

    @Override
    public void initData(Bundle mSaveBundle) {
        transWorkCode = getIntent().getStringExtra("transWorkCode");
        // Does nothing when the intent carried no task code, so the screen stays empty.
        loadBillCosts();

    }

    @Override
    public void setListener() {
        logEntryButton.setOnClickListener(this);

        costListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes getCostsList directly, which matches the rows because the
                // adapter shows that same list whenever it is non-null.
                selectedCost = billCosts.getCostsList().get(position);

                // The check is asynchronous, so selectedCost must be stored before this call; the
                // checkTransWorkEnd branch of onSuccessCallBack reads it when the answer arrives.
                DrivingLogRequestControl.checkTransWorkEnd(TaskLogDetailActivity.this, TaskLogDetailActivity.this, billCosts.getTransWorkCode(), 24);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_log_entry) { // 录入日志
            // Uses the flag from the last details load, so no server check is made once that flag
            // is false.
            if (!billCosts.getIsEditLog()) {
                toast("该任务已超过日志补录时限,无法进行日志录入操作！", Toast.LENGTH_SHORT);
            } else {
                // Clears any earlier row selection so the entry screen is opened without an
                // existing cost.
                selectedCost = null;
                DrivingLogRequestControl.checkTransWorkEnd(this, TaskLogDetailActivity.this, billCosts.getTransWorkCode(), 24);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers the reload, whatever the request code, and another result leaves
        // the shown data as it is.
        if (resultCode == RESULT_OK) {
            loadBillCosts();
        }
    }

    /**
     * 费用详情
     */
    private void loadBillCosts() {
        if (!StringUtil.isEmpty(transWorkCode)) {
            DrivingLogRequestControl.getTransWorkBillCostsDetailByCode(this, this, transWorkCode);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T object, String methodName) {
        super.onSuccessCallBack(object, methodName);
        // Responses are told apart by the suffix of the request method name.
        if (methodName.endsWith("getTransWorkBillCostsDetailByCode")) {
            CommonDto dto = (CommonDto) object;
            // A null response or null data leaves the previous details and views unchanged.
            if (dto != null && dto.getData() != null) {
                billCosts = JSON.parseObject(dto.getData(), TransWorkBillCostsDto.class);
                renderDetail();
            }
        } else if (methodName.endsWith("checkTransWorkEnd")) { // 检查日志是否可以编辑
            CommonDto dto = (CommonDto) object;
            if (dto != null && dto.getData() != null) {
                // True means the task is past the log time limit, so entry is refused with the
                // same message the button shows.
                boolean isLogEnd = JSON.parseObject(dto.getData(), Boolean.class);
                if (isLogEnd){
                    toast("该任务已超过日志补录时限,无法进行日志录入操作！", Toast.LENGTH_SHORT);
                }else{
                    // 录入单据费用
                    Intent intent = new Intent(this, LogEntryActivity.class);
                    // selectedCost is null after a button click and holds the tapped row after a
                    // row click.
                    intent.putExtra("TransWorkCostDto", (Parcelable) selectedCost);
                    intent.putExtra("transWorkCode", billCosts.getTransWorkCode());
                    // The request code is not checked in onActivityResult; only the result code
                    // decides whether to reload.
                    startActivityForResult(intent, 153);
                }
            }
        }
    }

    /**
     * 呈现详情
     */
    private void renderDetail() {
        if (billCosts != null) {
            // Only status 20 and 30 change the badge and info text; any other status leaves them
            // as the layout or the previous load set them.
            if (billCosts.getWorkStatus().intValue() == 20) {
                statusText.setText("进行中");
                statusText.setBackgroundResource(R.drawable.fleet_4dp_radius_green_shape);
                statusText.setTextColor(getResources().getColor(R.color.color_88D51F));
                // Label lines here pair one-to-one with the value lines in taskDetailText, so
                // adding or removing a field needs the same change in both.
                taskDetailDescText.setText("实际任务开始时间\n" +
                        "里程数\n" +
                        "承运商\n" +
                        "承运车牌号\n" +
                        "车型");
                // Each missing value prints "--", which keeps the five value lines aligned with
                // the five labels.
                taskDetailText.setText((billCosts.getWorkBeginTime() == null ? "--" : dateTimeFormat.format(billCosts.getWorkBeginTime())) + "\n" +
                        (billCosts.getMilage() == null ? "--" : billCosts.getMilage()) + "\n" +
                        (billCosts.getCarrierName() == null ? "--" : billCosts.getCarrierName()) + "\n" +
                        (billCosts.getVehicleNumber() == null ? "--" : billCosts.getVehicleNumber()) + "\n" +
                        (billCosts.getRealVehicleTypeName() == null ? "--" : billCosts.getRealVehicleTypeName()));
            } else if (billCosts.getWorkStatus().intValue() == 30) {
                statusText.setText("已结束");
                statusText.setBackgroundResource(R.drawable.fleet_4dp_radius_grey_shape);
                statusText.setTextColor(getResources().getColor(R.color.color_999999));
                // The ended state adds an end-time line, giving six labels matched by six value
                // lines below.
                taskDetailDescText.setText("实际任务开始时间\n" +
                        "实际任务结束时间\n" +
                        "里程数\n" +
                        "承运商\n" +
                        "承运车牌号\n" +
                        "车型");
                taskDetailText.setText((billCosts.getWorkBeginTime() == null ? "--" : dateTimeFormat.format(billCosts.getWorkBeginTime())) + "\n" +
                        (billCosts.getWorkEndTime() == null ? "--" : dateTimeFormat.format(billCosts.getWorkEndTime())) + "\n" +
                        (billCosts.getMilage() == null ? "--" : billCosts.getMilage()) + "\n" +
                        (billCosts.getCarrierName() == null ? "--" : billCosts.getCarrierName()) + "\n" +
                        (billCosts.getVehicleNumber() == null ? "--" : billCosts.getVehicleNumber()) + "\n" +
                        (billCosts.getRealVehicleTypeName() == null ? "--" : billCosts.getRealVehicleTypeName()));
            }

            taskNumText.setText(billCosts.getTransWorkCode());

            // 合计
            totalCostText.setText(computeTotalCost());

            // 费用列表
            costListView.setAdapter(new CommonAdapter<TransWorkCostDto>(this, R.layout.fleet_task_log_detail_list_item,
                    billCosts.getCostsList() == null ? new ArrayList<TransWorkCostDto>() : billCosts.getCostsList()) {
                @Override
                protected void convert(ViewHolder holder, final TransWorkCostDto cost, final int position) {
                    holder.setText(R.id.tv_cost_type, "费用类型：" + cost.getCostTypeName());
                    // The update time is formatted with the short month/day pattern, for example
                    // "03/15 08:30".
                    holder.setText(R.id.tv_log_time, "提报时间: " + shortTimeFormat.format(cost.getUpdateTime()));
                    holder.setText(R.id.tv_total_cost, "总金额(元):" + cost.getTotalMoney());
                }
            });
            // The entry button is shown only while the loaded details allow editing the log.
            if (!billCosts.getIsEditLog()) {
                logEntryButton.setVisibility(View.GONE);
            } else {
                logEntryButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 计算总金额
     */
    private String computeTotalCost() {
        // Sums every cost in decimal; e.g. 12.5 and 30 give "42.5元", and a null or empty list
        // gives "0.0元".
        BigDecimal total = BigDecimal.valueOf(0.0);
        // The guard also makes a not-yet-loaded billCosts give the zero total.
        if (billCosts != null && billCosts.getCostsList() != null && billCosts.getCostsList().size() > 0) {
            for (TransWorkCostDto cost : billCosts.getCostsList()) {
                total = total.add(BigDecimal.valueOf(cost.getTotalMoney()));
            }
        }
        return total + "元";
    }
}
