/*
 * Callback interfaces for the appointment and choice dialogs; each receives the dialog, because
 * the dialogs' buttons never dismiss it.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog;

import android.app.Dialog;

import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.WeekDay;

public class JDDialogInferface {

    public interface ISingleBtnListener<T> {
        void onCancel(Dialog dialog);

        void onItemSelected(Dialog singleDialog, T item);
    }

    public interface IMultiBtnListener<T> {

        void onCancel(Dialog dialog);
    }

    public interface IAppointmentListener {

        /**
         * resultType is 1 for success and 2 for failure; selectedDay is null on failure.
         */
        void onConfirm(Dialog dialog, WeekDay selectedDay, int resultType);

        void onCancel(Dialog dialog);
    }

}
