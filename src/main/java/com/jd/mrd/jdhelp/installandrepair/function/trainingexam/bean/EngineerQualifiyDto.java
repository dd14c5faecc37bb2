/*
 * Carries an engineer's qualification summary: identity, service days, categories, and count and
 * score pairs for qualification, bills, favourable reviews, negative reviews and sham bills, plus
 * a total score and star level. Most accessors plainly store and return, but getPersonId returns a
 * Des3-decrypted form of the stored value. billNum, favourNum, shamBillNum and starLevel start at
 * 0, and personId starts as an empty string. Every other field, including all Double scores, stays
 * null until set, so callers that unbox them must check for null first.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

import com.jd.mrd.jdhelp.installandrepair.util.Des3;

import java.util.List;

/**
 *
 * 资质
 */
public class EngineerQualifiyDto {

    /**
     * 工程师编号
     */
    private String enginnerNo;

    /**
     * 工程师名称
     */
    private String enginnerName;

    /**
     * 工程师头像
     */
    private String engineerPhoto;

    /**
     * 服务天数
     */
    private Integer serviceDays;

    /**
     * 品类
     */
    private String categories;

    //合格率
    /**
     * 合格率(多品类平均值)
     */
    private Integer qualifiyNum;

    /**
     * 合格率(多品类平均分数)
     */
    private Double qualifiyScore;

    //单量
    /**
     * 单量
     */
    private Integer billNum = 0;

    /**
     * 单量加分
     */
    private Double billScore;

    //好评率
    /**
     * 好评率
     */
    private Integer favourNum = 0;

    /**
     * 好评加分
     */
    private Double favourScore;

    //差评率
    /**
     * 差评率
     */
    private Integer negateNum;

    /**
     * 差评扣分
     */
    private Double negateScore;

    //虚假单率
    /**
     * 虚假单率
     */
    private Integer shamBillNum = 0;

    /**
     * 虚假单量扣分
     */
    private Double shamBillScore;

    /**
     * 总分
     */
    private Double totalScore;

    /**
     * 星级
     */
    private Integer starLevel = 0;

    /**
     * 人员编号
     */
    private String personId = "";

	/**
     * 品类集合
     */
    private List<EngineerCategoryDto> categoryList;


    public String getEnginnerNo() {
        return enginnerNo;
    }

    public void setEnginnerNo(String enginnerNo) {
        this.enginnerNo = enginnerNo;
    }

    public String getEnginnerName() {
        return enginnerName;
    }

    public void setEnginnerName(String enginnerName) {
        this.enginnerName = enginnerName;
    }

    public String getEngineerPhoto() {
        return engineerPhoto;
    }

    public void setEngineerPhoto(String engineerPhoto) {
        this.engineerPhoto = engineerPhoto;
    }

    /**
     * A boxed Integer with no default, so it returns null until set.
     */
    public Integer getServiceDays() {
        return serviceDays;
    }

    public void setServiceDays(Integer serviceDays) {
        this.serviceDays = serviceDays;
    }

    /**
     * A single string, set independently of categoryList; nothing here keeps the two consistent.
     */
    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    /**
     * Null until set, unlike billNum, favourNum and shamBillNum, which start at 0.
     */
    public Integer getQualifiyNum() {
        return qualifiyNum;
    }

    public void setQualifiyNum(Integer qualifiyNum) {
        this.qualifiyNum = qualifiyNum;
    }

    /**
     * No score field has a default, so this and the other Double score getters return null until
     * set.
     */
    public Double getQualifiyScore() {
        return qualifiyScore;
    }

    public void setQualifiyScore(Double qualifiyScore) {
        this.qualifiyScore = qualifiyScore;
    }

    /**
     * Starts at 0, so an unset count reads as zero rather than null.
     */
    public Integer getBillNum() {
        return billNum;
    }

    public void setBillNum(Integer billNum) {
        this.billNum = billNum;
    }

    public Double getBillScore() {
        return billScore;
    }

    public void setBillScore(Double billScore) {
        this.billScore = billScore;
    }

    public Integer getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(Integer favourNum) {
        this.favourNum = favourNum;
    }

    public Double getFavourScore() {
        return favourScore;
    }

    public void setFavourScore(Double favourScore) {
        this.favourScore = favourScore;
    }

    /**
     * Unlike the other counts, negateNum has no default and returns null until set.
     */
    public Integer getNegateNum() {
        return negateNum;
    }

    public void setNegateNum(Integer negateNum) {
        this.negateNum = negateNum;
    }

    public Double getNegateScore() {
        return negateScore;
    }

    public void setNegateScore(Double negateScore) {
        this.negateScore = negateScore;
    }

    public Integer getShamBillNum() {
        return shamBillNum;
    }

    public void setShamBillNum(Integer shamBillNum) {
        this.shamBillNum = shamBillNum;
    }

    public Double getShamBillScore() {
        return shamBillScore;
    }

    public void setShamBillScore(Double shamBillScore) {
        this.shamBillScore = shamBillScore;
    }

    /**
     * Returned exactly as stored; nothing here sums the component scores into it.
     */
    public Double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Reads 0 when never set.
     */
    public Integer getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(Integer starLevel) {
        this.starLevel = starLevel;
    }

    /**
     * Null until set; no empty list is created here.
     */
    public List<EngineerCategoryDto> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<EngineerCategoryDto> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Each call runs the stored value through Des3.decryptDes3 and returns the result; personId
     * itself is left as it was set. If the call throws, the stored value is returned unchanged.
     */
    public String getPersonId() {
        try {
            return Des3.decryptDes3(this.personId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    	return this.personId;
    }

    /**
     * Stores the value as given, and decryption happens only on read. Passing getPersonId's result
     * back here stores the decrypted text, which the next read runs through decryption again.
     */
    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
