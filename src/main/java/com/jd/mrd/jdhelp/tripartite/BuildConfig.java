package com.jd.mrd.jdhelp.tripartite;

public final class BuildConfig {
}
