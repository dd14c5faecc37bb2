/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.jd.mrd.bbusinesshalllib.print;

public class OrdersReceiptItem {}
