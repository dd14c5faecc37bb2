/*
 * Contract for the detail screen of one bill inside a carriage plan: the view shows that bill,
 * reports errors and signals successful roll-back and send-car requests.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;

public interface OrderInCarriagePlanDetailIContract {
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
         * 显示单个运输单详情
         *
         * @param dto
         */
        void showDetail(BillInCarriagePlanDto dto);

        void showError(String error);

        void showRollBackSuccess();

        /**
         * Takes no arguments, so the view learns only that the request succeeded.
         */
        void showSendCarSuccess();
    }
}
