/*
 * Empty class with no members, so it adds no behavior.
 */
package com.talrinor.maframe.bury;

public class BuryModule {
}
