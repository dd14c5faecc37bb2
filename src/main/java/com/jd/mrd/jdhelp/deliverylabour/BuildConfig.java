package com.jd.mrd.jdhelp.deliverylabour;

public final class BuildConfig {
}
