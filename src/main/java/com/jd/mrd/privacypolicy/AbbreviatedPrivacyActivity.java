/*
 * Shows a privacy summary, loaded from an asset as HTML, and returns the user's choice to the
 * caller as an activity result. launch puts the asset path into the intent, and onCreate reads it
 * back before rendering. Back counts the same as disagree, and touches outside the window don't
 * close it, so the caller always gets an explicit answer.
 */
package com.jd.mrd.privacypolicy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 隐私政策摘要：显示 assets 中的摘要页，"同意"返回 RESULT_OK，"不同意"返回 RESULT_CANCELED；
 * 调用方以请求码 REQUEST_CODE 打开并在 onActivityResult 中处理。
 */
public class AbbreviatedPrivacyActivity extends Activity implements View.OnClickListener {

    public static final int REQUEST_CODE = 10000;

    /**
     * 摘要页在 assets 中的路径
     */
    public static final String EXTRA_ASSET = "asset";

    /**
     * 完整隐私政策地址
     */
    public static final String FULL_POLICY_URL = "https://privacy.example/privacypolicy/html/index.html?app=helper";

    private Button agreeButton;
    private Button disagreeButton;
    private TextView fullPolicyText;

    public static void launch(Activity activity, String assetPath) {
        Intent intent = new Intent(activity, AbbreviatedPrivacyActivity.class);
        intent.putExtra(EXTRA_ASSET, assetPath);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_privacy_brief);
        TextView contentText = (TextView) findViewById(R.id.privacy_content_tv);
        agreeButton = (Button) findViewById(R.id.privacy_agree_btn);
        disagreeButton = (Button) findViewById(R.id.privacy_disagree_btn);
        fullPolicyText = (TextView) findViewById(R.id.privacy_full_tv);
        setFinishOnTouchOutside(false);
        // A missing extra or an unreadable asset gives an empty string, so the screen shows no
        // text instead of failing.
        contentText.setText(Html.fromHtml(readAsset(getIntent().getStringExtra(EXTRA_ASSET))));
        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        fullPolicyText.setOnClickListener(this);
    }

    /**
     * Reads the whole asset into memory in 4 KB chunks and decodes it as UTF-8; any error while
     * opening or reading returns an empty string.
     */
    private String readAsset(String path) {
        if (path == null) {
            return "";
        }
        try {
            InputStream in = getAssets().open(path);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // Closes the stream on every path, including when decoding throws.
                in.close();
            }
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields, which is why the buttons are
        // kept as members.
        if (v == agreeButton) {
            setResult(RESULT_OK);
            finish();
        } else if (v == disagreeButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == fullPolicyText) {
            // The full policy opens on top, and this screen stays open so the user can still
            // answer.
            ShowPrivacyPolicyActivity.launch(this, FULL_POLICY_URL);
        }
    }

    @Override
    public void onBackPressed() {
        // Set explicitly so that back reports the same result as disagree.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
