package cn.com.belnovio.pki.api.android.util;

/**
 * 订单文件查询条件（旧版接口），与 ext 版相同
 */
public class PropertyFilter extends cn.com.belnovio.pki.api.android.ext.util.PropertyFilter {

	public PropertyFilter(String propertyName, MatchType matchType, Object value) {
		super(propertyName, matchType, value);
	}

	public PropertyFilter(String propertyName, MatchType matchType, Object value, Object afterValue) {
		super(propertyName, matchType, value, afterValue);
	}
}
