/*
 * Holds a training-plan evaluation: the plan number, three scores, a satisfaction value and two
 * optional comments. Every field is a String with no default, so each getter returns null until
 * set. Scores are kept as text, so any arithmetic needs parsing first, and that parse fails on
 * null, empty or non-numeric values.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

public class TrainPlanEvaluateDto {

    //培训计划编码
    private String trainPlanNo;

    //培训内容分
    private String trainContentScore;

    //培训技巧分
    private String trainSkillScore;

    //培训效果分
    private String trainEffectScore;

    //满意度
    private String satisfaction;

    //评语1
    private String optionComment1;

    //评语2
    private String optionComment2;

    public String getTrainPlanNo() {
        return trainPlanNo;
    }

    public void setTrainPlanNo(String trainPlanNo) {
        this.trainPlanNo = trainPlanNo;
    }

    /**
     * Text, not a number; the skill and effect scores below are stored the same way.
     */
    public String getTrainContentScore() {
        return trainContentScore;
    }

    public void setTrainContentScore(String trainContentScore) {
        this.trainContentScore = trainContentScore;
    }

    public String getTrainSkillScore() {
        return trainSkillScore;
    }

    public void setTrainSkillScore(String trainSkillScore) {
        this.trainSkillScore = trainSkillScore;
    }

    public String getTrainEffectScore() {
        return trainEffectScore;
    }

    public void setTrainEffectScore(String trainEffectScore) {
        this.trainEffectScore = trainEffectScore;
    }

    /**
     * A String like the scores, so any numeric rating arrives as text.
     */
    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    /**
     * The two comment fields are independent and either may be null.
     */
    public String getOptionComment1() {
        return optionComment1;
    }

    public void setOptionComment1(String optionComment1) {
        this.optionComment1 = optionComment1;
    }

    public String getOptionComment2() {
        return optionComment2;
    }

    public void setOptionComment2(String optionComment2) {
        this.optionComment2 = optionComment2;
    }
}
