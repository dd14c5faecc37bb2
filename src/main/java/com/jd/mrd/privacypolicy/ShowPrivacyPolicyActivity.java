/*
 * Shows a full-screen web page with a fixed title and a back button that closes the screen.
 * Callers start it through launch, which stores the address under EXTRA_URL. onCreate reads the
 * address back from the intent and loads it.
 */
package com.jd.mrd.privacypolicy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;

/**
 * 完整隐私政策：在网页中打开给定地址
 */
public class ShowPrivacyPolicyActivity extends Activity {

    public static final String EXTRA_URL = "url";

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, ShowPrivacyPolicyActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // A start from a context that is not an Activity, such as the application, has no task to
        // join, so Android requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_privacy_policy);
        ((TextView) findViewById(R.id.privacy_title_tv)).setText(R.string.frame_privacy_title);
        findViewById(R.id.privacy_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.privacy_policy_wv);
        // Setting a plain WebViewClient makes link taps load inside this WebView instead of being
        // handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // If no address was passed, the page stays blank and nothing else fails.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
