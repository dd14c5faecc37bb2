package com.jd.mrd.jdhelp.airlineexpress;

public final class BuildConfig {
}
