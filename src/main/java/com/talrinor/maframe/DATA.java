package com.talrinor.maframe;

public class DATA {
	public java.lang.String nextStep;
	public java.lang.String checkResultParam;
}
