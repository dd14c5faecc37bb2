/*
 * Subclasses supply write(byte[]); every String path encodes and ends in that one byte write.
 */
package com.ralvedex.sdk.connect.IConnect;

import java.io.IOException;

/**
 * 与打印机的连接（蓝牙、USB、网络等由子类实现）。指令文本按 charset 编码后写出，默认 GB18030。
 */
public abstract class DeviceConnect {
    protected String charset = "GB18030";

    /**
     * 把数据原样写给打印机。
     */
    public abstract void write(byte[] data) throws IOException;

    public void write(String text) throws IOException {
        // A null string writes nothing. An unknown charset name makes getBytes throw
        // UnsupportedEncodingException, which is an IOException.
        if (text == null) {
            return;
        }
        write(text.getBytes(charset));
    }

    public void writeString(String text) throws IOException {
        write(text);
    }

    public void writeBytes(byte[] data) throws IOException {
        write(data);
    }

}
