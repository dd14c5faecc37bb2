/*
 * Empty class that declares no fields or methods of its own.
 */
package com.selroza.pdf;

public class secureHttpRetCallback {
}
