package com.jd.mrd.jdhelp.function.installAndrepair.base;

import com.alibaba.fastjson.TypeReference;

/**
 * fastjson 的 TypeReference：用匿名子类 new TypeReferenceHolder&lt;String&gt;() {} 在运行时保留类型参数。
 */
public class TypeReferenceHolder<T> extends TypeReference<T> {

	protected TypeReferenceHolder() {
		super();
	}
}
