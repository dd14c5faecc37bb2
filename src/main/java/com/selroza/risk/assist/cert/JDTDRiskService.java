// Stand-in for the risk SDK (device risk data collection and signing), which can't be had here:
// it collects nothing and calls back at once, on the main thread, with result 0 and no risk data,
// so the cashier goes on and its server judges the payment without risk data.
package com.selroza.risk.assist.cert;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 支付风控服务
 */
public class JDTDRiskService {

    private static final JDTDRiskService INSTANCE = new JDTDRiskService();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static JDTDRiskService getInstanceService() {
        return INSTANCE;
    }

    /**
     * 采集风控数据并签名，结果交给 block
     *
     * @param context 调用页
     * @param appName 应用名
     * @param devId   渠道合作方Id
     * @param extra   附加参数
     * @param type    业务场景
     * @param block   回调
     */
    public void payRiskValidationWithData(Context context, String appName, String devId, String extra,
                                          String type, final IEncryptCompletionBlock block) {
        if (block == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                block.getEncryptedData(0, "");
            }
        });
    }
}
