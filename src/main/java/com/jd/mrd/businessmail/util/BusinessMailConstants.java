package com.jd.mrd.businessmail.util;

import com.jd.mrd.businessmail.R;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商务寄件模块的常量和菜单
 */
public class BusinessMailConstants {

    public static final String APP_ID = "jdhelp_000015";

    // 寄件页面地址（网页所在的域与MailAddressActivity写入cookie的域一致）
    public static final String SEND_MAIL_URL = "http://mail.example/send";
    public static final String MAIL_ORDER_URL = "http://mail.example/order";

    /**
     * 菜单：0 我要寄件（SendMailActivity），1 寄件清单（MailOrderActivity），
     * 位置与BusinessMailApp中的页面对应。
     */
    public static List<MenuBean> getMenuBeans() {
        List<MenuBean> lists = new ArrayList<MenuBean>();

        MenuBean menuOne = new MenuBean();
        menuOne.setMenu_name("我要寄件");
        menuOne.setImgBg(R.drawable.businessmail_send_icon);
        menuOne.setCanUse(true);
        menuOne.setOpen(true);
        menuOne.setAppId(APP_ID);
        menuOne.setIndex(0);
        HashMap<String, String> sendParams = new HashMap<String, String>();
        sendParams.put("url", SEND_MAIL_URL);
        sendParams.put("title", "我要寄件");
        menuOne.setParameterMap(sendParams);
        lists.add(menuOne);

        MenuBean menuTwo = new MenuBean();
        menuTwo.setMenu_name("寄件清单");
        menuTwo.setImgBg(R.drawable.businessmail_order_icon);
        menuTwo.setCanUse(true);
        menuTwo.setOpen(true);
        menuTwo.setAppId(APP_ID);
        menuTwo.setIndex(1);
        HashMap<String, String> orderParams = new HashMap<String, String>();
        orderParams.put("url", MAIL_ORDER_URL);
        orderParams.put("title", "寄件清单");
        menuTwo.setParameterMap(orderParams);
        lists.add(menuTwo);

        return lists;
    }
}
