/*
 * Shows one month of attendance history as a list, one row per day. The month comes from a
 * Calendar given through setCalendar or restored from saved state; once the view exists, initData
 * requests the assessment detail for that time, and the success callback turns the returned daily
 * integer statuses into TurnOutBean rows pushed to the adapter. The row list and adapter live on
 * the fragment instance, so a rebuilt view reuses them and skips the request when rows are already
 * loaded.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.adapter.TurnOutAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.LDAssessmentResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.TurnOutBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class TurnOutHistoryFragment extends BaseFragment {
    private View rootView;
    private ListView listView;
    private List<TurnOutBean> turnOutList = new ArrayList<>();
    private TurnOutAdapter adapter;
    private Calendar calendar;

    /**
     * Has to be set before the view is created on a fresh instance; with no calendar and none
     * saved, initData shows an empty list and sends no request.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.largedelivery_fragment_turn_out, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so initData can recover the month when the fragment is recreated without
        // setCalendar being called again.
        outState.putSerializable("Calendar", calendar);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listView = (ListView) rootView.findViewById(R.id.lv_fragment_turn_out);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new TurnOutAdapter(turnOutList, mActivity);
        }
        listView.setAdapter(adapter);
        if (calendar == null && savedInstanceState != null) {
            calendar = (Calendar) savedInstanceState.getSerializable("Calendar");
        }
        if (calendar == null) {
            return;
        }
        // A non-empty list means rows were already loaded on this instance, so a rebuilt view
        // shows them without fetching again.
        if (turnOutList == null || turnOutList.isEmpty()) {
            LargedeLiverySentRequestControl.fetchAssessmentDetail(calendar.getTimeInMillis(),
                    mActivity, this);
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public <T> void onSuccessCallBack(T o, String path) {
        super.onSuccessCallBack(o, path);
        // Only the assessment detail response is handled here; other paths go to the base class
        // alone.
        if (path.endsWith("getAssessmentDetail")) {
            LDAssessmentResponseBean bean = (LDAssessmentResponseBean) o;
            if (bean != null && bean.getData() != null) {
                fillTurnOutList(bean.getData());
            }
        }
    }

    /**
     * A null or empty status list leaves the existing rows untouched; otherwise the rows are
     * rebuilt from scratch.
     */
    private void fillTurnOutList(List<Integer> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (turnOutList == null) {
            turnOutList = new ArrayList<>();
        } else {
            turnOutList.clear();
        }
        // Calendar.MONTH is zero-based, hence the +1 in the labels; calendar is non-null here
        // because the request is only sent after the null check in initData.
        int month = calendar.get(Calendar.MONTH);
        for (int i = 0; i < data.size(); i++) {
            TurnOutBean bean = new TurnOutBean();
            int currentStatus = data.get(i);
            // 1 marks a day with attendance
            if (1 == currentStatus) {
                bean.setTurnType("出勤");
            }
            // Days are numbered backwards from the list size: with 30 entries, index 0 becomes day
            // 30 and index 29 becomes day 1, which the format pads to "01".
            int number = data.size() - i;
            bean.setTurnDate(
                    number < 10 ? String.format("%d月0%d号", month + 1, number) : String.format("%d月%d号",
                            month + 1, number));
            turnOutList.add(bean);
        }
        adapter.setItems(turnOutList);
    }
}
