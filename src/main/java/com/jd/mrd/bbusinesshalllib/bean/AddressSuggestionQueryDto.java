/*
 * A serializable query with a keyword and an optional city. AddressInputActivity leaves city null
 * when fewer than two regions were chosen.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 地址联想查询
 */
public class AddressSuggestionQueryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String keyword;
    private String city;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
