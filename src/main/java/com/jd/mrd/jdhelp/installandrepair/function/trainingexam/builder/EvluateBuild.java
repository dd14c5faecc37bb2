/*
 * Request builder that submits a training evaluation. It sets the method name "evaluate" and reads
 * the reply as a plain BusinessBean with no data.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder;

import android.content.Context;

import com.jd.mrd.jdhelp.installandrepair.bean.InstallRequestBuild;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 提交培训评价：EngineerService.evaluate
 */
public class EvluateBuild extends InstallRequestBuild {

    public EvluateBuild(Context context) {
        super(context);
        this.setMethod("evaluate");
        this.setClass(BusinessBean.class);
    }
}
