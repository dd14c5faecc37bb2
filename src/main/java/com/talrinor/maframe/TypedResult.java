package com.talrinor.maframe;

public class TypedResult<T1, T2, T3> {
	public java.lang.String code;
	public DATA obj;
	public java.lang.Object msg;
	public java.lang.Object ctrl;
}
