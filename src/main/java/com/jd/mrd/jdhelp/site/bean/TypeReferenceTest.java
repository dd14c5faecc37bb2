/*
 * A fastjson type token that records its own type argument when a subclass is created.
 */
package com.jd.mrd.jdhelp.site.bean;

import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 
 * 类描述：fastjson json解析父类
 */
public class TypeReferenceTest<T> extends TypeReference<T> {
	private final Type type;

	protected TypeReferenceTest() {
		// Requires an anonymous subclass: new TypeReferenceTest<List<String>>(){} yields
		// List<String>.
		Type superClass = super.getClass().getGenericSuperclass();
		this.type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
	}

	@Override
	public Type getType() {
		return type;
	}

}
