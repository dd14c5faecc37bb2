/*
 * Maps carrier route status keys to display names and back. The two linear lookups return null
 * when nothing matches, and a third method lists all five constants.
 */
package com.jd.mrd.jdmobileeclp.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 承运商路由状态
 */
public enum CarrierRouteStatusEnum {

	/**
	 * Keys are 0, 1, 2, 3 and -1, so looking up key 4 scans every constant and returns null.
	 */
	E0(0, "生成初始未收货"), E1(1, "收货完毕"), E2(2, "发货完毕"), E3(3, "下级承运商退回"), E01(-1, "申请取消收货");

	private CarrierRouteStatusEnum(int key, String value) {
		this.key = key;
		this.value = value;
	}

	public static CarrierRouteStatusEnum getCarrierRouteStatusEnum(int key) {
		for (CarrierRouteStatusEnum carrierRouteStatusEnum : CarrierRouteStatusEnum.values()) {
			if (key == carrierRouteStatusEnum.getKey()) {
				return carrierRouteStatusEnum;
			}
		}
		return null;
	}

	public static CarrierRouteStatusEnum getCarrierRouteStatusEnum(String value) {
		for (CarrierRouteStatusEnum carrierRouteStatusEnum : CarrierRouteStatusEnum.values()) {
			// value is the receiver of equals, so a null argument throws NullPointerException
			// instead of returning null.
			if (value.equals(carrierRouteStatusEnum.getValue())) {
				return carrierRouteStatusEnum;
			}
		}
		return null;
	}

	public static List<CarrierRouteStatusEnum> getCarrierRouteStatusEnum() {
		// Returns a new ArrayList in declaration order, so callers may change it without affecting
		// the enum.
		List<CarrierRouteStatusEnum> list = new ArrayList<CarrierRouteStatusEnum>();
		CarrierRouteStatusEnum[] array = CarrierRouteStatusEnum.values();
		for (CarrierRouteStatusEnum carrierRouteStatusEnum : array) {
			list.add(carrierRouteStatusEnum);
		}
		return list;
	}

	// 整形key值
	private int key;
	// 名称
	private String value;

	public int getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
