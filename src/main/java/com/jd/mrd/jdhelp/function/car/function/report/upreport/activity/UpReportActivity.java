/*
 * Shows three selectable rows. Tapping one opens CurrentTaskStopOverActivity with that row's
 * current text under "data" and a row-specific int under "ID". The rows send 101, 105 and 104
 * respectively. onCreate first finds the three layout/text pairs, then calls the empty
 * navigateToLogin, and then attaches this activity as click listener for each row.
 */
package com.jd.mrd.jdhelp.function.car.function.report.upreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.car.function.currtask.activity.CurrentTaskStopOverActivity;

public class UpReportActivity extends BaseActivity
{

	private RelativeLayout firstLayout;

	private TextView firstText;

	private RelativeLayout secondLayout;

	private TextView secondText;

	private RelativeLayout thirdLayout;

	private TextView thirdText;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_up_report);

		initBackButton();

		setTitleText(this.getResources().getString(R.string.up_report));

		getFocusedEditText();
		navigateToLogin();
		setListeners();

	}

	public void getFocusedEditText ()
	{
		firstLayout = (RelativeLayout)findViewById(R.id.first_rl);
		firstText = (TextView)findViewById(R.id.first_tv);
		secondLayout = (RelativeLayout)findViewById(R.id.second_rl);
		secondText = (TextView)findViewById(R.id.second_tv);
		thirdLayout = (RelativeLayout)findViewById(R.id.third_rl);
		thirdText = (TextView)findViewById(R.id.third_tv);
	}

	/**
	 * Does nothing; onCreate still calls it between finding views and setting listeners.
	 */
	public void navigateToLogin ()
	{

	}

	public void setListeners ()
	{
		firstLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		thirdLayout.setOnClickListener(this);
	}

	@Override
	public void onClick (View v)
	{
		super.onClick(v);
		// Declared once and rebuilt in each case; the default case starts nothing.
		Intent intent = null;
		switch (v.getId())
		{
			case R.id.first_rl :
				intent = new Intent(this , CurrentTaskStopOverActivity.class);
				// getText returns a CharSequence, so the putExtra(String, CharSequence) overload
				// is used and the receiver must read it as a CharSequence extra.
				intent.putExtra("data", firstText.getText());
				// Stored as an int extra, so the receiver has to read "ID" with getIntExtra; each
				// row sends a different code.
				intent.putExtra("ID", 101);
				startActivity(intent);
				break;
			case R.id.second_rl :
				intent = new Intent(this , CurrentTaskStopOverActivity.class);
				intent.putExtra("data", secondText.getText());
				intent.putExtra("ID", 105);
				startActivity(intent);
				break;
			case R.id.third_rl :
				intent = new Intent(this , CurrentTaskStopOverActivity.class);
				intent.putExtra("data", thirdText.getText());
				intent.putExtra("ID", 104);
				startActivity(intent);
				break;
			default :
				break;
		}
	}
}
