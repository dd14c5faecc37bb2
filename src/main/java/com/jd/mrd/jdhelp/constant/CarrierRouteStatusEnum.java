/*
 * Maps each carrier waybill status to an int key and a Chinese label. Lookups by key or by label
 * scan values() in order and return null when nothing matches, and a third method copies every
 * constant into a new list in declaration order.
 */
package com.jd.mrd.jdhelp.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 承运商运单签收状态(CarrierRouteStatus)
 *
 */
public enum CarrierRouteStatusEnum {

    E0(0, "生成初始未收货"),
    E1(1, "收货完毕"),
    E2(2, "发货完毕"),
    E3(3, "下级承运商退回"),
    E01(-1, "申请取消收货");

    private int key;

    private String value;

    private CarrierRouteStatusEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 按key获取运单状态
     * @param key
     * @return CarrierRouteStatusEnum
     */
    public static CarrierRouteStatusEnum getCarrierRouteStatusEnum(int key) {
        for (CarrierRouteStatusEnum crse : values()) {
            if (key == crse.getKey()) {
                return crse;
            }
        }
        return null;
    }

    /**
     * 按value获取运单状态
     * @param value
     * @return CarrierRouteStatusEnum
     */
    public static CarrierRouteStatusEnum getCarrierRouteStatusEnum(String value) {
        for (CarrierRouteStatusEnum crse : values()) {
            // The label must not be null, since equals is called on it, and the match is exact and
            // case-sensitive.
            if (value.equals(crse.getValue())) {
                return crse;
            }
        }
        return null;
    }

    /**
     * 获取所有的运单状态数据
     * @return List<CarrierRouteStatusEnum>
     */
    public static List<CarrierRouteStatusEnum> getCarrierRouteStatusEnum() {
        // Each call builds a fresh ArrayList, so a caller may change it without affecting the enum
        // or other callers.
        List<CarrierRouteStatusEnum> list = new ArrayList<>();
        for (CarrierRouteStatusEnum crse : values()) {
            list.add(crse);
        }
        return list;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
