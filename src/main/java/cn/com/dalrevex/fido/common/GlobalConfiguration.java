/*
 * Keeps one process-wide list of authenticators. The reference is final, but the list itself is
 * shared, mutable and unsynchronized.
 */
package cn.com.dalrevex.fido.common;

import cn.com.dalrevex.fido.bean.asm.AuthenticatorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程内共享的 FIDO 配置：DISCOVER 发现的认证器列表
 */
public class GlobalConfiguration {

	private GlobalConfiguration() {
	}

	public static final List<AuthenticatorInfo> authenticators = new ArrayList<AuthenticatorInfo>();
}
