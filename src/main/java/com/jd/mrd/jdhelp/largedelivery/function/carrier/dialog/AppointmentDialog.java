/*
 * Builds a full-screen dialog where the user records an appointment result, success or failure,
 * and for a success picks one of seven consecutive days. The Builder collects a base time, a mode
 * and a listener. create() inflates the layout, fills seven day chips from the base time in normal
 * mode, and wires click handlers that update resultType and selectedDay on the Builder. Confirm
 * checks those two fields and hands them to the listener, while cancel only notifies it. Handlers
 * read Builder fields when clicked, so the Builder stays live as long as the dialog does.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.util.ViewUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.WeekDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 预约结果选择dialog
 */
public class AppointmentDialog extends Dialog {


    public AppointmentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Configure with the setters, then call create(). The listener is read when a button is
     * clicked, so one set after create() is still used; type also decides, at create(), whether
     * the day chips are built.
     */
    public static class Builder {
        private Context context;
        private Resources resources;

        /**
         * Bound from the latest create() layout. Click handlers look these fields up when clicked,
         * so a second create() redirects the first dialog's handlers to the new views.
         */
        private TextView closeButton;
        private TextView successButton;
        private TextView failButton;

        private View timeLayout;
        private TextView firstDayView;
        private TextView secondDayView;
        private TextView thirdDayView;
        private TextView fourthDayView;
        private TextView fifthDayView;
        private TextView sixthDayView;
        private TextView seventhDayView;

        private TextView confirmButton;

        /**
         * Values stored in resultType and passed to the listener.
         */
        private static final int TYPE_SUCCESS = 1;
        private static final int TYPE_FAIL = 2;

        /**
         * Stays 0 until a result button is pressed, which confirm treats as no result chosen.
         */
        private int resultType;
        /**
         * Set by a day chip tap and reset to null by the fail button, so switching back to success
         * needs a new day pick.
         */
        private WeekDay selectedDay;

        /**
         * Only TYPE_NORMAL shows and requires the day picker; any other value hides it and lets
         * success confirm with a null day.
         */
        private static final int TYPE_NORMAL = 1;
        private int type = TYPE_NORMAL;

        /**
         * Base epoch milliseconds; the first chip shows this day and the next six follow it.
         */
        private long time;

        /**
         * May be null; the close and confirm handlers check it before calling.
         */
        private com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog.JDDialogInferface.IAppointmentListener listener;

        public Builder(Context context) {
            this.context = context;
            resources = context.getResources();
        }

        public Builder setTime(long time) {
            this.time = time;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setListener(com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog.JDDialogInferface.IAppointmentListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Fills the view fields from the given layout; create() calls it before wiring any
         * handler, since all handlers use these fields.
         */
        private void bindViews(View view) {
            closeButton = (TextView) view.findViewById(R.id.tv_dialog_close);
            successButton = (TextView) view.findViewById(R.id.tv_dialog_success);
            failButton = (TextView) view.findViewById(R.id.tv_dialog_fail);

            timeLayout = view.findViewById(R.id.layout_time);

            firstDayView = (TextView) view.findViewById(R.id.tv_dialog_first);
            secondDayView = (TextView) view.findViewById(R.id.tv_dialog_second);
            thirdDayView = (TextView) view.findViewById(R.id.tv_dialog_third);
            fourthDayView = (TextView) view.findViewById(R.id.tv_dialog_fourth);
            fifthDayView = (TextView) view.findViewById(R.id.tv_dialog_fifth);
            sixthDayView = (TextView) view.findViewById(R.id.tv_dialog_sixth);
            seventhDayView = (TextView) view.findViewById(R.id.tv_dialog_seventh);

            confirmButton = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        }

        public AppointmentDialog create() {


            final LayoutInflater inflater = LayoutInflater.from(context);
            final AppointmentDialog dialog = new AppointmentDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.largedelivery_dialog_appointment, null);
            dialog.setContentView(layout);

            // Full width and height let the inflated layout cover the screen instead of wrapping
            // its content.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);

            bindViews(layout);

            if (type == TYPE_NORMAL) {
                ViewUtil.visible(timeLayout);
                List<WeekDay> times = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    WeekDay day = new WeekDay();
                    // The product is computed in int before it is widened and added to time: at
                    // most 6 × 86,400,000 = 518,400,000 ms, which is below the int limit.
                    long newTime = time + i * 1000 * 60 * 60 * 24;
                    // Each day keeps both a yyyy-MM-dd string and the label shown on its chip.
                    day.time = formatDate(newTime);
                    day.desTime = formatWeekDesc(newTime);
                    times.add(day);
                }

                // The loop always yields seven days, so this branch always runs in normal mode.
                if (!times.isEmpty() && times.size() == 7) {

                    WeekDay weekDay = times.get(0);
                    firstDayView.setText(weekDay.desTime);
                    // The tag carries the day object so the click handler can read it back from
                    // the view.
                    firstDayView.setTag(weekDay);

                    WeekDay weekDay1 = times.get(1);
                    secondDayView.setText(weekDay1.desTime);
                    secondDayView.setTag(weekDay1);

                    WeekDay weekDay2 = times.get(2);
                    thirdDayView.setText(weekDay2.desTime);
                    thirdDayView.setTag(weekDay2);

                    WeekDay weekDay3 = times.get(3);
                    fourthDayView.setText(weekDay3.desTime);
                    fourthDayView.setTag(weekDay3);

                    WeekDay weekDay4 = times.get(4);
                    fifthDayView.setText(weekDay4.desTime);
                    fifthDayView.setTag(weekDay4);

                    WeekDay weekDay5 = times.get(5);
                    sixthDayView.setText(weekDay5.desTime);
                    sixthDayView.setTag(weekDay5);

                    WeekDay weekDay6 = times.get(6);
                    seventhDayView.setText(weekDay6.desTime);
                    seventhDayView.setTag(weekDay6);

                    // Each chip handler styles itself as selected and the other six as default, so
                    // at most one chip looks picked, then stores its day.
                    firstDayView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applySelectedStyle(resources, firstDayView);
                            applyDefaultStyle(resources, secondDayView, thirdDayView, fourthDayView, fifthDayView, sixthDayView, seventhDayView);
                            selectedDay = (WeekDay) v.getTag();
                        }
                    });

                    secondDayView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applySelectedStyle(resources, secondDayView);
                            applyDefaultStyle(resources, firstDayView, thirdDayView, fourthDayView, fifthDayView, sixthDayView, seventhDayView);
                            selectedDay = (WeekDay) v.getTag();
                        }
                    });

                    thirdDayView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applySelectedStyle(resources, thirdDayView);
                            applyDefaultStyle(resources, firstDayView, secondDayView, fourthDayView, fifthDayView, sixthDayView, seventhDayView);
                            selectedDay = (WeekDay) v.getTag();
                        }
                    });

                    fourthDayView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applySelectedStyle(resources, fourthDayView);
                            applyDefaultStyle(resources, firstDayView, secondDayView, thirdDayView, fifthDayView, sixthDayView, seventhDayView);
                            selectedDay = (WeekDay) v.getTag();
                        }
                    });

                    fifthDayView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applySelectedStyle(resources, fifthDayView);
                            applyDefaultStyle(resources, firstDayView, secondDayView, thirdDayView, fourthDayView, sixthDayView, seventhDayView);
                            selectedDay = (WeekDay) v.getTag();
                        }
                    });

                    sixthDayView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applySelectedStyle(resources, sixthDayView);
                            applyDefaultStyle(resources, firstDayView, secondDayView, thirdDayView, fourthDayView, fifthDayView, seventhDayView);
                            selectedDay = (WeekDay) v.getTag();
                        }
                    });

                    seventhDayView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applySelectedStyle(resources, seventhDayView);
                            applyDefaultStyle(resources, firstDayView, secondDayView, thirdDayView, fourthDayView, fifthDayView, sixthDayView);
                            selectedDay = (WeekDay) v.getTag();
                        }
                    });

                }


            } else {
                // In other modes the chips get no labels or handlers, so selectedDay stays null.
                ViewUtil.gone(timeLayout);
            }

            // Only notifies the listener; the dialog stays open unless the listener dismisses it.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel(dialog);
                    }
                }
            });

            successButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Highlights success and resets fail, so only one result button looks active.
                    successButton.setBackground(resources.getDrawable(R.drawable.largedeliver_appointment_selected));
                    failButton.setBackground(resources.getDrawable(R.drawable.largedeliver_appointment_default));

                    successButton.setTextColor(resources.getColor(R.color.color_F0250F));
                    failButton.setTextColor(resources.getColor(R.color.color_2E2D2D));

                    // Shows the day picker again after a failure choice hid it, but only in normal
                    // mode.
                    if (type == TYPE_NORMAL) {
                        ViewUtil.visible(timeLayout);
                    }
                    resultType = TYPE_SUCCESS;
                }
            });

            failButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    failButton.setBackground(resources.getDrawable(R.drawable.largedeliver_appointment_selected));
                    successButton.setBackground(resources.getDrawable(R.drawable.largedeliver_appointment_default));

                    failButton.setTextColor(resources.getColor(R.color.color_F0250F));
                    successButton.setTextColor(resources.getColor(R.color.color_2E2D2D));

                    // A failure carries no day, so the chip styles and selectedDay are cleared.
                    applyDefaultStyle(resources, firstDayView, secondDayView, thirdDayView, fourthDayView, fifthDayView, sixthDayView, seventhDayView);

                    if (type == TYPE_NORMAL) {
                        ViewUtil.invisible(timeLayout);
                    }

                    selectedDay = null;
                    resultType = TYPE_FAIL;
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A resultType of 0 means neither result button was pressed. For example, open
                    // the dialog and tap confirm right away: the select-a-result toast appears.
                    if (resultType == TYPE_SUCCESS || resultType == TYPE_FAIL) {

                        // Success in normal mode requires a day; failure, or any other mode,
                        // passes selectedDay even when it is null.
                        if (type == TYPE_NORMAL && resultType == TYPE_SUCCESS) {
                            if (selectedDay == null) {
                                // Returning keeps the dialog open and skips the listener until a
                                // day is chosen.
                                Toast.makeText(context, "请选择预约时间！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        if (listener != null) {
                            // Confirm does not dismiss the dialog; the listener receives it so it
                            // can do so.
                            listener.onConfirm(dialog, selectedDay, resultType);
                        }

                    } else {

                        Toast.makeText(context, "请选择预约结果！", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return dialog;
        }
    }

    /**
     * Passes the pattern to DateUtil to produce the date text stored on each day.
     */
    private static String formatDate(long currentTime) {
        return DateUtil.format(currentTime, "yyyy-MM-dd");
    }


    /**
     * Builds a chip label from the month, the day of month and a Chinese weekday character, all
     * computed in GMT+8.
     */
    public static String formatWeekDesc(long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);

        // Setting the zone after the time makes the fields below come out in GMT+8, whatever the
        // device zone is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Calendar months start at 0, hence the +1.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; for example, 2 maps to 一, giving a
        // label ending in 周一.
        if ("1".equals(week)) {
            week = "日";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }
        return month + "月" + day + "日 周" + week;
    }

    /**
     * Both style helpers set text colour and background together, so a chip that changes state
     * never keeps half of its old look.
     */
    private static void applySelectedStyle(Resources resources, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(Color.parseColor("#FF0000"));
            view.setBackground(resources.getDrawable(R.drawable.largedeliver_appointment_selected));
        }
    }

    private static void applyDefaultStyle(Resources resources, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(Color.parseColor("#2E2D2D"));
            view.setBackground(resources.getDrawable(R.drawable.largedeliver_appointment_default));
        }
    }
}
