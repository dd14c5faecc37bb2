package com.fenrelin.sdk.assist;

/**
 * Result of one frame of face capture: the detection code returned by the engine.
 */
public class JDCNFaceCaptureInfo {
    public int resultCode;
}
