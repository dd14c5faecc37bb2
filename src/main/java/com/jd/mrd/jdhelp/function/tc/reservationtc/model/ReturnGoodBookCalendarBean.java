/*
 * Holds a header list of strings and a body list of BookCalendarRowDto rows. Both lists start null
 * until set, and the setters keep the caller's lists rather than copying them.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BookCalendarRowDto;
import java.util.ArrayList;

public class ReturnGoodBookCalendarBean {
    private ArrayList<BookCalendarRowDto> bodyList;
    private ArrayList<String> headList;

    public ArrayList<BookCalendarRowDto> getBodyList() {
        return bodyList;
    }

    public ArrayList<String> getHeadList() {
        return headList;
    }

    public void setBodyList(ArrayList<BookCalendarRowDto> bodyList) {
        this.bodyList = bodyList;
    }

    public void setHeadList(ArrayList<String> headList) {
        this.headList = headList;
    }
}
