package cn.com.dalrevex.fido.util;

import java.util.List;

/**
 * 通用工具
 */
public class CommonTools {

	private CommonTools() {
	}

	/**
	 * 非 null 且非空
	 */
	public static boolean isValidateList(List<?> list) {
		return list != null && !list.isEmpty();
	}
}
