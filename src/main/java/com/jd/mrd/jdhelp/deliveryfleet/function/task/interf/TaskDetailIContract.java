/*
 * Pairs a view that shows a TransWorkDetailDto or an error message with a presenter that adds
 * nothing to BaseIPresent.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;

public interface TaskDetailIContract {
    /**
     * The presenter reports either a loaded detail or an error string through this view.
     */
    public  interface  IUView extends  BaseIView{
        public void showDetail(TransWorkDetailDto transWorkDetailDto);
        public void showError(String errobMsg);
    }
    public  interface  IPresent extends  BaseIPresent{

    }
}
