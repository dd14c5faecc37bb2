/*
 * Ignores the data it receives and only sets the shared reservation flag to true.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.util.CommonBase;

public class ReservationSaveInfoImp implements ISaveInfo {
    @Override
    public void saveInfo(String data) {
        CommonBase.setReservation(true);
    }
}
