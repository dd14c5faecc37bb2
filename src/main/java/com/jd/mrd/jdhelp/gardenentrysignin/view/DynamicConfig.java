/*
 * Groups three nested classes with no members except BackgroundInfo, whose single flag starts
 * false.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.view;

public class DynamicConfig {

    public static class Builder {
    }

    public static class SuffixGravity {
    }

    public static class BackgroundInfo {
        private boolean enabled = false;
    }

}
