/*
 * Lets a plain MicroApplication run where a RunnableApplication is used. Every setter and
 * attachContext updates both the runner and the wrapped app, and every hook calls the wrapped
 * app's public lifecycle method. For example, runner.create(b) runs runner.onCreate(b), then
 * app.create(b), then app.onCreate(b).
 */
package com.jd.mrd.mrdframework.core.app;

import android.os.Bundle;

import com.jd.mrd.mrdframework.core.MicroApplicationContext;

/**
 * 直接继承 MicroApplication（不是 RunnableApplication）的轻应用由它带着运行：
 * appId、运行环境和各生命周期回调都转给该轻应用。
 */
public class MicroApplicationRunner extends RunnableApplication {

    /**
     * Set once in the constructor and dereferenced by every override, so it must not be null.
     */
    private final MicroApplication application;

    public MicroApplicationRunner(MicroApplication application) {
        this.application = application;
    }

    @Override
    public void setAppId(String appId) {
        // Both copies are kept equal, so code holding either object reads the same appId.
        super.setAppId(appId);
        application.setAppId(appId);
    }

    @Override
    public void setSourceId(String sourceId) {
        super.setSourceId(sourceId);
        application.setSourceId(sourceId);
    }

    @Override
    public void attachContext(MicroApplicationContext context) {
        super.attachContext(context);
        application.attachContext(context);
    }

    @Override
    public String getEntryClassName() {
        return application.getEntryClassName();
    }

    @Override
    public String getEntryClassName(int index) {
        return application.getEntryClassName(index);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        application.create(bundle);
    }

    @Override
    protected void onStart() {
        application.start();
    }

    @Override
    protected void onStart(int index) {
        application.start(index);
    }

    @Override
    protected void onRestart(Bundle bundle) {
        application.restart(bundle);
    }

    @Override
    protected void onRestart(Bundle bundle, int index) {
        application.restart(bundle, index);
    }

    @Override
    protected void onStop() {
        application.stop();
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        application.destroy(bundle);
    }
}
