/*
 * Shows the evaluation of one training plan, whose number comes from the launching intent.
 * onCreate requests the evaluation once, and the reply fills six text views with three scores, a
 * satisfied or dissatisfied label and two option comments.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanEvaluateDto;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanEvaluateReponse;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;

public class EvaluateResultActivity extends BaseActivity {

	private TextView mainPointsGradeView, skillGradeView, effectGradeView,
			satisfiedView, option1View, option2View;

	/**
	 * Replaced by the intent extra; getStringExtra gives null when the extra is absent.
	 */
	private String trainPlanNo = "";
	public static Intent createIntent(Context context , String trainPlanNo){
		Intent i = new Intent(context, EvaluateResultActivity.class);
		i.putExtra("train_plan_no",trainPlanNo);
		return i;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.installandrepair_activity_evaluate_result);
		// Runs before the request so the plan number is set when it is sent.
		initData(savedInstanceState);
		initView(savedInstanceState);
		setListener();
		InstallAndRepairSendRequsetControl.commitTrainPlanEvaluate(trainPlanNo,this,this);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		mainPointsGradeView = (TextView) this
				.findViewById(R.id.main_points_result_grade_tv);
		skillGradeView = (TextView) this
				.findViewById(R.id.skill_result_grade_tv);
		effectGradeView = (TextView) this
				.findViewById(R.id.effect_result_grade_tv);
		satisfiedView = (TextView) this.findViewById(R.id.satisfied_result_tv);
		option1View = (TextView) this.findViewById(R.id.option1_result_tv);
		option2View = (TextView) this.findViewById(R.id.option2_result_tv);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel(getString(R.string.train_and_evaluate));
		if(this.getIntent()!=null){
			trainPlanNo  = getIntent().getStringExtra("train_plan_no");
		}
	}

	@Override
	public void setListener() {
	}
	@Override
	public <T> void onSuccessCallBack(T successData, String tag) {
		super.onSuccessCallBack(successData, tag);
		// Matches any tag that contains this text, not only one ending with it.
		if(tag.contains("getEvaluateInfo")){
			TrainPlanEvaluateReponse reponse = (TrainPlanEvaluateReponse)successData;
			TrainPlanEvaluateDto evaluateDto = reponse.getResult();
			mainPointsGradeView.setText(evaluateDto.getTrainContentScore());
			skillGradeView.setText(evaluateDto.getTrainSkillScore());
			effectGradeView.setText(evaluateDto.getTrainEffectScore());
			// A satisfaction of "0" shows the dissatisfied label and any other value the satisfied
			// one; a null value throws because equals is called on it.
			satisfiedView.setText(getString(evaluateDto.getSatisfaction().equals("0")?R.string.dissatisfied:R.string.satisfied));
			option1View.setText(evaluateDto.getOptionComment1());
			option2View.setText(evaluateDto.getOptionComment2());
		}
	}
}
