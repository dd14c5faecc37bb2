/*
 * On each click of the view it is attached to, opens the Search activity from the given
 * SkuIndexActivity with extra "searchtype" set to "sku".
 */
package com.jd.mrd.jdmobileeclp.function.sku.activity;

import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdmobileeclp.function.search.activity.Search;

/**
 * 标题栏的搜索：打开商品搜索
 */
class SearchClickListener implements View.OnClickListener {

    private final SkuIndexActivity activity;

    SearchClickListener(SkuIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Search.class);
        intent.putExtra("searchtype", "sku");
        activity.startActivity(intent);
    }
}
