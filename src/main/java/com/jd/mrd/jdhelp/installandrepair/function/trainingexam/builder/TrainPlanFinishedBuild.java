/*
 * Request builder for finished training classes. It calls "getTrainPlanfinished" and reuses the
 * unfinished-class response type, so both lists share one reply shape.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder;

import android.content.Context;

import com.jd.mrd.jdhelp.installandrepair.bean.InstallRequestBuild;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanUnfinishedReponse;

/**
 * 已完成的培训班（分页）：EngineerService.getTrainPlanfinished
 */
public class TrainPlanFinishedBuild extends InstallRequestBuild {

    public TrainPlanFinishedBuild(Context context) {
        super(context);
        this.setMethod("getTrainPlanfinished");
        this.setClass(TrainPlanUnfinishedReponse.class);
    }
}
