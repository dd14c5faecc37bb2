package com.branorio.network.protocol;

/**
 * 一组接口协议，在 {@link #load(CPProtocolGroup)} 中登记各请求的接口
 */
public interface CPProtocol {
	void load(CPProtocolGroup group);
}
