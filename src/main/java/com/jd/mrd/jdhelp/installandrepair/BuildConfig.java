package com.jd.mrd.jdhelp.installandrepair;

public final  class BuildConfig   {
  public final static boolean DEBUG = Boolean.parseBoolean("true");
}
