package com.selroza.risk.assist.info.info_get.tyrell.entity;

public class TyrellInfoDao {
	public static class Builder {
		public java.lang.Object mac(java.lang.String mac) {
			return null;
		}
	}
}
