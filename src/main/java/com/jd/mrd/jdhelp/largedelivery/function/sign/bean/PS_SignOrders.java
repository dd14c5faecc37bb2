package com.jd.mrd.jdhelp.largedelivery.function.sign.bean;

public class PS_SignOrders
{
}
