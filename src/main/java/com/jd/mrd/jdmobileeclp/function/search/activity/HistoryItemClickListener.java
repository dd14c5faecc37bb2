/*
 * Reruns a search for the tapped history entry by passing its text to search.openResult.
 */
package com.jd.mrd.jdmobileeclp.function.search.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点一条搜索历史，按它重新查询（点底部的清除行不算）
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    private final Search search;

    HistoryItemClickListener(Search search) {
        this.search = search;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null history, or any position outside the list such as index history.size(), does
        // nothing.
        if (search.history == null || position < 0 || position >= search.history.size()) {
            return;
        }
        search.openResult(search.history.get(position));
    }
}
