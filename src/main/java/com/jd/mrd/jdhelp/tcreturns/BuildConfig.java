package com.jd.mrd.jdhelp.tcreturns;

public final class BuildConfig {
}
