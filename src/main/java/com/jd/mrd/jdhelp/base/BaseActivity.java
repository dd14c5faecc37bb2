/*
 * Base for business screens: it records the foreground micro application on creation, wires the
 * title bar's back view to finish the screen, and gives subclasses toast and alert helpers. It
 * doubles as a network callback whose failure and error events show a toast, while start, success
 * and cancel do nothing. The several same-purpose names (setBarTitle, setTitleText, initTitleBar,
 * showDialog and others) each forward to one implementation, so the behaviour lives in
 * setBarTitel, setBackBtn, toast and alert.
 */
package com.jd.mrd.jdhelp.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.mrdframework.core.app.MicroApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 所有业务页面的基类。子类在 onCreate 里先 setContentView，再依次调用 initView、initData、setListener。
 * 标题栏由布局里的 lv_bar_titel_back（返回）和 tv_bar_titel_titel（标题）组成。
 * 网络回调的默认处理：失败和出错时把信息弹出来，其余什么都不做。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, IHttpCallBack {

	/**
	 * getClass() is the runtime class, so each subclass gets its own simple name.
	 */
	protected String TAG = getClass().getSimpleName();

	/**
	 * One Toast is reused across calls, so a new message replaces the one showing instead of
	 * queueing behind it.
	 */
	private Toast mToast;

	/**
	 * 打开本页面时在前台的轻应用（没有时为入口应用）
	 */
	protected MicroApplication mApp;

	/**
	 * 标题栏文字控件，子类自己 findViewById 赋值
	 */
	protected TextView tv_bar_titel_titel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MrdApplication mrd = MrdApplication.getInstance();
		if (mrd != null && mrd.getAppContext() != null) {
			// mApp stays null when the framework application or its context is unavailable.
			mApp = mrd.getAppContext().getTopApplication();
		}
	}

	/**
	 * 查找控件
	 */
	public void initView(Bundle savedInstanceState) {
	}

	/**
	 * 填充数据
	 */
	public void initData(Bundle savedInstanceState) {
	}

	/**
	 * 设置监听
	 */
	public void setListener() {
	}

	/**
	 * 标题栏返回按钮：点击后关闭当前页面
	 */
	public void setBackBtn() {
		// Does nothing when the layout lacks the back view; a click ends up in onClick, which
		// finishes the page.
		View back = findViewById(R.id.lv_bar_titel_back);
		if (back != null) {
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(this);
		}
	}

	/**
	 * 设置标题栏文字
	 */
	public void setBarTitel(String title) {
		View view = findViewById(R.id.tv_bar_titel_titel);
		if (view instanceof TextView) {
			((TextView) view).setText(title);
		}
	}

	public void setBarTitle(String title) {
		setBarTitel(title);
	}

	public void setTitleText(String title) {
		setBarTitel(title);
	}

	/**
	 * 初始化标题栏（返回按钮）
	 */
	public void initTitleBar() {
		setBackBtn();
	}

	public void setupTitleBar() {
		setBackBtn();
	}

	public void initBackButton() {
		setBackBtn();
	}

	public void toast(String msg, int duration) {
		// Empty messages and screens that are already finishing are ignored.
		if (TextUtils.isEmpty(msg) || isFinishing()) {
			return;
		}
		// 网络回调可能在工作线程里：提示放到主线程弹出
		if (Looper.myLooper() != Looper.getMainLooper()) {
			runOnUiThread(() -> toast(msg, duration));
			return;
		}
		if (mToast == null) {
			mToast = Toast.makeText(getApplicationContext(), msg, duration);
		} else {
			mToast.setText(msg);
			mToast.setDuration(duration);
		}
		mToast.show();
	}

	public void toast(String msg) {
		toast(msg, Toast.LENGTH_SHORT);
	}

	public void showToast(String msg, int duration) {
		toast(msg, duration);
	}

	/**
	 * 弹出提示框；按钮文字为空时不显示该按钮，监听为空时点击只关闭对话框
	 */
	public AlertDialog alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
			String negative, DialogInterface.OnClickListener negativeListener) {
		// Returns null instead of a dialog while finishing, so callers must check the result.
		if (isFinishing()) {
			return null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(msg);
		if (!TextUtils.isEmpty(positive)) {
			builder.setPositiveButton(positive, positiveListener);
		}
		if (!TextUtils.isEmpty(negative)) {
			builder.setNegativeButton(negative, negativeListener);
		}
		// The back key and outside taps don't close it; only a button does.
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}

	public AlertDialog showConfirmDialog(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
			String negative, DialogInterface.OnClickListener negativeListener) {
		return alert(title, msg, positive, positiveListener, negative, negativeListener);
	}

	public AlertDialog showDialog(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
			String negative, DialogInterface.OnClickListener negativeListener) {
		return alert(title, msg, positive, positiveListener, negative, negativeListener);
	}

	@Override
	public void onClick(View v) {
		if (v != null && v.getId() == R.id.lv_bar_titel_back) {
			finish();
		}
	}

	@Override
	public void onStartCallBack(String tag) {
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		toast(msg, Toast.LENGTH_SHORT);
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		// A non-empty message wins; otherwise the error's own message is shown, and nothing
		// appears when both are missing.
		if (!TextUtils.isEmpty(msg)) {
			toast(msg, Toast.LENGTH_SHORT);
		} else if (error != null) {
			toast(error.getMessage(), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onCancelCallBack(String tag) {
	}
}
