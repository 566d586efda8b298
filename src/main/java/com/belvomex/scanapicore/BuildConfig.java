package com.belvomex.scanapicore;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_DATE = "2023-02-20 13:04:41 +0000 (Mon, 20 Feb 2023)";
  public static final String BUILD_TYPE = "release";
  public static final int BUILD_NUMBER = Integer.parseInt("0");
  public static final String INTERFACE_VERSION = "1.6.0";
  public static final String CAPTURE_SERVICE_VERSION = "1.6";
  public static final String CAPTURE_SERVICE_REVISION = "17";
  public static final String LIBRARY_PACKAGE_NAME = "com.belvomex.scanapicore";
}
