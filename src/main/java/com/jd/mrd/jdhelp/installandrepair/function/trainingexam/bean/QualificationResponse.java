/*
 * Response type extending BusinessBean with a single EngineerQualifiyDto result, which is null
 * until set.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class QualificationResponse extends BusinessBean{

    private EngineerQualifiyDto result;

    public EngineerQualifiyDto getResult() {
        return result;
    }

    public void setResult(EngineerQualifiyDto result) {
        this.result = result;
    }
}
