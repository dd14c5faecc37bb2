package com.branorio.common.bury.request;

public class BuryBaseParam {
	protected void onEncrypt() {
	}
}
