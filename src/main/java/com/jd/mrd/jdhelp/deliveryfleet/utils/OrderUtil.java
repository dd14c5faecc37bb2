/*
 * Static checks on receiving-job and waybill DTOs by order source and storage flag, plus stripping
 * of underscores from codes. Every check returns false for a null DTO, and the storage checks also
 * return false for a null flag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;

/**
 * 订单类型判断及单号处理
 */
public class OrderUtil {

	/** 订单来源：ECLP */
	public static final int ORDER_SOURCE_ECLP = 3;
	/** 分仓标识：1 仓储单，2 包裹仓储单 */
	public static final int STORAGE_FLAG_STORAGE = 1;
	public static final int STORAGE_FLAG_PACKAGE = 2;

	/**
	 * 去掉单号中的下划线
	 */
	public static String removeUnderLine(String code) {
		if (code == null) {
			return null;
		}
		// For example, "AB_123_4" becomes "AB1234"; a null code stays null.
		return code.replace("_", "");
	}

	/**
	 * 是否 ECLP 订单
	 */
	public static boolean isEclpBill(ReceiveTransbillDto dto) {
		return dto != null && dto.getOrderSource() == ORDER_SOURCE_ECLP;
	}

	/**
	 * 揽收任务是否仓储单
	 */
	public static boolean isStorageBill(ReceiveJobDto dto) {
		// Flag 1 or 2 counts as storage; any other value, including 0, does not.
		return dto != null && dto.getStorageFlag() != null
				&& (dto.getStorageFlag().intValue() == STORAGE_FLAG_STORAGE
				|| dto.getStorageFlag().intValue() == STORAGE_FLAG_PACKAGE);
	}

	/**
	 * 运单是否仓储单
	 */
	public static boolean isStorageBill(ReceiveTransbillDto dto) {
		return dto != null && dto.getStorageFlag() != null
				&& (dto.getStorageFlag().intValue() == STORAGE_FLAG_STORAGE
				|| dto.getStorageFlag().intValue() == STORAGE_FLAG_PACKAGE);
	}

	/**
	 * 运单是否包裹仓储单
	 */
	public static boolean isPackageStorageBill(ReceiveTransbillDto dto) {
		// Only flag 2 matches here, so every package storage bill is also a storage bill, but not
		// the reverse.
		return dto != null && dto.getStorageFlag() != null
				&& dto.getStorageFlag().intValue() == STORAGE_FLAG_PACKAGE;
	}
}
