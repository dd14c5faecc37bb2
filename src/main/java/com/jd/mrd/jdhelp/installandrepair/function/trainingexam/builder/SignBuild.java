/*
 * Request builder for training check-in and check-out. Both go to the "sign" method, and the reply
 * is a plain BusinessBean.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder;

import android.content.Context;

import com.jd.mrd.jdhelp.installandrepair.bean.InstallRequestBuild;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 现场培训签到/签退：EngineerService.sign
 */
public class SignBuild extends InstallRequestBuild {

    public SignBuild(Context context) {
        super(context);
        this.setMethod("sign");
        this.setClass(BusinessBean.class);
    }
}
