package cn.com.belnovio.pki.api.android.util;

/**
 * 订单文件读写（旧版接口），与 ext 版相同
 */
public class FileUtil extends cn.com.belnovio.pki.api.android.ext.util.FileUtil {
}
