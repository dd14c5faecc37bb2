/*
 * Holds two public strings, time and desTime, and has no logic.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.entity;

public class WeekDay {

public String time;
 public String desTime;

}
