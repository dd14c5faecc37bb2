package com.jd.mrd.jdhelp.gardenentrysignin;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
}
