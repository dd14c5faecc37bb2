package com.jd.mrd.jdhelp.tc.function.driversign.bean;

/**
 * fastjson 解析用的类型引用：由匿名子类 new TypeReferenceTest<X>(){} 记下泛型参数 X（实现同车队模块）
 */
public class TypeReferenceTest<T> extends com.jd.mrd.jdhelp.deliveryfleet.bean.TypeReferenceTest<T> {

    protected TypeReferenceTest() {
        super();
    }
}
