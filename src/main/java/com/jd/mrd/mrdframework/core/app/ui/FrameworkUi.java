/*
 * Gives both UI base classes one lookup of the top light app, returning null instead of failing
 * when MrdApplication.init has not run or the runtime is missing.
 */
package com.jd.mrd.mrdframework.core.app.ui;

import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.mrdframework.core.app.MicroApplication;

/**
 * 界面基类共用：取前台轻应用
 */
final class FrameworkUi {

    private FrameworkUi() {
    }

    static MicroApplication currentApp() {
        MrdApplication mrd = MrdApplication.getInstance();
        if (mrd == null || mrd.getAppContext() == null) {
            return null;
        }
        return mrd.getAppContext().getTopApplication();
    }
}
