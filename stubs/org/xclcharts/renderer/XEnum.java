// Stand-in for XCL-Charts (org.xclcharts, obfuscated build, not served): the enums the app uses.
package org.xclcharts.renderer;

public class XEnum {

    public enum DotStyle {
        RING
    }
}
