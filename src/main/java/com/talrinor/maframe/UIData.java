/*
 * Marker for page state; extending Serializable lets implementations be serialized.
 */
package com.talrinor.maframe;

import java.io.Serializable;

public interface UIData extends Serializable {
}
