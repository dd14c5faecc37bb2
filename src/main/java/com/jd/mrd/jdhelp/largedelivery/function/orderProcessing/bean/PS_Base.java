package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

public class PS_Base
{
}
