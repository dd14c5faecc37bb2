package cn.com.dalrevex.fido.bean;

/**
 * 安全检查签名结果：signedData 为注册数据的签名，extraData 为附加数据（如 CSR 请求信息）的签名
 */
public class SecCheckResult {
	public byte[] signedData;
	public byte[] extraData;
}
