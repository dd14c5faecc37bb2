package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * 修改已保存的退货预约：在保存请求的内容之外带上预约单号 bookID。
 */
public class ReturnGoodRequestModifyBean extends ReturnGoodRequestSaveBean {

    private String bookID;

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }
}
