/*
 * Names the three UAF operations, and FIDOUISDK.startFinger takes Reg or Auth by name.
 */
package cn.com.dalrevex.fido.bean.uafclient;

/**
 * UAF 操作类型：注册、认证、注销
 */
public enum Operation {
	Reg,
	Auth,
	Dereg
}
