/*
 * Mutable holder for a CBC initialisation vector. SoftToken uses it only while the IV is non-null.
 */
package cn.com.belnovio.pki.crypto.param;

/**
 * CBC 模式参数（初始向量）
 */
public class CBCParam {
	private byte[] iv;

	public byte[] getIv() {
		return iv;
	}

	public void setIv(byte[] iv) {
		this.iv = iv;
	}
}
