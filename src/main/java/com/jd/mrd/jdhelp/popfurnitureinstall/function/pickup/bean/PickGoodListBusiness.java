/*
 * Wraps a BusinessBean response around the list of pick-up order groups; the list starts empty
 * rather than null unless the setter stores null.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class PickGoodListBusiness extends BusinessBean {

    private List<PickGoodsOrdersVo> puckGoodsOrdersVoList = new ArrayList<>();

    public List<PickGoodsOrdersVo> getPuckGoodsOrdersVoList() {
        return puckGoodsOrdersVoList;
    }

    public void setPuckGoodsOrdersVoList(List<PickGoodsOrdersVo> puckGoodsOrdersVoList) {
        this.puckGoodsOrdersVoList = puckGoodsOrdersVoList;
    }
}
