/*
 * Request builder for a class's check-in information. It calls "getTrainSign" and reads the reply
 * as a TrainSignReponse.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder;

import android.content.Context;

import com.jd.mrd.jdhelp.installandrepair.bean.InstallRequestBuild;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainSignReponse;

/**
 * 培训班签到信息：EngineerService.getTrainSign
 */
public class TrainSignBuild extends InstallRequestBuild {

    public TrainSignBuild(Context context) {
        super(context);
        this.setMethod("getTrainSign");
        this.setClass(TrainSignReponse.class);
    }
}
