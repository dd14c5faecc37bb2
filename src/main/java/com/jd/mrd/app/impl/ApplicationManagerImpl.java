/*
 * Keeps the stack of running micro-applications and launches, brings forward, saves and restores
 * them. A launch first reuses an app already in runningApplications, unwinding the stack above it.
 * Otherwise it tries a local APK named after the app id through AndroidAppLoader, and only then
 * builds the app by reflection from a registered description. Each push onto the stack is paired
 * with a put into the id map, and removeApplication drops an app from both. saveState writes the
 * stack's app ids as JSON, and restoreState rebuilds apps from those ids through findDescription,
 * so descriptions must be added before restoring.
 */
package com.jd.mrd.app.impl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.mrdframework.core.MicroApplicationContext;
import com.jd.mrd.mrdframework.core.app.AppLoadException;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;
import com.jd.mrd.mrdframework.core.app.ApplicationManager;
import com.jd.mrd.mrdframework.core.app.MicroApplication;
import com.jd.mrd.mrdframework.core.app.RunnableApplication;
import com.jd.mrd.mrdframework.core.app.utils.ReflectUtil;
import com.jd.mrd.nativeapk.apk.AndroidAppLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ApplicationManagerImpl implements ApplicationManager {

  static final String TAG = ApplicationManager.class.getSimpleName();
  private MicroApplicationContext context;
  /**
   * Apps in launch order. The top is the latest launched or brought-forward app, and it is stopped
   * before a new app is pushed.
   */
  private Stack<MicroApplication> applicationStack = new Stack<MicroApplication>();
  /**
   * Maps app id to instance for the apps pushed on the stack. A launch checks it first to choose
   * between bringing an app forward and creating it.
   */
  private Map<String, MicroApplication> runningApplications = new HashMap<String, MicroApplication>();
  /**
   * Searched in order by findDescription. Duplicates are allowed and the first match wins.
   */
  private List<ApplicationDescription> descriptions = new ArrayList<ApplicationDescription>();
  /**
   * Only stored here and written and read by saveState and restoreState.
   */
  private String entryAppId;

  public ApplicationManagerImpl() {
  }

  /**
   * Same flow as the three-argument launch, but the flag is passed on to bringToFront, the local
   * loader and start.
   */
  @Override
  public void launchApplication(String sourceAppId, String targetAppId, Bundle bundle, int flag)
      throws AppLoadException {
    if (targetAppId == null)
      throw new RuntimeException("targetAppId should not be null");
    runningApplications.containsKey(sourceAppId);
    if (runningApplications.containsKey(targetAppId)) {
      // 应用在栈中，则将应用移动到栈顶
      bringToFront(targetAppId, bundle, flag);
      return;
    }
    // The APK path is the app's files directory joined with the target id plus .apk, e.g. id abc
    // gives <filesDir>/abc.apk.
    String pathName = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + targetAppId + ".apk";
    File file = new File(pathName);
    if (file.exists()) {
      WeakReference<Activity> topActivityRef = context.getTopActivity();
      // 应用在本地，则通过AndroidAppLoader打开
      if (topActivityRef != null && topActivityRef.get() != null) {
        AndroidAppLoader l = new AndroidAppLoader(topActivityRef.get());
        // If there is no top activity or the loader reports failure, control falls through to the
        // description-based launch.
        if (l.launch(pathName, bundle, flag)) {
          return;
        }
      }
    }
    // When no description matches, the call returns without launching anything.
    ApplicationDescription description = findDescription(targetAppId);
    if (description != null) {
      // 应用不在栈中，创建应用并压栈
      RunnableApplication application = createApplication(description, bundle);
      application.setSourceId(sourceAppId);
      // The previous top is stopped before the new app becomes the top.
      if (!applicationStack.isEmpty()) {
        MicroApplication application2 = applicationStack.peek();
        application2.stop();
      }
      applicationStack.push(application);
      runningApplications.put(targetAppId, application);
      // 启动应用
      application.start(flag);
    }
  }
  
  @Override
  public synchronized void launchApplication(String sourceAppId, String targetAppId, Bundle bundle)
      throws AppLoadException {
    if (targetAppId == null)
      throw new RuntimeException("targetAppId should not be null");
    runningApplications.containsKey(sourceAppId);
    if (runningApplications.containsKey(targetAppId)) {
      // 应用在栈中，则将应用移动到栈顶
      bringToFront(targetAppId, bundle);
      return;
    }
    String pathName = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + targetAppId + ".apk";
    File file = new File(pathName);
    if (file.exists()) {
      WeakReference<Activity> topActivityRef = context.getTopActivity();
      // 应用在本地，则通过AndroidAppLoader打开
      if (topActivityRef != null && topActivityRef.get() != null) {
        AndroidAppLoader l = new AndroidAppLoader(topActivityRef.get());
        if (l.launch(pathName, bundle)) {
          return;
        }
      }
    }
    ApplicationDescription description = findDescription(targetAppId);
    if (description != null) {
      // 应用不在栈中，创建应用并压栈
      RunnableApplication application = createApplication(description, bundle);
      application.setSourceId(sourceAppId);
      if (!applicationStack.isEmpty()) {
        MicroApplication application2 = applicationStack.peek();
        application2.stop();
      }
      applicationStack.push(application);
      runningApplications.put(targetAppId, application);
      // 启动应用
      application.start();
    }
  }

  private void bringToFront(String targetAppId, Bundle bundle) {
    MicroApplication application = runningApplications.get(targetAppId);
    MicroApplication application2 = null;
    // Pops and destroys each app above the target until the target is on top. For example, stack
    // A,B,C with target A destroys C and then B. The target must be in the stack, otherwise peek
    // runs out of elements.
    while (application != (application2 = applicationStack.peek())) {
      // 对栈顶的应用进行销毁
      removeApplication(application2);
      // removeApplication runs first, so the app has already left both the stack and the map when
      // destroy is called.
      application2.destroy(bundle);
    }
    // 从栈中获取的应用进行重启
    application.restart(bundle);
  }
  
  /**
   * Unwinds the stack the same way, but restarts the target with the flag.
   */
  private void bringToFront(String targetAppId, Bundle bundle, int flag) {
    MicroApplication application = runningApplications.get(targetAppId);
    MicroApplication application2 = null;
    while (application != (application2 = applicationStack.peek())) {
      // 对栈顶的应用进行销毁
      removeApplication(application2);
      application2.destroy(bundle);
    }
    // 从栈中获取的应用进行重启
    application.restart(bundle, flag);
  }

  /**
   * Instantiates the description's class by reflection and rejects anything that is not a
   * RunnableApplication. It then sets the id, attaches the shared context and calls create with
   * the bundle. The three reflection exceptions are rethrown as AppLoadException carrying the
   * original message.
   */
  private RunnableApplication createApplication(ApplicationDescription description, Bundle bundle)
      throws AppLoadException {
    String className = description.getClassName();
    RunnableApplication application = null;
    try {
      Object obj = ReflectUtil.newInstance(className);
      if (obj instanceof RunnableApplication)
        application = (RunnableApplication) obj;
      else
        throw new AppLoadException("App " + className + " is not a App");
      application.setAppId(description.getAppId());
      application.attachContext(context);
      application.create(bundle);
    } catch (ClassNotFoundException e) {
      throw new AppLoadException("App ClassNotFoundException: " + e);
    } catch (IllegalAccessException e) {
      throw new AppLoadException("App IllegalAccessException: " + e);
    } catch (InstantiationException e) {
      throw new AppLoadException("App InstantiationException: " + e);
    }
    return application;
  }

  @Override
  public void destroyApplication(String sourceAppId, String targetAppId, Bundle bundle) {
    runningApplications.containsKey(sourceAppId);
    MicroApplication application = runningApplications.get(targetAppId);
    if (application != null) {
      application.destroy(bundle);
    }
  }
  
  @Override
  public MicroApplication getApplication(String sourceAppId) {
    return runningApplications.get(sourceAppId);
  }

  @Override
  public ApplicationDescription findDescription(String targetAppId) {
    for (ApplicationDescription description : descriptions) {
      if (targetAppId.equalsIgnoreCase(description.getAppId()))
        return description;
    }
    return null;
  }

  @Override
  public void addDescriptions(List<ApplicationDescription> descriptions) {
    // Appends, so repeated calls accumulate and earlier entries keep priority in findDescription.
    this.descriptions.addAll(descriptions);
  }

  @Override
  public void setEntryAppId(String entryAppId) {
    this.entryAppId = entryAppId;
  }

  public void setContext(MicroApplicationContext context) {
    this.context = context;
  }

  @Override
  public void clearApplications() {
    // Destroys apps from the top down with a null bundle, then empties the id map.
    while (!applicationStack.isEmpty()) {
      MicroApplication application = applicationStack.pop();
      application.destroy(null);
    }
    runningApplications.clear();
  }

  @Override
  public void removeApplication(MicroApplication application) {
    // Removes the app from both collections. An app that is not present leaves both unchanged.
    applicationStack.remove(application);
    runningApplications.remove(application.getAppId());
  }

  @Override
  public MicroApplication getTopApplication() {
    if (!applicationStack.isEmpty()) {
      return applicationStack.peek();
    }
    return null;
  }

  @Override
  public void saveState(SharedPreferences.Editor outState) {
    List<String> ids = new ArrayList<String>();
    // Iterating a Stack goes bottom to top, so ids are stored in push order, e.g. ["A","B"] when B
    // sits on A. Each app also writes its own state into the same editor.
    for (MicroApplication application : applicationStack) {
      ids.add(application.getAppId());
      application.saveState(outState);
    }
    outState.putString("ApplicationManager", JSON.toJSONString(ids));
    outState.putString("ApplicationManager.EntryApp", entryAppId);
  }

  @Override
  public void restoreState(SharedPreferences inState) {
    // The entry id is read first, so it is restored even when no stack was saved.
    entryAppId = inState.getString("ApplicationManager.EntryApp", null);
    String ids = inState.getString("ApplicationManager", null);
    if (ids == null)
      return;
    List<String> idsList = JSON.parseArray(ids, String.class);
    // Replays the ids in stored order and pushes each one, so the saved bottom-to-top order
    // returns. Apps are created with a null bundle, and each one's source id is set to its own id.
    for (String id : idsList) {
      ApplicationDescription description = findDescription(id);
      try {
        RunnableApplication application = createApplication(description, null);
        application.setSourceId(id);
        application.restoreState(inState);
        applicationStack.push(application);
        runningApplications.put(id, application);
      } catch (AppLoadException e) {

      }
    }
  }

}
