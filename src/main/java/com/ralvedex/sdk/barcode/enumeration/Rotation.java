/*
 * Codes follow declaration order, so each code equals the constant's ordinal, e.g. Rotation270
 * stores 3. DataProcess.convertRotation reads these codes.
 */
package com.ralvedex.sdk.barcode.enumeration;

/**
 * 旋转角度；getRotation 为 0..3（乘 90 即角度）。
 */
public enum Rotation {
    Rotation0(0),
    Rotation90(1),
    Rotation180(2),
    Rotation270(3);

    private final int rotation;

    Rotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }
}
