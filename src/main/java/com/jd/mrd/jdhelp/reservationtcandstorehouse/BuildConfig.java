package com.jd.mrd.jdhelp.reservationtcandstorehouse;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
