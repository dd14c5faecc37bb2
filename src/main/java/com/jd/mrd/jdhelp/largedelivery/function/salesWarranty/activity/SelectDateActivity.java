/*
 * Lets the user pick either a whole month or a start and end day with a DateSelector, then returns
 * both as padded year-month-day strings to the caller. DateSelector reports each change through
 * onChange, which writes into the start or end fields depending on the mode radio group and, in
 * day mode, the start/end switch. Changing mode clears every field and label. Tapping the bar's
 * done button fills in defaults if needed, derives the end of a month selection, pads the parts,
 * and finishes with RESULT_OK and the extras select_start_date and select_end_date.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.customview.DateSelector;

import java.util.Calendar;

public class SelectDateActivity extends LDBaseActivity implements RadioGroup.OnCheckedChangeListener, DateSelector.onValueChangeListener {
    private DateSelector dateSelector;
    private TextView monthSelectedTv;
    private RadioButton startDateRbtn;
    private RadioButton endDateRbtn;
    private RadioGroup startEndSwitchRg;

    /**
     * Date parts are kept as the strings DateSelector supplies, and an empty string means that
     * part has not been chosen yet, which is what isDateSelected tests for.
     */
    private String startYear = "";
    private String startMonth = "";
    private String startDay = "";
    private String endYear = "";
    private String endMonth = "";
    private String endDay = "";
    /**
     * byMonth chooses between month mode and day mode, and startSelected chooses whether day-mode
     * changes go to the start fields or the end fields.
     */
    private boolean byMonth = true;
    private boolean startSelected = true;


    /**
     * The chosen range is delivered only through setResult, so it reaches a caller that started
     * this Intent for a result.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SelectDateActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitel("选择时间");
        setBackBtn();
    }

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_select_date;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        dateSelector = (DateSelector) findViewById(R.id.lasd_date_selector);
        LinearLayout right_Btn =  (LinearLayout)findViewById(R.id.lv_bar_titel_refresh_layout);
        right_Btn.setVisibility(View.VISIBLE);
        TextView done = (TextView) findViewById(R.id.tv_bar_titel_refresh_layout);
        done.setText("完成");
        done.setOnClickListener(this);
        ImageView clear_date_iv = (ImageView) findViewById(R.id.lasd_clear_date_iv);
        clear_date_iv.setOnClickListener(this);
        monthSelectedTv = (TextView) findViewById(R.id.lasd_month_selected_tv);
        RadioGroup optionSelectRg = (RadioGroup) findViewById(R.id.lasd_option_select_rg);
        optionSelectRg.setOnCheckedChangeListener(this);

        startEndSwitchRg = (RadioGroup) findViewById(R.id.lasd_start_end_swith_rg);
        startEndSwitchRg.setOnCheckedChangeListener(this);

        ((RadioButton) findViewById(R.id.lasd_by_month_rbtn)).setChecked(true);
        // Month mode is the starting state: the month label is visible, the start/end switch is
        // hidden and the selector's day column is dismissed.
        byMonth = true;
        monthSelectedTv.setVisibility(View.VISIBLE);
        startEndSwitchRg.setVisibility(View.GONE);
        dateSelector.dismissDay();

        startDateRbtn = (RadioButton) findViewById(R.id.lasd_start_date_rbtn);
        startDateRbtn.setChecked(true);
        startSelected = true;
        endDateRbtn = (RadioButton) findViewById(R.id.lasd_end_date_rbtn);
        // Both dates start empty and the labels show their placeholder strings, and the value
        // listener is attached last, after every view that onChange writes to has been looked up.
        clearDates();
        resetLabels();
        dateSelector.setOnValueChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_bar_titel_refresh_layout) {
            // With no full selection, the result falls back to the current month in month mode, so
            // day mode with a missing end also returns the whole current month. Calendar.MONTH is
            // zero-based, hence the +1.
            if(! isDateSelected()) {
                startYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                startMonth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
                startDay = "1";
                byMonth = true;
            }

            Intent intent = new Intent();
            // In month mode the end is the last day of the start month. Day 1 is set first so that
            // a lenient Calendar does not roll into the next month when today's day number is
            // larger than the target month's length. For month "2" of a leap year,
            // getActualMaximum gives 29.
            if(byMonth) {
                endYear = startYear;
                endMonth = startMonth;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, Integer.valueOf(endYear));
                calendar.set(Calendar.MONTH, Integer.valueOf(endMonth) - 1);
                endDay = String.valueOf(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

            }
            // Padding runs after the end day is derived so that both dates get it; a month "3" and
            // day "5" become "03" and "05", and years are left as they are.
            padDateParts();
            String startDate = startYear + "-" + startMonth + "-" + startDay ;
            String endDate = endYear + "-" + endMonth + "-" + endDay ;

            intent.putExtra("select_start_date",startDate);
            intent.putExtra("select_end_date", endDate);
            setResult(RESULT_OK, intent);
            finish();
        } else if(view.getId() == R.id.lasd_clear_date_iv) {
            clearDates();
            resetLabels();
        }
    }

    /**
     * Prefixes a zero only to single-character parts, so "7" becomes "07" and "12" stays as it is.
     * It runs once per completion, since the activity finishes right after.
     */
    private void padDateParts() {
        if(startMonth.length() < 2) startMonth = "0" + startMonth;
        if(startDay.length() < 2) startDay = "0" + startDay;
        if(endMonth.length() < 2) endMonth = "0" + endMonth;
        if(endDay.length() < 2) endDay = "0" + endDay;
    }

    /**
     * Month mode needs only the start parts because the end is derived on completion, while day
     * mode needs all six parts.
     */
    private boolean isDateSelected() {
        if(byMonth) {
            if(TextUtils.isEmpty(startYear)
                    || TextUtils.isEmpty(startMonth)
                    || TextUtils.isEmpty(startDay)) {
                return false;
            } else {
                return true;
            }
        } else {
            if(TextUtils.isEmpty(startYear)
                    || TextUtils.isEmpty(startMonth)
                    || TextUtils.isEmpty(startDay)
                    || TextUtils.isEmpty(endYear)
                    || TextUtils.isEmpty(endMonth)
                    || TextUtils.isEmpty(endDay) ) {
                return false;
            } else {
                return true;
            }
        }
    }

    private void clearDates() {
        startYear = "";
        startMonth = "";
        startDay = "";
        endYear = "";
        endMonth = "";
        endDay = "";
    }

    /**
     * Restores the placeholder texts of the month label and of both start/end buttons.
     */
    private void resetLabels() {
        monthSelectedTv.setText(getString(R.string.largedelivery_chose_month));
        startDateRbtn.setText(getString(R.string.largedelivery_start_date));
        endDateRbtn.setText(getString(R.string.largedelivery_end_date));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if(radioGroup.getId() == R.id.lasd_option_select_rg) {
            if(i == R.id.lasd_by_month_rbtn) {
                clearDates();
                resetLabels();
                byMonth = true;
                monthSelectedTv.setVisibility(View.VISIBLE);
                startEndSwitchRg.setVisibility(View.GONE);
                dateSelector.dismissDay();
            } else if (i == R.id.lasd_by_day_rbtn) {
                clearDates();
                resetLabels();
                byMonth = false;
                monthSelectedTv.setVisibility(View.GONE);
                startEndSwitchRg.setVisibility(View.VISIBLE);
                dateSelector.showDay();
            }
        } else if(radioGroup.getId() == R.id.lasd_start_end_swith_rg){
            if(i == R.id.lasd_start_date_rbtn) {
                startSelected = true;
            } else if (i == R.id.lasd_end_date_rbtn) {
                startSelected = false;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onChange(String year, String month, String day) {
        // In month mode the day value from DateSelector is still stored as startDay, but only the
        // year and month are shown.
        if(byMonth) {
            startYear = year;
            startMonth = month;
            startDay = day;
            monthSelectedTv.setText(year + "-" + month);
        } else {
            // In day mode each change overwrites only the side chosen by the start/end switch and
            // shows that date on its button.
            if(startSelected) {
                startYear = year;
                startMonth = month;
                startDay = day;
                startDateRbtn.setText(year + "-" + month + "-" + day);
            } else {
                endYear = year;
                endMonth = month;
                endDay = day;
                endDateRbtn.setText(year + "-" + month + "-" + day);
            }
        }
    }
}
