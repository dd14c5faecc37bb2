package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import java.io.Serializable;

public class DeliveryLocation implements Serializable {
}
