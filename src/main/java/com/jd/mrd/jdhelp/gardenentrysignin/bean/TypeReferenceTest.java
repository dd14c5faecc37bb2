/*
 * Captures a generic type for fastjson from the runtime subclass's first type argument. For
 * example, new TypeReferenceTest<List<SignRecord>>(){} yields List<SignRecord>, while a raw
 * subclass makes the cast throw ClassCastException.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeReferenceTest<T> extends TypeReference<T> {

    private final Type type;

    protected TypeReferenceTest() {
        Type superClass = super.getClass().getGenericSuperclass();
        type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }

    @Override
    public Type getType() {
        return type;
    }

}
