/*
 * Subclassing TypeToken captures List<String> as the full generic type Gson needs to read the
 * history list.
 */
package com.jd.mrd.jdmobileeclp.function.search.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 搜索历史（字符串列表）的 Gson 类型
 */
class HistoryTypeToken extends TypeToken<List<String>> {

    HistoryTypeToken(Search search) {
        super();
    }
}
