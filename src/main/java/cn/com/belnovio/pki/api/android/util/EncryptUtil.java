package cn.com.belnovio.pki.api.android.util;

/**
 * 配置项解密（旧版接口），与 ext 版相同
 */
public class EncryptUtil extends cn.com.belnovio.pki.api.android.ext.util.EncryptUtil {
}
