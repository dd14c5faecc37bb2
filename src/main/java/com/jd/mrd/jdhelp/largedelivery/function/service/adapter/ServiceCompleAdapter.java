/*
 * Declares an empty class with no fields or methods.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.adapter;

public class ServiceCompleAdapter {
}
