package com.lansalin.jdapp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lansalin.jdapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jdstore";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "V2.0.3 2018-09-29";
  public static final String buglyApiKey = "YOUR_BUGLY_APP_ID";
  public static final String urlbase = "https://cloud.example";
}
