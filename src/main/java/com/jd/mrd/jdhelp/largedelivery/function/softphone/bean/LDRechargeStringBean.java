package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

public class LDRechargeStringBean extends LDJSFResponseJson
{
}
