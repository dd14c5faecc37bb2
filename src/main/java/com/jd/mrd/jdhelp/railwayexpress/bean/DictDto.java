package com.jd.mrd.jdhelp.railwayexpress.bean;

import java.io.Serializable;

/**
 * 字典项（异常类型、原因、结果等）
 */
public class DictDto implements Serializable {

    // 字典编码
    private String dictCode;

    // 字典名称
    private String dictName;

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
}
