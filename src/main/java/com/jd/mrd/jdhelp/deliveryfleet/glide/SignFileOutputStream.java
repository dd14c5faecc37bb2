/*
 * Bulk writes remap each byte of the given range through signTable, overwriting the caller's
 * buffer in place, before the bytes reach the file stream.
 */
package com.jd.mrd.jdhelp.deliveryfleet.glide;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignFileOutputStream extends FileOutputStream {

	byte[] signTable;

	/**
	 * 转换被截取的数据
	 */
	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		for (int i = offset; i < offset + count; i++) {
			buffer[i] = signTable[buffer[i] & 0xFF];
		}
		super.write(buffer, offset, count);
	}

	protected SignFileOutputStream() {
		super(new FileDescriptor());
	}

}
