/*
 * Adds a list of child categories of this same type, so instances form a tree. SelectAdapter shows
 * only one level of it.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceCategoryList extends ServiceCategoryInfo implements Serializable {

    public List<ServiceCategoryList> childNodes;//	二级分类集合
}
