/*
 * Response type extending BusinessBean with one TrainPlanSignDto as its result, which is null
 * until set.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class TrainSignReponse extends BusinessBean {

    private TrainPlanSignDto result;

    public TrainPlanSignDto getResult() {
        return result;
    }

    public void setResult(TrainPlanSignDto result) {
        this.result = result;
    }
}
