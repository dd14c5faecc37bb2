// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search, not served): every search answers "not found".
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
