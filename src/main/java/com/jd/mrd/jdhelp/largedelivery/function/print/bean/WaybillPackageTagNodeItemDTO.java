package com.jd.mrd.jdhelp.largedelivery.function.print.bean;

public class WaybillPackageTagNodeItemDTO
{
}
