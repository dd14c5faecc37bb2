// Stand-in for the Bluetooth label printer, which cannot be had here: a connection (DeviceConnect) that appends
// what it is sent, byte for byte as the printer would get it (commands and text in GB18030), to a file:
// -Dhost.printer=<file>, by default target/printer.txt (read it with: iconv -f GB18030 target/printer.txt).
// The printer is there when that file can be opened.
package com.jd.mrd.stub.printer;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PrinterStub extends DeviceConnect implements Closeable {

    private final OutputStream out;

    /** Connects: opens the printer's file to append to. */
    public PrinterStub() throws IOException {
        File file = new File(System.getProperty("host.printer", "target/printer.txt")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        out = new FileOutputStream(file, true);
    }

    @Override
    public void write(byte[] data) throws IOException {
        out.write(data);
        out.flush();
    }

    /** Disconnects. */
    @Override
    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
