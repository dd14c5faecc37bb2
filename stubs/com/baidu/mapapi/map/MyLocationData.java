// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): no map engine on this host.
package com.baidu.mapapi.map;

public class MyLocationData {

    public final double latitude;
    public final double longitude;
    public final float direction;
    public final float accuracy;

    MyLocationData(double latitude, double longitude, float direction, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
        this.accuracy = accuracy;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private float direction;
        private float accuracy;

        public Builder latitude(double value) {
            latitude = value;
            return this;
        }

        public Builder longitude(double value) {
            longitude = value;
            return this;
        }

        public Builder direction(float value) {
            direction = value;
            return this;
        }

        public Builder accuracy(float value) {
            accuracy = value;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(latitude, longitude, direction, accuracy);
        }
    }
}
