/*
 * Runs a search from the input box. Trimmed text is saved to history and then opened; empty text
 * shows a toast instead.
 */
package com.jd.mrd.jdmobileeclp.function.search.activity;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 输入框按下搜索（或回车）时：记入搜索历史并打开查询结果；没有输入时提示
 */
class SearchEditorListener implements TextView.OnEditorActionListener {

    private final Search search;

    SearchEditorListener(Search search) {
        this.search = search;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A key press arrives as a down event and then an up event. The search runs only on the
        // down event, or on an action with no key event; the up event is consumed.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        // The text is trimmed, so input made only of spaces counts as empty.
        String text = search.searchInput.getText().toString().trim();
        if (text.length() == 0) {
            Toast.makeText(search, "请输入查询内容", Toast.LENGTH_SHORT).show();
            return true;
        }
        // The term is saved before opening, so it is in history even when the result screen takes
        // over.
        search.saveSearch(text);
        search.openResult(text);
        return true;
    }
}
