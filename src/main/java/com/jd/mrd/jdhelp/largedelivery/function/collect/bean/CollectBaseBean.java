package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

public class CollectBaseBean
{
}
