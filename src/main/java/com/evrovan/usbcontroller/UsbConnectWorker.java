/*
 * Background thread that finds the first USB device with an IN endpoint, claims that interface and
 * reads from it until stopped or detached, then searches again. State is shared through
 * UsbConnectThread. stopRequested ends both loops. ready is set true once an interface is claimed,
 * and false when reading ends or no usable device exists. handler receives the decoded text, which
 * is split at line ends and posted one piece per message.
 */
package com.evrovan.usbcontroller;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.Iterator;

/**
 * Reads text from the first attached USB device that has a bulk or interrupt IN endpoint and hands
 * it to UsbHandler, until UsbConnectThread.stop() is called. Without a device (or without
 * permission for it) it looks again every second.
 */
class UsbConnectWorker extends Thread {
    private static final String TAG = "UsbConnectWorker";
    private static final int RETRY_DELAY = 1000;
    private static final int READ_TIMEOUT = 500;
    /**
     * Static and stateful; together with pending it carries a character that is split across two
     * reads, and readFrom resets it for each new connection.
     */
    private static final CharsetDecoder decoder = newDecoder();
    private static ByteBuffer pending = ByteBuffer.allocate(0);
    private final Context context;

    UsbConnectWorker(Context context) {
        super("UsbConnectWorker");
        this.context = context;
        // Clears an earlier stop request so a new worker can run after a previous one was stopped.
        UsbConnectThread.stopRequested = false;
    }

    @Override
    public void run() {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        while (!UsbConnectThread.stopRequested) {
            UsbDevice device = findDevice(usbManager);
            // A device without permission is treated like no device: the worker waits and then
            // searches again.
            if (device == null || !usbManager.hasPermission(device)) {
                UsbConnectThread.ready = false;
                pause();
                continue;
            }
            readFrom(usbManager, device);
            UsbConnectThread.ready = false;
        }
    }

    private static UsbDevice findDevice(UsbManager usbManager) {
        if (usbManager == null) {
            return null;
        }
        Iterator<UsbDevice> devices = usbManager.getDeviceList().values().iterator();
        while (devices.hasNext()) {
            UsbDevice device = devices.next();
            if (hasInEndpoint(device)) {
                return device;
            }
        }
        return null;
    }

    private static boolean hasInEndpoint(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface candidate = device.getInterface(i);
            for (int j = 0; j < candidate.getEndpointCount(); j++) {
                if (isInEndpoint(candidate.getEndpoint(j))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A bulk or interrupt endpoint that reads from the device. */
    private static boolean isInEndpoint(UsbEndpoint endpoint) {
        return endpoint.getDirection() == UsbConstants.USB_DIR_IN
                && (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                || endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT);
    }

    private static CharsetDecoder newDecoder() {
        Charset charset;
        try {
            // Charset.forName throws an IllegalArgumentException subclass for an unsupported
            // charset, and the default charset is used then. REPLACE turns bad bytes into
            // replacement characters instead of exceptions.
            charset = Charset.forName("GBK");
        } catch (IllegalArgumentException e) {
            charset = Charset.defaultCharset();
        }
        return charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    private void readFrom(UsbManager usbManager, UsbDevice device) {
        UsbInterface usbInterface = null;
        UsbEndpoint in = null;
        // Picks the same first IN endpoint that hasInEndpoint found; the in == null check stops
        // the outer loop once one is chosen.
        for (int i = 0; i < device.getInterfaceCount() && in == null; i++) {
            UsbInterface candidate = device.getInterface(i);
            for (int j = 0; j < candidate.getEndpointCount(); j++) {
                UsbEndpoint endpoint = candidate.getEndpoint(j);
                if (isInEndpoint(endpoint)) {
                    usbInterface = candidate;
                    in = endpoint;
                    break;
                }
            }
        }
        if (in == null) {
            pause();
            return;
        }
        UsbDeviceConnection connection = usbManager.openDevice(device);
        // claimInterface with force true detaches a kernel driver if needed. On failure the
        // connection is closed and the worker waits before searching again.
        if (connection == null || !connection.claimInterface(usbInterface, true)) {
            if (connection != null) {
                connection.close();
            }
            pause();
            return;
        }
        UsbConnectThread.ready = true;
        // Resets the decoding state so leftover bytes from an earlier device are not joined to the
        // new stream.
        decoder.reset();
        pending = ByteBuffer.allocate(0);
        // The buffer is at least 64 bytes, so an endpoint with 8-byte packets still reads into a
        // 64-byte buffer.
        byte[] buffer = new byte[Math.max(in.getMaxPacketSize(), 64)];
        try {
            while (!UsbConnectThread.stopRequested) {
                // A timeout or error returns 0 or less; the device list then tells whether the
                // device was detached, which ends this connection.
                int length = connection.bulkTransfer(in, buffer, buffer.length, READ_TIMEOUT);
                if (length > 0) {
                    deliver(buffer, length);
                } else if (!usbManager.getDeviceList().containsValue(device)) {
                    break;
                }
            }
        } finally {
            // Runs even if delivery throws, so the interface is always released and the connection
            // closed.
            connection.releaseInterface(usbInterface);
            connection.close();
        }
    }

    /**
     * Sends the text of one read; each CR or LF becomes a separate "\n" (a CR LF pair counts once).
     */
    private static void deliver(byte[] buffer, int length) {
        ByteBuffer bytes = ByteBuffer.allocate(pending.remaining() + length);
        bytes.put(pending).put(buffer, 0, length);
        bytes.flip();
        // Sized for the worst case plus one: with 64 bytes and 1.0 chars per byte, the buffer
        // holds 65 chars.
        CharBuffer chars = CharBuffer.allocate((int) (bytes.remaining() * decoder.maxCharsPerByte()) + 1);
        decoder.decode(bytes, chars, false);
        // decode with endOfInput false stops before an incomplete multi-byte character and leaves
        // those bytes in bytes for the next call.
        pending = bytes;
        chars.flip();
        String text = chars.toString();
        StringBuilder part = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\r' || c == '\n') {
                // An LF right after a CR in the same text is skipped, so "a\r\nb" sends "a", "\n",
                // "b".
                if (c == '\n' && i > 0 && text.charAt(i - 1) == '\r') {
                    continue;
                }
                send(part.toString());
                part.setLength(0);
                send("\n");
            } else if (c != 0) {
                part.append(c);
            }
        }
        // Text after the last line end is sent without a trailing "\n".
        send(part.toString());
    }

    private static void send(String text) {
        if (text.length() == 0) {
            return;
        }
        UsbConnectThread.handler.obtainMessage(UsbHandler.MSG_DATA, text).sendToTarget();
    }

    private static void pause() {
        try {
            Thread.sleep(RETRY_DELAY);
        } catch (InterruptedException e) {
            Log.d(TAG, "interrupted");
            // An interrupt becomes a stop request, which ends both loops.
            UsbConnectThread.stopRequested = true;
        }
    }
}
