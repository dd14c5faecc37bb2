/*
 * Declares a bean class that has no fields or methods.
 */
package com.jd.mrd.jdhelp.installandrepair.function.qualification.bean;

public class SafelyBean {
}
