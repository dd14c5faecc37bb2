/*
 * One choice row: its shown text and whether it is picked.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog;

public class ChoiceEntity {
    public String text;
    public boolean selected;
}
