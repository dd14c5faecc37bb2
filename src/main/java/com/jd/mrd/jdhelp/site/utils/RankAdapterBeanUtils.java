/*
 * Converts a list of ranking records into uniform RankAdapterBean rows for a list adapter. The
 * record type and its source fields are chosen by the role code that is passed in: 1 uses manager
 * records, 2 uses distribute records, and 3 uses region records. The static roleType field is
 * filled from CommonBase once, when the class is loaded. toAdapterBeans takes its role code from
 * its own parameter, not from that field.
 */
package com.jd.mrd.jdhelp.site.utils;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.bean.RankAdapterBean;
import com.jd.mrd.jdhelp.site.bean.RankCenterTopInfoData;
import com.jd.mrd.jdhelp.site.bean.RankManagerTopInfoData;
import com.jd.mrd.jdhelp.site.bean.RankRegionTopInfoData;

import java.util.ArrayList;

/**
 * 排名 - 工具类 toAdapterBeans() 根据角色类型，返回List<RankAdapterBean>,用于填充Adapter
 *
 */
public class RankAdapterBeanUtils {

    /**
     * Read when the class is first initialised. It is not refreshed later unless something assigns
     * it again.
     */
    public static int roleType = CommonBase.getSiteUserRole();// 用户角色

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<RankAdapterBean> toAdapterBeans(ArrayList<T> list, int roleType) {
        ArrayList<RankAdapterBean> beans = new ArrayList<RankAdapterBean>();
        if (null != list && list.size() > 0) {
            switch (roleType) {
                case 2: // 分拣中心
                    for (int i = 0; i < list.size(); i++) {
                        RankAdapterBean bean = new RankAdapterBean();
                        RankCenterTopInfoData data = (RankCenterTopInfoData) list.get(i);
                        bean.setAdapterName(data.getDistributeName());
                        bean.setAdapterNumber(data.getDistributeNo());
                        bean.setAdapterRanking(data.getRanking());
                        bean.setAdapterScore(data.getScore());
                        beans.add(bean);
                    }
                    break;

                case 3: // 区域
                    for (int i = 0; i < list.size(); i++) {
                        RankAdapterBean bean = new RankAdapterBean();
                        RankRegionTopInfoData data = (RankRegionTopInfoData) list.get(i);
                        bean.setAdapterName(data.getRegionName());
                        bean.setAdapterNumber(data.getRegionNo());
                        bean.setAdapterRanking(data.getRanking());
                        bean.setAdapterScore(data.getScore());
                        beans.add(bean);
                    }
                    break;

                // Managers take their score from getManagerScore instead of getScore.
                case 1: // 管理员
                    for (int i = 0; i < list.size(); i++) {
                        RankAdapterBean bean = new RankAdapterBean();
                        RankManagerTopInfoData data = (RankManagerTopInfoData) list.get(i);
                        bean.setAdapterName(data.getManagerName());
                        bean.setAdapterNumber(data.getManagerNo());
                        bean.setAdapterRanking(data.getRanking());
                        bean.setAdapterScore(data.getManagerScore());
                        beans.add(bean);
                    }
                    break;
                // Any other role code returns an empty list, even when the input has items.
                default:
                    break;
            }
        }
        return beans;
    }
}
