/*
 * Empty class whose name supplies the manager implementation's log tag.
 */
package com.selroza.pdf;

public class JDJRPDFManager {

}
