package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

public class HistoryIncomeResponseBean extends LDJSFResponseJson
{
}
