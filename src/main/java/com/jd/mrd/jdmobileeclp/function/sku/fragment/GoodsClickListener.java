/*
 * Opens SkuDetailActivity for the goods whose number is stored as the clicked view's tag, passing
 * it as extra "goodsNo".
 */
package com.jd.mrd.jdmobileeclp.function.sku.fragment;

import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdmobileeclp.function.sku.activity.SkuDetailActivity;

/**
 * 点热销商品的一行（tag 为商品编号），打开商品详情
 */
class GoodsClickListener implements View.OnClickListener {

    private final SkuIndexFragment fragment;

    GoodsClickListener(SkuIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object goodsNo = v.getTag();
        // If the view has no tag, or the fragment is no longer attached to an activity, the click
        // does nothing.
        if (goodsNo == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), SkuDetailActivity.class);
        // toString lets the tag be any object, e.g. a String or a number.
        intent.putExtra("goodsNo", goodsNo.toString());
        fragment.startActivity(intent);
    }
}
