/*
 * Copies an object by writing it to an in-memory byte array with Java serialization and reading it
 * back. Null input and any failure both return null, so a caller cannot tell them apart, and the
 * result must be cast back.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 通过序列化实现对象深拷贝（对象及其字段须实现 Serializable），失败时返回 null
 */
public class DeepCopyUtils {

	public static Object deepCopy(Serializable src) {
		if (src == null) {
			return null;
		}
		try {
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(byteOut);
			out.writeObject(src);
			// Closing the output before reading pushes every buffered byte into byteOut.
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
			Object copy = in.readObject();
			in.close();
			return copy;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
