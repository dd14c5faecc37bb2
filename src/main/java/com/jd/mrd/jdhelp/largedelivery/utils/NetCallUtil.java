package com.jd.mrd.jdhelp.largedelivery.utils;

public class NetCallUtil
{
}
