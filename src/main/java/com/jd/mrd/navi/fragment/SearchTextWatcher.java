/*
 * Text watcher shared by the map pages' search boxes. After each change it shows the clear button
 * while there is text and hides it when the box is empty. It then requests suggestions for the
 * whole current text in a fixed city.
 */
package com.jd.mrd.navi.fragment;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.jd.mrd.navi.R;

/**
 * 地图页（NavigationFragment、MenuTransportNavigationFragment）的搜索框：输入变化时显示/隐藏清空按钮，并请求联想词。
 */
public class SearchTextWatcher implements TextWatcher {

    private final Fragment fragment;
    private final SuggestionSearch suggestionSearch;

    public SearchTextWatcher(Fragment fragment, SuggestionSearch suggestionSearch) {
        this.fragment = fragment;
        this.suggestionSearch = suggestionSearch;
    }

    /**
     * Only afterTextChanged acts; the two callbacks before it do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s == null || s.length() <= 0;
        // The button lookup is skipped when the fragment has no view yet, but suggestions are
        // still requested.
        View root = fragment.getView();
        if (root != null) {
            View deleteLayout = root.findViewById(R.id.delete_layout);
            if (deleteLayout != null) {
                deleteLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        }
        // Empty text requests nothing. A null SuggestionSearch turns off suggestions but not the
        // clear-button toggling.
        if (empty || suggestionSearch == null) {
            return;
        }
        suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .keyword(s.toString()).city("北京"));
    }
}
