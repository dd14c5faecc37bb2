/*
 * Handles the IME search action, or an Enter key press, in the search box. Empty input shows a
 * prompt. Otherwise the keyboard is hidden and a city POI search for the trimmed text starts at
 * page 0.
 */
package com.jd.mrd.navi.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

/**
 * 软键盘的搜索键：按输入内容检索。
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final NavigationFragment fragment;

    SearchEditorActionListener(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // For a hardware Enter, only the key-down event counts, so the matching key-up does not
        // trigger another search.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        // Returning false for other actions leaves them to the text view's normal handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
            return false;
        }
        String keyword = v.getText().toString().trim();
        // Whitespace-only input counts as empty, yet the action is still consumed.
        if (keyword.length() == 0) {
            Toast.makeText(fragment.activity, "请输入地址", Toast.LENGTH_SHORT).show();
            return true;
        }
        InputMethodManager imm = (InputMethodManager) fragment.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // The city is fixed. The keyword is also stored in the fragment for later use.
        fragment.searchKeyword = keyword;
        fragment.poiSearch.searchInCity(new PoiCitySearchOption().city("北京").keyword(keyword).pageNum(0));
        return true;
    }
}
