/*
 * Base activity for the SDK's screens: it hosts fragments in one container, routes back presses to
 * the visible BaseFragment2, and shows two kinds of progress dialog whose cancel can notify a
 * listener, return to HomeFragment or finish the activity. onCreate sets up SdkEnvironment,
 * restores or builds mUIData, fetches the input method manager and registers an exit receiver.
 * onStart and onStop keep SdkEnvironment's reference count in pairs, and finish() dismisses
 * dialogs and shuts the environment down. startFirstFragment and startFragment feed a counter and
 * a history list through addFragment, which the "is last" checks read back. The cache helpers
 * store Gson JSON in a SharedPreferences file named after the concrete subclass.
 */
package com.quanotor.payment.generalflow.core.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.branorio.network.NetModel;
import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.counter.ui.auth.CertificationFragment;
import com.quanotor.payment.generalflow.counter.ui.flow.SmsFragment;
import com.quanotor.payment.generalflow.counter.ui.pay.PayFragment;
import com.quanotor.payment.generalflow.util.ActivityUtil;
import com.quanotor.payment.generalflow.util.QuanoTorLog;
import com.quanotor.payment.generalflow.widget.CustomProgressDialog;
import com.quanotor.payment.generalflow.widget.ProgressDialog2;
import com.quanotor.payment.generalflow.widget.TipToast;
import com.quanotor.payment.generalflow.widget.title.CPAction;
import com.quanotor.payment.generalflow.widget.title.CPTitleBar;
import com.talrinor.maframe.OnResultInterruptListener;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.UIData;
import com.talrinor.maframe.are.RunningEnvironment;
import com.talrinor.maframe.concurrent.CancelListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Base activity that hosts the SDK's fragments.
 */
public abstract class CPActivity extends TransitionAnimationActivity implements OnResultInterruptListener {

    public static final int RESULT_SUCCESS = 1024 ;
    /**
     * Bundle key under which onSaveInstanceState stores mUIData and from which onCreate and
     * onRestoreInstanceState read it back.
     */
    public static final String UIDATA = "uidata" ;
    /**
     * Built by initUIData on a fresh start, otherwise cast back from the saved Bundle, so whatever
     * a subclass returns must survive Serializable round-tripping.
     */
    public UIData mUIData = null;
    /**
     * Created lazily by showProgress and reused by later calls; onDestroy nulls it only if it was
     * showing and the activity passes contextStateAllow.
     */
    private ProgressDialog2 mProgressDialog = null;
    private CustomProgressDialog mCustomProgressDialog = null;

    /**
     * Null until onCreate fetches it, so start and hideKeyBoard depend on onCreate having run.
     */
    private InputMethodManager imm = null;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private ExitReceiver mExitReciver = null;
    private CPTitleBar mTitleBar = null;
    /**
     * Static and shared by all instances; every registered CPActivity finishes when this action is
     * broadcast inside the app (LocalBroadcastManager).
     */
    private static IntentFilter mIntentFilter = new IntentFilter("com.weltetia.payment.exit_app");

    /**
     * Target of scrollToView; onResume fills it from the fragment container when that view is a
     * ScrollView, and setScrollView can replace it.
     */
    private ScrollView mScrollView = null;
    private OnTitleChangeListener mTitleChangeListener = null;
    private String mBuryName = null;
    private boolean mIsBury = true;

    /**
     * Every fragment passed to addFragment is appended and nothing here removes entries, so
     * isSpecifiedFragment sees the full history of started fragments.
     */
    List<Fragment> mList = new ArrayList<Fragment>();
    /**
     * Incremented by addFragment and decremented by removeFragment; it counts starts minus backs,
     * not back-stack entries.
     */
    int fragmentNumbers = 0;

    /**
     * True only for an Activity that is neither finishing nor destroyed; any non-Activity context
     * gives false. Used to keep dialog dismissal away from a window that is going away.
     */
    private boolean contextStateAllow(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || ActivityUtil.isActivityDestroyed(activity, false)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Hides the soft keyboard from the focused view first, then launches. startActivity passes -1,
     * which under the Activity contract means no result is delivered.
     */
    private void start(Intent intent, int requestCode) {
        if (getCurrentFocus() != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // Calls the superclass directly so the launch does not loop back into the overridden
        // startActivityForResult.
        super.startActivityForResult(intent, requestCode);
    }
    public void addFragment(Fragment fragment){
        fragmentNumbers++;
        if(mList != null){
            mList.add(fragment);
        }
    }
    /**
     * Pops the top back-stack entry asynchronously and then lowers the counter; any exception is
     * caught and ignored.
     */
    public void backToFragment() {
        try {
            FragmentManager manager = this.getSupportFragmentManager();
            manager.popBackStack();
            removeFragment(null);
        } catch (Exception e) {
        }
    }
    public void backToFragment(Class<? extends Fragment> fragmentClass) {
        String tCurFramgmentTag = fragmentClass.getName();

        FragmentManager manager = this.getSupportFragmentManager();
        // Pops every entry synchronously until popBackStackImmediate reports nothing left. It then
        // reuses a fragment of the class or creates one through newInstance, which needs a public
        // no-arg constructor, and makes it the root.
        try {
            boolean popResult = true;
            while (popResult) {
                popResult = manager.popBackStackImmediate();
            }
            Fragment fragment = findFragmentByName(manager, tCurFramgmentTag);
            if (fragment == null) {
                fragment = fragmentClass.newInstance();
            }
            // startFirstFragment also calls addFragment, so the counter and mList grow here as
            // well.
            startFirstFragment(fragment);

        } catch (Exception e) {
        }
    }
    /**
     * startFragment tags fragments with their class name, so a live fragment found by that tag is
     * popped back to with flag 0, keeping its own entry. Otherwise the stack is cleared and the
     * fragment is rebuilt as root, as in backToFragment(Class), but exceptions are logged.
     */
    public void backToStackFragment(Class<? extends Fragment> fragmentClass) {
        String tCurFramgmentTag = fragmentClass.getName();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        Fragment mCurrentFragment = mFragmentManager.findFragmentByTag(tCurFramgmentTag);
        if (mCurrentFragment != null) {
            mFragmentManager.popBackStack(tCurFramgmentTag, 0);
        } else {
            try {
                boolean popResult = true;
                while (popResult) {
                    popResult = mFragmentManager.popBackStackImmediate();
                }
                Fragment fragment = findFragmentByName(mFragmentManager,
                                                       tCurFramgmentTag);
                if (fragment == null) {
                    fragment = fragmentClass.newInstance();
                }
                startFirstFragment(fragment);
            } catch (Exception e) {
                QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, e.getMessage());
            }
        }
    }

    /**
     * Receives title text from setBuryName, setSimpleTitle and setTitleBar.
     */
    public interface OnTitleChangeListener {
        void onSetTitle(String title);
    }

    /**
     * Shows the "not connected" toast and returns false when SdkEnvironment reports no network.
     */
    public boolean checkNetWork() {
        if (!SdkEnvironment.isNetworkAvailable()) {
            TipToast.makeText(getString(R.string.general_error_net_unconnect)).show();

            return false;
        } else {
            return true;
        }

    }

    /**
     * @return whether the cached JSON under key equals the JSON of obj
     */
    protected boolean containCacheData(String key, Object obj) {
        // The file name is the runtime subclass name, so each activity type keeps its own cache,
        // shared by the four cache helpers. A missing key reads as an empty string.
        SharedPreferences settings = getSharedPreferences(getClass().getName(), MODE_PRIVATE);
        String dataStr = settings.getString(key, "");
        // Compares serialized text, so an equal object matches only if Gson writes it to the same
        // string as was stored.
        return dataStr.equals(new Gson().toJson(obj));
    }

    public void dismissCustomProgress() {
        if (contextStateAllow(this)) {
            if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
                mCustomProgressDialog.dismiss();
            }
        }
    }

    public void dismissProgress() {
        if (contextStateAllow(this)) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Linear scan for the first non-null fragment whose class name exactly equals fragTagName; a
     * null or empty fragment list returns null.
     */
    public Fragment findFragmentByName(FragmentManager fragManager,
                                       String fragTagName) {
        List<Fragment> fragList = fragManager.getFragments();
        if (fragList == null || fragList.size() <= 0) {
            return null;
        }
        for (final Fragment frag : fragList) {
            if (frag != null) {
                if (frag.getClass().getName().compareTo(fragTagName) == 0) {
                    return frag;
                }
            }
        }
        return null;
    }

    /**
     * dismissProgress and dismissCustomProgress run before super.finish(), while isFinishing() is
     * still false, so contextStateAllow lets the dismissal through.
     */
    @Override
    public void finish() {
        // dismissProgress and dismissCustomProgress run before super.finish(), while isFinishing()
        // is still false, so contextStateAllow lets the dismissal through.
        dismissProgress();
        dismissCustomProgress();
        SdkEnvironment.shutdown();
        super.finish();
    }

    protected Object getCacheData(String key, Class<?> cla) {
        SharedPreferences settings = getSharedPreferences(getClass().getName(), MODE_PRIVATE);
        String dataStr = settings.getString(key, "");
        // A missing key gives the empty string, for which Gson's fromJson returns null, so callers
        // must handle null.
        return new Gson().fromJson(dataStr, cla);
    }

    protected Object getCacheList(String key, Type type) {
        SharedPreferences settings = getSharedPreferences(getClass().getName(), MODE_PRIVATE);
        String dataStr = settings.getString(key, "");
        // Same as getCacheData but takes a full Type, so generic collections such as a List of a
        // class can be rebuilt.
        return new Gson().fromJson(dataStr, type);
    }

    public InputMethodManager getImm() {
        return imm;
    }

    /**
     * Name of the topmost back-stack entry, which startFragment sets to the fragment's class name;
     * an empty stack yields "".
     */
    protected String getLastFragmentName() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            return "";
        }
        return getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
    }

    @Override
    public Resources getResources() {
        // Forces fontScale to 1.0 so the system font-size setting cannot resize layouts. For
        // example, a device scale of 1.3 is reset to 1.0 and written back through
        // updateConfiguration before returning.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (1.0f != config.fontScale) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, null);
        }
        return res;
    }

    public Fragment getSMSFragment() {
        // Only the first BaseFragment2 in the manager's list is examined; it is returned when
        // added, visible and an SmsFragment, otherwise null.
        List<Fragment> validList = selectValidFragments(getSupportFragmentManager().getFragments());
        if (validList.size() > 0) {
            Fragment fr = validList.get(0);
            if (fr.isAdded() && fr.isVisible() && (fr instanceof SmsFragment)) {
                return fr;
            }
        }

        validList.clear();
        return null;
    }

    public void hideKeyBoard() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void initScreenParm() {
        // Runs when any of the three fields is 0 and overwrites all three. For example, a
        // 1080x1920 display at 480 dpi stores loginState=1920, payState=1080 and resultCode=480.
        if (SdkEnvironment.loginState == 0 || SdkEnvironment.payState == 0 || SdkEnvironment.resultCode == 0) {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels; // 宽度（PX）
            int height = metric.heightPixels; // 高度（PX）
            int density = metric.densityDpi; // 密度（dpi）
            SdkEnvironment.loginState = height;
            SdkEnvironment.payState = width;
            SdkEnvironment.resultCode = density;
        }
    }

    /**
     * Subclasses build the starting UIData here; it is called only when there is no saved state.
     */
    protected abstract UIData initUIData();

    /**
     * 返回true说明该栈中fragment个数为0，反之则不是
     * @return
     */
    public boolean isFragmentEntryCountZero(){
        // Counts BaseFragment2 instances in the manager's fragment list, not back-stack entries,
        // so a root fragment started without the back stack still counts.
        List<Fragment> validList = selectValidFragments(getSupportFragmentManager().getFragments());
        boolean ret = false;
        if(validList.size() == 0){
            ret = true;
        }
        validList.clear();
        return ret;
    }

    /**
     * 该计数是current count,若要获取栈中个数，请采用getSupportFragmentManager().getBackStackEntryCount()
     *
     * @return
     */
    public boolean isLastFragment() {
        // True only when the start/back counter is exactly 1.
        return fragmentNumbers == 1;
    }

    /**
     * True when the last element is a CertificationFragment; an empty list gives false. The passed
     * list is cleared before returning, so callers must not reuse it.
     */
    public boolean isLastPayInfoFragment(List<Fragment> validList) {
        boolean retValue = false;
        int size = validList.size();
        QuanoTorLog.d("isLastPayInfoFragment", "validList size is :" + size);
        if (size > 0) {
            Fragment fr = validList.get(size - 1);
            if (fr instanceof CertificationFragment) {
                retValue = true;
                QuanoTorLog.d("isLastPayInfo--> ", "true");
            } else {
                QuanoTorLog.e("isLastPayInfo--> ", "false ,name is " + fr.getClass().getName());
            }
        }
        validList.clear();
        return retValue;
    }

    public boolean isSpecifiedFragment() {
        // Works on mList, so the check is against the most recently added BaseFragment2 from
        // addFragment, not the manager's current fragments.
        return isLastPayInfoFragment(selectValidFragments(mList));
    }

    protected void load() {
    }

    /**
     * 判断是否要重新请求当前Fragment，返回true为重新请求当前fragment
     *
     * @return
     */
    public boolean needRepleaceCurrentFragment(BaseFragment2 frg) {
        // True only for PayFragment or SmsFragment instances.
        if ((frg instanceof PayFragment) || (frg instanceof SmsFragment)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        BaseFragment2 currentFragment = null;
        // With more fragments than back-stack entries, scan from the end for the last
        // BaseFragment2 that is added and visible. If none is visible the loop ends holding the
        // earliest BaseFragment2, which the check below then rejects.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list == null || list.size() <= 0) {
            currentFragment = null;
        } else if (list.size() > count) {
            for (int i = list.size() - 1; i >= 0; --i) {
                if (list.get(i) instanceof BaseFragment2) {
                    currentFragment = (BaseFragment2) list.get(i);
                    if (currentFragment.isAdded() && currentFragment.isVisible()) {
                        break;
                    }
                }
            }
        } else {
            if (count > 0 && (count-1)>=0) {
                // When the list is shorter than count, index count-1 is out of range; the catch
                // logs it and currentFragment stays null.
                try {
                    if (list.get(count - 1) != null && list.get(count - 1) instanceof BaseFragment2) {
                        currentFragment = (BaseFragment2)list.get(count - 1);
                    }
                } catch (Exception e) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,"list.get exception");
                }
            }
        }
        if (currentFragment != null && currentFragment.isAdded() && currentFragment.isVisible()) {
            // A visible fragment may consume the press through interceptBack; otherwise pop one
            // entry, or use default back handling when the stack is empty.
            if (!currentFragment.interceptBack()) {
                if (count <= 0) {
                    super.onBackPressed();
                } else {
                    getSupportFragmentManager().popBackStack();
                }

            }
        } else {
            // No usable visible fragment was found, so back falls to default handling.
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SdkEnvironment and mUIData are set before super.onCreate, which restores fragments, so
        // restored fragments can already read them.
        SdkEnvironment.initialize(getApplication());
        initScreenParm();
        if (savedInstanceState == null) {
            mUIData = initUIData();
        } else {
            // The class loader is set so the SDK's Serializable classes resolve when read from the
            // Bundle.
            savedInstanceState.setClassLoader(getClass().getClassLoader());
            mUIData = (UIData) savedInstanceState.getSerializable(UIDATA);
            postRestoreUIData(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mExitReciver = new ExitReceiver();
        // The filter is static, so one exit broadcast finishes every live instance that registered
        // it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mExitReciver, mIntentFilter);
    }

    @Override
    protected void onDestroy() {
        // Cancels network work tied to this activity before the dialogs are dismissed and the
        // receiver is unregistered.
        NetModel.cancel(this);
        if (contextStateAllow(this)) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
                mCustomProgressDialog.dismiss();
                mCustomProgressDialog = null;
            }
        }

        super.onDestroy();
        if (mExitReciver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mExitReciver);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Repeats the UIData read and postRestoreUIData already done in onCreate, so both run
        // after a recreation.
        savedInstanceState.setClassLoader(getClass().getClassLoader());
        super.onRestoreInstanceState(savedInstanceState);
        mUIData = (UIData) savedInstanceState.getSerializable(UIDATA);
        postRestoreUIData(savedInstanceState);
    }

    @Override
    public void onResultInterrupt(int retCode, String msg) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mScrollView == null) {
            // Looked up once; a ScrollView set earlier through setScrollView is kept.
            View view = findViewById(R.id.jdpay_fragment_container);
            if (view instanceof ScrollView) {
                mScrollView = (ScrollView) view;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the two pieces that onCreate and onRestoreInstanceState read back: mUIData under
        // UIDATA and SdkEnvironment's app data.
        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
        outState.putSerializable(UIDATA, mUIData);
        SdkEnvironment.saveAppDataInfo(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the decrement in onStop, so the count reflects started SDK activities.
        SdkEnvironment.incrementRefCount();
    }

    @Override
    protected void onStop() {
        SdkEnvironment.decrementRefCount();
        super.onStop();
    }

    /**
     * Re-initializes RunningEnvironment and restores the SdkEnvironment data written by
     * onSaveInstanceState.
     */
    protected void postRestoreUIData(Bundle savedInstanceState) {
        RunningEnvironment.init(getApplication());
        SdkEnvironment.restoreAppDataInfo(savedInstanceState);
    }

    /**
     * Only lowers the counter; the argument is not used and mList keeps its entries.
     */
    public void removeFragment(Fragment fragment){
        fragmentNumbers--;
    }

    public void scrollToView(final View view) {
        scrollToView(view, 300);
    }

    /**
     * After the delay, if the view's on-screen top lies below the ScrollView height minus 10 px,
     * scroll by the view's bottom minus that limit. For example, height 800 gives a limit of 790,
     * and a view at screen y 900 with bottom 950 scrolls by 160.
     */
    public void scrollToView(final View view, int delay) {
        if (view != null && mScrollView != null) {
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int visibleBottom = mScrollView.getHeight();
                    visibleBottom -= 10;
                    int bottom = view.getBottom();
                    int[] viewPos = {-1, -1};

                    view.getLocationOnScreen(viewPos);

                    if (viewPos[1] > visibleBottom) {
                        mScrollView.smoothScrollBy(0, bottom - visibleBottom);
                    }
                }
            }, delay);
        }
    }

    /**
     * Returns a new list of the BaseFragment2 entries in their original order; the input must be
     * non-null because it is iterated directly.
     */
    public List<Fragment> selectValidFragments(List<Fragment> list) {
        List<Fragment> validList = new ArrayList<Fragment>();
        for (Fragment fr : list) {
            if (fr instanceof BaseFragment2) {
                validList.add(fr);
            }
        }
        return validList;
    }

    public void setActions(List<CPAction> actions) {
    }

    public void setBury(boolean mIsBury) {
        this.mIsBury = mIsBury;
    }

    /**
     * 设置埋点name
     * @param buryText
     */
    public void setBuryName(String buryText) {
        mBuryName = buryText;
        if (null != mTitleChangeListener) {
            mTitleChangeListener.onSetTitle(buryText);
        }
    }

    /**
     * Stores obj as JSON under key.
     */
    protected void setCacheData(String key, Object obj) {
        SharedPreferences settings = getSharedPreferences(getClass().getName(), MODE_PRIVATE);
        settings.edit().putString(key, new Gson().toJson(obj)).commit();
    }

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        mTitleChangeListener = listener;
    }

    public void setScrollView(ScrollView scrollView) {
        mScrollView = scrollView;
    }

    public void setSimpleTitle(String title) {
        // Nothing happens without a title bar, and the listener is notified only when one is set.
        if (mTitleBar != null) {
            mTitleBar.setSimpleTitle(title);
            if (mTitleChangeListener != null) {
                mTitleChangeListener.onSetTitle(title);
            }
        }
    }

    public void setTitleBar(CPTitleBar titleBar) {
        // titleBar must be non-null; the listener gets the bar's current title text.
        mTitleBar = titleBar;
        if (mTitleChangeListener != null) {
            mTitleChangeListener.onSetTitle(titleBar.getTitleTxt().getText().toString());
        }
    }

    public void setTitleBarVisible(boolean visible) {

    }

    /**
     * @param tips
     * @return 网络是否可用
     */
    public boolean showCustomNetProgress(String tips) {
        // isDestroyed exists only from API 17, so older versions skip that check. On a destroyed
        // activity false is returned and no dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                return showCustomProgress(tips, true, null, 0);
            }

            return false;
        }
        return showCustomProgress(tips, true, null, 0);
    }

    /**
     * Returns false after the toast when a network check is asked for and the device is offline.
     * Otherwise the dialog is reused and made cancelable only when there is a listener or a
     * non-zero cancelType, and it returns true.
     */
    public boolean showCustomProgress(String tips, boolean showNetWorkTips, final CancelListener listener, final int cancelType) {
        if (showNetWorkTips && !SdkEnvironment.isNetworkAvailable()) {
            TipToast.makeText(getString(R.string.general_error_net_unconnect)).show();

            return false;
        }

        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(this);
            mCustomProgressDialog.setCanceledOnTouchOutside(false);
        }

        mCustomProgressDialog.setCancelable(listener != null || cancelType != 0);

        // The cancel listener is replaced on every call, so the listener and cancelType of the
        // latest call decide what a cancel does.
        mCustomProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Pending results for this activity are cancelled before the caller's listener
                // runs and any navigation happens.
                ResultHandler.cancel(CPActivity.this);

                if (listener != null) {
                    listener.onCancel(cancelType);
                }

                // 2: back to the home fragment, 3: finish the activity
                switch (cancelType) {
                    case 2:
                        startFirstFragment(new HomeFragment());
                        break;
                    case 3:
                        finish();
                        break;
                }
            }
        });

        if (TextUtils.isEmpty(tips)) {
            tips = getString(R.string.general_common_loading);
        }
        mCustomProgressDialog.setMessage(tips);


        // A dialog that is already showing only gets the new message.
        if (mCustomProgressDialog.isShowing()) {
            return true;
        }
        mCustomProgressDialog.show();

        return true;
    }

    /**
     * 显示带有网络检测的进度框
     *
     * @param
     * @return 网络是否可用
     */
    public boolean showNetProgress(String tips) {
        // Same as showCustomNetProgress but drives mProgressDialog; the dialog is not cancelable
        // because there is no listener and cancelType is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                return showProgress(tips, true, null, 0);
            }

            return false;
        }

        return showProgress(tips, true, null, 0);
    }

    public boolean showNetProgress(String tips, CancelListener listener) {
        // cancelType 1 makes the dialog cancelable and notifies the listener without returning
        // home or finishing.
        return showProgress(tips, true, listener, 1);
    }

    public boolean showNetProgress(String tips, CancelListener listener, int cancelType) {
        return showProgress(tips, true, listener, cancelType);
    }

    protected void showProgress(String tips) {
        // No network check and no cancel handling, so the dialog cannot be cancelled.
        showProgress(tips, false, null, 0);
    }

    protected void showProgress(String tips, CancelListener listener) {
        showProgress(tips, false, listener, 1);
    }

    protected void showProgress(String tips, CancelListener listener, int cancelType) {
        showProgress(tips, false, listener, cancelType);
    }

    /**
     * Same flow as showCustomProgress, applied to mProgressDialog.
     */
    public boolean showProgress(String tips, boolean showNetWorkTips, final CancelListener listener, final int cancelType) {
        if (showNetWorkTips && !SdkEnvironment.isNetworkAvailable()) {
            TipToast.makeText(getString(R.string.general_error_net_unconnect)).show();

            return false;
        }

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog2(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.setCancelable(listener != null || cancelType != 0);

        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ResultHandler.cancel(CPActivity.this);

                if (listener != null) {
                    listener.onCancel(cancelType);
                }

                // 2: back to the home fragment, 3: finish the activity
                switch (cancelType) {
                    case 2:
                        startFirstFragment(new HomeFragment());
                        break;
                    case 3:
                        finish();
                        break;
                }
            }
        });

        if (TextUtils.isEmpty(tips)) {
            tips = getString(R.string.general_common_loading);
        }
        mProgressDialog.setMessage(tips);


        if (mProgressDialog.isShowing()) {
            return true;
        }
        mProgressDialog.show();

        return true;
    }

    @Override
    public void startActivity(Intent intent) {
        start(intent, -1);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        start(intent, requestCode);
    }

    public void startFirstFragment(Fragment fr) {
        // isDestroyed exists only from API 17, hence the version check; a finishing or destroyed
        // activity gets no transaction.
        if (isFinishing()) {
            return;
        }

        if (Build.VERSION.SDK_INT >  Build.VERSION_CODES.JELLY_BEAN) {
            if (isDestroyed()) {
                return;
            }
        }

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.jdpay_push_right_in, R.anim.jdpay_push_left_out, R.anim.jdpay_push_left_in, R.anim.jdpay_push_right_out);
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // replace without addToBackStack makes this fragment the container's root, so back from it
        // goes to default handling.
        trans.replace(R.id.jdpay_fragment_container, fr);
        // Allowing state loss lets the commit run after onSaveInstanceState, though the change may
        // be missing if the activity is restored.
        trans.commitAllowingStateLoss();
        addFragment(fr);
    }

    /**
     * Same as startFirstFragment but with no custom animations and no addFragment call, so the
     * counter and mList are left unchanged.
     */
    public void startFirstFragmentWithoutAnimation(Fragment fr) {
        if (isFinishing()) {
            return;
        }

        if (Build.VERSION.SDK_INT >  Build.VERSION_CODES.JELLY_BEAN) {
            if (isDestroyed()) {
                return;
            }
        }

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.replace(R.id.jdpay_fragment_container, fr);
        trans.commitAllowingStateLoss();
    }


    public void startFragment(Fragment fr) {
        if (isFinishing()) {
            return;
        }

        if (Build.VERSION.SDK_INT >  Build.VERSION_CODES.JELLY_BEAN) {
            if (isDestroyed()) {
                return;
            }
        }

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.jdpay_push_right_in, R.anim.jdpay_push_left_out, R.anim.jdpay_push_left_in, R.anim.jdpay_push_right_out);
        // The tag and back-stack name are both the class name, which backToStackFragment,
        // findFragmentByName and getLastFragmentName match against.
        trans.replace(R.id.jdpay_fragment_container, fr, fr.getClass().getName());
        trans.addToBackStack(fr.getClass().getName());
        trans.commitAllowingStateLoss();
        addFragment(fr);
    }

    /**
     * Finishes the activity when the exit action arrives; the action check repeats the registered
     * filter.
     */
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.weltetia.payment.exit_app")) {
                finish();
            }
        }
    }

}
