/*
 * Mutable row data: the text shown and whether the row is currently selected.
 */
package com.jd.mrd.jdhelp.railwayexpress.dialog.entity;

public class ChoiceEntity {
    public String description;  //展示描述
    public boolean checked; //item点击与否
}
