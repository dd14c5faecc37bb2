/*
 * Declares a public class that has no fields, methods or constants.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service;

public class ServiceConstans {
}
