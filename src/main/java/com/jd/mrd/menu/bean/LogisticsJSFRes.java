/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.jd.mrd.menu.bean;

public class LogisticsJSFRes {
}
