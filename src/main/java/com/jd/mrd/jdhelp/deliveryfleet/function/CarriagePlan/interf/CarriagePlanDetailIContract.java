/*
 * Contract for one carriage plan's detail screen: the view shows the loaded plan, reports request
 * errors and signals successful roll-back and send-car requests, while the presenter role adds no
 * methods.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;

public interface CarriagePlanDetailIContract {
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
         * 显示单个运力计划详情
         *
         * @param dto
         */
        void showDetail(CarriagePlanDto dto);

        void showError(String error);

        /**
         * Called with no data once a roll-back response succeeds; the send-car signal below works
         * the same way.
         */
        void showRollBackSuccess();

        void showSendCarSuccess();
    }
}
