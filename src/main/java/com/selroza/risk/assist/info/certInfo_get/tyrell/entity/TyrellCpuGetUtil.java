package com.selroza.risk.assist.info.certInfo_get.tyrell.entity;

public class TyrellCpuGetUtil {
	public static java.lang.Object INSTANCE;
}
