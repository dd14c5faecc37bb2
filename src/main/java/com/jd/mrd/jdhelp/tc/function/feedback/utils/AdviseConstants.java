/*
 * Supplies the fixed id and name pairs used to file feedback work orders: the level-one and
 * level-two ranges, regions, and reasons. Each method checks CommonBase.isDevelopMode() on every
 * call and picks one of two id sets. The names are the same in both modes and only the ids differ.
 * IssueWorkOrderDto reads the first entry of the level-one and level-two lists when it builds its
 * defaults.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.utils;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.AdviseMapping;

import java.util.ArrayList;
import java.util.List;

public class AdviseConstants {

    /**
     * A new list is built on each call, so a caller can change the returned list without affecting
     * other callers. There is exactly one entry, so get(0) always finds it.
     */
    public static List<AdviseMapping> getLevel1Mappings() {
        List<AdviseMapping> level1Mappings = new ArrayList<>();
        // The check is negated, so the first branch holds the ids used outside develop mode.
        if (!CommonBase.isDevelopMode()) {
            level1Mappings.add(new AdviseMapping(1305L,"供应商APP意见反馈"));
        } else {
            level1Mappings.add(new AdviseMapping(342L,"供应商APP意见反馈"));
        }
        return level1Mappings;
    }

    /**
     * Like level one, this builds one fresh entry per call: 1306L outside develop mode, or 343L in
     * it.
     */
    public static List<AdviseMapping> getLevel2Mappings() {
        List<AdviseMapping> level2Mappings = new ArrayList<>();
        if (!CommonBase.isDevelopMode()) {
            level2Mappings.add(new AdviseMapping(1306L,"仓储入库"));
        } else {
            level2Mappings.add(new AdviseMapping(343L,"仓储入库"));
        }
        return level2Mappings;
    }

    /**
     * This returns seven regions, in the same order in both modes. Outside develop mode the ids
     * run from 1307L to 1313L, and in develop mode from 344L to 350L.
     */
    public static List<AdviseMapping> getRegionMappings() {
        List<AdviseMapping> regionMappings = new ArrayList<>();
        if (!CommonBase.isDevelopMode()) {
            regionMappings.add(new AdviseMapping(1307L,"华北"));
            regionMappings.add(new AdviseMapping(1308L,"华南"));
            regionMappings.add(new AdviseMapping(1309L,"华东"));
            regionMappings.add(new AdviseMapping(1310L,"华中"));
            regionMappings.add(new AdviseMapping(1311L,"西南"));
            regionMappings.add(new AdviseMapping(1312L,"西北"));
            regionMappings.add(new AdviseMapping(1313L,"东北"));

        } else {
            regionMappings.add(new AdviseMapping(344L,"华北"));
            regionMappings.add(new AdviseMapping(345L,"华南"));
            regionMappings.add(new AdviseMapping(346L,"华东"));
            regionMappings.add(new AdviseMapping(347L,"华中"));
            regionMappings.add(new AdviseMapping(348L,"西南"));
            regionMappings.add(new AdviseMapping(349L,"西北"));
            regionMappings.add(new AdviseMapping(350L,"东北"));
        }
        return regionMappings;
    }

    /**
     * This returns eight reasons, ending with 其他. The ids are not consecutive (for example 2222L,
     * then 2229L), so an entry's id can't be worked out from its position in the list.
     */
    public static List<AdviseMapping> getReasonMappings() {
        List<AdviseMapping> reasonMappings = new ArrayList<>();
        if (!CommonBase.isDevelopMode()) {
            reasonMappings.add(new AdviseMapping(2222L,"不合理拒收"));
            reasonMappings.add(new AdviseMapping(2229L,"工作人员态度差"));
            reasonMappings.add(new AdviseMapping(2234L,"等待时间长"));
            reasonMappings.add(new AdviseMapping(2240L,"收受贿赂"));
            reasonMappings.add(new AdviseMapping(2244L,"强制卸货/换货"));
            reasonMappings.add(new AdviseMapping(2247L,"快速入库异常"));
            reasonMappings.add(new AdviseMapping(2251L,"快递异常"));
            reasonMappings.add(new AdviseMapping(2253L,"其他"));

        } else {
            reasonMappings.add(new AdviseMapping(444L,"不合理拒收"));
            reasonMappings.add(new AdviseMapping(451L,"工作人员态度差"));
            reasonMappings.add(new AdviseMapping(456L,"等待时间长"));
            reasonMappings.add(new AdviseMapping(462L,"收受贿赂"));
            reasonMappings.add(new AdviseMapping(466L,"强制卸货/换货"));
            reasonMappings.add(new AdviseMapping(469L,"快速入库异常"));
            reasonMappings.add(new AdviseMapping(473L,"快递异常"));
            reasonMappings.add(new AdviseMapping(475L,"其他"));
        }
        return reasonMappings;
    }

}
