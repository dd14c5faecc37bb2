/*
 * Response type holding a list of TrainPlanDto. result starts as an empty ArrayList, so it is
 * non-null only until setResult replaces it, possibly with null.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.ArrayList;

public class TrainPlanUnfinishedReponse extends BusinessBean {

    private ArrayList<TrainPlanDto> result =new ArrayList<TrainPlanDto>();

    public ArrayList<TrainPlanDto> getResult() {
        return result;
    }

    public void setResult(ArrayList<TrainPlanDto> result) {
        this.result = result;
    }
}
