/*
 * Declares a class with no fields or methods.
 */
package com.jd.mrd.jdhelp.largedelivery.function.sign.util;

public class GetPullUtil {
}
