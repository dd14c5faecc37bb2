/*
 * Gives the reservation screens one shared object for the current reservation's type, goods type,
 * carrier, save id, count and TC info. Every getter and setter goes straight to
 * ReservationSharedPreferencesUtils, so the values outlive this object and the getters read
 * preferences, not the instance fields. reset writes a starting value for each key.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.util;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;

public class ReservationDateCenter {
    public static ReservationDateCenter instance;
    //预约类型
    private int reservationType = 103;
    //商品类型
    private int goodsType = 0;
    //TC预约信息
    private TcInfo tcInfo;

    private ReservationDateCenter(){

    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static ReservationDateCenter getInstance(){
        if (instance == null){
            instance = new ReservationDateCenter();
        }
        return instance;
    }

    public int getReservationType() {
        return ReservationSharedPreferencesUtils.getReservationType();
    }

    public void setReservationType(int reservationType) {
        ReservationSharedPreferencesUtils.setReservationType(reservationType);
    }

    public int getGoodsType() {
        return ReservationSharedPreferencesUtils.getGoodsType();
    }

    public void setGoodsType(int goodsType) {
        ReservationSharedPreferencesUtils.setGoodsType(goodsType);
    }

    public String getCarrierName() {
        return ReservationSharedPreferencesUtils.getCarrierName();
    }

    public void setCarrierName(String carrierName) {
        ReservationSharedPreferencesUtils.setCarrierName(carrierName);
    }

    public String getCarrierPhone() {
        return ReservationSharedPreferencesUtils.getCarrierPhone();
    }

    public void setCarrierPhone(String carrierPhone) {
        ReservationSharedPreferencesUtils.setCarrierPhone(carrierPhone);
    }

    public int getSaveId() {
        return ReservationSharedPreferencesUtils.getSaveId();
    }

    public void setSaveId(int saveId) {
        ReservationSharedPreferencesUtils.setSaveId(saveId);
    }

    public int getReservationNum() {
        return ReservationSharedPreferencesUtils.getReservationNum();
    }

    public void setReservationNum(int reservationNum) {
        ReservationSharedPreferencesUtils.setReservationNum(reservationNum);
    }

    public TcInfo getTcInfo() {
        return ReservationSharedPreferencesUtils.getTcInfo();
    }

    public void setTcInfo(TcInfo tcInfo) {
        ReservationSharedPreferencesUtils.setTcInfo(tcInfo);
    }

    /**
     * Writes 101 for reservation type and 103 for goods type, the same values the preference
     * getters return when nothing is stored. Then clears carrier name and phone, zeroes save id
     * and count, and stores a freshly built TcInfo.
     */
    public void reset(){
        setReservationType(101);
        setGoodsType(103);
        setCarrierName("");
        setCarrierPhone("");
        setSaveId(0);
        setReservationNum(0);
        tcInfo = new TcInfo();
        setTcInfo(tcInfo);
    }
}
