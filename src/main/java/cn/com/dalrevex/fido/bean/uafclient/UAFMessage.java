package cn.com.dalrevex.fido.bean.uafclient;

import java.io.Serializable;

/**
 * UAF 客户端消息：uafProtocolMessage 为 UAF 协议 JSON，additionalData 为附加说明（如 "UNREGIST"）
 */
public class UAFMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	public String uafProtocolMessage;
	public String additionalData;
}
