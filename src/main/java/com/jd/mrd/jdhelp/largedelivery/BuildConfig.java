package com.jd.mrd.jdhelp.largedelivery;

public final class BuildConfig {
}
