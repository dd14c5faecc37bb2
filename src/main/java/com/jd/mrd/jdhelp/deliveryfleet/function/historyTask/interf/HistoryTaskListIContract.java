/*
 * Contract between the history task list screen and its presenter: the view receives one page of
 * tasks, can hide its loading indicator, and shows text messages; the presenter side adds nothing
 * to the base type.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.model.HistoryTaskPageDto;

public interface HistoryTaskListIContract {
    interface IUView extends BaseIView {
        void showTaskList(HistoryTaskPageDto page);
        void hideLoading();
        void showMessage(String message);
    }

    interface IPresent extends BaseIPresent {
    }
}
