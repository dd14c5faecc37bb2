/*
 * Request builder for a class's evaluation result. It calls "getEvaluateInfo" and reads the reply
 * as a TrainPlanEvaluateReponse.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder;

import android.content.Context;

import com.jd.mrd.jdhelp.installandrepair.bean.InstallRequestBuild;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanEvaluateReponse;

/**
 * 培训班评价结果：EngineerService.getEvaluateInfo
 */
public class TrainPlanEvaluateBuild extends InstallRequestBuild {

    public TrainPlanEvaluateBuild(Context context) {
        super(context);
        this.setMethod("getEvaluateInfo");
        this.setClass(TrainPlanEvaluateReponse.class);
    }
}
