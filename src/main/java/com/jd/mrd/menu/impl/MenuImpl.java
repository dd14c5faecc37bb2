/*
 * Empty interface with no members, so it declares no behavior.
 */
package com.jd.mrd.menu.impl;

public interface MenuImpl {

}
