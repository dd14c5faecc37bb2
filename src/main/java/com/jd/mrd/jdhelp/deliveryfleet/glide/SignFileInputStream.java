/*
 * Reads a file that starts with a header of two marker bytes, 0x1A then 0x2A, followed by a
 * 256-entry byte table. The rest of the file is decoded in the bulk read method by mapping each
 * byte through the inverse of that table. Files of 256 bytes or fewer are rejected before anything
 * is read.
 */
package com.jd.mrd.jdhelp.deliveryfleet.glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 自定义转换流
 * 
 *
 */
public class SignFileInputStream extends FileInputStream{
    byte[] signTable = new byte[256];;

    public SignFileInputStream(File file) throws IOException{
        super(file);
        if(file.length()<=256){
            throw new IOException("Not a .sign File");
        }
        
        byte[] tag = new byte[2];
        super.read(tag,0,2);
        if(tag[0]!=0x1a||tag[1]!=0x2a){
            throw new IOException("Not a .sign File,Magic num not 0x1A,0x2A");
        }
        // Inverts the stored table: if the byte at index i is v, decoding maps v back to i.
        // Repeated values keep the later index, and slots no value points to stay 0.
        byte[] signTable = new byte[256];
        super.read(signTable,0,256);
        for (int i = 0; i < signTable.length; i++) {
            this.signTable[signTable[i]&0xFF] = (byte)i;
        }

    }
    public SignFileInputStream(String file) throws IOException{
        this(new File(file));
    }

    /**
     * 转换原数据
     */
    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        int realCount = super.read(buffer, byteOffset, byteCount);
        // At end of stream realCount is -1, so the loop body never runs and -1 is passed back.
        for (int i = byteOffset; i < byteOffset+realCount; i++) {
            buffer[i] = signTable[buffer[i]&0xFF];
        }
        return realCount;
    }
}
