package com.jd.mrd.businessmail;

public final class BuildConfig {
    public final static boolean debug = Boolean.parseBoolean("true");
}
