package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

public class UserBasicInfoVo
{
}
