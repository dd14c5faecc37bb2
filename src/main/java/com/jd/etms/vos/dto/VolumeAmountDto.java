/*
 * Serializable type with no fields; it holds only its serialization version.
 */
package com.jd.etms.vos.dto;

import java.io.Serializable;

public class VolumeAmountDto implements Serializable {

	private static final long serialVersionUID = 1L;

}
