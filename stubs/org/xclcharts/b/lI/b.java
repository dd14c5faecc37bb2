// Stand-in for XCL-Charts (org.xclcharts, obfuscated build, not served): the record of a touched data point.
package org.xclcharts.b.lI;

public class b {

    private final int dataId;
    private final int seriesIndex;
    private final int position;
    private final float x;
    private final float y;

    public b(int dataId, int seriesIndex, int position, float x, float y) {
        this.dataId = dataId;
        this.seriesIndex = seriesIndex;
        this.position = position;
        this.x = x;
        this.y = y;
    }

    /** Data id of the point. */
    public int lI() {
        return dataId;
    }

    /** Index of the series in the chart's data source. */
    public int e() {
        return seriesIndex;
    }

    /** Index of the point in its series. */
    public int f() {
        return position;
    }

    /** X of the point on screen. */
    public float a() {
        return x;
    }
}
