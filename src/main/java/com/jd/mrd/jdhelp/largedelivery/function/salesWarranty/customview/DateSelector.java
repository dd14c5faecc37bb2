/*
 * Shows three linked pickers (year, month, day) limited to the current month and the three before
 * it, never past today. Picker indices map to display arrays, and the chosen values are kept as
 * strings: month and day are 1-based. A change in year rebuilds the month range and the day range,
 * and a change in month rebuilds the day range. Each step reports the year, month and day to the
 * listener.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.jd.mrd.jdhelp.largedelivery.R;

import java.util.Calendar;

public class DateSelector extends FrameLayout {
    /**
     * Number of selectable months, counting the current one.
     */
    private static final int MONTH_RANGE = 4;

    /**
     * Index 0 is last year and index 1 is this year, matching the year picker's values.
     */
    private String[] mYearDisplay;
    /**
     * Picker index i shows i+1 here. Month indices follow Calendar's 0-based months.
     */
    private String[] mMonthDisplay = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    private String[] mDayDisplay = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14",
            "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};

    /**
     * The selection as reported to the listener: the year as a string, and the month and day
     * 1-based.
     */
    private String mYear;
    private String mMonth;
    private String mDay;

    private CustomNumberPicker mYearNp;
    private CustomNumberPicker mMonthNp;
    private CustomNumberPicker mDayNp;

    private int mCurYear;
    /**
     * 0-based, as Calendar.MONTH returns it.
     */
    private int mCurMonth;
    private int mCurDay;

    private onValueChangeListener mListener;

    public DateSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain to this one, so init runs exactly once for every path.
        init(context);
    }

    public DateSelector(Context context) {
        this(context, null);
    }

    public DateSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        View selector = LayoutInflater.from(context).inflate(R.layout.largedelivery_layout_date_selector, this, false);
        addView(selector);

        Calendar calendar = Calendar.getInstance();
        mCurYear = calendar.get(Calendar.YEAR);
        mCurMonth = calendar.get(Calendar.MONTH);
        mCurDay = calendar.get(Calendar.DAY_OF_MONTH);

        mYear = String.valueOf(mCurYear);
        mMonth = String.valueOf(mCurMonth + 1);
        mDay = String.valueOf(mCurDay);

        // The inflated layout must hold CustomNumberPicker views with these ids.
        mYearNp = findViewById(R.id.year_np);
        mMonthNp = findViewById(R.id.month_np);
        mDayNp = findViewById(R.id.day_np);

        initYearNp();
        initMonthNp();
        initDayNp();
    }

    private void initYearNp() {
        mYearDisplay = new String[2];
        mYearDisplay[0] = String.valueOf(mCurYear - 1);
        mYearDisplay[1] = String.valueOf(mCurYear);
        mYearNp.setMinValue(0);
        mYearNp.setMaxValue(1);
        // From April on (mCurMonth ≥ 3), the window fits inside this year, so last year cannot be
        // chosen.
        if (mCurMonth - MONTH_RANGE + 1 >= 0) {
            mYearNp.setMinValue(1);
        }
        mYearNp.setValue(1);
        mYearNp.setWrapSelectorWheel(false);
        mYearNp.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return mYearDisplay[i] + " 年";
            }
        });
        mYearNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                mYear = mYearDisplay[i1];
                // 切换为去年
                if (i1 == 0) {
                    // For example, mCurMonth 1 (February) gives index 10. November and December of
                    // last year plus January and February make four months.
                    int startMonth =  mCurMonth - MONTH_RANGE + 13;
                    mMonth = mMonthDisplay[startMonth];
                    setValuesToMonthNp(startMonth, Calendar.DECEMBER,startMonth);
                } else {
                    // 切换为今年
                    if ( (mCurMonth - MONTH_RANGE) < 0) {
                        setValuesToMonthNp(0, mCurMonth,mCurMonth);
                    } else {
                        setValuesToMonthNp((mCurMonth - MONTH_RANGE + 1), mCurMonth,mCurMonth);
                    }
                    mMonth = String.valueOf(mCurMonth + 1);
                }
                // mMonth is 1-based, so it is shifted back to Calendar's 0-based month.
                setValuesToDayNp(Integer.valueOf(mYear), Integer.valueOf(mMonth) - 1, Integer.valueOf(mDay));
                notifyListener(mYear, mMonth, mDay);
            }
        });

    }


    private void initMonthNp() {
        // Same window rule as the year listener uses for this year. The month picker never starts
        // in last year.
        if ( (mCurMonth - MONTH_RANGE) < 0) {
            setValuesToMonthNp(0, mCurMonth,mCurMonth);
        } else {
            setValuesToMonthNp((mCurMonth - MONTH_RANGE + 1), mCurMonth,mCurMonth);
        }

        mMonthNp.setWrapSelectorWheel(false);
        mMonthNp.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return mMonthDisplay[i] + " 月";
            }
        });
        mMonthNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                mMonth = mMonthDisplay[i1];
                // i1 is already a 0-based month index, matching Calendar.
                setValuesToDayNp(Integer.valueOf(mYear), i1, Integer.valueOf(mDay));
                notifyListener(mYear, mMonth, mDay);
            }
        });
    }

    private void initDayNp() {
        mDayNp.setWrapSelectorWheel(false);
        setValuesToDayNp(mCurYear, mCurMonth, mCurDay);
        mDayNp.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return mDayDisplay[i] + " 日";
            }
        });
        mDayNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                mDay = mDayDisplay[i1];
                notifyListener(mYear, mMonth, mDay);
            }
        });
    }


    private void setValuesToDayNp(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Day is set to 1 first so a current date such as the 31st cannot roll the lenient
        // calendar into the next month when the month is set.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // For example, February 2023 gives 28, so day indices run from 0 to 27.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayNp.setMinValue(0);
        mDayNp.setMaxValue(max - 1);
        // NumberPicker clamps a value outside the new range to its min or max.
        mDayNp.setValue(day - 1);
        mDay = String.valueOf(day);
        // This compares the fields mYear and mMonth, not the arguments, so callers update those
        // fields first. In the current month, days stop at today and the selection jumps to today.
        if (mCurYear == Integer.valueOf(mYear) && mCurMonth == Integer.valueOf(mMonth) - 1) {
            mDayNp.setMaxValue(mCurDay - 1);
            mDayNp.setValue(mCurDay - 1);
            mDay = String.valueOf(mCurDay);
        }
        // A day the month lacks, such as the 31st when switching to a 30-day month, or a hidden
        // day picker, resets the day to 1.
        if (day > max || mDayNp.getVisibility() == GONE) {
            mDay = String.valueOf(1);
            mDayNp.setValue(0);
        }
        // Callers also notify after this, so a listener can receive the same values twice.
        notifyListener(mYear, mMonth, mDay);
    }

    private void setValuesToMonthNp(int from, int to, int defaultValue) {
        mMonthNp.setMinValue(from);
        mMonthNp.setMaxValue(to);
        mMonthNp.setValue(defaultValue);
    }

    public void setOnValueChangeListener(onValueChangeListener listener) {
        mListener = listener;
    }

    private void notifyListener(String year, String month, String day) {
        if (mListener != null) {
            mListener.onChange(year, month, day);
        }
    }

    /**
     * Does not notify. The listener sees day "1" on the next change, and setValuesToDayNp keeps
     * forcing day 1 while the picker is GONE.
     */
    public void dismissDay() {
        mDayNp.setVisibility(GONE);
        mDay = "1";
    }

    public void showDay() {
        // Only restores visibility. The day is updated on the next month or year change.
        mDayNp.setVisibility(VISIBLE);
    }


    /**
     * Receives year, month and day as strings, with the month and day 1-based.
     */
    public interface onValueChangeListener {
        void onChange(String year, String month, String day);
    }

}
