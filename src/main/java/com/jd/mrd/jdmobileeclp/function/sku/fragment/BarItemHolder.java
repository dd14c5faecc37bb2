/*
 * Groups three TextViews of one bar-chart row; the constructor leaves them null.
 */
package com.jd.mrd.jdmobileeclp.function.sku.fragment;

import android.widget.TextView;

/**
 * 库存柱形图一行的视图：名称、柱（按宽度表示数量）和数量
 */
class BarItemHolder {

    TextView nameView;
    TextView barView;
    TextView countView;

    BarItemHolder(SkuIndexFragment fragment) {
    }
}
