/*
 * Reply type of packageReceive, holding one PackageReceiveInfo in data.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.entity;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

public class PackageReceiveResponse extends LDJSFResponseJson {



    public PackageReceiveInfo data;

}
