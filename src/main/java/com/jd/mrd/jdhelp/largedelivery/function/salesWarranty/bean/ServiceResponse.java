package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

public class ServiceResponse
{
}
