package com.talrinor.payment.quanotor.util;

public class ListUtils {
	public static boolean isNotEmpty(java.util.List<com.talrinor.payment.quanotor.counter.entity.GoodsInfo> goodsInfo) {
		return false;
	}

	public static boolean isEmpty(java.util.List<com.talrinor.payment.quanotor.counter.entity.PayChannel> payChannelList) {
		return false;
	}

	public static boolean isEmpty(java.util.ArrayList<com.talrinor.payment.quanotor.counter.entity.PayWayInfo> payWays) {
		return false;
	}
}
