package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean;

public class EbDeliveryBenifitDis
{
}
