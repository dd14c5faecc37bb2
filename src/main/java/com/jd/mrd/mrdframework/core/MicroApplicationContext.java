package com.jd.mrd.mrdframework.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.mrdframework.core.app.MicroApplication;

import java.lang.ref.WeakReference;

/**
 * 轻应用运行环境：登记模块、启动/结束轻应用、为轻应用打开界面。
 */
public interface MicroApplicationContext {

    /**
     * 宿主 Application
     */
    Application getApplicationContext();

    /**
     * 当前最上层（最近创建或恢复）的界面；没有界面时引用内容为 null，引用本身不为 null
     */
    WeakReference<Activity> getTopActivity();

    /**
     * 登记一个模块的全部轻应用描述
     */
    void registerMetaInfo(BaseMetaInfo metaInfo);

    /**
     * 由 sourceAppId 启动 targetAppId 对应的轻应用
     */
    void startApp(String sourceAppId, String targetAppId, Bundle params);

    /**
     * 由 sourceAppId 启动 targetAppId 对应的轻应用的第 index 个入口
     */
    void startApp(String sourceAppId, String targetAppId, Bundle params, int index);

    /**
     * 结束 targetAppId 对应的轻应用
     */
    void finishApp(String sourceAppId, String targetAppId, Bundle params);

    /**
     * 为轻应用打开界面
     */
    void startActivity(MicroApplication app, Intent intent);

    /**
     * 按类名为轻应用打开界面
     */
    void startActivity(MicroApplication app, String className);

    /**
     * 栈顶（前台）的轻应用；没有运行中的轻应用时为入口应用（未启动），都没有时为 null
     */
    MicroApplication getTopApplication();

    /**
     * 结束所有轻应用并关闭所有界面
     */
    void exit();
}
