/*
 * Keeps one background UsbConnectWorker thread and the static state it shares. start records the
 * context and UsbManager, then launches a new worker only when none exists or the last one has
 * ended. stop only raises a flag.
 */
package com.evrovan.usbcontroller;

import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Handler;

public class UsbConnectThread {
    static boolean stopRequested = false;
    static boolean ready = false;
    private static Thread thread;

    private static UsbManager usbManager;
    static Context context;

    static Handler handler = new UsbHandler();

    public static boolean hasUsbDevice(Context activity) {

        if (usbManager == null)
            usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        // True when the device list has at least one entry.
        return usbManager.getDeviceList().values().iterator().hasNext();
    }

    public static void start(Context activity) {
        context = activity;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        // check if the thread is running
        if (thread == null || !thread.isAlive()) {
            // A new worker replaces a finished one, so calling start twice while one runs starts
            // nothing.
            thread = new UsbConnectWorker(activity);
            thread.start();
        }
    }

    public static void stop() {
        // Only sets the shared flag; the thread is not interrupted or joined here, and start does
        // not clear it.
        stopRequested = true;
    }
}
