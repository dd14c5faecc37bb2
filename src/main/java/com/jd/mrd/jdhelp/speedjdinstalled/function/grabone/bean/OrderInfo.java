package com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean;

public class OrderInfo extends com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo {
}
