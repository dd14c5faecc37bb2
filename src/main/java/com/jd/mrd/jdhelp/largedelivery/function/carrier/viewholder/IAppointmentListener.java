/*
 * Callbacks from DeliveryAppointmentViewHolder, one per row button, each receiving that row's
 * AppointmentDetail.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.viewholder;

import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.AppointmentDetail;

public interface IAppointmentListener {

    void onCallClick(AppointmentDetail detail);

    void onAppointmentClick(AppointmentDetail detail);

}
