/*
 * Mutable result holder; because result defaults to 0, an instance whose result was never set
 * reads as success.
 */
package cn.com.belnovio.pki.api.android.ext.handwrite;

/**
 * 手写签名结果：result 为 0 表示成功，否则为 ErrorConfig 中的错误码；object 为签名图片
 */
public class HWResult {
	private int result;
	private Object object;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
