/*
 * Extends BaseResponseJson with an untyped items payload that callers cast.
 */
package com.jd.mrd.jdhelp.http;

public class ResultDto extends BaseResponseJson {
    private Object items;

    public Object getItems() {
        return items;
    }

    public void setItems(Object items) {
        this.items = items;
    }
}
