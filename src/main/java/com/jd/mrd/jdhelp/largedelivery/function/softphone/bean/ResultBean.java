package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

/**
 * Uses public fields with no accessors.
 */
public class ResultBean extends LDJSFResponseJson{

    public boolean result;


    public String message;
}
