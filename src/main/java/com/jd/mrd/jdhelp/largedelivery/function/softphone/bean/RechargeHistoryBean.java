package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

public class RechargeHistoryBean
{
}
