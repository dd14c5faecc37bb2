/*
 * Lists upcoming on-site training plans. The list is requested once, while the screen is being
 * created, and the reply's plans are appended to the list the adapter shows.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.adapter.OnSiteCourseAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanDto;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanUnfinishedReponse;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;

import java.util.ArrayList;

/***
 * 现场培训预告
 * 
 */
public class OnSiteTrainingCourseActivity extends BaseActivity {

	private ListView courseListView;
	private OnSiteCourseAdapter adapter;
	/**
	 * Owned by the activity and shared with the adapter, which reads it directly.
	 */
	private ArrayList<TrainPlanDto> courses = new ArrayList<TrainPlanDto>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_on_site_course_layout);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		courseListView = (ListView) findViewById(R.id.course_listview);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("现场培训预告");
		adapter = new OnSiteCourseAdapter(courses, this);
		courseListView.setAdapter(adapter);
		// Sent only once per creation; there is no refresh path on this screen.
		InstallAndRepairSendRequsetControl.requestUnfinishedTrainPlans(this,
				this);
	}

	@Override
	public void setListener() {

	}

	@Override
	public <T> void onSuccessCallBack(T successData, String tag) {
		super.onSuccessCallBack(successData, tag);
		if (tag.endsWith("getTrainPlanUnfinished")) {
			TrainPlanUnfinishedReponse trainPlanResponse = (TrainPlanUnfinishedReponse) successData;
			ArrayList<TrainPlanDto> tempCourses = trainPlanResponse.getResult();
			// A null result makes addAll throw, and each reply appends without clearing earlier
			// items.
			courses.addAll(tempCourses);
			adapter.notifyDataSetChanged();
		}
	}
}
