package com.branorio.network.protocol;

public class Request {
	public java.lang.Object retry;
	public java.lang.Object httpRequest;
}
