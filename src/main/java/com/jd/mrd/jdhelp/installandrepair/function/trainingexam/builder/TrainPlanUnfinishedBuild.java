/*
 * Request builder for unfinished training classes. It calls "getTrainPlanUnfinished", and its
 * response type is also used for finished classes.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder;

import android.content.Context;

import com.jd.mrd.jdhelp.installandrepair.bean.InstallRequestBuild;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanUnfinishedReponse;

/**
 * 未完成的培训班：EngineerService.getTrainPlanUnfinished
 */
public class TrainPlanUnfinishedBuild extends InstallRequestBuild {

    public TrainPlanUnfinishedBuild(Context context) {
        super(context);
        this.setMethod("getTrainPlanUnfinished");
        this.setClass(TrainPlanUnfinishedReponse.class);
    }
}
