/*
 * Declares the store behind the runtime. Descriptions are added first; launchApplication then
 * looks one up by targetAppId to create the app and throws AppLoadException when it cannot.
 * Running apps are kept as a stack whose top getTopApplication returns. saveState and restoreState
 * go through SharedPreferences.
 */
package com.jd.mrd.mrdframework.core.app;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;

/**
 * 轻应用管理：登记描述、按 appId 创建并启动轻应用、维护运行中的轻应用栈。
 */
public interface ApplicationManager {

    void launchApplication(String sourceAppId, String targetAppId, Bundle bundle, int flag) throws AppLoadException;

    void launchApplication(String sourceAppId, String targetAppId, Bundle bundle) throws AppLoadException;

    void destroyApplication(String sourceAppId, String targetAppId, Bundle bundle);

    MicroApplication getApplication(String appId);

    ApplicationDescription findDescription(String targetAppId);

    void addDescriptions(List<ApplicationDescription> descriptions);

    void setEntryAppId(String entryAppId);

    void clearApplications();

    void removeApplication(MicroApplication application);

    MicroApplication getTopApplication();

    void saveState(SharedPreferences.Editor outState);

    void restoreState(SharedPreferences inState);
}
