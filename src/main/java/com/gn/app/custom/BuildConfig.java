package com.gn.app.custom;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.gn.app.custom";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "1.0.42";
  public static final int CommonBuild = 0;
  public static final String CommonBuildUrl ="http://www.service.example/";
}
