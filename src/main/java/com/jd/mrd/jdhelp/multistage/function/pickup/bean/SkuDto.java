/*
 * Plain item bean; quantity is a boxed Integer, so it is null when absent and unboxing it then
 * throws.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

/**
 * 运单里的一个商品：名称和数量
 */
public class SkuDto {

    private String name;
    private Integer quantity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
