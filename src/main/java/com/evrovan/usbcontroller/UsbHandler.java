package com.evrovan.usbcontroller;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main thread and broadcasts each piece of text read from the USB device as
 * "evrovan.intent.action.usb.data" with the text under "GetData"; a line end is sent as "\n" on
 * its own.
 */
class UsbHandler extends Handler {
    static final String ACTION_USB_DATA = "evrovan.intent.action.usb.data";
    static final int MSG_DATA = 1;

    UsbHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_DATA || !(msg.obj instanceof String) || UsbConnectThread.context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_USB_DATA);
        intent.putExtra("GetData", (String) msg.obj);
        UsbConnectThread.context.sendBroadcast(intent);
    }
}
