package com.jd.mrd.jdhelp.largedelivery.base;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class LDJSFResponseJson extends BusinessBean
{
}
