package com.jd.mrd.menu;

public final class BuildConfig {
}
