package com.branorio.network.protocol;

public interface CPProtocol {
	java.lang.Object ProtocolPathResolver = null;

	void load(com.branorio.network.protocol.CPProtocolGroup group);
}
