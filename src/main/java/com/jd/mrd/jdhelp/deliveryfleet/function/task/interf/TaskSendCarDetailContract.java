/*
 * Pairs a view that only reports an error or a plain message with a presenter that adds nothing to
 * BaseIPresent.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;

public interface TaskSendCarDetailContract {
    public  interface  IUView extends  BaseIView{
        /**
         * No data display is declared here; all feedback is text.
         */
        public void showError(String errorMsg);
        public void showMessage(String msg);
    }
    public  interface  IPresent extends  BaseIPresent{

    }
}
