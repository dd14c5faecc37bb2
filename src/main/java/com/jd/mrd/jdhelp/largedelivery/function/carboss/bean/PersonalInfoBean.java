package com.jd.mrd.jdhelp.largedelivery.function.carboss.bean;

public class PersonalInfoBean
{
}
