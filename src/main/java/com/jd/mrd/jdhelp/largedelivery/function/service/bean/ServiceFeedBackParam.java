package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import java.util.List;

public class ServiceFeedBackParam {

    public String waybillCode; //运单号
    public String operatorNo; //操作人
    public String goodsNo; //商品编号
    public String goodsName; //商品名称
    public List<String> urlList; //现场图片url地址
    public String cancelCode; //取消原因编码
    public String cancelReason; //取消原因名字
    public String cid; //快递公司编码
    public int goodsIndex; //商品序号
    public long id; //服务
    public int serviceItemCode; //项目编号
    public String serviceItemName;//项目名称
    public int realOperationNum;//实际操作数量
    /**
     * Expected to be 1 or 2. If left unset, it is sent as 0.
     */
    public int serviceItemOperationResult; //操作结果 1正常完成 2异常不能完成

    /**
     * Boxed Integer, so the category numbers can be null, unlike the int fields, which default to
     * 0.
     */
    public Integer categoryFirstNo; //一级分类编号
    public String categoryFirstName; //一级分类名
    public Integer categorySecondNo; //二级分类编号
    public String categorySecondName; //二级分类名称



    public ImServiceAffirmItemParam imServiceAffirmItemParam; //确认服务参数
    public ImServiceCancelItemParam imServiceCancelItemParam; //取消服务参数
    public ImServiceChangeItemParam imServiceChangeItemParam; //改约服务参数

}
