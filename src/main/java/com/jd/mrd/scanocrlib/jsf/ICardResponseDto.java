/*
 * The business answer of the OCR service: a status code, a message and the recognised card.
 * ICardJsfHttpControl treats code 0 as success and passes msg to the screen for any other code.
 */
package com.jd.mrd.scanocrlib.jsf;

import com.jd.mrd.scanocrlib.bean.IdCardInfoBean;

import java.io.Serializable;

/**
 * 身份证OCR识别应答
 */
public class ICardResponseDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int defaults to 0, so an answer whose JSON has no code field reads as success.
     */
    private int code;
    private String msg;
    private IdCardInfoBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public IdCardInfoBean getData() {
        return data;
    }

    public void setData(IdCardInfoBean data) {
        this.data = data;
    }
}
