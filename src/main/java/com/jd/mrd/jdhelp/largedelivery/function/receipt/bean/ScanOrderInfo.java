package com.jd.mrd.jdhelp.largedelivery.function.receipt.bean;

public class ScanOrderInfo
{
}
