/*
 * Opens an entry screen before the subclass's onStart(index) runs, carrying the bundle given at
 * create time as Intent extras.
 */
package com.jd.mrd.mrdframework.core.app;

import android.content.Intent;
import android.os.Bundle;

/**
 * 以界面（Activity）为入口的轻应用，各模块的 XxxApp 继承它。
 * 首次按入口启动时，框架先打开 getEntryClassName(index) 给出的界面（带创建时的参数），再回调 onStart(index)；
 * 返回 null 的应用在 onStart(index) 里自己打开界面。
 */
public abstract class ActivityApplication extends RunnableApplication {

    /**
     * Kept from create, so every later start(index) passes the same parameters to the entry
     * screen; null means no extras are added.
     */
    private Bundle createParams;

    @Override
    public void create(Bundle bundle) {
        createParams = bundle;
        super.create(bundle);
    }

    @Override
    public void start(int index) {
        // Only start(int) does this; start() with no index goes straight to onStart.
        String entry = getEntryClassName(index);
        if (entry != null) {
            Intent intent = new Intent();
            intent.setClassName(getMicroApplicationContext().getApplicationContext(), entry);
            if (createParams != null) {
                intent.putExtras(createParams);
            }
            // The screen is opened before super.start, so onStart(index) runs after the entry
            // Intent has been sent.
            getMicroApplicationContext().startActivity(this, intent);
        }
        super.start(index);
    }
}
