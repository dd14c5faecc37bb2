/*
 * Contract between the history task detail screen and its presenter: the view shows one work
 * detail object or a text message, and the presenter side adds nothing to the base presenter type.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;

public interface HistoryTaskDetailIContract {
    interface IUView extends BaseIView {
        void showTaskDetail(TransWorkDetailDto detail);
        void showMessage(String message);
    }

    interface IPresent extends BaseIPresent {
    }
}
