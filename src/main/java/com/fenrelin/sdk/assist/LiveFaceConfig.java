package com.fenrelin.sdk.assist;

/**
 * Liveness capture settings, built with LiveFaceConfig.Builder. textureView is the id of the
 * preview view in the layout, or Integer.MIN_VALUE to use the default one. A layout preview size
 * of 0 scales the preview to the screen width.
 */
public class LiveFaceConfig {
    public static int textureView = Integer.MIN_VALUE;

    public int cameraOrient;
    public boolean isMultiFacesON;
    /** 0: result goes to JDCNLiveSuccess; 1: result goes to the verify request */
    public int returnDataType;
    public int errorNum;
    /** 0: 640x480 class preview; 1: 16:9 preview */
    public int cameraSize;
    public int cameraPreviewRotate;
    /** 1001: detection stops right after start */
    public int liveMode;
    public int[] actionList = new int[0];
    public int layoutPreviewWidthSet;
    public int layoutPreviewHeightSet;

    private LiveFaceConfig(Builder b) {
        cameraOrient = b.cameraOrient;
        isMultiFacesON = b.isMultiFacesON;
        returnDataType = b.returnDataType;
        errorNum = b.errorNum;
        cameraSize = b.cameraSize;
        cameraPreviewRotate = b.cameraPreviewRotate;
    }

    public static class Builder {
        private int cameraOrient;
        private boolean isMultiFacesON;
        private int returnDataType;
        private int errorNum;
        private int cameraSize;
        private int cameraPreviewRotate = -1;

        public Builder cameraOrient(int cameraOrient) {
            this.cameraOrient = cameraOrient;
            return this;
        }

        public Builder isMultiFacesON(boolean isMultiFacesON) {
            this.isMultiFacesON = isMultiFacesON;
            return this;
        }

        public Builder returnDataType(int returnDataType) {
            this.returnDataType = returnDataType;
            return this;
        }

        public Builder errorNum(int errorNum) {
            this.errorNum = errorNum;
            return this;
        }

        public Builder cameraSize(int cameraSize) {
            this.cameraSize = cameraSize;
            return this;
        }

        public Builder cameraPreviewRotate(int cameraPreviewRotate) {
            this.cameraPreviewRotate = cameraPreviewRotate;
            return this;
        }

        public LiveFaceConfig build() {
            return new LiveFaceConfig(this);
        }
    }
}
