package com.jd.mrd.jdhelp.largedelivery.function.carboss.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

public class LDAssessmentResponseBean extends LDJSFResponseJson
{
}
