/*
 * Stores the reservation values as keys in one private preferences file, which is obtained lazily
 * from the application object and then cached in a static field. Each getter supplies a default
 * for a missing key, each setter commits at once, and TcInfo is kept as a JSON string converted
 * through MyJSONUtil.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.util.MyJSONUtil;

public class ReservationSharedPreferencesUtils {
    public static SharedPreferences preferences;

    public static SharedPreferences getPreferences(){
        // The first call needs the MrdApplication instance to exist.
        if (preferences == null){
            preferences = MrdApplication.getInstance().getSharedPreferences("speedjdinstalled", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static int getReservationType() {
        // Missing keys read as 101 here and 103 for goods type; ReservationDateCenter.reset writes
        // these same values back.
        return getPreferences().getInt("reservationType",101);
    }

    public static void setReservationType(int reservationType) {
        // commit writes the change to storage on the calling thread before returning.
        getPreferences().edit().putInt("reservationType",reservationType).commit();
    }

    public static int getGoodsType() {
        return getPreferences().getInt("goodsType",103);
    }

    public static void setGoodsType(int goodsType) {
        getPreferences().edit().putInt("goodsType",goodsType).commit();
    }

    public static String getCarrierName() {
        return getPreferences().getString("carrierName","");
    }

    public static void setCarrierName(String carrierName) {
        getPreferences().edit().putString("carrierName",carrierName).commit();
    }

    public static String getCarrierPhone() {
        return getPreferences().getString("carrierPhone","");
    }

    public static void setCarrierPhone(String carrierPhone) {
        getPreferences().edit().putString("carrierPhone",carrierPhone).commit();
    }

    public static int getSaveId() {
        return getPreferences().getInt("saveId",0);
    }

    public static void setSaveId(int saveId) {
        getPreferences().edit().putInt("saveId",saveId).commit();
    }

    public static int getReservationNum() {
        return getPreferences().getInt("reservationNum",0);
    }

    public static void setReservationNum(int reservationNum) {
        getPreferences().edit().putInt("reservationNum",reservationNum).commit();
    }

    public static TcInfo getTcInfo() {
        // With no stored value, the parser receives an empty JSON object, "{}", instead of null.
        String info = getPreferences().getString("tcInfo","{}");
        return MyJSONUtil.parseObject(info,TcInfo.class);
    }

    public static void setTcInfo(TcInfo tcInfo) {
        // Serialised to a JSON string because preferences hold only simple values.
        String str = MyJSONUtil.toJSONString(tcInfo);
        getPreferences().edit().putString("tcInfo",str).commit();
    }
}
