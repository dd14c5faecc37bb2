package com.jd.mrd.jdhelp.lgserviceworkerandbusiness;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
