package com.jd.mrd.jdhelp.popfurnitureinstall;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
