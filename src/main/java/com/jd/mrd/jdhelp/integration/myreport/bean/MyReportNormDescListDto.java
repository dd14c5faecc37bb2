/*
 * Holds one description entry as three text fields: index, title and content.
 */
package com.jd.mrd.jdhelp.integration.myreport.bean;

/**
 * 指标说明：序号、标题和内容
 */
public class MyReportNormDescListDto {

    /**
     * Text, so sorting by it is lexical: "10" sorts before "2" unless parsed to numbers first.
     */
    private String index;
    private String title;
    private String content;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
