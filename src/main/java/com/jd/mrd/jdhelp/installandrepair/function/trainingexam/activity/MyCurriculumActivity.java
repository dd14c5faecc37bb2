/*
 * Pages through finished training plans in a pull-to-refresh list. Returning to the screen and
 * pulling the header both reload page 1, while pulling the footer asks for the next page. The
 * shared pageNo tells the reply handler whether to clear the list before appending the page, and
 * an empty or missing page shows a title layout in place of the usual list state.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.adapter.MyCurriculumAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanDto;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanUnfinishedReponse;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.popfurnitureinstall.bean.CommonPageDto;

import java.util.ArrayList;
import java.util.List;

public class MyCurriculumActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	private PullToRefreshView refreshLayout;
	private ListView courseListView;
	private MyCurriculumAdapter adapter;
	/**
	 * The same list object is handed to the adapter, so changes here show after
	 * notifyDataSetChanged.
	 */
	private List<TrainPlanDto> curriculums = new ArrayList<TrainPlanDto>();
	/**
	 * Page number of the most recent request; the reply handler reads it to decide whether to
	 * clear first.
	 */
	private int pageNo = 1;
	private LinearLayout titleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_training_exam_course_layout);
		// initView must run first because initData attaches the adapter to the list view it finds.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
		courseListView = (ListView) findViewById(R.id.course_listview);
		titleLayout = (LinearLayout) findViewById(R.id.installandrepair_qualification_exam_course_title_ly);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("我的现场培训");
		adapter = new MyCurriculumAdapter(curriculums, this);
		courseListView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from the first page every time the screen comes to the foreground, including the
		// first time it is shown.
		pageNo = 1;
		InstallAndRepairSendRequsetControl.requestFinishedTrainPlans(
				new CommonPageDto(pageNo), this, this);
	}

	@Override
	public void setListener() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Requests the next page, which the reply appends to the list.
		pageNo++;
		// pageNo grows on every footer pull, even after an empty page.
		InstallAndRepairSendRequsetControl.requestFinishedTrainPlans(
				new CommonPageDto(pageNo), this, this);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNo = 1;
		InstallAndRepairSendRequsetControl.requestFinishedTrainPlans(
				new CommonPageDto(pageNo), this, this);
	}

	@Override
	public <T> void onSuccessCallBack(T successData, String tag) {
		super.onSuccessCallBack(successData, tag);
		if (tag.endsWith("getTrainPlanfinished")) {
			TrainPlanUnfinishedReponse reponse = (TrainPlanUnfinishedReponse) successData;
			ArrayList<TrainPlanDto> trainPlanDtos = reponse.getResult();
			// Ends whichever refresh indicator is active, so the pull gesture finishes once the
			// reply arrives.
			if (refreshLayout.isHeaderRefreshing()) {
				refreshLayout.onHeaderRefreshComplete();
			}
			if (refreshLayout.isFooterRefreshing()) {
				refreshLayout.onFooterRefreshComplete();
			}
			// On page 1 the old items are dropped, so a header refresh replaces the list while
			// later pages append to it.
			if (pageNo == 1) {
				curriculums.clear();
			}
			
			// An empty later page also shows the title layout, while the items already loaded stay
			// in the list.
			if(trainPlanDtos == null || trainPlanDtos.size() == 0 ){
				titleLayout.setVisibility(View.VISIBLE);
			}else{
				titleLayout.setVisibility(View.GONE);
			}
			if (trainPlanDtos != null) {
				curriculums.addAll(trainPlanDtos);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
