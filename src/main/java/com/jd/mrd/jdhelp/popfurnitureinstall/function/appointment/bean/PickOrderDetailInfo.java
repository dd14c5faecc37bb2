package com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean;

import java.io.Serializable;

public class PickOrderDetailInfo implements Serializable {
}
