/*
 * Stateless helper: Rotation.Rotation180 yields 2 and Rotation90 yields 1.
 */
package com.ralvedex.sdk.imageproc;

import com.ralvedex.sdk.barcode.enumeration.Rotation;

/**
 * 指令数据换算。
 */
public class DataProcess {

    /**
     * 旋转角度换成指令中的 0..3（0、90、180、270 度）；null 视为 0。
     */
    public int convertRotation(Rotation rotation) {
        return rotation == null ? 0 : rotation.getRotation();
    }
}
