package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * 修改已保存的预约单：在保存请求的内容（承运商、采购单等）之外带上预约单号 bookID。
 */
public class RequsetModifyBean extends RequsetSaveBean {

    private String bookID;

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }
}
