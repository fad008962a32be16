package com.WelriVex.naturewallpaper.greenwallpaper.background;

/**
 * Automatically generated file. DO NOT EDIT.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.WelriVex.naturewallpaper.greenwallpaper.background";
  public static final String BUILD_TYPE = "release";
  // Fields from default config.
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.09";
}
