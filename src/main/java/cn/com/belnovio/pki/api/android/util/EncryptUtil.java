package cn.com.belnovio.pki.api.android.util;

/**
 * 同 cn.com.belnovio.pki.api.android.ext.util.EncryptUtil（这里的页面用这个名字）
 */
public class EncryptUtil extends cn.com.belnovio.pki.api.android.ext.util.EncryptUtil {
}
