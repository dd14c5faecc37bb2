/*
 * Maps five carrier receive and send statuses to integer keys and Chinese labels. Lookups by key
 * or by label scan values() in declaration order and return null when nothing matches, and a third
 * method returns all constants as a list.
 */
package com.jd.mrd.jdhelp.multistage.util;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 承运商收发货状态
 * @ClassName: CarrierRouteStatusEnum
 */
public enum CarrierRouteStatusEnum {

    E0(0, "生成初始未收货"), E1(1, "收货完毕"), E2(2,"发货完毕"),
    /**
     * E01 carries key -1, so keys are not a 0-based run and ordinal() is not the key.
     */
    E3(3,"下级承运商退回"),E01(-1,"申请取消收货");

    private int key;
    private String value;

    private CarrierRouteStatusEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 根据key获取CarrierRouteStatusEnum
     * @param key
     * @return
     */
    public static CarrierRouteStatusEnum getCarrierRouteStatusEnum(int key) {
        for (CarrierRouteStatusEnum crse: CarrierRouteStatusEnum.values()) {
            if (key == crse.getKey()) {
                return crse;
            }
        }
        // Reached for any key outside -1 to 3, such as 4.
        return null;
    }

    /**
     * 根据value获取CarrierRouteStatusEnum
     * @param value
     * @return
     */
    public static CarrierRouteStatusEnum getCarrierRouteStatusEnum(String value) {
        for (CarrierRouteStatusEnum crse: CarrierRouteStatusEnum.values()) {
            // value must not be null, as equals is called on it; a match must be exact, e.g.
            // "收货完毕" finds E1.
            if (value.equals(crse.getValue())) {
                return crse;
            }
        }
        return null;
    }

    /**
     * 获取所有CarrierRouteStatusEnum
     * @return List<CarrierRouteStatusEnum>
     */
    public static List<CarrierRouteStatusEnum> getCarrierRouteStatusEnum() {
        List<CarrierRouteStatusEnum> list = new ArrayList<CarrierRouteStatusEnum>();
        CarrierRouteStatusEnum[] crses = CarrierRouteStatusEnum.values();
        for (CarrierRouteStatusEnum crse: crses) {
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
