/*
 * Message reply extending the fleet MsgResponseInfo with one untyped data field, so callers must
 * cast or convert the payload themselves.
 */
package com.jd.las.jdams.phone.info.message;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import java.io.Serializable;

public class MessageResponseams extends MsgResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object data; // 返回数据

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
