package com.jd.mrd.jdhelp.deliveryfleet.bean;

import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * fastjson 解析用的类型引用：由匿名子类 new TypeReferenceTest<X>(){} 记下泛型参数 X
 */
public class TypeReferenceTest<T> extends TypeReference<T> {
	private final Type type;

	protected TypeReferenceTest() {
		Type superClass = getClass().getGenericSuperclass();
		this.type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
	}

	@Override
	public Type getType() {
		return type;
	}
}
