/*
 * Declares an empty class with no fields or methods.
 */
package com.jd.mrd.common.http;

public class HttpConstans {
}
