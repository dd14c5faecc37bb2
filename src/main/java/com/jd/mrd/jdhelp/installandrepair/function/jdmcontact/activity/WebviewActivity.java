/*
 * Shows one web page whose address and title come from the launching Intent's "url" and "title"
 * extras. It also supports full-screen custom views from the page, such as video, by hiding the
 * WebView and showing them in fullscreenContainer. onShowCustomView and onHideCustomView route
 * into showCustomView and hideCustomView, which share customView, customViewCallback and the
 * container. A non-null customView marks full-screen mode. The back key and the title back button
 * step back through web history before finishing, and lifecycle calls are forwarded to the
 * WebView.
 */
package com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jd.mrd.jdhelp.base.BaseWebPage;
import com.jd.mrd.jdhelp.installandrepair.R;

public class WebviewActivity extends BaseWebPage {
	
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_webview);
		// initView must come first, since loadUrl in initData uses webView and the full-screen
		// methods use fullscreenContainer.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}
	
	@Override
	public void initView(Bundle state) {
		
		webView = (WebView)findViewById(R.id.webview_content);
		fullscreenContainer = (FrameLayout)findViewById(R.id.video_fullView);
	}
	
	@Override
	public void initData(Bundle state) {
		
		loadUrl(getIntent().getStringExtra("url"));
		setBackBtn();
		setBarTitel(getIntent().getStringExtra("title"));
	}

	@Override
	protected void onStop() {
		
		super.onStop();
		// Reloads the page every time the activity is stopped, so returning to it shows a freshly
		// loaded page.
		webView.reload();
	}

	@SuppressLint("NewApi")
	public void loadUrl(String s) {
		
        // JavaScript is on, but file-URL cross access is switched off on API 16 and up, where
        // those setters exist.
        webView.getSettings().setJavaScriptEnabled(true);
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
            // Remote debugging is enabled only when the app's FLAG_DEBUGGABLE bit is set, so
            // release builds keep it off.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        
        // With no cache and app cache off, each load goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportZoom(true);
        
        // Both clients are installed before loadUrl so that the first page load already goes
        // through them.
        webView.setWebViewClient(new BaseWebViewClient());
        webView.setWebChromeClient(new BaseWebChromeClient());
        webView.loadUrl(s);
    }
	
	/**
	 * One shared parameter object makes each custom view fill the container.
	 */
	protected static final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	private FrameLayout fullscreenContainer;
	private View customView;
	private CustomViewCallback customViewCallback;
	
	public void showCustomView(View view, CustomViewCallback customViewCallback) {
		
		// Only one custom view at a time: a second request is refused by telling its caller at
		// once that it is hidden.
		if (customView != null) {
			customViewCallback.onCustomViewHidden();
			return;
		}
		
		fullscreenContainer.addView(view, fullscreenLayoutParams);
		customView = view;
		// The status bar and title are hidden and the WebView is swapped for the container, giving
		// the video the whole screen.
		setStatusBarVisible(false);
		this.customViewCallback = customViewCallback;
		webView.setVisibility(View.GONE);  
		fullscreenContainer.setVisibility(View.VISIBLE);
		
		findViewById(R.id.title).setVisibility(View.GONE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
	}
	
	private void hideCustomView() {
		
		// Visibility is restored before the null check, so a hide call with no custom view still
		// brings back the normal layout.
		findViewById(R.id.title).setVisibility(View.VISIBLE);
		fullscreenContainer.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		
		if(customView == null){
			return;
		}
		customView.setVisibility(View.GONE);
		
		fullscreenContainer.removeView(customView);
		// The callback tells the web content that full-screen mode ended, and clearing customView
		// lets a new custom view be shown.
		customViewCallback.onCustomViewHidden();
		customView = null;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
	 * Frame layout that reports every touch as handled, so touches stop at it and do not reach
	 * views below.
	 */
	static class FullscreenHolder extends FrameLayout {
		
		protected FullscreenHolder() {
			
			super(null);
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {

			return true;
		}
	}
	
	// Hiding the status bar puts the window into fullscreen mode
	private void setStatusBarVisible(boolean visible) {
		
		// With visible false, flags equals FLAG_FULLSCREEN and the mask sets that bit; with true,
		// flags is 0 and the bit is cleared, and other window flags stay as they are.
		int flags = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	@Override
	public void onHideCustomView() {
		
		hideCustomView();
	}
	
	@Override
	public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
		
		showCustomView(view, customViewCallback);
	}
	
	/**
	 * No extra listeners; the title back button is handled in onClick below.
	 */
	@Override
	public void setListener() {
	}
	
	/**
	 * Page-load and error events from the base page are not acted on here.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
	}
	
	@Override
	public void onUrlLoading(WebView view, String url) {
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}
	
	@Override
	public void onClick(View view) {
		
		// The title back button walks back through web history first and closes the screen only
		// when no history is left.
		if (view.getId() == R.id.lv_bar_titel_back) {
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		// Back key priority: leave full screen first, then go back in history, then finish;
		// returning true stops the base class from handling it too.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if(customView != null){
				hideCustomView();
			}else if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		
        // Portrait clears the full-screen flag and forces non-full-screen; landscape does the
        // reverse; other orientations leave the flags alone.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }
	
	@Override
	public void onPause() {
		
		super.onPause();
		// Forwarding pause and resume lets the WebView pause and resume its own work along with
		// the activity.
		webView.onPause();
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		webView.onResume();
	}
	
	@Override
	public void onDestroy() {
		
		// The WebView is destroyed before the base class tears down the activity.
		webView.destroy();
		super.onDestroy();
	}
}
