// Stand-in for XCL-Charts (org.xclcharts, not served on Maven Central): the enums the app uses.
package org.xclcharts.renderer;

public class XEnum {

    public enum DotStyle {
        RING
    }
}
