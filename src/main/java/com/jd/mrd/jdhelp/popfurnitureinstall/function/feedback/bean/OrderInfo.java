package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {
}
