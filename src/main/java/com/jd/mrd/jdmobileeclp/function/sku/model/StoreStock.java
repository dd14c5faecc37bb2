/*
 * Plain data holder pairing a store name with an int stock count; count reads 0 until set, and
 * name reads null.
 */
package com.jd.mrd.jdmobileeclp.function.sku.model;

/**
 * 机构（仓库）库存
 */
public class StoreStock {

    /** 机构名称 */
    private String name;

    /** 库存数 */
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
