/*
 * Shows one photo full screen and lets the user close it or delete it. The file path comes from
 * the "path" extra and is drawn as the window background. Delete removes the file and reports
 * RESULT_OK only when File.delete succeeds; otherwise the caller gets the default canceled result.
 */
package com.jd.mrd.jdhelp.function.car.function.report.addreport.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;

import java.io.File;

public class LargePhotoActivity extends BaseActivity {

	private ImageView cancelView;
	
	private ImageView deleteView;
	private String photoPath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_report_large_photo);

		getFocusedEditText();
		navigateToLogin();
		setListeners();
	}
	public void getFocusedEditText() {

		cancelView = (ImageView) findViewById(R.id.cancel_iv);
		deleteView = (ImageView) findViewById(R.id.delete_iv);
	}
	public void navigateToLogin() {

		Intent intent = getIntent();
		photoPath = intent.getStringExtra("path");
		// BitmapDrawable decodes the file at photoPath; with null resources it uses the default
		// density.
		getWindow().setBackgroundDrawable(new BitmapDrawable(null, photoPath));
	}
	public void setListeners() {

		cancelView.setOnClickListener(this);
		deleteView.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.cancel_iv:
			finish();
			break;
		case R.id.delete_iv:
			File file=new File(photoPath);
			if(file.exists()){
				// RESULT_OK is set only on a real deletion, so the caller rescans only when the
				// file set has actually changed.
				if (file.delete()) {
					setResult(Activity.RESULT_OK);
				}
			}
			
			finish();
			break;
		default:
			break;
		}
	}


}
