package com.jd.mrd.jdhelp.function.installAndrepair.function.myachievement.modle;

public enum RecordCount$RecordType {
    /**
     * Each value string equals its constant name. This keeps getValue() output and valueOf() input
     * in agreement.
     */
    year("year"), month("month"), weekly("weekly");
    private String value;

    RecordCount$RecordType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    ;
}
