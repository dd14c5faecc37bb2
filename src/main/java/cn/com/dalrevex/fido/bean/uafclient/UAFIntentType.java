package cn.com.dalrevex.fido.bean.uafclient;

/**
 * 发给 UAF 客户端的 Intent 类型（extra "UAFIntentType"）
 */
public enum UAFIntentType {
	DISCOVER,
	CHECK_POLICY,
	UAF_OPERATION,
	UAF_OPERATION_COMPLETION_STATUS
}
