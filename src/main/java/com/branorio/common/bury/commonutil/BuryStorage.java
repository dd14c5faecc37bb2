/*
 * Keeps tracking events in a local file so they can be sent later: addBuryData appends a parsed
 * event plus the SDK's current request parameter, supplementBuryData reads the file and hands each
 * stored entry to BuryDataSender, and removeBuryData deletes entries by create time and rewrites
 * the file. All three go through loadBuryList, which parses the file into BuryRequestParam
 * objects, so the file is the only state they share. Each public method catches its own exceptions
 * and logs them instead of throwing.
 */
package com.branorio.common.bury.commonutil;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.branorio.common.bury.network.upload.BuryDataSender;
import com.branorio.common.bury.autobury.JDPayBury;
import com.branorio.common.bury.businessbean.FileStorageBean;
import com.branorio.common.bury.request.BuryRequestParam;
import com.branorio.common.bury.util.JDPayJsonUtil;
import com.branorio.common.bury.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 数据存储类
 */
public class BuryStorage {
    /**
     * Returns the stored entries and never null: an empty file, a failed parse or an empty list
     * all give an empty list. The burys list is serialized back to JSON and read as a
     * BuryRequestParam array, so every element comes back typed as BuryRequestParam, whatever type
     * the JSON parser gave the list's elements.
     */
    private ArrayList loadBuryList(Context context) {
        BuryFileStorage buryFileStorage = new BuryFileStorage();
        String read = buryFileStorage.readFile(context);
        ArrayList buryList = new ArrayList();
        FileStorageBean bean = null;
        if (!TextUtils.isEmpty(read)) {
            bean = (FileStorageBean) JDPayJsonUtil.jsonToObject(read, FileStorageBean.class);
        }
        if (bean != null && CollectionUtils.isNotEmpty(bean.getBurys())) {
            String toJson = new Gson().toJson(bean.getBurys());
            if (TextUtils.isEmpty(toJson)) {
                JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "toJson is null");
                return buryList;
            }
            BuryRequestParam[] fromJson = (BuryRequestParam[]) new Gson().fromJson(toJson, BuryRequestParam[].class);
            if (fromJson == null || fromJson.length == 0) {
                JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "list is null");
                return buryList;
            }
            buryList = new ArrayList(Arrays.asList(fromJson));
            return buryList;
        }
        return buryList;
    }


    /**
     * Sends the stored entries one at a time and passes the whole loaded list along with each, so
     * the sender has the list the entry came from. A null entry ends the pass, so any later
     * entries wait for the next call.
     */
    public void supplementBuryData(Context context) {
        ArrayList loadBuryList = loadBuryList(context);
        BuryDataSender buryDataSender = new BuryDataSender();
        try {
            if (!CollectionUtils.isEmpty(loadBuryList)) {
                for (int i = 0; i < loadBuryList.size(); i++) {
                    BuryRequestParam buryRequestParam = (BuryRequestParam) loadBuryList.get(i);
                    if (buryRequestParam == null) {
                        JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "supplementBuryData buryRequestParam is null");
                        return;
                    }
                    String toJson = new Gson().toJson(buryRequestParam);
                    if (!TextUtils.isEmpty(toJson))
                        buryDataSender.sendBuryData(context, toJson, loadBuryList);
                }
            }
        } catch (Exception e) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "supplementBuryData Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void addBuryData(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "JDPayCommonDataUtil fileDateWrite json:" + json);
            return;
        }
        BuryFileStorage buryFileStorage = new BuryFileStorage();
        try {
            BuryRequestParam requestParam = (BuryRequestParam) JDPayJsonUtil.jsonToObject(json, BuryRequestParam.class);
            // Each stored event is followed by the SDK's shared request parameter, so one call
            // adds two entries, and nothing is added unless both are non-null.
            BuryRequestParam request = JDPayBury.getBuryRequestParam();
            requestParam.getBuryDeviceParam().setTag("1");
            ArrayList<BuryRequestParam> buryList = loadBuryList(context);
            if (CollectionUtils.isEmpty(buryList))
                buryList = new ArrayList();
            // Caps the file: once 50 or more entries are stored, the new event is dropped and the
            // file is left untouched. Because each call adds two entries, a list of 49 becomes 51.
            if (CollectionUtils.isNotEmpty(buryList) && buryList.size() >= 50) {
                JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPayBurySDK, "存储条数超限");
                return;
            }
            if (requestParam != null && request != null) {
                buryList.add(requestParam);
                buryList.add(request);
            }
            // The file is rewritten even when nothing was added, in which case it stores the list
            // as loaded.
            FileStorageBean fileStorageBean = new FileStorageBean();
            fileStorageBean.setBurys(buryList);
            buryFileStorage.writeFile(context, JDPayJsonUtil.objectToJson(fileStorageBean, FileStorageBean.class));
            return;
        } catch (Exception e) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "Exception:" + e.getMessage());
            e.printStackTrace();
            return;
        }
    }


    // Drops the stored entries with the same create time and rewrites the file.
    public void removeBuryData(Context context, String buryJosn, ArrayList list) {
        try {
            if (TextUtils.isEmpty(buryJosn) || !CollectionUtils.isNotEmpty(list))
                return;
            BuryRequestParam request = (BuryRequestParam) JDPayJsonUtil.jsonToObject(buryJosn, BuryRequestParam.class);
            String createTime = request.getBuryEventParam().getCreateTime();
            // Stepping i back after a removal stops the next element, which slides into slot i,
            // from being skipped. The file is rewritten after each match, and the caller's list is
            // changed in place.
            for (int i = 0; i < list.size(); i++) {
                if (((BuryRequestParam) list.get(i)).getBuryEventParam().getCreateTime().equals(createTime)) {
                    list.remove(i);
                    i--;
                    BuryFileStorage buryFileStorage = new BuryFileStorage();
                    FileStorageBean bean = new FileStorageBean();
                    bean.setBurys(list);
                    buryFileStorage.writeFile(context, JDPayJsonUtil.objectToJson(bean, FileStorageBean.class));
                }
            }

        } catch (Exception e) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

}
