/*
 * Response whose data has no fixed type. Next to the inherited fields it keeps data as a plain
 * Object, so callers cast or parse it again themselves.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

/**
 * 返回数据不定型的应答：data 原样保存（JSON 对象或数组），由调用方再解析
 */
public class MessageResponseams extends MsgResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object data; // 返回数据

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Reads code through its getter but reads msg directly, since msg is a public field.
		return "MessageResponseams [code=" + getCode() + ", msg=" + msg + ", data=" + data + "]";
	}
}
