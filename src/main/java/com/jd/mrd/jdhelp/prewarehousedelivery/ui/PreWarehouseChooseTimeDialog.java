/*
 * Bottom sheet for choosing a delivery date and an hourly slot. setDates fills the date list, and
 * tapping a date makes it the only checked one and rebuilds the slots from its day number via
 * updateTimes. A slot can be checked only while some date is checked. Confirm reports the checked
 * date and slot texts to OnReturnListener when both are present, and leaves closing to the caller
 * or the close icon. The adapters exist only after onCreate, so setDates must follow show().
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.jdhelp.prewarehousedelivery.adapter.JDDeliveryChooseDateAdapter;
import com.jd.mrd.jdhelp.prewarehousedelivery.adapter.JDDeliveryChooseTimeAdapter;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.JDChangeTimeDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 修改配送时间的对话框
 */
public class PreWarehouseChooseTimeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ListView dateListView;
    private ListView timeListView;
    private JDDeliveryChooseDateAdapter dateAdapter;
    private JDDeliveryChooseTimeAdapter timeAdapter;
    private ImageView deleteImage;
    /**
     * One list is reused for the slots; updateTimes clears and refills it, and the time adapter is
     * given this same object.
     */
    private List<JDChangeTimeDto> times = new ArrayList<>();
    private OnReturnListener listener;
    public PreWarehouseChooseTimeDialog(@NonNull Context context) {
        super(context, R.style.jddelivery_DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prewarehouse_dialog_choose_time);
        setupWindow();
        initViews();
        // Set after the views are built; the dialog ignores back and outside touches, so only the
        // close icon closes it.
        setCancelable(false);
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    private void initViews(){
        dateListView = (ListView) findViewById(R.id.dialog_change_time_date_rev);
        timeListView = (ListView) findViewById(R.id.dialog_change_time_time_rev);
        deleteImage = (ImageView) findViewById(R.id.dialog_change_time_delete_iv);
        Button confirmTimeButton = (Button) findViewById(R.id.dialog_change_time_confirm_btn);
        deleteImage.setOnClickListener(this);
        dateAdapter = new JDDeliveryChooseDateAdapter(context);
        timeAdapter = new JDDeliveryChooseTimeAdapter(context);
        dateListView.setAdapter(dateAdapter);
        timeListView.setAdapter(timeAdapter);
        confirmTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedDate returns "" for a list with nothing checked, so both a date and a
                // slot must be selected; otherwise the tap does nothing.
                String dateStr = getCheckedDate(dateAdapter.getList());
                String timeStr = getCheckedDate(timeAdapter.getList());
                if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(timeStr)){
                    // The listener must be set by now; the dialog stays open after reporting.
                    getListener().onTimeSelected(getCheckedDate(dateAdapter.getList()), getCheckedDate(timeAdapter.getList()));
                }
            }
        });

        dateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (JDChangeTimeDto dto : dateAdapter.getList()) {
                    dto.setCheck(false);
                }
                // Single choice: every date is unchecked first, then the tapped one is checked.
                dateAdapter.getItem(position).setCheck(true);
                dateAdapter.notifyDataSetChanged();
                // Takes the third dash-separated part of the date text, so the text needs at least
                // two dashes with a numeric day after the second; for a year-month-day text ending
                // in 07 this gives "07", later parsed as 7.
                String day = dateAdapter.getItem(position).getDate().split("-")[2];
                updateTimes(day);
            }
        });

        timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean checked = false;
                // Slots can be picked only once a date is chosen; taps before that are ignored.
                for (int i = 0; i< dateAdapter.getCount(); i++) {
                    if (dateAdapter.getItem(i).isCheck()){
                        checked = true;
                        break;
                    }
                }
                if (checked){
                    // Same single-choice rule as the date list.
                    for (JDChangeTimeDto timeDto : timeAdapter.getList()) {
                        timeDto.setCheck(false);
                    }
                    timeAdapter.getItem(position).setCheck(true);
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * 设置日期
     *
     * @param times
     */
    public void setDates(List<JDChangeTimeDto> times){
        // Leaves the slot list as last built until a date is tapped.
        dateAdapter.setList(times);
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Builds hourly slots ending at 22:00, all unchecked, so any earlier slot choice is lost.
     */
    public void updateTimes(String day){
        times.clear();
        Calendar curCalendar = Calendar.getInstance();
        int hourOfDay = curCalendar.get(Calendar.HOUR_OF_DAY);
        int dayOfMonth = curCalendar.get(Calendar.DAY_OF_MONTH);
        int selectedDay = Integer.parseInt(day);
        // Only the day of month is compared with today. For today, with the hour between 11 and
        // 20, the slots start at the next hour: at hour 14, hourOfDay becomes 15 and the loop adds
        // 15:00-16:00 through 21:00-22:00, seven slots. Every other case, including today at hour
        // 10 or earlier or at hour 21 or later, gets the full range.
        if (dayOfMonth == selectedDay && hourOfDay > 10 && hourOfDay < 21) {
            hourOfDay++;
            while (hourOfDay < 22){
                // The pre-increment inside the string both forms the end hour and advances the
                // loop, so each pass adds one one-hour slot.
                times.add(new JDChangeTimeDto(hourOfDay + ":00-"+(++hourOfDay)+":00", false));
            }
        } else{
            int hour = 10;
            // Full range: 10:00-11:00 up to 21:00-22:00, twelve slots.
            while (hour < 22){
                times.add(new JDChangeTimeDto(hour + ":00-"+(++hour)+":00", false));
            }
        }

        timeAdapter.setList(times);
    }
    public String getCheckedDate(List<JDChangeTimeDto> list){
        // Used for both lists: returns getDate() of the first checked entry, or "" when none is
        // checked.
        for (JDChangeTimeDto dto : list) {
            if (dto.isCheck()){
                return dto.getDate();
            }
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        // Confirm has its own listener, so only the close icon arrives here.
        if (v == deleteImage){
            this.dismiss();
        }
    }

    public OnReturnListener getListener() {
        return listener;
    }

    public void setListener(OnReturnListener listener) {
        this.listener = listener;
    }

    public interface OnReturnListener{
        void onTimeSelected(String date, String time);
    }
}
