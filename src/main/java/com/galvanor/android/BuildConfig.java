package com.galvanor.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galvanor.android";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "7.1.2";
  public static final int VERSION_CODE = 2023021512;
}
