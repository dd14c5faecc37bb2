/*
 * Displays one web page, taking the URL and bar title from the intent extras "url" and "title",
 * and lets page video take over the screen. onCreate calls setContentView, initView, initData and
 * setListener in that order, since each later step uses views the earlier ones find. The field
 * customView holds the full-screen state: enterFullscreen sets it, exitFullscreen clears it, and
 * the back-key handling checks it before web history. The WebView's pause, resume and destroy
 * calls follow the activity's, and the page reloads each time the activity stops.
 */
package com.jd.mrd.jdhelp.largedelivery.function.web.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jd.mrd.jdhelp.base.BaseWebPage;
import com.jd.mrd.jdhelp.largedelivery.R;

public class WebviewActivity extends BaseWebPage {

    public WebView webView;
    /**
     * Non-null exactly while a page view is shown full screen.
     */
    private View customView;
    /**
     * Holds the full-screen view and is visible only while one is shown.
     */
    private FrameLayout videoFullView;
    /**
     * Told when the full-screen view is removed, so the page can leave full screen.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.largedelivery_activity_webview);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        this.enterFullscreen(view, customViewCallback);
    }

    @Override
    public void onHideCustomView() {
        this.exitFullscreen();
    }

    /**
     * Page load, error and title events are ignored; the bar title is set once in initData.
     */
    @Override
    public void onPageFinished(WebView webView, String s) {

    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {

    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webview_content);
        videoFullView = (FrameLayout) findViewById(R.id.video_fullView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initWebView(this.getIntent().getStringExtra("url"));
        setBackBtn();
        setBarTitel(this.getIntent().getStringExtra("title"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reloading on every stop fetches the page again when the user returns, and with
        // LOAD_NO_CACHE that load skips the cache.
        webView.reload();
    }

    public void initWebView(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages loaded from file URLs get no access to other file URLs or to other origins; these
        // setters need API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging follows the app's FLAG_DEBUGGABLE bit, so only debuggable builds
            // turn it on.
            webView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // The cache is not used for loads and the app cache is off, while DOM storage stays on.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.setWebViewClient(new BaseWebViewClient());
        webView.setWebChromeClient(new BaseWebChromeClient());
        webView.loadUrl(url);
    }

    @Override
    public void setListener() {
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Goes back on the key's release and consumes it, so onKeyUp does not go back again.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * A second request while one view is already showing is refused at once through that request's
     * own callback. Otherwise the view fills videoFullView, the full-screen window flag is set,
     * the WebView and the title bar are hidden and the screen is locked to landscape, and the
     * callback is kept for exitFullscreen.
     */
    private void enterFullscreen(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        if (this.customView != null) {
            customViewCallback.onCustomViewHidden();
        } else {
            this.videoFullView.addView(view, fullscreenParams);
            this.customView = view;
            this.setFullscreenFlag(false);
            this.customViewCallback = customViewCallback;
            this.webView.setVisibility(View.GONE);
            this.videoFullView.setVisibility(View.VISIBLE);
            this.findViewById(R.id.title).setVisibility(View.GONE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The views are reset even when nothing is full screen; removing the view, calling the
     * callback, clearing customView and returning to portrait happen only when a custom view
     * exists.
     */
    private void exitFullscreen() {
        this.findViewById(R.id.title).setVisibility(View.VISIBLE);
        this.videoFullView.setVisibility(View.GONE);
        this.webView.setVisibility(View.VISIBLE);
        if (this.customView != null) {
            this.customView.setVisibility(View.GONE);
            this.videoFullView.removeView(this.customView);
            this.customViewCallback.onCustomViewHidden();
            this.customView = null;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // 传入 false 时设置全屏标志，传入 true 时清除
    private void setFullscreenFlag(boolean entering) {
        // setFlags changes only the bits in the mask and leaves all other window flags as they
        // were.
        int flag = entering ? 0 : 1024;
        this.getWindow().setFlags(flag, 1024);
    }


    /**
     * Back is always consumed here: full screen is left first, then web history is used, and only
     * then does the activity finish. This runs when the WebView's key listener has not consumed
     * the release.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.customView != null) {
                this.exitFullscreen();
            } else if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                this.finish();
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Returns true from onTouchEvent, so it claims every touch that reaches it.
     */
    static class FullscreenHolder extends FrameLayout {

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }

        protected FullscreenHolder() {
            super((Context) null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each orientation adds one flag and clears the other; any other orientation value leaves
        // the window unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView together with the activity stops its page work while the activity is
        // in the background.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
