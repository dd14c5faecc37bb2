/*
 * Handles a tap on the suggestion list. The item's toString becomes the fragment's searchKeyword,
 * and a city POI search for it starts at the first page.
 */
package com.jd.mrd.navi.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

/**
 * 选中一条联想词后按该词检索。
 */
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

    private final NavigationFragment fragment;

    SuggestionItemClickListener(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // A null item at that position leaves the keyword and the search untouched.
        if (item == null) {
            return;
        }
        fragment.searchKeyword = item.toString();
        fragment.poiSearch.searchInCity(new PoiCitySearchOption().city("北京")
                .keyword(fragment.searchKeyword).pageNum(0));
    }
}
