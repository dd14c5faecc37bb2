package com.jd.mrd.jdhelp.speedjdinstalled;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
