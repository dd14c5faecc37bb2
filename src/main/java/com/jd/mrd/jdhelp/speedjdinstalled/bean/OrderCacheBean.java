/*
 * Holds per-order state in memory: selected image paths, an upload file list built from them,
 * indexed strings in two map forms, code slots, a remark and a service code. Two getters fill one
 * collection from another on demand: getPathUpload from tempSelectBitmap and getUpdataStrs from
 * updata. Each builds only while its target is empty, so later changes to the source do not show
 * until the target is emptied or replaced.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import android.util.SparseArray;

import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.WorkOrderFileDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class OrderCacheBean {
    private ArrayList<String> tempSelectBitmap = new ArrayList<>();
    private ArrayList<WorkOrderFileDto> mPathUpload = new ArrayList<>();
    private SparseArray<String> updataStrs = new SparseArray<>();
    private HashMap<Integer, String> updata = new HashMap<>();
    /**
     * Four slots, all null until written; setCodesStrs may replace the array with one of any
     * length.
     */
    private String[] codesStrs = new String[4];
    private String remark = "";
    private String serviceCode = "";

    public ArrayList<String> getTempSelectBitmap() {
        return tempSelectBitmap;
    }

    public void setTempSelectBitmap(ArrayList<String> tempSelectBitmap) {
        this.tempSelectBitmap = tempSelectBitmap;
    }

    public ArrayList<WorkOrderFileDto> getPathUpload() {
        // Recovers after setPathUpload(null), so the method never returns null.
        if(mPathUpload == null){
            mPathUpload = new ArrayList<>();
        }
        if(mPathUpload.isEmpty()){
            // Runs only while the list is empty, and tempSelectBitmap must be non-null at that
            // point.
            for(String temp : tempSelectBitmap){
                WorkOrderFileDto workOrderFileDto = new WorkOrderFileDto();
                workOrderFileDto.setFileUrl(temp);
                workOrderFileDto.setFileType(1);
                // The size is read before the add, so two paths become feedbackImage0 and
                // feedbackImage1, both with file type 1.
                workOrderFileDto.setFileName("feedbackImage"+mPathUpload.size());
                mPathUpload.add(workOrderFileDto);
            }
        }
        return mPathUpload;
    }

    public void setPathUpload(ArrayList<WorkOrderFileDto> mPathUpload) {
        this.mPathUpload = mPathUpload;
    }

    public String[] getCodesStrs() {
        return codesStrs;
    }

    public void setCodesStrs(String[] codesStrs) {
        this.codesStrs = codesStrs;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public SparseArray<String> getUpdataStrs() {
        // Copies only while the sparse array is empty. For updata {2:"a", 5:"b"}, the first call
        // fills keys 2 and 5, and entries added to updata later are ignored.
        if(updataStrs.size() == 0){
            Set<Integer> keySet = updata.keySet();
            for(Integer index : keySet){
                updataStrs.put(index,updata.get(index));
            }
        }
        return updataStrs;
    }

    public void setUpdataStrs(SparseArray<String> updataStrs) {
        this.updataStrs = updataStrs;
    }

    public HashMap<Integer, String> getUpdata() {
        return updata;
    }

    public void setUpdata(HashMap<Integer, String> updata) {
        this.updata = updata;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
