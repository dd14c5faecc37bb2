/*
 * Orders SortModel entries by their sort letters: equal letters tie, "#" goes after every other
 * letter, and the rest compare as strings.
 */
package com.jd.mrd.jdhelp.weather.pinyin;

import com.jd.mrd.jdhelp.weather.bean.SortModel;

import java.util.Comparator;

/**
 * 按拼音首字母排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        if (o1.getSortLetters().equals("#")) {
            return 1;
        }
        if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        // Other letters compare by char code, so "A" sorts before "B" and "Z".
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
