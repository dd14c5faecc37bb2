/*
 * Empty public class with no fields or methods.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

public class BaseViewHold {
}
