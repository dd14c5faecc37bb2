/*
 * Shows yearly bonus history as a horizontal strip of years above a list of monthly incomes.
 * loadMonths builds the year entries and MonthTextAdapter shows them in MonthHorizontalView. When
 * the selected position changes, the year's tag is saved in selectedTag and getDeliveryYearIncome
 * is requested for it. The response replaces incomeList, which HistoryIncomeAdapter reads. Tapping
 * a month row opens MyIncomeActivity with the selected year and that row's month.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.EbDeliveryBenifitYear;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.HistoryIncomeResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.view.MonthHorizontalView;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 历史奖金
 */
public class HistoryIncomeActivity extends LDBaseActivity implements MonthTextAdapter.SelectPage {

    /**
     * 年份指示view
     */
    private MonthHorizontalView monthView;
    /**
     * 月度收入列表
     */
    private ListView monthDataList;
    /**
     * 年份数据
     */
    private List<ContinentModel> months = new ArrayList<>();
    /**
     * 年份适配器
     */
    private MonthTextAdapter monthAdapter;

    /**
     * 收入列表适配器
     */
    private HistoryIncomeAdapter incomeAdapter;

    /**
     * 历史营收数据源
     */
    private ArrayList<EbDeliveryBenifitYear> incomeList = new ArrayList<>();
    /**
     * Year string of the strip entry currently selected. It is null until the first selection
     * change fires.
     */
    private String selectedTag;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_history_income;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setBarTitel("历史奖金");
        setBackBtn();

        // Must run before the adapter is built, because the adapter is handed this same list.
        loadMonths();
        // A repeat count of 1 shows each year once. Passing this activity routes tapped positions
        // back to selectPage.
        monthAdapter = new MonthTextAdapter(this, months, 1, this);
        monthView = (MonthHorizontalView) findViewById(R.id.month_view);
        monthView.setHasFixedSize(true);
        monthView.setAdapter(monthAdapter);
        monthView.setOnSelectedPositionChangedListener(new MonthHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void onSelectedPositionChanged(int newPosition) {
                // Saved before the request so that row clicks combine the year with that year's
                // months.
                selectedTag = months.get(newPosition).getTag();
                LargedeLiverySentRequestControl.fetchDeliveryYearIncome(HistoryIncomeActivity.this, HistoryIncomeActivity.this, months.get(newPosition).getTag());
            }
        });

        incomeAdapter = new HistoryIncomeAdapter(incomeList, this);
        monthDataList.setAdapter(incomeAdapter);
    }

    /**
     * 最近六年（不早于2019年）的年份数据
     */
    private void loadMonths() {
        // Takes at most six years counting back from now and stops at the first year before 2019.
        // In 2022 that gives 2022, 2021, 2020 and 2019, and the break comes at i = 4.
        for (int i = 0; i < 6; i++) {
            // A fresh calendar each time, so each entry counts back from the current year.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -i);
            String tag = "" + calendar.get(Calendar.YEAR);
            if (calendar.get(Calendar.YEAR) < 2019) break;
            String continentName = calendar.get(Calendar.YEAR) + "年";
            // Id is the index, sort is its 1-based string, and tag is the year string.
            ContinentModel continentModel = new ContinentModel(i, continentName, (i + 1) + "", tag);
            months.add(continentModel);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        monthDataList = (ListView) findViewById(R.id.month_data_list);
    }

    @Override
    public void setListener() {
        super.setListener();
        monthDataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HistoryIncomeActivity.this, MyIncomeActivity.class);
                // The period is the selected year tag and the row's month joined with a dash.
                intent.putExtra("time", selectedTag + "-" + incomeList.get(position).getMonth());
                startActivity(intent);
            }
        });
    }

    @Override
    public <T> void onSuccessCallBack(T response, String actionName) {
        super.onSuccessCallBack(response, actionName);
        if (actionName.endsWith("getDeliveryYearIncome")) {
            HistoryIncomeResponseBean bean = (HistoryIncomeResponseBean) response;
            if (bean.getResultCode() == 1) {
                // A new year's data replaces the old list entirely.
                incomeList.clear();
                incomeList.addAll(bean.getData());
                incomeAdapter.notifyDataSetChanged();
            } else {
                onFailureCallBack(bean.getResultMsg(), actionName);
            }
        }
    }

    /**
     * A tapped strip item moves the horizontal view's selection to that adapter position.
     */
    @Override
    public void selectPage(int pos) {
        monthView.selectPosition(pos);
    }
}
