/*
 * Downloads an apk with a progress bar, then checks the file before handing it to the system
 * installer. onCreate builds the views and starts the request at once. The network callbacks post
 * all UI work to a Handler bound to the thread that built the dialog. The request's tag is set to
 * a path under the download directory, and onSuccess treats the response content as the saved
 * file's path. A download error shows a toast and always finishes the host activity.
 */
package com.jd.mrd.jdhelp.base.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpRequestSetting;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;
import com.jd.mrd.jdhelp.base.R;
import com.jd.mrd.jdhelp.base.util.PackageUtil;
import com.jd.mrd.nativeapk.apk.utils.MiscUtils;

import java.io.File;

/**
 * 下载新版本
 * 
 */
public class Dialog_Download extends Dialog {

	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so the dialog must be
	 * built on a Looper thread.
	 */
	private Handler handler = new Handler();
	private SeekBar progressBar;
	private TextView progressTip;

	private Activity activity;
	private String url;
	private String fileName;

	public Dialog_Download(Activity mActivity, int style, String url,
			String name) {
		super(mActivity, style);
		this.activity = mActivity;
		this.url = url;
		this.fileName = name;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.base_dialog_download);
		// The views must exist before the request starts, because the progress callbacks write to
		// them.
		initViews();
		startDownload();

	}

	private void initViews() {
		progressBar = (SeekBar) findViewById(R.id.welcome_download_seekbar);
		progressTip = (TextView) findViewById(R.id.welcome_download_progress_tip_tv);
	}

	private void startDownload() {
		HttpRequestSetting settings = new HttpRequestSetting(url, false,
				new JDHttpRequest.IHttpTaskListener() {

					@Override
					public void onSuccess(HttpResponse response) {
						// Null or empty content is ignored: the dialog stays open and no install
						// starts.
						if (response.getContent() == null
								|| response.getContent().length() <= 0) {
							return;
						}
						final String content = response.getContent();

						handler.post(new Runnable() {
							@Override
							public void run() {
								if (isActivityAlive(activity)) {
									// The dialog is dismissed only while the activity is not
									// finishing, but the check and install below run either way.
									dismiss();
								}
								// Only install the downloaded apk if it passes the check against the running package
								boolean flag = MiscUtils.verifyApk(
										MiscUtils.getAppSignature(activity,
												activity.getPackageName()),
										content);
								if (flag) {

									Intent intent = new Intent(
											Intent.ACTION_VIEW);
									// The content string is opened as a file with the apk MIME
									// type. After the installer starts, the host activity is
									// finished.
									intent.setDataAndType(Uri.fromFile(new File(
											content)),
											"application/vnd.android.package-archive");
									activity.startActivity(intent);
									activity.finish();
								} else {
									Toast.makeText(activity,
											"非法安装包，请扫描二维码下载最新版本。",
											Toast.LENGTH_LONG).show();
								}

							}
						});
					}

					@Override
					public void onStart() {
						handler.post(new Runnable() {

							@Override
							public void run() {
							}
						});
					}

					@Override
					public void onProgress(final int progress, int max, int arg2) {
						Dialog_Download.this.handler.post(new Runnable() {
							@Override
							public void run() {
								Dialog_Download.this.progressBar
										.setVisibility(View.VISIBLE);
								Dialog_Download.this.progressTip
										.setVisibility(View.VISIBLE);
								Dialog_Download.this.progressBar
										.setProgress(progress);
								// Progress is shown against a fixed 100, so 42 gives "42/100%".
								Dialog_Download.this.progressTip
										.setText(progress + "/" + 100 + "%");
							}
						});
					}

					@Override
					public void onError(final HttpError error) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity, error.getMessage(),
										Toast.LENGTH_SHORT).show();
								if (isActivityAlive(activity)) {
									dismiss();
								}
								activity.finish();
							}
						});
						// The toast, the dismiss and the finish of the activity all go through
						// the handler.
					}
				});
		// A null or empty name falls back to the package's default apk name. For the name "app",
		// the tag is the download directory followed by app.apk.
		if (TextUtils.isEmpty(fileName)) {
			settings.setTag(PackageUtil.getDownloadDir(activity)
					+ PackageUtil.getDefaultApkName(activity) + ".apk");
		} else {
			settings.setTag(PackageUtil.getDownloadDir(activity)
					+ fileName + ".apk");
		}
		settings.setType(HttpRequestSetting.TYPE.DOWNLOAD);
		settings.setPriority(HttpRequestSetting.PRIORITY.HIGH);
		// The type and priority must be set before dispatch hands the request off.
		JDHttpRequest.dispatch(settings);
	}

	
	@SuppressLint("NewApi")
	private boolean isActivityAlive(Activity activity) {
		// A null activity counts as not alive.
		if (activity == null)
			return false;
		return !activity.isFinishing();
	}

}
