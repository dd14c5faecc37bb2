package cn.com.belnovio.pki.api.android.util;

/**
 * 分页参数与结果（旧版接口），与 ext 版相同
 */
public class Page<T> extends cn.com.belnovio.pki.api.android.ext.util.Page<T> {
}
