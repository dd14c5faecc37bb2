// Stand-in for XCL-Charts (org.xclcharts, not served on Maven Central): the record of a touched data point (PointPosition).
package org.xclcharts.event.click;

public class PointPosition {

    private final int recordId;
    private final int seriesIndex;
    private final int position;
    private final float x;
    private final float y;

    public PointPosition(int recordId, int seriesIndex, int position, float x, float y) {
        this.recordId = recordId;
        this.seriesIndex = seriesIndex;
        this.position = position;
        this.x = x;
        this.y = y;
    }

    /** Id of the record. */
    public int getRecordID() {
        return recordId;
    }

    /** Index of the series in the chart's data source. */
    public int getDataID() {
        return seriesIndex;
    }

    /** Index of the point in its series. */
    public int getDataChildID() {
        return position;
    }

    /** X of the point on screen. */
    public float getPositionX() {
        return x;
    }
}
