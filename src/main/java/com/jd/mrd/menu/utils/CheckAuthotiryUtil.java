/*
 * Turns the login authority JSON into the menu entries a user may open, with one MenuBean per
 * recognised sub-authority, keyed in a SparseArray that fixes their order. buildMenus parses the
 * JSON and rejects users whose upgrade authority id is empty or all zeros. For the rest, it reads
 * each sub-authority's id string and uses the position of its first '1' to pick a menu. Most
 * entries also go through saveAuthorityInfo, which records a statistics event and passes the
 * entry's raw authority data to a saver class found through MenuRout; the other entries only
 * record the event. createShowOther loads an optional per-menu display class the same way.
 */
package com.jd.mrd.menu.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.MenuRout;
import com.jd.mrd.jdhelp.base.bean.AuthorityVO;
import com.jd.mrd.jdhelp.base.bean.SubAuthorityVO;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.menu.R;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.tencent.stat.StatService;

import java.util.List;
import java.util.Properties;

public class CheckAuthotiryUtil {

    public static SparseArray<MenuBean> buildMenus(String authorityJson) {
        // Parse failures are swallowed and leave this null, which yields an empty array.
        AuthorityVO authorityVO = null;
        try {
            authorityVO = MyJSONUtil.parseObject(authorityJson, AuthorityVO.class);
        } catch (Exception e) {

        }

        SparseArray<MenuBean> menuBeans = new SparseArray<>();
        if (authorityVO == null) {
            return menuBeans;
        }
        String id = authorityVO.getUpgradeAuthorityId();
        String value = "";
        // Builds a string of '0' as long as the id, e.g. "0000" for a four-character id. The check
        // below uses it to reject an id made only of zeros, as well as a null or empty id.
        for (int i = 0; id != null && i < id.length(); i++) {
            value += "0";
        }
        //判断是否是有权限用户
        if (!TextUtils.isEmpty(id) && !value.equals(id)) {
            // Each sub-authority is mapped on its own, so the list order decides which entry wins
            // when two map to the same key.
            List<SubAuthorityVO> subAuthorityVOS = authorityVO.getSubAuthorityList();
            for (SubAuthorityVO subAuthorityVO : subAuthorityVOS) {

                MenuBean menuBean = new MenuBean();
                // The menu is chosen by the index of the first '1' in the authority id. "001"
                // gives 2 (install and repair) and "01" gives 1 (TC). An id with no '1' gives -1,
                // which matches no case, so that bean is dropped.
                int authorityId = subAuthorityVO.getAuthorityId().indexOf("1");
                // The raw index is kept on the bean as role_index, which MenuSendRequestControl
                // later sends as the access code.
                menuBean.setRole_index(authorityId);
                switch (authorityId) {
                    case 0:
                        //多级配送
                        menuBean.setImgBg(R.drawable.menu_more_distribution_selector);
                        menuBean.setMenu_name("多级配送");
                        menuBean.setMenuId("1");
                        menuBean.setAppId("jdhelp_00003");
                        // The SparseArray key sets the display order and does not always equal the
                        // bit index: bit 11 uses key 10, bit 13 key 12, bit 7 key 5, bit 17 key
                        // 14. append falls back to put when a key is not larger than the largest
                        // so far, so the array stays sorted in whatever order the list arrives.
                        menuBeans.append(0, menuBean);
                        saveAuthorityInfo("jdhelp_00003", subAuthorityVO.getAuthorityData());
                        break;
                    case 2:
                        //安装维修
                        menuBean.setImgBg(R.drawable.menu_more_repair_selector);
                        menuBean.setMenu_name("安装维修");
                        menuBean.setMenuId("001");
                        menuBean.setAppId("jdhelp_00002");
                        menuBeans.append(2, menuBean);
                        saveAuthorityInfo("jdhelp_00002", subAuthorityVO.getAuthorityData());
                        break;
                    case 3:
                        menuBean.setImgBg(R.drawable.menu_more_jingdongbang_selector);
                        menuBean.setMenu_name("京东帮");
                        menuBean.setMenuId("0001");
                        menuBean.setAppId("jdhelp_00006");
                        menuBeans.append(3, menuBean);
                        saveAuthorityInfo("jdhelp_00006", subAuthorityVO.getAuthorityData());
                        break;
                    case 11:
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("协同收货");
                        menuBean.setMenuId("000000000001");
                        menuBean.setAppId("jdhelp_000016");
                        // Only this entry and the individual-transport entry get a show-other
                        // helper; it stays null when its class cannot be loaded.
                        menuBean.setShowOther(createShowOther("jdhelp_000016"));
                        menuBeans.append(10, menuBean);
                        saveAuthorityInfo("jdhelp_000016", subAuthorityVO.getAuthorityData());
                        break;
                    case 13:
                        //退货单详情
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("退货单详情");
                        menuBean.setMenuId("00000000000001");
                        menuBean.setAppId("jdhelp_000018");
                        menuBeans.append(12, menuBean);
                        // Entries that call trackAppId directly only record the statistics event;
                        // their authority data is not passed to any saver.
                        trackAppId("jdhelp_000018");
                        break;
                    case 1:
                        //TC 卸货
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("TC");
                        menuBean.setMenuId("01");
                        menuBean.setAppId("jdhelp_00007");
                        menuBeans.append(1, menuBean);
                        saveAuthorityInfo("jdhelp_00007", subAuthorityVO.getAuthorityData());
                        break;
                    case 4:
                        //TC 配送
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("TC");
                        menuBean.setMenuId("01");
                        menuBean.setAppId("jdhelp_00007");
                        // Bits 1 and 4 both build the same TC entry under key 1, so when both are
                        // present the later one in the list replaces the earlier one. Each still
                        // saves its data under its own app id.
                        menuBeans.append(1, menuBean);
                        saveAuthorityInfo("jdhelp_00004", subAuthorityVO.getAuthorityData());
                        break;
                    case 6:
                        //分拣中心
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("分拣中心");
                        menuBean.setMenuId("0000001");
                        menuBean.setAppId("jdhelp_00008");
                        menuBeans.append(6, menuBean);
                        saveAuthorityInfo("jdhelp_00008", subAuthorityVO.getAuthorityData());
                        break;
                    case 9:
                        //入库园区
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("入库园区");
                        menuBean.setMenuId("0000000001");
                        menuBean.setAppId("jdhelp_000012");
                        menuBeans.append(8, menuBean);
                        trackAppId("jdhelp_000012");
                        break;
                    case 7:
                        //仓储三方司机
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("仓储三方司机");
                        menuBean.setMenuId("00000001");
                        menuBean.setAppId("jdhelp_000011");
                        menuBeans.append(5, menuBean);
                        trackAppId("jdhelp_000011");
                        break;
                    case 14:
                        //寄件系统
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("寄件系统");
                        menuBean.setMenuId("000000000000001");
                        menuBean.setAppId("jdhelp_000015");
                        menuBeans.append(9, menuBean);
                        trackAppId("jdhelp_000015");
                        break;
                    case 15:
                        //大件三方服务商
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("大件三方服务");
                        menuBean.setMenuId("0000000000000001");
                        menuBean.setAppId("jdhelp_000019");
                        menuBeans.append(13, menuBean);
                        saveAuthorityInfo("jdhelp_000019", subAuthorityVO.getAuthorityData());
                        break;

                    case 20:
                        //通过比对carrierClass获取运输员信息，该数据只存在于运输员权限
                        int result = 1;
                        try {
                            // Expects authorityData to be JSON with a "data" object holding an
                            // integer carrierClass. Bad JSON, a missing field or a value that is
                            // not an Integer throws and keeps the default of 1.
                            JSONObject object = (JSONObject) JSON.parseObject(subAuthorityVO.getAuthorityData()).get("data");
                            result = (int) object.get("carrierClass");
                        } catch (Exception e) {

                        }
                        // Because the default is 1, data that cannot be read still yields the
                        // transport-driver entry.
                        if (result == 1) {
                            //运输司机
                            menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                            menuBean.setMenu_name("运输司机");
                            menuBean.setMenuId("000000000000000000001");
                            menuBean.setAppId("jdhelp_00009");
                            menuBeans.append(20, menuBean);
                            saveAuthorityInfo("jdhelp_00009", subAuthorityVO.getAuthorityData());
                        }
                        break;
                    case 22:
                        //加盟前置仓员工
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("加盟前置仓员工");
                        menuBean.setMenuId("00000000000000000000001");
                        menuBean.setAppId("jdhelp_000024");
                        menuBeans.append(22, menuBean);
                        saveAuthorityInfo("jdhelp_000024", subAuthorityVO.getAuthorityData());
                        break;
                    case 23:
                        //通过比对carrierClass获取个体运输信息，该数据只存在于运输员权限
                        int resultGt = 1;
                        try {
                            JSONObject object = (JSONObject) JSON.parseObject(subAuthorityVO.getAuthorityData()).get("data");
                            resultGt = (int) object.get("carrierClass");
                        } catch (Exception e) {

                        }
                        // This entry needs carrierClass 2, so with the same default of 1, data
                        // that cannot be read hides it.
                        if (resultGt == 2) {
                            //个体运输
                            menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                            menuBean.setMenu_name("个体运力");
                            menuBean.setMenuId("000000000000000000000001");
                            menuBean.setAppId("jdhelp_000025");
                            menuBeans.append(23, menuBean);
                            // Setting show-other after append still reaches the stored bean,
                            // because the array holds the same object.
                            menuBean.setShowOther(createShowOther("jdhelp_000025"));
                            saveAuthorityInfo("jdhelp_000025", subAuthorityVO.getAuthorityData());
                        }
                        break;
                    case 24:
                        //备件库商家
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("备件库商家");
                        menuBean.setMenuId("0000000000000000000000001");
                        menuBean.setAppId("jdhelp_000026");
                        menuBeans.append(24, menuBean);
                        saveAuthorityInfo("jdhelp_000026", subAuthorityVO.getAuthorityData());
                        break;
                    case 25:
                        //日更换联盟工供应商
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("日更换联盟工供应商");
                        menuBean.setMenuId("00000000000000000000000001");
                        menuBean.setAppId("jdhelp_000027");
                        menuBeans.append(25, menuBean);
                        saveAuthorityInfo("jdhelp_000027", subAuthorityVO.getAuthorityData());
                        break;
                    case 17:
                        //仓配一体化
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("仓配一体化");
                        menuBean.setMenuId("000000000000000001");
                        menuBean.setAppId("jdhelp_000020");
                        menuBeans.append(14, menuBean);
                        saveAuthorityInfo("jdhelp_000020", subAuthorityVO.getAuthorityData());
                        break;
                    case 18:
                        //劳务公司带队长
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("劳务公司带队长");
                        menuBean.setMenuId("0000000000000000001");
                        menuBean.setAppId("jdhelp_000021");
                        menuBeans.append(15, menuBean);
                        saveAuthorityInfo("jdhelp_000021", subAuthorityVO.getAuthorityData());
                        break;
                    case 19:
                        //中铁货运员
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("中铁货运员");
                        menuBean.setMenuId("00000000000000000001");
                        menuBean.setAppId("jdhelp_000022");
                        menuBeans.append(16, menuBean);
                        saveAuthorityInfo("jdhelp_000022", subAuthorityVO.getAuthorityData());
                        break;
                    case 21:
                        //航空代理员
                        menuBean.setImgBg(R.drawable.menu_more_transports_selector);
                        menuBean.setMenu_name("航空代理员");
                        menuBean.setMenuId("0000000000000000000001");
                        menuBean.setAppId("jdhelp_000023");
                        menuBeans.append(21, menuBean);
                        saveAuthorityInfo("jdhelp_000023", subAuthorityVO.getAuthorityData());
                        break;


                }
            }


        } else {
            // Users who fail the authority check get the empty array.
            return menuBeans;
        }


        return menuBeans;
    }

    /**
     * 保存数据
     * @param appId
     * @param data
     */
    private  static  void  saveAuthorityInfo(String appId,String data){
        // An empty app id is ignored, with no tracking and no saving.
        if(TextUtils.isEmpty(appId)){
            return;
        }
        try{
            // The statistics event is recorded before the saver runs, so it is counted even when
            // loading the saver fails.
            trackAppId(appId);
            //通过路由加载数据保存类，解析json
            String path= MenuRout.getRoute(appId).getSavePath();
            ISaveInfo  saveInfo=(ISaveInfo)Class.forName(path).newInstance();
            saveInfo.saveInfo(data);
        }catch (Exception e){

        }


    }

    /**
     * 统计 appid
     * @param appId
     */
    private  static  void  trackAppId(String appId){
        try{
            Properties propertie = new Properties();// 自定义键值对的分类。
            propertie.setProperty("appId", appId);// 自定义属性
            // Sends a custom key-value event named jdhelp_login_appid with the app id as its only
            // property; any failure is ignored.
            StatService.trackCustomKVEvent(MrdApplication.getInstance(), "jdhelp_login_appid", propertie);
        }catch (Exception e){

        }
    }

    /**
     * 创建消息显示类
     *
     * @return
     */
    private static MenuBean.ShowOther createShowOther(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        try {
            // Resolves the display class for this app id from its route and instantiates it by
            // reflection. Any failure returns null, so the bean is left without show-other.
            String page = MenuRout.getRoute(appId).getShowOtherPath();
            return (MenuBean.ShowOther) Class.forName(page).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

}
