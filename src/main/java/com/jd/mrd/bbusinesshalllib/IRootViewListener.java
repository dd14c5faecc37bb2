/*
 * A single-method callback that receives the position of a clicked list row.
 */
package com.jd.mrd.bbusinesshalllib;

/**
 * 列表行点击，回调被点击的位置
 */
public interface IRootViewListener {

    void ItemOnClickListener(int position);
}
