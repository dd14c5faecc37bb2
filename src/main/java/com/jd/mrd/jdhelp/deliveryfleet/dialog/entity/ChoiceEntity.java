/*
 * A selectable entry with display text and a selected flag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.dialog.entity;

public class ChoiceEntity {

    public String label;

    public boolean selected;
}
