/*
 * Contract for the carriage plan list screen: the view shows one page of plans at a time and
 * reports request errors.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanPageDto;

public interface CarriagePlanListIContract {
    /**
     * 表示层
     */
    interface IPresent extends BaseIPresent {
    }

    /**
     * UView层
     */
    interface IUView extends BaseIView {
        /**
         * 运输计划列表页
         *
         * @param page
         */
        void showPage(CarriagePlanPageDto page, boolean isAppend);

        /**
         * The list presenter passes the failed request's tag here.
         */
        void showError(String error);
    }

}
