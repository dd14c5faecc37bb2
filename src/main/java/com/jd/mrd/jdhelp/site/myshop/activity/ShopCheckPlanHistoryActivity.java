/*
 * Shows a month's shop-check history as a list and lets the user pick another month. initData
 * formats the current month as year plus two-digit month, requests that month's report, and
 * onSuccessCallBack rebuilds shopList. When the response carries report info, a synthetic
 * CheckShop holding the report name is placed at index 0, ahead of the checked shops. Tapping row
 * 0 while reportInfo is set opens the report screen; any other tap opens CheckShopActivity for
 * that row's shop. Choosing a date in the picker resets the list and report and requests the new
 * month.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.CheckShop;
import com.jd.mrd.jdhelp.site.bean.ReportInfo;
import com.jd.mrd.jdhelp.site.bean.ReportResponse;
import com.jd.mrd.jdhelp.site.myshop.adapter.ShopcheckHistoryPlanListAdapter;
import com.jd.mrd.jdhelp.site.myshop.util.MyDatePickerDialog;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @ClassName: ShopCheckPlanHistoryActivity
 * @Description: 历史巡店记录
 */
public class ShopCheckPlanHistoryActivity extends BaseActivity {
    private String logTag = this.getClass().getSimpleName();
    /**
     * Shows the selected month string; tapping it opens the month picker.
     */
    private TextView dateInputView;
    /**
     * 巡店记录
     */
    private ListView historyListView;
    /**
     * 标题栏返回
     */
    private LinearLayout titleBackLayout;
    /**
     * 历史巡店适配器
     */
    private ShopcheckHistoryPlanListAdapter planListAdapter;
    /**
     * 巡店集合
     */
    private List<CheckShop> shopList = new ArrayList<CheckShop>();

    /**
     * planMonth is 1-based and is passed, together with planYear, to the report screen.
     */
    private int planMonth;
    private int planYear;
    /**
     * 月报
     */
    private ReportInfo reportInfo = null;

    /**
     * Written as year, dash, two-digit month; for example, month 3 gives a "-03" suffix. It is
     * sent with each request and passed to CheckShopActivity.
     */
    private String historyMonth;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_check_plan_history);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView(Bundle savedInstanceState) {
        dateInputView = (TextView) findViewById(R.id.tv_date_input);
        historyListView = (ListView) findViewById(R.id.lv_shopcheck_historyplan);
        titleBackLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);

        // 隐藏  日期控件
        int datePicker = getResources().getIdentifier("android:id/day", null, null);
        // Looks up the platform's "day" view id and hides the view only if one exists in this
        // layout; otherwise nothing happens.
        View dayPickerView = findViewById(datePicker);
        if (dayPickerView != null) {
            dayPickerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        historyMonth = currentMonthString();
        dateInputView.setText(historyMonth);

        Calendar c = Calendar.getInstance();
        planYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the month number used in the report
        // intent.
        planMonth = c.get(Calendar.MONTH) + 1;
        planMonth = planMonth > 12 ? planMonth % 12 : planMonth;

        planListAdapter = new ShopcheckHistoryPlanListAdapter(this, shopList);

        historyListView.setAdapter(planListAdapter);
        // Reset so that row 0 is not treated as the report row until a new response supplies
        // report info.
        reportInfo = null;
        SiteSendRequestControl.getReportByManagerNoAndMonth(this, this, historyMonth);
    }

    /**
     * 监听器
     */
    @Override
    public void setListener() {
        dateInputView.setOnClickListener(this);
        titleBackLayout.setOnClickListener(this);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent();
                // Row 0 is the report row only when reportInfo is set. Without it, row 0 is an
                // ordinary shop and takes the else branch.
                if (position == 0 && reportInfo != null) {
                    intent.putExtra("year", planYear);
                    intent.putExtra("month", planMonth);
                    intent.putExtra("ID", reportInfo.getDbid());
                    intent.setClass(ShopCheckPlanHistoryActivity.this, ShopCheckReportActivity.class);
                    startActivity(intent);
                } else {
                    // Opens the shop's check view for the chosen month as a completed,
                    // history-type plan (planMonthType 1).
                    Bundle bundle = new Bundle();
                    bundle.putString("historyMonth", historyMonth);
                    bundle.putInt("planMonthType", 1);
                    bundle.putString("totalStatus", "已完成");
                    bundle.putString("shopNo", shopList.get(position).getShopNo());
                    intent.putExtras(bundle);
                    intent.setClass(ShopCheckPlanHistoryActivity.this, CheckShopActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_date_input) {
            Calendar c = Calendar.getInstance();
            // The picker starts at the current year and zero-based month; its result goes to
            // MyCalenderCallBack.
            MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this, new MyCalenderCallBack(), c.get(Calendar.YEAR), c.get(Calendar.MONTH));
            datePickerDialog.show();
        } else if (v.getId() == R.id.lv_bar_titel_back) {
            finish();
        }
    }

    /**
     * 设置默认月份
     *
     * @return
     */
    private String currentMonthString() {
        String historyMonth = "";
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        // Gives the same year and two-digit-month format that onDateSet builds with
        // formatTwoDigits.
        month = month > 12 ? month % 12 : month;
        // Months below 10 get a leading zero: 7 gives "-07", and 11 stays "-11".
        if (month < 10) {
            historyMonth = new String(year + "-0" + month);
            JDLog.debug(logTag, "本月：" + historyMonth.toString());
        } else {
            historyMonth = new String(year + "-" + month);
            JDLog.debug(logTag, "本月：" + historyMonth.toString());
        }
        return historyMonth;
    }

    /**
     * 格式化两位数
     */

    private String formatTwoDigits(int i) {
        // Pads single-digit values with a leading zero.
        if (i < 10)
            return "0" + i;
        else
            return "" + i;
    }

    /**
     * 日历
     *
     * @ClassName: ShopCheckPlanHistoryActivity.MyCalenderCallBack
     */
    private class MyCalenderCallBack implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, so picking March gives 2 + 1 = 3 and a "-03" suffix.
            int month = monthOfYear + 1;
            historyMonth = year + "-" + formatTwoDigits(month);
            dateInputView.setText(historyMonth);

            planMonth = month;
            planYear = year;
            // Old report and rows are cleared before the request, so the previous month's rows do
            // not stay visible while the new month loads.
            reportInfo = null;
            shopList.clear();
            planListAdapter.notifyDataSetChanged();
            SiteSendRequestControl.getReportByManagerNoAndMonth(ShopCheckPlanHistoryActivity.this, ShopCheckPlanHistoryActivity.this, historyMonth);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        super.onSuccessCallBack(data, tag);
        JDLog.debug(logTag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        // Responses are matched by tag suffix; any other tag shows the failure toast.
        if (tag.endsWith("getReportByManagerNoAndMoonth")) {
            ReportResponse mReportInfo = (ReportResponse) data;
            // The list is rebuilt only when the response has at least one checked shop. The report
            // row is inserted first, so that shop rows start at index 1.
            if (mReportInfo != null && mReportInfo.getCheckShops().size() > 0) {
                shopList.clear();
                if (mReportInfo.getReportInfo() != null) {
                    CheckShop mCheckShop = new CheckShop();
                    mCheckShop.setShopName(mReportInfo.getReportInfo().getReportName());
                    // The synthetic report row has an empty end date.
                    mCheckShop.setSignedEndDateString("");
                    shopList.add(mCheckShop);
                    reportInfo = mReportInfo.getReportInfo();
                }
                shopList.addAll(mReportInfo.getCheckShops());
                planListAdapter.notifyDataSetChanged();
            } else if (mReportInfo != null && mReportInfo.getCheckShops().size() == 0) {
                toast("巡店数据为空！", Toast.LENGTH_SHORT);
                shopList.clear();
                planListAdapter.notifyDataSetChanged();
            }
        } else {
            toast("请求失败！", Toast.LENGTH_LONG);
        }
    }

}
