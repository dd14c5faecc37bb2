package cn.com.belnovio.pki.api.android.handwrite;

/**
 * 手写签名结果（旧版接口），与 ext 版相同
 */
public class HWResult extends cn.com.belnovio.pki.api.android.ext.handwrite.HWResult {
}
