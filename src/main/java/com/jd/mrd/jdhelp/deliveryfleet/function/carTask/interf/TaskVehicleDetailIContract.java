/*
 * Groups a presenter interface with a view interface. The view lets a presenter show a toast,
 * display a CarriageVehicleJobDto, report a finished task, and set button text along with an int.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;

public interface TaskVehicleDetailIContract {
    interface IPresent extends BaseIPresent {
    }

    interface IUView extends BaseIView {

        void showToast(String info);

        void showTaskDetail(CarriageVehicleJobDto vehicleJob);

        void finishTaskSuccess();

        void showButtonText(String s, int statusJobBegin);
    }
}
