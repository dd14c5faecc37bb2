package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

public class LDConfigBean
{
}
