/*
 * Serializable type with no fields; it holds only its serialization version.
 */
package com.jd.las.jdams.phone.info.common;

import java.io.Serializable;

public class AreaInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
