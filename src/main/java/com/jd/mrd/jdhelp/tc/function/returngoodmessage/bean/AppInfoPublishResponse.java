/*
 * Holds one page of published notices plus a count, on top of the shared base response. listPage
 * stays null until set, which is why NoticeMessageFragment checks it before appending.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodmessage.bean;

import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishDto;

import java.util.ArrayList;

public class AppInfoPublishResponse extends TCBaseResponse {
    private Integer count;
    private ArrayList<AppInfoPublishDto> listPage;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public ArrayList<AppInfoPublishDto> getListPage() {
        return listPage;
    }

    public void setListPage(ArrayList<AppInfoPublishDto> listPage) {
        this.listPage = listPage;
    }
}
