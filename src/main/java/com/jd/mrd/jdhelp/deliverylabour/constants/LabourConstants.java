/*
 * Empty class with no constants or other members.
 */
package com.jd.mrd.jdhelp.deliverylabour.constants;

public class LabourConstants {
}
