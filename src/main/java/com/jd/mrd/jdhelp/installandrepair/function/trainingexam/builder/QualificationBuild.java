/*
 * Request builder for the engineer's qualification call. It names the remote method and reads the
 * reply as a QualificationResponse, which must match the server's reply.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder;

import android.content.Context;

import com.jd.mrd.jdhelp.installandrepair.bean.InstallRequestBuild;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.QualificationResponse;

/**
 * 师傅资质：EngineerService.getEngineerQualification
 */
public class QualificationBuild extends InstallRequestBuild {

    public QualificationBuild(Context context) {
        super(context);
        this.setMethod("getEngineerQualification");
        this.setClass(QualificationResponse.class);
    }
}
