package com.jd.mrd.jdhelp.prewarehousedelivery;

public final class BuildConfig {
}
