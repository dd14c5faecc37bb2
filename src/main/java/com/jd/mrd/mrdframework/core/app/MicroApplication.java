/*
 * Each public lifecycle method calls its matching protected onXxx hook. A wrapper or subclass can
 * therefore intercept a step by overriding the public method and still reach the hook through
 * super. appId, sourceId and the runtime come in through the setters and attachContext. saveState
 * and restoreState persist only sourceId, keyed by appId.
 */
package com.jd.mrd.mrdframework.core.app;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.jd.mrd.mrdframework.core.MicroApplicationContext;

/**
 * 轻应用：由框架按描述创建，生命周期方法转到子类的 onXxx 回调。
 * index（flag）表示要打开的第几个入口界面。
 */
public abstract class MicroApplication {

    private String appId;
    private String sourceId;
    private MicroApplicationContext microApplicationContext;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return microApplicationContext;
    }

    public void attachContext(MicroApplicationContext context) {
        this.microApplicationContext = context;
    }

    public void create(Bundle bundle) {
        onCreate(bundle);
    }

    public void start() {
        onStart();
    }

    /**
     * Separate from start(): ActivityApplication overrides only this one, to open an entry screen
     * first.
     */
    public void start(int index) {
        onStart(index);
    }

    public void restart(Bundle bundle) {
        onRestart(bundle);
    }

    public void restart(Bundle bundle, int index) {
        onRestart(bundle, index);
    }

    public void stop() {
        onStop();
    }

    public void destroy(Bundle bundle) {
        onDestroy(bundle);
    }

    /**
     * 保存状态；默认只保存来源 appId
     */
    public void saveState(SharedPreferences.Editor outState) {
        // Without an appId nothing is written, since the key would be "null.sourceId" and shared
        // by every such app. Example: appId "orders" writes the key "orders.sourceId".
        if (appId != null) {
            outState.putString(appId + ".sourceId", sourceId);
        }
    }

    public void restoreState(SharedPreferences inState) {
        if (appId != null) {
            // A missing key keeps the current sourceId as the default instead of clearing it.
            sourceId = inState.getString(appId + ".sourceId", sourceId);
        }
    }

    /**
     * 入口界面类名，没有时为 null
     */
    public abstract String getEntryClassName();

    /**
     * 第 index 个入口界面类名，没有时为 null
     */
    public abstract String getEntryClassName(int index);

    protected abstract void onCreate(Bundle bundle);

    protected abstract void onStart();

    protected abstract void onStart(int index);

    protected abstract void onRestart(Bundle bundle);

    protected abstract void onRestart(Bundle bundle, int index);

    protected abstract void onStop();

    protected abstract void onDestroy(Bundle bundle);
}
