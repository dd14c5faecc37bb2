/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.jd.mrd.menu.activity;

public class MenuBaseActivity {}
