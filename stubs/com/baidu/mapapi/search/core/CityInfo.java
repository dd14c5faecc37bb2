// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search, not served): every search answers "not found".
package com.baidu.mapapi.search.core;

/** A city suggested for an ambiguous keyword. */
public class CityInfo {

    public String city;
}
