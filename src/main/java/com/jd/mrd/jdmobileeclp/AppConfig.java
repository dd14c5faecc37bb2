/*
 * Starts the MrdApplication framework for the given Application and registers each MetaInfo class
 * listed in META_INFOS with its context by reflection. It then publishes itself as instance.
 * Registration happens once per framework context: a later AppConfig built on the same context
 * skips the loop. Static pin and wsKey carry login values, and getClientInfo delegates to
 * JdHelpApp.
 */
package com.jd.mrd.jdmobileeclp;

import android.app.Application;
import android.content.Context;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.MicroApplicationContext;
import com.jd.mrd.mrdframework.core.MrdApplication;

import jd.wjlogin_sdk.model.ClientInfo;

/**
 * 程序配置：创建时建立轻应用框架（MrdApplication）并登记每个模块的 MetaInfo。
 * 由 JdHelpApp.onCreate 创建；instance 为最近创建的一个。
 */
public class AppConfig {

    /**
     * 各模块的 MetaInfo 类名；主菜单（入口应用）在前
     */
    static final String[] META_INFOS = {
            "com.jd.mrd.menu.MetaInfo",
            "com.jd.mrd.jdhelp.installandrepair.MetaInfo",
            "com.jd.mrd.jdhelp.multistage.MetaInfo",
            "com.jd.mrd.jdhelp.reservationtcandstorehouse.MetaInfo",
            "com.jd.mrd.jdhelp.speedjdinstalled.MetaInfo",
            "com.jd.mrd.jdhelp.site.MetaInfo",
            "com.jd.mrd.jdhelp.tc.MetaInfo",
            "com.jd.mrd.jdhelp.sortingcenter.MetaInfo",
            "com.jd.mrd.jdhelp.deliveryfleet.MetaInfo",
            "com.jd.mrd.jdhelp.gardenentrysignin.MetaInfo",
            "com.jd.mrd.jdhelp.largedelivery.MetaInfo",
            "com.jd.mrd.businessmail.MetaInfo",
            "com.jd.mrd.jdhelp.tcreturns.MetaInfo",
            "com.jd.mrd.jdhelp.lgserviceworkerandbusiness.MetaInfo",
            "com.jd.mrd.jdhelp.integration.MetaInfo",
            "com.jd.mrd.jdhelp.deliverylabour.MetaInfo",
            "com.jd.mrd.jdhelp.railwayexpress.MetaInfo",
            "com.jd.mrd.jdhelp.airlineexpress.MetaInfo",
            "com.jd.mrd.jdhelp.prewarehousedelivery.MetaInfo",
            "com.jd.mrd.jdhelp.tripartite.MetaInfo",
            "com.galvevo.flutter_delivery.MetaInfo",
    };

    public static AppConfig instance;

    /**
     * 登录后由欢迎页写入
     */
    public static String pin = "";
    public static String wsKey = "";

    /**
     * 是否首次启动（引导页看过后置为 false）
     */
    public boolean firstLaunch = true;

    /**
     * Context whose MetaInfos were registered last. It is compared by reference, not equals, to
     * decide whether to register again.
     */
    private static MicroApplicationContext registeredContext;

    private final Context context;

    public AppConfig(Application application) {
        this.context = application;
        MicroApplicationContext appContext = MrdApplication.init(application).getAppContext();
        // 同一框架实例只登记一次，再次创建 AppConfig 不重复登记
        for (String className : appContext == registeredContext ? new String[0] : META_INFOS) {
            try {
                // Each class needs a public no-argument constructor. A missing class, a failing
                // constructor or a class that is not a BaseMetaInfo all end in the catch below.
                appContext.registerMetaInfo((BaseMetaInfo) Class.forName(className).newInstance());
            } catch (Throwable e) {
                // 某个模块没有编进程序时跳过它，其余模块照常登记
                android.util.Log.w("AppConfig", "MetaInfo " + className + " not registered: " + e);
            }
        }
        // Recorded even when some classes failed, so those failures are not retried for this
        // context.
        registeredContext = appContext;
        // Assigned last: if MrdApplication.init throws, instance keeps the previous AppConfig.
        instance = this;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 登录 SDK 的客户端信息
     */
    public static ClientInfo getClientInfo() {
        return JdHelpApp.getClientInfo();
    }
}
