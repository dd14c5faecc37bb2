package cn.com.dalrevex.fido.util.asn1.x509;

/**
 * X.500 名称（如 "CN=张三,O=cfca,OU=cfca,C=CN"），取自 BouncyCastle 的实现；
 * DefaultReverse 为 BouncyCastle 的同名全局开关（为 true 时按反序输出各 RDN）。
 */
public class X509Name extends org.bouncycastle.asn1.x509.X509Name {

	public X509Name(String dirName) {
		super(dirName);
	}
}
