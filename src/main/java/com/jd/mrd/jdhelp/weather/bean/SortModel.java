/*
 * A mutable pair of a city name and its sort-letter string; the city adapter groups and indexes
 * rows by the first char of sortLetters.
 */
package com.jd.mrd.jdhelp.weather.bean;

/**
 * 城市列表项：城市名和拼音首字母（A-Z，其它为 #）
 */
public class SortModel {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
