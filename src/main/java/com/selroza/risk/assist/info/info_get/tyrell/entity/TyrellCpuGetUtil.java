package com.selroza.risk.assist.info.info_get.tyrell.entity;

public class TyrellCpuGetUtil {
	public static java.lang.Object INSTANCE;
}
