package com.jd.mrd.jdhelp.railwayexpress;

public final class BuildConfig {
}
