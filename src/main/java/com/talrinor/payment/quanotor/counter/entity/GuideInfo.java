/*
 * Copies guide texts and next-step values out of a BaseEntity response into a standalone
 * serializable object.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class GuideInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String buttonContent;
    public String description;
    public String nextMethod;
    public String nextStep;
    public String signResult;
    public String title;

    /**
     * Copies five fields by reference and expects a non-null response; signResult is not assigned
     * here.
     */
    public GuideInfo(BaseEntity response) {
        this.buttonContent = response.buttonContent;
        this.title = response.title;
        this.description = response.description;
        this.nextStep = response.nextStep;
        this.nextMethod = response.nextMethod;
    }

    public void initGuideInfo() {
    }
}
