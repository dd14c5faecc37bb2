/*
 * Captures a generic type for fastjson: a subclass, usually anonymous, fixes T, and the
 * constructor reads that type argument from the runtime class's generic superclass so getType can
 * return it.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean;

import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeReferenceTest<T> extends TypeReference<T> {
    private final Type type;

    protected TypeReferenceTest() {
        Type superClass = super.getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }
}
