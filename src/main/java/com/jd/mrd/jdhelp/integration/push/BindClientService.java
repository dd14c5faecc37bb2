/*
 * Keeps asking the push SDK to bind this client until the stored bind status is no longer "false"
 * or the service is destroyed. onCreate starts one background thread that calls bindClientId every
 * 5 seconds. MessageBroadcastReceiver.bingStatus gets the result. On success it stores "true" and
 * stops this service. onDestroy then sets the flag that also ends the loop.
 */
package com.jd.mrd.jdhelp.integration.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.integration.util.IntegrationConfig;
import com.weltetia.jdpush.JDPushInterface;

public class BindClientService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it is only started and
        // stopped.
        return null;
    }

    @Override
    public void onCreate() {
        // The thread is started only here, so further startService calls on a running service add
        // no threads.
        new BindThread().start();
    }

    /**
     * Volatile so the bind thread, which reads it on every pass, sees the write made by onDestroy
     * on the main thread.
     */
    private volatile boolean destroyed = false;

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    // 每5秒重试绑定，直到绑定状态不再是 "false" 或服务已销毁
    class BindThread extends Thread {
        @Override
        public void run() {
            // The stored status is checked before each attempt; a null status would throw here and
            // end the thread.
            while (!destroyed && IntegrationConfig.getBindStatus().equals("false")) {
                JDPushInterface.bindClientId(BindClientService.this, CommonBase.getInterfaceParam());
                JDLog.info("BindClientService", "bind一次");
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    // An interrupt does not stop the retrying; only the stored status or destroy does.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
