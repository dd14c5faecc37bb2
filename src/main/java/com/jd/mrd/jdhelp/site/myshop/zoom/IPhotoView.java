/*
 * Declares IPhotoView, an interface with no members.
 */
package com.jd.mrd.jdhelp.site.myshop.zoom;

public interface IPhotoView {
}
