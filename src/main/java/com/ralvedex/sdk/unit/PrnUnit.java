package com.ralvedex.sdk.unit;

/**
 * 打印坐标单位。
 */
public enum PrnUnit {
    /** 打印点 */
    Dot
}
