package com.jd.mrd.bbusinesshalllib.request;

/**
 * 底部选择框选中一项：type 区分选择框，name 为选中项名称，position 为位置
 */
public interface OnBottomClickListener {

    void onClick(int type, String name, int position);
}
