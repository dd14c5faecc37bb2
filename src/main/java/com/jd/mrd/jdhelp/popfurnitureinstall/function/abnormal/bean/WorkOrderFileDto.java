package com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean;

import java.io.Serializable;

public class WorkOrderFileDto implements Serializable {
}
