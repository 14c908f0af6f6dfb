package com.galsabex.vms;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.galsabex.vms";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "international";

  public static final int VERSION_CODE = 22;

  public static final String VERSION_NAME = "1.2.1";

  // Fields from product flavor: international
  public static final String DEFAULT_IP = "203.0.113.42";
}
