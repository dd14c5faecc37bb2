/*
 * Plain data holder pairing an engineer category name with its certificate photo value, read and
 * written through getters and setters. It is the element type of EngineerQualifiyDto's category
 * list.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

/**
 *
 * 工程师类别
 */
public class EngineerCategoryDto {

    /**
     * 类别名称
     */
    private String engineerCategoryName;

    /**
     * 证书图片
     */
    private String certificatePhoto;

    public String getEngineerCategoryName() {
        return engineerCategoryName;
    }

    public void setEngineerCategoryName(String engineerCategoryName) {
        this.engineerCategoryName = engineerCategoryName;
    }

    public String getCertificatePhoto() {
        return certificatePhoto;
    }

    public void setCertificatePhoto(String certificatePhoto) {
        this.certificatePhoto = certificatePhoto;
    }
}
