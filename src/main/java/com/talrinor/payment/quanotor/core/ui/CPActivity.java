/*
 * Base activity for the payment pages: it hosts fragments in one container view and manages the
 * pieces they share. On create it sets up tracking and the running context, fills in missing
 * screen metrics, and gets `mUIData` either from `initUIData` or from the saved Bundle, which it
 * writes back in `onSaveInstanceState`. Two loading dialogs are created lazily and reused, and a
 * per-call type decides what cancelling them does. Fragment navigation tags each fragment with its
 * class name, keeps a rough count in `fragmentNumbers`, and offers several ways back to an earlier
 * page. Back presses go to the visible `BaseFragment2` first, and an exit broadcast inside the app
 * finishes every open instance.
 */
package com.talrinor.payment.quanotor.core.ui;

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
import com.selroza.risk.assist.cert.JDTDRiskService;
import com.branorio.common.bury.autobury.JDPayBury;
import com.branorio.common.bury.commonutil.JDPayCommonSDKLog;
import com.branorio.network.NetModel;
import com.talrinor.maframe.OnResultInterruptListener;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.UIData;
import com.talrinor.maframe.are.RunningEnvironment;
import com.talrinor.maframe.concurrent.CancelListener;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.counter.ui.presenter.BirthdayCheckFragment;
import com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputData;
import com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputFragment;
import com.talrinor.payment.quanotor.counter.ui.cardinput.NewCardPresenter;
import com.talrinor.payment.quanotor.counter.ui.checkphone.CheckMobileFragment;
import com.talrinor.payment.quanotor.counter.ui.combine.CombinePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.combine.CombineState;
import com.talrinor.payment.quanotor.counter.ui.combine.CounterFragmentTypeE;
import com.talrinor.payment.quanotor.counter.ui.continuepay.ContinuePayFragment;
import com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayFragment;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PaymentInfoPresenterImpl;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.counter.ui.smsverify.SmsVerifyFragment;
import com.talrinor.payment.quanotor.paymentsettings.PaySetPayWayFragment;
import com.talrinor.payment.quanotor.paymentsettings.PaymentSettingsPresenter;
import com.talrinor.payment.quanotor.util.DeviceInfoUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.LoadingDialog;
import com.talrinor.payment.quanotor.widget.ProgressDialog2;
import com.talrinor.payment.quanotor.widget.title.CPAction;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses supply `initUIData` for a fresh launch; after a recreation the value comes from the
 * Bundle instead, so `initUIData` is not called then.
 */
public abstract class CPActivity extends TransitionAnimationActivity implements OnResultInterruptListener
{
	/**
	 * Bundle key for `mUIData`, used by `onSaveInstanceState`, `onCreate` and
	 * `onRestoreInstanceState`.
	 */
	public static final String UIDATA = "uidata";
	/**
	 * Passed to `putSerializable`, so its contents must survive Java serialization when the
	 * activity is recreated.
	 */
	public UIData mUIData = null;

	public static final int RESULT_SUCCESS = 1024;
	protected abstract UIData initUIData();

	/**
	 * Created on the first `showProgress` call and reused by later calls; dismissing it keeps the
	 * instance, and only `onDestroy` sets it back to null.
	 */
	private LoadingDialog mProgressDialog = null;
	/**
	 * Kept separate from `mProgressDialog`, so the two dialogs are shown and dismissed
	 * independently.
	 */
	private ProgressDialog2 mCustomProgressDialog = null;
	/**
	 * Stays null until `onCreate` runs, so `hideKeyBoard` and `start` rely on creation having
	 * happened.
	 */
	private InputMethodManager imm = null;

	//退出广播
	private static IntentFilter mIntentFilter = new IntentFilter("com.weltetia.payment.exit_app");
	/**
	 * One receiver per instance, registered in `onCreate` against the shared static filter and
	 * unregistered in `onDestroy`.
	 */
	private ExitReceiver mExitReciver = null;

	// 风控信息采集参数
	public static JDTDRiskService mJDTDRiskService = null;

	/**
	 * True only for an Activity that is neither finishing nor reported destroyed by
	 * `DeviceInfoUtil`; dialog dismissal is gated on this so it runs only while the window is
	 * still alive.
	 */
	private boolean contextStateAllow(Context context)
	{
		if (context instanceof Activity)
		{
			Activity activity = (Activity) context;
			if (!activity.isFinishing() && !DeviceInfoUtil.isActivityDestroyed(activity, false))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Empty by default; subclasses may override it.
	 */
	protected void load() {}

	/**
	 * 收到退出广播后关闭页面
	 */
	class ExitReceiver extends BroadcastReceiver{
		/**
		 * Finishes the enclosing activity, so each live page closes when the exit action is
		 * broadcast locally.
		 */
		@Override
		public void onReceive(Context context,Intent intent){
			// Compares against the same action string that the static filter was built with.
			if(intent.getAction().equals("com.weltetia.payment.exit_app")){
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    // Tracking and `RunningContext` are initialised before anything reads screen or UI data.
	    JDPayBury.initBury(CPActivity.this,"QuanoTor",getResources().getString(R.string.quanotor_version_internal));

		RunningContext.init(getApplication());

        // `getWindowManager` is already usable here, so the metrics are filled in before
        // `super.onCreate`.
        initScreenParm();
		// A null Bundle means a fresh launch, so the subclass builds the data; otherwise the
		// serialized copy is reused.
		if (savedInstanceState == null)
		{
			mUIData = initUIData();
		}
		else
		{
		    // Uses the app's class loader so the app's own Serializable types can be resolved when
		    // the Bundle is unparceled.
		    savedInstanceState.setClassLoader(getClass().getClassLoader());
			mUIData = (UIData) savedInstanceState.getSerializable(UIDATA);
			// On a recreated activity this runs here and again from `onRestoreInstanceState`, so
			// overrides must tolerate being called twice.
			postRestoreUIData(savedInstanceState);
		}

		// `mUIData` is already assigned when the superclass starts creating, so anything that runs
		// during that step sees it set.
		super.onCreate(savedInstanceState);

		// 风控
		mJDTDRiskService = JDTDRiskService.getInstanceService();

		// Cached for `hideKeyBoard`, `getImm` and the keyboard hiding done before each activity
		// start.
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		mExitReciver = new ExitReceiver();
		// Registered for every instance, so each open page finishes on the exit broadcast sent
		// inside the app.
		LocalBroadcastManager.getInstance(this).registerReceiver(mExitReciver,mIntentFilter);
	}

	/*
	 * 屏幕参数缺失时重新获取分辨率
	 */
    public void initScreenParm(){
        // Measures only when any of the three shared static values is zero; once all three are
        // set, later activities reuse the first values stored.
        if (RunningContext.sScreenHeight==0
                ||RunningContext.sScreenWidth==0
                ||RunningContext.sScreenDpi==0){
            DisplayMetrics dm = new DisplayMetrics();
            // Fills `dm` with the default display's width, height and density, which are then
            // copied into `RunningContext`.
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            int screenDpi = dm.densityDpi;
            RunningContext.sScreenHeight = screenHeight;
            RunningContext.sScreenWidth = screenWidth;
            RunningContext.sScreenDpi = screenDpi;
        }
    }

	@Override
	protected void onResume()
	{
		super.onResume();
        // Looked up once: if the container view happens to be a ScrollView it is used for
        // `scrollToView`; otherwise `setScrollView` must supply one.
        if (mScrollView == null)
        {
	        View v = findViewById(R.id.jdpay_fragment_container);
	        if (v instanceof ScrollView)
	        {
	        	mScrollView = (ScrollView) v;
	        }
        }
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Paired with `RunningContext.onActivityStop` in `onStop`, so each start is matched by a
		// stop notification.
		RunningContext.onActivityStart();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		RunningContext.onActivityStop();
	}

	@Override
	protected void onDestroy()
	{
		// Cancels the network requests tied to this activity before the window goes away.
		NetModel.cancel(this);// 取消网络
		// When `onDestroy` follows `finish()`, `contextStateAllow` is false here, but the `finish`
		// override has already dismissed both dialogs.
		if (contextStateAllow(this))
		{
			if (mProgressDialog != null && mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing())
			{
				mCustomProgressDialog.dismiss();
				mCustomProgressDialog = null;
			}
		}
		super.onDestroy();
		// Unregistered after `super.onDestroy`; the receiver created in `onCreate` is removed
		// here.
		if(mExitReciver!=null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mExitReciver);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
	    // Sets the class loader before the superclass writes fragment state into the same Bundle.
	    outState.setClassLoader(getClass().getClassLoader());
		super.onSaveInstanceState(outState);
		// `mUIData` and the running-context state are saved after the superclass state, under
		// their own keys.
		outState.putSerializable(UIDATA, mUIData);
		RunningContext.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
	    savedInstanceState.setClassLoader(getClass().getClassLoader());
		super.onRestoreInstanceState(savedInstanceState);
		// Reads `mUIData` again, so a subclass that changed it in `onCreate` is overwritten with
		// the saved copy at this point.
		mUIData = (UIData) savedInstanceState.getSerializable(UIDATA);
		postRestoreUIData(savedInstanceState);
	}

	/**
	 * Empty implementation of the interrupt callback; subclasses override it to react.
	 */
	@Override
	public void onResultInterrupt(int requestCode, String data)
	{

	}

	/**
	 * 将 bundle 中保存的运行环境恢复到系统中，子类可覆盖该方法。
	 *
	 * @param savedInstanceState
	 */
	protected void postRestoreUIData(Bundle savedInstanceState)
	{
	    // `RunningEnvironment` is initialised before `RunningContext` restores its saved values
	    // from the Bundle.
	    RunningEnvironment.init(getApplication());
		RunningContext.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null)
		{
			intent.getExtras().getString("moduleId");
			intent.getExtras().getString("moduleName");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 网络连接
	 * 
	 * @return
	 */
	public boolean checkNetWork()
	{
		// Shows the "not connected" toast itself, so callers only need to stop when it returns
		// false.
		if (!RunningContext.checkNetWork())
		{
			CustomToast.makeText(getString(R.string.error_net_unconnect)).show();
			return false;
		}
		return true;
	}

	/**
	 * 设置缓存信息
	 * 
	 * @param key
	 * @param list
	 */
	protected void setCacheData(String key, Object list)
	{
		// Each subclass gets its own preferences file, named after its runtime class, and values
		// are stored as Gson JSON; `commit` writes synchronously.
		SharedPreferences sp = getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		Gson json = new Gson();
		editor.putString(key, json.toJson(list));
		editor.commit();
	}

	/**
	 * 获取缓存信息
	 * 
	 * @param key
	 * @param cls
	 * @return
	 */
	protected Object getCacheData(String key, Class<?> cls)
	{
		SharedPreferences sharedPreferences = getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
		Gson json = new Gson();
		// Deserializes the stored JSON into `cls`; a plain class cannot describe generic element
		// types, so lists should use `getCacheList`.
		String str = sharedPreferences.getString(key, "");
		return json.fromJson(str, cls);

	}

	/**
	 * 获取缓存信息
	 * 
	 * @param key
	 * @param type
	 * @return
	 */
	protected Object getCacheList(String key, Type type)
	{
		// Accepts a full `Type`, such as one from a Gson `TypeToken`, so generic collections like
		// `List<X>` are rebuilt with the right element type.
		SharedPreferences sharedPreferences = getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
		Gson json = new Gson();
		String str = sharedPreferences.getString(key, "");
		return json.fromJson(str, type);
	}

	/**
	 * 监测当前参数是否已存在
	 * 
	 * @param key
	 * @param object
	 * @return
	 */
	protected boolean containCacheData(String key, Object object)
	{
		SharedPreferences sharedPreferences = getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);

		Gson json = new Gson();

		String str = sharedPreferences.getString(key, "");
		// Compares JSON text, not objects: a match needs Gson to serialize `object` to exactly the
		// stored string, including field order.
		return str.equals(json.toJson(object));
	}

	public InputMethodManager getImm()
	{
		return imm;
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyBoard()
	{
		// Does nothing when no view has focus or the focused view is not attached to a window.
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
		{
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * 显示菊花
	 *
	 * @param msg
	 */
	protected void showProgress(String msg)
	{
		// Type 0 with no listener, so the dialog cannot be cancelled and no network check is made.
		this.showProgress(msg, false, null, 0);
	}

	/**
	 * 显示菊花
	 *
	 * @param msg
	 */
	protected void showProgress(String msg, CancelListener listener)
	{
		// Type 1 makes the dialog cancellable; cancelling only cancels pending results and
		// notifies the listener.
		this.showProgress(msg, false, listener, 1);
	}

	protected void showProgress(String msg, CancelListener listener, int type)
	{
		this.showProgress(msg, false, listener, type);
	}

	/**
	 * 显示菊花
	 *
	 * @param msg
	 * @param checkNet
	 * @param listener
	 * @param type
	 */
	public boolean showProgress(String msg, boolean checkNet, final CancelListener listener, final int type)
	{

		// `checkNet` true means no dialog is shown while offline; the toast is shown and false is
		// returned.
		if (checkNet && !RunningContext.checkNetWork())
		{
			CustomToast.makeText(getString(R.string.error_net_unconnect)).show();
			return false;
		}
		// Each call below replaces the cancel handler and the cancellable flag on the shared
		// dialog, so the latest caller's listener and type win.
		if (mProgressDialog == null)
		{
			mProgressDialog = new LoadingDialog(this);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
		
		// Cancellable whenever a listener or a non-zero type is given, e.g. a null listener with
		// type 3 can still be cancelled by the back key.
		mProgressDialog.setCancelable(listener != null || type != 0);
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				// Cancelling always calls `ResultHandler.cancel` first, then the listener; type 2
				// then shows `CancelRedirectFragment` as a new root page and type 3 finishes the
				// activity.
				ResultHandler.cancel(CPActivity.this);
				if (listener != null)
				{
					listener.onCancel(type);
				}

				switch (type)
				{
				case 2:
					startFirstFragment(new CancelRedirectFragment());
					break;
				case 3:
					CPActivity.this.finish();
					break;
				}
			}
		});
		// A null or empty message falls back to the default loading text.
		mProgressDialog.setMessage(TextUtils.isEmpty(msg) ? getString(R.string.common_loading) : msg);
		// If the dialog is already visible only its message and handlers change, and true is still
		// returned.
		if (mProgressDialog.isShowing())
		{
			return true;
		}
		mProgressDialog.show();
		return true;
	}

	/**
	 * 显示菊花
	 * 
	 * @param msg
	 */
	public boolean showNetProgress(String msg)
	{
		// `isDestroyed` only exists from API 17, so older devices skip the destroyed check and
		// show the dialog directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			if (!isDestroyed())
			{
				return showProgress(msg, true, null, 0);
			}
			else
			{
				return false;
			}
		}
		else
		{
			return showProgress(msg, true, null, 0);
		}
	}

	/**
	 * 显示菊花
	 * 
	 * @param msg
	 */
	public boolean showNetProgress(String msg, CancelListener listener)
	{
		// Network-checked variant with type 1, so cancelling notifies the listener without
		// redirecting or finishing.
		return showProgress(msg, true, listener, 1);
	}

	/**
	 * 显示菊花
	 * 
	 * @param msg
	 * @param listener
	 * @param type
	 */
	public boolean showNetProgress(String msg, final CancelListener listener, final int type)
	{
		// Network-checked variant where the caller picks the type: 2 redirects and 3 finishes on
		// cancel.
		return showProgress(msg, true, listener, type);
	}

	/**
	 * 显示菊花
	 * 
	 * @param msg
	 * @param checkNet
	 * @param listener
	 * @param type
	 */
	public boolean showCustomProgress(String msg, boolean checkNet, final CancelListener listener, final int type)
	{
		// Same flow as `showProgress`, with the same cancel types, but drives
		// `mCustomProgressDialog`.
		if (checkNet && !RunningContext.checkNetWork())
		{
			CustomToast.makeText(getString(R.string.error_net_unconnect)).show();
			return false;
		}
		if (mCustomProgressDialog == null)
		{
			mCustomProgressDialog = new ProgressDialog2(this);
			mCustomProgressDialog.setCanceledOnTouchOutside(false);
		}
		mCustomProgressDialog.setCancelable(listener != null || type != 0);
		mCustomProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				ResultHandler.cancel(CPActivity.this);
				if (listener != null)
				{
					listener.onCancel(type);
				}

				switch (type)
				{
				case 2:
					startFirstFragment(new CancelRedirectFragment());
					break;
				case 3:
					CPActivity.this.finish();
					break;
				}
			}
		});
		mCustomProgressDialog.setMessage(TextUtils.isEmpty(msg) ? getString(R.string.common_loading) : msg);
		if (mCustomProgressDialog.isShowing())
		{
			return true;
		}
		mCustomProgressDialog.show();
		return true;

	}

	/**
	 * 显示菊花
	 * 
	 * @param msg
	 */
	public boolean showCustomNetProgress(String msg)
	{
		// Same API-level guard as `showNetProgress`, applied to the custom dialog with type 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			if (!isDestroyed())
			{
				return showCustomProgress(msg, true, null, 0);
			}
			else
			{
				return false;
			}
		}
		else
		{
			return showCustomProgress(msg, true, null, 0);
		}

	}

	/**
	 * dismiss菊花
	 */
	public void dismissCustomProgress()
	{
		// Dismisses but keeps the instance, so the next `showCustomProgress` reuses it.
		if (contextStateAllow(this))
		{
			if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing())
			{
				mCustomProgressDialog.dismiss();
			}
		}
	}

	/**
	 * dismiss菊花
	 */
	public void dismissProgress()
	{
		if (contextStateAllow(this))
		{
			if (mProgressDialog != null && mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
		}
	}

	@Override
	public void finish()
	{
		// Dismisses both dialogs before `super.finish()`, while `isFinishing` is still false and
		// the guard in the dismiss methods passes.
		dismissProgress();
		dismissCustomProgress();
		super.finish();
	}

	@Override
	public void startActivity(Intent intent)
	{
		// Both start paths go through `start`; a request code of -1 means the platform delivers no
		// result.
		start(intent, -1);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		start(intent, requestCode);
	}

	private void start(Intent intent, int resultCode)
	{
		// Hides the soft keyboard before the next activity opens.
		if(getCurrentFocus()!=null){
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
		}
        super.startActivityForResult(intent, resultCode);
    }

	/**
	 * Adds the fragment to the back stack, so back returns to the previous page.
	 */
	public void startFragment(Fragment fragment)
	{
		if (this.isFinishing())
		{
			return;
		}
		// `isDestroyed` needs API 17, hence the SDK check; fragment transactions on a destroyed
		// activity are skipped.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && isDestroyed())
		{
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		ft.setCustomAnimations(R.anim.jdpay_push_right_in, R.anim.jdpay_push_left_out, R.anim.jdpay_push_left_in, R.anim.jdpay_push_right_out);
		// Both the tag and the back-stack entry name are the class name, which
		// `backToStackFragment`, `findFragmentByTag` and `getLastFragmentName` rely on.
		ft.replace(R.id.jdpay_fragment_container, fragment, fragment.getClass().getName());
		ft.addToBackStack(fragment.getClass().getName());
		// Allowing state loss means this does not throw after `onSaveInstanceState`, but the
		// change may be missing if the activity is later restored.
		ft.commitAllowingStateLoss();
		addFragment(fragment);
	}

	/**
	 * Replaces the container content without a back-stack entry, so back does not return to the
	 * page it replaced; it is still tagged and counted.
	 */
	public void startFirstFragment(Fragment fragment)
	{
		if (this.isFinishing())
		{
			return;
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && isDestroyed())
		{
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.jdpay_push_right_in, R.anim.jdpay_push_left_out, R.anim.jdpay_push_left_in, R.anim.jdpay_push_right_out);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

		ft.replace(R.id.jdpay_fragment_container, fragment, fragment.getClass().getName());
		ft.commitAllowingStateLoss();
		addFragment(fragment);
	}
	
	/**
	 * Uses no tag, no custom animations and no count, so `findFragmentByTag` and `isLastFragment`
	 * do not see this fragment, though `findFragmentByName` still finds it by class.
	 */
	public void startFirstFragmentWithoutAnimation(Fragment fragment)
	{
		if (this.isFinishing())
		{
			return;
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && isDestroyed())
		{
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

		ft.replace(R.id.jdpay_fragment_container, fragment);
		ft.commitAllowingStateLoss();
	}

	/**
	 * 用于删除页面以后对fragment的处理
	 */
	public void removeFragment(Fragment fragment){
		// Decrements only the counter; the argument is not used and `mList` is left unchanged.
		fragmentNumbers--;
	}
	/**
	 * Called by `startFragment` and `startFirstFragment`, so `fragmentNumbers` counts their starts
	 * and not the fragments currently in the manager.
	 */
	public void addFragment(Fragment fragment){
		fragmentNumbers++;
		if (mList != null){
			mList.add(fragment);
		}
	}
	/**
	 * Holds every fragment passed to `addFragment`, in start order.
	 */
	List<Fragment> mList = new ArrayList<>();
	/**
	 * Example: `startFirstFragment(A)` and then `startFragment(B)` give 2; `backToFragment()`
	 * drops it to 1, and `isLastFragment` then returns true.
	 */
	int fragmentNumbers = 0;
	public boolean isLastFragment() {
		// True only at exactly 1, so zero or any larger count gives false.
		if (fragmentNumbers==1){
			return true;
		}
		return false;
	}

	/*判断当前的Fragment是否是Pay info fragment*/
	public boolean isSpecifiedFragment(){
		// Looks only at the last `BaseFragment2` in the manager's list and reports whether it is a
		// `PayInfoFragment`.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		List<Fragment> validList = selectValidFragments(fragments);
		return isLastPayInfoFragment(validList);

	}
	/**
	 * 判断是否是最后一个fragment为payinfo
	 * @param list
	 * @return
	 */
	public boolean isLastPayInfoFragment(List<Fragment> list) {
		// An empty list gives false.
		boolean isLastPayInfo = false;
		int size = list.size();
		QuanoTorLog.e("isLastPayInfoFragment", "validList size is :" + size);
		if (size > 0) {
			Fragment fragment = list.get(size-1);
			if (fragment instanceof PayInfoFragment) {
				isLastPayInfo = true;
				QuanoTorLog.e("isLastPayInfo--> ", "true");
			}else {
				QuanoTorLog.e("isLastPayInfo--> ", "false ,name is "+fragment.getClass().getName());
			}
		}
		// Empties the list it was given, so callers must not reuse it afterwards.
		list.clear();
		return isLastPayInfo;
	}

	/**
	 * 当前fragment是否需要被替换
	 * @param fragment
	 * @return
	 */
	public boolean needRepleaceCurrentFragment(BaseFragment2 fragment) {
		// True for five check-type fragments; any other type, including null, gives false.
		if (fragment instanceof PayFragment) {
			return true;
		}
		if (fragment instanceof SmsFragment) {
			return true;
		}
		if (fragment instanceof PayCheckPasswordFragment) {
			return true;
		}
		if (fragment instanceof BirthdayCheckFragment) {
			return true;
		}
		if (fragment instanceof CheckMobileFragment) {
			return true;
		}
		return false;
	}

	/**
	 * 是否已从OpenLogin界面进入的fragment堆栈
	 * @return
	 */
	public boolean startFromOpenLogin() {
		// True when any `BaseFragment2` in the manager is a `SmsVerifyFragment`; an exception is
		// logged and treated as false.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			try {
				List<Fragment> validList = selectValidFragments(fragments);
				for (Fragment fragment : validList) {
					if (fragment instanceof SmsVerifyFragment) {
						QuanoTorLog.e(QuanoTorLog.TAG, "startFromOpenLogin true");
						return true;
					}
				}

			} catch (Exception e) {
				QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "pop fragment error");
			}

		}
		return false;
	}

	public void clearAllCheckFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		List<Fragment> fragments = fragmentManager.getFragments();
		if (fragments != null) {
			try {
				List<Fragment> validList = selectValidFragments(fragments);

				// Walks a snapshot from last to first, so removals do not shift the indices still
				// to be visited.
				for (int i = validList.size(); i > 0; i--) {
					Fragment fragment = validList.get(i - 1);
					if (fragment instanceof SmsFragment) {
						// Each matching type gets a removal commit followed by one synchronous
						// back-stack pop.
						fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
						fragmentManager.popBackStackImmediate();
					}
					if (fragment instanceof PayCheckPasswordFragment) {
						fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
						fragmentManager.popBackStackImmediate();
					}
					if (fragment instanceof CheckMobileFragment) {
						fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
						fragmentManager.popBackStackImmediate();
					}
					if (fragment instanceof BirthdayCheckFragment) {
						fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
						fragmentManager.popBackStackImmediate();
					}
					if (fragment instanceof ContinuePayFragment) {
						fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
						fragmentManager.popBackStackImmediate();
					}
					if (fragment instanceof CounterFragmentTypeE) {
						fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
						fragmentManager.popBackStackImmediate();
					}
					if (fragment instanceof PaySetPayWayFragment) {
						fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
						fragmentManager.popBackStackImmediate();
					}
				}

			} catch (Exception e) {
				QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "pop fragment error");
			}

		}
	}

	/**
	 * 返回到回退栈中的指定Fragment
	 *
	 * @param cls
	 */
	public void backToStackFragment(Class<? extends Fragment> cls)
	{
		// Fragments are tagged with their class name, so the class name is the lookup key for both
		// the tag and the back-stack entry.
		final String fragmentName = cls.getName();

		FragmentManager fragmentManager = getSupportFragmentManager();

		Fragment newFragment = fragmentManager.findFragmentByTag(fragmentName);
		if( newFragment != null ){
			// Flag 0 is non-inclusive, so the named entry stays and only the entries above it are
			// popped; this pop is queued, not run immediately.
			fragmentManager.popBackStack(fragmentName , 0 );
			return;
		}

		boolean flag = true;
		try
		{
			while (flag)
			{
				// Pops synchronously until `popBackStackImmediate` returns false, i.e. until the
				// back stack is empty.
				flag = fragmentManager.popBackStackImmediate();
			}

			newFragment = findFragmentByName(fragmentManager, fragmentName);
			// Reuses a remaining fragment of that exact class, or builds one through its public
			// no-arg constructor; if construction fails, the exception is only logged.
			startFirstFragment(newFragment == null ? cls.newInstance() : newFragment);

		}
		catch (Exception e)
		{
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, e.getMessage());
		}

	}

	/**
	 * 兼容两种方式
	 * @param cls
	 * @param payData
	 */
	public void backToStackFragment(Class<? extends Fragment> cls , PayData payData){
		// Same tag shortcut and full pop as the one-argument version, but a missing fragment is
		// built from `payData` according to the class's simple name.
		final String fragmentName = cls.getName();
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment newFragment = fragmentManager.findFragmentByTag(fragmentName);
		if( newFragment != null ){
			fragmentManager.popBackStack(fragmentName , 0 );
			return;
		}

		boolean flag = true;
		try
		{
			while (flag)
			{
				flag = fragmentManager.popBackStackImmediate();
			}
			newFragment = findFragmentByName(fragmentManager, fragmentName);
			if( newFragment == null ){
				BaseFragment2 simpleFragment = null;

				String className = cls.getSimpleName();

				// The simple name must match a case exactly; any other name returns after the
				// stack is already empty, without showing a page.
				switch( className ){
					case "PayInfoFragment" : {
						PayInfoModel payInfoModel = PayInfoModel.create(payData.getPayConfig(),payData.getPayInfo());
						PayInfoFragment payInfoFragment = PayInfoFragment.newInstance();
						simpleFragment = payInfoFragment;
						// The presenter is not stored here; the fragment and `payData` are handed
						// to its constructor.
						new PaymentInfoPresenterImpl(payInfoFragment,payData,payInfoModel);
					}break;
					case "PaySetPayWayFragment" :{
						PaySetPayWayFragment payWayFragment = PaySetPayWayFragment.newInstance();
						new PaymentSettingsPresenter(payData.getPayWayInfo(),payWayFragment,payData);
						// Started and returned here, so it skips the shared `startFirstFragment`
						// call below.
						startFirstFragment(payWayFragment);
						return;
					}
					case "CardFragment" : {
						CardInputData newCardData = new CardInputData(payData, getString(R.string.jdpay_counter_add_bankcard));
						// If the card input data is not valid, nothing new is shown, even though
						// the back stack was already cleared.
						if( CardInputData.isValid(newCardData) ){
							CardInputFragment cardInputFragment = CardInputFragment.newInstance();
							simpleFragment = cardInputFragment;
							new NewCardPresenter(cardInputFragment,payData,newCardData);
						}else{
							return ;
						}
					}break;
					case "PayCombinationByFragment" : {
						CombineState combineState = CombineState.create(payData.combinationInfo);
						CounterFragmentTypeE combineFragment = CounterFragmentTypeE.newInstance();
						new CombinePayPresenter(payData,combineState,combineFragment);
						// This case uses `startFragment`, so unlike the others the page gets a
						// back-stack entry.
						startFragment(combineFragment);
						return;
					}
					default:
						return;
				}
				startFirstFragment(simpleFragment);
				return;
			}
			startFirstFragment(newFragment);

		}catch (Exception ex) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, ex.getMessage());
		}
	}
	/**
	 * 返回到某一个Fragment,此种情况针对非startFragment和startFirstFragment混合模式使用,可直接返回到目标页面.
	 *
	 * <p>
	 * 如果有效栈里不含有该 Fragment 类型的对象, 则新建一个对象, 并以 startFirstFragment 的方式启动.
	 *
	 * @param cls
	 */
	public void backToFragment(Class<? extends Fragment> cls)
	{
		// Has no tag shortcut: it always empties the back stack first, then reuses or builds the
		// fragment, and any exception is silently dropped.
		final String fragmentName = cls.getName();

		FragmentManager fragmentManager = getSupportFragmentManager();

		boolean flag = true;
		try
		{
			while (flag)
			{
				flag = fragmentManager.popBackStackImmediate();
			}

			Fragment temp = findFragmentByName(fragmentManager, fragmentName);
			startFirstFragment(temp == null ? cls.newInstance() : temp);

		}
		catch (Exception e)
		{
		}

	}

	/**
	 * 兼容两种方式
	 * @param cls
	 * @param payData
	 */
	public void backToFragment(Class<? extends Fragment> cls , PayData payData){
		// Only `PayInfoFragment` can be built when none remains; any other missing class ends
		// after the stack is cleared.
		final String fragmentName = cls.getName();
		FragmentManager fragmentManager = getSupportFragmentManager();
		boolean flag = true;
		try
		{
			while (flag)
			{
				flag = fragmentManager.popBackStackImmediate();
			}
			Fragment newFragment = findFragmentByName(fragmentManager, fragmentName);
			if( newFragment == null ){
				BaseFragment2 simpleFragment = null;

				String className = cls.getSimpleName();
				switch( className ){
					case "PayInfoFragment" : {
						PayInfoModel payInfoModel = PayInfoModel.create(payData.getPayConfig(),payData.getPayInfo());
						PayInfoFragment payInfoFragment = PayInfoFragment.newInstance();
						simpleFragment = payInfoFragment;
						new PaymentInfoPresenterImpl(payInfoFragment,payData,payInfoModel);
					}break;

					default:
						return;
				}
				startFirstFragment(simpleFragment);
			}else {
				startFirstFragment(newFragment);
				// The reuse path sets the counter back to 1 after `startFirstFragment` incremented
				// it.
				fragmentNumbers = 1;
			}

		}catch (Exception ex) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, ex.getMessage());
		}

	}
	public void backToFragment(Class<? extends Fragment> cls , PayData payData,Class<? extends Fragment> oldClazz){
		final String fragmentName = cls.getName();
		FragmentManager fragmentManager = getSupportFragmentManager();
		boolean flag = true;
		try
		{
			while (flag)
			{
				flag = fragmentManager.popBackStackImmediate();
			}
			Fragment newFragment = findFragmentByName(fragmentManager, fragmentName);
			if( newFragment == null ){
				BaseFragment2 simpleFragment = null;

				String className = cls.getSimpleName();
				switch( className ){
					case "PayInfoFragment" : {
						QuanoTorLog.e(QuanoTorLog.TAG, "newFragment == null");
						PayInfoModel payInfoModel = PayInfoModel.create(payData.getPayConfig(),payData.getPayInfo());
						PayInfoFragment payInfoFragment = PayInfoFragment.newInstance();
						simpleFragment = payInfoFragment;
						new PaymentInfoPresenterImpl(payInfoFragment,payData,payInfoModel);
					}break;

					default:
						return;
				}
				startFirstFragment(simpleFragment);
			}else {
				// A reused fragment that is still added, with `oldClazz` given, is not restarted;
				// instead the entry named after `oldClazz` is popped.
				if (newFragment.isAdded() && (oldClazz != null)) {
					QuanoTorLog.e(QuanoTorLog.TAG, "newFragment.isAdded() && oldClazz != null" + oldClazz.getName());
					String lastFragmentName = oldClazz.getName();
					// Flag 1 is the inclusive pop, so the entry named `lastFragmentName` is
					// removed together with everything above it; the result says whether anything
					// was popped.
					boolean b = fragmentManager.popBackStackImmediate(lastFragmentName, 1);
					QuanoTorLog.e(QuanoTorLog.TAG, "popBackStackImmediate" + (b ? "true" : "false"));
				}else {
					QuanoTorLog.e(QuanoTorLog.TAG, "startFirstFragment");
					// Runs when the fragment is not added or no `oldClazz` was given.
					startFirstFragment(newFragment);
				}
			}

		}catch (Exception ex) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, ex.getMessage());
		}

	}
	public void backToFragment()
	{
		try
		{
			FragmentManager fragmentManager = getSupportFragmentManager();
			// Queues a single pop and lowers the counter to match; any exception is ignored.
			fragmentManager.popBackStack();
			removeFragment(null);

		}
		catch (Exception e)
		{
		}
	}

	/**
	 * 找到指定名称的Fragment
	 * 
	 * @param fm
	 * @param fragmentName
	 * @return
	 */
	public Fragment findFragmentByName(FragmentManager fm, String fragmentName)
	{
		// Returns the first non-null fragment whose class name equals `fragmentName` exactly, so
		// subclasses do not match; it returns null when the list is null or empty.
		Fragment fragment;
		final List<Fragment> list = fm.getFragments();
		if (list != null && list.size() > 0)
		{
			for (int i = 0, size = list.size(); i < size; i++)
			{
				if ((fragment = list.get(i)) != null)
				{
					if ((fragment.getClass().getName()).compareTo(fragmentName) == 0)
					{
						QuanoTorLog.e(QuanoTorLog.TAG,"findFragmentByName  "+fragment.getClass().getName());
						return fragment;
					}
				}
			}
		}

		return null;
	}

	/**
	 * 获取回退栈中最后一个记录的名称
	 */
	protected String getLastFragmentName()
	{
		// Returns an empty string when the back stack is empty; otherwise the topmost entry's
		// name, which is the class name for entries added by `startFragment`.
		int count = getSupportFragmentManager().getBackStackEntryCount();
		if (count == 0)
		{
			return "";
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		return fragmentManager.getBackStackEntryAt(count - 1).getName();
	}

	@Override
	public void onBackPressed()
	{
		// Chooses which fragment is asked to handle back before falling back to popping or the
		// default behaviour.
		int count = getSupportFragmentManager().getBackStackEntryCount();
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		BaseFragment2 fragment = null;
		if (fragments != null && fragments.size() > 0)
		{
			// More fragments than back-stack entries means some came from `startFirstFragment`, so
			// the visible page is searched from the end of the list.
			if (fragments.size() > count)
			{
				QuanoTorLog.e(QuanoTorLog.TAG, "\u5904\u7406startFragment\u548cstartFirstFragment\u6df7\u5408\u6a21\u5f0f");
				// 从后往前找到当前可见的fragment
				for (int i = fragments.size() - 1; i >= 0; i--)
				{
					if (fragments.get(i) instanceof BaseFragment2)
					{
						fragment = (BaseFragment2) fragments.get(i);
						if (fragment.isAdded() && fragment.isVisible())
						{
							break;
						}
					}
				}
			}
			else
			{
				QuanoTorLog.e(QuanoTorLog.TAG, "\u5904\u7406startFragment\u6a21\u5f0f");
				// In this branch the first list entry is taken as the page to ask, and only when
				// the back stack is not empty.
				if (count > 0)
				{
					try
					{
						if (fragments.get(0) != null && fragments.get(0) instanceof BaseFragment2)
						{
							fragment = (BaseFragment2) fragments.get(0);
						}
					}
					catch (Exception e)
					{
						JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "list.get exception");
					}
				}
			}
		}
		// The visibility check is repeated because the reverse scan can end on a `BaseFragment2`
		// that is not visible.
		if (fragment != null && fragment.isAdded() && fragment.isVisible())
		{
			// False means the fragment did not consume the press: with no back-stack entries the
			// activity's default back handling runs, otherwise one entry is popped.
			if (!fragment.onBackPressed())
			{
				QuanoTorLog.e(QuanoTorLog.TAG, "!fragment.onBackPressed()");
				if (count <= 0)
				{
					QuanoTorLog.e(QuanoTorLog.TAG, "count <= 0");
					super.onBackPressed();
					return;
				}
				getSupportFragmentManager().popBackStack();
				QuanoTorLog.e(QuanoTorLog.TAG, "getSupportFragmentManager().popBackStack();");
			}
			return;
		}
		// Reached when no added, visible `BaseFragment2` was found, so the default back handling
		// applies.
		super.onBackPressed();
		QuanoTorLog.e(QuanoTorLog.TAG, "if (fragment == null || !fragment.isAdded() || !fragment.isVisible())");
	}

	@Override
	public Resources getResources()
	{
		// Runs on every call, but `updateConfiguration` fires only while the scale differs from
		// 1.0; after the first correction this only reads the configuration.
		Resources resources = super.getResources();
		Configuration config = resources.getConfiguration();

		// 固定字体缩放比例，不跟随系统设置
		if (1.0f != config.fontScale)
		{
			config.fontScale = 1.0f;
			// Changes the configuration object the Resources returned and writes it back; a null
			// metrics argument leaves the display metrics unchanged.
			resources.updateConfiguration(config, null);
		}
		return resources;
	}

	/**
	 * Receives title text from `setSimpleTitle`, from `setTitleBar` (the bar's current text) and
	 * from `setBuryName`.
	 */
	public interface OnTitleChangeListener{
		/**
		 * 调用setTitle（）后执行
		 */
		 void onSetTitle(String title);
	}
	
	/**
	 * Null until `setTitleBar` is called, and `setSimpleTitle` does nothing before then.
	 */
	private CPTitleBar mTitleBar = null;
	
	/**
	 * 设置回调
	 * @param listener
	 */
	public void setOnTitleChangeListener(OnTitleChangeListener listener){
		mTitleChangeListener = listener;
	}
	
    public void setBury(boolean myBury) {
    }
    
	/**
	 * 初始化时调用,标题栏按钮
	 * @param actions 按钮数组 （左边和右边）
	 */
	public void setActions(List<CPAction> actions) {

    }
	
	/**
	 * 初始化时调用,单行标题
	 * @param str 标题文字
	 */
	public void setSimpleTitle(String str) {
		// The listener is told about the new title only when a title bar exists.
		if (mTitleBar != null) {
			mTitleBar
				.setSimpleTitle(str);
			if (mTitleChangeListener != null) {
				mTitleChangeListener.onSetTitle(str);
			}
		}
	}	
	
	/**
	 * Set through `setOnTitleChangeListener`; a later call replaces the previous listener.
	 */
	private OnTitleChangeListener mTitleChangeListener = null;
	public void setTitleBar(CPTitleBar titleBar){
		mTitleBar = titleBar;
		// Passes the bar's current title to the listener right away; with a listener registered,
		// `titleBar` must not be null.
		if (mTitleChangeListener != null) {
			mTitleChangeListener.onSetTitle(mTitleBar.getTitleTxt().getText().toString());
		}
	}

	/**
	 * 通知标题变化
	 * @param name
	 */
	public void setBuryName(String name){
		// Notifies the listener without touching the title bar.
		if (mTitleChangeListener != null){
			mTitleChangeListener.onSetTitle(name);
		}
	}
	public void setTitleBarVisible(boolean visibility) {
    }

	/**
	 * Set either by `setScrollView` or by the lookup in `onResume`; while it is null,
	 * `scrollToView` does nothing.
	 */
	private ScrollView mScrollView = null;
    public void setScrollView( ScrollView scrollView ) {
    	mScrollView = scrollView;
    }

    public void scrollToView(final View view) {
    	// Uses a default delay of 300 ms.
    	scrollToView(view, 300);
    }
    
    /**
     * After the delay, the view's on-screen top is compared with the scroll view height minus 10.
     * Example: height 810 gives 800; a view at screen y 900 with bottom 950 scrolls by 150.
     */
    public void scrollToView(final View view, int delay) {
    	if( view != null && mScrollView != null ) {
    		mScrollView.postDelayed(new Runnable() {
    		    @Override
    		    public void run() {
    		    	int screenHeight = mScrollView.getHeight() - 10;
    		    	int currentBottom = view.getBottom();
    		    	int[] location = {-1, -1};
    		    	view.getLocationOnScreen(location);
    		    	if( location[1] > screenHeight ){
    		    		mScrollView.smoothScrollBy(0, currentBottom - screenHeight);
    		    	}
    		    }
    		}, delay);
    	}
    }

	// 有效fragment中是否存在CardInputFragment
	public boolean isCardFragmentBefore() {
		// True when any `BaseFragment2` in the manager is a `CardInputFragment`; the temporary
		// list is cleared before returning.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		List<Fragment> validList = selectValidFragments(fragments);
		boolean result = false;
		Iterator<Fragment> iterator = validList.iterator();
		while (iterator.hasNext()) {
			Fragment next = iterator.next();
			if (next instanceof CardInputFragment) {
				result = true;
				break;
			}
		}
		validList.clear();
		return result;

	}

	public boolean isFragmentEntryCountZero() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		List<Fragment> validList = selectValidFragments(fragments);
		// Counts fragments of type `BaseFragment2` in the manager, not back-stack entries.
		boolean result = validList.size()==0;
		validList.clear();
		return result;

	}

	/**
	 * 筛选有效的fragment
	 * 
	 * 这个一般用于用对fragment队列计算fragment个数的时候
	 */
	public List<Fragment> selectValidFragments(List<Fragment> list)
	{
		// Keeps only `BaseFragment2` entries in their original order, and `instanceof` also drops
		// nulls; the input list must not be null.
		List<Fragment> validList = new ArrayList<Fragment>();
		for (Fragment f : list)
		{
			if (f instanceof BaseFragment2)
			{
				validList.add(f);
			}
		}
		return validList;
	}
	
	/**
	 * 获取当前可见的短信验证fragment
	 */
	public Fragment getSMSFragment() {
		// Checks only the first valid fragment and returns it if it is added, visible and an
		// `SmsFragment`; otherwise it returns null.
		FragmentManager fm = getSupportFragmentManager();
		List<Fragment> fragments = fm.getFragments();
		List<Fragment> validList = selectValidFragments(fragments);
		if (validList.size() > 0) {
			Fragment fragment =validList.get(0);
			if (fragment.isAdded() && fragment.isVisible()
					&& fragment instanceof SmsFragment) {
				return fragment;
			}
		}
		validList.clear();
		return null;
	}
}
