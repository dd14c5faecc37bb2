/*
 * Serializable dictionary entry of a code and a display name, plus a mutable check flag used to
 * mark selection.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import java.io.Serializable;

/**
 * 字典项（货物类型、异常环节等），check 为界面上的选中状态
 */
public class BasicDictDto implements Serializable {

    // 字典编码
    private String dictCode;

    // 字典名称
    private String dictName;

    // 是否选中（仅界面用）
    private boolean check;

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Changes this instance itself, so every list holding the same object sees the new selection
     * state.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
