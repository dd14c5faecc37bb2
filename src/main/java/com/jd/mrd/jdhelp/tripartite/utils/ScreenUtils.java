/*
 * Declares a public class with no members.
 */
package com.jd.mrd.jdhelp.tripartite.utils;

public class ScreenUtils {

}
