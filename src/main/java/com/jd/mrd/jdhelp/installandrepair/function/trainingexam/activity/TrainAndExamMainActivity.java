/*
 * Menu screen for training and exams: four text entries each open another screen, and a barcode
 * scan result is passed on to the check-in screen. onCreate fixes the order: layout, title bar,
 * view lookup, then listeners. setListener uses the fields that initView fills, so it must run
 * after it. The activity itself is the click listener, and ids it does not match go to the base
 * class.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.installandrepair.R;

public class TrainAndExamMainActivity extends BaseActivity {

    private TextView onlineTrainTv ;
    private TextView checkInTv ;
    private TextView liveTrainNoticeTv ;
    private TextView myLiveTrainTv ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_repair_activity_train_and_exam_main);
        // initData only calls setBackBtn and setBarTitel, so running it before initView does not
        // depend on the text view fields.
        initData(savedInstanceState);
        initView(savedInstanceState);
        // Must follow initView; before that the four TextView fields are still null.
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        onlineTrainTv = findViewById(R.id.online_train_tv);
        checkInTv = findViewById(R.id.check_in_tv);
        liveTrainNoticeTv = findViewById(R.id.live_train_notice_tv);
        myLiveTrainTv = findViewById(R.id.my_live_train_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel(getString(R.string.train_exam));
    }

    @Override
    public void setListener() {
        onlineTrainTv.setOnClickListener(this);
        checkInTv.setOnClickListener(this);
        liveTrainNoticeTv.setOnClickListener(this);
        myLiveTrainTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.online_train_tv){
            startActivity(new Intent(this,OnlineCoursePageWebView.class));
        }else if(v.getId()==R.id.check_in_tv){
            // Request code 0 is what onActivityResult below checks to recognise the scanner's
            // answer.
            startActivityForResult(new Intent(this,CaptureActivity.class),0);
        }else if(v.getId()==R.id.live_train_notice_tv){
            startActivity(new Intent(this, OnSiteTrainingCourseActivity.class));
        }else if(v.getId()==R.id.my_live_train_tv){
            startActivity(new Intent(this,MyCurriculumActivity.class));
        }else {
            // Any click whose id is not one of the four entries is handled by the base class.
            super.onClick(v);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 is handled, so a cancelled scan does nothing. The
        // scanned text is read from the "result" extra and passed to CheckInActivity.createIntent.
        if(requestCode==0 && resultCode==RESULT_OK){
            startActivity(CheckInActivity.createIntent(this,(String) data.getCharSequenceExtra("result")));
        }

    }
}
