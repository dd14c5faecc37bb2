/*
 * Marker interface with no methods; AppointmentOrder implements it.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.inferface;

public interface IAppointment {
}
