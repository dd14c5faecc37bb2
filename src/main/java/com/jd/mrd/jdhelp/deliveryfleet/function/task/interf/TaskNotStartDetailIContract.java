/*
 * Pairs a view that can refresh itself, show a TransWorkDetailDto or show an error with a
 * presenter that adds nothing to BaseIPresent.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;

public interface TaskNotStartDetailIContract {
    public interface IUView extends BaseIView{

        /**
         * Takes no data, so the view must redraw from state it already holds.
         */
        public void refreshView();

        public void showDetail(TransWorkDetailDto dto);
        public void showError(String errorMsg);
    }

    public interface IPresent extends BaseIPresent{

    }
}
