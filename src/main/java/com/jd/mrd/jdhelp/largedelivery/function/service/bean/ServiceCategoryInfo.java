/*
 * Describes one selectable category with an id, a name and a check flag that starts as false. It
 * extends BusinessBean and is Serializable.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.io.Serializable;

public class ServiceCategoryInfo extends BusinessBean implements Serializable {

    public int id; //	二级分类主键
    public String categoryName;//二级分类名称
    public boolean isCheck = false;//是否选中
}
