/*
 * Collects text pieces from a USB data broadcast into the app-wide logBuffer. When a lone newline
 * arrives, it hands the buffered text to the most recently added listener.
 */
package com.jd.mrd.jdhelp.base.boradcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.mrd.jdhelp.JdHelpApp;

@SuppressWarnings("unused")
public class ReadBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("evrovan.intent.action.usb.data")) {
            String data = intent.getStringExtra("GetData");
            JdHelpApp.getInstance().logBuffer.append(data);
            // 收到换行符时，把缓冲的数据交给最后注册的监听者并清空缓冲
            if (data.equals("\n")) {
                if (!JdHelpApp.getInstance().listeners.isEmpty()) {
                    String log = JdHelpApp.getInstance().logBuffer.toString();
                    JdHelpApp.getInstance().listeners.get(JdHelpApp.getInstance().listeners.size() - 1).get().onInputReceived(log);
                }
                // The buffer is cleared even when no listener is registered, so a finished line is
                // dropped rather than carried into the next one.
                JdHelpApp.getInstance().logBuffer.delete(0, JdHelpApp.getInstance().logBuffer.length());
                return;
            }
        }
    }
}
