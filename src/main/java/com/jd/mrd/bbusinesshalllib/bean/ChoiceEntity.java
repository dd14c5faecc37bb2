/*
 * Serializable choice item with public fields: a nullable Integer code, a description and a
 * checked flag.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 选择对话框的一项
 */
public class ChoiceEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public Integer code;
    public String description;
    public boolean isChecked;

}
