package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.inferface;

/**
 * Marker interface declaring no members, so it requires no methods.
 */
public interface Iinstall {
}
