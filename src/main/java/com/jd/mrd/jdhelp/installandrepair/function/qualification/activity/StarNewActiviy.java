/*
 * Shows the engineer's star rating and score breakdown. initData gathers the twelve star check
 * boxes in order into one list, gives the total-score view a font from assets, and requests the
 * qualification data. When the response arrives, the first N boxes are checked for star level N,
 * and the count fields and whole-number scores are filled in. The page takes no input and only
 * displays the response.
 */
package com.jd.mrd.jdhelp.installandrepair.function.qualification.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.EngineerQualifiyDto;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.QualificationResponse;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StarNewActiviy extends BaseActivity{

    private TextView scoreText, completeServiceText, starNumText, completeServiceScoreText, goodAssessText,
            goodAssessScoreText, certifiedNumText, certifiedNumScoreText, lowAssessNumText, lowAssessScoreText,
            falseOrderNumText, falseOrderScoreText;


    /**
     * Holds star1 to star12 in order, so index i - 1 is star i.
     */
    private List<CheckBox> starBoxes = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_user_star_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        scoreText = (TextView) findViewById(R.id.score_tv);
        completeServiceText = (TextView) findViewById(R.id.complete_service_tv);
        starNumText = (TextView) findViewById(R.id.star_num_tv);
        completeServiceScoreText = (TextView) findViewById(R.id.complete_service_score_tv);
        goodAssessText = (TextView) findViewById(R.id.good_assess_tv);
        goodAssessScoreText = (TextView) findViewById(R.id.good_assess_score_tv);
        certifiedNumText = (TextView) findViewById(R.id.certified_num_tv);
        certifiedNumScoreText = (TextView) findViewById(R.id.certified_num_score_tv);
        lowAssessNumText = (TextView) findViewById(R.id.low_assess_num_tv);
        lowAssessScoreText = (TextView) findViewById(R.id.low_assess_score_tv);
        falseOrderNumText = (TextView) findViewById(R.id.false_order_num_tv);
        falseOrderScoreText = (TextView) findViewById(R.id.false_order_score_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("等级评分");
        CheckBox star1 = (CheckBox) findViewById(R.id.installandrepair_qualification_star1);
        CheckBox star2 = (CheckBox) findViewById(R.id.installandrepair_qualification_star2);
        CheckBox star3 = (CheckBox) findViewById(R.id.installandrepair_qualification_star3);
        CheckBox star4 = (CheckBox) findViewById(R.id.installandrepair_qualification_star4);
        CheckBox star5 = (CheckBox) findViewById(R.id.installandrepair_qualification_star5);
        CheckBox star6 = (CheckBox) findViewById(R.id.installandrepair_qualification_star6);
        CheckBox star7 = (CheckBox) findViewById(R.id.installandrepair_qualification_star7);
        CheckBox star8 = (CheckBox) findViewById(R.id.installandrepair_qualification_star8);
        CheckBox star9 = (CheckBox) findViewById(R.id.installandrepair_qualification_star9);
        CheckBox star10 = (CheckBox) findViewById(R.id.installandrepair_qualification_star10);
        CheckBox star11 = (CheckBox) findViewById(R.id.installandrepair_qualification_star11);
        CheckBox star12 = (CheckBox) findViewById(R.id.installandrepair_qualification_star12);
        starBoxes.add(star1);
        starBoxes.add(star2);
        starBoxes.add(star3);
        starBoxes.add(star4);
        starBoxes.add(star5);
        starBoxes.add(star6);
        starBoxes.add(star7);
        starBoxes.add(star8);
        starBoxes.add(star9);
        starBoxes.add(star10);
        starBoxes.add(star11);
        starBoxes.add(star12);
        // The asset font is applied only to the total score.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/InstallandrepairScore.TTF");
        scoreText.setTypeface(typeface);
        InstallAndRepairSendRequsetControl.requestQualification(this, this);
    }

    /**
     * Nothing on this page takes input, so no listeners are attached.
     */
    @Override
    public void setListener() {

    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        super.onSuccessCallBack(t, tag);
        if (tag.endsWith("getEngineerQualification")) {
            QualificationResponse response = (QualificationResponse) t;
            EngineerQualifiyDto dto = response.getResult();
            // With no star level, no box is checked. Level 4 checks indexes 0 to 3. The size check
            // caps any level above 12 at the twelve boxes that exist.
            if (dto.getStarLevel() != null) {
                for (int i = 1; i <= dto.getStarLevel(); i++) {
                    if (i <= starBoxes.size())
                        starBoxes.get(i - 1).setChecked(true);
                }
            }
            // Appending "" turns each numeric value into text for the count fields.
            goodAssessText.setText(dto.getFavourNum() + "");
            certifiedNumText.setText(dto.getQualifiyNum() + "");
            lowAssessNumText.setText(dto.getNegateNum() + "");
            falseOrderNumText.setText(dto.getShamBillNum() + "");
            completeServiceText.setText(dto.getBillNum() + "");
            starNumText.setText(dto.getStarLevel() + "星");
            // Pattern "0" prints a whole number, so a score of 87.6 shows as "88".
            DecimalFormat df = new DecimalFormat();
            df.applyPattern("0");
            // DecimalFormat.format throws for a null or non-numeric value. The catch then stops
            // the block there, and the score fields after the failing one keep their layout text.
            try{
                scoreText.setText(df.format(dto.getTotalScore()));
                lowAssessScoreText.setText(df.format(dto.getNegateScore()));
                goodAssessScoreText.setText(df.format(dto.getFavourScore()));
                completeServiceScoreText.setText(df.format(dto.getBillScore()));
                falseOrderScoreText.setText(df.format(dto.getShamBillScore()));
                certifiedNumScoreText.setText(df.format(dto.getQualifiyScore()));
            }catch (Exception exception){
            }
        }
    }
}
