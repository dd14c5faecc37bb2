/*
 * Keeps the type argument of an anonymous subclass, such as new
 * TypeReferenceTest<UploadImageBean>(){}. The constructor reads it once from the generic
 * superclass, and getType returns it in place of fastjson's own lookup.
 */
package com.jd.mrd.jdhelp.lgserviceworkerandbusiness.bean;

import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 生成某类型的TypeReference
 * @param <T> 泛型
 */
public class TypeReferenceTest<T> extends TypeReference<T> {
    private final Type type;
    protected TypeReferenceTest () {
        // 构造时解析一次泛型类型并保存到字段中
        type = ((ParameterizedType) super.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
    @Override
    public Type getType () {
        return type;
    }
}
