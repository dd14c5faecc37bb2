package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.io.Serializable;

/**
 用户已取消服务
 原因信息
 */

public class CancleReasonInfo extends BusinessBean implements Serializable {
    /**
     * 原因主键
     */
    public int reasonNo;

    /**
     * 原因类别编码
     */
    public String reasonTypeNo;

    /**
     * 原因类别名称
     */
    public String reasonTypeName;

    /**
     * 原因内容
     */
    public String reasonContent;

    /**
     * 原因备注
     */
    public String reasonRemark;


    /**
     * 是否选中
     */
    public boolean isCheck;

}
