/*
 * Query condition with no setters: the constructors set all four fields and only getters follow.
 */
package cn.com.belnovio.pki.api.android.ext.util;

/**
 * 订单文件查询条件。
 * 属性名可为 orderId、appId、recievePerson（按 value 精确匹配）、signInTime（value 为起始日期、afterValue 为截止日期，
 * 任一可为 null）、number（value 为最多返回的笔数）。
 */
public class PropertyFilter {

	public enum MatchType {
		/**
		 * The only constant, so every filter carries EQ or null.
		 */
		EQ
	}

	private String propertyName;
	private MatchType matchType;
	private Object value;
	private Object afterValue;

	public PropertyFilter(String propertyName, MatchType matchType, Object value) {
		// The short form leaves afterValue null.
		this(propertyName, matchType, value, null);
	}

	public PropertyFilter(String propertyName, MatchType matchType, Object value, Object afterValue) {
		this.propertyName = propertyName;
		this.matchType = matchType;
		this.value = value;
		this.afterValue = afterValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public MatchType getMatchType() {
		return matchType;
	}

	public Object getValue() {
		return value;
	}

	public Object getAfterValue() {
		return afterValue;
	}
}
