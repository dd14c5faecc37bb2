/*
 * Runs a background thread that keeps asking the push client to bind the current app username
 * until the stored bind status becomes "0". When a bind succeeds, MessageBroadcastReceiver records
 * "0" and stops this service. onDestroy then interrupts the thread, so a pending sleep ends the
 * loop.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInConstants;
import com.weltetia.jdpush.JDPushInterface;
import com.weltetia.jdpush.log.Log;

public class BindClientService extends Service {

    private BindingThread bindingThread;

    public BindClientService() {
    }

    @Override
    public void onCreate() {
        bindingThread = new BindingThread();
        bindingThread.start();

    }

    @Override
    public void onDestroy() {
        if (bindingThread != null) {
            // An interrupt that arrives while bindClientId runs leaves the interrupt flag set, so
            // the next sleep throws at once and the loop still ends.
            bindingThread.interrupt();
            bindingThread = null;
        }
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /** Retries binding the push client id every two minutes until the bind succeeds. */
    class BindingThread extends Thread {
        @Override
        public void run() {
            // The status is read before the first attempt, so if it is already "0" the thread ends
            // without binding; ExitBroadcastReceiver writes "1", so a later start binds again.
            while (!GardenEntrySignInConstants.getBindStatus().equals("0")) {
                JDPushInterface.bindClientId(BindClientService.this, CommonBase.getAppUsername());
                Log.i("DemoReceiverMsg", "bind一次");
                try {
                    // 2 * 60 * 1000 = 120000 ms between attempts. An interrupt from onDestroy
                    // ends the loop.
                    Thread.sleep(2 * 60 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
