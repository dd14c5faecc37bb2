/*
 * An empty class with no fields, methods or behavior.
 */
package com.jd.mrd.bbusinesshalllib.print;

public class TransbillOrdersReceipt {
}
