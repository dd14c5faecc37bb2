package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

public class LDFuwuInfoResponseBean extends LDJSFResponseJson
{
}
