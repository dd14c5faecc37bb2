/*
 * Declares an empty presenter and view pair; both only inherit what BaseIPresent and BaseIView
 * declare.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;

public interface TaskVehicleGetDetailIContract {
    interface IPresent extends BaseIPresent {
    }

    interface IUView extends BaseIView {
    }
}
