package com.jd.mrd.jdmobileeclp.function.returngood.model;

/**
 * 退货列表的一行：单头（ReturnGoodHeader）或商品（ReturnGoodItem）
 */
public interface ReturnGoodEntry {
}
