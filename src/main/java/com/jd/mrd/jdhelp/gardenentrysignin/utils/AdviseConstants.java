/*
 * Builds fixed lists of id-to-label mappings for feedback categories, inbound suggestions,
 * responsible regions and problem types. Each getter picks one of two id sets depending on whether
 * CommonBase.isDevelopMode() reports development mode. The labels and their order are the same in
 * both branches and only the numeric ids differ, so an entry added to one branch needs a matching
 * entry in the other to keep the lists aligned. Every call returns a newly built ArrayList, so a
 * caller can change its copy without affecting later calls.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.utils;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.AdviseMapping;

import java.util.ArrayList;
import java.util.List;

public class AdviseConstants {

    //供应商APP意见反馈
    public static List<AdviseMapping> getSupplierFeedbackMappings(){
        // A new list is built on every call, so nothing is cached between callers.
        List<AdviseMapping> list = new ArrayList<>();
        // The check is negated, so the first branch holds the non-development ids and the else
        // branch the development ids.
        if(!CommonBase.isDevelopMode()){
            list.add(new AdviseMapping(1305L, "供应商APP意见反馈"));
        }else{
            list.add(new AdviseMapping(342L, "供应商APP意见反馈"));
        }
        return list;
    }

    //仓储入库建议
    public static List<AdviseMapping> getWarehouseInboundMappings(){
        List<AdviseMapping> list = new ArrayList<>();
        if(!CommonBase.isDevelopMode()){
            list.add(new AdviseMapping(1306L, "仓储入库"));
        }else{
            list.add(new AdviseMapping(343L, "仓储入库"));
        }
        return list;
    }

    //建议对应的负责区域
    public static List<AdviseMapping> getRegionMappings(){
        // Seven regions, each with consecutive ids in both branches (1307 to 1313 versus 344 to
        // 350) and listed in the same order.
        List<AdviseMapping> list = new ArrayList<>();
        if(!CommonBase.isDevelopMode()){
            list.add(new AdviseMapping(1307L, "华北"));
            list.add(new AdviseMapping(1308L, "华南"));
            list.add(new AdviseMapping(1309L, "华东"));
            list.add(new AdviseMapping(1310L, "华中"));
            list.add(new AdviseMapping(1311L, "西南"));
            list.add(new AdviseMapping(1312L, "西北"));
            list.add(new AdviseMapping(1313L, "东北"));
        }else{
            list.add(new AdviseMapping(344L, "华北"));
            list.add(new AdviseMapping(345L, "华南"));
            list.add(new AdviseMapping(346L, "华东"));
            list.add(new AdviseMapping(347L, "华中"));
            list.add(new AdviseMapping(348L, "西南"));
            list.add(new AdviseMapping(349L, "西北"));
            list.add(new AdviseMapping(350L, "东北"));
        }
        return list;
    }

    //问题反馈类型
    public static List<AdviseMapping> getRejectReasonMappings(){
        // Eight problem types whose ids are not consecutive, so callers must read the id from each
        // mapping rather than work it out from the list position.
        List<AdviseMapping> list = new ArrayList<>();
        if(!CommonBase.isDevelopMode()){
            list.add(new AdviseMapping(2222L, "不合理拒收"));
            list.add(new AdviseMapping(2229L, "工作人员态度差"));
            list.add(new AdviseMapping(2234L, "等待时间长"));
            list.add(new AdviseMapping(2240L, "收受贿赂"));
            list.add(new AdviseMapping(2244L, "强制卸货/换货"));
            list.add(new AdviseMapping(2247L, "快速入库异常"));
            list.add(new AdviseMapping(2251L, "快递异常"));
            list.add(new AdviseMapping(2253L, "其他"));
        }else{
            list.add(new AdviseMapping(444L, "不合理拒收"));
            list.add(new AdviseMapping(451L, "工作人员态度差"));
            list.add(new AdviseMapping(456L, "等待时间长"));
            list.add(new AdviseMapping(462L, "收受贿赂"));
            list.add(new AdviseMapping(466L, "强制卸货/换货"));
            list.add(new AdviseMapping(469L, "快速入库异常"));
            list.add(new AdviseMapping(473L, "快递异常"));
            list.add(new AdviseMapping(475L, "其他"));
        }
        return list;
    }
}
