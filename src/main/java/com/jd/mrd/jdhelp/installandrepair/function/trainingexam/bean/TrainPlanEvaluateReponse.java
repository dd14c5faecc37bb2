/*
 * Response type extending BusinessBean with one TrainPlanEvaluateDto as its result, which is null
 * until set.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class TrainPlanEvaluateReponse extends BusinessBean {
    private TrainPlanEvaluateDto result;

    public TrainPlanEvaluateDto getResult() {
        return result;
    }

    public void setResult(TrainPlanEvaluateDto result) {
        this.result = result;
    }
}
