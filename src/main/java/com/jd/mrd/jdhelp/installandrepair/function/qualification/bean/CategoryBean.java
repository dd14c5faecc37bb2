/*
 * One certified category. Its name is the only field.
 */
package com.jd.mrd.jdhelp.installandrepair.function.qualification.bean;

import java.io.Serializable;

/**
 * 一个认证品类（名称决定图标）
 */
public class CategoryBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
