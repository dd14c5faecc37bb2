/*
 * Builds engineer-service requests with a fixed service name and alias, and puts a new
 * CommonRequestDto in front of every parameter list.
 */
package com.jd.mrd.jdhelp.installandrepair.bean;

import android.content.Context;

import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.jdhelp.popfurnitureinstall.bean.CommonRequestDto;
import com.jd.mrd.jdhelp.popfurnitureinstall.bean.InstallRequestSendHttp;

/**
 * Describe with requests build
 */
public class InstallRequestBuild extends InstallRequestSendHttp.Builder{

    public InstallRequestBuild(Context context) {
        super(context);
        this .setService("com.jd.las.im.appserver.service.engineer.EngineerService");
        this.setAlias(InstallAndRepairConstants.getSpeedInstalledName());

    }

    @Override
    public InstallRequestSendHttp.Builder setParams(Object... params) {
        // The array is one slot longer so the DTO sits at index 0 and the caller's values shift
        // right: setParams(a, b) sends [dto, a, b], and an empty call sends just [dto].
        Object[] parmalist = new Object[params.length + 1];

        CommonRequestDto commonRequestDto=new CommonRequestDto();

        parmalist[0] = commonRequestDto;
        for (int i = 0; i < params.length; i++) {
            parmalist[i + 1] = params[i];
        }
        return super.setParams(parmalist);
    }
}
