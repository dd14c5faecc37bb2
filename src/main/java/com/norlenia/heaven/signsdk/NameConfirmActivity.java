/*
 * Collects the signer's name before signing. onCreate caches launch extras in a static Bundle and
 * prefills the name field. onClick either validates the name and starts SignNameActivity with the
 * cached extras plus that name, or simply closes the page.
 */
package com.norlenia.heaven.signsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * 姓名确认页：填写或确认签名人姓名后进入签名页。启动参数（请求头和接口地址）原样转给签名页；
 * 从签名页返回时没有参数，沿用上一次的。
 */
public class NameConfirmActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so it outlives this activity instance and serves later launches that carry no
     * parameters.
     */
    private static Bundle lastParams;
    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_confirm);
        Bundle extras = getIntent().getExtras();
        // Only extras containing a url key, as ApiUtils.httpImage sends, replace the cache. Any
        // other extras, or none, keep the previous parameters.
        if (extras != null && extras.containsKey("url")) {
            lastParams = new Bundle(extras);
        }
        etName = (EditText) findViewById(R.id.et_name);
        Button btnNext = (Button) findViewById(R.id.btn_next);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        if (lastParams != null && !TextUtils.isEmpty(lastParams.getString("name"))) {
            etName.setText(lastParams.getString("name"));
        }
        btnNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            // Trimming means whitespace-only input counts as empty and is rejected with a toast.
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, SignNameActivity.class);
            if (lastParams != null) {
                intent.putExtras(lastParams);
            }
            // Placed after putExtras so the typed name overrides any name stored in the cached
            // extras.
            intent.putExtra("name", name);
            startActivity(intent);
            // Finishing removes this page, so going back from the signing page does not return
            // here.
            finish();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }
}
