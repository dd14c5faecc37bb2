/*
 * Builds pinyin keys from names using the shared CharacterParser singleton. It produces a
 * lowercase full spelling and an uppercase initials string that starts with '#' when the name does
 * not begin with a letter sound.
 */
package com.jd.mrd.jdhelp.railwayexpress.utils;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.weather.pinyin.CharacterParser;

import java.util.Locale;

/**
 * 名称转拼音：站点列表按拼音首字母分组、排序用
 */
public class ContactsUtils {

    /**
     * 全拼（小写），如 "北京" -> "beijing"；空名称返回 ""
     */
    public static String getPinyin(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Lowercasing uses the device's default locale.
        return CharacterParser.getInstance().getPinyin(name).toLowerCase(Locale.getDefault());
    }

    /**
     * 每个字的拼音首字母（大写），如 "北京西" -> "BJX"。
     * 首字不是字母时以 "#" 开头，排在最后；空名称返回 "#"
     */
    public static String getAbbreviation(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        CharacterParser parser = CharacterParser.getInstance();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            // Converting one character at a time means each character contributes at most one
            // initial.
            String pinyin = parser.convert(name.substring(i, i + 1));
            // Characters for which the parser returns no pinyin are skipped and add nothing.
            if (TextUtils.isEmpty(pinyin)) {
                continue;
            }
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                builder.append(first);
            } else if (builder.length() == 0) {
                builder.append('#');
            }
        }
        // If every character was skipped, the builder is empty and "#" is returned, the same as
        // for an empty name.
        return builder.length() == 0 ? "#" : builder.toString();
    }
}
