package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.view;

public class MonthHorizontalView
{
}
