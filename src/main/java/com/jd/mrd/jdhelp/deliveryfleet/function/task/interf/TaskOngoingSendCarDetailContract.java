/*
 * Pairs a view that shows a TransWorkItemDetailDto, a message, an error, or cargo scan statistics
 * with a presenter that adds nothing to BaseIPresent.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.CargoScanStatisticsDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;

public interface TaskOngoingSendCarDetailContract {
    public  interface  IUView extends  BaseIView{
        /**
         * The item detail and the scan statistics arrive in separate calls, so the view may
         * receive them in either order or only one of them.
         */
        public void showItemDetail(TransWorkItemDetailDto transWorkItemDetail);
        public void showMessage(String msg);
        public void showError(String errorMsg);
        public void showScanStatistics(CargoScanStatisticsDto statistics);

    }
    public  interface  IPresent extends  BaseIPresent{

    }
}
