package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

public class PS_Operator_Gps
{
}
