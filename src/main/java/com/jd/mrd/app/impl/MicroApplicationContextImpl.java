/*
 * Implements the micro-application context on top of the Android Application. App descriptions,
 * launching and the app stack are handed to an ApplicationManagerImpl. This class listens to
 * activity lifecycle callbacks to keep a weak list of live activities and a weak reference to the
 * top one. Meta info must be registered before startApp or getTopApplication can find a
 * description. exit clears the manager and finishes every activity that is still alive. The
 * methods that touch registration, the entry app or the activity list are synchronized on this
 * instance.
 */
package com.jd.mrd.app.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.MicroApplicationContext;
import com.jd.mrd.mrdframework.core.app.AppLoadException;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;
import com.jd.mrd.mrdframework.core.app.MicroApplication;
import com.jd.mrd.mrdframework.core.app.RunnableApplication;
import com.jd.mrd.mrdframework.core.app.utils.ReflectUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * MicroApplicationContext 的实现：轻应用的创建与栈由 ApplicationManagerImpl 负责，
 * 这里跟踪宿主的界面（取最上层界面、exit 时全部关闭）并把 startApp 转给它。
 */
public class MicroApplicationContextImpl implements MicroApplicationContext, Application.ActivityLifecycleCallbacks {

  static final String TAG = "MicroApplicationContext";

  private final Application application;
  /**
   * Created here and linked back to this context in the constructor; it owns the app stack and the
   * lookup of descriptions.
   */
  private final ApplicationManagerImpl applicationManager = new ApplicationManagerImpl();
  /**
   * Holds weak references, so tracked activities can still be garbage collected; dead entries are
   * pruned in onActivityDestroyed.
   */
  private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();
  /**
   * Starts as a reference to null, so getTopActivity never returns null itself, though calling
   * get() on the result may give null.
   */
  private WeakReference<Activity> topActivity = new WeakReference<Activity>(null);
  /**
   * Set at most once, by the first registered meta info that names an entry app.
   */
  private String entryAppId;
  /**
   * Built lazily by getTopApplication when the manager's stack is empty, then cached.
   */
  private MicroApplication entryApplication;

  public MicroApplicationContextImpl(Application application) {
    this.application = application;
    applicationManager.setContext(this);
    // Registering in the constructor means only activities created after this point are tracked;
    // any that existed before never enter the list.
    application.registerActivityLifecycleCallbacks(this);
  }

  @Override
  public Application getApplicationContext() {
    return application;
  }

  @Override
  public WeakReference<Activity> getTopActivity() {
    return topActivity;
  }

  @Override
  public synchronized void registerMetaInfo(BaseMetaInfo metaInfo) {
    if (metaInfo == null) {
      return;
    }
    List<ApplicationDescription> descriptions = new ArrayList<ApplicationDescription>();
    for (ApplicationDescription description : metaInfo.getApplications()) {
      // 没有 appId 的描述无法按 appId 找到，不登记
      if (description != null && description.getAppId() != null) {
        descriptions.add(description);
      } else {
        Log.w(TAG, "skip description without appId: " + description);
      }
    }
    // The manager receives the filtered list in one call, so it only ever sees descriptions that
    // have an appId.
    applicationManager.addDescriptions(descriptions);
    // 第一个声明了入口的模块提供整个程序的入口应用
    String appId = metaInfo.getEntryAppId();
    // Later entry ids are ignored. For example, registering one meta info with entry "a" and then
    // another with entry "b" keeps "a".
    if (entryAppId == null && appId != null) {
      entryAppId = appId;
      applicationManager.setEntryAppId(appId);
    }
  }

  /**
   * 已登记的描述，按 appId 查找（不区分大小写）
   */
  public ApplicationDescription findDescription(String appId) {
    // A null appId returns null without reaching the manager.
    return appId == null ? null : applicationManager.findDescription(appId);
  }

  @Override
  public void startApp(String sourceAppId, String targetAppId, Bundle params) {
    // A load failure is caught and only logged, so the caller gets no signal that the app did not
    // start.
    try {
      applicationManager.launchApplication(sourceAppId, targetAppId, params);
    } catch (AppLoadException e) {
      Log.e(TAG, "startApp " + targetAppId + " failed: " + e.getMessage());
    }
  }

  @Override
  public void startApp(String sourceAppId, String targetAppId, Bundle params, int index) {
    try {
      // Works like the three-argument form, but passes index to the manager unchanged.
      applicationManager.launchApplication(sourceAppId, targetAppId, params, index);
    } catch (AppLoadException e) {
      Log.e(TAG, "startApp " + targetAppId + " failed: " + e.getMessage());
    }
  }

  @Override
  public void finishApp(String sourceAppId, String targetAppId, Bundle params) {
    // An unknown targetAppId yields null and the call does nothing; sourceAppId is not used here.
    MicroApplication app = applicationManager.getApplication(targetAppId);
    if (app != null) {
      // The app is removed from the manager before destroy, so it is already off the stack while
      // its destroy runs.
      applicationManager.removeApplication(app);
      app.destroy(params);
    }
  }

  @Override
  public void startActivity(MicroApplication app, Intent intent) {
    Activity top = topActivity.get();
    // Starting from a live top activity keeps the new screen in that task. Without one, the
    // Application context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
    if (top != null && !top.isFinishing()) {
      top.startActivity(intent);
    } else {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      application.startActivity(intent);
    }
  }

  @Override
  public void startActivity(MicroApplication app, String className) {
    if (className == null) {
      return;
    }
    Intent intent = new Intent();
    // The class name is resolved against this application's package.
    intent.setClassName(application, className);
    startActivity(app, intent);
  }

  @Override
  public synchronized MicroApplication getTopApplication() {
    // A running app on the manager's stack always wins; the entry app is only the fallback when
    // the stack is empty.
    MicroApplication top = applicationManager.getTopApplication();
    if (top != null) {
      return top;
    }
    // The entry app is built once. If the description is missing or the class is not a
    // RunnableApplication, entryApplication stays null and the next call tries again.
    if (entryApplication == null && entryAppId != null) {
      ApplicationDescription description = applicationManager.findDescription(entryAppId);
      try {
        Object obj = description == null ? null : ReflectUtil.newInstance(description.getClassName());
        // instanceof is false for null, which also covers a missing description.
        if (obj instanceof RunnableApplication) {
          entryApplication = (MicroApplication) obj;
          entryApplication.setAppId(description.getAppId());
          entryApplication.attachContext(this);
        }
      } catch (Exception e) {
        Log.e(TAG, "entry app " + entryAppId + ": " + e);
      }
    }
    return entryApplication;
  }

  @Override
  public synchronized void exit() {
    applicationManager.clearApplications();
    // Iterates over a copy, so the list can change, for example through onActivityDestroyed,
    // without breaking the loop.
    for (WeakReference<Activity> ref : new ArrayList<WeakReference<Activity>>(activities)) {
      Activity activity = ref.get();
      if (activity != null && !activity.isFinishing()) {
        activity.finish();
      }
    }
    // The list is cleared after the loop, so later destroy callbacks for these activities find
    // nothing to remove; topActivity is left as it is.
    activities.clear();
  }

  // 界面跟踪

  @Override
  public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    activities.add(new WeakReference<Activity>(activity));
    // A newly created activity becomes top at once, before it resumes.
    topActivity = new WeakReference<Activity>(activity);
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public synchronized void onActivityResumed(Activity activity) {
    // When an existing activity resumes, for example after going back, the top pointer moves to
    // it.
    topActivity = new WeakReference<Activity>(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public synchronized void onActivityDestroyed(Activity activity) {
    // Walks backwards so that remove(i) does not shift entries still to be visited; it also drops
    // references whose activity was collected.
    for (int i = activities.size() - 1; i >= 0; i--) {
      Activity a = activities.get(i).get();
      if (a == null || a == activity) {
        activities.remove(i);
      }
    }
    // If the destroyed activity was top, the newest surviving entry in creation order becomes top,
    // or null if none is left. For example, with the list [A, B, C], destroying C makes B the top.
    if (topActivity.get() == activity) {
      Activity last = null;
      for (WeakReference<Activity> ref : activities) {
        if (ref.get() != null) {
          last = ref.get();
        }
      }
      topActivity = new WeakReference<Activity>(last);
    }
  }
}
