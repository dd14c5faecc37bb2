/*
 * Lets an engineer rate one training session. createIntent puts the plan number and subject into
 * the intent, and initData reads them back. submit checks that all three ratings and the
 * satisfaction choice are present, then builds a TrainPlanEvaluateDto and posts it. A success
 * whose tag ends with "evaluate" shows a toast and closes the page.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanEvaluateDto;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;

/**
 * 培训评价：给一期培训的内容、技巧、效果打分（1 到 5 分），选满意或不满意，填两条评语后提交。
 * 提交成功后关闭页面。
 */
public class EvaluateActivity extends BaseActivity {

	private TextView courseNameView;
	private RatingBar mainPointsRating, skillRating, effectRating;
	private RadioGroup satisfiedGroup;
	private EditText option1Edit, option2Edit;
	private Button submitButton;

	private String trainPlanNo;
	private String trainSubject;

	/**
	 * The extra keys must match the ones read in initData, or the plan number and subject arrive
	 * as null.
	 */
	public static Intent createIntent(Context context, String trainPlanNo, String trainSubject) {
		Intent i = new Intent(context, EvaluateActivity.class);
		i.putExtra("train_plan_no", trainPlanNo);
		i.putExtra("train_subject", trainSubject);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.installandrepair_activity_evaluate);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		courseNameView = (TextView) findViewById(R.id.course_name_tv);
		mainPointsRating = (RatingBar) findViewById(R.id.main_points_rating);
		skillRating = (RatingBar) findViewById(R.id.skill_rating);
		effectRating = (RatingBar) findViewById(R.id.effect_rating);
		satisfiedGroup = (RadioGroup) findViewById(R.id.satisfied_rg);
		option1Edit = (EditText) findViewById(R.id.option1_edit);
		option2Edit = (EditText) findViewById(R.id.option2_edit);
		submitButton = (Button) findViewById(R.id.submit_btn);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel(getString(R.string.train_and_evaluate));
		// If there is no intent or an extra is missing, the field stays null; the course name then
		// shows empty and the plan number is sent as null.
		if (getIntent() != null) {
			trainPlanNo = getIntent().getStringExtra("train_plan_no");
			trainSubject = getIntent().getStringExtra("train_subject");
		}
		courseNameView.setText(trainSubject);
	}

	@Override
	public void setListener() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == submitButton) {
			submit();
		}
	}

	private void submit() {
		// The cast drops fractions, so 3.5 stars is sent as 3, and 0.5 becomes 0 and fails the
		// check below.
		int mainPoints = (int) mainPointsRating.getRating();
		int skill = (int) skillRating.getRating();
		int effect = (int) effectRating.getRating();
		// A rating of 0 means that item was never rated, so submission stops at the first check
		// that fails.
		if (mainPoints == 0 || skill == 0 || effect == 0) {
			toast("请为每一项打分", 0);
			return;
		}
		int checkedId = satisfiedGroup.getCheckedRadioButtonId();
		// -1 is RadioGroup's value when no button is checked.
		if (checkedId == -1) {
			toast("请选择是否满意", 0);
			return;
		}
		TrainPlanEvaluateDto dto = new TrainPlanEvaluateDto();
		dto.setTrainPlanNo(trainPlanNo);
		dto.setTrainContentScore(String.valueOf(mainPoints));
		dto.setTrainSkillScore(String.valueOf(skill));
		dto.setTrainEffectScore(String.valueOf(effect));
		// "0" 不满意，"1" 满意，与评价结果页的显示一致
		dto.setSatisfaction(checkedId == R.id.dissatisfied_rb ? "0" : "1");
		String option1 = option1Edit.getText().toString().trim();
		String option2 = option2Edit.getText().toString().trim();
		// Blank or whitespace-only comments are sent as null instead of an empty string.
		dto.setOptionComment1(TextUtils.isEmpty(option1) ? null : option1);
		dto.setOptionComment2(TextUtils.isEmpty(option2) ? null : option2);
		InstallAndRepairSendRequsetControl.commitEvaluate(dto, this, this);
	}

	@Override
	public <T> void onSuccessCallBack(T successData, String tag) {
		super.onSuccessCallBack(successData, tag);
		// Failures are not overridden here, so the page stays open with the user's input for
		// another try.
		if (tag.endsWith("evaluate")) {
			toast("评价成功", 0);
			finish();
		}
	}
}
