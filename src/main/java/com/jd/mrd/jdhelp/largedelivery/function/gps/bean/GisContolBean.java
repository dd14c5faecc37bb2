/*
 * Holds the GIS collection settings that the service parses with Gson from the gis config value.
 * Gson matches JSON keys to these field names, so renaming a field changes which key is read. The
 * service multiplies the intervals by 1000 and uses the result as milliseconds.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

public class GisContolBean {

    //需要GIS采集坐标的机构号/站点号，多个用英文逗号分隔，-1 表示全部
    private String OrgNos;

    //坐标保存间隔 ：秒
    private int SaveInterval;

    //坐标发送间隔 ：秒
    private int SendInterval;

    //是否上传app log
    private boolean uploadLog;

    /**
     * The service replaces values of zero or below with 1 before storing this in UserInfoUtil.
     */
    private int BeyondZoneThreshold;
    /**
     * 多式联运坐标保存间隔
     */
    private int multiSaveInterval;

    /**
     * 多式联运坐标发送间隔
     */
    private int multiSendInterval;


    public String getOrgNos() {
        return OrgNos;
    }

    public void setOrgNos(String orgNos) {
        OrgNos = orgNos;
    }

    public int getSaveInterval() {
        return SaveInterval;
    }

    /**
     * Keys missing from the JSON leave int fields at 0 and booleans at false. The service passes
     * these on as they are and only replaces negative intervals.
     */
    public void setSaveInterval(int saveInterval) {
        SaveInterval = saveInterval;
    }

    public int getSendInterval() {
        return SendInterval;
    }

    public void setSendInterval(int sendInterval) {
        SendInterval = sendInterval;
    }

    public boolean isUploadLog() {
        return uploadLog;
    }

    public void setUploadLog(boolean uploadLog) {
        this.uploadLog = uploadLog;
    }

    public int getBeyondZoneThreshold() {
        return BeyondZoneThreshold;
    }

    public void setBeyondZoneThreshold(int beyondZoneThreshold) {
        BeyondZoneThreshold = beyondZoneThreshold;
    }

    public int getMultiSaveInterval() {
        return multiSaveInterval;
    }

    public void setMultiSaveInterval(int multiSaveInterval) {
        this.multiSaveInterval = multiSaveInterval;
    }

    public int getMultiSendInterval() {
        return multiSendInterval;
    }

    public void setMultiSendInterval(int multiSendInterval) {
        this.multiSendInterval = multiSendInterval;
    }


}
