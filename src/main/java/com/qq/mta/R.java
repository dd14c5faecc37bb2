package com.qq.mta;

public final class R {

  /**
   * Wrapper class for abstracting Android string resource lookups.
   */
  public static final class string {

    /** Android string resource 'app_name'. */
    public static final int app_name = 0x7f09001b;
  }
}
