/*
 * Holds one public, mutable static string, logTag, initialised to the class's simple name.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.base;

public class SignInBase {
    public static String logTag = "SignInBase";
}
