/*
 * Immutable station entry built from a name and a phone. The constructor derives an abbreviation,
 * initial and pinyin once through ContactsUtils. compareTo orders entries by initial and puts
 * abbreviations starting with "#" after all others.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import com.jd.mrd.jdhelp.railwayexpress.utils.ContactsUtils;

import java.io.Serializable;

public class StationEntity implements Abbreviated,Serializable ,Comparable<StationEntity>{

    private final String mName;
    private final String mAbbreviation;
    private final String mInitial;
    private final String mPinyin;
    private final String mPhone;

    public StationEntity(String name, String phone) {
        this.mName = name;
        this.mPhone = phone;

        this.mAbbreviation = ContactsUtils.getAbbreviation(mName);
        // Takes the first character of the abbreviation, so an empty abbreviation throws
        // StringIndexOutOfBoundsException here.
        this.mInitial = mAbbreviation.substring(0, 1);
        this.mPinyin = ContactsUtils.getPinyin(mName);
    }

    @Override
    public String getInitial() {
        return mInitial;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    @Override
    public int compareTo(StationEntity another) {
        // 排序规则
        // #开头的排在最后，其他正常排序
        if (this.mAbbreviation.equals(another.mAbbreviation)) {
            return 0;
        } else {
            // If exactly one abbreviation starts with "#", that entry goes last. Otherwise only
            // the initials are compared, so "BJ" and "BS" compare as 0 even though their
            // abbreviations differ.
            boolean s1 = this.mAbbreviation.startsWith("#");
            boolean s2 = another.mAbbreviation.startsWith("#");
            if (s1 ^ s2)
                return s1 ? 1 : -1;
            else
                return this.getInitial().compareTo(another.getInitial());
        }
    }
}
