package com.nornevex.app;

public final class BuildConfig {
  // Fields from build type: release
  public static final String BUILD_TYPE = "release";

  // Fields from default config.
  public static final String APPLICATION_ID = "com.nornevex.app";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 38;

  public static final String VERSION_NAME = "2.3.20";
}
