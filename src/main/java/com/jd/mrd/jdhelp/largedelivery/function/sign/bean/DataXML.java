package com.jd.mrd.jdhelp.largedelivery.function.sign.bean;

public class DataXML
{
}
